/*
 * Lets the user choose WeChat, Alipay or an "other" method and pay for an order described by JSON
 * passed in the orderInfo extra. dataSetting stores that JSON, uiSetting shows the amounts from it
 * and preselects "other", and the pay button starts a chain of calls. A request to the order URL
 * named in the JSON returns a business id; for WeChat or Alipay a second request then fetches SDK
 * parameters, and the SDK reports back through one shared listener. Each outcome either finishes
 * with PRO_CODE and an order id, or shows a dialog where the user can confirm payment or ask for
 * help. The wait dialog and payMallId are shared across these asynchronous steps.
 */
package com.alsavia.pay;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.lib.utils.Numb;
import com.alsavia.app.pro.R;
import com.alsavia.nonui.model.BaseModel;
import com.alsavia.nonui.util.BuildReader;
import com.alsavia.pay.alipay.Alipay;
import com.alsavia.pay.provider.PayServiceHelper;
import com.alsavia.pay.weixin.WeiXinPay;
import com.alsavia.ui.base.CommonDialog;
import com.braledex.network.service.response.GetAppointmentPayResponse;
import com.zenmetor.mgr.UI;
import com.zenmetor.ui.CommonActivity;
import com.zenmetor.ui.helper.CheckUtil;
import com.zenmetor.ui.helper.GistHelper;
import com.zenmetor.ui.widgets.dialog.NetWaitDialog;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;

public class PayMethodActivity extends CommonActivity implements View.OnClickListener {

    public static final String KEY_PAY_MALL_ORDER_ID = "key_pay_mall_order_id";
    /**
     * Selection codes, sent as the paymentType request parameter; 4 (other) skips the SDK step
     * entirely.
     */
    public static final  int    PAY_TYPE_ALI         = 1;
    public static final  int    PAY_TYPE_WX          = 2;
    public static final  int    PAY_TYPE_OTHER       = 4;
    /**
     * 0 means no method is chosen; onClick toggles between 0 and one PAY_TYPE code, and the pay
     * button will not proceed at 0.
     */
    private              int    payType              = 0;
    /**
     * -1 is the value of Activity.RESULT_OK, so setPayResult reports success to the caller; the
     * same value is passed as the failure code when a payment cannot start.
     */
    private final        int    PRO_CODE             = -1;
    private final        String PAY_CANCEL           = "支付取消";
    private final        String PAY_SUCCESS          = "支付成功";
    private final        String PAY_CH_ERROR         = "支付失败，请稍后重试。";
    private final        String PAY_PRO_ERROR        = "操作失败，请稍后重试。";
    /**
     * Raw orderInfo JSON; uiSetting reads the amounts from it and getPayBusinessId parses it again
     * for the request fields.
     */
    private              String payInfoJson          = null;
    /**
     * Keeps DEFAULT's 0 unless orderInfo carries payBusinessType; only the WeChat path reads it.
     */
    private              int    payBusinessType      = PayBusinessType.DEFAULT.category;

    @Override
    public int getContentViewId() {
        return R.layout.activity_pay_method;
    }

    //region 选择高亮的View
    LinearLayout llWxCtr;
    /**
     * Looked up in uiSetting; onClick touches all three icons, so it must not run before they are
     * found.
     */
    LinearLayout aliCtr;
    View         iconWx;
    View         iconAli;
    View         iconOther;
    LinearLayout otherCtr;
    TextView     btPay;
    TextView tvRealPay;
    TextView tvDeduction;
    //endregion

    @Override
    public void uiSetting() {
        findViewById(R.id.ivClose).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                });
        //region 选择
        llWxCtr = findViewById(R.id.llWxCtr);
        aliCtr = findViewById(R.id.aliCtr);
        otherCtr = findViewById(R.id.otherCtr);
        btPay = findViewById(R.id.btPay);
        tvRealPay = findViewById(R.id.tvRealPay);
        tvDeduction = findViewById(R.id.tvDeduction);

        // Works only if dataSetting has already stored the extra; without orderInfo the amount
        // views keep their layout text. All reads share one try, so a parse failure logs and skips
        // every later field.
        if (CheckUtil.hasText(payInfoJson)) {
            try {
                JSONObject object = JSON.parseObject(payInfoJson);
                Integer payBusinessType2 = object.getInteger("payBusinessType");
                if (payBusinessType2 != null) {
                    this.payBusinessType = payBusinessType2;
                }
                String realPay = object.getString("realPay");
                // realPay and deduction are read as strings and pass through Numb before the yuan
                // sign is prefixed.
                tvRealPay.setText("¥" + Numb.formatTwoDecimals(Numb.toDouble(realPay)));
                String deduction = object.getString("deduction");
                tvDeduction.setText("已抵扣押金¥" + Numb.formatTwoDecimals(Numb.toDouble(deduction)));
                String depositDeduction = object.getString("depositDeduction");
                // Boolean.valueOf is true only for the text "true" in any case, so a missing or
                // different depositDeduction hides the deduction line.
                tvDeduction.setVisibility(Boolean.valueOf(depositDeduction) ? View.VISIBLE : View.GONE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        //endregion

        llWxCtr.setOnClickListener(this);
        aliCtr.setOnClickListener(this);
        otherCtr.setOnClickListener(this);
        btPay.setOnClickListener(this);
        iconWx = findViewById(R.id.iconWx);
        iconAli = findViewById(R.id.iconAli);
        iconOther = findViewById(R.id.iconOther);


        if (otherCtr != null) {
            // Listeners and all three icons are set above, so this simulated tap runs onClick and
            // preselects the other method, making payType 4.
            otherCtr.performClick();
        }

    }

    @Override
    public void onClick(View view) {
        // Tapping a method row selects it and hides the other rows' icons; tapping the row already
        // selected clears payType to 0 and shows no icon. E.g. with WeChat selected (2), a second
        // WeChat tap gives 0, and pay then shows the prompt below.
        if (view.getId() == R.id.llWxCtr) {
            if (PAY_TYPE_WX == payType) {
                payType = 0;
                iconWx.setVisibility(View.GONE);
            } else {
                payType = PAY_TYPE_WX;
                iconWx.setVisibility(View.VISIBLE);
                iconAli.setVisibility(View.GONE);
                iconOther.setVisibility(View.GONE);
            }
        } else if (view.getId() == R.id.aliCtr) {
            if (PAY_TYPE_ALI == payType) {
                payType = 0;
                iconAli.setVisibility(View.GONE);
            } else {
                payType = PAY_TYPE_ALI;
                iconWx.setVisibility(View.GONE);
                iconOther.setVisibility(View.GONE);
                iconAli.setVisibility(View.VISIBLE);
            }
        } else if (view.getId() == R.id.otherCtr) {
            if (PAY_TYPE_OTHER == payType) {
                payType = 0;
                iconOther.setVisibility(View.GONE);
            } else {
                payType = PAY_TYPE_OTHER;
                iconWx.setVisibility(View.GONE);
                iconAli.setVisibility(View.GONE);
                iconOther.setVisibility(View.VISIBLE);
            }
        } else if (view.getId() == R.id.btPay) {
            // A method must be selected before any request is sent.
            if (payType != 0) {
                getPayBusinessId();
            } else {
                UI.instance.show("请选择支付方式！");
            }
        }
    }


    @Override
    public void dataSetting() {
        if (getIntent() != null) {
            // Only stores the extra; uiSetting and getPayBusinessId both parse this string.
            payInfoJson = getIntent().getStringExtra("orderInfo");
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Once getPayLibraryParams has passed an order to an SDK, every key, back included, is
        // consumed, so keys cannot leave the screen; payMallId stays set for the rest of the
        // activity's life.
        if (CheckUtil.hasText(payMallId)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On returning to the foreground, for instance from a payment app, a wait dialog still
        // showing is closed; it is non-cancelable and would otherwise keep covering the screen.
        if (waitingDialog != null && waitingDialog.isVisible()) {
            NetWaitDialog.dismissSafely(waitingDialog);
        }
    }

    //region 正式项目调用
    private       NetWaitDialog waitingDialog;
    /**
     * Name of the field in the first response's data that holds the id used for the SDK step;
     * filled from orderInfo's businessKey.
     */
    private       String        businessKey          = "";// 业务ID key

    /**
     * Class name of a help activity, from orderInfo's questionActivity; when empty, the result
     * dialog's second button only dismisses it.
     */
    String clazzNameQuestion = "";

    /**
     * 获取业务id
     */
    private void getPayBusinessId()
    {
        String method = "";
        // Non-cancelable wait dialog; each failure branch below dismisses it, and on the SDK path
        // the listener or onResume closes it.
        waitingDialog = NetWaitDialog.createNonCancelableInActivity(waitingDialog, PayMethodActivity.this);
        HashMap<String, String> param = new HashMap<>();
        // The request carries the selected method code plus contractId and depositDeduction copied
        // from orderInfo.
        param.put("paymentType", String.valueOf(payType));
        String url = "";
        try {
            JSONObject obj = JSON.parseObject(payInfoJson);
            param.put("contractId", obj.getString("contractId"));
            param.put("depositDeduction", obj.getString("depositDeduction"));
            // If parsing fails, url, method, businessKey and questionActivity keep their empty
            // defaults, and the request goes through the GET branch.
            url = obj.getString("orderUrl");
            method = obj.getString("method");
            businessKey = obj.getString("businessKey");
            clazzNameQuestion = obj.getString("questionActivity");
        } catch (Exception e) {
            e.printStackTrace();
        }

        Observable<String> observable;
        // Only the exact text POST selects postUrl; any other method value, null included, uses
        // getUrl.
        if ("POST".equals(method)) {
            observable = PayServiceHelper.getPayService().postUrl(url, param);
        } else {
            observable = PayServiceHelper.getPayService().getUrl(url, param);
        }
        add(GistHelper.toObservable(observable)
                            .subscribe(new Consumer<String>() {
                                @Override
                                public void accept(final String jsonPrepay) {
                                    // getNextModel wraps the raw response; on success its data is
                                    // turned back into a string and reparsed so the id can be read
                                    // under businessKey.
                                    BaseModel<Object> model = BaseModel.Companion.getNextModel(jsonPrepay);
                                    if (model.isSuccess()) {
                                        try {
                                            String dataString = String.valueOf(model.getData());
                                            JSONObject dataJSONObject = JSON.parseObject(dataString);
                                            String businessId = dataJSONObject.getString(businessKey);
                                            // The other method needs no SDK: the activity finishes
                                            // at once with PRO_CODE and a null order id.
                                            if (payType == PAY_TYPE_OTHER) {
                                                setPayResult(null);
                                            } else {
                                                getPayLibraryParams(businessId);
                                            }
                                        } catch (Exception e) {
                                            // If data is not a JSON object, the error is logged
                                            // and only the wait dialog closes; the user stays on
                                            // this screen.
                                            e.printStackTrace();
                                            NetWaitDialog.dismissSafely(waitingDialog);
                                        }
                                    } else {
                                        UI.instance.show(model.getErrors());
                                        NetWaitDialog.dismissSafely(waitingDialog);
                                    }
                                }
                            },
                            new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) {
                                    NetWaitDialog.dismissSafely(waitingDialog);
                                    UI.instance.show(BaseModel.Companion.getErrorModel(throwable).getErrors());
                                }
                            })
            );
    }

    private String payMallId = null;

    /**
     * Second request: asks for SDK parameters for the business id, naming the channel aliPay when
     * Alipay is selected and weixinPay otherwise, with the fixed platform APP and an empty last
     * argument.
     */
    private void getPayLibraryParams(final String orderId) {
        Observable<String> observable = PayServiceHelper.getPayService()
                                                        .getAppointmentPay(
                                                                orderId, payType == PayMethodActivity.PAY_TYPE_ALI ? "aliPay" : "weixinPay",
                                                                "APP", "");
        add(GistHelper.toObservable(observable)
                      .subscribe(new Consumer<String>() {
                                     @Override
                                     public void accept(final String json) {
                                         GetAppointmentPayResponse response =
                                                 JSON.parseObject(json, GetAppointmentPayResponse.class);
                                         // A null response, a missing payInfo or a payInfo whose
                                         // isSUCCESS is false all end here with the generic
                                         // operation error.
                                         if (response == null || response.getPayInfo() == null || !response.getPayInfo().isSUCCESS()) {
                                             UI.instance.show(PAY_PRO_ERROR);
                                             NetWaitDialog.dismissSafely(waitingDialog);
                                         } else {
                                             // Recorded before the SDK is called: it is the id
                                             // returned on success, and from here on onKeyDown
                                             // blocks keys.
                                             payMallId = orderId;
                                             if (payType == PayMethodActivity.PAY_TYPE_ALI) {
                                                 payByAliPay(response.getPayInfo().getResJson());
                                             } else {
                                                 payByWeiXin(response);
                                             }
                                         }
                                     }
                                 },
                                 new Consumer<Throwable>() {
                                     @Override
                                     public void accept(Throwable throwable) {
                                         NetWaitDialog.dismissSafely(waitingDialog);
                                         UI.instance.show(BaseModel.Companion.getErrorModel(throwable).getErrors());
                                     }
                                 })
        );
    }

    /**
     * Ends the flow: returns PRO_CODE to the caller with the id under KEY_PAY_MALL_ORDER_ID, null
     * for the other method and for the dialog's confirm button, then closes the activity.
     */
    private void setPayResult(String orderId) {
        Intent intent = new Intent();
        intent.putExtra(KEY_PAY_MALL_ORDER_ID, orderId);
        setResult(PRO_CODE, intent);
        finish();
    }

    /**
     * Shown after an SDK failure or cancel. Its first button finishes as if paid with a null id;
     * the second opens clazzNameQuestion by name when set, else just closes. Any exception while
     * building or showing it is ignored, so the calling listener still completes.
     */
    private void showPayResultDialog() {
        try {
            final CommonDialog dialog = new CommonDialog();
            dialog.setTitleAndContent("", "订单系统收款会略有延迟，点击“支付成功”后可刷新订单查看结果");
            dialog.setDefaultButtonStyle();
            dialog.setOkAndCancelButtons("支付成功", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setPayResult(null);
                    CommonDialog.dismissSafely((DialogFragment) dialog);
                }
            }, CheckUtil.hasText(clazzNameQuestion) ? "支付遇到问题" : "知道了", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (CheckUtil.hasText(clazzNameQuestion)) {
                        Intent intent = new Intent();
                        intent.setClassName(PayMethodActivity.this, clazzNameQuestion);
                        startActivity(intent);
                    }
                    CommonDialog.dismissSafely((DialogFragment) dialog);
                }
            });
            dialog.show(getSupportFragmentManager(), "cashPay");
        } catch (Exception e) {
            // 忽略即可
        }
    }

    /**
     * Shared by the Alipay and WeChat paths despite its name; each callback also closes the wait
     * dialog.
     */
    private JPay.JPayListener mAliPayListener = new JPay.JPayListener() {
        @Override
        public void onSuccess(String prompt) {
            // payMallId holds the business id set in getPayLibraryParams.
            setPayResult(payMallId);
            NetWaitDialog.dismissSafely(waitingDialog);
        }

        @Override
        public void onFailure(int code, String msg) {
            // 支付失败
            showPayResultDialog();
            NetWaitDialog.dismissSafely(waitingDialog);
            // An empty SDK message falls back to the channel error text.
            UI.instance.show(TextUtils.isEmpty(msg) ? PAY_CH_ERROR : msg);
        }

        @Override
        public void onCancel() {
            UI.instance.show(PAY_CANCEL);
            showPayResultDialog();
            NetWaitDialog.dismissSafely(waitingDialog);
        }
    };

    /**
     * 支付宝支付接口
     */
    public void payByAliPay(String RES_JSON) {
        // An empty order string from the server counts as an operation failure and is never sent
        // to Alipay.
        if (TextUtils.isEmpty(RES_JSON)) {
            mAliPayListener.onFailure(PRO_CODE, PAY_PRO_ERROR);
            return;
        }
        try {
            // An exception while starting the SDK becomes a channel failure, which opens the
            // result dialog.
            Alipay.getInstance(this).pay(RES_JSON, mAliPayListener);
        } catch (Exception e) {
            e.printStackTrace();
            mAliPayListener.onFailure(PRO_CODE, PAY_CH_ERROR);
        }
    }

    /**
     * 微信支付接口
     */
    public void payByWeiXin(GetAppointmentPayResponse response) {
        GetAppointmentPayResponse.PayInfo payInfo = response.getPayInfo();
        // An empty sign stops the call before the WeChat SDK is touched.
        String mSign = response.getPayInfo().getSign();
        if (TextUtils.isEmpty(mSign)) {
            mAliPayListener.onFailure(PRO_CODE, PAY_PRO_ERROR);
            return;
        }
        try {
            // The app key given to WeChat is read through BuildReader under WIRE_ID; the order
            // fields come from payInfo.
            String wireKey = BuildReader.Companion.getMetaDataString(this, "WIRE_ID");
            WeiXinPay weixinPay = WeiXinPay.getInstance(this);
            // Passes the business category from orderInfo, or 0 when it was absent.
            weixinPay.setStatus(payBusinessType);
            weixinPay.pay(wireKey, payInfo.getPartnerid(), payInfo.getPrepayid(), payInfo.getNoncestr(), payInfo.getTimestamp(), mSign, mAliPayListener);
        } catch (Exception e) {
            e.printStackTrace();
            mAliPayListener.onFailure(PRO_CODE, PAY_CH_ERROR);
        }
    }
    //endregion

    @Override
    protected void onStart() {
        super.onStart();
        // Each start stretches the window to the full screen width, docks it at the bottom and
        // turns off window animations, so the screen sits as a panel along the bottom edge.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams p = getWindow().getAttributes();  //获取对话框当前的参数值
        p.width = dm.widthPixels;
        p.gravity = Gravity.BOTTOM;
        p.windowAnimations = 0;
        getWindow().setAttributes(p);     //设置生效
    }
}
