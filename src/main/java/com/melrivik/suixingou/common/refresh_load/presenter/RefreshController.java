/*
 * Decides when a list presenter's full refresh is due, using a RefreshTimer keyed by the column
 * type. startLoad does its work once: it keys the timer, restores cached paging and, if the timer
 * is already due, resets paging at once. The timer's own callback does the same through
 * finishLoad. Tag changes, pausing and resuming adjust the timer. Completion goes to the
 * presenter's hooks and to an optional LoadCompleteListener, posted 200 ms later on the main
 * thread when the footer is showing with no more data.
 */
package com.melrivik.suixingou.common.refresh_load.presenter;

import android.os.Looper;

import com.gx.easttv.core_framework.utils.MainThreadHandler;
import com.gx.easttv.core_framework.utils.ObjectUtils;
import com.gx.easttv.core_framework.utils.text.StringUtils;
import com.melrivik.suixingou.common.bean.ColumnTag;
import com.melrivik.suixingou.common.refresh_load.callback.LoadCompleteListener;
import com.melrivik.suixingou.common.refresh_load.callback.LoadController;
import com.melrivik.suixingou.common.refresh_load.netpageindex.AbsNetPageIndex;

/**
 * 刷新时间，控制真正的刷新时间
 */
public class RefreshController implements LoadController {

    private LoadCompleteListener completeListener;//加载结束的监听
    private MainThreadHandler handler;//主线程的handler

    /**
     * Set at the end of a successful startLoad. From then on, startLoad only finishes the refresh,
     * and tag changes re-key the timer instead of starting a load.
     */
    private boolean requestActive = false;//是否已经开始过加载
    /**
     * Compared with the tag's type in onTagChanged to detect a switch.
     */
    private String lastTagType;//上次加载的栏目类型
    private AbsRefreshPresenter presenter;
    private RefreshTimer loader;//具体控制的timer

    /**
     * Only stores the presenter and builds the timer. No presenter method is called, because
     * AbsRefreshPresenter constructs this from within its own constructor.
     */
    public RefreshController(AbsRefreshPresenter presenter) {
        getHandler();
        this.presenter = presenter;
        initLoader();//初始化内置的 timer
    }


    /*
     * 初始化 刷新 Timer
     * */
    private void initLoader() {
        // The timer's refresh callback goes through finishLoad, the same path a due timer takes in
        // startLoad.
        if (loader == null) {
            loader = RefreshTimer.create();
            //到了允许加载的时候，通过回调去加载
            loader.setListener(new RefreshTimer.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    finishLoad();
                }
            });
        }
    }


    /*
     * 第一次开始加载
     * */
    @Override
    public void startLoad() {

        // A second call only finishes the pending refresh.
        if (requestActive) {
            onRefreshComplete();
            return;
        }
        // With auto refresh off, the timer is paused and the refresh is finished without loading.
        if (!isFullRefreshEnabled()) {
            pauseLoading();
            onRefreshComplete();
            return;
        }
        if (presenter != null) {
            BusinessConfig configuration = presenter.getBusinessConfig();
            if (!ObjectUtils.isEmpty(configuration)) {
                if (!configuration.isFullRefreshEnable()) {
                    onRefreshComplete();
                    return;
                }
            }
        }
        ColumnTag columnTag = presenter.getColumnTag();
        AbsNetPageIndex pageIndex = presenter.getPageIndex();
        // A missing tag, blank type or missing page index returns silently and leaves
        // requestActive false, so a later onTagChanged calls startLoad again.
        if (ObjectUtils.isEmpty(columnTag)
                || StringUtils.isEmpty(StringUtils.trimToEmpty(columnTag.getType()))
                || ObjectUtils.isEmpty(pageIndex)) {//关键参数不能为空

            return;
        }
        lastTagType = columnTag.getType();
        if (!ObjectUtils.isEmpty(loader)) {
            // The interval listener is empty, so interval updates are ignored.
            loader.setKey(columnTag.getType(), new RefreshTimer.OnIntervalListener() {
                @Override
                public void onInterval(long intervalMills) {

                }
            });
        }
        // Cached paging is restored before the due check, so finishLoad's reset overrides it when
        // a refresh is due.
        presenter.restoreFromCache();
        if (!ObjectUtils.isEmpty(loader) && loader.isDue()) {//到时间了就直接加载
            finishLoad();
        }
        requestActive = true;
    }

    /**
     * resetPaging clears the tag's cached page and restarts at page 1; the load-more completion is
     * reported after that.
     */
    private void finishLoad() {
        presenter.resetPaging();
        //参数复位
        onLoadMoreComplete();
    }

    @Override
    public void onTagChanged() {

        if (ObjectUtils.isEmpty(presenter)) {
            return;
        }
        ColumnTag columnTag = presenter.getColumnTag();

        if (ObjectUtils.isEmpty(columnTag)) {
            return;
        }
        // With auto refresh off, a tag switch only records the refresh time and reloads the cached
        // state.
        if (!isFullRefreshEnabled()) {
            cancelLoad();
            presenter.restoreFromCache();//不变的状态
            return;
        }
        // Runs when lastTagType is empty, or the new type is blank or differs from it.
        if (StringUtils.isEmpty(lastTagType)
                || (StringUtils.isEmpty(StringUtils.trimToEmpty(columnTag.getType()))
                || !StringUtils.isEqual(columnTag.getType(), lastTagType))) {
            lastTagType = columnTag.getType();

            // Before any successful startLoad, a change simply starts loading. Otherwise the
            // refresh time is recorded and the timer is re-keyed to the new type without loading.
            if (!requestActive) {//第一次启动
                startLoad();
                return;
            }
            cancelLoad();
            ColumnTag tagNew = presenter.getColumnTag();//这边来得到新的
            if (!ObjectUtils.isEmpty(tagNew)) {
                loader.setKeyOnly(tagNew.getType());
            }
            presenter.restoreFromCache();
        }

    }

    @Override
    public void setAutoRefresh(boolean isAnuto) {

        if (ObjectUtils.isEmpty(presenter)) {
            return;
        }
        // The flag lives in the presenter's config, so isFullRefreshEnabled and startLoad see the
        // change too.
        presenter.getBusinessConfig().setFullRefreshEnable(isAnuto);
        if (isAnuto) {
            resumeLoading();
        } else {
            pauseLoading();

        }

    }

    /**
     * 恢复计时器
     */
    @Override
    public void resumeLoading() {
        if (loader != null) {
            loader.reset();
        }
    }


    /**
     * 暂停loading，不追溯之前
     */
    @Override
    public void pauseLoading() {
        if (ObjectUtils.isEmpty(loader)) {
            return;
        }
        loader.cancel();
    }

    /**
     * 检测流程是否结束
     */
    @Override
    public void checkLoadEnd() {
        if (loader == null) {
            return;
        }
        // A due timer gets the first chance to refresh. The refresh is then finished only when the
        // timer is not due, loading has started and the list is empty.
        loader.refreshIfDue();
        if (!loader.isDue() && requestActive && !ObjectUtils.isEmpty(presenter) && ObjectUtils.isEmpty(presenter.getDataList())) {
            onRefreshComplete();
        }
    }

    @Override
    public void cancelLoad() {
        if (loader != null) {
            // Cancelling calls only recordRefreshTime; the timer is not cancelled here.
            loader.recordRefreshTime();
        }
    }

    /**
     * 停止计时器
     */
    @Override
    public void stopLoading() {
        if (loader != null) {
            loader.cancel();
        }
    }

    @Override
    public void restartLoad() {
        resumeLoading();
        // When refreshIfDue returns false, or there is no timer, finishLoad runs directly.
        if (loader == null || !loader.refreshIfDue()) {
            finishLoad();
        }
    }

    /**
     * 结束下拉刷新
     */
    @Override
    public void onRefreshComplete() {
        handler = getHandler();
        long delay = 0;
        // Example: a visible footer with no more data gives a 200 ms post; if either flag is
        // false, the finish runs synchronously.
        if (presenter.isFooterVisible() && presenter.isNoMoreData()) {//来使得有个延迟效果
            delay = 200L;
        }

        if (delay == 0) {
            finishRefresh();
        } else {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    finishRefresh();
                }
            }, delay);
        }
    }


    @Override
    public void onLoadMoreComplete() {//这边是加载更多
        // With auto refresh off, load-more completion is not reported, even though finishLoad has
        // already reset paging.
        if (!isFullRefreshEnabled()) return;

        handler = getHandler();
        long delay = 0;
        if (presenter.isFooterVisible() && presenter.isNoMoreData()) {

            delay = 200L;
        }
        if (delay == 0) {
            finishLoadMore();
        } else {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    finishLoadMore();
                }
            }, delay);
        }

    }

    /**
     * Runs the presenter hook, then the external listener, then clears the footer flag, which
     * turns off the delay for later finishes.
     */
    private void finishRefresh() {
        if (presenter != null) {
            presenter.onRefreshComplete();
        }

        if (completeListener != null) {
            completeListener.onRefreshComplete();
        }
        if (presenter != null) {
            presenter.setFooterVisible(false);
        }
    }

    private void finishLoadMore() {
        if (presenter != null) {
            // Fires the presenter's and listener's refresh-begin hooks before the load-more
            // completion is reported.
            presenter.onRefreshStart();
        }
        if (presenter != null) {
            presenter.onLoadMoreComplete();
        }
        if (completeListener != null) {
            completeListener.onLoadMoreComplete();
        }
        if (presenter != null) {
            presenter.setFooterVisible(false);
        }
    }


    /**
     * 判断是否需要进行自动刷新
     */
    private boolean isFullRefreshEnabled() {
        // False when there is no presenter or config, which blocks startLoad and load-more
        // completion.
        boolean enable = false;
        if (!ObjectUtils.isEmpty(presenter)) {
            BusinessConfig configuration = presenter.getBusinessConfig();
            if (!ObjectUtils.isEmpty(configuration)) {
                enable = configuration.isFullRefreshEnable();
            }
        }
        return enable;
    }


    /**
     * 设置加载完成监听
     *
     * @param listener 监听
     */
    public void setCompleteListener(LoadCompleteListener listener) {
        completeListener = listener;
    }

    /**
     * Created lazily on the main looper, so delayed finishes run on the UI thread.
     */
    private MainThreadHandler getHandler() {
        if (handler == null) {
            handler = new MainThreadHandler(Looper.getMainLooper());
        }
        return handler;
    }

}
