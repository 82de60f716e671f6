/*
 * Fills CreateShareActivity's annotated view fields by looking up each id under a source view.
 * ButterKnife's findRequiredViewAsType fails when a view is missing or has the wrong type. unbind
 * nulls every bound field and can run only once per binding.
 */
package com.melrivik.suixingou.business.commodity.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melrivik.suixingou.R;
import com.melrivik.suixingou.common.widget.CommonTitleView;

public class CreateShareActivity_ViewBinding implements Unbinder {
    /**
     * Held only until unbind, so a cleared target marks the binding as already released.
     */
    private CreateShareActivity target;

    @UiThread
    public CreateShareActivity_ViewBinding(CreateShareActivity target) {
        // With no explicit source, the window's decor view is the lookup root.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CreateShareActivity_ViewBinding(CreateShareActivity target, View source) {
        this.target = target;

        target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", CommonTitleView.class);
        target.rlRule = Utils.findRequiredViewAsType(source, R.id.rl_rule, "field 'rlRule'", RelativeLayout.class);
        target.tvCommission = Utils.findRequiredViewAsType(source, R.id.tv_share_commission, "field 'tvCommission'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_share_title, "field 'tvTitle'", TextView.class);
        target.tvShareText = Utils.findRequiredViewAsType(source, R.id.tv_share_text, "field 'tvShareText'", TextView.class);
        target.createShareImgView = Utils.findRequiredViewAsType(source, R.id.share_img_view, "field 'createShareImgView'", CreateShareImgView.class);
        target.tvCopyCode = Utils.findRequiredViewAsType(source, R.id.tv_copy_code, "field 'tvCopyCode'", TextView.class);
        target.tvShareImg = Utils.findRequiredViewAsType(source, R.id.tv_share_img, "field 'tvShareImg'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CreateShareActivity target = this.target;
        // A second unbind throws because the target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped before the fields are nulled, so a repeated call fails at the
        // check above.
        this.target = null;

        target.titleView = null;
        target.rlRule = null;
        target.tvCommission = null;
        target.tvTitle = null;
        target.tvShareText = null;
        target.createShareImgView = null;
        target.tvCopyCode = null;
        target.tvShareImg = null;
    }
}
