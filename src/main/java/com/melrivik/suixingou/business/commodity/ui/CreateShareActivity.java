/*
 * Builds a share for one commodity. The intent supplies the commodity, a main picture, a list of
 * sub-pictures and a share type. The screen shows the title, the commission and the presenter's
 * share text, and hands the pictures to CreateShareImgView for selection. When the selection
 * changes, the listener updates mainPic and subPics, and the share-images button later passes them
 * to the presenter. Copy-code and share-image clicks log a click under a common code with distinct
 * sub-codes before delegating. The view fields are filled through their binding annotations, so
 * initView does no lookups.
 */
package com.melrivik.suixingou.business.commodity.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.gx.easttv.core.common.infrastructure.bijection.base.RequiresPresenter;
import com.gx.easttv.core_framework.log.AppLog;
import com.melrivik.core.common.base._activity_fragment.BaseActivity;
import com.melrivik.suixingou.R;
import com.melrivik.suixingou.business.statistics.report.ClickLogReporter;
import com.melrivik.suixingou.business.commodity.presenter.CreateSharePresenter;
import com.melrivik.suixingou.common.bean.Commodity;
import com.melrivik.suixingou.common.bean.Pic;
import com.melrivik.suixingou.common.bean.Type;
import com.melrivik.suixingou.common.widget.CommonTitleView;

import java.util.ArrayList;

@RequiresPresenter(CreateSharePresenter.class)
public class CreateShareActivity extends BaseActivity<CreateSharePresenter> {
    /**
     * Extra keys; these fields are static but not final.
     */
    public static String EXTRA_COMMODITY_INFO = "COMMODITY_INFO";
    public static String EXTRA_SHARE_PIC_MAIN = "SHARE_PIC_MAIN";
    public static String EXTRA_SHARE_PIC_SUB_LIST = "SHARE_PIC_SUB_LIST";
    public static String EXTRA_SHARE_TXT_TKL = "SHARE_TXT_TKL";

    @BindView(R.id.title_view)
    protected CommonTitleView titleView;
    @BindView(R.id.rl_rule)
    protected RelativeLayout rlRule;
    @BindView(R.id.tv_share_commission)
    protected TextView tvCommission;
    @BindView(R.id.tv_share_title)
    protected TextView tvTitle;
    @BindView(R.id.tv_share_text)
    protected TextView tvShareText;
    @BindView(R.id.share_img_view)
    protected CreateShareImgView createShareImgView;
    @BindView(R.id.tv_copy_code)
    protected TextView tvCopyCode;
    @BindView(R.id.tv_share_img)
    protected TextView tvShareImg;

    private Commodity commodity;
    private Pic mainPic;
    /**
     * Replaced in initData by the intent's list, and that list object then receives the selection
     * updates.
     */
    private ArrayList<Pic> subPics = new ArrayList<>();

    /**
     * Read from the SHARE_TXT_TKL extra and exposed through getShareType.
     */
    private Type shareType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_create_share;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        titleView.setTitle(getResources().getString(R.string.create_share));
        Intent intent = getIntent();
        commodity = intent.getParcelableExtra(EXTRA_COMMODITY_INFO);
        mainPic = intent.getParcelableExtra(EXTRA_SHARE_PIC_MAIN);
        subPics = intent.getParcelableArrayListExtra(EXTRA_SHARE_PIC_SUB_LIST);
        shareType = intent.getParcelableExtra(EXTRA_SHARE_TXT_TKL);

        // commodity is used without a check here, so callers must always supply
        // EXTRA_COMMODITY_INFO.
        setTextSafely(tvTitle, commodity.getTitle());
        setTextSafely(tvCommission, String.format(context.getString(R.string.share_commission), commodity.getCommission()));
        setTextSafely(tvShareText, getPresenter().getShareText(false));
        // The image view receives the initial main and sub pictures, and reports later changes
        // through the listener set in initListener.
        createShareImgView.setData(commodity, mainPic, subPics);

    }

    public Commodity getCommodity() {
        return commodity;
    }

    public Type getShareType() {
        return shareType;
    }

    @Override
    protected void initListener() {
        titleView.setLeftOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rlRule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPresenter().showRule();
            }
        });
        tvCopyCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same click code with one sub-code for copying and another for sharing images, so
                // the two actions can be told apart.
                ClickLogReporter.reportClick(context, "10300", "10301", commodity.getId());
                getPresenter().copyCode();
            }
        });
        tvShareImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickLogReporter.reportClick(context, "10300", "10302", commodity.getId());
                // Passes the current selection, as last updated by the image view's listener.
                getPresenter().shareImages(mainPic, subPics);
            }
        });

        createShareImgView.setOnSelectedChangedListener(new CreateShareImgView.OnSelectedChangedListener() {
            @Override
            public void onSelectedChanged(Pic selectedMainPic, ArrayList<Pic> selectedSubPicList) {
                // The main picture is replaced, while the sub-picture list is updated in place so
                // the activity keeps the same list object.
                mainPic = selectedMainPic;
                subPics.clear();
                subPics.addAll(selectedSubPicList);
                // Logs the new sub-picture selection at verbose level.
                AppLog.logVerboseObject(selectedSubPicList);
            }
        });
    }

}
