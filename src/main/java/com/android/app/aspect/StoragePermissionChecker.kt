/*
 * Routes checkWriteAndRead through PermissionRequestAspect.commonStorageCheck. The receiver, the
 * arguments and a join point are packed into an AroundClosure that the aspect can run. When it is
 * run, the closure calls doCheckWriteAndRead, which reports true to the callback. A single
 * instance is exposed through the companion.
 */
package com.android.app.aspect

import com.zenmetor.ui.base.Callback

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.runtime.reflect.Factory

class StoragePermissionChecker private constructor() {
    fun checkWriteAndRead(callback: Callback<Boolean>?, additionTips: String?) {
        // The join point gets this as both the executing object and the target, along with both
        // arguments.
        val point = Factory.makeJP(checkWriteAndReadJoinPoint, this, this, callback, additionTips)
        // run reads this array by position: index 0 is the receiver, 1 the callback and 2 the
        // tips; the join point sits last at index 3.
        val closureState = arrayOf<Any?>(this, callback, additionTips, point)
        // the storage aspect decides whether the original body runs
        PermissionRequestAspect.aspectOf().commonStorageCheck(
            object : AroundClosure(closureState) {
                // The args parameter is ignored and the captured state is used instead; null is
                // returned because the wrapped method returns nothing.
                override fun run(args: Array<Any?>?): Any? {
                    val state = this.state
                    @Suppress("UNCHECKED_CAST")
                    (state[0] as StoragePermissionChecker).doCheckWriteAndRead(
                        state[1] as Callback<Boolean>?,
                        state[2] as String?
                    )
                    return null
                }
            }.linkClosureAndJoinPoint(69648)
        )
    }

    private fun doCheckWriteAndRead(callback: Callback<Boolean>?, additionTips: String?) {
        // With a null callback nothing is reported.
        callback?.onResult(true)
    }

    companion object {
        /**
         * Built once when the companion loads and shared by every call. It describes
         * checkWriteAndRead as a method-execution with Callback and String parameters and a void
         * result.
         */
        private val checkWriteAndReadJoinPoint: JoinPoint.StaticPart =
            Factory("StoragePermissionChecker.kt", StoragePermissionChecker::class.java).let { factory ->
                factory.makeSJP(
                    "method-execution",
                    factory.makeMethodSig(
                        "11", "checkWriteAndRead", "com.android.app.aspect.StoragePermissionChecker",
                        "com.zenmetor.ui.base.Callback:java.lang.String", "callback:additionTips", "", "void"
                    ),
                    40
                )
            }
        /**
         * The constructor is private, so this is the only instance.
         */
        val instance = StoragePermissionChecker()
    }
}
