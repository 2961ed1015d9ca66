/*
 * Extends a RadioButton to report taps on a button that is already checked. RadioButton.toggle
 * does not uncheck a checked button, so an unchanged state after toggle marks such a repeat tap.
 */
package com.alsavia.ui.widget

import android.content.Context
import android.support.v7.widget.AppCompatRadioButton
import android.util.AttributeSet
import android.view.View

class TogglePerceivedRadioButton : AppCompatRadioButton {

    constructor(context: Context): super(context)

    constructor(context: Context, attrs: AttributeSet?): super(context, attrs)

    private var repeatToggleListener: View.OnClickListener? = null

    fun setRepeatToggleListener(listener: View.OnClickListener?) {
        repeatToggleListener = listener
    }

    override fun toggle() {
        val oldValue = isChecked
        super.toggle()
        val newValue = isChecked

        // The state stays the same only when the button was already checked, so the listener runs
        // on repeat taps alone.
        if (repeatToggleListener != null && oldValue == newValue) {
            repeatToggleListener!!.onClick(this)
        }

    }

}
