/*
 * Flat reply holding an int stat next to the string fields code, msg, status, refreshTime and
 * preload, with no toString.
 */
package com.melrivik.suixingou.serverbean;

import java.io.Serializable;

public class ServerCloudCtrl implements Serializable {

    public int stat;
    public String code;
    public String msg;
    public String status;
    public String refreshTime;
    public String preload;
}
