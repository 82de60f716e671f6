/*
 * Stand-in for the shop trade SDK's sign-in session (com.ali.auth), which no registry here serves.
 * The stand-in sign-in never creates one.
 */
package com.ali.auth.third.core.model;

public class Session {
    public String userid;
    public String nick;
    public String avatarUrl;
    public String openId;
    public String openSid;
    public String topAccessToken;
    public String topAuthCode;
    public String topExpireTime;
}
