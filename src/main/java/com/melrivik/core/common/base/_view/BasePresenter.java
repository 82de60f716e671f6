package com.melrivik.core.common.base._view;

import android.view.ViewGroup;

/**
 * Presenter of a view wrapper; the same as {@link ViewGroupLoadHint}.
 */
public class BasePresenter<T extends ViewGroup> extends ViewGroupLoadHint<T> {
}
