/*
 * Shows one channel's commodity list inside a pull-to-refresh layout, with a coupon switch and a
 * sort and filter bar, and forwards loading work to CommodityTabPresenter. The view holds shared
 * state and exposes it through getters: commodityList, which backs the adapter, the coupon switch
 * state, the current sortType and the statistics log. Filter and switch changes update that state
 * and then call requestRefresh. initView must run before initData and initListener, since both use
 * the views it looks up. Most public methods are thin wrappers that forward to the presenter and
 * do nothing when it is null.
 */
package com.melrivik.suixingou.business.home.ui;

import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;

import com.gx.easttv.core.common.infrastructure.bijection.base.RequiresPresenter;
import com.gx.easttv.core_framework.log.AppLog;
import com.melrivik.core.common.loadhintimpl.config.LoadHintConfig;
import com.melrivik.core.common.util.ValidateUtils;
import com.melrivik.core.common.widget.base_recyclerview_adapter_helper.BaseQuickAdapter;
import com.melrivik.core.common.widget.base_recyclerview_adapter_helper.decoration.SpacesItemDecoration;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.util.SmartUtil;
import com.melrivik.suixingou.R;
import com.melrivik.suixingou.business.adapter.FeaturedAdapter;
import com.melrivik.suixingou.business.home.presenter.CommodityTabPresenter;
import com.melrivik.suixingou.common.bean.ColumnTag;
import com.melrivik.suixingou.common.bean.Commodity;
import com.melrivik.suixingou.common.bean.StatisticsLogCommodity;
import com.melrivik.suixingou.common.bean.Type;
import com.melrivik.suixingou.common.net.SortTypes;
import com.melrivik.suixingou.common.refresh_load.wrapper.ui._view.BusinessFrameLayoutWrapper;
import com.melrivik.suixingou.common.widget.CommonFilterView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * ================================================================================
 * <p/>
 * 描述：商品Tab内容视图
 * <p/>
 * ================================================================================
 */
@RequiresPresenter(CommodityTabPresenter.class)
public class CommodityTabFilterView extends BusinessFrameLayoutWrapper<CommodityTabPresenter> {

    private SmartRefreshLayout refreshLayout;                                       /* 刷新组件 */
    private RecyclerView contentList;                                               /* 内容列表 */
    private Switch couponSwitch;                                                    /* 优惠券开关 */
    private CommonFilterView recommendFilter;                                       /* 综合推荐过滤 */
    private FeaturedAdapter adapter;                                                /* 适配器 */
    private boolean couponChecked = false;                                          /* 优惠券是否开启 */
    private View couponLayout;                                                      /* 优惠券布局 */
    /**
     * The adapter and the click handler share this one list, so a click position indexes the same
     * data the adapter shows.
     */
    private CopyOnWriteArrayList<Commodity> commodityList;                          /* 内容列表 */
    /**
     * Filled only by setCompositeSortList, which appends without clearing.
     */
    private ArrayList<Type> compositeSortTypes;                                     /* 综合(排序)数据 */
    private SpacesItemDecoration spacesDecoration;                                  /* 间距 */
    /**
     * Null until setCompositeSortList or a filter callback assigns it.
     */
    private Type sortType;                                                          /* 排序类型 */
    private boolean couponShow = false;                                             /* 优惠券是否显示 */

    private StatisticsLogCommodity statisticsLog;                                   /* 统计日志 */

    public CommodityTabFilterView(Context context) {
        super(context);
    }

    public CommodityTabFilterView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CommodityTabFilterView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public CommodityTabFilterView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void initView() {
        layoutInflater.inflate(R.layout.view_commodity_tab_filter, this);

        refreshLayout = findView(this, R.id.srl);
        contentList = findView(this, R.id.rv_content);
        couponLayout = findView(this, R.id.rl_coupon);
        couponSwitch = findView(this, R.id.switch_coupon);
        recommendFilter = findView(this, R.id.cfv_recommend);
    }

    @Override
    protected void initData() {
        // Reads the switch's starting state, so isCouponChecked matches the UI before the user
        // touches it; this needs couponSwitch from initView.
        couponChecked = couponSwitch.isChecked();

        commodityList = new CopyOnWriteArrayList<>();
        compositeSortTypes = new ArrayList<>();

        // Both spacings are 6dp converted to pixels.
        spacesDecoration = new SpacesItemDecoration(
                SmartUtil.dp2px(6f),
                SmartUtil.dp2px(6f));
        // The adapter is built on commodityList itself, so this view and the adapter hold the same
        // list.
        adapter = new FeaturedAdapter(commodityList);
        contentList.setLayoutManager(new LinearLayoutManager(context));
        contentList.addItemDecoration(spacesDecoration);
        contentList.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        // 列表点击
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position comes from the adapter, whose data is commodityList.
                getPresenter().onCommodityClick(commodityList.get(position));
            }
        });

        // 优惠券开关
        couponSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The new state is stored before the refresh is requested, so isCouponChecked
                // already returns it when the refresh runs.
                couponChecked = isChecked;
                getPresenter().requestRefresh();
            }
        });

        // 过滤模块
        recommendFilter.setOnCommonFilterListener(new CommonFilterView.OnFilterChangeListener<Type>() {
            @Override
            public void onTypeSelected(int position, Type bean, int type) {
                sortType = bean;
                getPresenter().requestRefresh();
            }

            @Override
            public void onCouponLevelChanged(int level) {
                // Level 1 sorts by coupon price ascending; any other level sorts descending.
                sortType = level == 1 ? SortTypes.sortByCouponPriceAsc() : SortTypes.sortByCouponPriceDesc();
                getPresenter().requestRefresh();
            }

            @Override
            public void onSoldCountLevelChanged(int level) {
                // Here level 1 maps to sales volume descending and any other level to ascending,
                // the reverse of the coupon mapping.
                sortType = level == 1 ? SortTypes.sortByVolumeDesc() : SortTypes.sortByVolumeAsc();
                getPresenter().requestRefresh();
            }

            @Override
            public void onPreviewModeChanged(boolean isPreview) {
                // The decoration is reset before the layout manager changes, and the adapter is
                // set again so items are laid out by the new manager. Show type 100 pairs with the
                // two-column grid and 200 with the single-column list.
                spacesDecoration.reset();
                if (isPreview) {
                    contentList.setLayoutManager(new GridLayoutManager(context, 2));
                    adapter.setShowType(100);
                    contentList.setAdapter(adapter);
                } else {
                    contentList.setLayoutManager(new LinearLayoutManager(context));
                    adapter.setShowType(200);
                    contentList.setAdapter(adapter);
                }
            }
        });
    }

    /**
     * 设置当前列表标签
     */
    public void setTabColumnTag(ColumnTag columnTag) {
        // The tag is set before bindWithIndex so that the load being set up has it.
        getPresenter().setColumnTag(columnTag);
        // Binds the refresh layout and adapter to the presenter at its current page index; the
        // third argument is passed as null.
        getPresenter().bindWithIndex(refreshLayout, adapter, null, getPresenter().getPageIndex());
    }

    /**
     * 优惠券是否开启
     */
    public boolean isCouponChecked() {
        return couponChecked;
    }

    /**
     * 展现过滤栏
     */
    public void refreshVisibility() {
        // With an empty list the coupon layout is GONE while the switch and filter are INVISIBLE,
        // so those two keep their space while hidden. With items, the coupon layout also needs
        // couponShow to be visible.
        couponLayout.setVisibility(!ValidateUtils.isEmpty(commodityList) && couponShow ? VISIBLE : GONE);
        couponSwitch.setVisibility(ValidateUtils.isEmpty(commodityList) ? INVISIBLE : VISIBLE);
        recommendFilter.setVisibility(!ValidateUtils.isEmpty(commodityList) ? VISIBLE : INVISIBLE);
    }

    /**
     * 获取商品集合
     */
    public CopyOnWriteArrayList<Commodity> getCommodityList() {
        return commodityList;
    }

    /**
     * 获取刷新组件
     */
    public SmartRefreshLayout getSrl() {
        return refreshLayout;
    }

    /**
     * 获取RecyclerView
     */
    public RecyclerView getRvContent() {
        return contentList;
    }

    /**
     * 优惠券布局是否展现
     */
    public boolean isCouponShow() {
        return couponShow;
    }

    /**
     * 设置优惠券布局
     */
    public void setCouponShow(boolean couponShow) {
        this.couponShow = couponShow;
        updateCouponView();
    }

    /**
     * 更新优惠券布局
     */
    private void updateCouponView() {
        // Unlike refreshVisibility, this ignores whether the list is empty. The null check covers
        // calls made before initView has found the layout.
        if (!ValidateUtils.isEmpty(couponLayout)) {
            couponLayout.setVisibility(couponShow ? VISIBLE : GONE);
        }
    }

    /**
     * 设置综合推荐筛选选项(排序数据)
     */
    public void setCompositeSortList(ArrayList<Type> compositeSortList) {
        // Null or empty lists are ignored. Entries are appended, so after repeated calls sortType
        // is still the first entry ever added, and that entry is the one marked selected.
        if (!ValidateUtils.isEmpty(compositeSortList)) {
            compositeSortTypes.addAll(compositeSortList);
            sortType = compositeSortTypes.get(0);
            sortType.setSelected(true);
            AppLog.e(sortType);
            recommendFilter.setTypeList(compositeSortTypes);
        }
    }

    /**
     * 设置监听器
     */
    public void setOnRequestListener(CommodityTabPresenter.RequestListener l) {
        // This wrapper and those below do nothing when the presenter is null.
        if (!ValidateUtils.isEmpty(getPresenter())) {
            getPresenter().setRequestListener(l);
        }
    }

    /**
     * 请求成功更新界面
     */
    public void onLoadSuccess(boolean refreshEnabled,
                                  ArrayList<Commodity> commodities,
                                  List preLoadList) {
        if (!ValidateUtils.isEmpty(getPresenter())) {
            getPresenter().onLoadSuccess(refreshEnabled, commodities, preLoadList);
        }
    }

    /**
     * 请求失败更新界面
     */
    public void onLoadFailure(boolean isShowLoadingHint,
                                  String code,
                                  String msg) {
        if (!ValidateUtils.isEmpty(getPresenter())) {
            getPresenter().onLoadFailure(isShowLoadingHint, code, msg);
        }
    }

    /**
     * 暂无数据等状态界面加载监听接口初始化
     */
    public void initLoadHint(Object loadingHintTarget,
                                         LoadHintConfig config,
                                         CommodityTabPresenter.ReloadListener l) {
        if (!ValidateUtils.isEmpty(getPresenter())) {
            getPresenter().bindOwner(loadingHintTarget, config, l);
        }
    }

    /**
     * 主动请求刷新
     */
    public void requestRefresh() {
        if (!ValidateUtils.isEmpty(getPresenter())) {
            getPresenter().requestRefresh();
        }
    }

    /**
     * 获取排序信息
     */
    public Type getSortType() {
        return sortType;
    }

    /**
     * 设置统计信息
     */
    public void setStatisticsLogCommodity(StatisticsLogCommodity statisticsLogCommodity) {
        this.statisticsLog = statisticsLogCommodity;
    }

    /**
     * 获取统计信息
     */
    public StatisticsLogCommodity getStatisticsLogCommodity() {
        return statisticsLog;
    }
}
