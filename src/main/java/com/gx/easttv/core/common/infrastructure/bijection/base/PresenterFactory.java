package com.gx.easttv.core.common.infrastructure.bijection.base;

import java.lang.reflect.Constructor;

/**
 * Creates the presenter named by the {@link RequiresPresenter} annotation of a view.
 */
public final class PresenterFactory {

    private PresenterFactory() {
    }

    /**
     * @return a new instance of the annotated presenter class, or null when the view's class
     * carries no annotation
     */
    @SuppressWarnings("unchecked")
    public static <P> P create(Object view) {
        RequiresPresenter annotation = view.getClass().getAnnotation(RequiresPresenter.class);
        if (annotation == null) {
            return null;
        }
        try {
            Constructor<?> constructor = annotation.value().getDeclaredConstructor();
            constructor.setAccessible(true);
            return (P) constructor.newInstance();
        } catch (Exception e) {
            throw new IllegalStateException("Can't create presenter " + annotation.value().getName(), e);
        }
    }
}
