// Stand-in for the Alipay SDK, written for this project from its callers; not the vendor's code.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * There is no Alipay here, so a payment is never made: every pay answers resultStatus 6001 (the
 * user cancelled), unless a test has set the next answer with setNextResultForTest. Like the
 * vendor's, pay and payV2 block and must not run on the main thread.
 */
public class PayTask {
    public static final String CANCELLED = "6001";
    static final String CANCELLED_MEMO = "用户中途取消";

    private static Map<String, String> nextResult;

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /** Test-only: the answer of the next pay or payV2 call (one call only), e.g. "9000" for paid. */
    public static synchronized void setNextResultForTest(String resultStatus, String result, String memo) {
        nextResult = new HashMap<>();
        nextResult.put("resultStatus", resultStatus);
        nextResult.put("result", result == null ? "" : result);
        nextResult.put("memo", memo == null ? "" : memo);
    }

    private static synchronized Map<String, String> takeResult() {
        Map<String, String> answer = nextResult;
        nextResult = null;
        if (answer == null) {
            answer = new HashMap<>();
            answer.put("resultStatus", CANCELLED);
            answer.put("result", "");
            answer.put("memo", CANCELLED_MEMO);
        }
        return answer;
    }

    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        return takeResult();
    }

    public String pay(String orderInfo, boolean showPayLoading) {
        Map<String, String> answer = takeResult();
        return "resultStatus={" + answer.get("resultStatus") + "};memo={" + answer.get("memo") + "};result={"
                + answer.get("result") + "}";
    }

    public String getVersion() {
        return "standin";
    }
}
