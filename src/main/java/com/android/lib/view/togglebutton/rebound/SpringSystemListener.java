/*
 * Hooks a spring system can call just before and just after it integrates its springs.
 */
package com.android.lib.view.togglebutton.rebound;

import com.facebook.rebound.BaseSpringSystem;

public interface SpringSystemListener {
    void onBeforeIntegrate(BaseSpringSystem springSystem);
    void onAfterIntegrate(BaseSpringSystem springSystem);
}
