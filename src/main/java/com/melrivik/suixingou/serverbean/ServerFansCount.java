/*
 * Reply holding an int inviteecnt with stat and msg.
 */
package com.melrivik.suixingou.serverbean;

import java.io.Serializable;

public class ServerFansCount implements Serializable {
    public static final long serialVersionUID = 834620891022917210L;

    public int stat;
    public int inviteecnt;
    public String msg;
}
