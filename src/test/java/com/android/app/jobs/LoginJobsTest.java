package com.android.app.jobs;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alsavia.login.module.FullLoginActivity;
import com.android.app.R;
import com.android.app.StandIn;
import com.android.app.StartApp;
import com.android.app.activity.user.ModifyNameActivity;
import com.android.app.activity.user.password.ModifyPwdActivity;
import com.android.app.activity.user.remove.RemoveAccountActivity;
import com.android.app.activity.user.remove.RemoveWarnActivity;
import com.braledex.network.store.UserStore;
import com.braledex.network.token.TokenManager;
import com.zenmetor.ui.widgets.EditTextExtend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Issue 8: log in, register, reset password, appeal, account edits, password change, close account,
 * through the screens as the program opens them, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LoginJobsTest {

    private static final String PHONE = "13800000001";

    @Test
    public void changePasswordRenewsTheTokens() throws Exception {
        try (StandIn s = StandIn.start()) {
            String access = loggedIn(s);
            // The user-info screen's password row opens this screen.
            Activity edit = StartApp.start(new Intent(RuntimeEnvironment.getApplication(), ModifyPwdActivity.class));
            type(edit.getWindow().getDecorView(), R.id.editPwd, "pass1234");
            type(edit.getWindow().getDecorView(), R.id.editPwd1, "Changed12");
            type(edit.getWindow().getDecorView(), R.id.editPwd2, "Changed12");
            edit.findViewById(R.id.vOperate).performClick();

            await("the change", edit::isFinishing);
            assertEquals("修改密码成功", ShadowToast.getTextOfLatestToast());
            assertNotNull(logIn(s, PHONE, "Changed12"));
            String renewed = TokenManager.getToken(false, false);
            assertFalse(access.equals(renewed));
            assertEquals("2001", info(s, renewed).getString("userId"));
        }
    }

    // ------------------------------------------------------------------ the user's hands

    /** The log-in screen, started as UI.startActivity(FullLoginActivity) does for a screen that needs a user. */
    private static FragmentActivity openLogin() throws Exception {
        return (FragmentActivity) StartApp.start(new Intent(RuntimeEnvironment.getApplication(), FullLoginActivity.class));
    }

    private static View openSmsPage(FragmentActivity login) {
        page(login, "fragment_tag_first_login").findViewById(R.id.llPhoneCtr).performClick();
        return page(login, "fragment_tag_sms");
    }

    private static View openPasswordPage(FragmentActivity login) {
        openSmsPage(login).findViewById(R.id.tvPswLogin).performClick();
        return page(login, "fragment_tag_pass_word");
    }

    private static View page(FragmentActivity login, String tag) {
        StartApp.idle();
        return login.getSupportFragmentManager().findFragmentByTag(tag).getView();
    }

    private static void type(View root, int id, String text) {
        View field = root.findViewById(id);
        if (field instanceof EditTextExtend) ((EditTextExtend) field).setText(text);
        else ((com.android.lib.view.EditTextExtend) field).setText(text);
        StartApp.idle();
    }

    private static void agreeAndClick(View page, int id) {
        ((CheckBox) page.findViewById(R.id.tvProtocol)).setChecked(true);
        page.findViewById(id).performClick();
        StartApp.idle();
    }

    /** Taps "get code", passes the human check the screen opens, and waits for the server to send the SMS. */
    private static void requestCode(FragmentActivity login, View page, StandIn s, String phone) throws Exception {
        page.findViewById(R.id.btnVCode).performClick();
        await("the human check", () -> shadowOf(login).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult request = shadowOf(login).getNextStartedActivityForResult();
        Activity check = StartApp.start(request.intent);
        check.findViewById(R.id.verifyConfirm).performClick();
        shadowOf(login).receiveResult(request.intent, shadowOf(check).getResultCode(), shadowOf(check).getResultIntent());
        await("the SMS code", () -> s.server.lastSmsCode(phone) != null);
        StartApp.idle();
    }

    private static void clickText(Activity activity, String text) {
        View root = org.robolectric.shadows.ShadowDialog.getLatestDialog() != null
                ? org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView() : null;
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        if (root != null) root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        if (found.isEmpty()) activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        if (found.isEmpty()) fail("no view shows " + text);
        found.get(0).performClick();
        StartApp.idle();
    }

    private static void await(String what, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
            StartApp.idle();
            Thread.sleep(20);
        }
        StartApp.idle();
    }

    // ------------------------------------------------------------------ the server's side

    /** Logs 13800000001 in as the password log in does and keeps the tokens where the app keeps them. */
    private static String loggedIn(StandIn s) throws Exception {
        HttpURLConnection c = logIn(s, PHONE, "pass1234");
        JSONObject data = JSON.parseObject(read(c.getInputStream())).getJSONObject("data");
        String access = c.getHeaderField(UserStore.authenticateHeader);
        TokenManager.setTokens(c.getHeaderField(UserStore.xWwwAuthenticateHeader), access);
        UserStore.setId(data.getString("userId"));
        UserStore.setPhone(PHONE);
        UserStore.setName(data.getString("nickname"));
        UserStore.setLoginState(true);
        return access;
    }

    /** POST /api/login with a password grant: the answer when it succeeds, null when refused. */
    private static HttpURLConnection logIn(StandIn s, String phone, String password) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(s.server.baseUrl() + "/api/login").openConnection();
        c.setRequestMethod("POST");
        String grant = "app:2:" + phone + ":" + password;
        c.setRequestProperty("Authorization", "api " + Base64.getEncoder().encodeToString(grant.getBytes(StandardCharsets.UTF_8)));
        c.setDoOutput(true);
        c.getOutputStream().close();
        return c.getResponseCode() == 200 ? c : null;
    }

    private static JSONObject info(StandIn s, String access) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(s.server.baseUrl() + "/api/v3/user/info").openConnection();
        c.setRequestProperty("Authorization", access);
        assertEquals(200, c.getResponseCode());
        return JSON.parseObject(read(c.getInputStream())).getJSONObject("data");
    }

    private static boolean exists(StandIn s, String phone) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(s.server.baseUrl() + "/reg/check/account?account=" + phone).openConnection();
        return JSON.parseObject(read(c.getInputStream())).getBooleanValue("userExist");
    }

    private static String read(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] b = new byte[4096];
        for (int n; (n = in.read(b)) > 0; ) out.write(b, 0, n);
        in.close();
        return out.toString("UTF-8");
    }
}
