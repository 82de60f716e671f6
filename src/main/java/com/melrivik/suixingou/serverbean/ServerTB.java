/*
 * Flat holder of seven string fields, all printed by toString; special_id and relation_id keep
 * underscores, while ServerUser spells specialid and relationid without them.
 */
package com.melrivik.suixingou.serverbean;

import java.io.Serializable;

public class ServerTB implements Serializable {

    public String status;
    public String info;
    public String describe;
    public String tkl;
    public String convertlink;
    public String special_id;
    public String relation_id;

    @Override
    public String toString() {
        return "ServerTB{" +
                "status='" + status + '\'' +
                ", info='" + info + '\'' +
                ", describe='" + describe + '\'' +
                ", tkl='" + tkl + '\'' +
                ", convertlink='" + convertlink + '\'' +
                ", special_id='" + special_id + '\'' +
                ", relation_id='" + relation_id + '\'' +
                '}';
    }

}
