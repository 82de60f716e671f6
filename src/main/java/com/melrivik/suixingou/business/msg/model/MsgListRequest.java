/*
 * Posts a paged request for a user's message history and hands the converted list to a
 * SimpleResultListener. The type chooses between two endpoints and is also passed to the
 * converter. Paging keys travel both ways through the given NetPageIndexSimple. Its keys go out as
 * request parameters, and onResponseText writes the keys found in the raw response back into it,
 * so the next call continues from that point.
 */
package com.melrivik.suixingou.business.msg.model;

import com.gx.easttv.core_framework.common.net.listener.SimpleResultListener;
import com.gx.easttv.core_framework.net.okhttputils.OkHttpUtils;
import com.gx.easttv.core_framework.net.okhttputils.request.PostRequest;
import com.gx.easttv.core_framework.utils.text.StringUtils;
import com.melrivik.suixingou.common.base.CommodityListParser;
import com.melrivik.suixingou.common.bean.Msg;
import com.melrivik.suixingou.common.net.ApiUrls;
import com.melrivik.suixingou.common.net.callback.JsonCallbackCtx;
import com.melrivik.suixingou.common.refresh_load.netpageindex.NetPageIndexSimple;
import com.melrivik.suixingou.common.util.ServerBeanConverter;
import com.melrivik.suixingou.serverbean.ServerMessages;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Response;

public class MsgListRequest extends CommodityListParser {

    public static MsgListRequest getInstance() {
        return create(MsgListRequest.class);
    }

    public void requestMessages(Object tag, final int type, String accountId, final NetPageIndexSimple pageIndex, final SimpleResultListener<ServerMessages, ArrayList<Msg>> listener) {
        // params is not declared here and keeps its entries between calls, so it is cleared first
        // to keep earlier values out of this request.
        params.clear();
        // A missing account id fails at once with all-null arguments, and no network call is made.
        if (StringUtils.isEmpty(accountId)) {
            listener.onFailure(null, null, (Response) null, null);
            return;
        } else {
            params.put("accid", accountId);
        }

        // The names cross over: the passback parameter carries getStartKey and startkey carries
        // getNewKey. This matches how onResponseText stores the two response fields.
        params.put("passback", pageIndex.getStartKey());
        params.put("startkey", pageIndex.getNewKey());
        // Type 1 selects pushHistoryUrl; any other value uses pushHistoryCUrl.
        final String url = (type == 1 ? ApiUrls.pushHistoryUrl : ApiUrls.pushHistoryCUrl);
        final PostRequest postRequest = OkHttpUtils.post(url);
        postRequest.tag(tag).params(params).execute(
                new JsonCallbackCtx<ServerMessages>() {

                    @Override
                    public void onSuccess(ServerMessages s, Call call, Response response) {
                        // Status "0" converts the bean to messages. Any other status still goes to
                        // onSuccess, but with a null list next to the bean.
                        if ("0".equals(s.status)) {
                            final ArrayList<Msg> messages =
                                    ServerBeanConverter.toMsgList(type, s);
                            listener.onSuccess(messages, s, response);
                        } else {
                            listener.onSuccess(null, s, response);
                        }
                    }

                    @Override
                    public void onError(String error_code, String error_msg, Call call, Response response, Exception e) {
                        listener.onFailure(error_code, error_msg, response, e);
                    }

                    @Override
                    public void onResponseText(Response response, String text) {
                        String passback = parseField(text, "passback");
                        // An empty or absent key leaves the page index unchanged, so the previous
                        // position is kept.
                        if (!StringUtils.isEmpty(passback)) {
                            pageIndex.setStartKey(passback);
                        }

                        String startkey = parseField(text, "startkey");
                        if (!StringUtils.isEmpty(startkey)) {
                            pageIndex.setNewKey(startkey);
                        }
                    }
                }.setShowDialog(true)
        );
    }

}
