/*
 * Adds nothing; it is a concrete alias for AppConstants under this package.
 */
package com.gx.easttv.core.base;

import com.gx.easttv.core_framework.bootstrap.AppConstants;

public class DefaultCoreComponent extends AppConstants {
}
