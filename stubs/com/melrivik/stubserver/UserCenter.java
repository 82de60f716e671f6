/*
 * Part of the stand-in for the app's own backend (see StubServer), which can't be had here.
 */
package com.melrivik.stubserver;

import static com.melrivik.stubserver.StubServer.fail;
import static com.melrivik.stubserver.StubServer.map;
import static com.melrivik.stubserver.StubServer.ok;
import static com.melrivik.stubserver.StubServer.page;

import com.melrivik.stubserver.StubServer.Page;
import com.melrivik.stubserver.StubServer.Req;
import com.melrivik.stubserver.StubServer.Route;

import java.math.BigDecimal;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's user center (ucenter_my/...) and the account side of its pay service (sxg-pay/alipay/...):
 * accounts, verification codes (sent to the log instead of by SMS), login tokens, invitees, income, the bound
 * payout account and withdrawals. No outside sign-in or payment service is reached: a payout account is bound as the
 * app sends it.
 */
class UserCenter {

    private static final String USER = "ucenter_my/myuser/";
    private static final String PAY = "sxg-pay/alipay/";

    private final Shop shop;
    private final String base;
    private final Map<String, String> codes = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    UserCenter(Shop shop, String base) {
        this.shop = shop;
        this.base = base;
    }

    void addRoutes(Map<String, Route> routes) {
        routes.put(USER + "verificationCode", this::sendCode);
        routes.put(USER + "inspectverificationCode", req -> codes.containsKey(req.get("mobile"))
                && codes.get(req.get("mobile")).equals(req.get("verificationCode"))
                ? ok() : fail(1, "验证码错误"));
        routes.put(USER + "mobilenopasswdlogin", this::loginByCode);
        routes.put(USER + "mobilepasswdlogin", this::loginByPassword);
        routes.put(USER + "mobileregister", req -> register(req, false));
        routes.put(USER + "otherregister", req -> register(req, true));
        routes.put(USER + "otherlogin", this::loginThirdParty);
        routes.put(USER + "getuserinviterinfo", this::inviter);
        routes.put(USER + "getmobileaccid", req -> {
            Shop.User u = byMobile(req.get("mobile"));
            return map("stat", 0, "msg", "", "accid", u == null ? "0" : u.accid);
        });
        routes.put(USER + "setuserpasswd", this::setPassword);
        routes.put(USER + "exit", auth((u, req) -> {
            u.token = null;
            return ok();
        }));
        routes.put(USER + "otherbinding", auth(this::bindThirdParty));
        routes.put(USER + "getuserotheraccount", auth((u, req) -> map("stat", 0, "msg", "", "data", u.others)));
        routes.put(USER + "otherunbinding", auth(this::unbindThirdParty));
        routes.put(USER + "setusernickname", auth(this::setNickname));
        routes.put(USER + "setuserfigureurl", auth(this::setAvatar));
        routes.put(USER + "setusermobile", auth(this::setMobile));
        routes.put(USER + "getuserbaseinfo", auth(this::baseInfo));
        routes.put(USER + "getuserinviteecnt", auth((u, req) -> map("stat", 0, "msg", "", "inviteecnt",
                invitees(u).size())));
        routes.put(USER + "getuserinviteelist", auth(this::inviteeList));
        routes.put(USER + "getuserincomelist", auth(this::income));
        routes.put(USER + "getusercommissionlist", auth(this::commissions));
        routes.put(USER + "getuserorderlist", auth((u, req) -> map("stat", 0, "msg", "",
                "data", page(u.orders, req, "pagenum", "pagesize").items)));
        routes.put("ucenter_my/publisher/getToken", auth(this::relation));
        routes.put(PAY + "paysdkSign", auth((u, req) -> map("stat", 0, "msg", "", "data",
                map("signStr", "uid=" + u.accid + "&nonce=" + Long.toHexString(random.nextLong())))));
        routes.put(PAY + "sdkbindpay", auth(this::bindPayAccount));
        routes.put(PAY + "queryPayAccounts", auth((u, req) -> map("stat", 0, "msg", "", "data",
                map("code", 0, "msg", "", "list", u.payAccounts))));
        routes.put(PAY + "gateway", auth(this::withdraw));
        routes.put(PAY + "gatewayHistory", auth(this::withdrawals));
    }

    interface UserRoute {
        Object answer(Shop.User user, Req req);
    }

    /**
     * The user whose login token the request carries (header token), if its accid or uid, when given, is that
     * user's; else null.
     */
    Shop.User signedIn(Req req) {
        String token = req.header("token");
        String id = req.get("accid").isEmpty() ? req.get("uid") : req.get("accid");
        for (Shop.User u : shop.users) {
            if (!token.isEmpty() && token.equals(u.token)) {
                return id.isEmpty() || id.equals(u.accid) ? u : null;
            }
        }
        return null;
    }

    /** What the app takes for an expired login (stat -11): it signs the user out. */
    static Map<String, Object> authFailed() {
        Map<String, Object> answer = fail(-11, "登录已失效, 请重新登录");
        answer.put("status", "-11");
        return answer;
    }

    /** A route for signed-in users only. */
    private Route auth(final UserRoute route) {
        return req -> {
            Shop.User u = signedIn(req);
            return u == null ? authFailed() : route.answer(u, req);
        };
    }

    private Shop.User byMobile(String mobile) {
        for (Shop.User u : shop.users) {
            if (u.mobile.equals(mobile)) {
                return u;
            }
        }
        return null;
    }

    private Object sendCode(Req req) {
        String mobile = req.get("mobile");
        if (!mobile.matches("1\\d{10}")) {
            return fail(1, "手机号格式错误");
        }
        String code = String.format("%04d", random.nextInt(10000)); // the app's code box takes 4 figures
        codes.put(mobile, code);
        StubServer.LOG.info("SMS to " + mobile + ": verification code " + code);
        return ok();
    }

    /** Checks the code last sent to the mobile and uses it up. */
    private boolean takeCode(String mobile, String code) {
        if (!code.isEmpty() && code.equals(codes.get(mobile))) {
            codes.remove(mobile);
            return true;
        }
        return false;
    }

    /** Starts a session: a new token, which later user calls must carry. */
    private Object login(Shop.User u) {
        u.token = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
        Map<String, Object> answer = ok();
        answer.putAll(map("accid", u.accid, "token", u.token, "nickname", u.nickname, "figureurl", u.figureurl,
                "sex", u.sex, "mobile", u.mobile));
        return answer;
    }

    private Object loginByCode(Req req) {
        Shop.User u = byMobile(req.get("mobile"));
        if (u == null) {
            return fail(2, "该手机号未注册");
        }
        return takeCode(u.mobile, req.get("verificationCode")) ? login(u) : fail(1, "验证码错误");
    }

    /** The password is compared as the app sends it (already transformed on the phone). */
    private Object loginByPassword(Req req) {
        Shop.User u = byMobile(req.get("mobile"));
        if (u == null || u.passwd.isEmpty() || !u.passwd.equals(req.get("passwd"))) {
            return fail(1, "手机号或密码错误");
        }
        return login(u);
    }

    private Object register(Req req, boolean thirdParty) {
        String mobile = req.get("mobile");
        if (byMobile(mobile) != null) {
            return fail(2, "该手机号已注册");
        }
        if (!takeCode(mobile, req.get("verificationCode"))) {
            return fail(1, "验证码错误");
        }
        Shop.User inviter = inviter(req.get("invitecode"), req.get("invitemobile"));
        Shop.User u = new Shop.User();
        int max = 10000;
        for (Shop.User other : shop.users) {
            max = Math.max(max, Integer.parseInt(other.accid));
        }
        u.accid = String.valueOf(max + 1);
        u.mobile = mobile;
        u.passwd = req.get("passwd");
        u.memberlevel = req.intOf("memberlevel", 1);
        u.invitecode = "SX" + u.accid; // the app takes 7-character invite codes
        u.inviterid = inviter == null ? "" : inviter.accid;
        u.createtime = now();
        u.nickname = "用户" + mobile.substring(Math.max(mobile.length() - 4, 0));
        u.figureurl = base + "img/head-" + u.accid + ".png";
        if (thirdParty) {
            u.nickname = req.get("nickname").isEmpty() ? u.nickname : req.get("nickname");
            u.figureurl = req.get("figureurl").isEmpty() ? u.figureurl : req.get("figureurl");
            u.sex = req.intOf("sex", 0);
            u.others.add(link(req, req.get("unionid")));
        }
        shop.users.add(u);
        StubServer.LOG.info("registered " + u.accid + " " + mobile);
        return login(u);
    }

    private Shop.User inviter(String inviteCode, String inviteMobile) {
        for (Shop.User u : shop.users) {
            if (!inviteCode.isEmpty() ? inviteCode.equalsIgnoreCase(u.invitecode) : u.mobile.equals(inviteMobile)) {
                return u;
            }
        }
        return null;
    }

    private Object inviter(Req req) {
        Shop.User u = "2".equals(req.get("gettype")) ? inviter("", req.get("invitemobile"))
                : inviter(req.get("invitecode"), "");
        if (u == null || (req.get("invitecode").isEmpty() && req.get("invitemobile").isEmpty())) {
            return fail(1, "邀请人不存在");
        }
        Map<String, Object> answer = ok();
        answer.putAll(map("accid", u.accid, "nickname", u.nickname, "figureurl", u.figureurl, "sex", u.sex));
        return answer;
    }

    /** A third-party account as the app sends it; its sex comes under "sex" or a blank name. */
    private static Map<String, Object> link(Req req, String unionId) {
        String sex = req.get("sex").isEmpty() ? req.get("") : req.get("sex");
        return map("othertype", req.intOf("othertype", 0), "openid", req.get("openid"), "unionId", unionId,
                "nickname", req.get("nickname"), "figureurl", req.get("figureurl"),
                "sex", sex.matches("\\d+") ? Integer.parseInt(sex) : 0, "mobile", "");
    }

    /** stat 1 (not registered) makes the app go on to registration. */
    private Object loginThirdParty(Req req) {
        for (Shop.User u : shop.users) {
            for (Map<String, Object> other : u.others) {
                if (!req.get("openid").isEmpty() && req.get("openid").equals(other.get("openid"))) {
                    return login(u);
                }
            }
        }
        return fail(1, "未注册");
    }

    private Object bindThirdParty(Shop.User u, Req req) {
        removeLinks(u, req.get("openid"));
        u.others.add(link(req, req.get("unionId")));
        Map<String, Object> answer = ok();
        answer.putAll(map("accid", u.accid, "nickname", u.nickname, "figureurl", u.figureurl, "sex", u.sex));
        return answer;
    }

    private Object unbindThirdParty(Shop.User u, Req req) {
        return removeLinks(u, req.get("openid")) ? ok() : fail(1, "未绑定该账号");
    }

    private static boolean removeLinks(Shop.User u, String openid) {
        boolean removed = false;
        for (Iterator<Map<String, Object>> it = u.others.iterator(); it.hasNext(); ) {
            if (openid.equals(it.next().get("openid"))) {
                it.remove();
                removed = true;
            }
        }
        return removed;
    }

    /** Sets the password of the mobile whose verification code comes with it. */
    private Object setPassword(Req req) {
        Shop.User u = byMobile(req.get("mobile"));
        if (u == null) {
            return fail(2, "该手机号未注册");
        }
        if (req.get("newpasswd").isEmpty()) {
            return fail(3, "密码不能为空");
        }
        if (!takeCode(u.mobile, req.get("verificationCode"))) {
            return fail(1, "验证码错误");
        }
        u.passwd = req.get("newpasswd");
        return ok();
    }

    private Object setNickname(Shop.User u, Req req) {
        if (req.get("nickname").isEmpty()) {
            return fail(1, "昵称不能为空");
        }
        u.nickname = req.get("nickname");
        return ok();
    }

    private Object setAvatar(Shop.User u, Req req) {
        u.figureurl = req.get("figureurl");
        return ok();
    }

    /** Moves the account to a new mobile, proven by the code sent to that mobile. */
    private Object setMobile(Shop.User u, Req req) {
        String mobile = req.get("newmobile");
        if (byMobile(mobile) != null) {
            return fail(2, "该手机号已注册");
        }
        if (!takeCode(mobile, req.get("verificationCode"))) {
            return fail(1, "验证码错误");
        }
        u.mobile = mobile;
        return ok();
    }

    private Object baseInfo(Shop.User u, Req req) {
        Map<String, Object> answer = ok();
        answer.putAll(map("memberlevel", u.memberlevel, "sex", u.sex, "invitecode", u.invitecode,
                "nickname", u.nickname, "relationid", u.relationid,
                "inviterid", u.inviterid.isEmpty() ? 0 : Integer.parseInt(u.inviterid),
                "figureurl", u.figureurl, "specialid", u.specialid, "agentid", 0, "mobile", u.mobile));
        return answer;
    }

    private List<Shop.User> invitees(Shop.User u) {
        List<Shop.User> list = new ArrayList<>();
        for (Shop.User other : shop.users) {
            if (u.accid.equals(other.inviterid)) {
                list.add(other);
            }
        }
        return list;
    }

    private Object inviteeList(Shop.User u, Req req) {
        List<Object> data = new ArrayList<>();
        for (Shop.User f : page(invitees(u), req, "page", "pagesize").items) {
            data.add(map("accid", f.accid, "figureurl", f.figureurl, "mobile", f.mobile, "nickname", f.nickname,
                    "sex", f.sex, "createtime", f.createtime));
        }
        return map("stat", 0, "msg", "", "data", data);
    }

    private Object income(Shop.User u, Req req) {
        Map<String, Object> answer = ok();
        answer.put("balance", u.balance);
        String[] keys = {"incomeSettleTotal", "incomeSettleLastmon", "incomeEstimateLastmon", "incomeEstimateThismon",
                "incomeEstimateToday", "incomeEstimateYesterday", "orderCntToday", "orderCntYesterday"};
        for (String key : keys) {
            String v = u.income == null ? null : u.income.get(key);
            answer.put(key, v == null ? "0" : v);
        }
        return answer;
    }

    private Object commissions(Shop.User u, Req req) {
        return map("stat", 0, "msg", "", "data", page(u.commissions, req, "pagenum", "pagesize").items);
    }

    /** Gives the signed-in user a relation id and special id (the code from the outside sign-in is not checked). */
    private Object relation(Shop.User u, Req req) {
        if (u.relationid.isEmpty()) {
            u.relationid = "r" + u.accid;
            u.specialid = "s" + u.accid;
        }
        return map("status", "0", "info", "", "special_id", u.specialid, "relation_id", u.relationid);
    }

    /** Binds the payout account the app sends under code, replacing the one bound before. */
    private Object bindPayAccount(Shop.User u, Req req) {
        String account = req.get("code");
        if (account.isEmpty()) {
            return map("stat", 0, "msg", "", "data", map("code", -1, "msg", "没有可绑定的账号"));
        }
        u.payAccounts.clear();
        u.payAccounts.add(map("payType", 1, "payId", "p" + u.accid, "payAccount", account, "payName", account));
        return map("stat", 0, "msg", "", "data", map("code", 0, "msg", ""));
    }

    /** Pays out to the bound account: lowers the balance, never below zero, and records the withdrawal. */
    private Object withdraw(Shop.User u, Req req) {
        BigDecimal money;
        try {
            money = new BigDecimal(req.get("money"));
        } catch (NumberFormatException e) {
            money = BigDecimal.ZERO;
        }
        BigDecimal balance = new BigDecimal(u.balance);
        String refusal = money.signum() <= 0 ? "提现金额无效"
                : u.payAccounts.isEmpty() ? "请先绑定支付宝账号"
                : money.compareTo(balance) > 0 ? "余额不足" : null;
        if (refusal != null) {
            return map("stat", 0, "msg", "", "data", map("code", -1, "msg", refusal));
        }
        u.balance = balance.subtract(money).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
        u.withdrawals.add(0, map("money", money.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString(),
                "createdAt", now(), "payTypeDesc", "支付宝", "orderId", "w" + u.accid + "-" + (u.withdrawals.size() + 1),
                "payType", "1"));
        StubServer.LOG.info("withdrawal " + u.accid + " " + money + ", balance " + u.balance);
        return map("stat", 0, "msg", "", "data", map("code", 0, "msg", ""));
    }

    private Object withdrawals(Shop.User u, Req req) {
        Page<Map<String, Object>> page = page(u.withdrawals, req, null, "pageSize", "startKey");
        return map("stat", 0, "msg", "", "data", map("code", 0, "msg", "", "startKey", page.next,
                "list", page.items));
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
