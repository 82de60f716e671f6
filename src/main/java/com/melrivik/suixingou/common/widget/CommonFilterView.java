/*
 * Hosts a filter bar with four tappable sections: a general sort that cycles its level and opens a
 * drop-down of types, coupon and sold-count sections that cycle their own levels, and a
 * preview-mode toggle. Each tap on a level section first calls resetLevelsExcept, which closes any
 * open popup and clears the selection and icon of all three level sections; the tapped handler
 * then restores its own state. lastClickedKind records which section was tapped last, and that
 * decides whether a tap restarts a level at 1 or advances it. Changes are reported only once
 * setOnCommonFilterListener has supplied a listener.
 */
package com.melrivik.suixingou.common.widget;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.melrivik.core.common.util.ActivityUtils;
import com.melrivik.core.common.util.ValidateUtils;
import com.melrivik.core.common.base._view.LinearLayoutWrapper;
import com.melrivik.suixingou.R;
import com.melrivik.suixingou.common.bean.Type;
import com.melrivik.suixingou.common.dialog.FilterPopup;

import java.util.ArrayList;

/**
 * @title: 综合popview,优惠券,销量筛选View; 筛选控制器
 * @usage: 当需要把筛选按钮嵌入到页面时,调用该View即可;
 * 需要setTypeList()(综合popview) 或者 setOnCommonFilterListener()回调筛选
 */
public class CommonFilterView extends LinearLayoutWrapper {

    /**
     * Declares no members, so it only tags the listener's int parameters as level values.
     */
    public @interface ALevel{}
    // 对于非综合两态控件 -- 筛选其他
    public static final int LEVEL_TWO_ALT = 0x00002;
    /**
     * Several constants share values: LEVEL_ONE_ALT and LEVEL_ONE are both 1, and LEVEL_TWO_ALT,
     * LEVEL_TWO and LEVEL_TWO_ALT_B are all 2, so they are interchangeable in the comparisons and
     * switch below.
     */
    public static final int LEVEL_ONE_ALT = 0x00001;

    // 对于综合三态控件 -- 综合筛选;
    public static final int LEVEL_TWO = 0x00002;
    public static final int LEVEL_THREE = 0x00003;
    public static final int LEVEL_ONE = 0x00001;

    // 统一含义
    public static final int LEVEL_TWO_ALT_B = 0x00002;
    public static final int LEVEL_ZERO = 0x00000;
    private static final int INITIAL_LEVEL = LEVEL_ZERO;

    private ArrayList<Type> typeList = new ArrayList<>();

    // 记录各个维度的筛选级别
    private int colligationLevel = INITIAL_LEVEL;
    private int couponLevel = INITIAL_LEVEL;
    private int soldCountLevel = INITIAL_LEVEL;

    /**
     * Identifies the section tapped last, with 0 for the general sort, 1 for coupon and 2 for sold
     * count; its default of 0 means the general sort counts as last tapped before any tap.
     */
    private int lastClickedKind;
    private View colligationLayout;
    private View couponLayout;
    private View soldCountLayout;
    private View previewModeLayout;

    // 展示筛选级别的图标
    private ImageView colligationIcon;
    private ImageView couponIcon;
    private ImageView soldCountIcon;
    private ImageView previewModeIcon;

    private FilterPopup typeDialog;

    private OnFilterChangeListener<Type> filterListener;

    public CommonFilterView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public CommonFilterView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public CommonFilterView(Context context) {
        this(context, null);
    }

    public CommonFilterView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Binds the four tappable sections and their level icons; initListener dereferences these
     * fields, so this must have run before it.
     */
    @Override
    protected void initView() {
        LayoutInflater.from(context).inflate(R.layout.layout_cfv, this);
        colligationLayout = findChildView(this, R.id.ll_colligation);
        couponLayout = findChildView(this, R.id.ll_coupon);
        soldCountLayout = findChildView(this, R.id.ll_sold_count);
        previewModeLayout = findChildView(this, R.id.ll_preview_mode);

        colligationIcon = (ImageView) findChildView(this, R.id.iv_colligation);
        couponIcon = (ImageView) findChildView(this, R.id.iv_coupon);
        soldCountIcon = (ImageView) findChildView(this, R.id.iv_sold_count);
        previewModeIcon = (ImageView) findChildView(this, R.id.iv_preview_mode);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        colligationLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onColligationClick();
            }
        });
        couponLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onCouponClick();
            }
        });
        soldCountLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onSoldCountClick();
            }
        });
        previewModeLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onPreviewModeClick();
            }
        });
    }

    /**
     * 综合
     */
    private void onColligationClick() {
        // The level is cycled before the popup opens, so it has changed even when showTypeDialog
        // returns without showing anything.
        int curLevel = cycleColligationLevel();
        showTypeDialog(curLevel);
    }

    // 控制综合筛选级别
    private int cycleColligationLevel() {
        resetLevelsExcept(LEVEL_ZERO);

        colligationLayout.setSelected(true);
        // A tap coming after another section restarts at 1; repeated taps advance 1 to 2, and 2 to
        // 3, which the modulo check folds back to 1, so the level alternates 1, 2, 1, 2. From the
        // initial 0 with lastClickedKind also 0, the first tap increments straight to 1.
        if (lastClickedKind != LEVEL_ZERO){
            colligationLevel = LEVEL_ONE;
        }else {
            colligationLevel++;

            if (colligationLevel % LEVEL_THREE == LEVEL_ZERO) {
                colligationLevel = LEVEL_ONE;
            }
        }

        // The stored level is 1 or 2 here, so the modulo leaves it unchanged, and that value
        // becomes the icon's drawable level.
        int curLevel = colligationLevel % LEVEL_THREE;
        colligationIcon.setImageLevel(curLevel);

        lastClickedKind = LEVEL_ZERO;
        return curLevel;
    }

    /**
     * 优惠券
     */
    private void onCouponClick() {
        resetLevelsExcept(LEVEL_ONE_ALT);

        couponLayout.setSelected(true);
        // Same cycle as the general sort, keyed on kind 1: the first coupon tap after any other
        // section gives 1, and further taps alternate 2, 1, 2; the listener receives that 1 or 2.
        if (lastClickedKind != LEVEL_ONE_ALT){
            couponLevel = LEVEL_ONE_ALT;
        }else {
            couponLevel++;

            if (couponLevel % LEVEL_THREE == LEVEL_ZERO) {
                couponLevel = LEVEL_ONE_ALT;
            }
        }

        int curLevel = couponLevel % LEVEL_THREE;

        couponIcon.setImageLevel(curLevel);

        lastClickedKind = LEVEL_ONE_ALT;

        if (!ValidateUtils.isEmpty(filterListener)) {
            filterListener.onCouponLevelChanged(curLevel);
        }
    }

    /**
     * Works like onCouponClick but is keyed on kind 2; its restart value LEVEL_ONE_ALT equals 1.
     */
    private void onSoldCountClick() {
        resetLevelsExcept(LEVEL_TWO_ALT);

        soldCountLayout.setSelected(true);
        if (lastClickedKind != LEVEL_TWO_ALT){
            soldCountLevel = LEVEL_ONE_ALT;
        }else {
            soldCountLevel++;

            if (soldCountLevel % LEVEL_THREE == LEVEL_ZERO) {
                soldCountLevel = LEVEL_ONE_ALT;
            }
        }

        int curLevel = soldCountLevel % LEVEL_THREE;
        soldCountIcon.setImageLevel(curLevel);

        lastClickedKind = LEVEL_TWO_ALT;
        if (!ValidateUtils.isEmpty(filterListener)) {
            filterListener.onSoldCountLevelChanged(curLevel);
        }
    }

    // 显示综合筛选的下拉列表
    private void showTypeDialog(final int kind) {
        // Nothing is shown when no hosting activity is found or when no types were supplied
        // through setTypeList.
        Activity activity = ActivityUtils.findActivity(this);
        if (ValidateUtils.isEmpty(activity) || ValidateUtils.isEmpty(typeList)) {
            return;
        }
        // A new popup is built on every call, anchored below this view; kind is the general-sort
        // level (1 or 2) captured at tap time and forwarded with the chosen type.
        typeDialog = new FilterPopup(activity, typeList);
        typeDialog.setAnchorView(this).setGravity(Gravity.BOTTOM);

        // Any dismissal the popup reports runs cycleColligationLevel again, which clears the other
        // sections and advances the general-sort level once more without notifying the listener;
        // with no other tap in between, level 1 at tap becomes 2 once the popup closes.
        typeDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                cycleColligationLevel();
            }
        });
        typeDialog.setOnFilterSelectListener(new FilterPopup.OnFilterSelectListener<Type>() {
            @Override
            public void onItemSelected(Type type, int pos) {
                if (!ValidateUtils.isEmpty(filterListener)) {
                    filterListener.onTypeSelected(kind, type, pos);
                }
                // The popup is closed only after the selection has been forwarded, and closing it
                // fires the dismiss listener above.
                dismissTypeDialog();
            }
        });

        typeDialog.show();
    }

    private void dismissTypeDialog() {
        // The field is cleared only when the popup was still showing; a popup closed some other
        // way stays referenced until the next showTypeDialog replaces it.
        if (!ValidateUtils.isEmpty(typeDialog) && typeDialog.isShowing()) {
            typeDialog.dismiss();
            typeDialog = null;
        }
    }

    /**
     * 预览模式
     */
    private void onPreviewModeClick() {
        // Preview mode is a plain on/off toggle held in the layout's selected state;
        // resetLevelsExcept never touches it, so it survives taps on the other sections.
        previewModeLayout.setSelected(!previewModeLayout.isSelected());
        if (!ValidateUtils.isEmpty(filterListener)) {
            filterListener.onPreviewModeChanged(previewModeLayout.isSelected());
        }
    }

    // 重置当前筛选除开给定筛选级别
    private void resetLevelsExcept(int curKind) {
        // 关闭综合筛选
        dismissTypeDialog();

        // Zeroes the stored levels of the two sections other than curKind; any other value, such
        // as 3, leaves every stored level as it is.
        switch (curKind) {
            case LEVEL_ZERO:
                couponLevel = LEVEL_ZERO;
                soldCountLevel = LEVEL_ZERO;
                break;
            case LEVEL_ONE_ALT:
                colligationLevel = LEVEL_ZERO;
                soldCountLevel = LEVEL_ZERO;
                break;
            case LEVEL_TWO_ALT:
                colligationLevel = LEVEL_ZERO;
                couponLevel = LEVEL_ZERO;
                break;
            default:
                break;
        }

        // Selection and icons of all three level sections are cleared regardless of curKind, so
        // the calling handler must reapply its own afterwards.
        colligationLayout.setSelected(false);
        couponLayout.setSelected(false);
        soldCountLayout.setSelected(false);

        colligationIcon.setImageLevel(LEVEL_ZERO);
        couponIcon.setImageLevel(LEVEL_ZERO);
        soldCountIcon.setImageLevel(LEVEL_ZERO);
    }

    public void setTypeList(ArrayList<Type> typeList) {
        // Keeps the caller's list rather than a copy; showTypeDialog hands it to each new popup,
        // so changes to the list appear the next time the drop-down opens.
        this.typeList = typeList;
    }

    public void setOnCommonFilterListener(OnFilterChangeListener<Type> filterListener) {
        this.filterListener = filterListener;
    }

    /**
     * onTypeSelected gets the general-sort level with the chosen item and its position, the two
     * level callbacks get 1 or 2, and onPreviewModeChanged gets the new toggle state.
     */
    public interface OnFilterChangeListener<T>{

        void onTypeSelected(@ALevel int kind, T type, int position);

        void onCouponLevelChanged(@ALevel int curLevel);

        void onSoldCountLevelChanged(@ALevel int curLevel);

        void onPreviewModeChanged(boolean enable);
    }
}
