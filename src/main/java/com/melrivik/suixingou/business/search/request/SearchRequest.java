/*
 * Builds and posts the search API requests with OkHttpUtils, then converts the server beans with
 * ServerBeanConverter before handing them to the caller's listener. Both methods reuse one
 * HttpParams field and clear it first, so the parameters of one call replace those of the previous
 * call. Commodity searches also carry a passback value. Each non-null response stores its passback
 * and page number, and later calls send that passback until a page at or below that number is
 * requested.
 */
package com.melrivik.suixingou.business.search.request;

import com.gx.easttv.core_framework.common.locator.ServiceLocator;
import com.gx.easttv.core_framework.common.net.listener.SimpleResultListener;
import com.gx.easttv.core_framework.net.okhttputils.OkHttpUtils;
import com.gx.easttv.core_framework.net.okhttputils.model.HttpParams;
import com.gx.easttv.core_framework.utils.text.StringUtils;
import com.melrivik.core.common.util.ValidateUtils;
import com.melrivik.suixingou.business.manager.UserManager;
import com.melrivik.suixingou.common.bean.ColumnTag;
import com.melrivik.suixingou.common.bean.Commodity;
import com.melrivik.suixingou.common.net.ApiUrls;
import com.melrivik.suixingou.common.net.callback.JsonCallbackCtx;
import com.melrivik.suixingou.common.util.ServerBeanConverter;
import com.melrivik.suixingou.serverbean.ServerCommodity;
import com.melrivik.suixingou.serverbean.ServerHotKeyWord;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class SearchRequest extends ServiceLocator {
    HttpParams params = new HttpParams();
    private String passback = "";
    /**
     * Starts at Integer.MIN_VALUE, so no real page compares at or below it before the first
     * response arrives.
     */
    private int passbackPgno = Integer.MIN_VALUE;

    public static SearchRequest getInstance() {
        return create(SearchRequest.class);
    }

    /**
     * 搜索商品
     */
    public void searchCommodities(Object tag, final int pgno, boolean hascoupon, String sortBy, String hotkey, final SimpleResultListener<ServerCommodity, ArrayList<Commodity>> listener) {
        params.clear();
        params.put("pgno", pgno);
        params.put("hascoupon", hascoupon ? 1 : 0);
        params.put("sortby", sortBy);
        params.put("hotkey", hotkey);
        // Sends back the passback from the last successful search. It is empty until the first
        // response arrives, and again when a page at or before the one it came from is requested.
        if (pgno <= passbackPgno) {
            // Example: page 1 returns passback P, so a request for page 2 sends P, while a new
            // request for page 1 (1 <= 1) sends an empty passback.
            passback = "";
        }
        params.put("passback", passback);
        // member_level is added only for a non-empty level, so requests without a level leave out
        // the key.
        String level = UserManager.getInstance().getLevel();
        if (!StringUtils.isEmpty(level)) {
            params.put("member_level", level);
        }
        OkHttpUtils.post(ApiUrls.searchUrl).tag(tag).params(params).execute(
                new JsonCallbackCtx<ServerCommodity>() {

                    @Override
                    public void onSuccess(ServerCommodity response, Call call, Response rawResponse) {
                        // A null response leaves the stored passback and page unchanged, but
                        // conversion and the listener callback still run.
                        if (!ValidateUtils.isEmpty(response)) {
                            passback = response.passback;
                            passbackPgno = pgno;
                        }
                        ArrayList<Commodity> commodities = ServerBeanConverter.toCommodityListFromGoods(response);
                        listener.onResult(commodities,response,rawResponse);
                    }

                    @Override
                    public void onFailure(String code, String msg, Call call, Response response, Exception e) {
                        listener.onFailure(code,msg,response,e);
                    }

                }.setCheckContext(true));
    }
    /**
     * 获取热门关键词
     */
    public void searchHotKeywords(Object tag, final SimpleResultListener<ServerHotKeyWord, List<ColumnTag>> listener) {
        // Clearing removes every parameter left by an earlier commodity search, so this keyword
        // request is sent with no parameters.
        params.clear();
        OkHttpUtils.post(ApiUrls.keywordUrl).tag(tag).params(params).execute(
                new JsonCallbackCtx<ServerHotKeyWord>() {

                    @Override
                    public void onSuccess(ServerHotKeyWord response, Call call, Response rawResponse) {

                        // The converted list goes to the listener together with the raw bean.
                        List<ColumnTag> list = ServerBeanConverter.toHotKeyTags(response);
                        listener.onResult(list,response,rawResponse);
                    }

                    @Override
                    public void onFailure(String code, String msg, Call call, Response response, Exception e) {
                        listener.onFailure(code,msg,response,e);
                    }

                }.setCheckContext(true));
    }

}
