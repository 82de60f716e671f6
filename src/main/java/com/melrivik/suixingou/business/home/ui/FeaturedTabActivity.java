/*
 * A screen listing commodities for one column tag passed in its intent, handing the tabbed filter,
 * load hints and requests to a CommodityTabFilterView backed by FeaturedTabPresenter. initData
 * reads the tag, sets the title and back icon, then configures the filter view with sort types,
 * statistics and the tag. The activity closes itself when the tag, its type or the sort list is
 * missing.
 */
package com.melrivik.suixingou.business.home.ui;

import android.os.Bundle;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.gx.easttv.core.common.infrastructure.bijection.base.RequiresPresenter;
import com.gx.easttv.core_framework.utils.text.StringUtils;
import com.melrivik.core.common.base._activity_fragment.BaseActivity;
import com.melrivik.core.common.util.ValidateUtils;
import com.melrivik.suixingou.R;
import com.melrivik.suixingou.business.home.presenter.FeaturedTabPresenter;
import com.melrivik.suixingou.common.bean.ColumnTag;
import com.melrivik.suixingou.common.bean.StatisticsLog;
import com.melrivik.suixingou.common.bean.Type;
import com.melrivik.suixingou.common.loadhintimplconfig.ConfigFactory;
import com.melrivik.suixingou.common.net.SortTypes;

import java.util.ArrayList;

@RequiresPresenter(FeaturedTabPresenter.class)
public class FeaturedTabActivity extends BaseActivity<FeaturedTabPresenter> {
    /**
     * Key under which callers store a parcelable ColumnTag; initData reads it back.
     */
    public static final String EXTRA_FEATURED_TAB_TYPE = "featured_tab_type";
    @BindView(R.id.fl_container)
    protected FrameLayout flContainer;
    @BindView(R.id.ctfv)
    protected CommodityTabFilterView ctfv;
    private ColumnTag columnTag;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_featured_tab;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        columnTag = getIntent().getParcelableExtra(EXTRA_FEATURED_TAB_TYPE);
        // A null tag, or one with an empty type, closes the screen before any view setup.
        if (ValidateUtils.isEmpty(columnTag) || StringUtils.isEmpty(columnTag.getType())) {
            finishSafely(true);
        } else {
            setTitleText(columnTag.getTitle());
            setTitleBackIcon(R.drawable.ic_order_back);
            ArrayList<Type> typeList = SortTypes.getSortTypes();
            // An empty sort list also closes the screen, leaving the filter view unconfigured.
            if (ValidateUtils.isEmpty(typeList)) {
                finishSafely(true);
            } else {
                //设置排序集合
                ctfv.setCompositeSortList(typeList);
                StatisticsLog statisticsLog = columnTag.getStatisticsLog();
                // Statistics are forwarded only when the tag carries a statistics log.
                if (!ValidateUtils.isEmpty(statisticsLog) && !ValidateUtils.isEmpty(ctfv)) {
                    ctfv.setStatisticsLogCommodity(statisticsLog.getStatisticsLogCommodity());
                }
                ctfv.setTabColumnTag(columnTag);
                // The presenter serves as the load-hint presenter here and as the request listener
                // on the next line.
                ctfv.initLoadHint(flContainer, ConfigFactory.create(5), getPresenter());
                ctfv.setOnRequestListener(getPresenter());
            }
        }
    }

    @Override
    protected void initListener() {

    }

    public CommodityTabFilterView getFilterView() {
        return ctfv;
    }
}
