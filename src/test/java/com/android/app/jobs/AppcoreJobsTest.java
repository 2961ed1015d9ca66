package com.android.app.jobs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.app.R;
import com.android.app.StandIn;
import com.android.app.StartApp;
import com.android.app.activity.FirstShowActivity;
import com.android.app.activity.MainActivityV2;
import com.android.app.activity.message.NotifyAllActivity;
import com.android.app.activity.StartActivity;
import com.android.app.activity.UserPermissionsActivity;
import com.android.app.activity.set.ServiceTermsActivity;
import com.android.app.activity.set.set.SetActivity;
import com.android.app.activity.set.set.SetUtils;
import com.android.app.activity.set.web.JsBridgeWebActivity;
import com.android.app.activity.share.ShareActivity;
import com.alibaba.sdk.android.push.MessageReceiver;
import com.alsavia.nonui.base.AppConfig;
import com.braledex.network.store.UserStore;
import com.braledex.network.token.TokenManager;
import com.example.xh.toolsdk.update.UpdateUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 33-38: share, settings and about, web pages, push, update check; then the rules they rest on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppcoreJobsTest {

    /** Rule: a version the user skipped is not offered again that day, and is offered again on a later day. */
    @Test
    public void skippedVersionIsIgnoredForThatDayOnly() {
        Context ctx = RuntimeEnvironment.getApplication();
        UpdateUtils.clearIgnoredVersions(ctx);
        UpdateUtils.addIgnoredVersion(ctx, System.currentTimeMillis(), 321005);
        assertTrue(UpdateUtils.isVersionIgnored(ctx, 321005));
        assertFalse(UpdateUtils.isVersionIgnored(ctx, 321006));

        UpdateUtils.clearIgnoredVersions(ctx);
        UpdateUtils.addIgnoredVersion(ctx, System.currentTimeMillis() - 2L * 24 * 3600 * 1000, 321005);
        assertFalse(UpdateUtils.isVersionIgnored(ctx, 321005));
        UpdateUtils.clearIgnoredVersions(ctx);
    }

    /** Rule: the settings' version row names a newer skipped version (321005 reads V3.2.5), else the installed name. */
    @Test
    public void versionRowNamesNewerSkippedVersion() {
        Context ctx = RuntimeEnvironment.getApplication();
        int code = AppConfig.INSTANT.getAppVersionCode();
        String name = AppConfig.INSTANT.getAppVersionName();
        try {
            AppConfig.INSTANT.setAppVersionCode(321000);
            AppConfig.INSTANT.setAppVersionName("3.2.1");
            UpdateUtils.clearIgnoredVersions(ctx);
            assertEquals("3.2.1", SetUtils.INSTANCE.getVersionLabel(ctx, false));
            UpdateUtils.addIgnoredVersion(ctx, System.currentTimeMillis(), 320009);
            assertEquals("3.2.1", SetUtils.INSTANCE.getVersionLabel(ctx, false));
            assertEquals("", SetUtils.INSTANCE.getVersionLabel(ctx, true));
            UpdateUtils.addIgnoredVersion(ctx, System.currentTimeMillis(), 321005);
            assertEquals("检测到最新版本 V3.2.5", SetUtils.INSTANCE.getVersionLabel(ctx, false));
        } finally {
            AppConfig.INSTANT.setAppVersionCode(code);
            AppConfig.INSTANT.setAppVersionName(name);
            UpdateUtils.clearIgnoredVersions(ctx);
        }
    }

    // ---- helpers ----

    static Activity openFromMoreTab(Activity main, int rowId) throws Exception {
        main.findViewById(R.id.main_layout_position5).performClick();
        StartApp.idle();
        Fragment more = ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("tag_more_4");
        more.getView().findViewById(rowId).performClick();
        StartApp.idle();
        return StartApp.follow(main);
    }

    static Activity startMain() throws Exception {
        Activity a = StartApp.launch();
        if (a instanceof UserPermissionsActivity) {
            DialogFragment dialog = (DialogFragment) ((FragmentActivity) a).getSupportFragmentManager().findFragmentByTag("userProtocol");
            dialog.getView().findViewById(R.id.item_allow).performClick();
            a = StartApp.follow(a);
        }
        if (a instanceof FirstShowActivity) {
            a.findViewById(R.id.skip).performClick();
            a = StartApp.follow(a);
        }
        return a;
    }

    static WebView findWebView(Activity a) {
        return findWebView(a.getWindow().getDecorView());
    }

    static WebView findWebView(android.view.View v) {
        if (v instanceof WebView) return (WebView) v;
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                WebView w = findWebView(g.getChildAt(i));
                if (w != null) return w;
            }
        }
        return null;
    }

    static void clickText(DialogFragment dialog, String text) {
        android.view.View root = dialog.getView() != null ? dialog.getView() : dialog.getDialog().getWindow().getDecorView();
        java.util.ArrayList<android.view.View> found = new java.util.ArrayList<>();
        root.findViewsWithText(found, text, android.view.View.FIND_VIEWS_WITH_TEXT);
        assertFalse("no button " + text, found.isEmpty());
        found.get(0).performClick();
        StartApp.idle();
    }

    /** Logs in with phone and password against the stand-in server and keeps the tokens where the app does. */
    static void login(StandIn server, String phone, String password) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.server.baseUrl() + "/api/login").openConnection();
        c.setRequestMethod("POST");
        String grant = "app:2:" + phone + ":" + password;
        c.setRequestProperty("Authorization", "api " + Base64.getEncoder().encodeToString(grant.getBytes(StandardCharsets.UTF_8)));
        c.setDoOutput(true);
        c.getOutputStream().close();
        JSONObject info;
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            info = JSON.parseObject(out.toString("UTF-8")).getJSONObject("data");
        }
        TokenManager.setTokens(c.getHeaderField(UserStore.xWwwAuthenticateHeader), c.getHeaderField(UserStore.authenticateHeader));
        UserStore.setLoginType("login_type_token");
        UserStore.setId(info.getString("id"));
        UserStore.setPhone(phone);
        UserStore.setLoginState(true);
    }

    static void await(String what, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
            Thread.sleep(50);
        }
    }
}
