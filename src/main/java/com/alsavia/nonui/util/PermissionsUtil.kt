/*
 * Wraps Android runtime-permission handling around a confirmation dialog and a settings fallback.
 * The public request overloads first show a non-cancelable dialog holding the caller's tips, and
 * only on "grant" pass the permissions to the Activity or Fragment. The app's permission-result
 * handler calls onRequestPermissionsResult, which ORs the results and, if any were denied, shows a
 * second dialog. That dialog either asks again or opens a settings screen through gotoPermission.
 * Most entry points that take no activity use the top activity from KKActivityStack, so a screen
 * must be showing when they run.
 */
package com.alsavia.nonui.util

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.support.annotation.NonNull
import android.support.v4.app.ActivityCompat
import android.support.v4.app.Fragment
import android.support.v4.content.ContextCompat
import android.support.v7.app.AppCompatActivity
import android.text.TextUtils
import com.alsavia.nonui.model.doTry
import com.alsavia.ui.base.CommonDialog
import com.zenmetor.mgr.KKActivityStack
import com.zenmetor.ui.R
import com.zenmetor.ui.base.Callback

/**
 * 对弹窗的封装，进行了打开权限的处理
 */
object PermissionsUtil {

    val MAP_PERMISSIONS = arrayOf("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION")

    /**
     * Holds the same two permissions as ALBUM_PERMISSIONS, in the opposite order.
     */
    val STORAGE_WRITE_READ = arrayOf("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")

    val ALBUM_PERMISSIONS = arrayOf("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE")

    val CAMERA_PERMISSION = arrayOf("android.permission.CAMERA")

    /**
     * Builds the system "app details" settings intent for this app's package URI.
     * FLAG_ACTIVITY_NEW_TASK lets it start from a non-Activity context.
     */
    private fun getAppDetailSettingIntent(context: Context?): Intent {
        val intent = Intent()
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
        intent.data = Uri.fromParts("package", context!!.packageName, null)
        return intent
    }

    // 华为的启动app
    private fun gotoHuaweiPermission(context: Context?) {
        // If the brand-specific component is not installed, startActivity throws, and the catch
        // opens the standard app-details screen instead.
        try {
            val intent = Intent()
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            val comp = ComponentName("com.huawei.systemmanager", "com.huawei.permissionmanager.ui.MainActivity")//华为权限管理,跳转到本app的权限页面
            intent.component = comp
            context!!.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
            context!!.startActivity(getAppDetailSettingIntent(context))
        }
    }

    /**
     * Tries two brand-specific editor activities in turn, then falls back to the app-details
     * intent. Each failure drops through to the next catch.
     */
    private fun gotoMiuiPermission(context: Context?) {
        try {
            val localIntent = Intent("miui.intent.action.APP_PERM_EDITOR")
            localIntent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.PermissionsEditorActivity")
            localIntent.putExtra("extra_pkgname", context!!.packageName)
            IntentUtil.jump(localIntent, context)
        } catch (e: Exception) {
            try { // 备用打开方法
                val localIntent = Intent("miui.intent.action.APP_PERM_EDITOR")
                localIntent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.AppPermissionsEditorActivity")
                localIntent.putExtra("extra_pkgname", context!!.packageName)
                IntentUtil.jump(localIntent, context)
            } catch (e1: Exception) { // otherwise jump to app details page
                IntentUtil.jump(getAppDetailSettingIntent(context), context)
            }
        }

    }

    /**
     * Build.BRAND is lowercased and compared to fixed brand strings to choose a vendor screen. Any
     * unmatched brand gets the generic app-details page.
     */
    fun gotoPermission(context: Context?) {
        val brand = Build.BRAND
        if (TextUtils.equals(brand.lowercase(), "redmi") || TextUtils.equals(brand.lowercase(), "xiaomi")) {
            gotoMiuiPermission(context)
        } else if (TextUtils.equals(brand.lowercase(), "huawei") || TextUtils.equals(brand.lowercase(), "honor")) {
            gotoHuaweiPermission(context)
        } else {
            IntentUtil.jump(getAppDetailSettingIntent(context), context)
        }
    }

    /**
     * Combines checkSelfPermission results with bitwise OR. GRANTED is 0 and DENIED is -1, so [0,
     * -1] gives -1, and 0 means all are granted. A null or empty array returns 0. A top activity
     * must exist.
     */
    fun check(permissions: Array<String>?): Int {
        if (permissions == null) {
            return 0
        }
        var res = 0
        permissions.forEach {
            res = res or ContextCompat.checkSelfPermission(KKActivityStack.getInstance().getTopActivity()!!, it)
        }
        return res
    }

    /**
     * Asks through a dialog on the top activity first. The system request runs only if the user
     * taps grant; refuse ends the flow.
     */
    fun request(reference: Any?, permissions: Array<String>?, code: Int, tips: String) {
        requestBeforeDialog(tips, object : Callback<Boolean> {
            override fun onResult(r: Boolean) {
                if (r.not()) return
                request(reference, permissions, code)
            }
        })
    }

    /**
     * 已经申请了权限的，比如在里面会进行申请
     */
    fun requestWithoutSetting(reference: Any?, permissions: Array<String>?, code: Int) {
        // Same dispatch as the three-argument request, but a thrown exception is only printed and
        // never leads to the settings fallback. References that are neither Activity nor Fragment
        // are ignored.
        if (null != reference && null != permissions) {
            try {
                when (reference) {
                    is Activity -> ActivityCompat.requestPermissions(reference, permissions, code)
                    is Fragment -> reference.requestPermissions(permissions, code)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

    // 必须要在申请权限之前当前界面处于显示的状态
    fun request(reference: Any?, permissions: Array<String>?, code: Int, tips: String, activity: AppCompatActivity?) {
        // Like the tips-only overload, but the dialog is shown on the given activity. A null
        // activity means nothing happens at all.
        requestBeforeDialog(tips, activity, object : Callback<Boolean> {
            override fun onResult(r: Boolean) {
                if (!r) return
                request(reference, permissions, code)
            }
        })
    }

    private fun showNeedPermissionsTips(neverShow: Boolean, permissions: Array<String>, tips: String) {
        // Uses the top activity from the stack. A null top means no dialog is shown.
        val top = KKActivityStack.getInstance().getTopActivity() as AppCompatActivity?
        showNeedPermissionsTips(neverShow, permissions, tips, top)
    }

    private fun showNeedPermissionsTips(neverShow: Boolean, permissions: Array<String>, tips: String, top: AppCompatActivity?) {
        top ?: return
        val commonDialog = CommonDialog()
        commonDialog.setTitleAndContentLegacy(top.getString(R.string.ui_permissions_title), tips)
        // The "never" flag decides what grant does. When false, the user is sent to a settings
        // screen. When true, the permissions are requested again directly, always with request
        // code 1.
        commonDialog.setOkAndCancelButtons(top.getString(R.string.ui_permissions_grant), { view ->
            if (neverShow.not()) {
                gotoPermission(top)
            } else {
                // 可以再次申请
                requestWithoutSetting(top, permissions, 1)
            }
            CommonDialog.dismissSafely(commonDialog)
        }, top.getString(R.string.ui_permissions_refuse), { view -> CommonDialog.dismissSafely(commonDialog) })
        commonDialog.show(top.supportFragmentManager, tips)
    }

    /**
     * Returns the OR of grantResults, where 0 means everything was granted. A denial also shows
     * the tips dialog on the top AppCompatActivity.
     */
    fun onRequestPermissionsResult(unGrantTips: String, permissions: Array<String>, @NonNull grantResults: IntArray): Int {
        val top = KKActivityStack.getInstance().getTopActivity() as? AppCompatActivity
        return onRequestPermissionsResult(unGrantTips, permissions, grantResults, top)
    }

    /**
     * Any nonzero grant result marks the whole request as denied. never becomes true if
     * shouldShowRequestPermissionRationale is true for any permission, which means the system will
     * still show its prompt. top must be non-null here because of the !!.
     */
    fun onRequestPermissionsResult(unGrantTips: String, permissions: Array<String>, @NonNull grantResults: IntArray, top: AppCompatActivity?): Int {
        var ret = 0
        for (i in grantResults.indices) {
            ret = ret or grantResults[i]
        }
        var never = false
        for (permission in permissions) {
            never = never or ActivityCompat.shouldShowRequestPermissionRationale(top!!, permission)
        }
        if (ret != 0) { // 未授权
            showNeedPermissionsTips(never, permissions, unGrantTips, top)
        }
        return ret
    }

    /**
     * Sends the permissions to ActivityCompat or Fragment.requestPermissions, depending on the
     * reference type. If that throws, the app's settings screen is opened through gotoPermission,
     * wrapped in doTry.
     */
    fun request(reference: Any?, permissions: Array<String>?, code: Int) {
        if (null != reference && null != permissions) {
            try {
                when (reference) {
                    is Activity -> ActivityCompat.requestPermissions(reference, permissions, code)
                    is Fragment -> reference.requestPermissions(permissions, code)
                }
            } catch (e: Exception) {
                doTry {
                    gotoPermission(KKActivityStack.getInstance().getTopActivity())
                }
            }
        }
    }

    // 必须要在申请权限之前当前界面处于显示的状态
    private fun requestBeforeDialog(tips: String, callback: Callback<Boolean>) {
        // Silently does nothing if the top activity is missing or is not an AppCompatActivity, so
        // the callback is never invoked.
        val top = KKActivityStack.getInstance().getTopActivity() as? AppCompatActivity ?: return
        val commonDialog = CommonDialog()
        commonDialog.setTitleAndContentLegacy(top.getString(R.string.ui_permissions_title), tips)
        // With both flags false, the dialog is meant to close only through its buttons, so the
        // callback always gets an explicit answer.
        commonDialog.setOnOutAndBackCancel(false, false)
        // Each button reports to the callback before dismissing the dialog. The callback may
        // therefore start the system permission prompt while the dialog is still up.
        commonDialog.setOkAndCancelButtons(top.getString(R.string.ui_permissions_grant), { view ->
            callback.onResult(true)
            CommonDialog.dismissSafely(commonDialog)
        }, top.getString(R.string.ui_permissions_refuse), { view ->
            callback.onResult(false)
            CommonDialog.dismissSafely(commonDialog)
        })
        // tips doubles as the fragment tag.
        commonDialog.show(top.supportFragmentManager, tips)
    }

    // 必须要在申请权限之前当前界面处于显示的状态
    private fun requestBeforeDialog(tips: String, activity: AppCompatActivity?, callback: Callback<Boolean>) {
        activity ?: return
        val commonDialog = CommonDialog()
        commonDialog.setTitleAndContentLegacy(activity.getString(R.string.ui_permissions_title), tips)
        commonDialog.setOnOutAndBackCancel(false, false)
        commonDialog.setOkAndCancelButtons(activity.getString(R.string.ui_permissions_grant), { view ->
            callback.onResult(true)
            CommonDialog.dismissSafely(commonDialog)
        }, activity.getString(R.string.ui_permissions_refuse), { view ->
            callback.onResult(false)
            CommonDialog.dismissSafely(commonDialog)
        })
        commonDialog.show(activity.supportFragmentManager, tips)
    }
}
