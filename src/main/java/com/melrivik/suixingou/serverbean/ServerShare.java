/*
 * Holds the server answer for sharing: a status, a message and a list of items, each pairing a
 * picture URL with its share text. Both classes are plain Serializable holders with getters.
 */
package com.melrivik.suixingou.serverbean;

import java.io.Serializable;
import java.util.List;

/**
 * Share configuration: one entry per invitation picture with its text.
 */
public class ServerShare implements Serializable {
    public static final long serialVersionUID = -2479166409633117015L;

    public int stat;
    public String msg;
    public List<ServerShareItem> data;

    public int getStat() {
        return stat;
    }

    public String getMsg() {
        return msg;
    }

    public List<ServerShareItem> getData() {
        return data;
    }

    /**
     * One share entry; the picture address and its text come together from the same answer.
     */
    public static class ServerShareItem implements Serializable {
        public static final long serialVersionUID = 7731562946380244806L;

        public String imgUrl;
        public String content;

        public String getImgUrl() {
            return imgUrl;
        }

        public String getContent() {
            return content;
        }
    }
}
