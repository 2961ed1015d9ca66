package com.android.app.jobs;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.app.R;
import com.android.app.StandIn;
import com.android.app.StartApp;
import com.android.app.activity.set.set.SetActivity;
import com.android.app.activity.set.web.JsBridgeWebActivity;
import com.android.app.activity.user.ModifyNameActivity;
import com.android.app.activity.user.password.ModifyPwdActivity;
import com.android.app.activity.user.remove.RemoveAccountActivity;
import com.android.app.activity.user.remove.RemoveWarnActivity;
import com.android.app.activity.user.userinfo.UserInfoActivity;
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
import java.time.Duration;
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
 * Log in, register, reset password, appeal, account edits, password change, close account,
 * through the screens as the program opens them, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LoginJobsTest {

    private static final String PHONE = "13800000001";

    @Test
    public void smsLogInWithTheCodeTheServerSent() throws Exception {
        try (StandIn s = StandIn.start()) {
            FragmentActivity login = openLogin();
            View sms = openSmsPage(login);
            type(sms, R.id.editPhone, PHONE);
            requestCode(login, sms, s, PHONE);
            type(sms, R.id.editCode, s.server.lastSmsCode(PHONE));
            agreeAndClick(sms, R.id.tvLogin);

            await("log in", login::isFinishing);
            assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
            assertTrue(UserStore.isLogin());
            assertNull("the server used the code up", s.server.lastSmsCode(PHONE));
            assertEquals(PHONE, info(s, TokenManager.getToken(false, false)).getString("account"));
        }
    }

    @Test
    public void passwordLogIn() throws Exception {
        try (StandIn s = StandIn.start()) {
            FragmentActivity login = openLogin();
            View psw = openPasswordPage(login);
            type(psw, R.id.editPhone, PHONE);
            type(psw, R.id.editPwd, "pass1234");
            agreeAndClick(psw, R.id.tvLogin);

            await("log in", login::isFinishing);
            assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
            assertTrue(UserStore.isLogin());
            assertEquals("2001", info(s, TokenManager.getToken(false, false)).getString("userId"));

            Activity set = StartApp.start(new Intent(RuntimeEnvironment.getApplication(), SetActivity.class));
            set.findViewById(R.id.infoDetection).performClick(); // settings' 个人信息检测 shows the user's id
            String detection = StartApp.screenText(StartApp.follow(set));
            assertTrue(detection, detection.contains("2001"));
        }
    }

    @Test
    public void registerCreatesTheUserAndSetsItsPassword() throws Exception {
        String phone = "13700000009";
        try (StandIn s = StandIn.start()) {
            FragmentActivity login = openLogin();
            View sms = openSmsPage(login);
            sms.findViewById(R.id.tvRegisterNow).performClick();
            View reg = page(login, "fragment_tag_register_now");
            type(reg, R.id.registerPhone, phone);
            requestCode(login, reg, s, phone);
            // Once the get-code timer has run out the voice option shows; it sends a new code, by voice.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
            View voice = reg.findViewById(R.id.voicePinCode);
            assertEquals(View.VISIBLE, voice.getVisibility());
            voice.performClick();
            passHumanCheck(login);
            await("the voice code", () -> !voice.isEnabled());
            type(reg, R.id.editCode, s.server.lastSmsCode(phone));
            agreeAndClick(reg, R.id.llSMSLogin);

            // A new account has no password yet: the set-password page follows.
            await("the set-password page", () -> login.getSupportFragmentManager().findFragmentByTag("fragment_tag_reset_pass_word") != null);
            View set = page(login, "fragment_tag_reset_pass_word");
            type(set, R.id.editPhone, "Abcdefg1");
            type(set, R.id.editPhone2, "Abcdefg1");
            set.findViewById(R.id.tvSubmit).performClick();

            await("log in", login::isFinishing);
            assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
            assertTrue(exists(s, phone));
            assertNotNull(logIn(s, phone, "Abcdefg1"));
        }
    }

    @Test
    public void resetPasswordWithAnSmsCode() throws Exception {
        try (StandIn s = StandIn.start()) {
            FragmentActivity login = openLogin();
            View psw = openPasswordPage(login);
            psw.findViewById(R.id.btnForgetPsw).performClick();
            View reset = page(login, "fragment_tag_reset_pass_word");
            type(reset, R.id.editPhone, PHONE);
            requestCode(login, reset, s, PHONE);
            type(reset, R.id.editCode, s.server.lastSmsCode(PHONE));
            agreeAndClick(reset, R.id.tvLogin);

            await("the set-password page", () -> page(login, "fragment_tag_reset_pass_word") != reset);
            View set = page(login, "fragment_tag_reset_pass_word");
            type(set, R.id.editPhone, "Newpass99");
            type(set, R.id.editPhone2, "Newpass99");
            set.findViewById(R.id.tvSubmit).performClick();

            await("log in", login::isFinishing);
            assertTrue(UserStore.isLogin());
            assertNotNull(logIn(s, PHONE, "Newpass99"));
            assertNull(logIn(s, PHONE, "pass1234"));
        }
    }

    /** WeChat log in without WeChat on the phone (the SDK stand-in): the screen says so and stays. */
    @Test
    public void weChatLogInFallsBackWithoutWeChat() throws Exception {
        try (StandIn s = StandIn.start()) {
            FragmentActivity login = openLogin();
            agreeAndClick(page(login, "fragment_tag_first_login"), R.id.llWeChatCtr);

            await("the message", () -> "未安装微信或微信版本过低".equals(ShadowToast.getTextOfLatestToast()));
            assertFalse(login.isFinishing());
            assertFalse(UserStore.isLogin());
        }
    }

    @Test
    public void blacklistedUserIsOfferedAnAppeal() throws Exception {
        try (StandIn s = StandIn.start()) {
            FragmentActivity login = openLogin();
            View psw = openPasswordPage(login);
            type(psw, R.id.editPhone, "13900000004");
            type(psw, R.id.editPwd, "pass0004");
            agreeAndClick(psw, R.id.tvLogin);

            await("the appeal dialog", () -> StartApp.screenText(login).contains("我要申诉"));
            assertTrue(StartApp.screenText(login).contains("很抱歉，您的账号登录受限！"));
            assertFalse(login.isFinishing());
            assertFalse(UserStore.isLogin());

            clickText(login, "我要申诉");
            await("the appeal page", () -> shadowOf(login).peekNextStartedActivity() != null);
            Intent appeal = shadowOf(login).getNextStartedActivity();
            assertEquals(JsBridgeWebActivity.class.getName(), appeal.getComponent().getClassName());
            assertTrue(appeal.getExtras().getString("url").contains("phoneNum=13900000004"));
        }
    }

    @Test
    public void wrongPasswordShowsTheScreensMessage() throws Exception {
        try (StandIn s = StandIn.start()) {
            FragmentActivity login = openLogin();
            View psw = openPasswordPage(login);
            type(psw, R.id.editPhone, PHONE);
            type(psw, R.id.editPwd, "wrong999");
            agreeAndClick(psw, R.id.tvLogin);

            await("the error", () -> "账户密码不匹配".equals(ShadowToast.getTextOfLatestToast()));
            assertFalse(login.isFinishing());
            assertFalse(UserStore.isLogin());
        }
    }

    @Test
    public void wrongOrEmptySmsCodeIsRefused() throws Exception {
        try (StandIn s = StandIn.start()) {
            FragmentActivity login = openLogin();
            View sms = openSmsPage(login);
            type(sms, R.id.editPhone, PHONE);
            agreeAndClick(sms, R.id.tvLogin);
            assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast());

            requestCode(login, sms, s, PHONE);
            String code = s.server.lastSmsCode(PHONE);
            int toasts = ShadowToast.shownToastCount();
            type(sms, R.id.editCode, code.equals("0000") ? "1111" : "0000");
            agreeAndClick(sms, R.id.tvLogin);
            await("the error", () -> ShadowToast.shownToastCount() > toasts);
            assertFalse(login.isFinishing());
            assertFalse(UserStore.isLogin());
            assertEquals("the right code still works", code, s.server.lastSmsCode(PHONE));
        }
    }

    @Test
    public void accountNameEditIsSavedAndShownAgain() throws Exception {
        try (StandIn s = StandIn.start()) {
            String access = loggedIn(s);
            Activity edit = openFromUserInfo(R.id.name);
            assertEquals(ModifyNameActivity.class, edit.getClass());
            type(edit.getWindow().getDecorView(), R.id.et_name, "张小三");
            edit.findViewById(R.id.vOperate).performClick();

            await("the save", edit::isFinishing);
            assertEquals("张小三", info(s, access).getString("nickname"));
            Activity again = StartApp.start(new Intent(RuntimeEnvironment.getApplication(), UserInfoActivity.class));
            assertTrue(StartApp.screenText(again).contains("张小三"));
        }
    }

    @Test
    public void changePasswordRenewsTheTokens() throws Exception {
        try (StandIn s = StandIn.start()) {
            String access = loggedIn(s);
            Activity edit = openFromUserInfo(R.id.pwd);
            assertEquals(ModifyPwdActivity.class, edit.getClass());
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

    @Test
    public void changePhoneWithACodeSentToTheNewNumber() throws Exception {
        String phone = "13700000077";
        try (StandIn s = StandIn.start()) {
            String access = loggedIn(s);
            Activity list = openFromUserInfo(R.id.phone);
            list.findViewById(R.id.vOperate).performClick();
            Activity edit = StartApp.follow(list);
            View page = edit.getWindow().getDecorView();
            type(page, R.id.etPhone, phone);
            requestCode(edit, page, s, phone);
            type(page, R.id.etCode, s.server.lastSmsCode(phone));
            edit.findViewById(R.id.vOperate).performClick();

            await("the change", edit::isFinishing);
            assertEquals(phone, info(s, access).getString("account"));
            assertEquals(phone, UserStore.getPhone());
        }
    }

    /** Without WeChat on the phone (the SDK stand-in), the WeChat row says so and stays unbound. */
    @Test
    public void weChatBindFallsBackWithoutWeChat() throws Exception {
        try (StandIn s = StandIn.start()) {
            loggedIn(s);
            Activity info = StartApp.start(new Intent(RuntimeEnvironment.getApplication(), UserInfoActivity.class));
            info.findViewById(R.id.weChat).performClick();
            assertEquals("未安装微信或微信版本过低", ShadowToast.getTextOfLatestToast());
            assertTrue(StartApp.screenText(info).contains("未绑定"));
        }
    }

    @Test
    public void closeAccountRemovesTheUser() throws Exception {
        try (StandIn s = StandIn.start()) {
            loggedIn(s);
            Activity settings = openSettingsAndClose();
            await("the confirmation", () -> StartApp.screenText(settings).contains("继续注销"));
            clickText(settings, "继续注销");
            Activity reasons = StartApp.follow(settings);
            assertEquals(RemoveAccountActivity.class, reasons.getClass());
            RadioGroup group = reasons.findViewById(R.id.rgReasonCtr);
            ((RadioButton) group.getChildAt(0)).setChecked(true);
            reasons.findViewById(R.id.btnNext).performClick();
            RemoveWarnActivity warn = (RemoveWarnActivity) StartApp.follow(reasons);
            warn.findViewById(R.id.btnRemove).performClick();
            await("the warning", () -> StartApp.screenText(warn).contains("确定注销"));
            clickText(warn, "确定注销");

            await("the success dialog", () -> StartApp.screenText(warn).contains("知道了"));
            clickText(warn, "知道了");
            assertTrue(warn.isFinishing());
            assertEquals(2000, shadowOf(warn).getResultCode());
            assertFalse(UserStore.isLogin());
            assertFalse(exists(s, PHONE));
        }
    }

    // ------------------------------------------------------------------ the user's hands

    /** The app's first start: the launcher, then consent given (the app sets itself up then). */
    private static void agreeAtFirstStart() throws Exception {
        Activity consent = StartApp.launch();
        DialogFragment dialog = (DialogFragment) ((FragmentActivity) consent).getSupportFragmentManager().findFragmentByTag("userProtocol");
        dialog.getView().findViewById(R.id.item_allow).performClick();
        Activity guide = StartApp.follow(consent);
        // The JVM keeps the app's static caches from test to test (UserStore keeps the preferences it
        // first opened): start logged out, as a new install does.
        UserStore.setLoginState(false);
        while (shadowOf(guide).getNextStartedActivityForResult() != null) {
            // the screens started so far are left behind: the job starts from its own screen
        }
    }

    /** The log-in screen, started as MainLoginCC.loginForResult starts it for the More tab's log-in row. */
    private static FragmentActivity openLogin() throws Exception {
        agreeAtFirstStart();
        Intent intent = new Intent();
        intent.setClassName(RuntimeEnvironment.getApplication(), "com.alsavia.login.module.FullLoginActivity");
        return (FragmentActivity) StartApp.start(intent);
    }

    /** The More tab's settings row opens the settings; their close-account row asks the server first. */
    private static Activity openSettingsAndClose() throws Exception {
        Activity settings = StartApp.start(new Intent(RuntimeEnvironment.getApplication(), SetActivity.class));
        settings.findViewById(R.id.destroy).performClick();
        StartApp.idle();
        return settings;
    }

    /** The More tab's account row (logged in) opens the user-info screen; one of its rows opens the next screen. */
    private static Activity openFromUserInfo(int row) throws Exception {
        Activity info = StartApp.start(new Intent(RuntimeEnvironment.getApplication(), UserInfoActivity.class));
        info.findViewById(row).performClick();
        return StartApp.follow(info);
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
    private static void requestCode(Activity login, View page, StandIn s, String phone) throws Exception {
        page.findViewById(R.id.btnVCode).performClick();
        passHumanCheck(login);
        await("the SMS code", () -> s.server.lastSmsCode(phone) != null);
        StartApp.idle();
    }

    /** Passes the human check that a code request opened. */
    private static void passHumanCheck(Activity login) throws Exception {
        ShadowActivity.IntentForResult request;
        do {
            await("the human check", () -> shadowOf(login).peekNextStartedActivityForResult() != null);
            request = shadowOf(login).getNextStartedActivityForResult();
        } while (!request.intent.getComponent().getClassName().endsWith("VerifyPopupActivity"));
        Activity check = StartApp.start(request.intent);
        check.findViewById(R.id.verifyConfirm).performClick();
        shadowOf(login).receiveResult(request.intent, shadowOf(check).getResultCode(), shadowOf(check).getResultIntent());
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
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        StartApp.idle();
    }

    // ------------------------------------------------------------------ the server's side

    /** Logs 13800000001 in as the password log in does and keeps the tokens where the app keeps them. */
    private static String loggedIn(StandIn s) throws Exception {
        agreeAtFirstStart();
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

    /** A refused password log in: the error model that the log-in screen reads holds the server's error entry as sent. */
    @Test
    public void refusedLogInKeepsTheServersError() throws Exception {
        try (StandIn s = StandIn.start()) {
            java.util.Map<String, String> header = new java.util.HashMap<>();
            header.put("authorization", "api " + Base64.getEncoder().encodeToString(("your_client_id:2:" + PHONE + ":wrong999").getBytes(StandardCharsets.UTF_8)));
            try {
                com.alsavia.login.provider.LoginService.Companion.create()
                        .postRequest(com.alsavia.login.provider.LoginService.URL.LOGIN_PASS_WORD_OR_SMS.toUrl(), header).blockingFirst();
                fail("the server took a wrong password");
            } catch (retrofit2.HttpException e) {
                assertEquals("Unauthorized", com.alsavia.nonui.model.BaseModel.Companion.getErrorModel(e).getError());
            }
        }
    }
}
