/*
 * AspectJ around-closure whose run replays a recommend-banner click. It takes the FeaturedView$2
 * instance, the boxed position and the JoinPoint from state and calls
 * FeaturedView$2.handleItemClick.
 */
package com.melrivik.suixingou.business.home.ui;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class FeaturedViewRecommendBannerClickClosure extends AroundClosure {
    public FeaturedViewRecommendBannerClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        FeaturedView$2.handleItemClick((FeaturedView$2)state[0], Conversions.intValue(state[1]), (JoinPoint)state[2]);
        return null;
    }
}
