/*
 * Stand-in for the push SDK's notification message (com.igexin.sdk), which no registry here serves.
 * The app reads none of its members.
 */
package com.igexin.sdk.message;

import java.io.Serializable;

public class GTNotificationMessage implements Serializable {
}
