/*
 * Turns a user-info JSON object and its access token into a user profile. It keeps two extra
 * avatar URLs beside the fields inherited from BaseUser.
 */
package net.jalvavan.easttv.thirdplatform.login.model;

import org.json.JSONException;
import org.json.JSONObject;

import net.jalvavan.easttv.thirdplatform.util.StringUtils;

public class QqUserInfo extends BaseUser {

    private String figureUrl1;
    private String figureUrl2;

    /**
     * Each field is read with optString, so a missing field becomes an empty string and does not
     * throw.
     */
    public static QqUserInfo parse(String token, JSONObject jsonObject) throws JSONException {
        QqUserInfo info = new QqUserInfo();
        info.setNickname(jsonObject.optString("nickname"));
        info.setToken(token);
        String gender = jsonObject.optString("gender");
        // Gender text becomes a number: 男 gives 1, 女 gives 2, and anything else, including a
        // missing field read as an empty string, gives 0.
        if (StringUtils.isEqual("男", gender)) {
            info.setGender(1);
        } else if (StringUtils.isEqual("女", gender)) {
            info.setGender(2);
        } else {
            info.setGender(0);
        }
        info.setFigureUrlQq1(jsonObject.optString("figureurl_qq_1"));
        info.setFigureUrlQq2(jsonObject.optString("figureurl_qq_2"));
        info.setFigureUrl1(jsonObject.optString("figureurl_1"));
        info.setFigureUrl2(jsonObject.optString("figureurl_2"));
        return info;
    }

    public String getFigureUrl1() {
        return figureUrl1;
    }

    public void setFigureUrl1(String figureUrl1) {
        this.figureUrl1 = figureUrl1;
    }

    public String getFigureUrl2() {
        return figureUrl2;
    }

    public void setFigureUrl2(String figureUrl2) {
        this.figureUrl2 = figureUrl2;
    }
}
