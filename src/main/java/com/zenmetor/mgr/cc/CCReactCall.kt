/*
 * Contract for a target that takes a named action with its Bundle arguments and may return a
 * result.
 */
package com.zenmetor.mgr.cc

import android.os.Bundle

interface CCReactCall<T> {

    fun action(action: String?, args: Bundle?): T?

}
