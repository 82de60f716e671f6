package com.melrivik.suixingou.business.commodity.helper;

import java.util.HashSet;
import java.util.Set;

/**
 * Ids of the commodities viewed in the current run of detail pages, from one opened out of a list
 * through those opened from its guess-you-like list. Opening a detail from a list starts a new
 * run (clear()); guess-you-like leaves out what the run has already shown.
 */
public class CommodityCache {

    private static final CommodityCache INSTANCE = new CommodityCache();

    private final Set<String> viewedIds = new HashSet<>();

    public static CommodityCache getInstance() {
        return INSTANCE;
    }

    public synchronized void add(String id) {
        if (id != null) {
            viewedIds.add(id);
        }
    }

    public synchronized boolean contains(String id) {
        return id != null && viewedIds.contains(id);
    }

    public synchronized void clear() {
        viewedIds.clear();
    }
}
