package com.android.app.jobs;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alsavia.app.rent.RentHouseDetailActivity;
import com.alsavia.login.module.FullLoginActivity;
import com.alsavia.main.component.module.favorite.TabFavoriteFragment;
import com.alsavia.sell.module.detail.HouseDetailActivity;
import com.android.app.R;
import com.android.app.StandIn;
import com.android.app.StartApp;
import com.android.app.activity.history.BrowserHistoryActivity;
import com.android.app.module.share.adviser.AdviserSharedContainerActivity;
import com.android.app.fragement.main.order.TabOrderFragment;
import com.android.lib.CenterPlug;
import com.braledex.network.store.UserStore;
import com.braledex.network.token.TokenManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Base64;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Favorites, browsing history and orders of a logged-in user, through the screens as the
 * program opens them, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AccountJobsTest {

    /** A house favorited on its detail shows in the favorites tab; unfavoriting there removes it. */
    @Test
    public void favoritedHouseShowsInTheFavoritesTabUntilUnfavorited() throws Exception {
        try (StandIn s = StandIn.start()) {
            String access = loggedIn(s);
            Activity detail = openSaleDetail("3002");
            detail.findViewById(R.id.btnCollect).performClick();
            await("the favorite", () -> favorites(s, access).size() == 1);

            View tab = openTab(TabFavoriteFragment.class).getView();
            await("the favorites list", () -> text(tab).contains("920"));
            View favor = tab.findViewById(R.id.isFavor);
            favor.performClick();
            assertTrue(StartApp.screenText((Activity) tab.getContext()).contains("确定要取消关注吗?"));
            ShadowDialog.getLatestDialog().findViewById(R.id.btnOK).performClick();
            await("the removal", () -> favorites(s, access).isEmpty());
            await("the list without it", () -> !text(tab).contains("920"));
        }
    }

    /** In the offline filter of the favorites tab, clearing removes the houses gone offline, and only those. */
    @Test
    public void clearingOfflineFavoritesKeepsTheOnlineOnes() throws Exception {
        try (StandIn s = StandIn.start()) {
            String access = loggedIn(s);
            post(s, access, "/api/v3/user/favorite/add?entityType=0&entityId=3002");
            post(s, access, "/api/v3/user/favorite/add?entityType=0&entityId=3006"); // offline since

            View tab = openTab(TabFavoriteFragment.class).getView();
            await("the favorites list", () -> text(tab).contains("920"));
            ((ViewGroup) tab.findViewById(R.id.llFilterCtr)).getChildAt(2).performClick();
            View clear = tab.findViewById(R.id.tvDeleteOffline);
            await("the clear button", () -> clear.getVisibility() == View.VISIBLE);
            clear.performClick();
            StartApp.idle();
            ShadowDialog.getLatestDialog().findViewById(R.id.btnOK).performClick();
            await("the clearing", () -> favorites(s, access).size() == 1);
            assertEquals("3002", favorites(s, access).getJSONObject(0).getJSONObject("house_card_info").getString("id"));
        }
    }

    /** A favorited neighborhood shows on the favorites tab's neighborhood page. */
    @Test
    public void favoritedNeighborhoodShowsOnTheNeighborhoodPage() throws Exception {
        try (StandIn s = StandIn.start()) {
            String access = loggedIn(s);
            post(s, access, "/api/v3/user/favorite/add?entityType=1&entityId=1003");

            View tab = openTab(TabFavoriteFragment.class).getView();
            ((ViewPager) tab.findViewById(R.id.viewPager)).setCurrentItem(1); // a swipe to the second page
            await("the neighborhood list", () -> text(tab).contains("静安公寓"));
        }
    }

    /** A house whose detail the user opened shows in the browsing history (More tab's history row). */
    @Test
    public void viewedHouseShowsInTheBrowsingHistory() throws Exception {
        try (StandIn s = StandIn.start()) {
            String access = loggedIn(s);
            openSaleDetail("3002");
            StartApp.start(new Intent(RuntimeEnvironment.getApplication(), RentHouseDetailActivity.class) // as RentJobsTest opens it
                    .putExtras(RentHouseDetailActivity.Companion.buildDetailArgs("{\"id\":\"4003\",\"businessType\":1}")));
            await("the views to be reported", () -> get(s, access, "/api/v3/user/browse_history/list").getJSONArray("dataList").size() == 2);

            Activity history = StartApp.start(new Intent(RuntimeEnvironment.getApplication(), BrowserHistoryActivity.class));
            await("the history list", () -> StartApp.screenText(history).contains("920"));
            String text = StartApp.screenText(history);
            assertTrue(text, text.contains("整租 2室1厅1卫 70㎡")); // 4003's card: rentType 1 is 整租
        }
    }

    /** A booked viewing shows in the orders tab. */
    @Test
    public void bookedViewingShowsInTheOrdersTab() throws Exception {
        try (StandIn s = StandIn.start()) {
            String access = loggedIn(s);
            long tomorrow = System.currentTimeMillis() + 24L * 3600 * 1000;
            assertEquals(1, post(s, access, "/api/v3/user/inspect/add?houseOrder=3002&firstTime=" + tomorrow).getIntValue("result"));

            View tab = openTab(TabOrderFragment.class).getView();
            await("the orders list", () -> text(tab).contains("920"));
        }
    }

    /** A viewing whose time has passed shows on the orders tab's finished page, and deleting it removes it. */
    @Test
    public void finishedViewingIsDeletedFromTheOrdersTab() throws Exception {
        try (StandIn s = StandIn.start()) {
            String access = loggedIn(s);
            long soon = System.currentTimeMillis() + 1000;
            post(s, access, "/api/v3/user/inspect/add?houseOrder=3002&firstTime=" + soon + "&spareTime=" + soon);
            Thread.sleep(1200);

            View tab = openTab(TabOrderFragment.class).getView();
            ((ViewPager) tab.findViewById(R.id.viewPager)).setCurrentItem(2); // a swipe to "finished"
            await("the finished list", () -> text(tab).contains("920"));
            tab.findViewById(R.id.rlOperateBtCtr).performClick();
            StartApp.idle();
            assertTrue(StartApp.screenText((Activity) tab.getContext()).contains("你确定要删除吗？"));
            ShadowDialog.getLatestDialog().findViewById(R.id.btnOK).performClick();
            await("the deletion", () -> get(s, access, "/api/v3/user/booking/look_house_tour?tab=2").getJSONArray("dataList").isEmpty());
            await("the list without it", () -> !text(tab).contains("920"));
        }
    }

    /** Logged out, the favorites and orders tabs show no list; their log-in button opens the log-in screen. */
    @Test
    public void loggedOutTabsOfferTheLogIn() throws Exception {
        try (StandIn s = StandIn.start()) {
            agreeAtFirstStart();
            Fragment favorites = openTab(TabFavoriteFragment.class);
            assertTrue(favorites.getChildFragmentManager().getFragments().isEmpty());
            favorites.getView().findViewById(R.id.btnLogin).performClick();
            assertEquals(FullLoginActivity.class.getName(), shadowOf(favorites.getActivity()).getNextStartedActivity().getComponent().getClassName());

            Fragment orders = openTab(TabOrderFragment.class);
            assertTrue(orders.getChildFragmentManager().getFragments().isEmpty());
            orders.getView().findViewById(R.id.bt_reserve_login).performClick();
            assertEquals(FullLoginActivity.class.getName(), shadowOf(orders.getActivity()).getNextStartedActivity().getComponent().getClassName());

            // The log-in screen covers the main screen, which stops; the log-in made there reaches the
            // orders tab, which shows the orders when the main screen is back.
            ActivityController<FragmentActivity> main = Robolectric.buildActivity(FragmentActivity.class).setup();
            main.get().setTheme(R.style.AppTheme);
            Fragment tab = new TabOrderFragment();
            main.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab, "tab").commitNow();
            main.pause().saveInstanceState(new Bundle()).stop();
            ReserveJobsTest.Session.login(s, "13800000001", "pass1234");
            CenterPlug.sendLoginChange(true); // what the log-in screen posts once the user is in
            main.restart().resume();
            StartApp.idle();
            assertTrue(tab.getChildFragmentManager().getFragments().toString(), tab.getChildFragmentManager().findFragmentById(R.id.fl_root) != null);
        }
    }

    /**
     * An adviser's 我的分享 (MoreFragment's adviser menu starts it, no extras): the totals and the houses shared; a house's
     * 我分享/转发 opens who it reached (ShareBusCommonUtil.openShareRecord), which the channel menu narrows.
     */
    @Test
    public void adviserSharesLeadToWhoTheyReached() throws Exception {
        try (StandIn s = StandIn.start()) {
            agreeAtFirstStart();
            ReserveJobsTest.Session.login(s, "13900000003", "pass0003");
            Activity shared = StartApp.start(new Intent(RuntimeEnvironment.getApplication(), AdviserSharedContainerActivity.class));
            await("the shared houses", () -> StartApp.screenText(shared).contains("我分享/转发3次"));
            String text = StartApp.screenText(shared);
            assertTrue(text, text.contains("6.50") && text.contains("阳光花园")); // the bonus of all four shares; 3001 shared three times
            Thread.sleep(1000); // the row drops taps in its first second
            clickText(shared.getWindow().getDecorView(), "我分享/转发3次");
            Activity record = StartApp.start(shadowOf(shared).getNextStartedActivity());
            await("who it reached", () -> StartApp.screenText(record).contains("李四"));
            text = StartApp.screenText(record);
            assertTrue(text, text.contains("张三\n2次") && text.contains("李四\n1次"));

            record.findViewById(R.id.tv_filter).performClick();
            StartApp.idle();
            ArrayList<View> moments = new ArrayList<>();
            shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewsWithText(moments, "朋友圈", View.FIND_VIEWS_WITH_TEXT);
            ((android.widget.AdapterView<?>) moments.get(0).getParent()).performItemClick(moments.get(0), 2, 2);
            await("the shares to moments", () -> !StartApp.screenText(record).contains("张三"));
            assertTrue(StartApp.screenText(record).contains("李四"));
        }
    }

    /** 我的分享's sheet of the shares that earned a bonus still lists its houses after the screen turns. */
    @Test
    public void adviserSuccessSheetKeepsItsHousesWhenTheScreenTurns() throws Exception {
        try (StandIn s = StandIn.start()) {
            agreeAtFirstStart();
            ReserveJobsTest.Session.login(s, "13900000003", "pass0003");
            ActivityController<AdviserSharedContainerActivity> shared = Robolectric.buildActivity(AdviserSharedContainerActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), AdviserSharedContainerActivity.class)).setup();
            await("the shared houses", () -> StartApp.screenText(shared.get()).contains("我分享/转发3次"));
            shared.get().findViewById(R.id.containerDesc).performClick();
            await("the sheet's houses", () -> ShadowDialog.getLatestDialog() != null
                    && text(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("我分享/转发3次"));
            shared.recreate();
            await("the turned sheet's houses", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                    && text(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("我分享/转发3次"));
        }
    }

    // ------------------------------------------------------------------ the user's hands

    /** The app's first start: the launcher, then consent given (the app sets itself up then). */
    private static void agreeAtFirstStart() throws Exception {
        Activity consent = StartApp.launch();
        DialogFragment dialog = (DialogFragment) ((FragmentActivity) consent).getSupportFragmentManager().findFragmentByTag("userProtocol");
        dialog.getView().findViewById(R.id.item_allow).performClick();
        Activity guide = StartApp.follow(consent);
        // The JVM keeps the app's static caches from test to test: start logged out, as a new install does.
        UserStore.setLoginState(false);
        while (shadowOf(guide).getNextStartedActivityForResult() != null) {
            // the screens started so far are left behind: the job starts from its own screen
        }
    }

    /** The sale detail, started as the list starts it (the Sell component's detail class, the item's id). */
    private static Activity openSaleDetail(String id) throws Exception {
        Activity detail = StartApp.start(new Intent(RuntimeEnvironment.getApplication(), HouseDetailActivity.class).putExtra("id", id));
        await("the detail", () -> StartApp.screenText(detail).contains("阳光花园"));
        return detail;
    }

    /**
     * A tab of the main screen: its tab host adds the tab's fragment by class. Hosted here in a plain
     * activity: a second main screen in one JVM stops on the home tab's map (README).
     */
    private static Fragment openTab(Class<? extends Fragment> tab) throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.setTheme(R.style.AppTheme);
        Fragment fragment = tab.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment, "tab").commitNow();
        StartApp.idle();
        return fragment;
    }

    private static String text(View root) {
        StringBuilder out = new StringBuilder();
        collect(root, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof android.widget.TextView) out.append(((android.widget.TextView) view).getText()).append('\n');
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) collect(((android.view.ViewGroup) view).getChildAt(i), out);
        }
    }

    /** Clicks the view showing the text in the dialog on top, else in the screen. */
    private static void clickText(View screen, String text) {
        ArrayList<View> found = new ArrayList<>();
        if (ShadowDialog.getLatestDialog() != null) {
            ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        }
        if (found.isEmpty()) screen.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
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
        HttpURLConnection c = (HttpURLConnection) new URL(s.server.baseUrl() + "/api/login").openConnection();
        c.setRequestMethod("POST");
        c.setRequestProperty("Authorization", "api " + Base64.getEncoder().encodeToString("app:2:13800000001:pass1234".getBytes(StandardCharsets.UTF_8)));
        c.setDoOutput(true);
        c.getOutputStream().close();
        JSONObject data = JSON.parseObject(read(c.getInputStream())).getJSONObject("data");
        String access = c.getHeaderField(UserStore.authenticateHeader);
        TokenManager.setTokens(c.getHeaderField(UserStore.xWwwAuthenticateHeader), access);
        UserStore.setId(data.getString("userId"));
        UserStore.setPhone("13800000001");
        UserStore.setLoginState(true);
        return access;
    }

    private static JSONArray favorites(StandIn s, String access) {
        return get(s, access, "/api/v3/user/favorite/house_collection?page=0&size=20").getJSONArray("dataList");
    }

    private static JSONObject post(StandIn s, String access, String path) {
        return call(s, access, path, "POST");
    }

    private static JSONObject get(StandIn s, String access, String path) {
        return call(s, access, path, "GET");
    }

    private static JSONObject call(StandIn s, String access, String path, String method) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(s.server.baseUrl() + path).openConnection();
            c.setRequestMethod(method);
            c.setRequestProperty("Authorization", access);
            return JSON.parseObject(read(c.getInputStream()));
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static String read(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] b = new byte[4096];
        for (int n; (n = in.read(b)) > 0; ) out.write(b, 0, n);
        in.close();
        return out.toString("UTF-8");
    }

    /** A history card's favorite that the server refuses (its house has gone since the list loaded) still closes the wait dialog. */
    @Test
    public void refusedFavoriteOnAHistoryCardClosesTheWaitDialog() throws Exception {
        try (StandIn s = StandIn.start()) {
            String access = loggedIn(s);
            openSaleDetail("3002");
            await("the view to be reported", () -> get(s, access, "/api/v3/user/browse_history/list").getJSONArray("dataList").size() == 1);
            BrowserHistoryActivity history = (BrowserHistoryActivity) StartApp.start(new Intent(RuntimeEnvironment.getApplication(), BrowserHistoryActivity.class));
            await("the history list", () -> StartApp.screenText(history).contains("920"));
            history.getAdapter().getData().get(0).setHouseId("9999"); // the server answers EC_4004 for it
            history.findViewById(R.id.isFavor).performClick();
            assertTrue(SaleJobsTest.waits(history.getSupportFragmentManager()));
            await("the wait dialog to close", () -> !SaleJobsTest.waits(history.getSupportFragmentManager()));
            assertTrue(favorites(s, access).isEmpty());
        }
    }
}
