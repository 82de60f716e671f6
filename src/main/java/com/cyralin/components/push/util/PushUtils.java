/*
 * Exposes DefaultPrefs under a push-specific name without adding any members.
 */
package com.cyralin.components.push.util;

import com.gx.easttv.core_framework.utils.DefaultPrefs;

public class PushUtils extends DefaultPrefs {
}
