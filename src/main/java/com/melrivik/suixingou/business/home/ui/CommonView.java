/*
 * A home-screen panel that shows a banner carousel, a category grid of at most five columns, a
 * sort and filter bar and a commodity list, with loading and paging driven by CommonPresenter.
 * initView finds the child views. initData builds the lists, decorations and adapters and pushes
 * the default sort to the presenter. initListener wires the filter bar and three click listeners.
 * The presenter feeds data back through setBanners, setCategories and the shared commodity list,
 * while filter changes and clicks go the other way as presenter calls. Each click listener routes
 * its call through OnceClickAspectJ and keeps its handling in a static body method that reads the
 * outer view's lists.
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

import com.gx.easttv.core.common.infrastructure.bijection.base.RequiresPresenter;
import com.lanbenix.onceclick.aop.AOnceClick;
import com.lanbenix.onceclick.aop.OnceClickAspectJ;
import com.melrivik.core.common.util.ValidateUtils;
import com.melrivik.core.common.widget.base_recyclerview_adapter_helper.BaseQuickAdapter;
import com.melrivik.core.common.widget.base_recyclerview_adapter_helper.decoration.SpacesItemDecoration;
import com.melrivik.core.common.widget.mutithemebanner.base.BaseBanner;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.util.SmartUtil;
import com.melrivik.suixingou.R;
import com.melrivik.suixingou.business.adapter.CommoditySkuAdapter;
import com.melrivik.suixingou.business.adapter.FeaturedAdapter;
import com.melrivik.suixingou.business.home.presenter.CommonPresenter;
import com.melrivik.suixingou.business.statistics.report.ClickLogReporter;
import com.melrivik.suixingou.common.bean.Banner;
import com.melrivik.suixingou.common.bean.ColumnTag;
import com.melrivik.suixingou.common.bean.Commodity;
import com.melrivik.suixingou.common.bean.Type;
import com.melrivik.suixingou.common.net.SortTypes;
import com.melrivik.suixingou.common.refresh_load.wrapper.ui._view.BusinessFrameLayoutWrapper;
import com.melrivik.suixingou.common.widget.CommonFilterView;
import com.melrivik.suixingou.common.widget.mutithemebanner.SimpleImageBanner;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

@RequiresPresenter(CommonPresenter.class)
public class CommonView extends BusinessFrameLayoutWrapper<CommonPresenter> {
    /**
     * Package-private so BannerClickListener can index it by the clicked position; setBanners
     * refills it in place and hands it to the banner widget.
     */
    ArrayList<Banner> banners;
    private ArrayList<Type> typeList;
    /**
     * Passed to skuAdapter's constructor; setCategories clears and refills it before notifying the
     * adapter, and CategoryClickListener reads it with a bounds check.
     */
    ArrayList<ColumnTag> categoryList;
    /**
     * Passed to featuredAdapter's constructor and returned by getCommodityList;
     * CommodityClickListener looks up clicked items in it by position.
     */
    CopyOnWriteArrayList<Commodity> commodityList;
    private FeaturedAdapter featuredAdapter;
    private RecyclerView contentRecyclerView;
    private RecyclerView categoryRecyclerView;
    private CommonFilterView filterView;
    private CommoditySkuAdapter skuAdapter;
    private SpacesItemDecoration categoryDecoration;
    private SpacesItemDecoration contentDecoration;
    /**
     * Current sort or filter choice: the first sort type at setup, then replaced by each filter
     * callback before being sent to the presenter.
     */
    private Type selectedType;
    private SmartRefreshLayout refreshLayout;
    private SimpleImageBanner bannerView;
    /**
     * Starts true; only setShowCategory changes it and only updateCategoryVisibility reads it.
     */
    private boolean showCategory = true;

    public CommonView(Context context) {
        super(context);
    }

    public CommonView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CommonView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public CommonView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void initView() {
        // initData and initListener dereference the views looked up here, so this must have run
        // before them.
        layoutInflater.inflate(R.layout.view_home_common, this);
        bannerView = findView(this, R.id.siv);
        categoryRecyclerView = findView(this, R.id.rv_category);
        filterView = findView(this, R.id.cfv_recommend);
        contentRecyclerView = findView(this, R.id.rv_content);
        refreshLayout = findView(this, R.id.srl);
    }

    @Override
    protected void initData() {
        banners = new ArrayList<>();
        typeList = new ArrayList<>();
        commodityList = new CopyOnWriteArrayList<>();
        categoryList = new ArrayList<>();
        // 内容列表设置6dp间距
        contentDecoration = new SpacesItemDecoration(SmartUtil.dp2px(6.0F), SmartUtil.dp2px(6.0F));
        //精选适配器绑定
        featuredAdapter = new FeaturedAdapter(commodityList);
        contentRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        contentRecyclerView.addItemDecoration(contentDecoration);
        contentRecyclerView.setAdapter(featuredAdapter);

        // 分类列表每行5个item，左右间距固定
        int categoryDecorationSpace = SmartUtil.dp2px(15.0F);
        // Top and bottom padding are each 8dp minus the 15dp decoration space, which is minus 7dp
        // converted to pixels; left and right padding stay 0.
        categoryRecyclerView.setPadding(0, -categoryDecorationSpace + SmartUtil.dp2px(8.0F), 0, -categoryDecorationSpace + SmartUtil.dp2px(8.0F));
        categoryDecoration = new SpacesItemDecoration(categoryDecorationSpace, categoryDecorationSpace);
        //类目适配器绑定
        skuAdapter = new CommoditySkuAdapter(categoryList);
        // Starts at five columns; setCategories lowers the span count when there are fewer than
        // five categories.
        categoryRecyclerView.setLayoutManager(new GridLayoutManager(context, 5, GridLayoutManager.VERTICAL, false));
        categoryRecyclerView.addItemDecoration(categoryDecoration);
        categoryRecyclerView.setAdapter(skuAdapter);
        // Needs filterView from initView and the typeList created above; it selects the first sort
        // type and sends it to the presenter as the starting filter.
        setCompositeSortList(SortTypes.getSortTypes());
}

    @Override
    protected void initListener() {
        bannerView.setOnItemClickL(new BannerClickListener(this));
        filterView.setOnCommonFilterListener(new CommonFilterView.OnFilterChangeListener<Type>() {
            @Override
            public void onTypeSelected(int itemPosition, Type item, int selectPosition) {
                // Each filter callback except preview mode ends by sending the new selectedType to
                // the presenter; preview mode changes only the content layout.
                selectedType = item;
                getPresenter().setTypeFilter(selectedType);

            }

            @Override
            public void onCouponLevelChanged(int level) {
                // Level 1 sorts by coupon price ascending; any other level sorts descending.
                selectedType = level == 1 ? SortTypes.sortByCouponPriceAsc() : SortTypes.sortByCouponPriceDesc();
                getPresenter().setTypeFilter(selectedType);
            }

            @Override
            public void onSoldCountLevelChanged(int level) {
                // Level 1 sorts by sales volume descending, the reverse of the coupon rule; any
                // other level sorts ascending.
                selectedType = level == 1 ? SortTypes.sortByVolumeDesc() : SortTypes.sortByVolumeAsc();
                getPresenter().setTypeFilter(selectedType);
            }

            @Override
            public void onPreviewModeChanged(boolean mode) {
                // Mode true gives a two-column grid with show type 100 and false a single-column
                // list with show type 200. The adapter is set again after its show type changes so
                // RecyclerView rebinds every row.
                contentDecoration.reset();
                if (mode) {
                    contentRecyclerView.setLayoutManager(new GridLayoutManager(context, 2));
                    featuredAdapter.setShowType(100);
                    contentRecyclerView.setAdapter(featuredAdapter);
                } else {
                    contentRecyclerView.setLayoutManager(new LinearLayoutManager(context));
                    featuredAdapter.setShowType(200);
                    contentRecyclerView.setAdapter(featuredAdapter);
                }
            }
        });
        skuAdapter.setOnItemClickListener(new CategoryClickListener(this));
        featuredAdapter.setOnItemClickListener(new CommodityClickListener(this));

    }


    /**
     * The tag is set first, so bindWithIndex receives the page cache and page index the presenter
     * returns after the change, along with the refresh layout and adapter to drive.
     */
    public void setColumnTag(ColumnTag tag) {
        getPresenter().setColumnTag(tag);
        getPresenter().bindWithIndex(refreshLayout, featuredAdapter, getPresenter().getPageTagCache(), getPresenter().getPageIndex());
    }

    /**
     * 精选列表的商品集合
     */
    public CopyOnWriteArrayList<Commodity> getCommodityList() {
        return commodityList;

    }

    public void setBanners(ArrayList<Banner> banners) {
        // Null or empty input hides the carousel and stops playback, leaving the stored list as it
        // was. Otherwise the input is copied into this.banners and played. Auto-play and looping
        // need more than one banner: one banner stays still, while three rotate in a loop.
        bannerView.setVisibility(ValidateUtils.isEmpty(banners) ? GONE : VISIBLE);
        if (ValidateUtils.isEmpty(banners)) {
            bannerView.stopPlay();
        } else {
            this.banners.clear();
            this.banners.addAll(banners);
            bannerView.setDatas(this.banners)
                    .setAutoPlay(!ValidateUtils.isEmpty(this.banners) && this.banners.size() > 1)
                    .setLoop(!ValidateUtils.isEmpty(this.banners) && this.banners.size() > 1)
                    .start();
        }
    }

    public void setCategories(ArrayList<ColumnTag> categories) {
        // Does nothing unless isEmpty reports skuAdapter as present. Null or empty categories
        // leave categoryList empty and hide the grid.
        if (!ValidateUtils.isEmpty(skuAdapter)) {
            categoryList.clear();
            if (!ValidateUtils.isEmpty(categories)) {
                categoryList.addAll(categories);
            }
            categoryRecyclerView.setVisibility(ValidateUtils.isEmpty(categories) ? GONE : VISIBLE);
            GridLayoutManager manager = (GridLayoutManager) categoryRecyclerView.getLayoutManager();
            // The span count is the category count capped at 5. Three categories give 3 columns,
            // and eight give 5 columns over two rows. An empty list keeps the previous span count.
            if (!ValidateUtils.isEmpty(categoryList) && !ValidateUtils.isEmpty(manager)) {
                manager.setSpanCount(Math.min(categoryList.size(), 5));
            }
            skuAdapter.notifyDataSetChanged();
            // The filter bar is shown on every call, whether or not any categories arrived.
            filterView.setVisibility(VISIBLE);

        }
    }

    /**
     * Sets the same view's visibility as setCategories but from this flag rather than from the
     * data, so whichever is called later decides.
     */
    public void setShowCategory(boolean showCategory) {
        this.showCategory = showCategory;
        updateCategoryVisibility();
    }

    public void setCompositeSortList(ArrayList<Type> types) {
        // Appends to typeList without clearing it, marks typeList's first entry selected and hands
        // the whole list to filterView. Null or empty input changes nothing, not even the
        // presenter's filter.
        if (!ValidateUtils.isEmpty(types)) {
            typeList.addAll(types);
            selectedType = typeList.get(0);
            selectedType.setSelected(true);
            filterView.setTypeList(typeList);
            getPresenter().setTypeFilter(selectedType);
        }
    }

    public ArrayList<ColumnTag> getCategoryList() {
        return categoryList;
    }


    private void updateCategoryVisibility() {
        categoryRecyclerView.setVisibility(showCategory ? VISIBLE : GONE);
    }

    public RecyclerView getRvContent() {
        return contentRecyclerView;
    }

    /**
     * Banner tap handler bound to the outer view. onItemClick wraps the position in an AspectJ
     * join point and passes it to OnceClickAspectJ, and onItemClickBody holds the handling.
     */
    static class BannerClickListener implements BaseBanner.OnItemClickL {

        private static JoinPoint.StaticPart clickJoinPoint = null;

        final CommonView outerView;

        static {
            // The static join-point description is built once, when the class loads, and reused
            // for every click; makeJP pairs it with this listener and the argument on each call.
            initJoinPoints();
        }

        BannerClickListener(CommonView outerView) {
            this.outerView = outerView;
        }

        private static void initJoinPoints() {
            Factory factory = new Factory("CommonView.java", BannerClickListener.class);
            clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onItemClick", "com.melrivik.suixingou.business.home.ui.CommonView$BannerClickListener", "int", "position", "", "void"), 123);
        }

        @Override
        @AOnceClick public void onItemClick(int position) {
            try {
                JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, Conversions.intObject(position));
                OnceClickAspectJ aspect = OnceClickAspectJ.aspectOf();
                // The state holds the listener, the boxed position and the join point, the same
                // order as the parameters of onItemClickBody.
                Object[] state = new Object[]{this, Conversions.intObject(position), joinPoint};
                aspect.onceClick(new CommonViewBannerClickClosure(state).linkClosureAndJoinPoint(69648));
            } catch (Throwable throwable) {
                // sneakyThrow declares RuntimeException as its return type so this line counts as
                // a throw, while the caught Throwable, checked or not, propagates unchanged.
                throw sneakyThrow(throwable);
            }
        }

        static final void onItemClickBody(BannerClickListener listener, int position, JoinPoint joinPoint) {
            // Skips when there are no banners. A null banner at the position is still passed to
            // the presenter, with a null id sent to the click log.
            if (!ValidateUtils.isEmpty(listener.outerView.banners)) {
                Banner banner = listener.outerView.banners.get(position);
                String indexId = ValidateUtils.isEmpty(banner) ? null : banner.getParentId();
                // The banner's parent id fills both id arguments of the click report.
                ClickLogReporter.reportClick(listener.outerView.context, "10900", indexId, indexId);
                listener.outerView.getPresenter().onBannerClick(banner);
            }
        }

        // 不声明受检异常地重新抛出
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }

    /**
     * Category grid tap handler, routed through OnceClickAspectJ the same way as
     * BannerClickListener, with adapter, view and position as arguments.
     */
    static class CategoryClickListener implements BaseQuickAdapter.OnItemClickListener {

        private static JoinPoint.StaticPart clickJoinPoint = null;

        final CommonView outerView;

        static {
            initJoinPoints();
        }

        CategoryClickListener(CommonView outerView) {
            this.outerView = outerView;
        }

        private static void initJoinPoints() {
            Factory factory = new Factory("CommonView.java", CategoryClickListener.class);
            // Built once per class load, like the banner listener's, but describing the
            // three-argument onItemClick.
            clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onItemClick", "com.melrivik.suixingou.business.home.ui.CommonView$CategoryClickListener", "com.melrivik.core.common.widget.base_recyclerview_adapter_helper.BaseQuickAdapter:android.view.View:int", "adapter:view:position", "", "void"), 171);
        }

        @Override
        @AOnceClick public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            try {
                JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, new Object[]{adapter, view, Conversions.intObject(position)});
                OnceClickAspectJ aspect = OnceClickAspectJ.aspectOf();
                Object[] state = new Object[]{this, adapter, view, Conversions.intObject(position), joinPoint};
                aspect.onceClick(new CommonViewCategoryClickClosure(state).linkClosureAndJoinPoint(69648));
            } catch (Throwable throwable) {
                throw sneakyThrow(throwable);
            }
        }

        static final void onItemClickBody(CategoryClickListener listener, BaseQuickAdapter adapter, View view, int position, JoinPoint joinPoint) {
            // Positions outside categoryList are ignored; a valid position adds that category tag
            // to the presenter as a sub tag.
            if (position >= 0 && position < listener.outerView.categoryList.size()) {
                listener.outerView.getPresenter().addSubTag(listener.outerView.categoryList.get(position));
            }
        }

        // 不声明受检异常地重新抛出
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }

    /**
     * Commodity list tap handler, routed through OnceClickAspectJ the same way as the other
     * listeners.
     */
    static class CommodityClickListener implements BaseQuickAdapter.OnItemClickListener {

        private static JoinPoint.StaticPart clickJoinPoint = null;

        final CommonView outerView;

        static {
            initJoinPoints();
        }

        CommodityClickListener(CommonView outerView) {
            this.outerView = outerView;
        }

        private static void initJoinPoints() {
            Factory factory = new Factory("CommonView.java", CommodityClickListener.class);
            clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onItemClick", "com.melrivik.suixingou.business.home.ui.CommonView$CommodityClickListener", "com.melrivik.core.common.widget.base_recyclerview_adapter_helper.BaseQuickAdapter:android.view.View:int", "adapter:view:position", "", "void"), 182);
        }

        @Override
        @AOnceClick public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            try {
                JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, new Object[]{adapter, view, Conversions.intObject(position)});
                OnceClickAspectJ aspect = OnceClickAspectJ.aspectOf();
                Object[] state = new Object[]{this, adapter, view, Conversions.intObject(position), joinPoint};
                aspect.onceClick(new CommonViewCommodityClickClosure(state).linkClosureAndJoinPoint(69648));
            } catch (Throwable throwable) {
                throw sneakyThrow(throwable);
            }
        }

        static final void onItemClickBody(CommodityClickListener listener, BaseQuickAdapter adapter, View view, int position, JoinPoint joinPoint) {
            // The position is used as a direct index into commodityList, the list featuredAdapter
            // was built on.
            listener.outerView.getPresenter().onCommodityClick(listener.outerView.commodityList.get(position));
        }

        // 不声明受检异常地重新抛出
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
