/*
 * Hosts a ChargeGiftView in a full-width window pinned to the bottom of the screen and submits the
 * entered contact details as a gift claim. Submission goes through validation, then a
 * non-cancelable wait dialog, then a PostChargeGiftRequest. When the response has result 1, a
 * confirmation dialog appears, and confirming it posts a ReserveTipChangeRequest on EventBus and
 * closes the screen. Any other result shows the server's message, and a failed request shows the
 * analysed network error.
 */
package com.android.app.activity.house;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.android.app.DfyApplication;
import com.android.app.R;
import com.android.app.activity.AppBaseActivity;
import com.android.app.activity.charge.ChargeGiftView;
import com.android.app.banner.BannerFactory;
import com.zenmetor.ui.widgets.dialog.NetWaitDialog;
import com.alsavia.main.component.business.ReserveTipChangeRequest;
import com.android.lib.fragment.CommonDialog;
import com.android.lib.toast.UI;
import com.android.volley.VolleyError;
import com.braledex.network.service.ErrorAnalysis;
import com.braledex.network.service.ServiceUtils;
import com.braledex.network.service.request.PostChargeGiftRequest;
import com.braledex.network.tools.ResponseListener;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;

/**
 * 填写收件地址
 */
public class ChargeGiftAy extends AppBaseActivity {

    private ChargeGiftView chargeGiftView;
    private BannerFactory bannerFactory;
    private NetWaitDialog netWaitDialog;

    @Override
    protected void onStart() {
        super.onStart();
        // This runs in onStart, so the window is resized each time the screen becomes visible. It
        // takes the screen width and its content height, and gravity bottom places it as a bottom
        // sheet.
        WindowManager.LayoutParams params = getWindow()
                .getAttributes();
        params.width = DfyApplication.getScreenWidth();
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(params);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The no-title requests must come before setContentView below. Any exception they raise is
        // swallowed so the screen still opens.
        try {
            supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
            requestWindowFeature(Window.FEATURE_NO_TITLE);
        } catch (Exception e) {
        }
        bannerFactory=BannerFactory.getInstance();

        FrameLayout parent = new FrameLayout(this);
        // The cast relies on type 1 from BannerFactory returning a ChargeGiftView. Any other
        // result throws ClassCastException here.
        chargeGiftView = (ChargeGiftView) bannerFactory.createBanner(this, 1);
        // The form content is shown directly, which also hides the header whose tap would open
        // this screen again.
        chargeGiftView.showGiftContent();
        parent.addView(chargeGiftView);
        setContentView(parent);

        mHandlerKeyBoard = true;

        // tvSubmit is looked up inside the gift view, which has no binding for it, so the click is
        // wired here.
        chargeGiftView.findViewById(R.id.tvSubmit).setOnClickListener(v -> onSubmitClick(v));
    }

    //领取礼品
    private void onSubmitClick(View v) {
        submitGift();
    }

    @Override
    public void finish() {
        super.finish();
        // The exit animation is applied on every finish, including the finish after a successful
        // claim.
        overridePendingTransition(com.alsavia.login.R.anim.exit_none, com.alsavia.app.pro.R.anim.view_bottom_exit);
    }

    void submitGift() {
        // validateInputs has already shown the reason, so invalid input just returns without a
        // dialog or request.
        if (!chargeGiftView.validateInputs()){ return;}

        // The previous dialog reference is passed in each time, and the result replaces the field.
        netWaitDialog = NetWaitDialog.createNonCancelableInActivity(netWaitDialog,this);
        PostChargeGiftRequest request = new PostChargeGiftRequest();
        request.setContactAddress(chargeGiftView.getInputByKey("ADDRESS"));
        request.setContactName(chargeGiftView.getInputByKey("NAME"));
        request.setContactPhone(chargeGiftView.getInputByKey("PHONE"));
        ServiceUtils.requestWithParams(request, JsonObject.class, new ResponseListener() {
            /**
             * 领取请求回复
             * @param response
             */
            @Override
            public void onSuccessResponse(Object response) {
                handleGiftResult((JsonObject) response);
            }

            public void handleGiftResult(JsonObject response){
                // The dialog is dismissed before parsing, so it closes on every success path,
                // including when parsing throws.
                NetWaitDialog.dismissSafely(netWaitDialog);
                try {
                    // result 1 counts as success. A missing or non-numeric result throws and falls
                    // to the generic failure toast.
                    int result = response.get("result").getAsInt();
                    if (result == 1) {

                        CommonDialog dialog = new CommonDialog();
                        dialog.setTitleAndContent("", "你的好礼已领取。");
                        dialog.setConfirmButton("确定",v->{
                            onGiftDialogConfirm(v);
                        });
                        dialog.show(getSupportFragmentManager(), "confirmDial");

                    } else {
                        // An empty message shows nothing. A missing errorCodeMsg throws and shows
                        // the generic toast.
                        String errInfo = response.get("errorCodeMsg").getAsString();
                        if (!TextUtils.isEmpty(errInfo)) {
                            UI.showToast(errInfo);
                        }
                    }
                } catch (Exception e) {
                    UI.showToast("领取失败，请稍后重试");
                }
            }

            //领取确定后，通知刷新预约提示并关闭页面
            private void onGiftDialogConfirm(View view) {
                ReserveTipChangeRequest request = new ReserveTipChangeRequest();
                // The event is posted before finish so subscribers can refresh the reservation
                // tip.
                EventBus.getDefault().post(request);
                finish();
            }



            @Override
            public void onErrorResponse(VolleyError error) {
                // The wait dialog is closed on network errors as well, so the screen stays usable
                // for a retry.
                NetWaitDialog.dismissSafely(netWaitDialog);
                ErrorAnalysis.showErrorToast(error);
            }
        });
    }

}
