/*
 * A bottom dialog that lists share platforms in a horizontal row and reports the one the user
 * taps. initView builds the platform list and gives that same list to the adapter and to the click
 * handler, so positions line up. Tapping a platform calls the listener and then closes the dialog.
 * The cancel text closes it without calling the listener.
 */
package com.melrivik.suixingou.common.dialog;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melrivik.core.common.widget.base_recyclerview_adapter_helper.BaseQuickAdapter;
import com.melrivik.core.common.widget.base_recyclerview_adapter_helper.BaseViewHolder;
import com.melrivik.core.common.widget.sweet_dialog.dialog.widget.base.BottomBaseDialog;
import com.melrivik.suixingou.R;
import com.melrivik.suixingou.common.base.CustomerBaseQuickAdapter;
import com.melrivik.suixingou.common.bean.Type;

import java.util.ArrayList;
import java.util.List;

import net.jalvavan.easttv.thirdplatform.share.SharePlatform;

public class ShareDialog extends BottomBaseDialog<ShareDialog> {
    private RecyclerView recyclerView;
    private TextView cancelView;
    /**
     * Built in initView and read by both the adapter and the click handler.
     */
    private List<Type> platforms;
    private ShareAdapter adapter;
    private OnShareSelectListener listener;


    public ShareDialog(Context context) {
        super(context);
    }

    public ShareDialog(Context context, View animateView) {
        super(context, animateView);
    }

    @Override public View createView() {
        View view = View.inflate(getContext(), R.layout.dialog_share, null);
        recyclerView = view.findViewById(R.id.rlv_share);
        cancelView = view.findViewById(R.id.tv_cancel);
        return view;
    }

    @Override public void initView() {
        platforms = buildPlatforms();
        // Despite the variable name, this is a linear layout that lays the platforms out in a
        // single horizontal row.
        LinearLayoutManager gridLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(gridLayoutManager);
        adapter = new ShareAdapter(platforms);
        recyclerView.setAdapter(adapter);

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                dismiss();
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A position outside the list is ignored and the dialog stays open.
                if (position >= 0 && position < platforms.size()) {
                    if (null != listener) {
                        listener.onPlatformSelected(platforms.get(position));
                    }
                    // The dialog closes after a valid tap even when no listener is set.
                    dismiss();
                }
            }
        });
    }

    /**
     * Returns two entries in display order: WeChat friends first, then WeChat Moments, each with
     * its title and icon.
     */
    private ArrayList<Type> buildPlatforms() {
        ArrayList<Type> platforms = new ArrayList<>();
        Type typeWx = new Type();
        typeWx.setSharePlatform(SharePlatform.WX);
        typeWx.setTitle("微信好友");
        typeWx.setResId(R.drawable.ic_share_weixin);
        platforms.add(typeWx);

        Type typeFriend = new Type();
        typeFriend.setSharePlatform(SharePlatform.WX_TIMELINE);
        typeFriend.setTitle("微信朋友圈");
        typeFriend.setResId(R.drawable.ic_share_circle);
        platforms.add(typeFriend);
        return platforms;
    }

    public ShareDialog setOnShareSelectListener(OnShareSelectListener listener) {
        this.listener = listener;
        return this;
    }

    public interface OnShareSelectListener {
        void onPlatformSelected(Type platform);
    }

    /**
     * An inner class that binds each Type's icon and title into one item row.
     */
    class ShareAdapter extends CustomerBaseQuickAdapter<Type, BaseViewHolder> {

        public ShareAdapter(@Nullable List<Type> data) {
            super(R.layout.item_share_plafrom, data);
        }

        @Override protected void convert(BaseViewHolder viewHolder, Type type) {
            bindPlatform(viewHolder, type);
        }

        protected void bindPlatform(BaseViewHolder viewHolder, Type type) {
            ImageView ivPlafrom = viewHolder.getView(R.id.ivPlafrom);
            TextView tvPlafrom = viewHolder.getView(R.id.tvPlafrom);
            ivPlafrom.setImageResource(type.getResId());
            tvPlafrom.setText(type.getTitle());
        }
    }

}
