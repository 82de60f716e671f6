/*
 * Holds only status and info and does not implement Serializable.
 */
package com.melrivik.suixingou.serverbean;

public class ServerTklList {

    public String status;
    public String info;
}
