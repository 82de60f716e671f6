/*
 * Part of the stand-in for the app's own backend (see StubServer), which can't be had here.
 */
package com.melrivik.stubserver;

import static com.melrivik.stubserver.StubServer.map;
import static com.melrivik.stubserver.StubServer.ok;
import static com.melrivik.stubserver.StubServer.page;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melrivik.stubserver.StubServer.Page;
import com.melrivik.stubserver.StubServer.Req;
import com.melrivik.stubserver.StubServer.Route;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's config, feed, detail, category, community, push, log and cloud-control services: the paths
 * under app_config/, MaltDiary/, MaltDiaryType/, MaltDiaryDetail/, sxgcommunity/, sxgmessagepushhistory/,
 * maltdiary_log/ and cloudcontrol/, answered from the shop data.
 */
class Catalog {

    private final Shop shop;
    private final String base;
    private final UserCenter users;

    Catalog(Shop shop, String base, UserCenter users) {
        this.shop = shop;
        this.base = base;
        this.users = users;
    }

    void addRoutes(Map<String, Route> routes) {
        routes.put("app_config/queryConfig", this::config);
        routes.put("app_config/queryBannerByTypecode", req -> map("stat", 0, "msg", "", "data",
                listOrEmpty(shop.banners.get(req.get("typecode")))));
        routes.put("app_config/queryKeyword", req -> map("stat", "0", "msg", "", "data", map("list", shop.keywords)));
        routes.put("app_config/queryShare", req -> map("stat", 0, "msg", "", "data", shop.shares));
        routes.put("MaltDiaryType/labletype", req -> map("status", "0", "info", "", "labels", labels()));
        routes.put("MaltDiaryType/maintype", req -> map("status", "0", "info", "", "maintype", mainTypes()));
        routes.put("MaltDiaryType/subtype", this::subTypes);
        routes.put("MaltDiaryType/community", req -> map("status", "0", "info", "", "labels", shop.communityTypes));
        routes.put("MaltDiary/hotsales", this::hotSales);
        routes.put("MaltDiary/recgoods", req -> goodsPage(shop.goods, req));
        routes.put("MaltDiary/categorylist", this::categoryList);
        routes.put("MaltDiary/activity", this::activity);
        routes.put("MaltDiary/search", this::search);
        routes.put("MaltDiaryDetail/special", this::special);
        routes.put("MaltDiaryDetail/gettkllist", this::tklList);
        routes.put("MaltDiaryDetail/getdetailbyid", req -> detail(req, false));
        routes.put("MaltDiaryDetail/detailpg", req -> detail(req, true));
        routes.put("MaltDiaryDetail/gettkl", this::tkl);
        routes.put("MaltDiaryDetail/convertlink", this::convertLink);
        routes.put("sxgcommunity/community.get", this::community);
        routes.put("sxgmessagepushhistory/s.get", req -> messages(req, "s"));
        routes.put("sxgmessagepushhistory/c.get", req -> messages(req, "c"));
        routes.put("cloudcontrol/cloudcontrol", req -> map("stat", 0, "code", "0", "msg", "", "status", "0",
                "refreshTime", shop.refreshTime, "preload", "0"));
        for (final String log : new String[]{"install", "active", "online", "click"}) {
            routes.put("maltdiary_log/" + log, req -> {
                StubServer.LOG.info("log " + log + " " + req.params);
                return ok();
            });
        }
    }

    /** Banners for the locations asked for, and the version the update check reads. */
    private Object config(Req req) {
        List<Object> data = new ArrayList<>();
        String locations = req.get("locations");
        if (!locations.isEmpty()) {
            for (JsonElement e : new JsonParser().parse(locations).getAsJsonArray()) {
                String location = e.getAsString();
                data.add(map("location", location, "banners", listOrEmpty(shop.banners.get(location))));
            }
        }
        Map<String, Object> answer = map("stat", 0, "msg", "", "data", data);
        answer.put("map", map("force", shop.force, "forceMsg", "", "androidVer",
                map("verCode", shop.verCode, "downLink", base + StubServer.PACKAGE_PATH)));
        return answer;
    }

    private static <T> List<T> listOrEmpty(List<T> list) {
        return list == null ? Collections.<T>emptyList() : list;
    }

    private static Map<String, Object> tag(Shop.Category c) {
        return map("typeCode", c.typeCode, "typeStr", c.typeStr, "typeLogo", c.typeLogo);
    }

    private List<Object> mainTypes() {
        List<Object> list = new ArrayList<>();
        for (Shop.Category c : shop.categories) {
            list.add(tag(c));
        }
        return list;
    }

    private Object subTypes(Req req) {
        List<Object> list = new ArrayList<>();
        Shop.Category c = shop.category(req.get("mtcode"));
        if (c != null) {
            for (Shop.Category sub : c.subtype) {
                list.add(tag(sub));
            }
        }
        return map("status", "0", "info", "", "subtype", list);
    }

    /** Home columns: the featured one as written, the others from their category. */
    private List<Object> labels() {
        List<Object> labels = new ArrayList<>();
        for (Shop.Column col : shop.columns) {
            Shop.Category c = col.category == null ? null : shop.category(col.category);
            Object mainType = c != null ? tag(c)
                    : map("typeCode", col.typeCode, "typeStr", col.typeStr, "typeLogo", col.typeLogo);
            List<Object> subs = new ArrayList<>();
            for (Shop.Category sub : c != null ? c.subtype : listOrEmpty(col.subTypes)) {
                subs.add(tag(sub));
            }
            labels.add(map("fix", col.fix, "mainType", mainType, "subTypes", subs));
        }
        return labels;
    }

    private Object hotSales(Req req) {
        List<Shop.Goods> list = sorted(shop.goods, "101");
        list = list.subList(0, Math.min(list.size(), Math.max(req.intOf("pgsize", StubServer.PAGE_SIZE), 0)));
        // The app reads them under hotsale or goodslist, depending on the converter it uses.
        return map("status", "0", "info", "", "passback", "", "hotsale", list, "goodslist", list);
    }

    private Object categoryList(Req req) {
        String type1 = req.get("type1");
        String type2 = req.get("type2");
        List<Shop.Goods> list = new ArrayList<>();
        for (Shop.Goods g : shop.goods) {
            if (g.type1.equals(type1) && (type2.isEmpty() || g.type2.equals(type2))) {
                list.add(g);
            }
        }
        return goodsPage(list, req);
    }

    private Object activity(Req req) {
        List<Shop.Goods> list = new ArrayList<>();
        for (Shop.Goods g : shop.goods) {
            if (g.acts.contains(req.get("acttype"))) {
                list.add(g);
            }
        }
        return goodsPage(list, req);
    }

    /** Commodities whose title holds the keyword (all for none), only those with a coupon if asked. */
    private Object search(Req req) {
        String keyword = req.get("hotkey").toLowerCase();
        boolean couponOnly = "1".equals(req.get("hascoupon"));
        List<Shop.Goods> list = new ArrayList<>();
        for (Shop.Goods g : shop.goods) {
            if (g.goodsTitle.toLowerCase().contains(keyword) && (!couponOnly || num(g.couponPrice) > 0)) {
                list.add(g);
            }
        }
        return goodsPage(list, req);
    }

    private Object goodsPage(List<Shop.Goods> list, Req req) {
        Page<Shop.Goods> page = page(sorted(list, req.get("sortby")), req, "pgno", "pgsize", "passback");
        return map("status", "0", "info", "", "passback", page.next, "goodslist", page.items);
    }

    /**
     * Sort ids as the app's SortTypes names them: 101/102 sales, 201/202 commission, 301/302 price after coupon,
     * 401/402 coupon value; odd last digit descending. Anything else keeps the data's order.
     */
    static List<Shop.Goods> sorted(List<Shop.Goods> list, String sortBy) {
        final int field;
        switch (sortBy.length() == 3 ? sortBy.substring(0, 2) : "") {
            case "10":
                field = 0;
                break;
            case "20":
                field = 1;
                break;
            case "30":
                field = 2;
                break;
            case "40":
                field = 3;
                break;
            default:
                return list;
        }
        Comparator<Shop.Goods> order = Comparator.comparingDouble(g -> num(new String[]{g.purchaseNum, g.earnSum,
                g.rebatePrice, g.couponPrice}[field]));
        List<Shop.Goods> out = new ArrayList<>(list);
        out.sort(sortBy.endsWith("1") ? order.reversed() : order);
        return out;
    }

    static double num(String s) {
        try {
            return Double.parseDouble(s);
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /**
     * A topic by specialId. A sub-category's code (what a column's sub-category chip opens) gives that sub-category's
     * commodities, in the data's order, under its name and with no picture.
     */
    private Object special(Req req) {
        for (Shop.Topic t : shop.topics) {
            if (t.spId.equals(req.get("specialId"))) {
                List<Shop.Goods> goods = new ArrayList<>();
                for (String id : t.goods) {
                    goods.add(shop.goods(id));
                }
                return map("status", 0, "info", "", "special",
                        map("spId", t.spId, "spTitle", t.spTitle, "spImg", t.spImg, "spGoodsList", goods));
            }
        }
        for (Shop.Category c : shop.categories) {
            for (Shop.Category sub : c.subtype) {
                if (sub.typeCode.equals(req.get("specialId"))) {
                    List<Shop.Goods> goods = new ArrayList<>();
                    for (Shop.Goods g : shop.goods) {
                        if (g.type1.equals(c.typeCode) && g.type2.equals(sub.typeCode)) {
                            goods.add(g);
                        }
                    }
                    return map("status", 0, "info", "", "special", map("spId", sub.typeCode, "spTitle", sub.typeStr,
                            "spImg", new ArrayList<String>(), "spGoodsList", goods));
                }
            }
        }
        return map("status", 1, "info", "no such topic");
    }

    /**
     * One commodity by goodsId; the detail page's answer also recommends the other commodities of its category
     * (guess-you-like).
     */
    private Object detail(Req req, boolean withRecommendations) {
        Shop.Goods goods = shop.goods(req.get("goodsId"));
        if (goods == null) {
            return map("status", "1", "info", "no such commodity");
        }
        Map<String, Object> answer = map("status", "0", "info", "", "goods", goods);
        if (withRecommendations) {
            List<Shop.Goods> rec = new ArrayList<>();
            for (Shop.Goods g : shop.goods) {
                if (g != goods && g.type1.equals(goods.type1)) {
                    rec.add(g);
                }
            }
            answer.put("recGoods", rec);
        }
        return answer;
    }

    /** A commodity's share code for the sharer's relation id, with its share text. */
    private Object tkl(Req req) {
        Shop.Goods goods = shop.goods(req.get("goodsId"));
        if (goods == null) {
            return map("status", "1", "info", "no such commodity");
        }
        return map("status", "0", "info", "", "describe", goods.goodsTitle,
                "tkl", shareCode(req.get("relationId"), goods.goodsId));
    }

    /** The commodity's shop address, carrying the buyer's relation id. */
    private Object convertLink(Req req) {
        Shop.Goods goods = shop.goods(req.get("goodsId"));
        if (goods == null) {
            return map("status", "1", "info", "no such commodity");
        }
        return map("status", "0", "info", "", "convertlink",
                base + "item/" + goods.goodsId + "?relationId=" + req.get("relationId"));
    }

    private static String shareCode(String relationId, String goodsId) {
        return "￥" + Integer.toString((relationId + "/" + goodsId).hashCode() & 0x7fffffff, 36).toUpperCase() + "￥";
    }

    /** Share codes for the commodities in goodsStr, keyed by commodity id, made for the sharer's relation id. */
    private Object tklList(Req req) {
        Map<String, Object> answer = map("status", "0", "info", "");
        JsonObject goodsStr = new JsonParser().parse(req.get("goodsStr")).getAsJsonObject();
        String relationId = goodsStr.has("relationId") ? goodsStr.get("relationId").getAsString() : "";
        for (JsonElement e : goodsStr.getAsJsonArray("goods")) {
            String id = e.getAsJsonObject().get("goodsId").getAsString();
            if (shop.goods(id) != null) {
                answer.put(id, shareCode(relationId, id));
            }
        }
        return answer;
    }

    private Object community(Req req) {
        List<Shop.Post> posts = new ArrayList<>();
        for (Shop.Post p : shop.posts) {
            if (p.category.equals(req.get("categorycode"))) {
                posts.add(p);
            }
        }
        Page<Shop.Post> page = page(posts, req, null, "pgsize", "passback", "startkey");
        List<Object> data = new ArrayList<>();
        for (Shop.Post p : page.items) {
            List<Object> goods = new ArrayList<>();
            for (String id : p.goods) {
                Shop.Goods g = shop.goods(id);
                goods.add(map("goodsId", g.goodsId, "goodsTitle", g.goodsTitle,
                        "none", num(g.goodsTotal) > 0 ? "0" : "1", "originalPrice", g.originalPrice,
                        "rebatePrice", g.rebatePrice, "couponPrice", g.couponPrice, "cexpected", g.earnSum,
                        "shopType", g.shopType, "goodsImgList", pictures(g.goodsImgList),
                        "goodsOriImgs", pictures(g.goodsImgList)));
            }
            for (String url : p.material) {
                List<Object> pics = pictures(Collections.singletonList(url));
                goods.add(map("goodsImgList", pics, "goodsOriImgs", pics));
            }
            data.add(map("rowkey", p.rowkey, "accid", p.accid, "accname", p.accname, "acchead", p.acchead,
                    "comment", p.comment, "content", p.content, "forwardnum", p.forwardnum, "pushtime", p.pushtime,
                    "goodslist", goods));
        }
        // The app sends each key back under the other name in one of its lists, so both carry the same cursor.
        return map("status", "0", "currenttime", String.valueOf(System.currentTimeMillis()),
                "passback", page.next, "startkey", page.next, "data", data);
    }

    private static List<Object> pictures(List<String> urls) {
        List<Object> list = new ArrayList<>();
        for (String url : urls) {
            list.add(map("url", url));
        }
        return list;
    }

    /** The signed-in user's message box: s = system messages, c = order messages. */
    private Object messages(Req req, String box) {
        if (users.signedIn(req) == null) {
            return UserCenter.authFailed();
        }
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject m : shop.messages) {
            if (box.equals(m.get("box").getAsString())) {
                list.add(m);
            }
        }
        Page<JsonObject> page = page(list, req, null, "pgsize", "startkey", "passback");
        return map("status", "0", "currenttime", System.currentTimeMillis(), "startkey", page.next,
                "passback", page.next, "data", page.items);
    }
}
