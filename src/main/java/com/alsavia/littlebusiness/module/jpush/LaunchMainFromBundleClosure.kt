/*
 * AspectJ around-closure built by enableMainAy. run takes the util, the nullable Bundle and the
 * join point from state slots 0 to 2, in that order, and forwards them to launchMainFromBundle.
 */
package com.alsavia.littlebusiness.module.jpush

import android.os.Bundle

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class LaunchMainFromBundleClosure(args: Array<Any?>) : AroundClosure(args) {
    public override fun run(args: Array<Any>): Any? {
        val state = this.state
        val closureState = state[0] as MagicWindowUtil
        val bundle = state[1] as Bundle?
        val jp = state[2] as JoinPoint?
        MagicWindowUtil.launchMainFromBundle(closureState, bundle, jp)
        return null
    }
}
