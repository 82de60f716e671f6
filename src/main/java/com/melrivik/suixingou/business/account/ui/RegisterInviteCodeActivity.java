/*
 * Runs the invite-code step of registration. Each edit of the code field goes to
 * RegisterInviteCodePresenter.onPhoneInput, and both the next and skip buttons ask the presenter
 * to open the mobile-registration step. The presenter updates the screen through resetNextButton
 * and showUserInfo, which toggle the next button and the panel showing an avatar and nickname.
 * initView disables the button and hides that panel before raising the keyboard on the code field.
 */
package com.melrivik.suixingou.business.account.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.gx.easttv.core.common.infrastructure.bijection.base.RequiresPresenter;
import com.gx.easttv.core_framework.utils.text.StringUtils;
import com.melrivik.core.common.base._activity_fragment.BaseActivity;
import com.melrivik.core.common.util.ActivityHelper;
import com.melrivik.core.common.util.ValidateUtils;
import de.hdodenhof.circleimageview.CircleImageView;
import com.melrivik.suixingou.R;
import com.melrivik.suixingou.business.account.presenter.RegisterInviteCodePresenter;
import com.melrivik.suixingou.common.bean.User;
import com.melrivik.suixingou.common.image.ImageLoader;

/**
 * Invite-code step of registration. An optional user passed under LoginPromActivity.KEY_OTHER_USER
 * is kept and returned by getOtherUser.
 */
@RequiresPresenter(RegisterInviteCodePresenter.class)
public class RegisterInviteCodeActivity extends BaseActivity<RegisterInviteCodePresenter> {
    @BindView(R.id.et_code)
    protected EditText etCode;
    @BindView(R.id.tv_bt)
    protected TextView tvBt;
    @BindView(R.id.tv_skip)
    protected TextView tvSkip;
    @BindView(R.id.ll_info)
    protected View llInfo;
    @BindView(R.id.civ_pic)
    protected CircleImageView civPic;
    @BindView(R.id.tv_nick_name)
    protected TextView tvNickName;

    protected User user;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register_invite_code;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Start with next disabled and the info panel hidden until the presenter reacts to input.
        resetNextButton(false);
        ActivityHelper.showKeyboard(this, etCode);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setTitleBackIcon(R.drawable.ic_order_back);

        //解析传递过来的参数
        Intent intent = getIntent();
        // The extra is optional. Without it, user stays null and getOtherUser returns null.
        if (intent.hasExtra(LoginPromActivity.KEY_OTHER_USER)) {
            user = intent.getParcelableExtra(LoginPromActivity.KEY_OTHER_USER);
        }
    }

    @Override
    protected void initListener() {

        etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, including deletions down to empty text, so the presenter
                // sees each state of the field.
                getPresenter().onPhoneInput(s);
            }
        });

        tvBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Next and skip make the same presenter call, and nothing is passed to tell them
                // apart.
                getPresenter().openRegisterMobile();
            }
        });

        tvSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPresenter().openRegisterMobile();
            }
        });
    }

    /**
     * Besides enabling or disabling, it restores the button label and hides the info panel, so it
     * clears any user shown earlier by showUserInfo.
     */
    public void resetNextButton(boolean isEnable){
        tvBt.setEnabled(isEnable);
        tvBt.setClickable(isEnable);
        tvBt.setText(R.string.register_next);
        llInfo.setVisibility(View.GONE);
    }

    public void showUserInfo(User user) {
        // An empty user hides the panel and leaves the button margin, avatar and nickname as they
        // were.
        llInfo.setVisibility(ValidateUtils.isEmpty(user) ? View.GONE : View.VISIBLE);

        if (!ValidateUtils.isEmpty(user)) {
            // The cast assumes tvBt sits in a LinearLayout; any other parent type would throw
            // ClassCastException here.
            LinearLayout.LayoutParams mParams = (LinearLayout.LayoutParams) tvBt.getLayoutParams();
            if (llInfo.getVisibility() == View.VISIBLE) {
                // The top margin is given in dp and converted to pixels for the current density,
                // e.g. 25dp becomes 50px at a density of 2.
                mParams.setMargins(
                        0,
                        com.scwang.smart.refresh.layout.util.SmartUtil.dp2px(25.0F),
                        0,
                        0
                );
            } else {
                mParams.setMargins(
                        0,
                        com.scwang.smart.refresh.layout.util.SmartUtil.dp2px(45.0F),
                        0,
                        0
                );
            }
            // Setting the params back on the view is what makes the new margin take effect.
            tvBt.setLayoutParams(mParams);
            //加载图片
            if (StringUtils.isEmpty(user.getAvatarUrl())) {
                // A null or empty avatar URL falls back to a fixed default image.
                ImageLoader.loadImage(context, civPic, "http://h5.app.example/appfe/static/img/default-avstor.png");
            } else {
                ImageLoader.loadImage(context, civPic, user.getAvatarUrl());
            }
            //加载昵称
            if (StringUtils.isEmpty(user.getNickName())) {
                // A null or empty nickname shows a fixed placeholder text instead.
                setTextSafely(tvNickName, "木有昵称");
            } else {
                setTextSafely(tvNickName, user.getNickName());
            }
        }
    }

    /**
     * Still null if the extra was absent when initData ran.
     */
    public User getOtherUser() {
        return user;
    }
}
