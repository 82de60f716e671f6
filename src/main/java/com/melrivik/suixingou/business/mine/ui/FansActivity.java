/*
 * Lists the current user's fans in a pull-to-refresh list and shows their total. initView builds
 * the list with its layout manager, spacing and adapter. initData sets the title, starts a refresh
 * and hands the refresh layout with its header and footer to the presenter. initListener forwards
 * pull and load-more gestures to the presenter's refresh and loadMore. getAdapter,
 * getLoadHintTarget and updateFansCount are public so code outside this class can fill the list,
 * place loading hints and refresh the count.
 */
package com.melrivik.suixingou.business.mine.ui;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.gx.easttv.core.common.infrastructure.bijection.base.RequiresPresenter;
import com.gx.easttv.core_framework.utils.text.StringUtils;
import com.melrivik.core.common.base._activity_fragment.BaseActivity;
import com.melrivik.core.common.refresh_load.abs.AbsFooter;
import com.melrivik.core.common.refresh_load.abs.AbsRefreshHeader;
import com.melrivik.core.common.widget.base_recyclerview_adapter_helper.decoration.SpacesItemDecoration;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.melrivik.suixingou.R;
import com.melrivik.suixingou.business.adapter.FansAdapter;
import com.melrivik.suixingou.business.manager.UserManager;
import com.melrivik.suixingou.business.mine.presenter.FansPresenter;

/**
 * 我的粉丝页面
 */
@RequiresPresenter(FansPresenter.class)
public class FansActivity extends BaseActivity<FansPresenter> {

    @BindView(R.id.fl_container)
    protected FrameLayout flContainer;
    @BindView(R.id.tv_fans)
    protected TextView tvFans;

    @BindView(R.id.srl)
    protected SmartRefreshLayout srl;

    @BindView(R.id.rv_content)
    protected RecyclerView rvContent;

    /**
     * Created in initView, so getAdapter returns null before that step has run.
     */
    private FansAdapter fansAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fans;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        fansAdapter = new FansAdapter();

        srl.setEnableOverScrollDrag(false);
        rvContent.setLayoutManager(new LinearLayoutManager(context));
        // Converts 10 dp to pixels for the screen density; for example, at density 3.0 this gives
        // 30 px. The same value is passed for both spacing arguments.
        int p = com.scwang.smart.refresh.layout.util.SmartUtil.dp2px(10.0F);
        rvContent.addItemDecoration(new SpacesItemDecoration(p, p));
        rvContent.setAdapter(fansAdapter);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setTitleBackIcon(R.drawable.ic_order_back);
        setTitleTextRes(R.string.fans);
        // Starts the first load without the user pulling, so the list begins filling as soon as
        // the screen opens.
        srl.autoRefresh();
        srl.setEnableOverScrollBounce(false);
        srl.setEnableOverScrollDrag(false);
        // The header and footer are cast to the framework's abstract types. A header or footer of
        // another type throws ClassCastException here.
        getPresenter().initRefreshLayout(srl, (AbsRefreshHeader) srl.getRefreshHeader(), (AbsFooter) srl.getRefreshFooter());
    }

    @Override
    protected void initListener() {
        //刷新事件
        srl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                getPresenter().refresh();
            }
        });
        //加载更多事件
        srl.setOnLoadMoreListener(new com.scwang.smart.refresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                getPresenter().loadMore();
            }
        });
    }

    public FrameLayout getLoadHintTarget() {
        return flContainer;
    }

    public FansAdapter getAdapter() {
        return fansAdapter;
    }

    /**
     * Reads the fan count from the user returned by UserManager and fills it into the fans_total
     * string, with "0" as the placeholder argument. The result is parsed as HTML, so markup in
     * that resource is rendered. A null current user causes a NullPointerException.
     */
    public void updateFansCount() {
        tvFans.setText(Html.fromHtml(StringUtils.fillPlaceholders(context.getString(R.string.fans_total), "0",
                new String[]{UserManager.getInstance().getCurrentUser().getFansNum()})));
    }
}
