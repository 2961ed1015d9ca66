/*
 * Base activity that lets a helper correct screen orientation before super.onCreate runs. While
 * the helper reports a fix is needed, any later setRequestedOrientation calls are ignored.
 */
package com.alsavia.ui

import android.os.Bundle
import com.alsavia.ui.tools.Version26TranslateThemeFix
import com.zenmetor.mgr.KKCompatActivity

/**
 * 透明主题Activity的基类：需要修复时在创建前修正屏幕方向，并忽略之后的屏幕方向设置
 */
open class FixedV26TranslateKKActivity : KKCompatActivity() {
    private val themeFix = Version26TranslateThemeFix()
    override fun onCreate(savedInstanceState: Bundle?) {

        if (themeFix.needsOrientationFix(this)) {
            themeFix.fixOrientation(this)
        }
        super.onCreate(savedInstanceState)
    }

    /**
     * Drops the request whenever the helper reports a fix is needed.
     */
    override fun setRequestedOrientation(requestedOrientation: Int) {
        if (themeFix.needsOrientationFix(this)) return
        super.setRequestedOrientation(requestedOrientation)
    }
}
