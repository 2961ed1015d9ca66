package com.android.lib.view.togglebutton.rebound;

import com.facebook.rebound.Spring;

/**
 * A listener that can be used to get updates for Springs as they are simulated by the
 * SpringLooper on each frame.
 */
public interface SpringListener {

    /**
     * Called when a {@link Spring} value is updated.
     *
     * @param spring the Spring whose value was updated
     */
    void onSpringUpdate(Spring spring);

    /**
     * Called when the {@link Spring} achieves a resting state.
     *
     * @param spring the Spring that rested
     */
    void onSpringAtRest(Spring spring);

    /**
     * Called when the {@link Spring} is activated.
     *
     * @param spring the Spring that that became active
     */
    void onSpringActivate(Spring spring);

    /**
     * Called when the {@link Spring} reaches the extent of its endValue.
     *
     * @param spring the Spring  whose endValue was reached
     */
    void onSpringEndStateChange(Spring spring);
}
