/*
 * Each public field is a String named exactly as its JSON key, so renaming one breaks the match.
 */
package com.cyralin.components.push.business.serverbean;

/**
 * 服务器下发的透传消息内容(JSON字段名).
 */
public class ServerNotification {
    public String push_type;
    public String url;
    public String title;
    public String content;
    public String ispush;
    public String pushts;
    public String pushlabel;
}
