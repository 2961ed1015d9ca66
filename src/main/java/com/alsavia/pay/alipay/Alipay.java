package com.alsavia.pay.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.alsavia.pay.JPay;

import java.util.Map;

/**
 * Alipay app payment: hands the signed order string to the Alipay SDK off the main thread and
 * reports its resultStatus back on the main thread ("9000" paid, "6001" cancelled, anything else
 * failed).
 */
public class Alipay {

    public static final String RESULT_SUCCESS = "9000";
    public static final String RESULT_CANCEL = "6001";

    private static Alipay instance;

    private Activity activity;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private Alipay() {
    }

    /**
     * One instance, bound to the activity that pays last.
     */
    public static synchronized Alipay getInstance(Activity activity) {
        if (instance == null) {
            instance = new Alipay();
        }
        instance.activity = activity;
        return instance;
    }

    public void pay(final String orderInfo, final JPay.JPayListener listener) {
        final Activity payActivity = activity;
        new Thread(new Runnable() {
            @Override
            public void run() {
                // PayTask blocks until the Alipay app answers, so it must not run on the main thread.
                final Map<String, String> result = new PayTask(payActivity).payV2(orderInfo, true);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        deliver(result, listener);
                    }
                });
            }
        }, "alipay").start();
    }

    private void deliver(Map<String, String> result, JPay.JPayListener listener) {
        if (listener == null) {
            return;
        }
        String status = result == null ? null : result.get("resultStatus");
        if (RESULT_SUCCESS.equals(status)) {
            listener.onSuccess(result.get("result"));
        } else if (RESULT_CANCEL.equals(status)) {
            listener.onCancel();
        } else {
            int code;
            try {
                code = Integer.parseInt(status);
            } catch (Exception e) {
                code = -1;
            }
            String memo = result == null ? null : result.get("memo");
            listener.onFailure(code, TextUtils.isEmpty(memo) ? "" : memo);
        }
    }

    /**
     * Drops the activity reference when the paying screen goes away.
     */
    public void release() {
        activity = null;
    }
}
