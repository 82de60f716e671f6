package com.melrivik.core.common.base._activity_fragment;

/**
 * Presenter of a BaseActivity or BaseFragment; the same as {@link LoadHintBeamFragment}.
 */
public class BasePresenter<T> extends LoadHintBeamFragment<T> {
}
