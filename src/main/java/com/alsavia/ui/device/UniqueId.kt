/*
 * Contract for components that produce a device identifier from a context.
 */
package com.alsavia.ui.device

import android.content.Context

interface UniqueId {
    fun resolveUniqueId(context: Context): String
}
