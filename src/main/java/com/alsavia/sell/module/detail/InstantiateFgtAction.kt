/*
 * Creates a fragment from its class name and writes it into a shared reference, which the caller
 * reads after running this action.
 */
package com.alsavia.sell.module.detail

import android.support.v4.app.Fragment
import kotlin.jvm.internal.Ref

internal class InstantiateFgtAction(private val fragment: Ref.ObjectRef<Fragment>, private val activity: CommerceHouseDetailActivity, private val clzName: String) : Function1<CommerceHouseDetailActivity, Unit> {
    override fun invoke(p1: CommerceHouseDetailActivity) {
        fragment.element = Fragment.instantiate(activity, clzName)
    }

}
