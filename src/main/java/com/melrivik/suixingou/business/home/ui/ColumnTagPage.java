/*
 * A channel page for one ColumnTag: it copies the tag's title and type when built, leaves its own
 * view, data and event hooks empty, and hands content-view creation and refreshing to its
 * CommonFragmentDelegate presenter.
 */
package com.melrivik.suixingou.business.home.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.gx.easttv.core.common.infrastructure.bijection.base.RequiresPresenter;
import com.melrivik.core.common.widget.viewpage.ChannelPage;
import com.melrivik.suixingou.business.home.presenter.CommonFragmentDelegate;
import com.melrivik.suixingou.common.bean.ColumnTag;

/**
 * 商品tab分类
 *
 */
@RequiresPresenter(CommonFragmentDelegate.class)
public class ColumnTagPage extends ChannelPage<CommonFragmentDelegate> {
  private final Fragment fragment;
  /**
   * The constructor replaces this default with its argument and reads that argument at once, so a
   * null tag throws a NullPointerException before initPage runs.
   */
  private ColumnTag columnTag=new ColumnTag();
  private String title,type;

  public ColumnTagPage(FragmentActivity context,
                       Fragment fragment,ColumnTag columnTag) {
    super(context);
    this.fragment=fragment;
    this.columnTag=columnTag;
    // Title and type are copied once, so later changes to the ColumnTag object do not change what
    // getTitle or getPageTitle return.
    this.title=columnTag.getTitle();
    this.type=columnTag.getType();
    // Called last, so the fields above are already set if the page setup reads them.
    initPage();
  }

  @Override public String getPageTitle() {
    // Unlike getTitle, which returns the bare title, this combines title and type through
    // buildTitle.
    return buildTitle(title,type);
  }

  @Override
  protected int getLayoutId() {
    return 0;
  }

  @Override
  protected View createContentView() {
    return getPresenter().createContentView();
  }

  @Override protected void initView() {

  }

  @Override protected void initData() {

  }

  @Override protected void initEvents() {

  }

  @Override
  public String getTitle() {
    return title;
  }

  @Override
  public void refreshData(){
    getPresenter().refresh();
  }

  public ColumnTag getColumnTag(){
    return columnTag;
  }
}
