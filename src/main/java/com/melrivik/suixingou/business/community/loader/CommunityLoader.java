/*
 * Sends the community POST requests and turns their responses into app beans for a
 * SimpleResultListener. Each load method first clears the inherited params map and refills it, so
 * the map holds only the current request's fields, and the member level goes into every request.
 * loadColumns fetches column tags with a one-day cache fallback. loadCommunity pages through a
 * category using keys carried in a NetPageIndexSimple. loadTklList posts a commodity's displayType
 * 10002 children and writes the returned per-id values back with setTkl. The static helpers check
 * a commodity list for exactly one such item, or for one that is not sold out.
 */
package com.melrivik.suixingou.business.community.loader;

import android.support.annotation.Nullable;

import com.gx.easttv.core_framework.common.net.listener.SimpleResultListener;
import com.gx.easttv.core_framework.net.okhttputils.OkHttpUtils;
import com.gx.easttv.core_framework.net.okhttputils.cache.CacheMode;
import com.gx.easttv.core_framework.net.okhttputils.request.PostRequest;
import com.gx.easttv.core_framework.utils.HashUtils;
import com.gx.easttv.core_framework.utils.ObjectUtils;
import com.gx.easttv.core_framework.utils.text.StringUtils;
import com.melrivik.suixingou.business.manager.UserManager;
import com.melrivik.suixingou.common.base.CommodityListParser;
import com.melrivik.suixingou.common.bean.ColumnTag;
import com.melrivik.suixingou.common.bean.Commodity;
import com.melrivik.suixingou.common.bean.Pic;
import com.melrivik.suixingou.common.net.ApiUrls;
import com.melrivik.suixingou.common.net.callback.JsonCallbackCtx;
import com.melrivik.suixingou.common.refresh_load.netpageindex.NetPageIndexSimple;
import com.melrivik.suixingou.common.util.ServerBeanConverter;
import com.melrivik.suixingou.serverbean.ServerColumn;
import com.melrivik.suixingou.serverbean.ServerCommunity;
import com.melrivik.suixingou.serverbean.ServerTklList;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

public class CommunityLoader extends CommodityListParser {

    public static CommunityLoader getInstance() {
        return create(CommunityLoader.class);
    }

    public void loadColumns(Object tag, final SimpleResultListener<ServerColumn, List<ColumnTag>> listener) {
        // params is inherited and reused across calls, so it is cleared before each request.
        params.clear();
        params.put("member_level", UserManager.getInstance().getLevel());
        // Cached under a hash of the URL for 86,400,000 ms (24 hours); REQUEST_FAILED_READ_CACHE
        // falls back to that cached copy when the network request fails.
        PostRequest postRequest = OkHttpUtils.<ServerColumn>post(ApiUrls.communityTypeUrl)
                .tag(tag).cacheKey(HashUtils.hash(ApiUrls.communityTypeUrl)).cacheTime(86400000L).cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE);
        postRequest.params(params).execute(new JsonCallbackCtx<ServerColumn>() {
            @Override
            public void onSuccess(ServerColumn serverColumn, Call call, Response response) {
                ArrayList<ColumnTag> columnTags = ServerBeanConverter.toLabelTags(serverColumn);
                listener.onResult(columnTags, serverColumn, response);
            }

            @Override
            public void onError(ServerColumn serverColumn, Call call) {
                ArrayList<ColumnTag> columnTags = ServerBeanConverter.toLabelTags(serverColumn);
                listener.onResult(columnTags, serverColumn, null);
            }

            @Override
            public void onFailure(String code, String msg, Call call, @Nullable Response response, @Nullable Exception exception) {
                // Failure is reported as a normal result with an empty list and a null bean, so
                // the listener's onFailure is never called from this method.
                ArrayList<ColumnTag> columnTags = new ArrayList<>();
                listener.onResult(columnTags, null, null);
            }
        });
    }

    public void loadCommunity(final Object tag, final ColumnTag columnTag, String categoryCode, final NetPageIndexSimple pageIndex, final SimpleResultListener<ServerCommunity, ArrayList<Commodity>> listener) {
        params.clear();
        // An empty category fails at once with all-null arguments and sends no request.
        if (StringUtils.isEmpty(categoryCode)) {
            listener.onFailure(null, null, null, null);
            return;
        }

        params.put("categorycode", categoryCode);
        // Sends the keys saved from the previous response; onResponseText below updates them for
        // the next page.
        params.put("passback", pageIndex.getStartKey());
        params.put("startkey", pageIndex.getNewKey());
        params.put("member_level", UserManager.getInstance().getLevel());

        PostRequest postRequest = OkHttpUtils.<ServerCommunity>post(ApiUrls.communityUrl).tag(tag);
        postRequest.params(params).execute(new JsonCallbackCtx<ServerCommunity>() {
            @Override
            public void onSuccess(ServerCommunity serverCommunity, Call call, Response response) {
                ArrayList<Commodity> commodities = ServerBeanConverter.toCommunityList(serverCommunity, columnTag);
                listener.onResult(commodities, serverCommunity, response);
            }


            @Override
            public void onFailure(String code, String msg, Call call, @Nullable Response response, @Nullable Exception exception) {
                listener.onFailure(code, msg, response, exception);
            }

            @Override
            public void onResponseText(@Nullable Response response, String responseData) {
                String passback = parseField(responseData, "passback");
                if (!StringUtils.isEmpty(passback)) {
                    pageIndex.setStartKey(passback);
                }
                String startKey = parseField(responseData, "startkey");
                if (!StringUtils.isEmpty(startKey)) {
                    pageIndex.setNewKey(startKey);
                }
            }
        }.setEnabled(true));
    }

    /**
     * Asks the server for a value per goods id for froCommodity's children and stores each one
     * with setTkl. The listener receives froCommodity itself, modified in place.
     */
    public void loadTklList(final Object tag, final Commodity froCommodity, final SimpleResultListener<ServerTklList, Commodity> listener) {
        params.clear();

        params.put("member_level", UserManager.getInstance().getLevel());

        String userId = UserManager.getInstance().getRelationId();
        // Without a relation id, or with no child commodities, no request is sent and onFailure
        // gets all nulls.
        if (StringUtils.isEmpty(userId)) {
            listener.onFailure(null, null, null, null);
            return;
        }
        ArrayList<Commodity> commodities = froCommodity.getCommodityList();
        if (ObjectUtils.isEmpty(commodities)) {
            listener.onFailure(null, null, null, null);
            return;
        }

        // Stays empty if building the JSON throws, which is then turned into onFailure below.
        String json = "";
        try {
            JSONObject jo = new JSONObject();
            jo.put("relationId", userId);
            JSONArray array = new JSONArray();
            for (Commodity orgnicCommodity : commodities) {
                if (ObjectUtils.isEmpty(orgnicCommodity)) {
                    continue;
                }
                int displayType = orgnicCommodity.getDisplayType();
                // Only displayType 10002 children are sent; other children and null entries are
                // skipped.
                if (displayType != 10002) {
                    continue;
                }

                // goodsImg is the first gallery URL that is non-empty after trimming, stored
                // untrimmed; it stays empty if no picture qualifies.
                String oneImg = "";
                List<Pic> gallery = orgnicCommodity.getGallery();
                for (Iterator<Pic> iterator = gallery.iterator(); iterator.hasNext(); ) {
                    Pic pic = iterator.next();
                    if (ObjectUtils.isEmpty(pic)) {
                        continue;
                    }
                    String picUrl = pic.getPicUrl();
                    picUrl = StringUtils.trim(picUrl);
                    if (!StringUtils.isEmpty(picUrl)) {
                        oneImg = pic.getPicUrl();
                        break;
                    }
                }

                // Each entry looks like {"goodsId":id,"goodsTitle":title,"goodsImg":url} inside
                // {"relationId":...,"goods":[...]}.
                JSONObject orgnicBean = new JSONObject();
                orgnicBean.put("goodsId", orgnicCommodity.getId());
                orgnicBean.put("goodsTitle", orgnicCommodity.getTitle());
                orgnicBean.put("goodsImg", oneImg);
                array.put(orgnicBean);
            }
            jo.put("goods", array);
            json = jo.toString();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        if (StringUtils.isEmpty(json)) {
            listener.onFailure(null, null, null, null);
            return;
        }
        params.put("goodsStr", json);

        PostRequest postRequest = OkHttpUtils.<ServerTklList>post(ApiUrls.detailTklListUrl).tag(tag);
        postRequest.params(params).execute(new JsonCallbackCtx<ServerTklList>() {
            @Override
            public void onSuccess(ServerTklList serverTklList, Call call, Response response) {
            }

            @Override
            public void onResponseText(Response response, String responseData) {
                try {
                    // The response is read as a JSON object keyed by goods id. For {"123":"x"},
                    // the child with id 123 gets tkl "x", and children without a key keep their
                    // old value.
                    JSONObject jo = new JSONObject(responseData);
                    ArrayList<Commodity> commodities = froCommodity.getCommodityList();
                    if (!ObjectUtils.isEmpty(commodities)) {
                        for (Commodity _commodity : commodities) {
                            String goodsId = _commodity.getId();
                            if (jo.has(goodsId)) {
                                _commodity.setTkl(jo.getString(goodsId));
                            }
                        }
                    }
                    listener.onResult(froCommodity, null, response);
                } catch (Exception exception) {
                    // Text that cannot be parsed is reported through onFailure with the exception.
                    exception.printStackTrace();
                    listener.onFailure(null, null, response, exception);
                }
            }

            @Override
            public void onFailure(String code, String msg, Call call, Response response, Exception exception) {
                listener.onFailure(code, msg, response, exception);
            }
        });
    }

    /**
     * Returns the commodity only when exactly one displayType 10002 item exists. count starts at
     * -1, so one match makes it 0 and the item is kept; two matches make it 1, and none leaves it
     * at -1, and both of those return null. A null or empty list returns null.
     */
    public static Commodity findSoleCommodity(ArrayList<Commodity> commodities) {
        Commodity soleCommodity = null;
        //计算数量
        if (!ObjectUtils.isEmpty(commodities)) {
            int count = -1;
            for (Commodity orgnicCommodity : commodities) {
                if (ObjectUtils.isEmpty(orgnicCommodity)) {
                    continue;
                }
                int displayType = orgnicCommodity.getDisplayType();
                if (displayType == 10002) {
                    count++;
                    soleCommodity = orgnicCommodity;
                }
            }

            if (count != 0) {
                soleCommodity = null;
            }
        }
        return soleCommodity;
    }

    /**
     * 集合中包含非售罄的商品
     */
    public static boolean hasAvailableCommodity(ArrayList<Commodity> commodities) {
        boolean hasAvailableCommodity = false;
        if (!ObjectUtils.isEmpty(commodities)) {
            for (Commodity orgnicCommodity : commodities) {
                if (ObjectUtils.isEmpty(orgnicCommodity)) {
                    continue;
                }
                int displayType = orgnicCommodity.getDisplayType();
                if (displayType == 10002) {
                    boolean commoditySoldOut = orgnicCommodity.isSoldOut();
                    if (!commoditySoldOut) {
                        hasAvailableCommodity = true;
                        break;
                    }
                }
            }
        }
        return hasAvailableCommodity;
    }
}
