package com.android.app.jobs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alsavia.littlebusiness.helper.VipInterceptor;
import com.alsavia.littlebusiness.uni.web.WebAppBridge;
import com.alsavia.pay.PayMethodActivity;
import com.alsavia.pay.weixin.WeiXinPay;
import com.android.app.R;
import com.android.app.StandIn;
import com.android.app.StartApp;
import com.android.app.activity.charge.CashPayActivity;
import com.android.app.activity.charge.ChargeResultActivity;
import com.alipay.sdk.app.PayTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import static com.android.app.jobs.AppcoreJobsTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Pay, top up and VIP against the stand-in server and the pay stand-ins, then a rule of the
 * pay-method chooser.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PayJobsTest {

    /** What the pay page sends through its bridge when the user taps "pay" on a package (type 0: Alipay). */
    private static String payAction(String cgId, int number) {
        return "{\"action\":\"preH5PayCheck\",\"type\":\"0\",\"cgId\":\"" + cgId + "\",\"numb\":\"" + number + "\"}";
    }

    @Test
    public void buyVipFromTheVipPrompt_payStandInAnswersUnpaid_onlyTheTestsCallMakesItPaid() throws Exception {
        try (StandIn s = StandIn.start()) {
            Activity first = AppcoreJobsTest.startApp();
            String access = AppcoreJobsTest.login(s, "13800000001", "pass1234");
            String become = first.getString(R.string.reserve_become_vip);

            // The VIP prompt (VipInterceptor, as a house's page shows it): not a VIP yet, so it offers to become one.
            VipInterceptor.showVipDialog();
            await("the VIP prompt", () -> dialogText().contains(become));
            clickInDialog(become);
            Activity pay = StartApp.start(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
            assertEquals(CashPayActivity.class, pay.getClass());

            // The pay page (H5) lists the server's goods, asked for with the headers the app's bridge gives it.
            WebAppBridge page = (WebAppBridge) shadowOf(AppcoreJobsTest.findWebView(pay)).getJavascriptInterface("AndroidBridge");
            String auth = JSON.parseObject(page.getToken()).getString("Authorization");
            JSONObject vip = null;
            for (Object g : call(s, auth, "/api/v3/user/inspect/notice", "").getJSONObject("data").getJSONArray("cgList")) {
                if ("会员".equals(((JSONObject) g).getString("name"))) vip = (JSONObject) g;
            }
            assertEquals(199.0, vip.getDoubleValue("price"), 0.001);

            // Paying it: the server makes an order, Alipay (a stand-in) answers unpaid, the screen says so.
            page.startAction(payAction(vip.getString("id"), 10));
            await("the pay answer", () -> StartApp.screenText(pay).contains("订单系统收款会略有延迟"));
            String moId = WeiXinPay.getInstance(pay).getWxAppKey();
            JSONObject check = call(s, access, "/api/v3/mall/check", "moId=" + moId);
            assertNotEquals(1, check.getIntValue("result"));
            assertEquals("UNPAID", check.getJSONObject("data").getString("status"));

            // Only the test's own call marks the order paid; then it checks as paid and VIP takes effect.
            assertTrue(s.server.markPaid(moId));
            assertEquals("PAID", call(s, access, "/api/v3/mall/check", "moId=" + moId).getJSONObject("data").getString("status"));
            clickInDialog("支付成功");
            Activity again = StartApp.follow(pay);
            assertEquals(CashPayActivity.class, again.getClass());
            VipInterceptor.showVipDialog();
            String remain = again.getString(R.string.reserve_view_remain_times);
            await("the VIP's prompt", () -> dialogText().contains(remain));
            assertFalse(dialogText().contains(become));
        }
    }

    /** An Alipay answer of "paid" opens the charge result, which checks the order with the server and closes itself and the pay page. */
    @Test
    public void paidAnswerOpensTheChargeResult_whichChecksTheOrderAndClosesThePayPage() throws Exception {
        try (StandIn s = StandIn.start()) {
            AppcoreJobsTest.startApp();
            String access = AppcoreJobsTest.login(s, "13800000001", "pass1234");
            Activity pay = StartApp.start(new Intent(RuntimeEnvironment.getApplication(), CashPayActivity.class)); // as the More tab opens it
            WebAppBridge page = (WebAppBridge) shadowOf(AppcoreJobsTest.findWebView(pay)).getJavascriptInterface("AndroidBridge");
            String auth = JSON.parseObject(page.getToken()).getString("Authorization");
            JSONObject goods = (JSONObject) call(s, auth, "/api/v3/user/inspect/notice", "").getJSONObject("data").getJSONArray("cgList").get(0);

            // The page's own pay button (the first package chosen) makes an order too; Alipay (a stand-in) answers unpaid.
            await("the packages", () -> pay.findViewById(R.id.scrollView).getVisibility() == View.VISIBLE);
            pay.findViewById(R.id.btnSub).performClick();
            await("the pay answer", () -> StartApp.screenText(pay).contains("订单系统收款会略有延迟"));
            assertEquals("UNPAID", call(s, access, "/api/v3/mall/check", "moId=" + WeiXinPay.getInstance(pay).getWxAppKey()).getJSONObject("data").getString("status"));

            PayTask.setNextResultForTest("9000", "", "");
            page.startAction(payAction(goods.getString("id"), 1));
            await("the charge result", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(ChargeResultActivity.class.getName(), next.getComponent().getClassName());
            Activity result = StartApp.start(next);
            await("the order check", () -> result.isFinishing());
            assertTrue(pay.isFinishing());

            // the result screen turned (recreated with its saved state) still holds one result
            assertEquals(1, AppcoreJobsTest.fragmentsAfterTurning(ChargeResultActivity.class, next, f -> f instanceof com.android.app.fragement.house.ChargetResultFragment));
        }
    }

    /** Rule: the pay-method chooser starts on "other"; tapping the chosen one clears it, and paying with no choice is refused. */
    @Test
    public void payMethodChoiceToggles_andPayingWithNoChoiceIsRefused() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayMethodActivity.class);
        intent.putExtra("orderInfo", "{\"realPay\":\"12.5\",\"deduction\":\"0\",\"depositDeduction\":\"false\"}");
        Activity chooser = StartApp.start(intent);
        assertEquals(View.VISIBLE, chooser.findViewById(R.id.iconOther).getVisibility());
        assertTrue(StartApp.screenText(chooser).contains("¥12.50"));
        chooser.findViewById(R.id.otherCtr).performClick();
        assertEquals(View.GONE, chooser.findViewById(R.id.iconOther).getVisibility());
        chooser.findViewById(R.id.btPay).performClick();
        assertEquals("请选择支付方式！", ShadowToast.getTextOfLatestToast());
        chooser.findViewById(R.id.llWxCtr).performClick();
        assertEquals(View.VISIBLE, chooser.findViewById(R.id.iconWx).getVisibility());
        assertEquals(View.GONE, chooser.findViewById(R.id.iconAli).getVisibility());
    }

    private static String dialogText() {
        StartApp.idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) return "";
        StringBuilder text = new StringBuilder();
        collect(dialog.getWindow().getDecorView(), text);
        return text.toString();
    }

    private static void collect(View v, StringBuilder text) {
        if (v instanceof android.widget.TextView) text.append(((android.widget.TextView) v).getText()).append('\n');
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) collect(((android.view.ViewGroup) v).getChildAt(i), text);
        }
    }

    private static void clickInDialog(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ArrayList<View> found = new ArrayList<>();
        dialog.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        assertFalse("no button " + text, found.isEmpty());
        found.get(0).performClick();
        StartApp.idle();
    }

    /** POSTs a form to the stand-in server with the given Authorization and returns its JSON answer. */
    private static JSONObject call(StandIn s, String auth, String path, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new java.net.URL(s.server.baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setRequestProperty("Authorization", auth);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        c.setDoOutput(true);
        try (OutputStream os = c.getOutputStream()) {
            os.write(form.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return JSON.parseObject(out.toString("UTF-8"));
        }
    }

    /** The discount bubble (a pointer box: a rectangle with a small arrow) added to a plain layout, with no background of its own: its rectangle is drawn. */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void payDiscountBubbleInALayoutDrawsItsRectangle() {
        assertEquals(android.graphics.Color.parseColor("#E91B51"),
                drawnInALayout(new com.android.app.activity.charge.PayDiscountView(RuntimeEnvironment.getApplication())));
    }

    /** The colour at (10, 10) once the view, in a plain FrameLayout on a white ground, is drawn with its layout. */
    private static int drawnInALayout(android.widget.FrameLayout bubble) {
        android.widget.FrameLayout layout = new android.widget.FrameLayout(RuntimeEnvironment.getApplication());
        layout.addView(bubble);
        int spec = View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.AT_MOST);
        layout.measure(spec, spec);
        layout.layout(0, 0, layout.getMeasuredWidth(), layout.getMeasuredHeight());
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(720, 720, android.graphics.Bitmap.Config.ARGB_8888);
        android.graphics.Canvas canvas = new android.graphics.Canvas(bitmap);
        canvas.drawColor(android.graphics.Color.WHITE);
        layout.draw(canvas);
        return bitmap.getPixel(10, 10);
    }

    /** The older copy of the discount bubble, likewise. */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void olderPayDiscountBubbleInALayoutDrawsItsRectangle() {
        assertEquals(android.graphics.Color.parseColor("#E91B51"),
                drawnInALayout(new com.android.app.view.PayDiscountView(RuntimeEnvironment.getApplication())));
    }
}
