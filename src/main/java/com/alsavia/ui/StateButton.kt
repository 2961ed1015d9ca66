/*
 * A Button whose enabled state and colours follow bound text fields. The constructor saves the
 * text colours and background tint that come from attributes. setEnabled restores them when
 * enabled, and swaps in a fixed grey tint and faded text when disabled. bindTextView registers a
 * field under a regex, and every text change rechecks all registered fields. The button is enabled
 * only when each one matches.
 */
package com.alsavia.ui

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
import com.zenmetor.ui.R
import java.lang.ref.WeakReference
import java.util.regex.Pattern

@SuppressLint("AppCompatCustomView")
class StateButton : Button {

    /**
     * Keyed by regex, so binding two fields with the same pattern keeps only the later one. Weak
     * references let fields be collected, and cleared entries are skipped.
     */
    private val textViews: MutableMap<String, WeakReference<TextView>> = mutableMapOf()
    private var textColor: ColorStateList? = null
    private var backgroundTint: ColorStateList? = null


    constructor(context: Context) : this(context, null)
    constructor(context: Context, attr: AttributeSet?) : super(context, attr) {
        this.isAllCaps = false
        if (textColors != null) {
            textColor = textColors
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && backgroundTintList != null) {
            backgroundTint = backgroundTintList
        }
    }

    /**
     * Re-applies the enabled state so the colours match it again after a visibility change. This
     * is skipped in the layout editor.
     */
    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        if (!isInEditMode) {
            isEnabled = isEnabled
        }
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On enable this restores the saved tint, which may be null. On disable it uses a
            // fixed translucent grey.
            backgroundTintList = if (enabled) backgroundTint else ColorStateList.valueOf(Color.parseColor("#80dddddd"))
        }

        if (enabled && textColor != null) {
            setTextColor(textColor)
            return
        }

        if (!enabled) {
            // withAlpha(80) fades the saved default text colour to 80 of 255. The font_grey
            // resource is the fallback when no colour was saved.
            setTextColor(textColor?.withAlpha(80)?.defaultColor ?: resources.getColor(R.color.font_grey))
        }
    }


    /**
     * A null regex still attaches the watcher but registers nothing. The passed flag sets the
     * state only until the next text change triggers a recheck.
     */
    fun bindTextView(tv: TextView, regex: String?, isEnabled: Boolean) {
        regex?.run {
            textViews.put(this, WeakReference(tv))
        }
        tv.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                refreshEnabledState()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })

        this.isEnabled = isEnabled
    }

    // Enabled only while every bound text view's text (spaces removed) matches its pattern
    private fun refreshEnabledState() {
        for (entry in textViews.entries) {
            val regex = entry.key
            val textView = entry.value.get() ?: continue
            val value = textView?.text.toString().replace(" ", "")
            // matches() needs the whole text to fit. For example, "\\d{11}" against "138 0000
            // 0000" becomes "13800000000" once spaces are removed, and it passes.
            if (!Pattern.compile(regex).matcher(value).matches()) {
                isEnabled = false
                return
            }
        }

        isEnabled = true
    }
}
