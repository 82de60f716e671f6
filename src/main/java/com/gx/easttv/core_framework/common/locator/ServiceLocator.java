/*
 * Returns whatever BaseComponent.create yields for this class.
 */
package com.gx.easttv.core_framework.common.locator;

import com.gx.easttv.core_framework.init.module.BaseComponent;

public abstract class ServiceLocator extends BaseComponent {

  public static ServiceLocator getInstance() {
    return create(ServiceLocator.class);
  }
}
