/*
 * Adds a refresh token to the base credentials and builds the whole token from a JSON response.
 */
package net.jalvavan.easttv.thirdplatform.login.model;

import org.json.JSONException;
import org.json.JSONObject;

public class OAuthToken extends BaseToken {

    private String refreshToken;

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    /**
     * getString throws JSONException if openid, access_token or refresh_token is missing, so a
     * partial response fails the whole parse.
     */
    public static OAuthToken parse(JSONObject token) throws JSONException {
        OAuthToken tokenBean = new OAuthToken();
        tokenBean.setOpenid(token.getString("openid"));
        tokenBean.setAccessToken(token.getString("access_token"));
        tokenBean.setRefreshToken(token.getString("refresh_token"));
        return tokenBean;
    }
}
