/*
 * Holds a server answer listing the third-party accounts bound to a user, one ServerUserBean each.
 */
package com.melrivik.suixingou.serverbean;

import java.io.Serializable;
import java.util.List;

/**
 * Third-party accounts bound to a user, one ServerUserBean each.
 */
public class ServerOtherAccount implements Serializable {
    /**
     * A fixed serialVersionUID keeps serialized copies readable as long as the fields stay
     * compatible.
     */
    public static final long serialVersionUID = -4390137717580026613L;

    public int stat;
    public String msg;
    /**
     * Left null when the answer carries no list, so callers must check before iterating.
     */
    public List<ServerUserBean> data;

    public int getStat() {
        return stat;
    }

    public String getMsg() {
        return msg;
    }

    public List<ServerUserBean> getData() {
        return data;
    }
}
