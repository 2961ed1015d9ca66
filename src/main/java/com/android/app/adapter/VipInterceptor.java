/*
 * Holds static helpers that gate VIP-only features and walk the user through login, phone binding
 * and payment. checkVipAccess either shows a pay prompt at once (logged out) or first fetches VIP
 * info and then picks a prompt from vip_level. checkVipStatus reports the same level through a
 * callback. The permission flow shows a wait dialog and, after 300 ms, checks the stored WeChat
 * number, then may open phone binding (request 4129) before the pay screen (request 4128). The
 * wait dialog is the fragment that hosts these activity results, and the outcome reaches
 * UserPermissionsCheckCallback. Dialogs attach to the top activity of the activity stack, and one
 * static loadingDialog is shared by every flow.
 */
package com.android.app.adapter;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.android.app.activity.charge.CashPayActivity;
import com.android.app.activity.house.WeChatCheck;
import com.android.app.activity.user.bindphone.BindPhoneActivity;
import com.zenmetor.ui.widgets.dialog.NetWaitDialog;
import com.android.app.provider.login.MainLoginCC;
import com.android.app.util.ResUtil;
import com.alsavia.nonui.model.EventBusJsonObject;
import com.android.lib.activity.KKControlStack;
import com.android.lib.dialog.IFragmentSetParentResult;
import com.android.lib.fragment.CommonDialog;
import com.android.lib.utils.AndUtil;
import com.android.volley.VolleyError;
import com.braledex.net.comment.service.ServiceUtils;
import com.braledex.net.comment.service.request.VipInfoV3Request;
import com.braledex.network.store.UserStore;
import com.braledex.network.tools.ResponseListener;
import com.zenmetor.mgr.KKActivityStack;
import com.zenmetor.ui.R;
import com.zenmetor.ui.helper.CheckUtil;

import org.greenrobot.eventbus.EventBus;

/**
 *  VIP拦截器类
 */
public class VipInterceptor {
    /**
     * Shared by all flows: it is passed back into NetWaitDialog.showDialog or showResultDialog and
     * reassigned, and the delayed steps read it after 300 ms, so a newer flow replaces an older
     * flow's dialog.
     */
    private static NetWaitDialog loadingDialog;

    /**
     * 检查VIP访问权限
     */
    public static void checkVipAccess() {
        if (!UserStore.isLogin()) {
            showAreaHistoryVipDialog();
        } else {
            checkVipInfo();
        }
    }

    /**
     * 显示历史区域VIP对话框
     */
    private static void showAreaHistoryVipDialog() {
        if (KKControlStack.getInstance().size() > 0) {
            Activity lastActivity = KKControlStack.getInstance().getLastActivity();
            if (lastActivity instanceof AppCompatActivity) {
                CommonDialog areaHistory = new CommonDialog();
                areaHistory.setTitleAndMessage(null, ResUtil.getString(2131755383));
                areaHistory.useTwoButtons();
                areaHistory.setButtons(ResUtil.getString(2131755244), view -> onVipDialogPay(areaHistory, lastActivity, view), ResUtil.getString(2131755075), view -> onVipDialogCancel(areaHistory, view));
                areaHistory.setOnActivityResultListener((requestCode, resultCode, intent) -> onVipDialogResult(areaHistory, lastActivity, requestCode, resultCode, intent));
                try {
                    areaHistory.show(((AppCompatActivity) lastActivity).getSupportFragmentManager(), "areaHistory");
                } catch (Exception ignore) {}
            }
        }
    }

    /**
     * Without a login, the dialog fragment hosts the login with request code 1001, and
     * onVipDialogResult handles the answer.
     */
    private static void onVipDialogPay(CommonDialog areaHistory, Activity lastActivity, View view) {
        if (UserStore.isLogin()) {
            Intent intent1 = new Intent(lastActivity, CashPayActivity.class);
            areaHistory.startActivity(intent1);
            CommonDialog.dismissSafely(areaHistory);
        } else {
            MainLoginCC.login(areaHistory, 1001);
        }
    }

    private static void onVipDialogCancel(CommonDialog areaHistory, View view) {
        CommonDialog.dismissSafely(areaHistory);
    }

    /**
     * Opens payment only when the result is for request 1001 and the user is now logged in; the
     * dialog is dismissed in every case, including a cancelled login.
     */
    private static void onVipDialogResult(CommonDialog areaHistory, Activity lastActivity, int requestCode, int resultCode, Intent intent) {
        if (requestCode == 1001 && UserStore.isLogin()) {
            Intent intent1 = new Intent(lastActivity, CashPayActivity.class);
            areaHistory.startActivity(intent1);
        }
        CommonDialog.dismissSafely(areaHistory);
    }

    /**
     * 显示信用分对话框
     */
    public static void showCreditDialog() {
        Activity lastActivity = KKControlStack.getInstance().getLastActivity();
        if (lastActivity == null) {
            return;
        }
        CommonDialog areaHistory = new CommonDialog();
        areaHistory.setTitleAndMessage(null, "芝麻信用分高于700(含)并通过支付宝信用综合评估的用户，可获得更多免押金预约带看服务。");
        areaHistory.useTwoButtons();
        areaHistory.setButtons(ResUtil.getString(2131755249), view -> onCreditDialogPay(areaHistory, lastActivity, view), ResUtil.getString(2131755075), view -> onCreditDialogCancel(areaHistory, view));
        areaHistory.setOnActivityResultListener((requestCode, resultCode, intent) -> onCreditDialogResult(areaHistory, lastActivity, requestCode, resultCode, intent));
        if (lastActivity instanceof AppCompatActivity) {
            areaHistory.show(((AppCompatActivity) lastActivity).getSupportFragmentManager(), "creditDial");
        }
    }

    private static void onCreditDialogPay(CommonDialog areaHistory, Activity lastActivity, View view) {
        if (!UserStore.isLogin()) {
            MainLoginCC.login(areaHistory, 1001);
        } else {
            Intent intent1 = new Intent(lastActivity, CashPayActivity.class);
            areaHistory.startActivity(intent1);
            CommonDialog.dismissSafely(areaHistory);
        }
    }

    private static void onCreditDialogCancel(CommonDialog areaHistory, View view) {
        CommonDialog.dismissSafely(areaHistory);
    }

    private static void onCreditDialogResult(CommonDialog areaHistory, Activity lastActivity, int requestCode, int resultCode, Intent intent) {
        if (requestCode == 1001 && UserStore.isLogin()) {
            Intent intent1 = new Intent(lastActivity, CashPayActivity.class);
            areaHistory.startActivity(intent1);
        }
        CommonDialog.dismissSafely(areaHistory);
    }

    /**
     * 显示VIP提示对话框
     */
    private static void showVipPromptDialog() {
        if (KKControlStack.getInstance().size() > 0) {
            Activity lastActivity = KKControlStack.getInstance().getLastActivity();
            if (lastActivity instanceof AppCompatActivity) {
                CommonDialog areaHistory = new CommonDialog();
                areaHistory.setTitleAndMessage("", ResUtil.getString(2131755383));
                areaHistory.useTwoButtons();
                areaHistory.setButtons(ResUtil.getString(2131755249), view -> onVipPromptPay(areaHistory, lastActivity, view), ResUtil.getString(2131755075), view -> onVipPromptCancel(areaHistory, view));

                try {
                    areaHistory.show(((AppCompatActivity) lastActivity).getSupportFragmentManager(), "areaHistory");
                } catch (Exception ignore) {

                }
            }
        }
    }

    private static void onVipPromptPay(CommonDialog areaHistory, Activity lastActivity, View view) {
        Intent intent1 = new Intent(lastActivity, CashPayActivity.class);
        areaHistory.startActivity(intent1);
        CommonDialog.dismissSafely(areaHistory);
    }

    private static void onVipPromptCancel(CommonDialog areaHistory, View view) {
        CommonDialog.dismissSafely(areaHistory);
    }

    /**
     * 检查VIP信息
     */
    private static void checkVipInfo() {
        if (KKControlStack.getInstance().size() > 0) {
            final Activity lastActivity = KKControlStack.getInstance().getLastActivity();
            if (lastActivity instanceof AppCompatActivity) {
                loadingDialog = NetWaitDialog.showDialog(loadingDialog, (AppCompatActivity) lastActivity);
                loadingDialog.setOnOutAndBackCancel(false, false);
            }
            ServiceUtils.sendRequest(new VipInfoV3Request(), JSONObject.class, new ResponseListener<JSONObject>() {
                @Override
                public void onSuccessResponse(JSONObject response) {
                    handleVipInfo(response);
                }


                // Reads data.vip_level and posts an EventBusJsonObject with key
                // "user_state_vipFlag" and a vipFlag boolean, then picks a dialog. For example,
                // level 2 posts true and shows the VIP prompt, and level 0 posts false and shows
                // the area history prompt. A missing data object throws inside the try, so no
                // event is posted and no dialog appears; the error is logged only in debug builds.
                public void handleVipInfo(JSONObject jsonObject) {
                    NetWaitDialog.dismissDialog(loadingDialog);
                    JSONObject data = null;
                    try {
                        data = jsonObject.getJSONObject("data");
                        int vipLevel = data.getIntValue("vip_level");
                        EventBusJsonObject ob = new EventBusJsonObject();
                        ob.addData("eventbus_key", "user_state_vipFlag");
                        ob.addData("vipFlag", vipLevel > 0);
                        EventBus.getDefault().post(ob);
                        if (vipLevel > 0) {
                            showVipPromptDialog();
                        } else {
                            showAreaHistoryVipDialog();
                        }

                    } catch (Exception e) {
                        if (AndUtil.isDebug(lastActivity)) {
                            Log.e("VipInterceptor", "getVipInfo " + e.getMessage());
                        }
                    }
                }

                // On a network error the wait dialog is closed, with no event and no dialog.
                @Override
                public void onErrorResponse(VolleyError error) {
                    NetWaitDialog.dismissDialog(loadingDialog);
                }
            });
        }
    }

    /**
     * Receives true when vip_level is above 0 and false otherwise.
     */
    public static interface VipStatusCallback {
        void vipStatus(boolean result);

    }

    /**
     * The callback runs only when a response parses. A network error, a parse failure or an empty
     * activity stack means it is never called, so callers must not wait on it.
     */
    public static void checkVipStatus(VipStatusCallback vipStatusCallback) {
        if (KKControlStack.getInstance().size() > 0) {
            final Activity lastActivity = KKControlStack.getInstance().getLastActivity();
            if (lastActivity instanceof AppCompatActivity) {
                loadingDialog = NetWaitDialog.showDialog(loadingDialog, (AppCompatActivity) lastActivity);
                loadingDialog.setOnOutAndBackCancel(false, false);
            }
            ServiceUtils.sendRequest(new VipInfoV3Request(), JSONObject.class, new ResponseListener<JSONObject>() {
                @Override
                public void onSuccessResponse(JSONObject response) {
                    handleVipStatusInfo(response);
                }

                public void handleVipStatusInfo(JSONObject jsonObject) {

                    NetWaitDialog.dismissDialog(loadingDialog);
                    JSONObject data = null;
                    try {
                        data = jsonObject.getJSONObject("data");
                        int vipLevel = data.getIntValue("vip_level");
                        if (vipLevel > 0) {
                            vipStatusCallback.vipStatus(true);
                        } else {
                            vipStatusCallback.vipStatus(false);
                        }
                    } catch (Exception e) {
                        if (AndUtil.isDebug(lastActivity)) {
                            Log.e("VipInterceptor", "getVipInfo " + e.getMessage());
                        }
                    }
                }

                @Override
                public void onErrorResponse(VolleyError error) {
                    NetWaitDialog.dismissDialog(loadingDialog);
                }
            });
        }
    }

    /**
     * 权限检查结果回调
     */
    public interface UserPermissionsCheckCallback {
        void checkResult(boolean vipCheckResult, boolean signResult);
    }


    /**
     * Formats a string resource with the card name, and the dialog is set up so it cannot be
     * cancelled and needs a button choice. Confirming starts the WeChat, phone and payment chain.
     */
    public static void showElevationPermissionDialog(String vipCardName, Resources res, FragmentManager fragmentManager, UserPermissionsCheckCallback callback) {
        String message = String.format(res.getString(2131755373), vipCardName);
        CommonDialog commonDialog = new CommonDialog();
        commonDialog.useTwoButtons();
        commonDialog.setTitleAndContent(null, message);
        commonDialog.setCancelOptions(false, false);
        commonDialog.setButtons(res.getString(2131755374), view -> onElevationConfirm(callback, commonDialog, view), res.getString(R.string.cancel), view -> onElevationCancel(commonDialog, view));
        commonDialog.show(fragmentManager, "elevationPermissionPopup");
    }

    /**
     * Reads the top activity from KKActivityStack, not KKControlStack. Only a FragmentActivity
     * gets the result wait dialog and the check scheduled 300 ms later on the tapped view;
     * otherwise the callback is never reached. The confirmation dialog is dismissed either way.
     */
    private static void onElevationConfirm(UserPermissionsCheckCallback callback, CommonDialog commonDialog, View view) {
        Activity lastActivity = null;
        if (KKActivityStack.getInstance().size() > 0) {
            lastActivity = KKActivityStack.getInstance().getLastActivity();
        }
        if (lastActivity instanceof FragmentActivity) {
            loadingDialog = NetWaitDialog.showResultDialog(loadingDialog, (FragmentActivity) lastActivity);
            view.postDelayed(() -> onElevationWait(callback, view), 300);
        }
        CommonDialog.dismissSafely(commonDialog);
    }

    /**
     * loadingDialog is static and may have been cleared or replaced during the delay, so the check
     * runs only when one exists.
     */
    private static void onElevationWait(UserPermissionsCheckCallback callback, View view) {
        if (null != loadingDialog) {
            checkWeChatAuth(callback, loadingDialog, view);
        }
    }

    private static void onElevationCancel(CommonDialog commonDialog, View view) {
        CommonDialog.dismissSafely(commonDialog);
    }

    /**
     * 检查权限
     *
     */
    public static void checkPermissionWithWait(View contextView, final FragmentActivity context, final VipInterceptor.UserPermissionsCheckCallback callback) {
        loadingDialog = NetWaitDialog.showDialog(loadingDialog, (context));
        contextView.postDelayed(() -> onPermissionWaitReady(callback, contextView), 300);
    }

    private static void onPermissionWaitReady(UserPermissionsCheckCallback callback, View contextView) {
        if (null != loadingDialog) {
            checkWeChatAuth(callback, loadingDialog, contextView);
        }
    }


    /**
     *  检查微信认证和签约状态
     */
    private static void checkWeChatAuth(UserPermissionsCheckCallback callback, IFragmentSetParentResult loadingDialog, View contextView) {
        String wcNo = UserStore.getWeChatNo();
        if (!CheckUtil.isValid(wcNo)) {
            WeChatCheck.checkWeChatBinding((vipStatus, weChatFlag) -> onWeChatCheckResult(callback, loadingDialog, contextView, vipStatus, weChatFlag));
        } else {
            startCashPayForResult(callback, loadingDialog, contextView, 4128);
        }
    }

    /**
     * Only status 200 together with a true auth flag skips phone binding. The wait dialog must be
     * a Fragment here, because it starts BindPhoneActivity for request 4129 and then takes the
     * result listener.
     */
    private static void onWeChatCheckResult(UserPermissionsCheckCallback callback, IFragmentSetParentResult loadingDialog, View contextView, int vipStatusCode, boolean weChatAuthFlag) {

        if (vipStatusCode == 200 && weChatAuthFlag) {
            startCashPayForResult(callback, loadingDialog, contextView, 4128);
        } else {
            Intent intent = new Intent();
            intent.setClass(contextView.getContext(), BindPhoneActivity.class);
            ((Fragment) loadingDialog).startActivityForResult(intent, 4129);
            loadingDialog.setOnFragmentActivityResultListener((requestCode, resultCode, data) -> onBindPhoneResult(callback, loadingDialog, contextView, requestCode, resultCode, data));
        }
    }

    /**
     * Any result other than RESULT_OK closes the wait dialog without calling the callback; the
     * request code is not checked.
     */
    private static void onBindPhoneResult(UserPermissionsCheckCallback callback, IFragmentSetParentResult loadingDialog, View contextView, int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            startCashPayForResult(callback, loadingDialog, contextView, 4128);
        } else {
            CommonDialog.dismissSafely((DialogFragment) loadingDialog);
        }

    }

    /**
     * Replaces the wait dialog's result listener, so the next activity result goes to
     * onCashPayResult. Every call shown passes 4128.
     */
    private static void startCashPayForResult(UserPermissionsCheckCallback callback, IFragmentSetParentResult loadingDialog, View contextView, int code) {
        Intent intent = new Intent();
        intent.setClass(contextView.getContext(), CashPayActivity.class);
        ((Fragment) loadingDialog).startActivityForResult(intent, code);
        loadingDialog.setOnFragmentActivityResultListener((requestCode, resultCode, data) -> onCashPayResult(callback, loadingDialog, requestCode, resultCode, data));
    }

    /**
     * Maps the pay result to the callback. For example, RESULT_OK with the extra true gives (true,
     * true), and a cancel with no data gives (false, false). The wait dialog is dismissed even
     * when the callback is null.
     */
    private static void onCashPayResult(UserPermissionsCheckCallback callback, IFragmentSetParentResult loadingDialog, int requestCode, int resultCode, Intent data) {
        boolean signResult;
        if (null == data) {
            signResult = false;
        } else {
            signResult = data.getBooleanExtra("authorized_result_state", false);
        }

        if (callback != null) {
            callback.checkResult(resultCode == Activity.RESULT_OK, signResult);
        }
        CommonDialog.dismissSafely((DialogFragment) loadingDialog);
    }
}
