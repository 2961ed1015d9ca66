package com.android.lib.view.togglebutton.rebound;

/**
 * Called before and after each integration pass of the given spring system.
 */
public interface SpringSystemListener {
    void onBeforeIntegrate(BaseSpringSystem springSystem);
    void onAfterIntegrate(BaseSpringSystem springSystem);
}
