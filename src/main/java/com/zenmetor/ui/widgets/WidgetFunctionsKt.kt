@file:JvmName("WidgetFunctionsKt")

package com.zenmetor.ui.widgets

import android.support.v4.app.Fragment
import android.view.View

/** The views with ids inside root report their clicks to this fragment (see [bindClickListeners]). */
fun Fragment.bindClick(root: View?, vararg ids: Int) = bindClickListeners(root, *ids)

fun Fragment.setOnClickListener(root: View?, vararg ids: Int) = bindClickListeners(root, *ids)
