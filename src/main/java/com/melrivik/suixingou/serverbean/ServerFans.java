/*
 * Fans reply in which stat and msg belong to the outer object and data lists fan entries of the
 * same class; sex is an int and reads 0 when not set.
 */
package com.melrivik.suixingou.serverbean;

import java.io.Serializable;
import java.util.List;

public class ServerFans implements Serializable {
    public static final long serialVersionUID = -6272184674191787521L;

    public int stat;
    public String msg;
    public List<ServerFans> data;
    public String accid;
    public String figureurl;
    public String mobile;
    public String nickname;
    public int sex;
    public String createtime;
}
