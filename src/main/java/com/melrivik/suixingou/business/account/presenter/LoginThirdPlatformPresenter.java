package com.melrivik.suixingou.business.account.presenter;

import com.melrivik.core.common.base._activity_fragment.LoadHintBeamFragment;
import com.melrivik.suixingou.business.account.ui.LoginThirdPlatformActivity;

/**
 * [第三方登录]
 */
public class LoginThirdPlatformPresenter extends LoadHintBeamFragment<LoginThirdPlatformActivity> {

}
