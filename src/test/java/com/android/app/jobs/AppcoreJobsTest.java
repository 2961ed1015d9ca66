package com.android.app.jobs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.app.R;
import com.android.app.StandIn;
import com.android.app.StartApp;
import com.android.app.activity.charge.CashPayActivity;
import com.android.app.activity.MainActivityV2;
import com.android.app.activity.StartActivity;
import com.android.app.activity.UserPermissionsActivity;
import com.android.app.activity.house.PhotosZoomShowActivity;
import com.android.app.activity.set.ServiceTermsActivity;
import com.android.app.activity.set.SuggestActivity;
import com.android.app.activity.set.set.SetActivity;
import com.android.app.activity.set.set.SetUtils;
import com.android.app.activity.set.web.JsBridgeWebActivity;
import com.android.app.activity.set.web.FeedbackWebActivity;
import com.android.app.activity.set.web.WebActivity;
import com.android.app.activity.set.PhoneServiceActivity;
import com.android.app.activity.house.FlaggingActivity;
import com.android.app.activity.house.area.NeighborDetailActivity;
import com.android.app.activity.house.reserve.connect.ConnectOwnerServiceActivity;
import com.android.app.activity.publish.PublishEditActivity2;
import com.android.app.provider.detail.MainDetailCC;
import com.android.app.fragement.main.more.MorePst;
import com.zenmetor.component.detail.share.InviteFriendsActivity;
import com.zenmetor.component.detail.share.InvitePosterActivity;
import com.android.app.activity.share.ShareActivity;
import com.android.app.fragement.house.ImageViewFragment;
import com.android.app.module.detail.album.house.sell.SellHousePhotoPagersFragment;
import com.android.lib.view.EditTextExtend;
import com.aliyun.player.alivcplayerexpand.widget.AliyunVodPlayerView;
import com.alibaba.sdk.android.push.MessageReceiver;
import com.alsavia.main.component.helper.H5TokenSynTools;
import com.alsavia.nonui.base.AppConfig;
import com.alsavia.sell.module.detail.HouseDetailActivity;
import com.braledex.network.net.URL;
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
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Share, settings and about, web pages, push, update check; a house video plays, suggestions
 * are sent; then the rules they rest on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppcoreJobsTest {

    /** The blog page (More tab) shares through its share button: WeChat gets the page's link. */
    @Test
    public void shareButtonSharesThePageLink() throws Exception {
        try (StandIn s = StandIn.start()) {
            startApp();
            Activity web = StartApp.start(blogIntent());
            web.findViewById(R.id.vOperate).performClick();
            Activity share = StartApp.follow(web);
            assertEquals(ShareActivity.class, share.getClass());

            share.findViewById(R.id.weixin).performClick();
            List<UMServiceFactory.PostedShare> posted = UMServiceFactory.getPostedShares();
            UMServiceFactory.PostedShare last = posted.get(posted.size() - 1);
            assertEquals(SHARE_MEDIA.WEIXIN, last.platform);
            assertTrue(last.url, last.url.startsWith(s.server.baseUrl()));
            assertTrue(share.isFinishing());
        }
    }

    /** Settings (More tab) show the installed version; withdrawing consent logs out and starts over. */
    @Test
    public void settingsShowVersionAndRollbackLogsOut() throws Exception {
        try (StandIn s = StandIn.start()) {
            startApp();
            login(s, "13800000001", "pass1234");
            Activity set = StartApp.start(new Intent(RuntimeEnvironment.getApplication(), SetActivity.class));
            assertTrue(StartApp.screenText(set).contains(AppConfig.INSTANT.getAppVersionName()));

            set.findViewById(R.id.rollbackUserProtocol).performClick();
            StartApp.idle();
            DialogFragment dialog = (DialogFragment) ((FragmentActivity) set).getSupportFragmentManager().findFragmentByTag("rollbackDialog");
            assertNotNull(dialog);
            assertTrue(StartApp.screenText(set).contains("撤回你的隐私权限"));
            clickText(dialog, set.getString(R.string.confirm));
            assertFalse(UserStore.isLogin());
            assertEquals(StartActivity.class.getName(), shadowOf(set).getNextStartedActivity().getComponent().getClassName());
        }
    }

    /** "About" (More tab) loads its H5 page from the stand-in server. */
    @Test
    public void aboutLoadsItsPageFromTheServer() throws Exception {
        try (StandIn s = StandIn.start()) {
            startApp();
            Activity about = StartApp.start(ServiceTermsActivity.newIntent(RuntimeEnvironment.getApplication(), ServiceTermsActivity.TAB.ABOUT));
            String loaded = shadowOf(findWebView(about)).getLastLoadedUrl();
            assertTrue(loaded, loaded.startsWith(s.server.baseUrl()));
        }
    }

    /** A logged-in user's web page carries the user's tokens, and the page's bridge call to pay opens the pay screen. */
    @Test
    public void webPageLoadsWithTheUsersTokensAndAnswersTheBridge() throws Exception {
        try (StandIn s = StandIn.start()) {
            startApp();
            String access = login(s, "13800000001", "pass1234");
            Activity web = StartApp.start(blogIntent());
            WebView view = findWebView(web);
            String loaded = shadowOf(view).getLastLoadedUrl();
            assertTrue(loaded, loaded.startsWith(s.server.baseUrl()));
            assertTrue(loaded, loaded.contains(access));

            // the page calls WebViewJavascriptBridge.callHandler("gotoPay") (the bridge's native side)
            Object page = shadowOf(view).getJavascriptInterface("__JsBridgeNative");
            java.lang.reflect.Method send = page.getClass().getMethod("send", String.class, String.class, String.class);
            send.setAccessible(true);
            send.invoke(page, "gotoPay", "{}", "");
            StartApp.idle();
            assertEquals(CashPayActivity.class.getName(), shadowOf(web).getNextStartedActivity().getComponent().getClassName());
            assertTrue(web.isFinishing());
        }
    }

    /** A tapped push notification (broadcast as the push SDK sends it) opens the main screen on its messages. */
    @Test
    public void openedPushNotificationOpensMessages() throws Exception {
        try (StandIn s = StandIn.start()) {
            startApp();
            login(s, "13800000001", "pass1234");
            Context app = RuntimeEnvironment.getApplication();
            Intent push = new Intent(MessageReceiver.ACTION_NOTIFICATION_OPENED).setPackage(app.getPackageName());
            push.putExtra("title", "预约提醒");
            push.putExtra("summary", "你的看房预约已确认");
            push.putExtra("extraMap", "{}");
            app.sendBroadcast(push);
            StartApp.idle();
            Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(MainActivityV2.class.getName(), opened.getComponent().getClassName());
            assertEquals("action_message", opened.getStringExtra("action_message"));
        }
    }

    /** The update check (settings) compares the server's version with the app's: equal is up to date, newer is offered. */
    @Test
    public void updateCheckComparesTheServersVersionWithTheApps() throws Exception {
        try (StandIn s = StandIn.start()) {
            startApp();
            FragmentActivity set = (FragmentActivity) StartApp.start(new Intent(RuntimeEnvironment.getApplication(), SetActivity.class));
            set.findViewById(R.id.check).performClick();
            await("update answer", () -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
            assertNull(set.getSupportFragmentManager().findFragmentByTag("update"));

            s.server.setLatestVersion(AppConfig.INSTANT.getAppVersionCode() + 1, "9.9.9");
            set.findViewById(R.id.check).performClick();
            await("the update offer", () -> set.getSupportFragmentManager().findFragmentByTag("update") != null);
        }
    }

    /** A sale house's video (first page of its detail photos) opens in the photo screen and plays in the Aliyun player. */
    @Test
    public void houseVideoPlaysThroughThePlayer() throws Exception {
        try (StandIn s = StandIn.start()) {
            startApp();
            // the sale detail as the sale list opens it (the class the Sell component names, the card's id)
            FragmentActivity detail = (FragmentActivity) StartApp.start(new Intent(RuntimeEnvironment.getApplication(), HouseDetailActivity.class).putExtra("id", "3005"));
            await("the detail's video page", () -> topPhoto(detail) != null);
            topPhoto(detail).getView().findViewById(R.id.image).performClick();
            Activity zoom = StartApp.follow(detail);
            assertEquals(PhotosZoomShowActivity.class, zoom.getClass());
            // the detail sends no photo name, so no caption shows (it read "null")
            assertEquals("", ((TextView) zoom.findViewById(R.id.name_detail)).getText().toString());

            AliyunVodPlayerView player = zoom.findViewById(R.id.video_view);
            assertEquals(s.server.baseUrl() + "/seed/house-3005-tour.mp4", player.getLocalSource().getUri());
            assertFalse(player.isPlaying()); // no auto-play: the user starts it
            player.performClick();
            assertTrue(player.isPlaying());
            assertEquals(android.view.View.GONE, zoom.findViewById(R.id.ivPause).getVisibility()); // no pause sign over the playing video
        }
    }

    /**
     * The suggestion screen sends what the user typed, with the user's phone, to the server. SuggestActivity is the
     * app's own (manifest) suggestion screen; the More tab's row (ll_8) opens the H5 feedback page instead, whose form is
     * the page's script, which a test cannot type into.
     */
    @Test
    public void suggestionIsSentToTheServer() throws Exception {
        try (StandIn s = StandIn.start()) {
            startApp();
            login(s, "13800000001", "pass1234");
            Activity suggest = StartApp.start(new Intent(RuntimeEnvironment.getApplication(), SuggestActivity.class));
            assertEquals("13800000001", ((EditTextExtend) suggest.findViewById(R.id.editFrom)).getTextString()); // the user's phone, filled in
            ((EditText) suggest.findViewById(R.id.editContent)).setText("希望地图找房能按地铁线筛选");
            suggest.findViewById(R.id.navigateBar).findViewById(R.id.vOperate).performClick();
            await("the suggestion on the server", () -> !s.server.feedback().isEmpty());
            JSONObject sent = s.server.feedback().get(0);
            assertEquals("希望地图找房能按地铁线筛选", sent.getString("note"));
            assertEquals("13800000001", sent.getString("phoneNum"));
            await("the thanks", () -> suggest.isFinishing());
            assertEquals("感谢你的宝贵意见，谢谢！", ShadowToast.getTextOfLatestToast());
        }
    }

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

    /** The consent dialog's privacy link opens the privacy page (WebActivity) on its URL, with its title. */
    @Test
    public void privacyLinkOpensTheWebPageWithItsTitle() throws Exception {
        try (StandIn s = StandIn.start()) {
            FragmentActivity first = (FragmentActivity) StartApp.launch();
            DialogFragment dialog = (DialogFragment) first.getSupportFragmentManager().findFragmentByTag("userProtocol");
            Thread.sleep(1100); // the dialog's links ignore taps in their first second
            clickLink((TextView) dialog.getView().findViewById(R.id.tvDesc), "《隐私政策》");
            Activity web = StartApp.follow(first);
            assertEquals(WebActivity.class, web.getClass());
            assertEquals("隐私政策", ((TextView) web.findViewById(R.id.tvCenterTitle)).getText().toString());
            String loaded = shadowOf(findWebView(web)).getLastLoadedUrl();
            assertTrue(loaded, loaded.startsWith(s.server.baseUrl()));
        }
    }

    /** The More tab's feedback row (WebUtils.openFeedback, over the screen on top) opens the H5 feedback page on its URL, with its title. */
    @Test
    public void feedbackRowOpensTheFeedbackPage() throws Exception {
        try (StandIn s = StandIn.start()) {
            startApp();
            Activity set = StartApp.start(new Intent(RuntimeEnvironment.getApplication(), SetActivity.class));
            com.android.app.activity.set.web.WebUtils.openFeedback();
            Activity feedback = StartApp.follow(set);
            assertEquals(FeedbackWebActivity.class, feedback.getClass());
            assertEquals("意见反馈", ((TextView) feedback.findViewById(R.id.tvCenterTitle)).getText().toString());
            String loaded = shadowOf(findWebView(feedback)).getLastLoadedUrl();
            assertTrue(loaded, loaded.startsWith(s.server.baseUrl()));
        }
    }

    /** The report page opens, as the publish editor opens it, on the report URL for that house and phone. */
    @Test
    public void reportPageLoadsForTheHouse() throws Exception {
        try (StandIn s = StandIn.start()) {
            startApp();
            login(s, "13800000001", "pass1234");
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), FlaggingActivity.class);
            intent.putExtra("id", "3001");
            intent.putExtra("type", PublishEditActivity2.FLAG_TYPE);
            intent.putExtra("tel", "13800000001");
            Activity report = StartApp.start(intent);
            await("the report page", () -> shadowOf(findWebView(report)).getLastLoadedUrl() != null);
            String loaded = shadowOf(findWebView(report)).getLastLoadedUrl();
            assertTrue(loaded, loaded.startsWith(s.server.baseUrl()));
            assertTrue(loaded, loaded.contains("id=3001&type=1&tel=13800000001"));
        }
    }

    /** "Ask the owner" on a neighborhood opens the form with the neighborhood filled in; its share button shares. */
    @Test
    public void askOwnerFromNeighborhoodOpensTheFormAndShares() throws Exception {
        try (StandIn s = StandIn.start()) {
            startApp();
            login(s, "13800000001", "pass1234");
            Intent intent = new Intent();
            intent.setClassName(RuntimeEnvironment.getApplication(), NeighborDetailActivity.class.getName());
            intent.putExtra("areaId", 1001);
            NeighborDetailActivity neighbor = (NeighborDetailActivity) StartApp.start(intent);
            await("the neighborhood", () -> neighbor.getDetail() != null);
            neighbor.findViewById(R.id.btn_reserve_for_deal).performClick();
            Activity connect = StartApp.follow(neighbor);
            assertEquals(ConnectOwnerServiceActivity.class, connect.getClass());
            String text = StartApp.screenText(connect);
            assertTrue(text, text.contains("阳光花园"));
            connect.findViewById(R.id.titleBar).findViewById(R.id.vOperate).performClick();
            assertEquals(ShareActivity.class.getName(), shadowOf(connect).getNextStartedActivity().getComponent().getClassName());
        }
    }

    /** The More tab's service-phone row (a user with their own service) opens the phone screen; its button dials, its close icon closes it. */
    @Test
    public void servicePhoneScreenDialsTheService() throws Exception {
        try (StandIn s = StandIn.start()) {
            startApp();
            login(s, "13800000002", "pass5678");
            MorePst<?> more = new MorePst<>();
            more.getServicePhone();
            await("the service phone", () -> more.getCachedServicePhone().getSecond() != null);
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhoneServiceActivity.class);
            intent.putExtras(PhoneServiceActivity.Companion.createArguments(more.getCachedServicePhone().getFirst(), more.getCachedServicePhone().getSecond()));
            Activity phone = StartApp.start(intent);
            // the app dials through the context it kept (a static) when its first Application was made; in this JVM that was an earlier test's
            java.lang.reflect.Field kept = com.android.lib.application.IApplication.class.getDeclaredField("context");
            kept.setAccessible(true);
            kept.set(null, RuntimeEnvironment.getApplication());
            String text = StartApp.screenText(phone);
            assertTrue(text, text.contains("专属客服小云") && text.contains("02160000000"));
            phone.findViewById(R.id.tv_submit).performClick();
            Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(Intent.ACTION_DIAL, dial.getAction());
            assertEquals("tel:02160000000", dial.getDataString());
            phone.findViewById(R.id.ivClose).performClick();
            assertTrue(phone.isFinishing());
        }
    }

    /** The pay page's invite banner (MainDetailCC, through the Detail component) opens the invite screen, which opens the poster, which shows the user's invite code. */
    @Test
    public void inviteFriendsOpensThePosterWithTheUsersCode() throws Exception {
        try (StandIn s = StandIn.start()) {
            startApp();
            login(s, "13800000001", "pass1234");
            Activity pay = StartApp.start(new Intent(RuntimeEnvironment.getApplication(), CashPayActivity.class));
            MainDetailCC.jumpInviteFriends(); // what the pay page's invite banner does
            await("the invite screen", () -> shadowOf(pay).peekNextStartedActivity() != null);
            Activity invite = StartApp.start(shadowOf(pay).getNextStartedActivity());
            assertEquals(InviteFriendsActivity.class, invite.getClass());
            invite.findViewById(R.id.detailButton).performClick();
            Activity poster = StartApp.follow(invite);
            assertEquals(InvitePosterActivity.class, poster.getClass());
            await("the poster", () -> StartApp.screenText(poster).contains("邀请码\tYQ2001"));
            poster.findViewById(R.id.detailTvCancel).performClick(); // the layout's onClick handler
            assertTrue(poster.isFinishing());
        }
    }

    /**
     * The transaction-inquiry banner of a sale house that is off the market (3006, logged in) opens the inquiry page of
     * its neighborhood in the wrapping page. The page is the app's bundled H5 module (an asset), not a server page.
     */
    @Test
    public void inquiryBannerOpensTheNeighborhoodsTransactionPage() throws Exception {
        try (StandIn s = StandIn.start()) {
            startApp();
            login(s, "13800000001", "pass1234");
            Activity detail = SaleJobsTest.saleDetail("3006");
            await("the inquiry banner", () -> detail.findViewById(R.id.llPropertyInquiryEnter).getVisibility() == android.view.View.VISIBLE);
            Thread.sleep(600); // the banner ignores taps in its first half second
            detail.findViewById(R.id.ivPropertyInquiryBanner).performClick();
            await("the inquiry page", () -> shadowOf(detail).peekNextStartedActivity() != null);
            FragmentActivity wrap = (FragmentActivity) StartApp.start(shadowOf(detail).getNextStartedActivity());
            assertEquals(com.alsavia.ui.WrapActivity.class, wrap.getClass());
            assertTrue(StartApp.screenText(wrap), StartApp.screenText(wrap).contains("示例网查成交"));
            Fragment page = wrap.getSupportFragmentManager().findFragmentById(R.id.ftContainer);
            assertTrue(String.valueOf(page), page instanceof com.alsavia.littlebusiness.module.property.inquiry.PropertyTransactionInquireFragment);
            String loaded = shadowOf(findWebView(page.getView())).getLastLoadedUrl();
            assertTrue(loaded, loaded.startsWith("file:///android_asset/uni_embed_module/index.html?t="));
            // the user has no VIP level, so the server grants no price look-up: the page that offers it
            assertTrue(loaded, loaded.contains("#/pages/singles/propertyTransaction/PropertyTransSearchNoPermissionPage/"));
            assertTrue(loaded, loaded.contains("fromPath=SELL_HOUSE_DETAIL") && loaded.contains("relationId=1003"));
        }
    }

    // ---- helpers ----

    /** The blog page as the More tab's row opens it (MoreFragment, R.id.ll_5). */
    static Intent blogIntent() {
        String blog = H5TokenSynTools.INSTANCE.buildSynUrlWithTokens(URL.BLOG.toH5());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JsBridgeWebActivity.class);
        intent.putExtra("url", blog);
        intent.putExtra("navTitle", "博客");
        intent.putExtra("isShare", "1");
        intent.putExtra("title", "云栖居博客");
        intent.putExtra("image", "about_icon.png");
        intent.putExtra("content", "春江水暖鸭先知");
        intent.putExtra("KEY_RIGHT_BLOG_SEARCH", true);
        intent.putExtra("share", blog);
        return intent;
    }

    /**
     * Opens the app from its launcher and agrees to the terms (the app sets itself up then). The main
     * screen is not started: a second MainActivityV2 in one JVM reaches a blanked colour literal.
     */
    static Activity startApp() throws Exception {
        Activity a = StartApp.launch();
        if (a instanceof UserPermissionsActivity) {
            DialogFragment dialog = (DialogFragment) ((FragmentActivity) a).getSupportFragmentManager().findFragmentByTag("userProtocol");
            dialog.getView().findViewById(R.id.item_allow).performClick();
            StartApp.idle();
            while (shadowOf(a).getNextStartedActivity() != null) { } // the first-run guide and main screen are not needed here
        }
        return a;
    }

    /** The first page of the detail's top photos, once the detail has built it. */
    static Fragment topPhoto(FragmentActivity detail) {
        for (Fragment f : detail.getSupportFragmentManager().getFragments()) {
            if (f instanceof SellHousePhotoPagersFragment && f.isAdded()) {
                for (Fragment page : f.getChildFragmentManager().getFragments()) {
                    if (page instanceof ImageViewFragment && page.getView() != null) return page;
                }
            }
        }
        return null;
    }

    static WebView findWebView(Activity a) {
        return findWebView(a.getWindow().getDecorView());
    }

    static WebView findWebView(android.view.View v) {
        return find(v, WebView.class);
    }

    /** The first view of the class under the view, or null. */
    static <T extends android.view.View> T find(android.view.View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            T found = find(((android.view.ViewGroup) view).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    /** Opens the screen, turns it (recreated with its saved state) and counts its fragments that match. */
    static long fragmentsAfterTurning(Class<? extends FragmentActivity> screen, Intent intent, java.util.function.Predicate<Fragment> which) {
        org.robolectric.android.controller.ActivityController<? extends FragmentActivity> turned = org.robolectric.Robolectric.buildActivity(screen, intent).setup();
        turned.recreate();
        StartApp.idle();
        return turned.get().getSupportFragmentManager().getFragments().stream().filter(which).count();
    }

    /** Taps the link (a ClickableSpan) over the given words of a text view. */
    static void clickLink(TextView view, String words) {
        android.text.Spanned text = (android.text.Spanned) view.getText();
        for (android.text.style.ClickableSpan span : text.getSpans(0, text.length(), android.text.style.ClickableSpan.class)) {
            if (words.contentEquals(text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)))) {
                span.onClick(view);
                StartApp.idle();
                return;
            }
        }
        fail("no link " + words);
    }

    static void clickText(DialogFragment dialog, String text) {
        android.view.View root = dialog.getView() != null ? dialog.getView() : dialog.getDialog().getWindow().getDecorView();
        java.util.ArrayList<android.view.View> found = new java.util.ArrayList<>();
        root.findViewsWithText(found, text, android.view.View.FIND_VIEWS_WITH_TEXT);
        found.removeIf(v -> !text.contentEquals(((android.widget.TextView) v).getText()));
        assertFalse("no button " + text, found.isEmpty());
        found.get(0).performClick();
        StartApp.idle();
    }

    /** Logs in with phone and password against the stand-in server and keeps the tokens where the app does. */
    static String login(StandIn server, String phone, String password) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new java.net.URL(server.server.baseUrl() + "/api/login").openConnection();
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
        return c.getHeaderField(UserStore.authenticateHeader);
    }

    static void await(String what, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
            StartApp.idle();
            Thread.sleep(50);
        }
    }
}
