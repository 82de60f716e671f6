/*
 * Message center adapter that picks each row's provider by the message's own type value. Two
 * providers are registered: system messages and sales commission. Swipe sliding is enabled only
 * through attachSwipe, using the system message provider.
 */
package com.melrivik.suixingou.business.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;

import com.melrivik.core.common.widget.base_recyclerview_adapter_helper.MultipleItemRvAdapter;
import com.melrivik.suixingou.common.bean.Msg;
import com.melrivik.suixingou.common.itemtouchhelper.SlideSwipeManager;

import java.util.List;

/**
 * 消息中心 适配器
 */
public class MsgAdapter extends MultipleItemRvAdapter {

    /**
     * Providers are kept as fields so attachSwipe can reach the first one, and each receives this
     * adapter. Java runs field initializers after super(data) returns and before finishInitialize,
     * so both fields are non-null by then.
     */
    private SystemMsgProvider primaryProvider = new SystemMsgProvider(this);
    private SalesCommissionProvider secondaryProvider = new SalesCommissionProvider(this);

    public MsgAdapter(@Nullable List data) {
        super(data);
        finishInitialize();
    }

    @Override
    protected int getViewType(Object item) {
        return getMsgViewType((Msg) item);
    }

    protected int getMsgViewType(Msg msg) {
        // The message type value is used as the view type, so it must match a type one of the two
        // providers handles.
        return msg.getMsgType();
    }

    @Override
    public void registerItemProvider() {
        mProviderDelegate.registerProvider(primaryProvider);
        mProviderDelegate.registerProvider(secondaryProvider);
    }

    public void attachSwipe(RecyclerView mRecyclerView) {
        // Passes the adapter's current data list and the system message provider.
        SlideSwipeManager.enableSlide(1, primaryProvider, mRecyclerView, getData());
    }
}
