/*
 * Opens the private "user_config" SharedPreferences from Config.appContext() on each read, and
 * throws when that context is null.
 */
package com.alsavia.nonui.component

import android.content.Context
import android.content.SharedPreferences
import com.zenmetor.ui.base.list.Config
import java.util.Objects

object PreHelper {

	val preferences: SharedPreferences
		get() = Objects.requireNonNull(Config.appContext()).getSharedPreferences("user_config", Context.MODE_PRIVATE)
}
