/*
 * AspectJ around-closure that replays the buy click by passing the target, view and join point
 * stored in state to CommodityDetailActivity$7.handleBuyClick.
 */
package com.melrivik.suixingou.business.commodity.ui;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DetailBuyClickClosure extends AroundClosure {
  public DetailBuyClickClosure(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    CommodityDetailActivity$7.handleBuyClick(((CommodityDetailActivity$7) state[0]), ((View) state[1]), ((JoinPoint) state[2]));
    return null;
  }
}
