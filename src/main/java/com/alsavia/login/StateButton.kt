/*
 * A button that enables itself only while the text in every bound TextView matches that view's
 * regex. It dims its text and background tint while disabled. The constructor caches the text
 * colors and background tint from the XML attributes. setEnabled restores those cached values or
 * swaps in the disabled look. Each bound view's text watcher reruns the pattern check, and that
 * check drives setEnabled.
 */
package com.alsavia.login

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Build
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.TextView
import java.lang.ref.WeakReference
import java.util.regex.Pattern

@SuppressLint("AppCompatCustomView")
class StateButton(context: Context, attrs: AttributeSet?) : Button(context, attrs) {
    /**
     * Captured once in init, so setEnabled(true) brings back the constructor colors even if
     * setTextColor was called later.
     */
    private var cacheTextColor: ColorStateList? = null
    private var cacheTintColor: ColorStateList? = null
    /**
     * Keyed by pattern, so binding two views with the same pattern keeps only the later one. Views
     * are held weakly, and entries whose view is gone are dropped during the check.
     */
    private val patternViews = mutableMapOf<String, WeakReference<TextView>>()

    init {
        isAllCaps = false
        if (textColors != null) {
            cacheTextColor = textColors
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (backgroundTintList != null) {
                cacheTintColor = backgroundTintList
            }
        }
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        if (!isInEditMode) {
            // Reassigns the current state so the disabled or enabled colors are reapplied when
            // visibility changes. The layout editor is skipped.
            isEnabled = this.isEnabled
        }
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            backgroundTintList = if (enabled) cacheTintColor else ColorStateList.valueOf(Color.parseColor("#80dddddd"))
        }

        if (enabled && cacheTextColor != null) {
            setTextColor(cacheTextColor)
        }
        // disable
        else if (!enabled) {
            val color = if (cacheTextColor != null) {
                // Uses the cached default color at alpha 80 out of 255. With no cached color it
                // falls back to font_grey.
                cacheTextColor!!.withAlpha(80).defaultColor
            } else {
                resources.getColor(R.color.font_grey)
            }
            setTextColor(color)
        }
    }

    /**
     * A null pattern still attaches the watcher, but that view takes no part in the check.
     * initEnabled sets the state until the first text change.
     */
    fun bindPattern(tv: TextView, pattern: String?, initEnabled: Boolean) {
        if (pattern != null) {
            patternViews.put(pattern, WeakReference(tv))
        }
        tv.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                checkAllMatched()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })

        isEnabled = initEnabled
    }

    /**
     * All live views must match. Spaces are removed before matching, so "12 34" is tested as
     * "1234". With no entries left, the button becomes enabled.
     */
    private fun checkAllMatched() {
        var matched = true
        val it=patternViews.iterator()
        while (it.hasNext()) {
            val entry = it.next()
            var pattern = entry.key
            var tv = entry.value.get()
            if (tv == null) {
                it.remove()
                continue
            }
            var txt = tv?.text.toString().replace(" ", "")

            if (!matched || !Pattern.compile(pattern).matcher(txt).matches()) {
                matched = false
            }
        }
        isEnabled = matched
    }
}
