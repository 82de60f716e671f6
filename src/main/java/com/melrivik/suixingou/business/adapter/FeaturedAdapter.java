/*
 * Multi-type commodity adapter that also drives paging. While binding, it fires the load-more
 * callback when the row a set distance from the end is bound. A single showType value is returned
 * as the view type for every item, and two providers are registered for rendering. The host
 * supplies showType, hasMore, the preload offset and the listener through setters.
 */
package com.melrivik.suixingou.business.adapter;

import android.support.annotation.Nullable;

import com.gx.easttv.core_framework.utils.ObjectUtils;
import com.melrivik.core.callback.FinishCallback;
import com.melrivik.core.common.refresh_load.api.DataAdapter;
import com.melrivik.core.common.widget.base_recyclerview_adapter_helper.BaseViewHolder;
import com.melrivik.core.common.widget.base_recyclerview_adapter_helper.MultipleItemRvAdapter;
import com.melrivik.suixingou.common.bean.Commodity;

import java.util.List;

/**
 * 选品 适配器
 */
public class FeaturedAdapter extends MultipleItemRvAdapter implements DataAdapter<Commodity> {

    /**
     * These are the view type values meant for setShowType; resolveViewType returns whichever one
     * is current, for every item.
     */
    public static final int TYPE_SMALL = 100;
    public static final int TYPE_LARGE = 200;

    /**
     * Marker annotation with no members, placed on setShowType's parameter.
     */
    public @interface AFeaturedAdapterShowType {
    }

    public int showType = TYPE_LARGE;
    private static final int DEFAULT_PRELOAD_OFFSET = 3;
    private int preloadOffset = DEFAULT_PRELOAD_OFFSET;
    private boolean hasMore;
    private FinishCallback loadMoreListener;

    public FeaturedAdapter(@Nullable List data) {
        super(data);
        finishInitialize();
    }

    @Override
    public void setLoadMoreListener(FinishCallback loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    @Override
    protected int getViewType(Object item) {
        return resolveViewType((Commodity) item);
    }

    /**
     * Ignores the commodity: all rows share the current showType. After switching it, every row
     * takes the new type on its next bind, not just newly added ones.
     */
    protected int resolveViewType(Commodity commodity) {
        return showType;
    }

    @Override
    public void registerItemProvider() {
        mProviderDelegate.registerProvider(new FeaturedSquareProvider());
        mProviderDelegate.registerProvider(new FeaturedRectangleProvider());
    }

    /**
     * 展示类型
     *
     * @param showType 展示类型
     */
    public void setShowType(@AFeaturedAdapterShowType int showType) {
        this.showType = showType;
    }

    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        bindCommodity(holder, (Commodity) item);
    }

    protected void bindCommodity(BaseViewHolder holder, Commodity commodity) {
        // 继续自己的绑定逻辑
        super.convert(holder, commodity);

        // Example: with 20 items and the default offset of 3, binding position 17 fires the
        // listener, provided hasMore is true and a listener is set. The check is an exact match,
        // so each rebind of that row fires again while hasMore stays true.
        int position = holder.getLayoutPosition();
        // Negative offsets count as 0 here; the field is also clamped in setPreloadOffset.
        int preloadOffset = Math.max(0, this.preloadOffset);
        // 预加载被激活
        if (!ObjectUtils.isEmpty(getData())
                && getData().size() - preloadOffset == position
                && hasMore && !ObjectUtils.isEmpty(loadMoreListener)) {
            loadMoreListener.onFinish();
        }
    }

    /**
     * While this is false, binding the trigger row does nothing.
     */
    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    /**
     * This is the number of rows before the list's end at which loading starts. With 0, the
     * trigger position equals the list size.
     */
    public void setPreloadOffset(int preloadOffset) {
        this.preloadOffset = Math.max(0, preloadOffset);
    }
}
