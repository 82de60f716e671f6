/*
 * Declares a presenter with no behaviour beyond the raw BasePresenter.
 */
package com.melrivik.suixingou.business.mine.presenter;

import com.melrivik.core.common.base._view.BasePresenter;

public class EmptyPresenter extends BasePresenter{
}
