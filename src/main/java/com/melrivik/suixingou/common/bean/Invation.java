/*
 * Holds an invitation image URL and its share text as two plain strings, with getters and setters
 * that do no checking.
 */
package com.melrivik.suixingou.common.bean;

/**
 * 邀请图片与分享文案
 */
public class Invation {
    private String url;//图片地址
    private String content;//分享文案

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
