package com.gx.easttv.core.common.infrastructure.bijection.base;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Names the presenter class of a view (activity, fragment, view group or page). The framework
 * creates it by reflection through {@link PresenterFactory} and attaches the view to it.
 */
@Inherited
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface RequiresPresenter {

    Class<?> value();
}
