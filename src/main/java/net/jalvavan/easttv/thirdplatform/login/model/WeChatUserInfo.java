/*
 * WeChat profile that adds the unionid to the shared fields. parse fills every field from the user
 * info JSON using opt reads, so missing keys never throw.
 */
package net.jalvavan.easttv.thirdplatform.login.model;

import org.json.JSONObject;

/**
 * 【第三方平台】微信用户信息 <br/>
 */
public class WeChatUserInfo extends ThirdUserInfo {
    private String unionId;

    /**
     * From the user info answer: nickname, sex (1 male, 2 female, else 0), headimgurl, openid,
     * unionid.
     */
    public static WeChatUserInfo parse(JSONObject jsonObject) {
        WeChatUserInfo info = new WeChatUserInfo();
        // optString never returns null; a missing key gives an empty string.
        info.setNickName(jsonObject.optString("nickname"));
        int sex = jsonObject.optInt("sex");
        // Any other value becomes 0, including a missing key (optInt gives 0) or, for example, 3.
        info.setSex(sex == 1 || sex == 2 ? sex : 0);
        info.setAvatarUrl(jsonObject.optString("headimgurl"));
        info.setOpenid(jsonObject.optString("openid"));
        info.setUnionId(jsonObject.optString("unionid"));
        return info;
    }

    public String getUnionId() {
        return unionId;
    }

    public void setUnionId(String unionId) {
        this.unionId = unionId;
    }
}
