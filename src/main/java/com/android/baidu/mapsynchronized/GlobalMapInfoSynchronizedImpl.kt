/*
 * Process-wide singleton holding one MapSynchronizedModel. The setter stores a new model built
 * from the value it gets, and the getter returns a new model built from the stored one. isValid
 * and isModelChanged read the stored model directly.
 */
package com.android.baidu.mapsynchronized

import com.android.baidu.MapSynchronizedModel

/**
 * Singleton holding a copy of the synchronized map data.
 */
class GlobalMapInfoSynchronizedImpl private constructor() {

    private var current: MapSynchronizedModel? = null

    var model: MapSynchronizedModel?
        get() = MapSynchronizedModel(current)
        set(value) {
            current = MapSynchronizedModel(value)
        }


    fun isValid(): Boolean {
        val status = current?.mapStatus
        if (current == null || status == null || status.target == null || status.bound == null) {
            return false
        }
        // The zoom must lie within 4 to 22 inclusive, so 3.5 or 22.5 makes the model invalid.
        if (status.zoom !in 4.0f..22.0f) return false
        return true
    }

    fun isModelChanged(obj: MapSynchronizedModel?): Boolean {
        // Compares the toString text, so two nulls count as unchanged and null against a model
        // counts as changed.
        return current?.toString() != obj?.toString()
    }

    companion object {
        private val instance = GlobalMapInfoSynchronizedImpl()
        fun getInstance(): GlobalMapInfoSynchronizedImpl {
            return instance
        }
    }

}
