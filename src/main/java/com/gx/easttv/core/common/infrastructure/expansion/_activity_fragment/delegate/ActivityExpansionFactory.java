/*
 * Builds the per-activity ActivityExpansion; registered through
 * Configurator.registerExpansionFactory and called from _BeamBaseActivity.onCreate.
 */
package com.gx.easttv.core.common.infrastructure.expansion._activity_fragment.delegate;

import com.gx.easttv.core.common.infrastructure.bijection._activity_fragment.BeamAppCompatActivity;

public interface ActivityExpansionFactory {

    ActivityExpansion createExpansion(BeamAppCompatActivity activity);
}
