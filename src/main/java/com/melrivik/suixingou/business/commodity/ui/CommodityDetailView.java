/*
 * Expandable product-detail section: a tappable label with an expand or collapse icon toggles a
 * vertical RecyclerView of detail images. bindCommodity refills picList, the list given to the
 * adapter when it was built, and then notifies the adapter. initData and initListeners use the
 * views found in initViews, so they depend on running after it. The expanded flag is the only
 * state the label and the list visibility derive from.
 */
package com.melrivik.suixingou.business.commodity.ui;

import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.melrivik.core.common.util.ValidateUtils;
import com.melrivik.core.common.base._view.LinearLayoutWrapper;
import com.melrivik.suixingou.R;
import com.melrivik.suixingou.business.adapter.CommodityInfoImagesAdapter;
import com.melrivik.suixingou.common.bean.Commodity;
import com.melrivik.suixingou.common.bean.Pic;
import com.melrivik.suixingou.common.widget.VerticalImageSpan;

import java.util.ArrayList;

public class CommodityDetailView extends LinearLayoutWrapper {

public CommodityDetailView(Context context) {
	super(context);
}

public CommodityDetailView(Context context, @Nullable AttributeSet attrs) {
	super(context, attrs);
}

public CommodityDetailView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
	super(context, attrs, defStyleAttr);
}

@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public CommodityDetailView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
	super(context, attrs, defStyleAttr, defStyleRes);
}

private RecyclerView rvDetail;
private CommodityInfoImagesAdapter imgAdapter;
private ArrayList<Pic> picList;

private TextView tvDetail;
/**
 * Starts collapsed, so the first bind shows ic_expand with the list GONE.
 */
private boolean expanded = false;

@Override
protected void initViews() {
	layoutInflater.inflate(R.layout.view_commodity_detail, this);
	rvDetail = (RecyclerView) findView(R.id.rlv_detail);
	tvDetail = (TextView) findView(R.id.tv_deatil);
}

@Override
protected void initData() {
	picList = new ArrayList<>();
	rvDetail.setLayoutManager(new LinearLayoutManager(context));

	imgAdapter = new CommodityInfoImagesAdapter(picList);
	rvDetail.setAdapter(imgAdapter);

	// Keeps the list out of nested scrolling with the surrounding page scroll.
	rvDetail.setNestedScrollingEnabled(false);
}

@Override
protected void initListeners() {
	tvDetail.setOnClickListener(new OnClickListener() {
		@Override
		public void onClick(View v) {
			expanded = !expanded;
			updateDetail();
		}
	});
}

private void updateDetail() {
	tvDetail.setText(getDetailString());
	rvDetail.setVisibility(expanded ? VISIBLE : GONE);
}

private SpannableString getDetailString() {
	// Two leading spaces, with the first replaced by the icon matching the current expanded state.
	SpannableString span = new SpannableString("  " + getResources().getString(R.string.view_baby_details));
	VerticalImageSpan imgSpan = new VerticalImageSpan(context,
			expanded ? R.drawable.ic_collapse : R.drawable.ic_expand,
			2);
	span.setSpan(imgSpan, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
	return span;
}


public void bindCommodity(Commodity commodity) {
	// Re-renders the label and visibility from the current expanded value without resetting it. A
	// section opened earlier stays open after a rebind.
	updateDetail();

	// Cleared first, so a null commodity or an empty gallery leaves the list empty.
	picList.clear();
	if (!ValidateUtils.isEmpty(commodity) && !ValidateUtils.isEmpty(commodity.getUrlContentGallery())) {
		picList.addAll(commodity.getUrlContentGallery());
	}

	// Notifies only when both the list view and the adapter exist.
	if (!ValidateUtils.isEmpty(rvDetail) && !ValidateUtils.isEmpty(imgAdapter)) {
		imgAdapter.notifyDataSetChanged();
	}
}

}
