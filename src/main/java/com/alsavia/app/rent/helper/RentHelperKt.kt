/*
 * Adds a KKView extension that packs a bean's JSON under "beanJson" into a CCBundle and binds it
 * as a BEAN action for the LIST token.
 */
package com.alsavia.app.rent.helper

import com.zenmetor.mgr.cc.CCBundle
import com.zenmetor.ui.base.list.KKView
import com.zenmetor.ui.base.list.uiinter.UiOperate

fun KKView.setBeanAction(reactAction: String, beanJson: String?) {
    val bundle = CCBundle.create(reactAction)
    bundle.putString("beanJson", beanJson)

    setUiAction(KKView.ViewBindObjType.BEAN, bundle.build(), UiOperate.Token.LIST)
}
