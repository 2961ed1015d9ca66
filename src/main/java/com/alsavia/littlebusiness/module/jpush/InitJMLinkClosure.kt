/*
 * AspectJ around-closure built by initWithApplication. run reads the util, the nullable
 * Application and the join point from state slots 0 to 2, calls initJMLink and returns null.
 */
package com.alsavia.littlebusiness.module.jpush

import android.app.Application

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class InitJMLinkClosure(args: Array<Any?>) : AroundClosure(args) {
    public override fun run(args: Array<Any>): Any? {
        val state = this.state
        val closureState = state[0] as MagicWindowUtil
        val application = state[1] as Application?
        val jp = state[2] as JoinPoint?
        MagicWindowUtil.initJMLink(closureState, application, jp)
        return null
    }
}
