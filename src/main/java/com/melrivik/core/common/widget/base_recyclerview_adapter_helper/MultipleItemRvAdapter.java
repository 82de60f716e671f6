/*
 * Routes each row to an item provider keyed by view type. getItemViewType asks getViewType for the
 * item, and that type picks the provider whose layout is inflated, whose convert binds the row and
 * whose click handlers run. finishInitialize must be called before any row is created, because
 * every lookup goes through mProviderDelegate.
 */
package com.melrivik.core.common.widget.base_recyclerview_adapter_helper;

import android.support.annotation.Nullable;
import android.view.View;

import com.melrivik.core.common.widget.base_recyclerview_adapter_helper.provider.BaseItemProvider;

import java.util.List;

/**
 * Adapter whose rows come from several providers, chosen by getViewType. Subclasses set their
 * fields and then call finishInitialize, which registers the providers.
 */
@SuppressWarnings("unchecked")
public abstract class MultipleItemRvAdapter<T, V extends BaseViewHolder> extends BaseQuickAdapter<T, V> {

    protected ProviderDelegate mProviderDelegate;

    public MultipleItemRvAdapter(@Nullable List<T> data) {
        super(data);
    }

    public void finishInitialize() {
        mProviderDelegate = new ProviderDelegate();
        registerItemProvider();
    }

    protected abstract int getViewType(T t);

    public abstract void registerItemProvider();

    @Override
    public int getItemViewType(int position) {
        return getViewType(mData.get(position));
    }

    @Override
    protected int getLayoutId(int viewType) {
        return mProviderDelegate.getProvider(viewType).layout();
    }

    @Override
    protected void convert(V helper, T item) {
        BaseItemProvider provider = mProviderDelegate.getProvider(helper.getItemViewType());
        // One provider serves many rows, so its context is set from the row before each bind.
        provider.mContext = helper.itemView.getContext();
        // Passes the layout position, which can differ from the adapter position while updates are
        // pending.
        provider.convert(helper, item, helper.getLayoutPosition());
    }

    /**
     * An item click listener set on the adapter takes the click; otherwise the row's provider does.
     */
    @Override
    protected void onItemClick(V holder, View view, int position) {
        if (getOnItemClickListener() != null) {
            super.onItemClick(holder, view, position);
        } else {
            mProviderDelegate.getProvider(holder.getItemViewType()).onClick(holder, mData.get(position), position);
        }
    }

    @Override
    protected boolean onItemLongClick(V holder, int position) {
        // Long presses always go to the provider; the adapter-level listener handles only plain
        // clicks.
        return mProviderDelegate.getProvider(holder.getItemViewType()).onLongClick(holder, mData.get(position), position);
    }
}
