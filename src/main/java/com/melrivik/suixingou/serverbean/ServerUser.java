/*
 * Flat user profile with no nested objects. memberlevel, sex, inviterid, agentid and stat are ints
 * that read 0 when not set, and the rest are strings. No serialVersionUID is declared, so Java
 * derives one from the class structure, and adding or removing a field changes it.
 */
package com.melrivik.suixingou.serverbean;

import java.io.Serializable;

public class ServerUser implements Serializable {


    public int memberlevel;//会员等级
    public int sex;//性别
    public String invitecode;//邀请码
    public String nickname;//昵称
    public String relationid;//邀请关系id
    public int inviterid;//邀请人id
    public String figureurl;//头像
    public String msg;//信息
    public int stat;//状态码
    public String specialid;//专属id
    public int agentid;//销售id
    public String mobile;//手机号

    @Override
    public String toString() {
        return "ServerUser{" +
                "memberlevel=" + memberlevel +
                ", sex=" + sex +
                ", invitecode='" + invitecode + '\'' +
                ", nickname='" + nickname + '\'' +
                ", relationid='" + relationid + '\'' +
                ", inviterid=" + inviterid +
                ", figureurl='" + figureurl + '\'' +
                ", msg='" + msg + '\'' +
                ", stat=" + stat +
                ", specialid='" + specialid + '\'' +
                ", agentid=" + agentid +
                ", mobile='" + mobile + '\'' +
                '}';
    }
}
