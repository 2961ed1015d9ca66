/*
 * Collects string parameters in a map through chained putParam calls; create makes a new object
 * each time and keeps it as the shared instance.
 */
package com.alsavia.nonui.util

class MapUtils {

    private var isLock: Boolean = false;

    private val params = HashMap<String, String>()

    companion object {
        private var instance: MapUtils? = null

        fun create(): MapUtils? {
            instance = MapUtils()
            return instance
        }
    }

    /**
     * params 不会为 null
     */
    fun getParams() = params

    fun putParam(key: String, value: String?): MapUtils {
        if (!isLock)
            // A null value is stored as an empty string.
            params[key] = value ?: ""
        return this
    }

}
