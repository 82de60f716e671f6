/*
 * Shows the commodity list for one first-level category tag passed in the launching intent.
 * initData reads the tag and titles the page with it. It then gives the filter view the sort
 * types, any commodity statistics, the tag and the presenter, and sets up the view's load hint
 * over the container. If no sort types are available, the activity finishes instead of loading.
 * The title bar's left button closes the page, and getFilterView exposes the filter view to
 * outside callers.
 */
package com.melrivik.suixingou.business.category.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.gx.easttv.core.common.infrastructure.bijection.base.RequiresPresenter;
import com.melrivik.core.common.util.ValidateUtils;
import com.melrivik.core.common.base._activity_fragment.BaseActivity;
import com.melrivik.suixingou.R;
import com.melrivik.suixingou.business.category.presenter.CategoryDetailPresenter;
import com.melrivik.suixingou.business.home.ui.CommodityTabFilterView;
import com.melrivik.suixingou.common.bean.ColumnTag;
import com.melrivik.suixingou.common.bean.StatisticsLog;
import com.melrivik.suixingou.common.bean.StatisticsLogCommodity;
import com.melrivik.suixingou.common.bean.Type;
import com.melrivik.suixingou.common.loadhintimplconfig.ConfigFactory;
import com.melrivik.suixingou.common.net.SortTypes;
import com.melrivik.suixingou.common.widget.CommonTitleView;

import java.util.ArrayList;

@RequiresPresenter(CategoryDetailPresenter.class)
public class CategoryDetailActivity extends BaseActivity<CategoryDetailPresenter> {

    /**
     * 一级分类标签信息
     */
    public static final String EXTRA_COLUMN_TAG_INFO = "columTag_info";
    /**
     * The three views below are assigned by id from the generated binding class in this package,
     * so they are protected rather than private.
     */
    @BindView(R.id.title_view)
    protected CommonTitleView titleView;
    @BindView(R.id.fl_container)
    protected FrameLayout flContainer;
    @BindView(R.id.ctfv)
    protected CommodityTabFilterView ctfv;
    /**
     * Tag read from the intent in initData and also handed to the filter view as its tab tag.
     */
    private ColumnTag columnTag;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_category_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The extra must be present, because the next line reads its title with no null check.
        columnTag = getIntent().getParcelableExtra(EXTRA_COLUMN_TAG_INFO);
        titleView.setTitle(columnTag.getTitle());
        // Sort types come from a shared static source; a missing or empty list makes the page
        // finish without setting up the filter view.
        ArrayList<Type> sortTypes = SortTypes.getSortTypes();
        if (ValidateUtils.isEmpty(sortTypes)) {
            finishSafely(true);
        } else {
            ctfv.setCompositeSortList(sortTypes);
            StatisticsLog statisticsLog = columnTag.getStatisticsLog();
            // Statistics are optional, so the filter view receives commodity statistics only when
            // the tag carries a log.
            if (!ValidateUtils.isEmpty(statisticsLog)) {
                if (!ValidateUtils.isEmpty(ctfv)) {
                    StatisticsLogCommodity statisticsLogCommodity = statisticsLog.getStatisticsLogCommodity();
                    ctfv.setStatisticsLogCommodity(statisticsLogCommodity);
                }
            }
            ctfv.setTabColumnTag(columnTag);
            ctfv.setCouponShow(false);
            // The same presenter is registered as the request listener here and is passed to
            // initLoadHint below.
            ctfv.setOnRequestListener(presenter());
            // 展现内容
            ctfv.initLoadHint(flContainer, ConfigFactory.create(5),
                    presenter());
        }
    }

    @Override
    protected void initListener() {
        titleView.setLeftOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 返回商品筛选控件
     */
    public CommodityTabFilterView getFilterView() {
        return ctfv;
    }

}
