/*
 * Part of the stand-in for the app's own backend (see StubServer), which can't be had here.
 */
package com.melrivik.stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the data behind the app's own backend: the contents of shop.json (catalog, community, banners,
 * keywords, topics, messages and user accounts), loaded fresh at each start and changed in memory by what users do.
 */
class Shop {

    List<Category> categories;
    List<Column> columns;
    List<Goods> goods;
    List<JsonObject> communityTypes;
    List<Post> posts;
    Map<String, List<JsonObject>> banners;
    List<JsonObject> keywords;
    List<Topic> topics;
    List<JsonObject> messages;
    List<JsonObject> shares;
    String refreshTime;
    String verCode;
    String force;
    List<User> users;

    /** A category (maintype) with its sub-categories; same keys as the app's ServerColumn. */
    static class Category {
        String typeCode;
        String typeStr;
        String typeLogo;
        List<Category> subtype = new ArrayList<>();
    }

    /** A home column: either its own entry (the featured column) or one that shows a category. */
    static class Column {
        String fix;
        String category;
        String typeCode;
        String typeStr;
        String typeLogo;
        List<Category> subTypes;
    }

    /** A commodity, sent as it is (keys of the app's ServerCommodity); type1/type2/acts are the filters. */
    static class Goods {
        String goodsId;
        String goodsTitle;
        String goodsImg;
        List<String> goodsImgList;
        List<String> detailimgList;
        String goodsTotal;
        String originalPrice;
        String rebatePrice;
        String couponPrice;
        String purchaseNum;
        String earnSum;
        String shopLogo;
        String shopName;
        String shopType;
        String type1;
        String type2;
        List<String> acts = new ArrayList<>();
    }

    /**
     * A community post; goods name commodities, material holds pictures without a commodity. pushtime is written
     * "yyyy-MM-dd HH:mm", the form the app parses.
     */
    static class Post {
        String rowkey;
        String category;
        String accid;
        String accname;
        String acchead;
        String comment;
        String content;
        String forwardnum;
        String pushtime;
        List<String> goods = new ArrayList<>();
        List<String> material = new ArrayList<>();
    }

    static class Topic {
        String spId;
        String spTitle;
        List<String> spImg;
        List<String> goods = new ArrayList<>();
    }

    /** An account. passwd is kept as the app sends it; token is set at login. */
    static class User {
        String accid;
        String mobile;
        String passwd = "";
        String nickname = "";
        String figureurl = "";
        int sex;
        int memberlevel = 1;
        String invitecode;
        String inviterid = "";
        String createtime;
        String relationid = "";
        String specialid = "";
        String balance = "0.00";
        Map<String, String> income;
        List<JsonObject> commissions = new ArrayList<>();
        List<JsonObject> orders = new ArrayList<>();
        List<Map<String, Object>> payAccounts = new ArrayList<>();
        List<Map<String, Object>> withdrawals = new ArrayList<>();
        List<Map<String, Object>> others = new ArrayList<>();
        String token;
    }

    /**
     * Reads shop.json from the class path; {img} in it becomes imgBase. Commodities get their picture addresses
     * from their ids.
     */
    static Shop load(String imgBase) throws IOException {
        StringBuilder text = new StringBuilder();
        try (InputStream in = Shop.class.getResourceAsStream("shop.json")) {
            if (in == null) {
                throw new IOException("shop.json is not on the class path");
            }
            Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8);
            char[] buf = new char[8192];
            for (int n; (n = reader.read(buf)) > 0; ) {
                text.append(buf, 0, n);
            }
        }
        Shop shop = new Gson().fromJson(text.toString().replace("{img}", imgBase), Shop.class);
        for (Goods g : shop.goods) {
            g.goodsImg = imgBase + "goods-" + g.goodsId + ".png";
            g.goodsImgList = Arrays.asList(g.goodsImg, imgBase + "goods-" + g.goodsId + "-2.png");
            g.detailimgList = Arrays.asList(imgBase + "detail-" + g.goodsId + ".png");
            g.shopLogo = imgBase + "shop-" + g.type1 + ".png";
        }
        return shop;
    }

    Goods goods(String id) {
        for (Goods g : goods) {
            if (g.goodsId.equals(id)) {
                return g;
            }
        }
        return null;
    }

    Category category(String code) {
        for (Category c : categories) {
            if (c.typeCode.equals(code)) {
                return c;
            }
        }
        return null;
    }
}
