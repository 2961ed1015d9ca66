/*
 * Collects values into one Bundle through chained put calls, starting from create() because the
 * constructor is private. build() writes the bundle to a Parcel to measure its size, then returns
 * the same Bundle that the builder filled.
 */
package com.android.lib2.helper

import android.os.Bundle
import android.os.Parcel

class Bundler private constructor() {
    private val bundle = Bundle()

    private fun getBundle(): Bundle {
        return bundle
    }

    fun putBoolean(key: String, value: Boolean): Bundler {
        bundle.putBoolean(key, value)
        return this
    }

    fun putInt(key: String, value: Int): Bundler {
        bundle.putInt(key, value)
        return this
    }

    fun putString(key: String, value: String?): Bundler {
        bundle.putString(key, value)
        return this
    }

    fun build(): Bundle {
        val parcel = Parcel.obtain()
        bundle.writeToParcel(parcel, 0)

        // Drop all entries when the parcelled bundle grows too large
        val size = parcel.dataSize()
        parcel.recycle()
        // Above 500000 bytes every entry is removed, so a bundle that parcels to 600000 bytes
        // comes back empty instead of oversized.
        if (size > 500000) {
            bundle.clear()
        }

        return getBundle()
    }

    companion object {


        fun create(): Bundler {
            return Bundler()
        }
    }
}
