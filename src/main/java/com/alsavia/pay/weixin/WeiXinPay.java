package com.alsavia.pay.weixin;

import android.content.Context;
import android.text.TextUtils;

import com.alsavia.pay.JPay;
import com.alsavia.pay.PayBusinessType;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat Pay through the WeChat open SDK. The request goes out with sendReq; WeChat answers through
 * WXPayEntryActivity, which hands errCode back through onPayResult (0 paid, -2 cancelled, others
 * failed). It also keeps what the result screens read back: the mall order id (wxAppKey), the
 * bought number (wxAppId) and the business type (status).
 */
public class WeiXinPay {

    public static final int ERR_NOT_INSTALLED = -100;
    public static final int ERR_REQUEST = -101;

    private static WeiXinPay instance;

    private final Context context;
    private IWXAPI wxApi;
    private JPay.JPayListener listener;
    private int status = PayBusinessType.DEFAULT.category;
    private String wxAppKey;
    private String wxAppId;

    private WeiXinPay(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized WeiXinPay getInstance(Context context) {
        if (instance == null) {
            instance = new WeiXinPay(context);
        }
        return instance;
    }

    public void initWxApi(String appId) {
        wxApi = WXAPIFactory.createWXAPI(context, appId, true);
        if (!TextUtils.isEmpty(appId)) {
            wxApi.registerApp(appId);
        }
    }

    public IWXAPI getWxApi() {
        if (wxApi == null) {
            initWxApi(null);
        }
        return wxApi;
    }

    public boolean isWxInstalled() {
        return getWxApi().isWXAppInstalled();
    }

    public void pay(String appId, String partnerId, String prepayId, String nonceStr, String timeStamp,
                    String sign, JPay.JPayListener listener) {
        this.listener = listener;
        initWxApi(appId);
        if (!wxApi.isWXAppInstalled()) {
            onPayResult(ERR_NOT_INSTALLED, "未安装微信");
            return;
        }
        PayReq req = new PayReq();
        req.appId = appId;
        req.partnerId = partnerId;
        req.prepayId = prepayId;
        req.nonceStr = nonceStr;
        req.timeStamp = timeStamp;
        req.packageValue = "Sign=WXPay";
        req.sign = sign;
        if (!wxApi.sendReq(req)) {
            onPayResult(ERR_REQUEST, "微信支付请求失败");
        }
    }

    /**
     * WeChat's answer: 0 paid, -2 cancelled by the user, anything else failed. The listener is
     * told once.
     */
    public void onPayResult(int errCode, String errStr) {
        JPay.JPayListener l = listener;
        listener = null;
        if (l == null) {
            return;
        }
        if (errCode == 0) {
            l.onSuccess(wxAppKey);
        } else if (errCode == -2) {
            l.onCancel();
        } else {
            l.onFailure(errCode, errStr == null ? "" : errStr);
        }
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getWxAppKey() {
        return wxAppKey;
    }

    public void setWxAppKey(String wxAppKey) {
        this.wxAppKey = wxAppKey;
    }

    public String getWxAppId() {
        return wxAppId;
    }

    public void setWxAppId(String wxAppId) {
        this.wxAppId = wxAppId;
    }
}
