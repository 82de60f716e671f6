/*
 * Turns server response beans into the app's model objects: income summaries, commodities,
 * banners, column and keyword tags, users with linked third-party platforms, wallets, withdrawal
 * and commission records, specials, orders and messages. Most list builders start from an empty
 * list and run each element through a single-item converter that returns null for unusable input.
 * They keep only non-null results, so missing input gives an empty list. Commodity lists go
 * through toCommodity, banners through toBanner, fillBannerId and toOpenType, and column tags
 * through toColumnTag or toCommTag. bindThirdPlatform, mergeOtherAccounts and removeThirdPlatform
 * edit the current user from UserManager instead of building a new one.
 */
package com.melrivik.suixingou.common.util;

import android.text.TextUtils;

import com.gx.easttv.core_framework.utils.common.NumberUtils;
import com.gx.easttv.core_framework.utils.text.StringUtils;
import com.melrivik.core.common.util.ValidateUtils;
import com.melrivik.suixingou.business.banner_push.loader.BannerLoader;
import com.melrivik.suixingou.business.community.loader.CommunityLoader;
import com.melrivik.suixingou.business.manager.UserManager;
import com.melrivik.suixingou.common.bean.Banner;
import com.melrivik.suixingou.common.bean.ColumnTag;
import com.melrivik.suixingou.common.bean.Comment;
import com.melrivik.suixingou.common.bean.Commodity;
import com.melrivik.suixingou.common.bean.Invation;
import com.melrivik.suixingou.common.bean.InviteCode;
import com.melrivik.suixingou.common.bean.Msg;
import com.melrivik.suixingou.common.bean.Order;
import com.melrivik.suixingou.common.bean.Pic;
import com.melrivik.suixingou.common.bean.PresentAccount;
import com.melrivik.suixingou.common.bean.Special;
import com.melrivik.suixingou.common.bean.StateAndMsg;
import com.melrivik.suixingou.common.bean.Type;
import com.melrivik.suixingou.common.bean.User;
import com.melrivik.suixingou.common.bean.Wallet;
import com.melrivik.suixingou.common.bean.Withdrawals;
import com.melrivik.suixingou.common.bean.enumparams.AccountType;
import com.melrivik.suixingou.common.bean.temp.Income;
import com.melrivik.suixingou.common.bean.thirdplatform.ThirdPlatform;
import com.melrivik.suixingou.serverbean.ServerCloudControl;
import com.melrivik.suixingou.serverbean.ServerColumn;
import com.melrivik.suixingou.serverbean.ServerCommission;
import com.melrivik.suixingou.serverbean.ServerCommodity;
import com.melrivik.suixingou.serverbean.ServerCommunity;
import com.melrivik.suixingou.serverbean.ServerFans;
import com.melrivik.suixingou.serverbean.ServerFansCount;
import com.melrivik.suixingou.serverbean.ServerHotKeyWord;
import com.melrivik.suixingou.serverbean.ServerIncome;
import com.melrivik.suixingou.serverbean.ServerMessages;
import com.melrivik.suixingou.serverbean.ServerOrder;
import com.melrivik.suixingou.serverbean.ServerOtherAccount;
import com.melrivik.suixingou.serverbean.ServerPayAccounts;
import com.melrivik.suixingou.serverbean.ServerShare;
import com.melrivik.suixingou.serverbean.ServerSpecial;
import com.melrivik.suixingou.serverbean.ServerStateAndMsg;
import com.melrivik.suixingou.serverbean.ServerUser;
import com.melrivik.suixingou.serverbean.ServerUserBean;
import com.melrivik.suixingou.serverbean.ServerWithdrawals;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 服务端实体转换工具类
 */

public class ServerBeanConverter {

    /**
     * Copies an income summary field by field. The last-month settled figure feeds both
     * setSettlementUpMonth and setSettlementCommissionUpMonth. This month's estimate feeds both
     * setEstimatedCurrentMonth and setEstimatedCommissionCurrentMonth, so each pair always holds
     * the same value. si is dereferenced without a check, so it must be non-null.
     */
    public static Income toIncome(ServerIncome si) {
        Income temp = new Income();
        temp.setBalance(si.balance);
        temp.setEstimatedCurrentMonth(si.incomeEstimateThismon);
        temp.setTodayIncome(si.incomeEstimateToday);
        temp.setSettlementUpMonth(si.incomeSettleLastmon);
        temp.setTotalSettlementIncome(si.incomeSettleTotal);
        temp.setYesterdayIncome(si.incomeEstimateYesterday);
        temp.setBalance(si.balance);
        temp.setSettlementCommissionUpMonth(si.incomeSettleLastmon);
        temp.setEstimatedCommissionCurrentMonth(si.incomeEstimateThismon);
        temp.setEstimatedCommissionUpMonth(si.incomeEstimateLastmon);
        temp.setPaymentCountToday(si.orderCntToday);
        temp.setPaymentCountYesterday(si.orderCntYesterday);
        return temp;
    }

    /**
     * Converts the goodslist nested inside one wrapper bean. Returns an empty list when the
     * wrapper or its goodslist is empty, and drops elements that toCommodity rejects.
     */
    public static ArrayList<Commodity> toCommodityListFromGoods(ServerCommodity sc) {
        ArrayList<Commodity> ret = new ArrayList<>();
        if (!ValidateUtils.isEmpty(sc) && !ValidateUtils.isEmpty(sc.goodslist)) {
            for (ServerCommodity tsc : sc.goodslist) {
                Commodity tc = toCommodity(tsc);
                if (!ValidateUtils.isEmpty(tc)) {
                    ret.add(tc);
                }
            }
        }
        return ret;
    }

    /**
     * Same conversion as toCommodityListFromGoods, but it takes a bare list of items instead of a
     * wrapper.
     */
    public static ArrayList<Commodity> toCommodityListFromItems(List<ServerCommodity> list) {
        ArrayList<Commodity> ret = new ArrayList<>();
        if (!ValidateUtils.isEmpty(list)) {
            for (ServerCommodity tsc : list) {
                Commodity tc = toCommodity(tsc);
                if (!ValidateUtils.isEmpty(tc)) {
                    ret.add(tc);
                }
            }
        }
        return ret;
    }

    /**
     * Maps one server commodity to a Commodity, or returns null when ValidateUtils reports the
     * input empty; every list builder here relies on that null to drop entries.
     */
    public static Commodity toCommodity(ServerCommodity sc) {
        if (!ValidateUtils.isEmpty(sc)) {
            Commodity temp = new Commodity();
            temp.setTitle(sc.goodsTitle);
            temp.setId(sc.goodsId);
            temp.setReserveCount(sc.goodsTotal);
            temp.setPriceOriginal(sc.originalPrice);
            // Discount price and rebate price both come from rebatePrice, so the two fields always
            // match.
            temp.setPriceDiscount(sc.rebatePrice);
            temp.setRebatePrice(sc.rebatePrice);
            temp.setCoupon(sc.couponPrice);
            temp.setPicUrl(sc.goodsImg);
            temp.setSoldCount(sc.purchaseNum);
            temp.setCommission(sc.earnSum);
            // Source is 2 only when shopType is exactly "1"; any other value gives 1.
            temp.setSource(StringUtils.isEqual("1", sc.shopType) ? 2 : 1);
            List<String> galleryList = sc.goodsImgList;
            // Blank image URLs are skipped. When goodsImgList is empty the gallery is not set at
            // all and keeps whatever Commodity starts with.
            if (!ValidateUtils.isEmpty(galleryList)) {
                ArrayList<Pic> gallery = new ArrayList<>();
                for (String g : galleryList) {
                    if (!StringUtils.isEmpty(g)) {
                        Pic p = new Pic();
                        p.setPicUrl(g);
                        gallery.add(p);
                    }
                }
                temp.setGallery(gallery);
            }
            // detailinfo and detailimgList both write through setUrlContentGallery. When both have
            // entries, the detailimgList result written below replaces this one, so detailinfo
            // only shows when detailimgList is empty.
            List<String> urlOriginalGalleryList = sc.detailinfo;
            if (!ValidateUtils.isEmpty(urlOriginalGalleryList)) {
                ArrayList<Pic> urlOriginalGallery = new ArrayList<>();
                for (String g : urlOriginalGalleryList) {
                    if (!StringUtils.isEmpty(g)) {
                        Pic p = new Pic();
                        p.setPicUrl(g);
                        urlOriginalGallery.add(p);
                    }
                }
                temp.setUrlContentGallery(urlOriginalGallery);
            }

            List<String> urlGalleryList = sc.detailimgList;
            if (!ValidateUtils.isEmpty(urlGalleryList)) {
                ArrayList<Pic> urlGallery = new ArrayList<>();
                for (String g : urlGalleryList) {
                    if (!StringUtils.isEmpty(g)) {
                        Pic p = new Pic();
                        p.setPicUrl(g);
                        urlGallery.add(p);
                    }
                }
                temp.setUrlContentGallery(urlGallery);
            }

            // The shop's name and logo travel as a User set as merchant, so views read them
            // through getMerchant.
            User merchant = new User();  // 商家信息
            merchant.setNickName(sc.shopName);
            merchant.setAvatarUrl(sc.shopLogo);
            temp.setMerchant(merchant);
            return temp;
        }
        return null;
    }

    /**
     * Groups banners by normalized location, and the LinkedHashMap keeps the server's order of
     * locations. A location that normalizes to empty is dropped. If two groups normalize to the
     * same key, the later group's list replaces the earlier one. A group whose banners are
     * non-empty but all rejected by toBanner still maps its location to an empty list.
     */
    public static Map<String, ArrayList<Banner>> toBannerMap(
            ServerCloudControl serverCloudControl) {
        Map<String, ArrayList<Banner>> ret = new LinkedHashMap<>();
        if (!ValidateUtils.isEmpty(serverCloudControl)) {
            List<ServerCloudControl> data = serverCloudControl.data;
            if (!ValidateUtils.isEmpty(data)) {
                for (ServerCloudControl tsc : data) {
                    if (!ValidateUtils.isEmpty(tsc)) {
                        String location = tsc.location;
                        List<ServerCloudControl> banners = tsc.banners;
                        if (!ValidateUtils.isEmpty(banners)) {
                            ArrayList<Banner> bannerList = new ArrayList<>();
                            // Normalization happens only after the group is known to have banners.
                            // Each kept banner is stamped with the normalized key, not the raw
                            // location.
                            location = BannerLoader.normalizeLocation(location);
                            if (!StringUtils.isEmpty(location)) {
                                for (ServerCloudControl bs : banners) {
                                    Banner b = toBanner(bs);
                                    if (!ValidateUtils.isEmpty(b)) {
                                        b.setLocation(location);
                                        bannerList.add(b);
                                    }
                                }
                                ret.put(location, bannerList);
                            }
                        }
                    }
                }
            }
        }
        return ret;
    }

    /**
     * Treats each entry of data as a banner itself, with no location grouping, unlike toBannerMap,
     * which reads the nested banners lists.
     */
    public static ArrayList<Banner> toBannerList(ServerCloudControl serverCloudControl) {
        ArrayList<Banner> ret = new ArrayList<>();
        if (!ValidateUtils.isEmpty(serverCloudControl)) {
            List<ServerCloudControl> data = serverCloudControl.data;
            if (!ValidateUtils.isEmpty(data)) {
                for (ServerCloudControl tsc : data) {
                    Banner b = toBanner(tsc);
                    if (!ValidateUtils.isEmpty(b)) {
                        ret.add(b);
                    }
                }
            }
        }
        return ret;
    }

    /**
     * Builds a Banner only when openType is non-empty and toOpenType recognizes it; otherwise it
     * returns null and the caller drops the entry.
     */
    private static Banner toBanner(ServerCloudControl tsc) {
        if (!ValidateUtils.isEmpty(tsc)) {
            if (!StringUtils.isEmpty(tsc.openType)) {
                Banner b = new Banner();
                // The id starts as bannerId, but fillBannerId may replace it. parentId below keeps
                // bannerId, so the original banner can still be identified.
                b.setId(tsc.bannerId);
                b.setPicUrl(tsc.bannerPicUrl);
                // sort arrives as a string and is parsed with NumberUtils.toInt to give the
                // display index.
                b.setIndex(NumberUtils.toInt(tsc.sort));
                b.setForwardUrl(tsc.forwordUrl);
                String openType = tsc.openType;

                // Runs after the id is set from bannerId, so a goods id or subject id can override
                // it. If neither is present, bannerId stays.
                fillBannerId(b, tsc.goodsid, tsc.subjectId);
                b.setParentId(tsc.bannerId);
                // The non-empty check above matters here: toOpenType switches on the string, and
                // switching on a null String throws NullPointerException.
                openType = toOpenType(openType);
                if (!StringUtils.isEmpty(openType)) {
                    b.setOpenType(openType);
                    return b;
                }
            }
        }
        return null;
    }

    /**
     * Chooses the banner's target id. A goodsid that is non-blank after trimming wins; otherwise a
     * non-blank subjectId is used; if both are blank, the id set earlier is left alone. The trim
     * only decides which id to use, and the stored value is the original string. Example: goodsid
     * "" and subjectId "7" give id "7".
     */
    private static void fillBannerId(Banner b, String goodsid, String subjectId) {
        if (!ValidateUtils.isEmpty(b)) {
            String goodId = StringUtils.trim(goodsid);
            if (!StringUtils.isEmpty(goodId)) {
                b.setId(goodsid);
            } else {
                String subId = StringUtils.trim(subjectId);
                if (!StringUtils.isEmpty(subId)) {
                    b.setId(subjectId);
                }
            }
        }
    }

    /**
     * Banner类别编号("1"-"7")转为本地打开方式, 未知编号返回null
     */
    public static String toOpenType(String openType) {
        // Codes are matched as exact strings, so "01" or " 1" fall through to null. A null
        // argument would throw from the switch, which is why toBanner checks for empty first.
        String result = null;
        switch (openType) {
            case "1":
                result = "WEB_OUTER";
                break;
            case "2":
                result = "WEB";
                break;
            case "3":
                result = "COMMODITY_INFO";
                break;
            case "4":
                result = "ACTIVITY_TOPIC";
                break;
            case "5":
                result = "SEARCH";
                break;
            case "6":
                result = "ORDER";
                break;
            case "7":
                result = "SYSTEM";
                break;
        }
        return result;
    }

    /**
     * Converts each column with toColumnTag and keeps only those that have a typeCode.
     */
    public static ArrayList<ColumnTag> toColumnTagList(List<ServerColumn> serverColumnList) {
        ArrayList<ColumnTag> tags = new ArrayList<>();
        if (!ValidateUtils.isEmpty(serverColumnList)) {
            for (ServerColumn st : serverColumnList) {
                ColumnTag ct = toColumnTag(st);
                if (!ValidateUtils.isEmpty(ct)) {
                    tags.add(ct);
                }
            }
        }
        return tags;
    }

    /**
     * Builds tags from the labels list. Each label's mainType becomes the tag, marked FEATURED
     * when fix is "1" and COMMON otherwise, and its subTypes become nested tags. A label whose
     * mainType has no typeCode is skipped entirely, subtypes included.
     */
    public static ArrayList<ColumnTag> toLabelColumnTags(ServerColumn ts) {
        ArrayList<ColumnTag> tags = new ArrayList<>();
        if (!ValidateUtils.isEmpty(ts)) {
            List<ServerColumn> labelList = ts.labels;
            if (!ValidateUtils.isEmpty(labelList)) {
                for (ServerColumn t : labelList) {
                    if (!ValidateUtils.isEmpty(t)) {
                        String tagType = "";
                        if (StringUtils.isEqual("1", t.fix)) {
                            tagType = "FEATURED";
                        } else {
                            tagType = "COMMON";
                        }
                        ColumnTag ct = toColumnTag(t.mainType);
                        if (!ValidateUtils.isEmpty(ct)) {
                            ct.setTag(tagType);
                            List<ServerColumn> subTypeList = t.subTypes;
                            if (!ValidateUtils.isEmpty(subTypeList)) {
                                // The sub-tag list is attached only when at least one subtype
                                // converts. A tag with no valid subtypes keeps its default sub
                                // list instead of getting an empty one.
                                ArrayList<ColumnTag> subTypeColumnTags = toColumnTagList(subTypeList);
                                if (!ValidateUtils.isEmpty(subTypeColumnTags)) {
                                    ct.setSubTypeColumnTagList(subTypeColumnTags);
                                }
                            }
                            tags.add(ct);
                        }
                    }
                }
            }
        }
        return tags;
    }

    /**
     * Reads the maintype list of the wrapper and keeps the entries that toColumnTag accepts.
     */
    public static ArrayList<ColumnTag> toMainTypeTags(ServerColumn ts) {
        ArrayList<ColumnTag> tags = new ArrayList<>();
        if (!ValidateUtils.isEmpty(ts)) {
            List<ServerColumn> mainTypes = ts.maintype;
            if (!ValidateUtils.isEmpty(mainTypes)) {
                for (ServerColumn st : mainTypes) {
                    ColumnTag ct = toColumnTag(st);
                    if (!ValidateUtils.isEmpty(ct)) {
                        tags.add(ct);
                    }
                }
            }
        }
        return tags;
    }

    /**
     * Mirror of toMainTypeTags, but it walks the subtype list.
     */
    public static ArrayList<ColumnTag> toSubTypeTags(ServerColumn ts) {
        ArrayList<ColumnTag> tags = new ArrayList<>();
        if (!ValidateUtils.isEmpty(ts)) {
            List<ServerColumn> subTypes = ts.subtype;
            if (!ValidateUtils.isEmpty(subTypes)) {
                for (ServerColumn st : subTypes) {
                    ColumnTag ct = toColumnTag(st);
                    if (!ValidateUtils.isEmpty(ct)) {
                        tags.add(ct);
                    }
                }
            }
        }
        return tags;
    }

    /**
     * Returns null when typeCode is empty; that is how toColumnTagList, toMainTypeTags and
     * toSubTypeTags filter out columns. typeCode serves as both id and type, and each tag is
     * flagged up.
     */
    public static ColumnTag toColumnTag(ServerColumn sc) {
        if (!ValidateUtils.isEmpty(sc)) {
            if (!StringUtils.isEmpty(sc.typeCode)) {
                ColumnTag tag = new ColumnTag();
                tag.setTitle(sc.typeStr);
                tag.setPicUrl(sc.typeLogo);
                tag.setType(sc.typeCode);
                tag.setId(sc.typeCode);
                tag.setUp(true);
                return tag;
            }
        }
        return null;
    }

    /**
     * Converts goodslist and tags each commodity. When requireCoupon is true, it keeps only
     * commodities whose coupon, parsed with NumberUtils.toLong, is greater than zero. Example:
     * coupons "5" and "0" with requireCoupon true keep only the first; with false, both stay.
     */
    public static ArrayList<Commodity> toFilteredCommodityList(
            ServerCommodity sc, ColumnTag tag, boolean requireCoupon) {
        ArrayList<Commodity> ret = new ArrayList<>();
        if (!ValidateUtils.isEmpty(sc)) {
            List<ServerCommodity> goods = sc.goodslist;
            if (!ValidateUtils.isEmpty(goods)) {
                for (ServerCommodity t : goods) {
                    Commodity c = toCommodity(t);
                    if (!ValidateUtils.isEmpty(c)) {
                        if (!requireCoupon || NumberUtils.toLong(c.getCoupon()) > 0) {
                            // The same ColumnTag instance is attached to every kept commodity.
                            c.setColumnTag(tag);
                            ret.add(c);
                        }
                    }
                }
            }
        }
        return ret;
    }

    /**
     * Same as toFilteredCommodityList with requireCoupon false.
     */
    public static ArrayList<Commodity> toTaggedCommodityList(
            ServerCommodity sc, ColumnTag tag) {
        ArrayList<Commodity> ret = new ArrayList<>();
        if (!ValidateUtils.isEmpty(sc)) {
            List<ServerCommodity> goodslist = sc.goodslist;
            if (!ValidateUtils.isEmpty(goodslist)) {
                for (ServerCommodity t : goodslist) {
                    Commodity c = toCommodity(t);
                    if (!ValidateUtils.isEmpty(c)) {
                        c.setColumnTag(tag);
                        ret.add(c);
                    }
                }
            }
        }
        return ret;
    }

    /**
     * Reads the hotsale list instead of goodslist; otherwise it works like toTaggedCommodityList.
     */
    public static ArrayList<Commodity> toHotsaleCommodityList(
            ServerCommodity sc, ColumnTag tag) {
        ArrayList<Commodity> ret = new ArrayList<>();
        if (!ValidateUtils.isEmpty(sc)) {
            List<ServerCommodity> hotsaleList = sc.hotsale;
            if (!ValidateUtils.isEmpty(hotsaleList)) {
                for (ServerCommodity t : hotsaleList) {
                    Commodity c = toCommodity(t);
                    if (!ValidateUtils.isEmpty(c)) {
                        c.setColumnTag(tag);
                        ret.add(c);
                    }
                }
            }
        }
        return ret;
    }

    /**
     * Only the fan count is set, turned into text by string concatenation. scfc must be non-null.
     */
    public static User toFansUser(ServerFansCount scfc) {
        User user = new User();
        user.setFansNum(scfc.inviteecnt + "");
        return user;
    }

    /**
     * A null or empty nickname is replaced by a fixed placeholder text, so the result always has a
     * nickname. memberlevel becomes a string by concatenation, and the invite code is wrapped in
     * its own InviteCode object. su must be non-null.
     */
    public static User toUser(ServerUser su) {
        User user = new User();
        String nickName = TextUtils.isEmpty(su.nickname) ? "木有昵称" : su.nickname;
        user.setNickName(nickName);
        user.setSex(su.sex);
        user.setAvatarUrl(su.figureurl);
        user.setLevel("" + su.memberlevel);
        InviteCode inviteCode = new InviteCode();
        inviteCode.setInviteCode(su.invitecode);
        user.setInviteCode(inviteCode);
        user.setMobile(su.mobile);
        user.setRelationId(su.relationid);
        user.setSpecialId(su.specialid);
        return user;
    }

    /**
     * Minimal copy of nickname, sex, avatar and accid as id. Unlike toUser, it applies no
     * placeholder nickname.
     */
    public static User toUserFromBean(ServerUserBean su) {
        User user = new User();
        user.setNickName(su.nickname);
        user.setSex(su.sex);
        user.setAvatarUrl(su.figureurl);
        user.setId(su.accid);
        return user;
    }

    /**
     * Builds a fresh User for a third-party login. The same profile fields go into a single
     * ThirdPlatform entry, stored as the user's only linked platform, and onto the User itself.
     * platformType is recorded on both.
     */
    public static User toThirdPlatformUser(int platformType, ServerUserBean su) {
        User user = new User();
        ThirdPlatform thirdPlatform = new ThirdPlatform();
        thirdPlatform.setPlatform(platformType);
        thirdPlatform.setId(su.accid);
        thirdPlatform.setSex(su.sex);
        thirdPlatform.setNickName(su.nickname);
        thirdPlatform.setAvatarUrl(su.figureurl);
        thirdPlatform.setAge(su.age);
        thirdPlatform.setOpenid(su.openid);
        thirdPlatform.setUnionId(su.unionId);
        thirdPlatform.setMobile(su.mobile);
        thirdPlatform.setThirdPlatformRelativeMobile(su.thirdPlatformRelativeMobile);
        thirdPlatform.setBirthday(su.birthday);
        thirdPlatform.setAddress(su.address);
        thirdPlatform.setEmail(su.email);

        // 存放三方平台
        ArrayList<ThirdPlatform> thirdPlatformList = new ArrayList<>();
        thirdPlatformList.add(thirdPlatform);
        user.setThirdPlatformList(thirdPlatformList);
        user.setId(su.accid);
        user.setSex(su.sex);
        user.setPlatform(platformType);
        user.setNickName(su.nickname);
        user.setAvatarUrl(su.figureurl);
        user.setAge(su.age);
        user.setOpenid(su.openid);
        user.setUnionId(su.unionId);
        user.setMobile(su.mobile);
        user.setThirdPlatformRelativeMobile(su.thirdPlatformRelativeMobile);
        user.setBirthday(su.birthday);
        user.setAddress(su.address);
        user.setBirthday(su.birthday);
        user.setEmail(su.email);
        // The login token is set only when the server sent a non-empty one; otherwise the new User
        // keeps its default token.
        if (!StringUtils.isEmpty(su.token)) {
            user.setLoginToken(su.token);
        }
        return user;
    }

    /**
     * Links a platform profile to the logged-in user. Existing entries for platformType are
     * removed first, so afterwards only the new one remains for that type. The new entry copies
     * userA's profile but takes its id from the current user. When userA is null, the current user
     * is returned untouched. The returned object is the one UserManager handed out, edited in
     * place.
     */
    public static User bindThirdPlatform(int platformType, User userA) {
        User userB = UserManager.getInstance().getCurrentUser();
        if (userA != null) {
            List<ThirdPlatform> thirdPlatformList = userB.getThirdPlatformList();
            if (thirdPlatformList != null && thirdPlatformList.size() > 0) {
                // Iterator.remove is used because removing from the list inside a for-each loop
                // would throw ConcurrentModificationException.
                Iterator<ThirdPlatform> iterator = thirdPlatformList.iterator();
                while (iterator.hasNext()) {
                    if (iterator.next().getPlatform() == platformType) {
                        iterator.remove();
                    }
                }
            }
            ThirdPlatform platform = new ThirdPlatform();
            platform.setPlatform(platformType);
            platform.setId(userB.getId());
            platform.setSex(userA.getSex());
            platform.setNickName(userA.getNickName());
            platform.setAvatarUrl(userA.getAvatarUrl());
            platform.setAge(userA.getAge());
            platform.setOpenid(userA.getOpenid());
            platform.setUnionId(userA.getUnionId());
            platform.setMobile(userA.getMobile());
            platform.setThirdPlatformRelativeMobile(userA.getThirdPlatformRelativeMobile());
            platform.setBirthday(userA.getBirthday());
            platform.setAddress(userA.getAddress());
            platform.setEmail(userA.getEmail());
            userB.getThirdPlatformList().add(platform);
        }
        return userB;
    }

    /**
     * Replaces the current user's linked platforms with the server's list. The existing list is
     * cleared, then one ThirdPlatform per server entry is appended, with its platform code from
     * toPlatformType. If su or its data is null, the user is returned unchanged. These entries
     * carry no id, age, birthday, address or email, unlike those built by toThirdPlatformUser.
     */
    public static User mergeOtherAccounts(ServerOtherAccount su) {
        User user = UserManager.getInstance().getCurrentUser();
        if (su != null && su.getData() != null) {
            if (user.getThirdPlatformList() != null) {
                user.getThirdPlatformList().clear();
            }
            for (ServerUserBean sb : su.getData()) {
                ThirdPlatform thirdPlatform = new ThirdPlatform();
                thirdPlatform.setSex(sb.sex);
                thirdPlatform.setPlatform(toPlatformType(sb.othertype));
                thirdPlatform.setNickName(sb.nickname);
                thirdPlatform.setAvatarUrl(sb.figureurl);
                thirdPlatform.setOpenid(sb.openid);
                thirdPlatform.setUnionId(sb.unionId);
                thirdPlatform.setMobile(sb.mobile);
                user.getThirdPlatformList().add(thirdPlatform);
            }
        }

        return user;
    }

    /**
     * Removes every linked platform whose code equals platformType from the current user and
     * returns that user. An empty user or list leaves everything unchanged.
     */
    public static User removeThirdPlatform(int platformType) {
        User user = UserManager.getInstance().getCurrentUser();
        if (!ValidateUtils.isEmpty(user)) {
            List<ThirdPlatform> thirdPlatformList = user.getThirdPlatformList();
            if (!ValidateUtils.isEmpty(thirdPlatformList)) {
                Iterator<ThirdPlatform> iterator = thirdPlatformList.iterator();
                while (iterator.hasNext()) {
                    if (platformType == iterator.next().getPlatform()) {
                        iterator.remove();
                    }
                }
            }
        }
        return user;
    }

    /**
     * Server othertype 1 maps to local platform code 2; every other value maps to 10.
     */
    private static int toPlatformType(int type) {
        if (type == 1) {
            return 2;
        } else {
            return 10;
        }
    }

    /**
     * Field-by-field copy of the status envelope; st must be non-null.
     */
    public static StateAndMsg toStateAndMsg(ServerStateAndMsg st) {
        StateAndMsg stateAndMsg = new StateAndMsg();
        stateAndMsg.setStat(st.getStat());
        stateAndMsg.setMsg(st.getMsg());
        stateAndMsg.setCode(st.getCode());
        stateAndMsg.setStatus(st.getStatus());
        return stateAndMsg;
    }

    /**
     * Creates one Invation per share entry, with imgUrl as url and content copied. serverShare and
     * its data list must be non-null, since neither is checked.
     */
    public static List<Invation> toInvitations(ServerShare serverShare) {
        List<Invation> data = new ArrayList<>();
        for (int i = 0; i < serverShare.getData().size(); i++) {
            Invation invation = new Invation();
            String picUrl;
            String content;
            picUrl = serverShare.getData().get(i).getImgUrl();
            content = serverShare.getData().get(i).getContent();
            invation.setUrl(picUrl);
            invation.setContent(content);
            data.add(invation);
        }
        return data;
    }

    /**
     * Builds a Wallet from data.list and returns null when the envelope, its data or the list is
     * missing. An empty list yields a wallet with no accounts. A single empty entry anywhere makes
     * the whole call return null, and accounts already converted are discarded.
     */
    public static Wallet toWallet(ServerPayAccounts spa) {
        if (!ValidateUtils.isEmpty(spa)) {
            ServerPayAccounts.ServerPayAccountsData sbd = spa.data;
            if (!ValidateUtils.isEmpty(sbd)) {
                List<ServerPayAccounts.ServerPayAccountsData> payAccountsList = sbd.list;
                if (payAccountsList != null) {
                    Wallet wallet = new Wallet();
                    // The account list is taken from the new wallet and cleared, so it holds only
                    // the accounts converted below.
                    ArrayList<PresentAccount> list = wallet.getAccountList();
                    list.clear();
                    for (int i = 0; i < payAccountsList.size(); i++) {
                        ServerPayAccounts.ServerPayAccountsData payAccount
                                = payAccountsList.get(i);
                        AccountType accountType;
                        if (ValidateUtils.isEmpty(payAccount)) {
                            return null;
                        }
                        PresentAccount presentAccount = new PresentAccount();
                        presentAccount.setAccount(payAccount.payAccount);
                        presentAccount.setUserName(payAccount.payName);
                        presentAccount.setId(payAccount.payId);
                        // Only payType 1 sets an account type. Other types still add the account,
                        // with its type left unset.
                        switch (payAccount.payType) {
                            case 1:
                                accountType = AccountType.ALIPAY;
                                presentAccount.setAccountType(accountType);
                                break;
                        }
                        list.add(presentAccount);
                    }
                    return wallet;
                }
            }
        }
        return null;
    }

    /**
     * Each non-empty record becomes a Withdrawals. Its four text fields fall back to "" when
     * missing, so they are never set to null. serverWithdrawals itself must be non-null; a missing
     * data or list gives an empty result.
     */
    public static List<Withdrawals> toWithdrawalsList(
            ServerWithdrawals serverWithdrawals) {
        List<Withdrawals> withdrawalsList = new ArrayList<>();
        ServerWithdrawals.ServerWithdrawalsData data = serverWithdrawals.data;
        if (!ValidateUtils.isEmpty(data)) {
            List<ServerWithdrawals.ServerWithdrawalsData> list = data.list;
            if (list != null) {
                for (int i = 0; i < list.size(); i++) {
                    ServerWithdrawals.ServerWithdrawalsData record = list.get(i);
                    if (!ValidateUtils.isEmpty(record)) {
                        Withdrawals withdrawals = new Withdrawals();
                        String money = record.money;
                        money = TextUtils.isEmpty(money) ? "" : money;
                        withdrawals.setCommission(money);
                        String createdAt = record.createdAt;
                        createdAt = TextUtils.isEmpty(createdAt) ? "" : createdAt;
                        withdrawals.setCreateTime(createdAt);
                        String payTypeDesc = record.payTypeDesc;
                        payTypeDesc = TextUtils.isEmpty(payTypeDesc) ? "" : payTypeDesc;
                        withdrawals.setWithdrawalsMethod(payTypeDesc);
                        String orderId = record.orderId;
                        orderId = TextUtils.isEmpty(orderId) ? "" : orderId;
                        withdrawals.setSn(orderId);
                        withdrawalsList.add(withdrawals);
                    }
                }
            }
        }
        return withdrawalsList;
    }

    /**
     * Returns an empty Special, never null, when the input or its special is missing. Otherwise it
     * copies id, image and title and appends the converted goods to the Special's own goods list.
     * spGoodsList must be non-null whenever special is present, since its size is read directly.
     */
    public static Special toSpecial(ServerSpecial serverSpecial) {
        Special special = new Special();
        if (serverSpecial == null || serverSpecial.special == null) {
            return special;
        }
        special.setSpId(serverSpecial.special.spId);
        special.setSpImg(serverSpecial.special.spImg);
        special.setSpTitle(serverSpecial.special.spTitle);

        ArrayList<Commodity> commodityArrayList = new ArrayList<>();
        if (serverSpecial.special != null && serverSpecial.special.spGoodsList.size() > 0) {
            for (ServerCommodity sc : serverSpecial.special.spGoodsList) {
                Commodity c = toCommodity(sc);
                if (!ValidateUtils.isEmpty(c)) {
                    commodityArrayList.add(c);
                }
            }
        }
        special.getSpGoodsList().addAll(commodityArrayList);
        return special;
    }

    /**
     * Creates one User per fan entry, with id, mobile, creation time, avatar, nickname and sex.
     * serverFans and its data must be non-null.
     */
    public static List<User> toFansList(ServerFans serverFans) {
        List<User> list = new ArrayList<>();
        for (ServerFans serverFansData : serverFans.data) {
            User user = new User();
            user.setId(serverFansData.accid);
            user.setMobile(serverFansData.mobile);
            user.setCreateTime(serverFansData.createtime);
            user.setAvatarUrl(serverFansData.figureurl);
            user.setNickName(serverFansData.nickname);
            user.setSex(serverFansData.sex);
            list.add(user);
        }
        return list;
    }

    /**
     * Builds one tag per hot keyword, with no filtering. type keeps the raw openType, selected is
     * true only when striking is exactly "1", and rowKey holds the target chosen by openType.
     */
    public static List<ColumnTag> toHotKeyTags(ServerHotKeyWord shw) {
        List<ColumnTag> ret = new ArrayList<>();
        if (!ValidateUtils.isEmpty(shw)) {
            if (!ValidateUtils.isEmpty(shw.data)) {
                if (!ValidateUtils.isEmpty(shw.data.list)) {
                    for (ServerHotKeyWord hk : shw.data.list) {
                        ColumnTag t = new ColumnTag();
                        t.setType(hk.openType);
                        t.setSelected("1".equals(hk.striking));
                        t.setTitle(hk.keyword);
                        // Codes "1" and "2" store openUrl, "3" productId, "4" subjectId and "5"
                        // the keyword itself; any other code leaves rowKey unset. A null openType
                        // would throw from the switch.
                        switch (hk.openType) {
                            case "2":
                                t.setRowKey(hk.openUrl);
                                break;
                            case "1":
                                t.setRowKey(hk.openUrl);
                                break;
                            case "3":
                                t.setRowKey(hk.productId);
                                break;
                            case "4":
                                t.setRowKey(hk.subjectId);
                                break;
                            case "5":
                                t.setRowKey(hk.keyword);
                                break;
                        }
                        ret.add(t);
                    }
                }
            }
        }
        return ret;
    }

    /**
     * Label variant keyed on commCode and commStr instead of typeCode. Each label goes through
     * toLabelTag, and null results are dropped.
     */
    public static ArrayList<ColumnTag> toLabelTags(ServerColumn ts) {
        ArrayList<ColumnTag> tags = new ArrayList<>();
        if (!ValidateUtils.isEmpty(ts)) {
            List<ServerColumn> labelList = ts.labels;
            if (!ValidateUtils.isEmpty(labelList)) {
                for (ServerColumn t : labelList) {
                    ColumnTag ct = toLabelTag(t);
                    if (!ValidateUtils.isEmpty(ct)) {
                        tags.add(ct);
                    }
                }
            }
        }
        return tags;
    }

    /**
     * Returns null unless mainType converts through toCommTag. Subtypes that convert are nested
     * under it. When subTypes is non-empty but none convert, an empty sub list is still attached,
     * unlike toLabelColumnTags, which attaches only non-empty ones.
     */
    public static ColumnTag toLabelTag(ServerColumn t) {
        if (!ValidateUtils.isEmpty(t)) {
            ServerColumn mainType = t.mainType;
            if (!ValidateUtils.isEmpty(mainType)) {
                ColumnTag ct = toCommTag(mainType);
                if (!ValidateUtils.isEmpty(ct)) {
                    List<ServerColumn> subTypeList = t.subTypes;
                    if (!ValidateUtils.isEmpty(subTypeList)) {
                        ArrayList<ColumnTag> subTypeTags = new ArrayList<>();
                        for (ServerColumn st : subTypeList) {
                            ColumnTag act = toCommTag(st);
                            if (!ValidateUtils.isEmpty(act)) {
                                subTypeTags.add(act);
                            }
                        }
                        ct.setSubTypeColumnTagList(subTypeTags);
                    }
                    return ct;
                }
            }
        }
        return null;
    }

    /**
     * Requires both commCode and commStr to be non-empty. commCode becomes both id and type, and
     * commStr becomes the title.
     */
    public static ColumnTag toCommTag(ServerColumn t) {
        if (!ValidateUtils.isEmpty(t)) {
            if (!StringUtils.isEmpty(t.commCode)) {
                if (!StringUtils.isEmpty(t.commStr)) {
                    ColumnTag ct = new ColumnTag();
                    ct.setTitle(t.commStr);
                    ct.setType(t.commCode);
                    ct.setId(t.commCode);
                    return ct;
                }
            }
        }
        return null;
    }

    /**
     * Converts each community post with toCommunityPost, drops posts it rejects, and attaches the
     * same tag instance to each kept post.
     */
    public static ArrayList<Commodity> toCommunityList(ServerCommunity sc, ColumnTag tag) {
        ArrayList<Commodity> ret = new ArrayList<>();
        if (!ValidateUtils.isEmpty(sc)) {
            List<ServerCommunity> data = sc.data;
            if (!ValidateUtils.isEmpty(data)) {
                for (ServerCommunity t : data) {
                    Commodity c = toCommunityPost(t);
                    if (!ValidateUtils.isEmpty(c)) {
                        c.setColumnTag(tag);
                        ret.add(c);
                    }
                }
            }
        }
        return ret;
    }

    /**
     * Maps a community post to a Commodity with displayType 1000. The poster becomes the merchant,
     * the comment text is wrapped in a Comment, and each goods entry becomes a child Commodity in
     * commodityList. Returns null when the input is empty or no goods entry survives filtering.
     */
    public static Commodity toCommunityPost(ServerCommunity t) {
        if (!ValidateUtils.isEmpty(t)) {
            Commodity commodity = new Commodity();

            User user = new User();
            user.setNickName(t.accname);
            user.setAvatarUrl(t.acchead);
            user.setId(t.accid);
            commodity.setMerchant(user);

            Comment comment = new Comment();
            comment.setTitle(t.comment);
            commodity.setComment(comment);

            commodity.setId(t.rowkey); // 先用id保存rowkey
            commodity.setCreateTime(t.pushtime);
            commodity.setTitle(t.content);
            commodity.setForwardNum(t.forwardnum);

            commodity.setDisplayType(1000);

            List<ServerCommunity> tempList = t.goodslist;
            ArrayList<Commodity> commodityList = new ArrayList<>();
            if (!ValidateUtils.isEmpty(tempList)) {
                // Each entry is either a real product (non-blank goodsId) or promotional material
                // (blank goodsId). Real products must also have non-blank none and originalPrice,
                // or they are skipped; promotional entries are kept regardless. Example: goodsId
                // "g1" with none "" is skipped, while goodsId "" with none "" is kept as
                // promotional material.
                for (ServerCommunity tempCity : tempList) {
                    String goodsId = tempCity.goodsId;
                    String none = tempCity.none; // 是否标记售罄
                    String originalPrice = tempCity.originalPrice;
                    Commodity temp = new Commodity();
                    temp.setId(tempCity.goodsId);
                    // 正常数据(id)
                    if (!isBlankText(goodsId)) {
                        // 有id的数据必须带有none和originalPrice, 否则跳过
                        if (isBlankText(none) || isBlankText(originalPrice)) {
                            continue;
                        }
                    }
                    // Promotional entries get an id made of a fixed prefix plus the current time
                    // in milliseconds, overwriting the blank id set above, and displayType 10001.
                    // Two promotional entries built in the same millisecond get the same id. Real
                    // products keep goodsId and get displayType 10002.
                    if (isBlankText(goodsId)) {
                        temp.setId("temp_prefix_id_propaganda_" + System.currentTimeMillis()); // 宣传物料设置临时id
                        temp.setDisplayType(10001);
                    } else {
                        temp.setDisplayType(10002);
                    }
                    temp.setRebatePrice(tempCity.rebatePrice); // 返现价格, 也可以叫到手价
                    temp.setPriceDiscount(tempCity.rebatePrice);
                    temp.setPriceOriginal(tempCity.originalPrice);
                    temp.setTitle(tempCity.goodsTitle);
                    temp.setCoupon(tempCity.couponPrice);
                    temp.setCommission(tempCity.cexpected);
                    temp.setSource(StringUtils.isEqual("1", tempCity.shopType) ? 2 : 1);
                    // Only exactly "0" counts as in stock; any other value, such as "1", marks the
                    // item sold out.
                    temp.setSoldOut(!StringUtils.isEqual("0", tempCity.none)); // 0表示有货

                    // 用none字段作为商品描述
                    temp.setDesc(tempCity.none);

                    // The URL gallery comes from goodsImgList and the picture gallery from
                    // goodsOriImgs. Empty entries and blank urls are skipped, and both galleries
                    // are always set, possibly empty.
                    ArrayList<Pic> urlPicList = new ArrayList<>(); // 放url内容
                    List<ServerCommunity> urlContentList = tempCity.goodsImgList;
                    if (!ValidateUtils.isEmpty(urlContentList)) {
                        for (ServerCommunity sc : urlContentList) {
                            if (!ValidateUtils.isEmpty(sc) && !isBlankText(sc.url)) {
                                Pic pic = new Pic();
                                pic.setPicUrl(sc.url);
                                urlPicList.add(pic);
                            }
                        }
                    }
                    temp.setUrlContentGallery(urlPicList);

                    ArrayList<Pic> picList = new ArrayList<>(); // 图片内容
                    List<ServerCommunity> originalList = tempCity.goodsOriImgs;
                    if (!ValidateUtils.isEmpty(originalList)) {
                        for (ServerCommunity sc : originalList) {
                            if (!ValidateUtils.isEmpty(sc) && !isBlankText(sc.url)) {
                                Pic pic = new Pic();
                                pic.setPicUrl(sc.url);
                                picList.add(pic);
                            }
                        }
                    }
                    temp.setGallery(picList);
                    commodityList.add(temp);
                }
            }
            commodity.setCommodityList(commodityList);

            // When CommunityLoader.findSoleCommodity returns a commodity, its commission is copied
            // onto the post; otherwise the post's commission stays unset.
            Commodity singleCommodity = CommunityLoader.findSoleCommodity(commodityList);
            if (!ValidateUtils.isEmpty(singleCommodity)) {
                commodity.setCommission(singleCommodity.getCommission());
            }
            if (ValidateUtils.isEmpty(commodityList)) { // 无商品时不返回
                return null;
            }

            return commodity;
        }
        return null;
    }

    /**
     * True when the text is empty after StringUtils.trim, so whitespace-only values count as
     * blank.
     */
    private static boolean isBlankText(String text) {
        return StringUtils.isEmpty(StringUtils.trim(text));
    }

    /**
     * Creates one Withdrawals per settled commission, with fixed title and description text and an
     * empty status. Id, amount and earning time come from the server entry. communities and its
     * data must be non-null.
     */
    public static List<Withdrawals> toCommissionList(ServerCommission communities) {
        ArrayList<Withdrawals> communityList = new ArrayList<>();
        for (ServerCommission comm : communities.data) {
            Withdrawals data = new Withdrawals();
            data.setSn(comm.id);
            data.setTitle("收到结算佣金");
            data.setCommission(comm.commission);
            data.setCreateTime(comm.earningTime);
            data.setWithdrawalsStatus("");
            data.setDes("请留意账户金额变化");
            communityList.add(data);
        }
        return communityList;
    }

    /**
     * Creates one Order per server order. Each carries a Commodity with image, title and source,
     * plus the related user and a status. serverOrders and its data must be non-null.
     */
    public static List<Order> toOrderList(ServerOrder serverOrders) {
        ArrayList<Order> orderList = new ArrayList<>();
        for (ServerOrder serverOrder : serverOrders.data) {
            Order order = new Order();
            Commodity commodity = new Commodity();
            commodity.setPicUrl(serverOrder.img);
            commodity.setTitle(serverOrder.itemTitle);
            // Source is 2 only when orderType equals this exact label; any other value gives 1.
            if (TextUtils.equals("天猫", serverOrder.orderType)) {
                commodity.setSource(2);
            } else {
                commodity.setSource(1);
            }
            order.setCreateTime(serverOrder.createTime);
            order.setSn(serverOrder.tradeId);
            order.setTotalPrice(serverOrder.payPrice);
            order.setCommission(serverOrder.commission);
            order.setCommodity(commodity);
            // apMemberType 1 to 4 each get a fixed role title. Any other value keeps the numeric
            // type string but leaves the title unset.
            int type = serverOrder.apMemberType;
            User user = new User();
            user.setId(serverOrder.apAccid);
            Type userType = new Type();
            userType.setType(type + "");
            if (type == 1) {
                userType.setTitle("本人");
            } else if (type == 2) {
                userType.setTitle("代理");
            } else if (type == 3) {
                userType.setTitle("上家");
            } else if (type == 4) {
                userType.setTitle("代理兼上家");
            }

            user.setUserType(userType);
            order.setRelationUser(user);

            // Only tkStatus 3, 12, 13 and 14 set a status; other codes leave the order's status at
            // its default.
            if (serverOrder.tkStatus == 3) { // 已结算
                order.setStatus("SETTLED");
            } else if (serverOrder.tkStatus == 12) {  // 已付款
                order.setStatus("PAID");
            } else if (serverOrder.tkStatus == 13) {
                order.setStatus("EXPIRED");
            } else if (serverOrder.tkStatus == 14) {
                order.setStatus("SUCCESS");
            }

            orderList.add(order);
        }
        return orderList;
    }

    /**
     * Returns an empty list when sms or its data is empty. Otherwise it creates one Msg per entry,
     * tagged with the caller's type and holding an Order that summarizes the related order.
     */
    public static ArrayList<Msg> toMsgList(int type, ServerMessages sms) {
        ArrayList<Msg> msgList = new ArrayList<>();
        if (ValidateUtils.isEmpty(sms)) {
            return msgList;
        }
        if (ValidateUtils.isEmpty(sms.data)) {
            return msgList;
        }
        for (ServerMessages serverMessages : sms.data) {
            Msg msg = new Msg();
            msg.setTitle(serverMessages.title);
            msg.setDesc(serverMessages.content);
            // pushtime becomes text by string concatenation.
            msg.setCreateTime(serverMessages.pushtime + "");
            msg.setMsgType(type);

            Order order = new Order();
            order.setSn(serverMessages.orderid);
            order.setCommission(serverMessages.commission);
            order.setTotalPrice(serverMessages.ordermoney);
            // The order type is trimmed before matching. The two known labels give source 1 and 2;
            // anything else leaves source unset.
            String ordertype = StringUtils.trim(serverMessages.ordertype);
            if (StringUtils.isEqual("淘宝", ordertype)) {
                order.setSource(1);
            } else if (StringUtils.isEqual("天猫", ordertype)) {
                order.setSource(2);
            }
            msg.setOrder(order);
            // Every message gets the same fixed default picture, whatever the entry holds.
            msg.setPicUrl("http://h5.example/appfe/static/img/default-avstor.png");
            msgList.add(msg);
        }
        return msgList;
    }
}
