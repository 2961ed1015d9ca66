/*
 * Wraps a Context so that every getResources call re-applies the density DensityManager gives for
 * the Activity found down the base-context chain, changing the DisplayMetrics in place. wrap
 * avoids stacking wrappers and unwrap goes from a wrapper back to its Activity.
 * DensityManager.init must have run first, since getResources reads its cache and font scale.
 */
package com.alsavia.nonui.density

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.view.ContextThemeWrapper
import kotlin.math.abs

/**
 * Context 包装器，拦截 getResources() 为宿主 Activity 应用自定义密度。
 */
class DensityContextWrapper(base: Context) : ContextThemeWrapper(base, 0) {

    companion object {
        /**
         * 解包装 Context，获取原始 Activity Context。
         * 找不到 Activity 时返回 null。
         */
        fun Context?.unwrap(): Context? {
            // A wrapper resolves to the first Activity in its base chain, or null when there is
            // none; any other Context, including null, is returned unchanged.
            return when (this) {
                is DensityContextWrapper -> this.findActivity(this)
                else -> this
            }
        }

        /**
         * 包装 Context，已是包装器时直接返回。
         */
        fun wrap(context: Context): Context {
            return if (context is DensityContextWrapper) context else DensityContextWrapper(context)
        }
    }

    /**
     * 从 base context 链向上查找 Activity。
     */
    private fun findActivity(context: Context): Activity? = when (context) {
        is Activity -> context
        is ContextThemeWrapper -> findActivity(context.baseContext)
        else -> null
    }

    override fun getResources(): Resources {
        val res = super.getResources()
        val activity = findActivity(baseContext)

        if (activity != null) {
            val density = DensityManager.getDensity(activity)
            val dm = res.displayMetrics
            // The 0.01 tolerance skips rewriting metrics that already match; densityDpi uses 160
            // as baseline, so density 3.0 gives 480.
            if (abs(dm.density - density) > 0.01f) {
                dm.density = density
                dm.scaledDensity = density * DensityManager.getFontScale()
                dm.densityDpi = (160 * density).toInt()
            }
        }

        return res
    }
}
