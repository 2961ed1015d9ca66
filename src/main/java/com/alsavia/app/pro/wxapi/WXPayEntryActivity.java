/*
 * Receives WeChat pay callbacks: onCreate and onNewIntent hand the intent to the WeiXinPay
 * singleton's API, which calls back onResp. For a pay response, a failure is reported through
 * onPayResult. A success is branched on the singleton's status: the reserve-number category
 * verifies with the server and posts a pay-success event, the rent-service category reports
 * through onPayResult, and any other category just closes. If the singleton is null the page
 * finishes at once.
 */
package com.alsavia.app.pro.wxapi;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.alsavia.app.pro.R;
import com.android.volley.VolleyError;
import com.alsavia.nonui.model.EventBusJsonObject;
import com.alsavia.pay.PayBusinessType;
import com.alsavia.pay.weixin.WeiXinPay;
import com.braledex.network.service.ServiceUtils;
import com.braledex.network.service.request.CheckPayRequest;
import com.braledex.network.tools.ResponseListener;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.zenmetor.ui.widgets.dialog.NetWaitDialog;

import java.util.Random;

import org.greenrobot.eventbus.EventBus;

public class WXPayEntryActivity extends FragmentActivity implements IWXAPIEventHandler {

	NetWaitDialog waitDialog;

	/**
	 * 校验支付是否成功
	 */
	private void verifyPayment() {
		waitDialog = NetWaitDialog.createNonCancelableInActivity(waitDialog, this);
		CheckPayRequest payRequest = new CheckPayRequest();
		payRequest.setMoId(WeiXinPay.getInstance(this).getWxAppKey());
		// Both the success and error responses dismiss the dialog and call notifyPaySuccess, so
		// the event is posted either way.
		ServiceUtils.requestWithParams(payRequest, JsonObject.class,
				new ResponseListener<JsonObject>() {

					@Override
					public void onSuccessResponse(JsonObject response) {
						NetWaitDialog.dismissSafely(waitDialog);
						notifyPaySuccess();
					}

					@Override
					public void onErrorResponse(VolleyError error) {
						NetWaitDialog.dismissSafely(waitDialog);
						error.printStackTrace();
						notifyPaySuccess();
					}
				});
	}

	/**
	 * 回调为支付成功，支付页面关闭
	 */
	private void notifyPaySuccess() {
		EventBusJsonObject paySuccessEvent = new EventBusJsonObject();
		// The event carries its kind as the value "charge_pay_success" under "eventbus_key".
		paySuccessEvent.addData("eventbus_key",
				"charge_pay_success");
		EventBus.getDefault().post(paySuccessEvent);
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);
		LinearLayout linear = new LinearLayout(WXPayEntryActivity.this);
		Random random = new Random();
		// The layout gets an id from 1000 to 1999, since nextInt(1000) yields 0 to 999.
		linear.setId(1000 + random.nextInt(1000));
		setContentView(linear, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		if (WeiXinPay.getInstance(this) != null) {
			WeiXinPay.getInstance(this).getWxApi().handleIntent(getIntent(), this);
		} else {
			finish();
			overridePendingTransition(R.anim.exit_none, R.anim.view_bottom_exit);
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent keeps getIntent current for this reused instance before the new intent is
		// handled.
		setIntent(intent);
		if (WeiXinPay.getInstance(this) != null) {
			WeiXinPay.getInstance(this).getWxApi().handleIntent(intent, this);
		}

	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
			if (WeiXinPay.getInstance(this) != null) {
				// An errCode of 0 is success; only this path makes the window opaque again after
				// onCreate set it transparent.
				if (resp.errCode == 0) {
					getWindow().getDecorView().setBackgroundColor(Color.parseColor("#fff5f5f2"));
					if (WeiXinPay.getInstance(this).getStatus() == PayBusinessType.RESERVE_NUMBER.category) {
						verifyPayment();
					} else if (WeiXinPay.getInstance(this).getStatus() == PayBusinessType.RENT_SERVICE_PAY.category) {
						WeiXinPay.getInstance(this).onPayResult(resp.errCode, resp.errStr);
						finish();
					} else {
						finish();
					}
				} else {
					WeiXinPay.getInstance(this).onPayResult(resp.errCode, resp.errStr);
					finish();
				}
				// Runs on every pay response while the singleton exists, including the
				// reserve-number path, whose finish comes later in notifyPaySuccess.
				overridePendingTransition(R.anim.exit_none, R.anim.view_bottom_exit);
			}
		}
	}
}
