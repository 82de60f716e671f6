/*
 * Holds the credentials from a third-party login: an access token, the user's openid and a payload
 * object of any type. toString prints only the token and openid, so the payload never appears in
 * that text.
 */
package net.jalvavan.easttv.thirdplatform.login.model;

public class BaseToken {

    private String accessToken;
    private String openid;
    private Object payload;

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public Object getPayload() {
        return payload;
    }

    public void setPayload(Object payload) {
        this.payload = payload;
    }

    @Override
    public String toString() {
        return "BaseToken{" +
            "access_token='" + accessToken + '\'' +
            ", openid='" + openid + '\'' +
            '}';
    }
}
