/*
 * Pay-account reply whose data is a non-static inner class, so each instance needs an enclosing
 * ServerPayAccounts; it inherits code and msg from ServerTokenData and nests further entries in
 * list.
 */
package com.melrivik.suixingou.serverbean;

import java.io.Serializable;
import java.util.List;

public class ServerPayAccounts implements Serializable{


    public static final long serialVersionUID = -8819129741892094269L;

    public int stat;
    public String msg;
    public ServerPayAccountsData data;

    public class ServerPayAccountsData  extends ServerTokenData{
        public int payType;

        public String payId;

        public String payAccount;

        public String payName;

        public List<ServerPayAccountsData> list;
    }


}
