/*
 * Builds an Android Bundle for cc calls. create stamps the action key, the put methods chain on
 * one private Bundle, and build hands that Bundle back. Parcelable and Serializable values are
 * first sized alone, and one that is too large is silently dropped. build sizes the whole Bundle
 * once more and empties it when it is too large, so a caller gets every entry or none.
 */
package com.zenmetor.mgr.cc

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

/**
 * Builder around a private Bundle. Instances exist only through create, so every built bundle
 * carries the "ccBundle_action" key, even when its value is null.
 */
class CCBundle private constructor() {

    /**
     * The one Bundle that every put writes into and build returns as is, so a put made after build
     * still changes the returned object.
     */
    private val bundle = Bundle()

    companion object {

        fun create(action: String?): CCBundle {
            val bundle = CCBundle()
            bundle.putString("ccBundle_action", action)
            return bundle
        }

        // Writes the bundle into a pooled Parcel and is true only when the written size is below
        // 500,000 bytes: 499,999 passes and 500,000 fails.
        fun isWithinLimit(bundle: Bundle): Boolean {
            val parcel = Parcel.obtain()
            bundle.writeToParcel(parcel, 0)
            val withinLimit = parcel.dataSize() < 500 * 1000
            parcel.recycle()
            return withinLimit
        }

    }

    fun putBoolean(key: String, data: Boolean): CCBundle {
        bundle.putBoolean(key, data)
        return this
    }

    fun putInt(key: String, data: Int): CCBundle {
        bundle.putInt(key, data)
        return this
    }

    fun putString(key: String, data: String?): CCBundle {
        bundle.putString(key, data)
        return this
    }

    fun putLong(key: String, data: Long): CCBundle {
        bundle.putLong(key, data)
        return this
    }

    fun putFloat(key: String, data: Float): CCBundle {
        bundle.putFloat(key, data)
        return this
    }

    fun putParcelable(key: String, data: Parcelable?): CCBundle {
        // The value is sized alone in a scratch Bundle, so an oversized value is skipped without
        // touching entries already added.
        val b = Bundle()
        b.putParcelable(key, data)
        if (isWithinLimit(b)) {
            bundle.putParcelable(key, data)
        }
        clearBundle(b)
        return this
    }

    fun putSerializable(key: String, value: Serializable?): CCBundle {
        val b = Bundle()
        b.putSerializable(key, value)
        if (isWithinLimit(b)) {
            bundle.putSerializable(key, value)
        }
        clearBundle(b)
        return this
    }


    private fun clearBundle(bundle: Bundle) {
        bundle.clear()
    }

    fun putAll(bundle: Bundle?): CCBundle {
        this.bundle.putAll(bundle)
        return this
    }

    fun build(): Bundle {
        val parcel = Parcel.obtain()
        bundle.writeToParcel(parcel, 0)
        // This test is strictly greater, so a bundle of exactly 500,000 bytes survives here
        // although isWithinLimit rejects it. clear also drops the action key.
        if (parcel.dataSize() > 500 * 1000) {
            bundle.clear()
        }
        parcel.recycle()
        return bundle
    }
}
