/*
 * Commission reply in which stat and msg describe the call and data lists entries of the same
 * class; id, earningTime and commission are strings.
 */
package com.melrivik.suixingou.serverbean;

import java.io.Serializable;
import java.util.List;

public class ServerCommission implements Serializable {
    public static final long serialVersionUID = -220643076924644333L;

    public String id;
    public String earningTime;
    public String commission;
    public String msg;
    public int stat;
    public List<ServerCommission> data;
}
