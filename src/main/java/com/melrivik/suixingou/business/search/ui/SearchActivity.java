/*
 * Runs the search entry screen: a keyword box and a cancel button above two panels, a recommend
 * panel and a record panel, and showOnly keeps one of them visible. Pressing the keyboard's search
 * action or Enter with non-blank text hides the keyboard and passes the trimmed keyword to the
 * presenter's search method, while blank text only raises a toast. Both panels report tag clicks
 * back through onItemEvent, which routes the tag along with a newly built statistics log.
 * initListener uses the fields that initView looks up, so it relies on running after initView.
 */
package com.melrivik.suixingou.business.search.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.gx.easttv.core.common.infrastructure.bijection.base.RequiresPresenter;
import com.melrivik.core.common.base._activity_fragment.BaseActivity;
import com.melrivik.core.common.base.listener.OnItemEventListener;
import com.melrivik.core.common.util.ActivityHelper;
import com.melrivik.core.common.widget.toastcompat.helper.ToastHelper;
import com.melrivik.suixingou.R;
import com.melrivik.suixingou.business.search.history.SearchActivityPresenter;
import com.melrivik.suixingou.business.search.history.TagRouter;
import com.melrivik.suixingou.business.statistics.report.builder.StatisticsLogFactory;
import com.melrivik.suixingou.common.bean.ColumnTag;
import com.melrivik.suixingou.common.bean.StatisticsLogCommodity;

@RequiresPresenter(SearchActivityPresenter.class)
public class SearchActivity extends BaseActivity<SearchActivityPresenter> implements OnItemEventListener<Integer> {

    private EditText editSearch;
    private TextView tvCancel;
    private SearchRecommendView recommendView;
    private SearchRecordView recordView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        editSearch = findView(R.id.edit_search);
        tvCancel = findView(R.id.tv_cancel);
        recommendView = findView(R.id.search_recommend_view);
        recordView = findView(R.id.search_record_view);
        // Makes the keyboard's action key a search key, so the editor-action listener below
        // receives IME_ACTION_SEARCH.
        editSearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        setupEditFocus();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    protected void initListener() {
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel works in two steps: a press while text is present clears the box and
                // returns to the recommend panel, and a press on an empty or whitespace-only box
                // closes the screen.
                if (handleCancel()) {
                    finish();
                }
            }
        });
        editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        editSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Accepts either the IME search action or a hardware Enter key; event can be null,
                // so it is checked before its key code is read.
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    String keyWord = editSearch.getText().toString().trim();
                    if (TextUtils.isEmpty(keyWord)) {
                        ToastHelper.show(context, "");
                    } else {
                        ActivityHelper.hideSoftInput(context, editSearch);
                        obtainPresenter().search(keyWord);
                    }
                }
                // Returning false leaves the action unconsumed, so default handling of the key
                // still runs.
                return false;
            }
        });
        // Both panels send their item events to this activity, so one onItemEvent serves recommend
        // and record clicks alike.
        recommendView.setItemTypeGenericListener(this);
        recordView.setItemTypeGenericListener(this);
    }

    /**
     * Returns true when the box holds only whitespace, telling the caller it may finish; otherwise
     * it clears the text, shows the recommend panel and returns false. E.g. "  " trims to empty
     * and gives true, while "shoes" is cleared and gives false.
     */
    private boolean handleCancel() {
        boolean ret;
        if (TextUtils.isEmpty(editSearch.getText().toString().trim())) {
            ret = true;
        } else {
            editSearch.setText("");
            showOnly(recommendView);
            ret = false;
        }
        return ret;
    }

    /**
     * A view of any other type leaves both panels' visibility unchanged.
     */
    private void showOnly(View view) {
        if (view instanceof SearchRecommendView) {
            recommendView.setVisibility(View.VISIBLE);
            recordView.setVisibility(View.GONE);
        } else if (view instanceof SearchRecordView) {
            recommendView.setVisibility(View.GONE);
            recordView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onItemEvent(int position, Integer itemType, Object data) {
        // Switching on the boxed Integer unboxes it, so itemType must be non-null; types other
        // than 10001 are ignored.
        switch (itemType) {
            case 10001: // a search tag was clicked
                // Both panels pass a ColumnTag as data with type 10001, which this cast depends
                // on.
                ColumnTag tag = (ColumnTag) data;
                StatisticsLogCommodity statisticsLog = StatisticsLogFactory.buildCartLog();
                TagRouter.route(context, tag, statisticsLog);
                break;
        }
    }

    public SearchRecommendView getRecommendView() {
        return recommendView;
    }

    // Focuses the search box and shows the soft keyboard
    private void setupEditFocus() {
        editSearch.setFocusable(true);
        editSearch.setFocusableInTouchMode(true);
        editSearch.requestFocus();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }
}
