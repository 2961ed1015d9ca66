package com.alsavia.nonui.base

import android.content.Context
import android.content.res.Resources
import android.support.annotation.ArrayRes
import android.support.v4.app.Fragment
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KClass
import kotlin.reflect.KProperty

/**
 * A property holding the items of an array resource: resource ids for Int, texts for String. The
 * resources come from the owner when it is a Context or a Fragment, else from the application.
 */
class ResourceArrayDelegate<T : Any>(@ArrayRes private val resId: Int, private val type: KClass<T>) :
    ReadOnlyProperty<Any?, Array<T>> {

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Any?, property: KProperty<*>): Array<T> {
        val typed = resourcesOf(thisRef).obtainTypedArray(resId)
        try {
            val values = java.lang.reflect.Array.newInstance(type.javaObjectType, typed.length()) as Array<T>
            for (i in 0 until typed.length()) {
                values[i] = (if (type == String::class) typed.getString(i) else typed.getResourceId(i, 0)) as T
            }
            return values
        } finally {
            typed.recycle()
        }
    }
}

/**
 * A property holding the texts of a string-array resource.
 */
class StringArrayResourceDelegate(@ArrayRes private val resId: Int) : ReadOnlyProperty<Any?, Array<String>> {
    override fun getValue(thisRef: Any?, property: KProperty<*>): Array<String> =
        resourcesOf(thisRef).getStringArray(resId)
}

private fun resourcesOf(owner: Any?): Resources = when (owner) {
    is Context -> owner.resources
    is Fragment -> owner.resources
    else -> AppConfig.INSTANT.app!!.resources
}
