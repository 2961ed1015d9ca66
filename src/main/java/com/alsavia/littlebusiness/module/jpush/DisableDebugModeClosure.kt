/*
 * AspectJ around-closure that, when run, passes its stored MagicWindowUtil and join point (state
 * slots 0 and 1) to disableDebugMode and returns null.
 */
package com.alsavia.littlebusiness.module.jpush

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class DisableDebugModeClosure(args: Array<Any>) : AroundClosure(args) {
    public override fun run(args: Array<Any>): Any? {
        val state = this.state
        val closureState = state[0] as MagicWindowUtil
        val jp = state[1] as JoinPoint?
        MagicWindowUtil.disableDebugMode(closureState, jp)
        return null
    }
}
