/*
 * Feeds commodity rows to a multi-type RecyclerView adapter and fires a load-more callback as the
 * list nears its end. Every entity maps to view type 1000, which is served by the one registered
 * CommunityNormalProvider, so convert hands binding to that provider through super.convert. Row
 * taps reach the caller through the listener given to the provider, tagged with the TYPE_
 * constants below. Load-more depends on two fields, an enabled flag set by the host and a
 * threshold counted back from the end of the data.
 */
package com.melrivik.suixingou.business.community.adapter;

import android.support.annotation.Nullable;

import com.gx.easttv.core_framework.utils.ObjectUtils;
import com.melrivik.core.callback.FinishCallback;
import com.melrivik.core.common.base.listener.OnVarargsEventListener;
import com.melrivik.core.common.refresh_load.api.DataAdapter;
import com.melrivik.core.common.widget.base_recyclerview_adapter_helper.BaseViewHolder;
import com.melrivik.core.common.widget.base_recyclerview_adapter_helper.MultipleItemRvAdapter;
import com.melrivik.suixingou.common.bean.Commodity;

import java.util.List;

/**
 * desc   : 社区--Adapter
 */
public class CommunityAdapter extends MultipleItemRvAdapter<Commodity, BaseViewHolder> implements DataAdapter<Commodity> {

    /**
     * 分享
     */
    public static final int TYPE_SHARE = 10001;

    /**
     * 商品卡片点击
     */
    public static final int TYPE_COMMODITY = 1002;

    /**
     * 标题长按
     */
    public static final int TYPE_TITLE_LONG_PRESS = 1003;

    /**
     * 复制评论到剪切板
     */
    public static final int TYPE_COPY_COMMENT = 1004;

    /**
     * 进入图库
     */
    public static final int TYPE_PIC_GALLERY = 1005;

    private static final int SPAN_COUNT = 3;

    /**
     * 是否还有更多
     */
    private boolean loadMoreEnabled;
    /**
     * 滑动到倒数第{loadMoreThreshold}个的时候触发加载更多
     */
    private int loadMoreThreshold = 3;

    private OnVarargsEventListener<Integer> itemClickListener;

    public CommunityAdapter(@Nullable List<Commodity> data, OnVarargsEventListener<Integer> listener) {
        super(data);
        itemClickListener = listener;
        // The listener is stored before finishInitialize() runs, so a provider registration made
        // during that call gets the listener rather than null.
        finishInitialize();
    }


    @Override
    public void setLoadMoreListener(FinishCallback listener) {
        loadMoreListener = listener;
    }


    @Override
    protected int getViewType(Commodity entity) {
        return commodityViewType(entity);
    }

    /**
     * Returns 1000 for every item, which must equal the viewType() of a registered provider, here
     * CommunityNormalProvider.
     */
    protected int commodityViewType(Commodity item) {
        return 1000;
    }

    @Override
    public void registerItemProvider() {
        mProviderDelegate.registerProvider(new CommunityNormalProvider(itemClickListener));
    }

    @Override
    protected void convert(BaseViewHolder helper, Commodity commodity) {
        convertCommodity(helper, commodity);
    }

    protected void convertCommodity(BaseViewHolder helper, Commodity commodity) {
        super.convert(helper, commodity);
        int position = helper.getLayoutPosition();
        int threshold = Math.max(0, loadMoreThreshold);
        // Fires only on exact equality: with 20 items and threshold 3 the callback runs when
        // position 17 is bound, and again each time that row is rebound while loading stays
        // enabled.
        if (!ObjectUtils.isEmpty(getData()) && position == getData().size() - threshold && loadMoreEnabled) {
            if (!ObjectUtils.isEmpty(loadMoreListener)) loadMoreListener.onFinish();
        }
    }

    /**
     * 是否可加载更多
     */
    public void setLoadMoreEnabled(boolean enabled) {
        this.loadMoreEnabled = enabled;
    }

    /**
     * 设置加载更多的触发线
     */
    public void setLoadMoreThreshold(int position) {
        this.loadMoreThreshold = Math.max(0, position);
    }

    private FinishCallback loadMoreListener;
}
