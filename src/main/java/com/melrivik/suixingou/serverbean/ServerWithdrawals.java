/*
 * Withdrawal reply whose data is a non-static inner class that inherits code and msg from
 * ServerTokenData and lists further entries in list; startKey starts as an empty string rather
 * than null, and payType is a string here but an int in ServerPayAccounts.
 */
package com.melrivik.suixingou.serverbean;

import java.io.Serializable;
import java.util.List;

public class ServerWithdrawals  implements  Serializable{


    public static final long serialVersionUID = -2569612398180116604L;

    public int stat;
    public String msg;
    public ServerWithdrawalsData data;

    public class ServerWithdrawalsData  extends ServerTokenData{


        public List<ServerWithdrawalsData> list;
        public String payTypeDesc;

        public String createdAt;

        public String money;

        public String orderId;

        public String payType;
        public String startKey = "";

    }
}
