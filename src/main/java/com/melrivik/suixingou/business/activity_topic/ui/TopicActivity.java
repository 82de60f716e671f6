/*
 * Activity that shows one special: a banner built from the special's images and a list of its
 * commodities. initData reads a ColumnTag from the intent and binds a FeaturedAdapter to a
 * CopyOnWriteArrayList. It then asks TopicPresenter to load by the tag's ID. The presenter fills
 * that same list and calls showSpecial, which refreshes the adapter and banners. Pull-to-refresh
 * and load-more are turned off, so the page loads only through the presenter.
 */
package com.melrivik.suixingou.business.activity_topic.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.gx.easttv.core.common.infrastructure.bijection.base.RequiresPresenter;
import com.melrivik.core.common.utils.EmptyUtils;
import com.melrivik.core.common.base._activity_fragment.BaseActivity;
import com.melrivik.core.common.widget.base_recyclerview_adapter_helper.BaseQuickAdapter;
import com.melrivik.core.common.widget.base_recyclerview_adapter_helper.decoration.SpacesItemDecoration;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.util.SmartUtil;
import com.melrivik.suixingou.R;
import com.melrivik.suixingou.business.activity_topic.presenter.TopicPresenter;
import com.melrivik.suixingou.business.adapter.FeaturedAdapter;
import com.melrivik.suixingou.common.bean.Banner;
import com.melrivik.suixingou.common.bean.ColumnTag;
import com.melrivik.suixingou.common.bean.Commodity;
import com.melrivik.suixingou.common.bean.Special;
import com.melrivik.suixingou.common.widget.CommonTitleView;
import com.melrivik.suixingou.common.widget.mutithemebanner.SimpleImageBanner;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

@RequiresPresenter(TopicPresenter.class)
public class TopicActivity extends BaseActivity<TopicPresenter> {
    /**
     * Intent extra key under which a Parcelable ColumnTag must be passed.
     */
    public final static String EXTRA_COLUMN_TAG = "COLUMN_TAG";
    //ui
    @BindView(R.id.srl)
    protected SmartRefreshLayout srl;
    @BindView(R.id.title_view)
    protected CommonTitleView titleView;
    @BindView(R.id.fl_container)
    protected FrameLayout flContainer;

    @BindView(R.id.rv_content)
    protected RecyclerView rvContent;
    @BindView(R.id.siv_banner)
    SimpleImageBanner sivBanner;

    //vars
    private CopyOnWriteArrayList<Commodity> commodities;
    private SpacesItemDecoration itemDecoration;
    private FeaturedAdapter adapter;

    //values
    private ColumnTag columnTag;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_topic;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        columnTag = getIntent().getParcelableExtra(EXTRA_COLUMN_TAG);

        titleView.setTitle("活动专区");

        commodities = new CopyOnWriteArrayList<>();

        // Six dp of spacing in both directions between items.
        itemDecoration = new SpacesItemDecoration(SmartUtil.dp2px(6.0F), SmartUtil.dp2px(6.0F));

        adapter = new FeaturedAdapter(commodities);
        rvContent.setLayoutManager(new LinearLayoutManager(context));
        rvContent.addItemDecoration(itemDecoration);
        rvContent.setAdapter(adapter);

        // The adapter is set up before this check. A missing tag or tag ID closes the activity
        // without loading.
        if (EmptyUtils.isEmpty(columnTag) || EmptyUtils.isEmpty(columnTag.getId())) {
            finish();
            return;
        }

        getPresenter().loadTopic(columnTag.getId());
    }

    public SmartRefreshLayout getRefreshLayout() {
        return srl;
    }

    public RecyclerView getRecyclerView() {
        return rvContent;
    }

    @Override
    protected void initListener() {
        // Turns off bounce, load-more and refresh: the page is filled by a single load.
        srl.setEnableOverScrollBounce(false);
        srl.setEnableLoadMore(false);
        srl.setEnableRefresh(false);

        titleView.setLeftOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TopicActivity.this.finish();
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes commodities directly, because the adapter is backed by the
                // same list.
                getPresenter().onCommodityClick(commodities.get(position));
            }
        });
    }

    /**
     * 显示专题的数据
     *
     * @param special 专题对象
     */
    public void showSpecial(Special special) {
        // The presenter has already filled commodities, so only a refresh is needed here.
        adapter.notifyDataSetChanged();

        showBanners(buildBanners(special));
    }

    public void showBanners(ArrayList<Banner> banners) {
        // No images hides and stops the banner. A single image is shown without auto-play, because
        // auto-play needs more than one.
        sivBanner.setVisibility(EmptyUtils.isEmpty(banners) ? View.GONE : View.VISIBLE);

        if (EmptyUtils.isEmpty(banners)) {
            sivBanner.stopPlay();
        } else {
            sivBanner
                    .setDatas(banners)
                    .setAutoPlay(!EmptyUtils.isEmpty(banners) && banners.size() > 1)
                    .start();
        }
    }

    public ArrayList<Banner> buildBanners(Special special) {
        ArrayList<Banner> bannerArrayList = new ArrayList<>();
        Banner banner;
        // A null or empty image list gives no banners, which hides the banner view.
        if (special.getSpImg() != null && special.getSpImg().size() > 0) {
            for (String path : special.getSpImg()) {
                banner = new Banner();
                banner.setPicUrl(path);
                bannerArrayList.add(banner);
            }
        }

        return bannerArrayList;
    }

    public CopyOnWriteArrayList<Commodity> getCommodities() {
        return commodities;
    }

    /**
     * Used by the presenter as the place to draw load hints.
     */
    public FrameLayout getContainer() {
        return flContainer;
    }
}
