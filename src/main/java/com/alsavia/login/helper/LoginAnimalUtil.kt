/*
 * Plays a wobble on a view by running a scale animation and a back-and-forth rotation together in
 * one set; shake and startDefaultAnimation supply fixed values to startAnimation.
 */
package com.alsavia.login.helper

import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.RotateAnimation
import android.view.animation.ScaleAnimation

class LoginAnimalUtil {

    companion object {
        /** Wobbles the view as startDefaultAnimation does; a null view is skipped. */
        fun shake(view: View?) {
            view?.let { startDefaultAnimation(it) }
        }

        fun startDefaultAnimation(view: View) {
            // Scale 1.0 to 1.0 leaves the size unchanged, so only a 0.8 degree swing is visible.
            startAnimation(view, 1.0f, 1.0f, 0.8f, 1000)
        }

        fun startAnimation(
            view: View, fromScal: Float, toScal: Float, angle: Float,
            time: Long
        ) {
            val scaleAnim = ScaleAnimation(
                fromScal,
                toScal,
                fromScal,
                toScal
            )
            val rotateAnim = RotateAnimation(
                -angle,
                angle, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f
            )
            scaleAnim.duration = time
            // With time 1000, each swing takes 100 ms; repeatCount 10 gives 11 runs, about 1100
            // ms, reversing direction each run.
            rotateAnim.duration = time / 10
            rotateAnim.repeatMode = Animation.REVERSE
            rotateAnim.repeatCount = 10
            // false lets each child keep its own interpolator.
            val set = AnimationSet(false)
            set.addAnimation(scaleAnim)
            set.addAnimation(rotateAnim)
            view.startAnimation(set)
        }
    }
}
