/*
 * QQ profile base that stores its token and two figure URLs. setNickname and setGender forward to
 * the ThirdUserInfo setters. getAvatarUrl picks the first non-empty value from figureUrlQq2,
 * figureUrlQq1 and then the inherited avatarUrl.
 */
package net.jalvavan.easttv.thirdplatform.login.model;

/**
 * 【第三方平台】QQ用户信息的基础字段 <br/>
 * The avatar is the larger QQ figure when there is one.
 */
public class BaseUser extends ThirdUserInfo {
    private String token;
    private String figureUrlQq1;
    private String figureUrlQq2;

    public void setNickname(String nickname) {
        setNickName(nickname);
    }

    public void setGender(int gender) {
        setSex(gender);
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setFigureUrlQq1(String figureUrlQq1) {
        this.figureUrlQq1 = figureUrlQq1;
    }

    public void setFigureUrlQq2(String figureUrlQq2) {
        this.figureUrlQq2 = figureUrlQq2;
    }

    @Override
    public String getAvatarUrl() {
        // An empty string counts as missing. With figureUrlQq2 "" and figureUrlQq1 set,
        // figureUrlQq1 is returned.
        if (figureUrlQq2 != null && figureUrlQq2.length() > 0) {
            return figureUrlQq2;
        }
        if (figureUrlQq1 != null && figureUrlQq1.length() > 0) {
            return figureUrlQq1;
        }
        return super.getAvatarUrl();
    }
}
