/*
 * AspectJ around-closure that replays a tab click. It reads the FeaturedView$3 instance, adapter,
 * view, boxed position and JoinPoint from state in that order and calls
 * FeaturedView$3.handleItemClick.
 */
package com.melrivik.suixingou.business.home.ui;

import android.view.View;

import com.melrivik.core.common.widget.base_recyclerview_adapter_helper.BaseQuickAdapter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class FeaturedViewTabClickClosure extends AroundClosure {
    public FeaturedViewTabClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The position is unboxed with Conversions.intValue; args is ignored.
        FeaturedView$3.handleItemClick((FeaturedView$3)state[0], (BaseQuickAdapter)state[1], (View)state[2], Conversions.intValue(state[3]), (JoinPoint)state[4]);
        return null;
    }
}
