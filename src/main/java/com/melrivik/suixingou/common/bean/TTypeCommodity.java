/*
 * Declares two shared int constants, COMMUNITY_COMMODITY_PROPAGANDA (10001) and
 * COMMUNITY_COMMODITY (10002).
 */
package com.melrivik.suixingou.common.bean;

public interface TTypeCommodity {
    int COMMUNITY_COMMODITY_PROPAGANDA = 10001;
    int COMMUNITY_COMMODITY = 10002;
}
