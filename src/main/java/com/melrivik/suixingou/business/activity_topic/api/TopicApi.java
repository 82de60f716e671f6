/*
 * Fetches the detail of one special by its ID with a POST request. The member level is added when
 * the user has one. On status 0 the server bean is converted to a Special and passed to the
 * listener; other statuses and network errors go to onFailure.
 */
package com.melrivik.suixingou.business.activity_topic.api;

import com.gx.easttv.core_framework.common.net.listener.SimpleResultListener;
import com.gx.easttv.core_framework.net.okhttputils.OkHttpUtils;
import com.gx.easttv.core_framework.utils.text.StringUtils;
import com.melrivik.suixingou.business.manager.UserManager;
import com.melrivik.suixingou.common.base.CommodityListParser;
import com.melrivik.suixingou.common.bean.Special;
import com.melrivik.suixingou.common.net.ApiUrls;
import com.melrivik.suixingou.common.net.callback.JsonCallbackCtx;
import com.melrivik.suixingou.common.util.ServerBeanConverter;
import com.melrivik.suixingou.serverbean.ServerSpecial;

import okhttp3.Call;
import okhttp3.Response;

public class TopicApi extends CommodityListParser {
    public static TopicApi getInstance() {
        // Instances come from the inherited create factory.
        return create(TopicApi.class);
    }

    /**
     * 加载专题
     */
    public void loadSpecial(Object tag, String specialId, final SimpleResultListener<ServerSpecial, Special> listener) {
        // params is a shared field, so it is cleared first to keep keys from an earlier request
        // out of this one.
        params.clear();
        params.put("specialId", specialId);

        String level = UserManager.getInstance().getLevel();
        // member_level is sent only when the user manager returns a non-empty level.
        if (!StringUtils.isEmpty(level)) {
            params.put("member_level", level);
        }

        OkHttpUtils
                .post(ApiUrls.specialDetailUrl)
                .tag(tag)
                .params(params)
                .execute(new JsonCallbackCtx<ServerSpecial>() {
                    @Override
                    public void onSuccess(ServerSpecial special, Call call, Response response) {
                        // Status 0 means success. Any other status is passed as a string with a
                        // null exception, e.g. 2 becomes "2".
                        if (special.status == 0) {
                            Special apiSpecial = ServerBeanConverter.toSpecial(special);
                            listener.onResult(apiSpecial, special, response);
                        } else {
                            listener.onFailure("" + special.status, special.info, response, null);
                        }
                    }

                    @Override
                    public void onError(String status, String info, Call call, Response response, Exception e) {
                        // Network and parse errors are passed on unchanged.
                        listener.onFailure(status, info, response, e);
                    }
                }.enable(true));
    }
}
