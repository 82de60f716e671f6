/*
 * The home tab fragment: a search box, a message icon and a channel pager whose tab strip has an
 * arrow for a column menu. initData asks HomeTabPresenter to load the columns. The presenter then
 * installs pages through setTabs and moves the pager with setCurrentPage. Taps on search and
 * messages go to handleTopAction with a string key, the arrow flips its selected state and asks
 * the presenter for the menu, and page changes are reported through selectPage. getLoadHintTarget
 * gives the container that load hints cover.
 */
package com.melrivik.suixingou.business.home.ui;

import static com.melrivik.core.common.util.ValidateUtils.isEmpty;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.gx.easttv.core.common.infrastructure.bijection.base.RequiresPresenter;
import com.melrivik.core.common.base._activity_fragment.BaseFragment;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.melrivik.core.common.widget.viewpage.ChannelPage;
import com.melrivik.core.common.widget.viewpage.CustomViewPager;
import com.melrivik.suixingou.R;
import com.melrivik.suixingou.business.home.presenter.HomeTabPresenter;

import java.util.ArrayList;

@RequiresPresenter(HomeTabPresenter.class)
public class HomeFragment extends BaseFragment<HomeTabPresenter> {
  @BindView(R.id.cvp_commodity_list) protected CustomViewPager cvpCommodity;
  @BindView(R.id.fl_container) protected FrameLayout flContainer;
  @BindView(R.id.tv_search) protected TextView tvSearch;
  @BindView(R.id.iv_message) protected ImageView ivMessage;
  @BindView(R.id.rl_commodity_arrow) protected RelativeLayout rlCommodityArrow;


  private SmartTabLayout tabLayout;

  @Override
  protected View createView(
      ViewGroup container,
      Bundle savedInstanceState) {
    return layoutInflater.inflate(R.layout.fragment_home, container, false);
  }

  @Override
  protected void initView(View view) {
    // The tab strip belongs to the pager, so it is only available after view binding.
    tabLayout = cvpCommodity.getStlTitle();
  }

  @Override
  protected void initData(Bundle savedInstanceState) {
    getPresenter().loadColumns();
  }

  @Override protected void initEvents() {
    //搜索
    tvSearch.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        getPresenter().handleTopAction("SEARCH");
      }
    });
    //消息
    ivMessage.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        getPresenter().handleTopAction("MESSAGE");
      }
    });
    //tab箭头
    rlCommodityArrow.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // The selected state is flipped before the call, so the presenter gets the arrow view
        // already in its new state.
        rlCommodityArrow.setSelected(!rlCommodityArrow.isSelected());
        getPresenter().showColumnMenu(rlCommodityArrow);
      }
    });

    cvpCommodity.setOnPageChangeListener(new CustomViewPager.OnPageChangeListener() {
      @Override public void onPageSelected(int position) {
        getPresenter().selectPage(position);

      }
    });

  }

  public void setTabs(ArrayList<ChannelPage> channelPages, int currentPosition){
    // The arrow follows the pager check, not channelPages: an empty page list still sets pages and
    // shows the arrow.
    if (isEmpty(cvpCommodity)){
      setArrowVisible(false);
    }else {
      cvpCommodity.setPages(channelPages, currentPosition);
      setArrowVisible( true);
    }
  }

  /** 设置箭头显示 */
  private void setArrowVisible(boolean visible) {
    // Guarded so that calling this while the arrow view is unset does nothing.
    if (!isEmpty(rlCommodityArrow)) {
      rlCommodityArrow.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
  }
  public void setCurrentPage(int position){
    // Negative positions are ignored.
    if (position>=0)
      if (!isEmpty(cvpCommodity)){
        cvpCommodity.setCurrentPage(position, false);
      }
  }

  /**
   * Returns the container the load hint is drawn over.
   */
  public FrameLayout getLoadHintTarget(){
    return flContainer;
  }
}
