/*
 * List of one message type with pull-to-refresh: the view inflates its layout, binds a
 * RecyclerView to an adapter that wraps the same list getMsgList returns, and disables load-more.
 * Setting a tag or pulling down both ask the presenter for a fresh load. The presenter can fill
 * the shared list, call refreshList to redraw and finishLoading to end the refresh spinner.
 */
package com.melrivik.suixingou.business.msg.ui;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;

import com.gx.easttv.core.common.infrastructure.bijection.base.RequiresPresenter;
import com.melrivik.core.common.base._view.FrameLayoutWrapper;
import com.melrivik.suixingou.R;
import com.melrivik.suixingou.business.adapter.MsgAdapter;
import com.melrivik.suixingou.business.msg.presenter.MsgListPresenter;
import com.melrivik.suixingou.common.bean.ColumnTag;
import com.melrivik.suixingou.common.bean.Msg;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

/**
 * 一种消息的列表, 下拉刷新
 */
@RequiresPresenter(MsgListPresenter.class)
public class MsgView extends FrameLayoutWrapper<MsgListPresenter> {

    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private FrameLayout flContainer;

    private ArrayList<Msg> msgList;
    private MsgAdapter adapter;

    public MsgView(Context context) {
        super(context);
    }

    @Override
    protected void initViews() {
        // Inflates into this view, so the ids below are looked up in its own children.
        layoutInflater.inflate(R.layout.view_msg, this);
        flContainer = findView(R.id.fl_container);
        refreshLayout = findView(R.id.srl);
        recyclerView = findView(R.id.rv_content);
    }

    @Override
    protected void initData() {
        msgList = new ArrayList<>();
        // The adapter is given msgList itself, so changes to that list show after refreshList.
        adapter = new MsgAdapter(msgList);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        adapter.attachSwipe(recyclerView);
        // Only pull-to-refresh is enabled; there is no paging by scrolling to the end.
        refreshLayout.setEnableLoadMore(false);
    }

    @Override
    protected void initListeners() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refresh) {
                // A pull always asks for a fresh load, the same as setColumnTag.
                getPresenter().loadMessages(true);
            }
        });
    }

    /**
     * 设置消息类型并加载
     */
    public void setColumnTag(ColumnTag columnTag) {
        // The tag is set before loading, so the load uses this message type.
        getPresenter().setColumnTag(columnTag);
        getPresenter().loadMessages(true);
    }

    public void finishLoading() {
        // Ends the refresh animation whether it was started by a pull or by setColumnTag.
        refreshLayout.finishRefresh();
    }

    public ArrayList<Msg> getMsgList() {
        // Returns the list the adapter displays, not a copy; callers that change it must call
        // refreshList.
        return msgList;
    }

    public void refreshList() {
        // Redraws every row.
        adapter.notifyDataSetChanged();
    }

    public FrameLayout getFlContainer() {
        return flContainer;
    }

    public void onDetach() {
        // Delegates to onDetachView.
        onDetachView();
    }
}
