/*
 * Screen with a title bar and two switches. The activity itself is the change listener for both
 * switches, and onCheckedChanged tells them apart by view id. Each change currently shows the new
 * checked state as a toast. The left title action closes the screen.
 */
package com.melrivik.suixingou.business.mine.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;

import butterknife.BindView;

import com.gx.easttv.core.common.infrastructure.bijection.base.RequiresPresenter;
import com.melrivik.core.common.base._activity_fragment.BaseActivity;
import com.melrivik.core.common.widget.toastcompat.helper.ToastHelper;
import com.melrivik.suixingou.R;
import com.melrivik.suixingou.business.mine.presenter.MessageRemindPresenter;
import com.melrivik.suixingou.common.widget.CommonTitleView;

@RequiresPresenter(MessageRemindPresenter.class)
public class MessageRemindActivity extends BaseActivity<MessageRemindPresenter> implements CompoundButton.OnCheckedChangeListener {
    @BindView(R.id.title)
    CommonTitleView title;
    @BindView(R.id.come_swith)
    Switch come_swith;
    @BindView(R.id.fans_swith)
    Switch fans_swith;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_remind;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        title.setTitle(getString(R.string.text_msg_tips));
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initListener() {
        title.setLeftOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // One listener serves both switches, so onCheckedChanged must branch on the id of the
        // switch that changed.
        come_swith.setOnCheckedChangeListener(this);
        fans_swith.setOnCheckedChangeListener(this);
    }


    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The id picks the case; ids other than these two fall through without any action.
        switch (buttonView.getId()) {
            case R.id.come_swith: {
                // Concatenating with an empty string turns the boolean into the text "true" or
                // "false" for the toast.
                ToastHelper.show(this, "" + isChecked);
                break;
            }
            case R.id.fans_swith: {
                ToastHelper.show(this, "" + isChecked);
                break;
            }
        }

    }
}
