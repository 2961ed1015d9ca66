/*
 * Dialog fragment that reads the permissions and tips text from its arguments and resolves them in
 * one of three ways. If all permissions are held, it reports 0 at once. If tips text is present,
 * it asks first through an alert. Otherwise it requests the permissions directly with code 12289.
 * Each outcome goes into a KEY_REQUEST_PERMISSIONS extra and is passed to the fragment's own
 * onActivityResult, after which the fragment dismisses itself.
 */
package com.alsavia.littlebusiness.module.permissoin

import android.content.Intent
import android.os.Bundle
import com.android.lib.dialog.AlertDialog
import com.alsavia.nonui.util.PermissionsUtil
import com.zenmetor.ui.helper.CheckUtil
import com.zenmetor.ui.widgets.dialog.NetWaitDialog

class PermissionRequestFragment : NetWaitDialog() {

    private var unGrantTips: String? = null

    private var requestPermissions: Array<String>? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        unGrantTips = arguments?.getString("KEY_UN_GRANT_TIPS")
        requestPermissions = arguments?.getStringArray("KEY_REQUEST_PERMISSIONS")
        // A check result of 0 takes the all-granted branch.
        if (PermissionsUtil.check(requestPermissions) == 0) {
            // Everything is granted already
            val data = Intent()
            data.putExtra("KEY_REQUEST_PERMISSIONS", 0)
            // -1 is the value of Activity.RESULT_OK.
            onActivityResult(-1, -1, data)
            NetWaitDialog.dismissSafely(this)
        } else if (CheckUtil.checkHasText(unGrantTips)) {
            val dialog = AlertDialog.newInstance(
                    { onDialogChoice(it) },
                    unGrantTips,
                    "去授权",
                    "拒绝")
            dialog.setOnOutAndBackCancel(false, false)
            dialog.show(childFragmentManager, null)
        } else {
            PermissionsUtil.request(this, requestPermissions, 12289)
        }
    }

    fun supportsAnimation(): Array<String>? {
        return requestPermissions
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        if (requestCode == 12289) {
            // A null tips text is passed on as an empty string.
            val result = PermissionsUtil.onRequestPermissionsResult(unGrantTips
                    ?: "", permissions.toList().toTypedArray(), grantResults)
            val data = Intent().apply { putExtra("KEY_REQUEST_PERMISSIONS", result) }
            onActivityResult(1, -1, data)
        }
        // Dismisses for every request code, not only 12289.
        NetWaitDialog.dismissSafely(this)
    }

    private fun onDialogChoice(code: Int) {
        // Choice 1 goes on to the system request; any other value takes the refusal branch.
        if (code == 1) {
            PermissionsUtil.request(this, supportsAnimation(), 12289)
        } else {
            // Refused in the tips dialog
            val data = Intent().apply { putExtra("KEY_REQUEST_PERMISSIONS", -1) }
            // resultCode 0 equals Activity.RESULT_CANCELED, and the extra holds -1.
            onActivityResult(1, 0, data)
            NetWaitDialog.dismissSafely(this)
        }
    }

    companion object
}
