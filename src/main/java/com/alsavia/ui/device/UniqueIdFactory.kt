/*
 * Singleton that forwards identifier requests to a settable delegate, or to its own
 * DefaultUniqueId while no delegate is set or after it is reset to null.
 */
package com.alsavia.ui.device

import android.content.Context

class UniqueIdFactory private constructor(): UniqueId {
    private var delegate: UniqueId? = null
    private val defaultUniqueId = DefaultUniqueId()

    fun setDelegate(uniqueId: UniqueId?) {
        delegate = uniqueId
    }

    private val activeUniqueId: UniqueId
        get() = this.delegate ?: defaultUniqueId

    override fun resolveUniqueId(context: Context): String {
        return activeUniqueId.resolveUniqueId(context)
    }

    companion object {
        @JvmStatic
        val instance = UniqueIdFactory()
    }
}
