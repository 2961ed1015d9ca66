/*
 * Shares a listing by reflectively calling a static ShareBusinessUtil method with the view's
 * context and the model. NetUtil.choose picks between sellShare and rentShare based on the
 * business-type check. The fragment passed to invoke is ignored.
 */
package com.zenmetor.component.detail.maintab

import android.content.Context

import com.alsavia.main.component.helper.HouseCardUtil
import com.alsavia.main.component.modelv3.PublishedHouseItemBean
import com.zenmetor.ui.net.NetUtil

internal class HouseShareFunction(
    private val model: PublishedHouseItemBean,
    private val view: TabPublishFragment
) : (TabPublishFragment) -> Unit {

    override fun invoke(fragment: TabPublishFragment) {
        Class.forName("com.android.app.activity.publish.ShareBusinessUtil").apply {
            val method = getMethod(NetUtil.choose(HouseCardUtil.isBusinessTypeZero(model.houseCardInfo), "sellShare", "rentShare"),
                Context::class.java, PublishedHouseItemBean::class.java)
            method.invoke(null, view.context, model)
        }
    }
}
