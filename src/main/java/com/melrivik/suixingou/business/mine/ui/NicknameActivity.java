/*
 * Lets the user edit their nickname. The field is pre-filled from the current user with the
 * keyboard shown, and the save button sends the text to NicknamePresenter. The presenter then
 * calls onModifySuccess, which updates the cached user, refreshes UserManager, posts a change
 * event and closes the screen. Both the back arrow and onDestroy hide the keyboard.
 */
package com.melrivik.suixingou.business.mine.ui;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.gx.easttv.core.common.infrastructure.bijection.base.RequiresPresenter;
import com.melrivik.core.common.util.ActivityHelper;
import com.melrivik.core.common.base._activity_fragment.BaseActivity;
import com.melrivik.core.common.base.bean.enumparams.EventEnum;
import com.melrivik.core.common.widget.et_password.PwdEditText;
import com.melrivik.core.common.widget.toastcompat.helper.ToastHelper;
import com.melrivik.suixingou.R;
import com.melrivik.suixingou.business.mine.presenter.NicknamePresenter;
import com.melrivik.suixingou.business.manager.UserManager;
import com.melrivik.suixingou.common.bean.User;
import com.melrivik.suixingou.common.widget.CommonTitleView;

/**
 * <p>description：        修改昵称<p/>
 */
@RequiresPresenter(NicknamePresenter.class)
public class NicknameActivity extends BaseActivity<NicknamePresenter> {

    @BindView(R.id.nick_name)
    PwdEditText mNickname;
    @BindView(R.id.title_view)
    CommonTitleView mTitleview;

    /**
     * Current user captured in initView. onModifySuccess writes the new nickname into it.
     */
    private User user;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_nickname;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mNickname.requestFocus();
        user = UserManager.getInstance().getCurrentUser();
        if (null != user) {
            setTextSafely(mNickname, user.getNickName());
            // Puts the cursor after the existing nickname, so typing appends to it.
            mNickname.setSelection(user.getNickName().length());
        }

        ActivityHelper.showSoftInput(this, mNickname);

    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        mTitleview.setTitle(getString(R.string.text_modify_nickname));
        mTitleview.setTvRightText(getString(R.string.text_save));

    }


    @Override
    protected void initListener() {

        mTitleview.setLeftOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityHelper.hideSoftInput(NicknameActivity.this);
                finish();
            }
        });

        mTitleview.setTvRightOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only sends the text. The cached user changes in onModifySuccess, after the
                // presenter reports success.
                getPresenter().changeNickname(mNickname.getTextEx());
            }
        });
    }

    /**
     * Called by the presenter after a successful change. It reads the text from the field again,
     * so it stores whatever is shown at that moment. The event reuses the inherited eventCarrier,
     * tagged BASEINFO_MODIFY_SUCCESS, for any subscriber on the event bus.
     */
    public void onModifySuccess() {
        user.setNickName(mNickname.getTextEx());
        UserManager.getInstance().refreshUserInfo();
        ToastHelper.show(context, getString(R.string.text_modify_suc));
        eventCarrier.eventType = EventEnum.BASEINFO_MODIFY_SUCCESS;
        eventBus.post(eventCarrier);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Hides the keyboard opened in initView, including when the activity closes through
        // onModifySuccess.
        ActivityHelper.hideSoftInput(this);
    }
}
