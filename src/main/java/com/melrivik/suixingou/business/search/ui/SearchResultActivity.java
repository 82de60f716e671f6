/*
 * Shows commodity results for a keyword inside a CommodityTabFilterView. The keyword and an
 * optional statistics log arrive as Intent extras under KEY_WORD and STATISTICS_LOG_COMMODITY. The
 * keyword is wrapped in a ColumnTag whose type, id and title all equal it, and the filter view
 * works from that tag. The presenter acts as the filter view's request listener and reload
 * handler, and a new search from the box swaps the tag and asks the filter view's presenter to
 * refresh.
 */
package com.melrivik.suixingou.business.search.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.gx.easttv.core.common.infrastructure.bijection.base.RequiresPresenter;
import com.melrivik.core.common.base._activity_fragment.BaseActivity;
import com.melrivik.core.common.util.ActivityHelper;
import com.melrivik.core.common.util.ValidateUtils;
import com.melrivik.core.common.widget.toastcompat.helper.ToastHelper;
import com.melrivik.suixingou.R;
import com.melrivik.suixingou.business.home.presenter.CommodityTabPresenter;
import com.melrivik.suixingou.business.home.ui.CommodityTabFilterView;
import com.melrivik.suixingou.business.search.history.SearchResultPresenter;
import com.melrivik.suixingou.common.bean.ColumnTag;
import com.melrivik.suixingou.common.bean.StatisticsLogCommodity;
import com.melrivik.suixingou.common.bean.Type;
import com.melrivik.suixingou.common.loadhintimplconfig.ConfigFactory;
import com.melrivik.suixingou.common.net.SortTypes;

import java.util.ArrayList;

@RequiresPresenter(SearchResultPresenter.class)
public class SearchResultActivity extends BaseActivity<SearchResultPresenter> {

    /**
     * Extra keys that callers must use when starting this screen.
     */
    public static final String KEY_WORD = "key_word";
    public static final String STATISTICS_LOG_COMMODITY = "statistics_log_commodity";

    @BindView(R.id.rl_search)
    protected RelativeLayout rlSearch;
    @BindView(R.id.iv_back)
    protected ImageView ivBack;
    @BindView(R.id.edit_search)
    protected EditText editSearch;
    @BindView(R.id.fl_container)
    protected FrameLayout flContainer;
    @BindView(R.id.ctfv)
    protected CommodityTabFilterView ctfv;

    private StatisticsLogCommodity statisticsLog; // 统计日志数据
    /**
     * Overwritten in initData by the extra; getStringExtra returns null when the caller omits it.
     */
    private String keyWord = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_result;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        editSearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        keyWord = intent.getStringExtra(KEY_WORD);
        statisticsLog = intent.getParcelableExtra(STATISTICS_LOG_COMMODITY);
        editSearch.setText(keyWord);
        ArrayList<Type> types = SortTypes.getSortTypes();
        // 验证类型数据
        if (ValidateUtils.isEmpty(types)) {
            // With no sort types the screen closes, and none of the filter view setup below runs.
            finishSafely(true);
        } else {
            ctfv.setCouponShow(true);
            ctfv.setCompositeSortList(types);
            // 商品统计数据
            if (!ValidateUtils.isNull(statisticsLog) && !ValidateUtils.isNull(ctfv)) {
                ctfv.setStatisticsLogCommodity(statisticsLog);
            }
            // E.g. the keyword "shoes" gives a tag whose type, id and title are all "shoes".
            ctfv.setTabColumnTag(buildColumnTag(keyWord));
            ctfv.setOnRequestListener(obtainPresenter());
            // Attaches the load-hint display to flContainer and hands reload requests for a page
            // to the presenter.
            ctfv.initLoadHint(flContainer, ConfigFactory.create(4), new CommodityTabPresenter.ReloadListener() {
                @Override
                public void onReload(int page, View view) {
                    obtainPresenter().onReload(page, view);
                }
            });
        }
    }

    private ColumnTag buildColumnTag(String keyWord) {
        ColumnTag tag = new ColumnTag();
        tag.setType(keyWord);
        tag.setId(keyWord);
        tag.setTitle(keyWord);
        return tag;
    }

    @Override
    protected void initListener() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        editSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Same trigger as the entry screen: the IME search action, or a hardware Enter key
                // when an event is present.
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    String keyword = editSearch.getText().toString().trim();
                    if (TextUtils.isEmpty(keyword)) {
                        ToastHelper.show(context, "");
                    } else {
                        ActivityHelper.hideSoftInput(context, editSearch);
                        searchKeyword(keyword);
                    }
                }
                // False leaves the key event unconsumed for default handling.
                return false;
            }
        });
    }

    // 搜索关键字
    private void searchKeyword(String keyword) {
        // Replaces the tab tag before requestRefresh, so the refresh runs with the new keyword.
        // The keyWord field is left as the original extra.
        if (!TextUtils.isEmpty(keyword)) {
            ctfv.setTabColumnTag(buildColumnTag(keyword));
            ctfv.getPresenter().requestRefresh();
        }
    }

    public CommodityTabFilterView getFilterView() {
        return ctfv;
    }
}
