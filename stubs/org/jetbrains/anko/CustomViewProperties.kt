// Stand-in for the Anko helpers, written for this project from its callers (not the library's code).
@file:JvmName("CustomViewPropertiesKt")

package org.jetbrains.anko

import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView

var View.backgroundColor: Int
    get() = (background as? ColorDrawable)?.color ?: 0
    set(value) = setBackgroundColor(value)

var View.backgroundDrawable: Drawable?
    get() = background
    set(value) {
        background = value
    }

var TextView.textColor: Int
    get() = currentTextColor
    set(value) = setTextColor(value)

var TextView.singleLine: Boolean
    get() = maxLines == 1
    set(value) = setSingleLine(value)

var TextView.textAppearance: Int
    get() = throw UnsupportedOperationException("'textAppearance' has no getter")
    @Suppress("DEPRECATION")
    set(value) = setTextAppearance(context, value)

/** Text size from a dimension resource, in pixels. */
var TextView.textSizeDimen: Int
    get() = throw UnsupportedOperationException("'textSizeDimen' has no getter")
    set(value) = setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(value))

var ImageView.imageResource: Int
    get() = throw UnsupportedOperationException("'imageResource' has no getter")
    set(value) = setImageResource(value)

var View.leftPadding: Int
    get() = paddingLeft
    set(value) = setPadding(value, paddingTop, paddingRight, paddingBottom)

var View.topPadding: Int
    get() = paddingTop
    set(value) = setPadding(paddingLeft, value, paddingRight, paddingBottom)

var View.rightPadding: Int
    get() = paddingRight
    set(value) = setPadding(paddingLeft, paddingTop, value, paddingBottom)

var View.bottomPadding: Int
    get() = paddingBottom
    set(value) = setPadding(paddingLeft, paddingTop, paddingRight, value)
