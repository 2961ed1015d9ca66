/*
 * Calls the named method on the SellBusinessUtils singleton by reflection. It passes the
 * fragment's map info manager and the current time, then stores the String result, or null, in the
 * shared Ref.
 */
package com.alsavia.app.rent.module.m_home

import com.android.baidu.mapsynchronized.ISynchronizedMapInfoManager
import kotlin.jvm.internal.Ref

class SellMapTypeUrlLambda(private val methodName: String, private val sellUrl: Ref.ObjectRef<String>, private val fragment: MHomeFragment) : Function1<MHomeFragment, Unit> {
    override fun invoke(it: MHomeFragment) {
        try {
            // If the class or method cannot be found, the reflection error is rethrown to the
            // caller.
            Class.forName("com.alsavia.sell.helper.SellBusinessUtils").let {
                val mInstanceField = it.getDeclaredField("INSTANCE")
                mInstanceField.isAccessible = true

                // Long::class.java is the primitive long type, so the method must take a primitive
                // long as its second parameter.
                val method = it.getDeclaredMethod(methodName, ISynchronizedMapInfoManager::class.java, Long::class.java)

                // INSTANCE is read as a static field, hence get(null). A null
                // mSynchronizedMapInfoMgr throws here.
                this.sellUrl.element = method.invoke(mInstanceField.get(null), fragment.mSynchronizedMapInfoMgr!!, System.currentTimeMillis()) as? String
            }

        } catch (t: Throwable) {
            throw t
        }
    }

}
