/*
 * Handles the edit-authentication dialog's answer. The dialog is always dismissed first, and the
 * edit screen for the bean opens only when submission succeeded. isOwner is not read.
 */
package com.zenmetor.component.detail.maintab

import com.alsavia.main.component.modelv3.PublishedHouseItemBean
import com.zenmetor.component.detail.publish.HouseEditAuthenticateDialog

internal class EditHouseResultCallback(
    private val dialog: HouseEditAuthenticateDialog,
    private val bean: PublishedHouseItemBean,
    private val view: TabPublishFragment,
) : HouseEditAuthenticateDialog.Callback {
    override fun onResult(isOwner: Boolean, submitResult: Boolean) {
        dialog.dismiss()
        if (submitResult) {
            view.startEditActivity(bean)
        }
    }

}
