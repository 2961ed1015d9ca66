/*
 * AspectJ around-closure whose state holds, in order, the MagicWindowUtil, the nullable Uri, the
 * YYBCallback and the join point. run ignores its own args, forwards these to handleUriRoute and
 * returns null.
 */
package com.alsavia.littlebusiness.module.jpush

import android.net.Uri

import cn.jiguang.jmlinksdk.api.YYBCallback

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class HandleUriRouteClosure(args: Array<Any?>) : AroundClosure(args) {
    public override fun run(args: Array<Any>): Any? {
        val state = this.state
        val closureState = state[0] as MagicWindowUtil
        val uri = state[1] as Uri?
        val callback = state[2] as YYBCallback
        val jp = state[3] as JoinPoint?
        MagicWindowUtil.handleUriRoute(closureState, uri, callback, jp)
        return null
    }
}
