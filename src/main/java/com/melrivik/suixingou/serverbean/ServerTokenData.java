/*
 * Base class for the inner data classes of ServerPayAccounts and ServerWithdrawals, giving each an
 * int code and a msg.
 */
package com.melrivik.suixingou.serverbean;

import java.io.Serializable;

public class ServerTokenData implements Serializable {


    public static final long serialVersionUID = -8312376271815657320L;

    public int code;
    public String msg;

}
