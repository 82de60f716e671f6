/*
 * The featured home section: a top banner, a three-column tag grid, a recommend banner, a
 * horizontal hot-sale list and a two-column recommend grid, all inside a SmartRefreshLayout.
 * initViews finds the views. initData then creates the backing lists and gives each adapter its
 * list, and bindListeners forwards taps to FeaturedPresenter. The show methods either copy new
 * data into a list or refresh a section from a list that callers filled through the getters, and
 * they hide a section when its list is empty. setColumnTag hands the tag to the presenter and
 * binds pull-to-refresh and paging to the recommend grid.
 */
package com.melrivik.suixingou.business.home.ui;

import static com.melrivik.core.common.util.ValidateUtils.isEmpty;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.gx.easttv.core.common.infrastructure.bijection.base.RequiresPresenter;
import com.lanbenix.onceclick.aop.AOnceClick;
import com.melrivik.core.common.widget.base_recyclerview_adapter_helper.BaseQuickAdapter;
import com.melrivik.core.common.widget.base_recyclerview_adapter_helper.decoration.SpacesItemDecoration;
import com.melrivik.core.common.widget.mutithemebanner.base.BaseBanner;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.melrivik.suixingou.R;
import com.melrivik.suixingou.business.adapter.FeaturedAdapter;
import com.melrivik.suixingou.business.adapter.FeaturedSellTopAdapter;
import com.melrivik.suixingou.business.adapter.FeaturedTabAdapter;
import com.melrivik.suixingou.business.home.presenter.FeaturedPresenter;
import com.melrivik.suixingou.business.statistics.report.ClickLogReporter;
import com.melrivik.suixingou.common.bean.Banner;
import com.melrivik.suixingou.common.bean.ColumnTag;
import com.melrivik.suixingou.common.bean.Commodity;
import com.melrivik.suixingou.common.bean.Type;
import com.melrivik.suixingou.common.refresh_load.wrapper.ui._view.BusinessFrameLayoutWrapper;
import com.melrivik.suixingou.common.widget.mutithemebanner.SimpleImageBanner;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 精选view
 */
@RequiresPresenter(FeaturedPresenter.class)
public class FeaturedView extends BusinessFrameLayoutWrapper<FeaturedPresenter> {
  private RecyclerView rvContent;
  private SmartRefreshLayout refreshLayout;
  private SpacesItemDecoration spacesDecoration;
  private FeaturedAdapter recommendAdapter;
  private SimpleImageBanner topBanner;
  private RecyclerView rvTab;
  private FeaturedTabAdapter tabAdapter;
  private SimpleImageBanner recommendBanner;
  private RecyclerView rvSellTop;
  private FeaturedSellTopAdapter sellTopAdapter;
  private View sellTopLayout;
  private View recommendLayout;
  /**
   * Backing lists shared with the banners and adapters; the show methods clear and refill them in
   * place, so each adapter keeps seeing the same list object.
   */
  ArrayList<Banner> bannerList;
  CopyOnWriteArrayList<Commodity> recommendCommodityList;
  ArrayList<Banner> recommendBannerList;
  CopyOnWriteArrayList<Commodity> sellTopCommodityList;
  ArrayList<ColumnTag> columnTagList;

  public FeaturedView(Context context) {
    super(context);
  }

  public FeaturedView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
  }

  public FeaturedView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @RequiresApi(api = 21)
  public FeaturedView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
  }
  @Override
  protected void initViews() {
    layoutInflater.inflate(R.layout.view_home_featured, this);
    rvContent = findView(this, R.id.rv_content);
    refreshLayout = findView(this, R.id.srl);
    topBanner = findView(this, R.id.siv);
    rvTab = findView(this, R.id.rv_tab);
    recommendBanner = findView(this, R.id.siv_recommend);
    sellTopLayout=findView(this,R.id.ll_sell_top);
    rvSellTop=findView(this,R.id.rv_sell_top);
    recommendLayout=findView(this,R.id.ll_recommend);
  }

  @Override
  protected void initData() {
    // Uses views found in initViews, so it must run after it; each adapter is built on one of
    // these lists, and swapping a list for a new object later would leave that adapter on the old
    // one.
    bannerList = new ArrayList<>();
    recommendBannerList=new ArrayList<>();
    recommendCommodityList = new CopyOnWriteArrayList<>();
    sellTopCommodityList=new CopyOnWriteArrayList<>();
    columnTagList = new ArrayList<>();
    tabAdapter=new FeaturedTabAdapter(columnTagList);
    rvTab.setLayoutManager(new GridLayoutManager(context,3));
    rvTab.setAdapter(tabAdapter);
    rvSellTop.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
    // Both spacing values are 6 dp, converted to pixels, and the decoration is added only to the
    // recommend grid.
    spacesDecoration = new SpacesItemDecoration(com.scwang.smart.refresh.layout.util.SmartUtil.dp2px(6.0F),
        com.scwang.smart.refresh.layout.util.SmartUtil.dp2px(6.0F));
    recommendAdapter = new FeaturedAdapter(recommendCommodityList);
    rvContent.setLayoutManager(new GridLayoutManager(context, 2));
    recommendAdapter.setShowType(100);
    rvContent.addItemDecoration(spacesDecoration);
    rvContent.setAdapter(recommendAdapter);
    sellTopAdapter=new FeaturedSellTopAdapter(sellTopCommodityList);
    rvSellTop.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
    rvSellTop.setAdapter(sellTopAdapter);
  }

  @Override
  protected void bindListeners() {
    topBanner.setOnItemClickL(new BaseBanner.OnItemClickL() {
      @Override
      @AOnceClick
      public void onItemClick(int position) {
        // position indexes the same list passed to setDatas; an empty list makes the tap do
        // nothing.
        if (!isEmpty(bannerList)) {
          Banner banner = bannerList.get(position);
          // A null banner reports a null parentId in both id arguments, and the click is reported
          // before the presenter handles it.
          String parentId = isEmpty(banner) ? null : banner.getParentId();
          ClickLogReporter.reportClick(context, "10900", parentId, parentId);
          getPresenter().onBannerClick(bannerList.get(position));
        }
      }
    });
    recommendBanner.setOnItemClickL(new BaseBanner.OnItemClickL() {
      @Override
      @AOnceClick
      public void onItemClick(int position) {
        if (!isEmpty(recommendBannerList)) {
          getPresenter().onBannerClick(recommendBannerList.get(position));
        }
      }
    });
    tabAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      @AOnceClick
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // There is no empty check here; position comes from the adapter built on columnTagList,
        // and the element is cast to Type before it is passed on.
        getPresenter().onTypeClick((Type) columnTagList.get(position));

      }
    });
    sellTopAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      @AOnceClick
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        //热销商品点击
        getPresenter().onCommodityClick(sellTopCommodityList.get(position));
      }
    });
    recommendAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      @AOnceClick
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Recommend-grid taps go to onCommodityAction, while hot-sale taps above go to
        // onCommodityClick.
        getPresenter().onCommodityAction(recommendCommodityList.get(position));
      }
    });

  }

  public void setColumnTag(ColumnTag columnTag){
    // The tag is handed over before bindWithIndex reads the presenter's page tag cache and page
    // index for the refresh layout and recommend adapter.
    getPresenter().setColumnTag(columnTag);
    getPresenter().bindWithIndex(refreshLayout, recommendAdapter, getPresenter().getPageTagCache(), getPresenter().getPageIndex());

  }

  /**
   * 显示顶部轮播
   */
  public void showBanners(ArrayList<Banner> level0BannerList) {
    // An empty or null list hides the banner and stops playback, but bannerList keeps its old
    // items.
    topBanner.setVisibility(isEmpty(level0BannerList) ? GONE : VISIBLE);
    if (isEmpty(level0BannerList)) {
      topBanner.stopPlay();
    } else {
      bannerList.clear();
      bannerList.addAll(level0BannerList);
      // Loop and auto-play are on only when there is more than one banner: with 1 banner both are
      // false, with 3 both are true.
      topBanner.setDatas(bannerList).setLoop(!isEmpty(bannerList) && bannerList
          .size() > 1).setAutoPlay(!isEmpty(bannerList) && bannerList
          .size() > 1).start();
    }
  }
  /**
   * 显示tab
   */
  public void showColumnTags(ArrayList<ColumnTag> level0BannerList) {
    // Clearing first means null or empty input empties the adapter and hides the grid.
    columnTagList.clear();
    if (!isEmpty(level0BannerList)) {
      columnTagList.addAll(level0BannerList);
    }
    rvTab.setVisibility(isEmpty(columnTagList) ? GONE : VISIBLE);
    tabAdapter.notifyDataSetChanged();
  }

  /**
   * 显示推荐轮播
   */
  public void showRecommendBanners(ArrayList<Banner> level0BannerList) {
    // Same empty handling as showBanners. Here setAutoPlay(false) is passed regardless of how many
    // banners there are.
    recommendBanner.setVisibility(isEmpty(level0BannerList) ? GONE : VISIBLE);
    if (isEmpty(level0BannerList)) {
      recommendBanner.stopPlay();
    } else {
      recommendBannerList.clear();
      recommendBannerList.addAll(level0BannerList);
      recommendBanner.setDatas(recommendBannerList).setAutoPlay(false).start();
    }
  }

  /**
   * Shows no new data by itself; it shows whatever callers added through getSellTopCommodityList,
   * and it toggles the whole hot-sale section rather than just the list.
   */
  public void showSellTop() {
    sellTopLayout.setVisibility(isEmpty(sellTopCommodityList)?GONE:VISIBLE);
    sellTopAdapter.notifyDataSetChanged();
  }
  /**
   * Only toggles the section's visibility; it does not notify recommendAdapter, so list changes
   * appear only once the adapter is refreshed elsewhere.
   */
  public void showRecommend() {
    recommendLayout.setVisibility(isEmpty(recommendCommodityList)?GONE:VISIBLE);
  }
  /**
   * Returns the live list behind recommendAdapter, not a copy.
   */
  public CopyOnWriteArrayList<Commodity> getRecommendCommodityList() {
    return recommendCommodityList;
  }

  public CopyOnWriteArrayList<Commodity> getSellTopCommodityList() {
    return sellTopCommodityList;
  }

  public RecyclerView getRvContent() {
    return rvContent;
  }


}
