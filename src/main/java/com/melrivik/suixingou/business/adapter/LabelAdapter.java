/*
 * Builds the personal category tag editor. Each MyLabel row shows a colored dot, the label name
 * and a flow layout of its options. An inner TagAdapter inflates one text view per item label and
 * takes the initial selection from the model. Selecting an option shows a toast with that option's
 * title.
 */
package com.melrivik.suixingou.business.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.gx.easttv.core_framework.utils.DisplayUtils;
import com.melrivik.core.common.widget.base_recyclerview_adapter_helper.BaseQuickAdapter;
import com.melrivik.core.common.widget.base_recyclerview_adapter_helper.BaseViewHolder;
import com.melrivik.core.common.widget.flowlayout.FlowLayout;
import com.melrivik.core.common.widget.flowlayout.TagAdapter;
import com.melrivik.core.common.widget.flowlayout.TagFlowLayout;
import com.melrivik.core.common.widget.toastcompat.CustomToast;
import com.melrivik.suixingou.R;
import com.melrivik.suixingou.common.bean.MyLabel;

import java.util.Set;

/**
 * 个人的品类的标签 适配器
 */
public class LabelAdapter extends BaseQuickAdapter {

    public LabelAdapter() {
        // Starts with no data; items are supplied later through the base adapter.
        super(R.layout.view_custom_label, null);
    }

    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        bindLabel(holder, (MyLabel) item);
    }

    protected void bindLabel(BaseViewHolder holder, final MyLabel label) {
        View dot = holder.getView(R.id.iv_left);
        //手动创建GradientDrawable
        dot.setBackgroundDrawable(createColorDot(label.getColor()));

        TextView labelName = holder.getView(R.id.label_name);
        labelName.setText(label.getName());

        TagFlowLayout itemLabelLayout = holder.getView(R.id.label_item);
        // The label named 类目 allows any number of selected options (-1); every other label allows
        // only one.
        if (TextUtils.equals(label.getName(), "类目")) {
            itemLabelLayout.setMaxSelectCount(-1);
        } else {
            itemLabelLayout.setMaxSelectCount(1);
        }

        //每个标签的选项
        itemLabelLayout.setAdapter(new TagAdapter<MyLabel.ItemLabel>(label.getItemLabels()) {

            @Override
            public View getView(FlowLayout parent, int position, MyLabel.ItemLabel label) {

                // The view is inflated with attachToRoot false so the flow layout can add it
                // itself. The outer adapter's mContext is reached through LabelAdapter.this.
                TextView textView = (TextView) LayoutInflater.from(LabelAdapter.this.mContext).inflate(R.layout.item_label_textview, parent, false);
                //根据不同的position显示不同文字

                textView.setText(label.getTitle());
                return textView;
            }

            @Override
            public boolean isSelected(int position, MyLabel.ItemLabel label) {
                // Here label is the ItemLabel parameter, which shadows the outer MyLabel, so
                // selection comes from each option's own flag.
                return label.isSelected();
            }
        });
        itemLabelLayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                // The option shown is the first one the set's iterator returns; with multi-select,
                // that is not necessarily the option just tapped. In this listener, label is the
                // captured outer MyLabel.
                Integer next = selectPosSet.iterator().next();
                CustomToast.makeText(LabelAdapter.this.mContext,
                        label.getItemLabels().get(next.intValue()).getTitle(), 0L).show();
            }
        });
    }

    /**
     * 定义一个圆点，颜色由颜色值定义
     */
    private GradientDrawable createColorDot(String color) {
        // The color must be a string that Color.parseColor accepts, such as #FF0000, or it throws
        // IllegalArgumentException.
        GradientDrawable shpe = new GradientDrawable();
        shpe.setShape(GradientDrawable.OVAL);

        //颜色
        shpe.setColor(Color.parseColor(color));
        // The oval is 10 dp square, converted to pixels for both width and height.
        shpe.setSize(DisplayUtils.dp2px(10.0F), DisplayUtils.dp2px(10.0F));
        return shpe;
    }
}
