/*
 * Shared base for the cover views: it keeps the last bound bean and a weak link to the caller that
 * receives button actions, which subclasses read through parentCall.
 */
package com.zenmetor.ui.item.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.zenmetor.mgr.cc.CCReactCall
import com.zenmetor.ui.base.list.KKBean
import com.zenmetor.ui.base.list.KKView
import java.lang.ref.WeakReference

abstract class AbsCoverImpl : KKView, ICover {

    private var bean:KKBean? =null
    private var parentRef:WeakReference<CCReactCall<*>>? = null

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context,attrs)

    open fun attachParent(parent:Any?):View {
        // Other parent types and null leave any earlier link unchanged.
        if (parent is CCReactCall<*>) parentRef = WeakReference(parent)
        return this
    }

    override fun getBean(): KKBean? = bean

    val mParentCall: WeakReference<CCReactCall<*>>? get() = parentRef

    open val parentCall: CCReactCall<*>? get() = parentRef?.get()

    override fun dataBind(bean: KKBean?) {
        this.bean = bean
    }

}
