/*
 * Handles the server reply to the house-info request sent by
 * PublishHouseStep3Activity.perfectHouseInfo and decides where the user goes next. Both callbacks
 * first dismiss the wait dialog the activity passed in. A success opens the success screen, the
 * photo editor or an error dialog; every other success path ends the activity with RESULT_OK.
 */
package com.android.app.activity.publish.step3

import android.app.Activity
import android.text.TextUtils
import android.view.View
import com.android.app.activity.publish.success.PublishSuccessActivity
import com.android.lib.fragment.CommonDialog
import com.android.lib.toast.UI
import com.android.lib.utils.Bundler
import com.android.volley.VolleyError
import com.braledex.network.service.ErrorAnalysis
import com.braledex.network.tools.ResponseListener
import com.google.gson.JsonObject
import com.zenmetor.ui.widgets.dialog.NetWaitDialog
import timber.log.Timber

class PerfectHouseInfoListener(
    private val waitDialog: NetWaitDialog,
    private val activity: PublishHouseStep3Activity,
    private val houseOrderId: String?
) : ResponseListener<JsonObject> {

    override fun onSuccessResponse(publishStep3Response: JsonObject) {
        NetWaitDialog.dismissSafely(waitDialog)
        // Non-photographer publishes never read the body and go straight to the success screen
        // with the order id.
        if (!activity.isPhotographer) {
            UI.startActivity(PublishSuccessActivity::class.java,
                Bundler.create().put("HOUSE_ORDER_ID", houseOrderId).build())
            return
        }
        try {
            // Any result other than -1 counts as success. A missing or non-numeric field throws,
            // is logged by the catch, and the activity then finishes with RESULT_OK.
            if (publishStep3Response.get("result").asInt != -1) {
                activity.openPhotoEdit(houseOrderId)
                return
            }
            val code = publishStep3Response.get("errorCode").asString
            val message = publishStep3Response.get("errorCodeMsg").asString
            // Only this one error code with a non-empty message gets a dialog. Its confirm button
            // finishes the activity with RESULT_OK, so that exit waits for the user.
            if ("EC_4007" == code && !TextUtils.isEmpty(message)) {
                CommonDialog().also { dialog ->
                    dialog.setOnOutAndBackCancel(false, false)
                    dialog.setTitleAndContentLegacy("", message)
                    dialog.setConfirmButton("确定") { view -> setResultAndFinish(activity, view) }
                    dialog.show(this@PerfectHouseInfoListener.activity.supportFragmentManager,
                        "errorProcess")
                }
                return
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
        activity.setResult(Activity.RESULT_OK)
        activity.finish()
    }

    override fun onErrorResponse(volleyError: VolleyError) {
        NetWaitDialog.dismissSafely(waitDialog)
        ErrorAnalysis.showErrorToast(volleyError)
    }

    companion object {
        private fun setResultAndFinish(activity: PublishHouseStep3Activity, view: View) {
            activity.setResult(Activity.RESULT_OK)
            activity.finish()
        }
    }
}
