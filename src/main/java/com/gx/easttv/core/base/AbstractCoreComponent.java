/*
 * Adds nothing; it is an abstract alias for SdkBootstrap under this package.
 */
package com.gx.easttv.core.base;

import com.gx.easttv.core_framework.bootstrap.SdkBootstrap;

public abstract class AbstractCoreComponent extends SdkBootstrap {
}
