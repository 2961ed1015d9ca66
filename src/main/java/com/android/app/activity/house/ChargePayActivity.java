/*
 * Shows the goods from the ChargeInfoResponse passed by ChargeExplainActivity, with an optional
 * time-limited discount, lets the user pick Alipay or WeChat, and then pays in two server steps.
 * requestOrder posts the goods id with an OrderCallback; requestPayment is the second step,
 * sending the mall order id from that order response with a pay type taken from payChannel to
 * PayInfoCallback. payByAli and payByWeixin hand the returned pay info to the matching SDK, and
 * every outcome goes to the single payCallback listener. onCreate must bind views, then load the
 * intent data, then bind the goods, because bindGoodsInfo reads goods and creates the loading
 * dialog that requestOrder uses. The activity finishes when a charge_pay_success event arrives.
 */
package com.android.app.activity.house;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.app.R;
import com.android.lib.activity.BaseActivity;
import com.android.app.activity.charge.ChargeResultActivity;
import com.android.app.activity.set.web.WebActivity;
import com.android.app.activity.set.WebDialog;
import com.android.app.dialog.LoadingDialog;
import com.android.app.image.ImageLoader;
import com.android.app.view.BubbleView;
import com.alsavia.nonui.model.EventBusJsonObject;
import com.android.lib.annotation.Initialize;
import com.android.lib.annotation.Click;
import com.android.lib.utils.Numb;
import com.android.lib.view.NavigateBar;
import com.braledex.network.ServerConfig;
import com.braledex.network.service.HttpClient;
import com.braledex.network.service.request.GetChargeIdRequest;
import com.braledex.network.service.request.GetAppointmentPayOrderRequest;
import com.braledex.network.service.response.ChargeInfoResponse;
import com.braledex.network.service.response.CityGoodsResponse;
import com.braledex.network.service.response.GetAppointmentBuyResponse;
import com.braledex.network.service.response.GetAppointmentPayResponse;
import com.braledex.network.service.response.GetAppointmentPayResponse.PayInfo;
import com.alsavia.pay.JPay;
import com.alsavia.pay.alipay.Alipay;
import com.alsavia.pay.weixin.WeiXinPay;
import com.tendcloud.tenddata.TCAgent;

import java.util.Calendar;
import java.util.TimeZone;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 支付选择活动
 */
public class ChargePayActivity extends BaseActivity {
    /**
     * Extra key shared with ChargeExplainActivity, which stores the ChargeInfoResponse under it.
     */
    public static final String intentKeyChargePay = "intent_key_charge_pay";

    @Initialize
    NavigateBar navigateBar;
    @Initialize
    TextView chargePayServiceTv;
    @Initialize
    TextView chargePayCountTv;
    @Initialize
    TextView chargePayPriceTv;
    @Initialize
    ImageView chargePayPhotoIv;
    @Initialize
    TextView chargePayProductInfoTv;
    @Initialize
    TextView actualAmountBt;
    @Initialize
    TextView tvCheckWeixin;
    @Initialize
    TextView tvCheckAli;
    @Initialize
    Button btnSubmit;

    @Initialize
    LinearLayout chargePayInnerLL;

    @Click
    RelativeLayout payWeixinRl;
    @Click
    RelativeLayout payAliRl;
    @Initialize
    BubbleView pay_discount_view;

    private final String countTextFormat = "%s次预约带看次数";
    /**
     * The first %s is the price, the second the recent sales volume.
     */
    private final String priceTextFormat = "￥%s(近7天%s人付款)";
    /**
     * Arguments in order are the discount figure, the original price, the end date from formatDate
     * and the discounted price; two characters come before the discount figure and one character
     * follows the discounted price, and bindGoodsInfo's highlight offsets rely on both.
     */
    private final String discountTextFormat = "限时%s折:\r\n原价%s元，%s前支付仅需%s元";
    /**
     * The prefix before the currency sign is five characters, so the color span starting at index
     * 5 begins at ￥.
     */
    private final String amountTextFormat = "实际付款:￥%s";
    /**
     * Starts as the list price and is replaced by the discounted price when a discount applies; it
     * is used only for the displayed amount.
     */
    private String payAmount;
    /**
     * Set in requestPayment to the same pay type string that is sent with the request.
     */
    private String payType;
    private CityGoodsResponse goods;
    private ChargeInfoResponse chargeInfo;
    LoadingDialog loadingDialog;
    private final String operationFailedMsg = "操作失败，请稍后重试。";
    private final String payFailedMsg = "支付失败，请稍后重试。";
    private final String payCancelMsg = "支付取消";
    /**
     * Code passed to payCallback.onFailure when the failure is detected here rather than reported
     * by a payment SDK.
     */
    private final int noneCode = -1;

    private String formatDate(long dateValue){
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(dateValue);
        // Setting the zone after the millis makes Calendar compute its fields in Shanghai time, so
        // the shown day does not depend on the device zone. MONTH is zero-based, so the +1 turns
        // 11 into "12月".
        c.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        int mMonth = c.get(Calendar.MONTH) + 1;
        int mDay = c.get(Calendar.DAY_OF_MONTH);
        return String.format("%s月%s日", "" + mMonth, "" + mDay);
    }

    final void openResultPage(){
        Intent intent = new Intent();
        intent.setClass(ChargePayActivity.this, ChargeResultActivity.class);
        Bundle bundle = new Bundle();
        // The bundle is empty; ChargeResultActivity takes its order number and MoId from
        // PayManager instead of from extras.
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Default channel; onClick changes it and requestPayment reads it, mapping any value other
     * than ALIPAY to weixinPay.
     */
    JPay.PayMode payChannel = JPay.PayMode.ALIPAY;

    private void loadIntentData() {
        chargeInfo = getIntent().getParcelableExtra(ChargePayActivity.intentKeyChargePay);
        // getCityGoods is called without a null check, so this activity needs the charge info
        // extra to be present.
        goods = chargeInfo.getCityGoods();
        WeiXinPay.getInstance(this).setWxAppId(goods.getContent().getNumber());
    }

    private void bindListeners() {
        btnSubmit.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                // 微信或者支付宝支付
                requestOrder();
            }
        });

        chargePayServiceTv.setOnClickListener(v -> onShowDetailClick(v));
    }

    /**
     * 绑定商品信息
     */
    private void bindGoodsInfo() {
        // The loading dialog is created here, so requestOrder can only use it after onCreate has
        // run this method.
        loadingDialog = new LoadingDialog();
        payAmount = goods.getPrice();

        String chargePayCountTvText = String.format(countTextFormat, goods.getContent().getNumber());
        chargePayCountTv.setText(chargePayCountTvText);

        String chargePayPriceTvText = String.format(priceTextFormat, Numb.trimDecimalZeros(goods.getPrice()), Numb.trimDecimalZeros(goods.getSales_volume()));
        chargePayPriceTv.setText(chargePayPriceTvText);


        ImageLoader.loadWithPlaceholder(goods.getMain_img(), chargePayPhotoIv, R.drawable.common_broken_iamge_bg, R.drawable.common_broken_iamge_bg);
        chargePayProductInfoTv.setText(goods.getExplain());

        // A zero percentage hides the discount bubble and keeps the list price as the amount
        // shown.
        double discountPercentage = Numb.toDouble(goods.getDiscount_percentage());
        long endTimestamp;
        if (discountPercentage == 0d){
            pay_discount_view.setVisibility(View.GONE);
        }else {
            endTimestamp = Numb.toLong(goods.getDiscount_end_time());
            // Dividing by 10 gives the 折 figure, so 85 becomes 8.5 and reads as 8.5折.
            double discountRealNum = discountPercentage / 10d;
            String discountRealNumStr = Numb.trimDecimalZeros(discountRealNum+"");
            String discountText = String.format(discountTextFormat, discountRealNumStr, Numb.trimDecimalZeros(goods.getPrice()), formatDate(endTimestamp), Numb.trimDecimalZeros(goods.getDiscount_price()));
            pay_discount_view.setContent(discountText);

            BubbleView.SpecialInfo bubbleStyle = new BubbleView.SpecialInfo();
            bubbleStyle.setColor(Color.parseColor("#F2F218"));
            bubbleStyle.setTextSize(16);
            int discountLength = discountRealNumStr.length();
            // The highlight starts at index 2, right after the two-character 限时 prefix, and covers
            // the discount figure, so "8.5" spans indexes 2 to 5.
            bubbleStyle.setStart(2);
            bubbleStyle.setEnd(2+discountLength);
            pay_discount_view.addStyle(bubbleStyle);

            BubbleView.SpecialInfo priceStyle = new BubbleView.SpecialInfo();
            priceStyle.setColor(Color.parseColor("#F2F218"));
            priceStyle.setTextSize(16);
            String discountPriceStr = Numb.trimDecimalZeros(goods.getDiscount_price());
            int priceLength = discountPriceStr.length();
            // Counted back from the end: the last character is 元, so the priceLength characters
            // before it are the discounted price, and for "99" in a 30-character text the range is
            // 27 to 29.
            priceStyle.setStart(discountText.length()-1-priceLength);
            priceStyle.setEnd(discountText.length()-1);
            pay_discount_view.addStyle(priceStyle);

            payAmount = goods.getDiscount_price();
        }
        String amountText = String.format(amountTextFormat, Numb.trimDecimalZeros(payAmount));
        SpannableString amountSpannableString = new SpannableString(amountText);
        // The color starts at index 5, the ￥ after the five-character 实际付款: prefix, and runs to
        // the end of the text.
        amountSpannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#E91b51")), 5, amountText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        actualAmountBt.setText(amountSpannableString);
    }


    /**
     * 第一步请求订单，得到订单id
     */
    public void requestOrder() {
        loadingDialog.showLoading(this);
        GetChargeIdRequest request = new GetChargeIdRequest();
        request.setCgId(goods.getId());

        // The loading dialog shown above is handed to no callback here; OrderCallback gets only
        // the activity.
        HttpClient.post(request, GetAppointmentBuyResponse.class, new OrderCallback(this));
    }

    /**
     * 第二步，通过订单id、支付方式、支付渠道进行支付
     *
     * @param orderResponse
     */
    public void requestPayment(GetAppointmentBuyResponse orderResponse) {
        GetAppointmentPayOrderRequest request = new GetAppointmentPayOrderRequest();

        // Uses the mall order id from the first step's response; payMethod is always "APP".
        request.setMoId(orderResponse.getMallOrder().getId());
        request.setPayMethod("APP");
        if (payChannel == JPay.PayMode.ALIPAY) {
            request.setPayType("aliPay");
            payType = "aliPay";
        } else {
            request.setPayType("weixinPay");
            payType = "weixinPay";
        }


        HttpClient.post(request, GetAppointmentPayResponse.class, new PayInfoCallback(this));
    }

    /**
     * One listener gets both SDK results and the local failure calls below, so every outcome takes
     * the same path.
     */
    JPay.JPayListener payCallback = new ChargePayCallback(this);

    /**
     * 跳支付宝支付
     */
    public void payByAli(GetAppointmentPayResponse payResponse) {
        // An empty resJson is reported as an operation failure before the Alipay SDK is called;
        // exceptions from the SDK call are reported as pay failures.
        if (TextUtils.isEmpty(payResponse.getPayInfo().getResJson())) {
            payCallback.onFailure(noneCode, operationFailedMsg);
            return;
        }
        try {
            Alipay.getInstance(ChargePayActivity.this).pay(payResponse.getPayInfo().getResJson(), payCallback);
        }catch (Exception e){
            e.printStackTrace();
            payCallback.onFailure(noneCode, payFailedMsg);
        }
    }

    /**
     * 微信支付
     */
    public void payByWeixin(GetAppointmentPayResponse payResponse) {
        PayInfo info = payResponse.getPayInfo();
        // Only the sign is checked for emptiness; the other PayInfo fields go to the SDK as they
        // arrive.
        if (TextUtils.isEmpty(payResponse.getPayInfo().getSign())) {
            payCallback.onFailure(noneCode, operationFailedMsg);
            return;
        }
        try {
            String appId = "YOUR_WECHAT_APP_ID";
            WeiXinPay.getInstance(ChargePayActivity.this).pay(appId, info.getPartnerid(), info.getPrepayid(), info.getNoncestr(),
                    info.getTimestamp(), info.getSign(), payCallback);
        }catch (Exception e){
            e.printStackTrace();
            payCallback.onFailure(noneCode, payFailedMsg);
        }
    }

    @Override
    public void onClick(View v) {
        // Each pay row sets the channel and swaps the two radio backgrounds so exactly one of them
        // shows as checked.
        switch (v.getId()) {
            case R.id.payAliRl:
                payChannel = JPay.PayMode.ALIPAY;
                tvCheckWeixin.setBackgroundResource(R.drawable.charge_pay_radio_normal);
                tvCheckAli.setBackgroundResource(R.drawable.charge_pay_radio_checked);
                break;
            case R.id.payWeixinRl:
                payChannel = JPay.PayMode.WXPAY;
                tvCheckWeixin.setBackgroundResource(R.drawable.charge_pay_radio_checked);
                tvCheckAli.setBackgroundResource(R.drawable.charge_pay_radio_normal);
                break;
        }
    }

    void openWebPage(String url) {
        Intent intent = new Intent();
        intent.setClass(ChargePayActivity.this, WebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("navTitle", "为什么预约看房需付押金");
        intent.putExtra("isShare", "0");
        startActivity(intent);
    }

    void onShowDetailClick(View v){
        // Taps that isFastClick reports as too quick do not open another dialog.
        if (!isFastClick()) {//展示订金规则
            WebDialog.show(getSupportFragmentManager(), ServerConfig.getInstance().getBaseUrl() + "/html/blog/detail.html?qEMOelwiThymQGo-C8x4LAwxdfy", url -> openWebPage(url));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.charge_pay_activity);
        // Views are bound before loadIntentData and bindGoodsInfo write into them, and
        // loadIntentData has to run before bindGoodsInfo because that method reads goods.
        findAllViewByRId(R.id.class);
        EventBus.getDefault().register(this);
        TCAgent.onEvent(this, "订单支付页面");
        loadIntentData();
        bindGoodsInfo();
        bindListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void successPayFinish(EventBusJsonObject event){
        // Subscribes to EventBusJsonObject, while ChargeExplainActivity subscribes to EventMessage
        // with the same key; each reacts only to its own event type.
        if("charge_pay_success".equals(event.getJsonObject().get("eventbus_key").getAsString()))
            finish();
    }
}
