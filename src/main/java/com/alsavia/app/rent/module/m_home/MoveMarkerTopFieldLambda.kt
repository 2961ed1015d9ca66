/*
 * Reads one field, named by keyword, from the given object by reflection. It stores the value in
 * the shared Ref as an Int, or null when the value is not an Int.
 */
package com.alsavia.app.rent.module.m_home

import com.alsavia.nonui.util.ReflectJavaUtils
import kotlin.jvm.internal.Ref

class MoveMarkerTopFieldLambda(private val any: Any, private val keyword: String, private val reAny: Ref.ObjectRef<Int>) : Function1<ReflectJavaUtils, Unit> {
    override fun invoke(it: ReflectJavaUtils) {
        try {
            // getDeclaredField only sees fields declared on the object's own runtime class, so a
            // missing field throws, and that error is rethrown.
            any.javaClass.getDeclaredField(keyword).let {
                it.isAccessible = true
                this.reAny.element = it.get(any) as? Int
            }
        } catch (t: Throwable) {
            throw t
        }
    }
}
