/*
 * Explains the booking-viewing service charge, shows a tip that changes for paid users, and
 * forwards to ChargePayActivity with the ChargeInfoResponse it received in its intent. onCreate
 * reads the charge info before building the views because initViews branches on it; loadTask then
 * fetches a task and may replace the tip with a warn extra. A ChangeTipEvent on the EventBus
 * switches the service link to the deposit explanation and posts a reservation built from the
 * intent extras id, first, second and ad. The activity is registered on the EventBus from onCreate
 * to onDestroy and finishes itself when a charge_pay_success message arrives.
 */
package com.android.app.activity.house;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.app.R;
import com.android.app.ViewIds;
import com.android.app.activity.BaseActivity;
import com.android.app.activity.set.WebActivity;
import com.android.app.activity.set.WebDialog;
import com.android.app.event.ChangeTipEvent;
import com.android.app.helper.ActivityHelper;
import com.android.lib.EventMessage;
import com.android.lib.inject.FindView;
import com.android.lib.inject.FindViewClick;
import com.android.lib.util.DeviceUtil;
import com.android.lib.util.DisplayUtil;
import com.android.lib.util.WifiUtil;
import com.android.lib.view.NavigateBar;
import com.android.lib.view.span.ColorLinkSpan;
import com.braledex.network.ServerConfig;
import com.braledex.network.service.HttpClient;
import com.backend.core.net.api.request.ReserveRequest;
import com.backend.core.net.api.response.ChargeInfoResponse;
import com.backend.core.net.api.response.ReserveResponse;
import com.backend.core.net.api.response.TaskResponse;
import com.android.app.helper.UserSession;
import com.braledex.network.net.URL;
import com.google.gson.JsonObject;
import com.tendcloud.tenddata.TCAgent;

import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 服务收费说明
 */
public class ChargeExplainActivity extends BaseActivity {
    @FindView
    NavigateBar navigateBar;
    @FindView
    TextView tip;
    @FindViewClick
    TextView service;
    @FindViewClick
    Button nextStep;
    /**
     * Intent extra key under which the caller stores a parcelable ChargeInfoResponse;
     * loadChargeInfo reads it back.
     */
    public static String inspectCountKey = "intent_key_inspect_count";
    @FindView
    TextView protocol;
    /**
     * The text is 20 characters long; initViews colors and links only its last 10, the charge-rule
     * phrase, so rewording it means rechecking that offset.
     */
    final String protocolText = "点击下一步即表示同意预约带看服务收费规则";
    private ChargeInfoResponse chargeInfo;

    private void loadChargeInfo(){
        Intent intent = getIntent();
        // Stays null when the extra is absent, and initViews then keeps the default tip.
        chargeInfo = intent.getParcelableExtra(ChargeExplainActivity.inspectCountKey);
    }

    // 初始化页面
    private void initViews() {
        String tmpStr = getResources().getString(R.string.charge_explain_tip);
        // Paid users also get a 20dp right margin on the tip view; everyone else keeps the default
        // string and layout.
        if (chargeInfo != null && chargeInfo.getPaidUsers().equals("paid")){//已付费用户
            tmpStr = getResources().getString(R.string.charge_explain_tip_is_paid);
            LinearLayout.LayoutParams l = (LinearLayout.LayoutParams) tip.getLayoutParams();
            l.rightMargin = DisplayUtil.dpToPx(tip.getContext(), 20.0f);
            tip.setLayoutParams(l);
        }
        tip.setText(tmpStr);

        //改变字符类型
        SpannableString ss = new SpannableString(protocolText);
        ColorLinkSpan protocolSpan = new ColorLinkSpan(Color.parseColor("#499DF2"));
        // The span runs from length-10 to length, which is characters 10 to 20 of the 20-character
        // text, so only the rule phrase is colored and clickable.
        ss.setSpan(protocolSpan, protocolText.length()-10, protocolText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        protocolSpan.setClickListener(new ProtocolClickListener(this));
        // A transparent highlight keeps a tapped link from showing a background; the
        // LinkMovementMethod set below lets the TextView pass taps to the span.
        protocol.setHighlightColor(getResources().getColor(android.R.color.transparent));
        protocol.setText(ss);
        protocol.setMovementMethod(new LinkMovementMethod());
    }

    public void showDepositRule() {//展示订金规则
        // The dialog gets the server base URL plus a fixed page path; its callback passes a URL to
        // openWebPage, which opens it in WebActivity.
        WebDialog.show(getSupportFragmentManager(), ServerConfig.getInstance().getBaseUrl() + "/html/blog/detail.html?qEMOelwiThymQGo-C8x4LAwxdfy", url -> openWebPage(url));
    }

    void openWebPage(String url) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), WebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("navTitle", "为什么预约看房需付押金");
        intent.putExtra("isShare", "0");
        startActivity(intent);
    }

    private void loadTask() {
        // A warn extra overrides whatever tip initViews set, because this runs after it in
        // onCreate.
        if (getIntent().getStringExtra("warn") != null)
            tip.setText(getIntent().getStringExtra("warn"));

        final ActivityHelper helper = new ActivityHelper();
        // The request is sent before the loading indicator is shown, and the same helper instance
        // is handed to TaskCallback.
        HttpClient.get(URL.GET_TASK.toString(), TaskResponse.class, new TaskCallback(this, helper));
        helper.showLoading(this);
    }

    void onWhyDepositClick(View v){
        showDepositRule();
    }

    /**
     * Entity id from the most recent ChangeTipEvent; set in changeTip just before createOrder
     * runs.
     */
    String pendingEntityId;

    // 创建用户预约请求
    private void createOrder(final boolean showConfirm) {
        TCAgent.onEvent(this, "付费提醒-同意");
        final ActivityHelper helper = new ActivityHelper();
        final ReserveRequest request = new ReserveRequest();
        // The reservation type follows the session mode: "rent" in rent mode, otherwise "sell".
        request.setType(UserSession.isRentMode() ? "rent" : "sell");
        String orderId = getIntent().getStringExtra("id");
        request.setHouseOrder(orderId);
        request.setDeviceId(DeviceUtil.getDeviceId(ChargeExplainActivity.this));
        request.setWifiId(WifiUtil.getWifiId(ChargeExplainActivity.this));

        // Both times are cast straight from serializable extras; a missing extra gives null, which
        // is set on the request as is.
        Date firstTime = (Date) getIntent().getSerializableExtra("first");
        Date spareTime = (Date) getIntent().getSerializableExtra("second");
        // An adviser is only requested when the caller passed an ad extra.
        if (getIntent().getStringExtra("ad") != null)
            request.setWishAdviserId(getIntent().getStringExtra("ad"));
        request.setFirstTime(firstTime);
        request.setSpareTime(spareTime);
        helper.showLoading(this);

        // Besides the activity, the callback receives showConfirm, the loading helper and both
        // times.
        HttpClient.post(request, ReserveResponse.class, new ReserveCallback(this, showConfirm, helper, firstTime, spareTime));
    }

    final void confirmShare(String id, String entityId) {
        // id and entityId are appended to the share-confirm URL as query parameters exactly as
        // given.
        HttpClient.get(URL.SHARE_CONFIRM.toString() + "?id=" + id + "&entityId=" + entityId, JsonObject.class, new ShareConfirmCallback(this));
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeTip(ChangeTipEvent event) {
        service.setText("为什么预约看房需付押金？>>");
        service.setOnClickListener(v -> onWhyDepositClick(v));

        // A null event still creates the order; only storing the entity id is skipped.
        if (event != null) {
            pendingEntityId = event.getEntityId();
        }
        // Passing true means the reserve callback always gets showConfirm set on this path.
        createOrder(true);
    }

    @Override
    public void onClick(View v) {
        android.content.Intent intent;
        switch (v.getId()){
            case (R.id.next_step_submit):
                intent = new android.content.Intent();
                intent.setClass(this, ChargePayActivity.class);
                android.os.Bundle bundle = new android.os.Bundle();
                // ChargePayActivity reads this parcel in loadIntentData and calls getCityGoods on
                // it directly, so it expects the charge info to be present.
                bundle.putParcelable(ChargePayActivity.intentKeyChargePay, chargeInfo);
                intent.putExtras(bundle);
                startActivity(intent);
                break;

            case(R.id.explain_service):
                showDepositRule();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.charge_explain_activity);
        // Registration here pairs with the unregister in onDestroy, so both subscriber methods
        // only receive events while the activity exists.
        EventBus.getDefault().register(this);
        findAllViewByRId(ViewIds.class);
        TCAgent.onEvent(this, "付费提醒");
        // Must come before initViews, which reads chargeInfo to choose the tip.
        loadChargeInfo();
        initViews();
        loadTask();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void successPayFinish(EventMessage event){
        // Only the charge_pay_success key finishes this screen; ChargePayActivity checks the same
        // key, so one success message can close both.
        if("charge_pay_success".equals(event.getData().get("eventbus_key").getAsString()))
            finish();
    }
}
