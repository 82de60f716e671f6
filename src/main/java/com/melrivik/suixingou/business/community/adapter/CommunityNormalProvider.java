/*
 * Concrete community row provider that reuses all binding from CommunityBaseProvider and claims
 * view type 1000, the type CommunityAdapter gives every item.
 */
package com.melrivik.suixingou.business.community.adapter;

import com.melrivik.core.common.base.listener.OnVarargsEventListener;

/***
 * 社区Item
 */
public class CommunityNormalProvider extends CommunityBaseProvider {

    public CommunityNormalProvider(OnVarargsEventListener<Integer> listener) {
        super(listener);
    }

    @Override
    public int viewType() {
        return 1000;
    }

}
