/*
 * Requests one page of invitees for an account and converts a successful reply into a list of User
 * objects. getFansList clears the inherited params map and fills in accid, pagesize and page
 * before posting to ApiUrls.inviteeListUrl. Its JsonCallbackCtx sends replies with stat 0 through
 * ServerBeanConverter.toFansList to onResult; other stats and transport errors go to onFailure.
 */
package com.melrivik.suixingou.business.mine.profile;

import com.gx.easttv.core_framework.common.net.listener.SimpleResultListener;
import com.gx.easttv.core_framework.net.okhttputils.OkHttpUtils;
import com.melrivik.suixingou.common.base.CommodityListParser;
import com.melrivik.suixingou.common.bean.User;
import com.melrivik.suixingou.common.net.ApiUrls;
import com.melrivik.suixingou.common.net.callback.JsonCallbackCtx;
import com.melrivik.suixingou.common.util.ServerBeanConverter;
import com.melrivik.suixingou.serverbean.ServerFans;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class FansListApi extends CommodityListParser {
    public static FansListApi getInstance() {
        return create(FansListApi.class);
    }

    /**
     * limit becomes pagesize and curPage becomes page, so limit 20 with curPage 3 posts
     * pagesize=20 and page=3.
     */
    public void getFansList(Object tag, String accId, int limit, int curPage,
                            SimpleResultListener<ServerFans, List<User>> listener) {
        params.clear();

        params.put("accid", accId);
        params.put("pagesize", limit);
        params.put("page", curPage);

        OkHttpUtils.post(ApiUrls.inviteeListUrl)
                .params(params)
                .tag(tag)
                .execute(new JsonCallbackCtx<ServerFans>() {
                    @Override
                    public void onSuccess(final ServerFans serverFans, Call c, Response r) {
                        // A null reply produces no listener callback at all.
                        if (serverFans != null) {
                            if (serverFans.stat == 0) {
                                List<User> dataList = ServerBeanConverter.toFansList(serverFans);
                                listener.onResult(dataList, serverFans, r);
                            } else {
                                // The stat is stringified as the failure code, so stat 1 is
                                // reported as "1" with the server message.
                                listener.onFailure(serverFans.stat + "", serverFans.msg, r, null);
                            }
                        }
                    }

                    @Override
                    public void onError(String errCode, String errMsg, Call c, Response r, Exception e) {
                        super.onError(errCode, errMsg, c, r, e);
                        listener.onFailure(errCode, errMsg, r, e);
                    }
                }.setFlag(true));
    }

}
