/*
 * Looks up the nickname field and title bar of NicknameActivity in its window's view tree, and
 * nulls them again on unbind. Clearing target first makes a second unbind throw
 * IllegalStateException, and a missing or mistyped id makes binding throw.
 */
package com.melrivik.suixingou.business.mine.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melrivik.core.common.widget.et_password.PwdEditText;
import com.melrivik.suixingou.R;
import com.melrivik.suixingou.common.widget.CommonTitleView;

public class NicknameActivity_ViewBinding implements Unbinder {
    private NicknameActivity target;

    @UiThread
    public NicknameActivity_ViewBinding(NicknameActivity target) {
        // The decor view is the lookup root, so the activity's content layout must already be set
        // when binding happens.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NicknameActivity_ViewBinding(NicknameActivity target, View source) {
        this.target = target;

        target.mNickname = Utils.findRequiredViewAsType(source, R.id.nick_name, "field 'mNickname'", PwdEditText.class);
        target.mTitleview = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'mTitleview'", CommonTitleView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NicknameActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mNickname = null;
        target.mTitleview = null;
    }
}
