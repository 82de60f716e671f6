/*
 * Holds one message as plain properties: title, body text, push time, type code, an order and a
 * picture URL. Nothing ties the order to msgType, and either can be set without the other. The
 * order stays null unless setOrder is called, so readers must check it before use.
 */
package com.melrivik.suixingou.common.bean;

/**
 * 消息：标题、内容、时间，佣金消息带订单；msgType 即列表的条目类型
 */
public class Msg {
    private String title;//标题
    private String desc;//内容
    private String createTime;//推送时间
    private int msgType;//消息类型
    private Order order;//佣金消息的订单
    private String picUrl;//图片地址

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    /**
     * Returns the raw int type; no range is enforced here.
     */
    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public Order getOrder() {
        return order;
    }

    public void setOrder(Order order) {
        this.order = order;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }
}
