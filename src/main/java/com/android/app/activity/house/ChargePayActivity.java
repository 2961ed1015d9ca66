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
import com.android.app.ViewIds;
import com.android.app.activity.BaseActivity;
import com.android.app.activity.set.WebActivity;
import com.android.app.activity.set.WebDialog;
import com.android.app.helper.ActivityHelper;
import com.android.app.image.ImageUtil;
import com.android.app.view.BubbleStyle;
import com.android.app.view.BubbleView;
import com.android.lib.EventMessage;
import com.android.lib.inject.FindView;
import com.android.lib.inject.FindViewClick;
import com.android.lib.util.NumberUtil;
import com.android.lib.view.NavigateBar;
import com.braledex.network.ServerConfig;
import com.braledex.network.service.HttpClient;
import com.backend.core.net.api.request.CityGoodsRequest;
import com.backend.core.net.api.request.PayRequest;
import com.backend.core.net.api.response.ChargeInfoResponse;
import com.backend.core.net.api.response.CityGoodsResponse;
import com.backend.core.net.api.response.OrderResponse;
import com.backend.core.net.api.response.PayInfo;
import com.backend.core.net.api.response.PayResponse;
import com.alsavia.pay.PayCallback;
import com.alsavia.pay.PayChannel;
import com.alsavia.pay.alipay.JsPayManager;
import com.alsavia.pay.wechat.PayManager;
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
    public static final String intentKeyChargePay = "intent_key_charge_pay";

    @FindView
    NavigateBar navigateBar;
    @FindView
    TextView chargePayServiceTv;
    @FindView
    TextView chargePayCountTv;
    @FindView
    TextView chargePayPriceTv;
    @FindView
    ImageView chargePayPhotoIv;
    @FindView
    TextView chargePayProductInfoTv;
    @FindView
    TextView actualAmountBt;
    @FindView
    TextView tvCheckWeixin;
    @FindView
    TextView tvCheckAli;
    @FindView
    Button btnSubmit;

    @FindView
    LinearLayout chargePayInnerLL;

    @FindViewClick
    RelativeLayout payWeixinRl;
    @FindViewClick
    RelativeLayout payAliRl;
    @FindView
    BubbleView pay_discount_view;

    /**
     * The four formats below fix the character offsets that bindGoodsInfo uses for styling.
     */
    private final String countTextFormat = "%s次预约带看次数";
    private final String priceTextFormat = "￥%s(近7天%s人付款)";
    /**
     * The styled ranges rely on this layout. "限时" takes 2 characters before the discount figure,
     * and "元" is the single character after the final price.
     */
    private final String discountTextFormat = "限时%s折:\r\n原价%s元，%s前支付仅需%s元";
    private final String amountTextFormat = "实际付款:￥%s";
    private String payAmount;
    private String payType;
    private CityGoodsResponse goods;
    private ChargeInfoResponse chargeInfo;
    ActivityHelper loadingDialog;
    private final String operationFailedMsg = "操作失败，请稍后重试。";
    private final String payFailedMsg = "支付失败，请稍后重试。";
    private final String payCancelMsg = "支付取消";
    private final int noneCode = -1;

    /**
     * The zone is set after the millis, so the fields are recomputed in Asia/Shanghai whatever the
     * device zone is. MONTH is zero-based, so 1 is added.
     */
    private String formatDate(long dateValue){
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(dateValue);
        c.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        int mMonth = c.get(Calendar.MONTH) + 1;
        int mDay = c.get(Calendar.DAY_OF_MONTH);
        return String.format("%s月%s日", "" + mMonth, "" + mDay);
    }

    /**
     * The bundle is empty. The result page reads the number and order id from the PayManager
     * singleton instead.
     */
    final void openResultPage(){
        Intent intent = new Intent();
        intent.setClass(ChargePayActivity.this, ChargeResultActivity.class);
        Bundle bundle = new Bundle();
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Alipay is used unless the user taps the WeChat row.
     */
    PayChannel payChannel = PayChannel.ALIPAY;

    private void loadIntentData() {
        chargeInfo = getIntent().getParcelableExtra(ChargePayActivity.intentKeyChargePay);
        // chargeInfo must be present, since it is dereferenced directly.
        goods = chargeInfo.getCityGoods();
        // The number is stored in the PayManager singleton so ChargeResultActivity can read it
        // later.
        PayManager.getInstance(this).setNumber(goods.getContent().getNumber());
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
        // loadingDialog is created here, and requestOrder uses it. onCreate therefore binds goods
        // before it attaches the submit listener.
        loadingDialog = new ActivityHelper();
        // The list price is the default amount; a non-zero discount replaces it below.
        payAmount = goods.getPrice();

        String chargePayCountTvText = String.format(countTextFormat, goods.getContent().getNumber());
        chargePayCountTv.setText(chargePayCountTvText);

        String chargePayPriceTvText = String.format(priceTextFormat, NumberUtil.format(goods.getPrice()), NumberUtil.format(goods.getSales_volume()));
        chargePayPriceTv.setText(chargePayPriceTvText);


        ImageUtil.load(goods.getMain_img(), chargePayPhotoIv, R.drawable.common_broken_iamge_bg);
        chargePayProductInfoTv.setText(goods.getExplain());

        double discountPercentage = NumberUtil.toDouble(goods.getDiscount_percentage());
        long endTimestamp;
        if (discountPercentage == 0d){
            pay_discount_view.setVisibility(View.GONE);
        }else {
            endTimestamp = NumberUtil.toLong(goods.getDiscount_end_time());
            // The percentage is turned into the 折 figure, e.g. 85 becomes 8.5.
            double discountRealNum = discountPercentage / 10d;
            String discountRealNumStr = NumberUtil.format(discountRealNum+"");
            String discountText = String.format(discountTextFormat, discountRealNumStr, NumberUtil.format(goods.getPrice()), formatDate(endTimestamp), NumberUtil.format(goods.getDiscount_price()));
            pay_discount_view.setContent(discountText);

            BubbleStyle bubbleStyle = new BubbleStyle();
            bubbleStyle.setColor(Color.parseColor("#F2F218"));
            bubbleStyle.setTextSize(16);
            int discountLength = discountRealNumStr.length();
            // The discount figure starts right after "限时". For "8.5" the style covers characters 2
            // to 5.
            bubbleStyle.setStart(2);
            bubbleStyle.setEnd(2+discountLength);
            pay_discount_view.addStyle(bubbleStyle);

            BubbleStyle priceStyle = new BubbleStyle();
            priceStyle.setColor(Color.parseColor("#F2F218"));
            priceStyle.setTextSize(16);
            // This must use the same formatting as the price inserted into discountText, or the
            // offsets miss.
            String discountPriceStr = NumberUtil.format(goods.getDiscount_price());
            int priceLength = discountPriceStr.length();
            // The style ends one character before the trailing "元". For a price shown as "99" in
            // text of length L, it covers L-3 to L-1.
            priceStyle.setStart(discountText.length()-1-priceLength);
            priceStyle.setEnd(discountText.length()-1);
            pay_discount_view.addStyle(priceStyle);

            payAmount = goods.getDiscount_price();
        }
        String amountText = String.format(amountTextFormat, NumberUtil.format(payAmount));
        SpannableString amountSpannableString = new SpannableString(amountText);
        // Index 5 skips "实际付款:" so the colour starts at "￥".
        amountSpannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#E91b51")), 5, amountText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        actualAmountBt.setText(amountSpannableString);
    }


    /**
     * 第一步请求订单，得到订单id
     */
    public void requestOrder() {
        loadingDialog.showLoading(this);
        CityGoodsRequest request = new CityGoodsRequest();
        // Step one only sends the goods id. The order id comes back in OrderCallback, which drives
        // step two.
        request.setCgId(goods.getId());

        HttpClient.post(request, OrderResponse.class, new OrderCallback(this));
    }

    /**
     * 第二步，通过订单id、支付方式、支付渠道进行支付
     *
     * @param orderResponse
     */
    public void requestPayment(OrderResponse orderResponse) {
        PayRequest request = new PayRequest();

        // The response must contain a mall order, since its id is read without a check.
        request.setMoId(orderResponse.getMallOrder().getId());
        request.setPayMethod("APP");
        if (payChannel == PayChannel.ALIPAY) {
            request.setPayType("aliPay");
            payType = "aliPay";
        } else {
            request.setPayType("weixinPay");
            payType = "weixinPay";
        }


        HttpClient.post(request, PayResponse.class, new PayInfoCallback(this));
    }

    /**
     * Both channels share one callback. Failures raised before the SDK runs also reach it, with
     * code -1.
     */
    PayCallback payCallback = new ChargePayCallback(this);

    /**
     * 跳支付宝支付
     */
    public void payByAli(PayResponse payResponse) {
        // An empty payload is reported as an operation failure and the SDK is never called.
        if (TextUtils.isEmpty(payResponse.getPayInfo().getResJson())) {
            payCallback.onFail(noneCode, operationFailedMsg);
            return;
        }
        try {
            JsPayManager.getInstance(ChargePayActivity.this).pay(payResponse.getPayInfo().getResJson(), payCallback);
        }catch (Exception e){
            e.printStackTrace();
            payCallback.onFail(noneCode, payFailedMsg);
        }
    }

    /**
     * 微信支付
     */
    public void payByWeixin(PayResponse payResponse) {
        PayInfo info = payResponse.getPayInfo();
        // Only the sign is checked; the other fields are passed to the SDK as they are.
        if (TextUtils.isEmpty(payResponse.getPayInfo().getSign())) {
            payCallback.onFail(noneCode, operationFailedMsg);
            return;
        }
        try {
            String appId = "YOUR_WECHAT_APP_ID";
            PayManager.getInstance(ChargePayActivity.this).startWxPay(appId, info.getPartnerid(), info.getPrepayid(), info.getNoncestr(),
                    info.getTimestamp(), info.getSign(), payCallback);
        }catch (Exception e){
            e.printStackTrace();
            payCallback.onFail(noneCode, payFailedMsg);
        }
    }

    @Override
    public void onClick(View v) {
        // Exactly one radio background is set to checked so it matches payChannel.
        switch (v.getId()) {
            case R.id.pay_by_ali_tv:
                payChannel = PayChannel.ALIPAY;
                tvCheckWeixin.setBackgroundResource(R.drawable.charge_pay_radio_normal);
                tvCheckAli.setBackgroundResource(R.drawable.charge_pay_radio_checked);
                break;
            case R.id.pay_by_weixin_tv:
                payChannel = PayChannel.WXPAY;
                tvCheckWeixin.setBackgroundResource(R.drawable.charge_pay_radio_checked);
                tvCheckAli.setBackgroundResource(R.drawable.charge_pay_radio_normal);
                break;
        }
    }

    void openWebPage(String url) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), WebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("navTitle", "为什么预约看房需付押金");
        intent.putExtra("isShare", "0");
        startActivity(intent);
    }

    void onShowDetailClick(View v){
        // isFastClick filters repeated taps so the dialog is not opened twice.
        if (!isFastClick()) {//展示订金规则
            WebDialog.show(getSupportFragmentManager(), ServerConfig.getInstance().getBaseUrl() + "/html/blog/detail.html?qEMOelwiThymQGo-C8x4LAwxdfy", url -> openWebPage(url));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.charge_pay_activity);
        findAllViewByRId(ViewIds.class);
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
    public void successPayFinish(EventMessage event){
        if("charge_pay_success".equals(event.getData().get("eventbus_key").getAsString()))
            finish();
    }
}
