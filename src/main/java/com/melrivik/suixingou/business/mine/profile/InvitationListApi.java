/*
 * Fetches share configuration from ApiUrls.shareConfigUrl and hands it to the listener as a list
 * of Invation items. getInvitations posts with only the caller's tag. Its JsonCallbackCtx converts
 * a reply with stat 0 via ServerBeanConverter.toInvitations and sends other stats or transport
 * errors to onFailure.
 */
package com.melrivik.suixingou.business.mine.profile;

import com.gx.easttv.core_framework.common.net.listener.SimpleResultListener;
import com.gx.easttv.core_framework.net.okhttputils.OkHttpUtils;
import com.melrivik.suixingou.common.base.CommodityListParser;
import com.melrivik.suixingou.common.bean.Invation;
import com.melrivik.suixingou.common.net.ApiUrls;
import com.melrivik.suixingou.common.net.callback.JsonCallbackCtx;
import com.melrivik.suixingou.common.util.ServerBeanConverter;
import com.melrivik.suixingou.serverbean.ServerShare;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class InvitationListApi extends CommodityListParser {
    public static InvitationListApi getInstance() {
        return create(InvitationListApi.class);
    }

    public void getInvitations(Object tag,
                               SimpleResultListener<ServerShare, List<Invation>> listener) {
        // The shared params map is cleared but not attached to this request, so no form fields are
        // sent.
        params.clear();

        OkHttpUtils.post(ApiUrls.shareConfigUrl)
                .tag(tag)
                .execute(new JsonCallbackCtx<ServerShare>() {
                    @Override
                    public void onSuccess(final ServerShare serverShare, Call c, Response r) {
                        // When the reply bean is null, neither onResult nor onFailure is called.
                        if (serverShare != null) {
                            if (serverShare.getStat() == 0) {
                                List<Invation> dataList = ServerBeanConverter.toInvitations(serverShare);
                                listener.onResult(dataList, serverShare, r);
                            } else {
                                // The stat is turned into the failure code string (stat 1 becomes
                                // "1") and paired with the server message and a null exception.
                                listener.onFailure(serverShare.getStat() + "", serverShare.getMsg(), r, null);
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
