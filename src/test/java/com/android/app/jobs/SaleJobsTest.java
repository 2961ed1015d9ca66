package com.android.app.jobs;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alsavia.littlebusiness.module.filter.SeekBarData;
import com.alsavia.littlebusiness.module.filter.SellFilterData;
import com.alsavia.sell.helper.SellBusinessUtils;
import com.alsavia.sell.helper.SellHouseCardUtil;
import com.alsavia.sell.model.SellItemBean;
import com.alsavia.sell.GlobalCache;
import com.alsavia.sell.module.detail.HouseDetailActivity;
import com.alsavia.sell.module.filter.SellFilterActivity;
import com.alsavia.sell.module.offline.OfflineRecommendListActivity;
import com.alsavia.main.component.activity.NearbyHousesActivity;
import com.android.app.activity.history.HistoryRecordActivity;
import com.android.app.activity.history.NhbHsyRecordActivity;
import com.alsavia.sell.module.search.cond.SellCondParams;
import com.android.app.StandIn;
import com.android.app.StartApp;
import com.android.app.activity.UserPermissionsActivity;
import com.android.app.activity.house.area.NeighborDetailActivity;
import com.android.app.fragement.house.summary.pagers.HouseSummaryPagersFragment;
import com.android.app.R;
import com.android.lib.utils.Numb;
import com.android.lib.view.RectSeletedView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Sale houses: the sale house detail, the sale filter screen and the neighborhood detail against the
 * stand-in server, and the rules the sale list and its filter rest on (search condition built from the filter selection, sort and paging of the list request, price
 * text, where the list's formal cards go).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SaleJobsTest {

    /** Network answers arrive on other threads: run the main looper until the condition holds (5 s at most). */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            StartApp.idle();
            Thread.sleep(25);
        }
        StartApp.idle();
    }

    /** Opens the app from its launcher as a user would and agrees to the terms (the app sets itself up then). */
    private static void startApp() throws Exception {
        Activity a = StartApp.launch();
        if (a instanceof UserPermissionsActivity) {
            DialogFragment dialog = (DialogFragment) ((FragmentActivity) a).getSupportFragmentManager().findFragmentByTag("userProtocol");
            dialog.getView().findViewById(R.id.item_allow).performClick();
            StartApp.idle();
            while (shadowOf(a).getNextStartedActivity() != null) { } // the launcher's next page is not needed here
        }
    }

    @Test
    public void saleDetailShowsTheChosenHouse() throws Exception {
        try (StandIn s = StandIn.start()) {
            startApp();
            ReserveJobsTest.Session.login(s, "13800000002", "pass5678"); // 3004's owner
            Activity detail = saleDetail("3004");
            waitFor(() -> StartApp.screenText(detail).contains("每月还款"));
            // orientation, description and ring road of 3004 as the server holds them, nothing of 3003
            String text = StartApp.screenText(detail);
            assertTrue(text, text.contains("两房两厅，老公房精装。") && text.contains("东南"));
            assertTrue(text, text.contains("徐汇  徐家汇(内中环)"));
            assertFalse(text, text.contains("学区一房"));
            // a home's loan at the seed's first-home rate (4.41%) and fund rate (3.25%) on 760万, no non-residential note
            assertTrue(text, text.contains("4.41%") && !text.contains("非住宅"));
            double month = (double) com.android.app.util.Loan.buildLoanPlanWithRealCommercial(0.15, 0.0441, 0.049, 0.0325, 1998, 7_600_000, false,
                    com.alsavia.nonui.BusLocationType.SHANG_HAI.getCategory()).get("loanMonth");
            assertEquals(month, Double.parseDouble(text.replaceAll("(?s).*每月还款： ([0-9.]+)元.*", "$1")), 0.1);
            assertTrue(com.braledex.network.store.UserStore.isUserSelling()); // the owner is read as its owner
            // at 760.5万 the loan is planned on the whole price (7,605,000元), not on 760万
            ReserveJobsTest.Session.login(s, "13800000002", "pass5678").post("/api/v3/user/house/update", java.util.Map.of("id", "3004", "totalPrice", "760.5"));
            Activity repriced = saleDetail("3004");
            waitFor(() -> StartApp.screenText(repriced).contains("每月还款"));
            double wholePriceMonth = (double) com.android.app.util.Loan.buildLoanPlanWithRealCommercial(0.15, 0.0441, 0.049, 0.0325, 1998, 7_605_000, false,
                    com.alsavia.nonui.BusLocationType.SHANG_HAI.getCategory()).get("loanMonth");
            text = StartApp.screenText(repriced);
            assertEquals(text, wholePriceMonth, Double.parseDouble(text.replaceAll("(?s).*每月还款： ([0-9.]+)元.*", "$1")), 0.1);
        } finally {
            logOut();
        }
    }

    /** The visible text view whose text starts with the prefix, or null. */
    private static TextView textStartingWith(View view, String prefix) {
        if (view instanceof TextView && ((TextView) view).getText().toString().startsWith(prefix)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = textStartingWith(((ViewGroup) view).getChildAt(i), prefix);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void filterScreenKeepsTheChosenRooms() throws Exception {
        try (StandIn s = StandIn.start()) {
            startApp();
            Activity filter = StartApp.start(new Intent(RuntimeEnvironment.getApplication(), SellFilterActivity.class));
            RectSeletedView rooms = filter.findViewById(R.id.rectRooms);
            rooms.getChildAt(2).performClick();                      // 2室
            // the feature list starts with 不限; its first real feature is a choice of its own
            TextView feature = textStartingWith(filter.getWindow().getDecorView(), "满五唯一");
            assertEquals("不限", ((TextView) ((ViewGroup) feature.getParent()).getChildAt(0)).getText().toString());
            feature.performClick();
            String confirm = filter.getString(R.string.sell_filter_button_confirm).substring(0, 4);
            TextView button = textStartingWith(filter.getWindow().getDecorView(), confirm);
            assertEquals(confirm + "(2)", button.getText().toString());
            button.performClick();
            assertTrue(filter.isFinishing());
            assertEquals(Activity.RESULT_OK, shadowOf(filter).getResultCode());
            // the list and the map read the confirmed selection from here
            assertEquals("2", GlobalCache.INSTANCE.getSellFilterData().invoke().getRooms());
            assertEquals("满五唯一", GlobalCache.INSTANCE.getSellFilterData().invoke().getTextLables());
        }
    }

    /** Opened as the sale list's neighborhood link opens it (class name + int "areaId"): name, address and data of seed 1001. */
    @Test
    public void neighborhoodDetailShowsItsData() throws Exception {
        try (StandIn s = StandIn.start()) {
            startApp();
            Intent intent = new Intent();
            intent.setClassName(RuntimeEnvironment.getApplication(), NeighborDetailActivity.class.getName());
            intent.putExtra("areaId", 1002);
            NeighborDetailActivity screen = (NeighborDetailActivity) StartApp.start(intent);
            waitFor(() -> screen.getDetail() != null);
            assertNotNull("detail not loaded", screen.getDetail());
            assertEquals(1002, screen.getDetail().getId());
            String text = StartApp.screenText(screen);
            assertTrue(text, text.contains("徐汇新村"));
            assertTrue(text, text.contains("徐汇区漕溪北路200弄"));
            assertTrue(text, text.contains("内中环"));
        }
    }

    /** A neighborhood the server doesn't hold: the page offers to load it again instead of stopping. */
    @Test
    public void unknownNeighborhoodOffersAReload() throws Exception {
        try (StandIn s = StandIn.start()) {
            startApp();
            Intent intent = new Intent();
            intent.setClassName(RuntimeEnvironment.getApplication(), NeighborDetailActivity.class.getName());
            intent.putExtra("areaId", 9999);
            NeighborDetailActivity screen = (NeighborDetailActivity) StartApp.start(intent);
            waitFor(() -> screen.findViewById(R.id.retryAgain) != null);
            assertNull(screen.getDetail());
            assertTrue(screen.findViewById(R.id.retryAgain).isShown());
            // the server's reason is shown
            assertEquals("小区不存在", ShadowToast.getTextOfLatestToast());
        }
    }

    /**
     * A logged-in user's tap on the neighborhood detail's market entry opens WrapActivity with the market fragment in
     * its container, on the app's own market page (the embedded page bundle) for this neighborhood.
     */
    @Test
    public void neighborhoodMarketEntryOpensTheMarketPage() throws Exception {
        try (StandIn s = StandIn.start()) {
            NeighborDetailActivity screen = loggedInNeighborhoodDetail(s);
            waitFor(() -> screen.getDetail() != null);
            AppcoreJobsTest.find(screen.getWindow().getDecorView(), com.alsavia.littlebusiness.module.neighbor.NeighborMarketEnterView.class).performClick();
            Intent next = shadowOf(screen).getNextStartedActivity();
            assertEquals(com.alsavia.ui.WrapActivity.class.getName(), next.getComponent().getClassName());
            FragmentActivity wrap = (FragmentActivity) StartApp.start(next);
            assertTrue(wrap.getSupportFragmentManager().findFragmentById(R.id.ftContainer)
                    instanceof com.alsavia.littlebusiness.module.neighbor.NeighborMarketFragment);
            String url = shadowOf(AppcoreJobsTest.findWebView(wrap)).getLastLoadedUrl();
            assertNotNull("no page loaded", url);
            assertTrue(url, url.startsWith("file:///android_asset/uni_embed_module/index.html?t="));
            assertTrue(url, url.contains("#/pages/neighborMarketPage/neighborMarketPage?login=true&id=1002&ngh=徐汇新村&"));
        } finally {
            logOut();
        }
    }

    /**
     * The neighborhood's history, opened as the detail's history section opens it (EmbedNeighborHsyRecordFragment.openHistoryActivity:
     * the neighborhood's "id"): the changes of 1001's sale listings; the bar's filter asks again for one kind.
     */
    @Test
    public void neighborhoodHistoryListsItsListingsChanges() throws Exception {
        try (StandIn s = StandIn.start()) {
            startApp();
            ReserveJobsTest.Session owner = ReserveJobsTest.Session.login(s, "13800000002", "pass5678");
            owner.post("/api/v3/user/house/update", java.util.Map.of("id", "3002", "totalPrice", "900")); // 3002's price changes, then it goes off
            owner.post("/api/v3/user/house/offline_apply", java.util.Map.of("id", "3002"));
            Activity screen = StartApp.start(new Intent(RuntimeEnvironment.getApplication(), NhbHsyRecordActivity.class).putExtra("id", "1001"));
            waitFor(() -> StartApp.screenText(screen).contains("房源发布"));
            String text = StartApp.screenText(screen);
            assertTrue(text, text.contains("2室1厅62.5平米 房源发布") && text.contains("3室2厅95平米 房源发布"));
            assertEquals(text, 2, text.split("房源发布", -1).length - 1); // 1001 holds two sale listings

            TextView filter = screen.findViewById(R.id.navigator_right_second_title);
            assertEquals("全部", filter.getText().toString());
            String[] records = {"", "", "价格调整为900万", "房源下线"}; // what 调价 and 下架 list: 3002's change of that kind only
            for (int i = 2; i < 4; i++) {
                filter.performClick();
                StartApp.idle();
                ListView kinds = lists(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), new java.util.ArrayList<>()).get(0);
                kinds.performItemClick(kinds.getChildAt(i), i, i);
                String record = "3室2厅95平米 " + records[i];
                waitFor(() -> StartApp.screenText(screen).contains(record) && StartApp.screenText(screen).split("平米 ", -1).length == 2);
                text = StartApp.screenText(screen);
                assertTrue(text, text.contains(record) && text.split("平米 ", -1).length == 2);
            }
            assertEquals("下架", filter.getText().toString());

            // the screen turned (recreated with its saved state) still holds one list
            assertEquals(1, AppcoreJobsTest.fragmentsAfterTurning(NhbHsyRecordActivity.class, new Intent(RuntimeEnvironment.getApplication(), NhbHsyRecordActivity.class).putExtra("id", "1001"),
                    f -> f instanceof com.android.app.activity.history.NeighborHsyRecordFragment));
        } finally {
            logOut();
        }
    }

    /**
     * The sale detail's 举报房源 (its note card), for a logged-in user, opens the report page of this house with the user's phone and
     * the token the server gave the user. The reasons and the sending are the H5 page's own (no reason list or send call in the app).
     */
    @Test
    public void reportFromTheDetailOpensTheHousesReportPage() throws Exception {
        try (StandIn s = StandIn.start()) {
            startApp();
            ReserveJobsTest.Session user = ReserveJobsTest.Session.login(s, "13800000001", "pass1234");
            Activity detail = saleDetail("3002");
            waitFor(() -> detail.findViewById(R.id.tv_report_in_opt) != null && StartApp.screenText(detail).contains("南北"));
            detail.findViewById(R.id.tv_report_in_opt).performClick();
            // the common component opens the web page from the application context
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(com.android.app.activity.set.web.JsBridgeWebActivity.class.getName(), next.getComponent().getClassName());
            Activity page = StartApp.start(next);
            String url = shadowOf((android.webkit.WebView) page.findViewById(R.id.id_content_web)).getLastLoadedUrl();
            assertNotNull("no page loaded", url);
            assertTrue(url, url.startsWith(s.server.baseUrl() + "/app5/user/#/report_sell?"));
            assertTrue(url, url.contains("&id=3002&") && url.contains("&tel=13800000001&"));
            assertTrue(url, url.contains("&token=" + user.access + "&"));
        } finally {
            logOut();
        }
    }

    /** Logs out again: the tokens and the login state outlive a test in the JVM. */
    private static void logOut() {
        com.braledex.network.token.TokenManager.cleanAll();
        com.braledex.network.store.UserStore.setLoginState(false);
    }

    private static HouseSummaryPagersFragment summary(NeighborDetailActivity screen) {
        return (HouseSummaryPagersFragment) screen.getSupportFragmentManager().findFragmentById(R.id.layout_house_summary);
    }

    /** The texts of the visible text views under the view. */
    private static String texts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        StringBuilder text = new StringBuilder(view instanceof TextView ? ((TextView) view).getText() + "\n" : "");
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            text.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return text.toString();
    }

    /** The neighborhood detail's on-sale section (opened as neighborhoodDetailShowsItsData opens it) holds 1001's houses only. */
    @Test
    public void neighborhoodDetailShowsItsHouses() throws Exception {
        try (StandIn s = StandIn.start()) {
            startApp();
            Intent intent = new Intent();
            intent.setClassName(RuntimeEnvironment.getApplication(), NeighborDetailActivity.class.getName());
            intent.putExtra("areaId", 1001);
            NeighborDetailActivity screen = (NeighborDetailActivity) StartApp.start(intent);
            waitFor(() -> summary(screen) != null && texts(summary(screen).getView()).contains("920万"));
            StringBuilder ids = new StringBuilder();
            summary(screen).getCells().forEach(c -> ids.append(c.getId()).append(' '));
            assertEquals("3001 3002 ", ids.toString());
            String text = texts(summary(screen).getView());
            assertTrue(text, text.contains("580万") && text.contains("920万"));
            assertFalse(text, text.contains("430万")); // 3003, a house of 1002
        }
    }

    @Test
    public void filterSelectionBecomesTheSearchCondition() {
        // price up to 500 (of 3200), area from 60, 2 rooms, low and high floors, built within 10 years,
        // published within a week, with elevator
        SellFilterData filter = new SellFilterData(new SeekBarData(0, 500, 3200), new SeekBarData(60, 520, 520),
                "2", "", "", 0, 0, "13", 2, 1, 0, 0, 1, 0, 0);
        SellCondParams params = new SellCondParams();
        params.applyFilter(filter);
        JSONObject cond = JSON.parseObject(params.getConditionKeyword());
        assertEquals("-1|500", cond.getString("totalPrice"));
        assertEquals("60|-1", cond.getString("totalArea"));
        assertEquals("2", cond.getString("bnr1"));
        assertEquals("低|高", cond.getString("fd"));
        assertEquals("1", cond.getString("floorTop"));
        assertEquals("1", cond.getString("elevator"));
        assertEquals("-1|10", cond.getString("buildingAge"));
        assertEquals("7", cond.getString("releaseTime"));
        assertNull(cond.getString("useType"));

        // nothing chosen: no room or floor condition
        params.applyFilter(new SellFilterData(new SeekBarData(0, 3200, 3200), new SeekBarData(0, 520, 520),
                "0|0", "", "", 0, 0, "", 0, 0, 0, 0, 0, 0, 0));
        cond = JSON.parseObject(params.getConditionKeyword());
        assertEquals("-1|-1", cond.getString("totalPrice"));
        assertNull(cond.getString("bnr1"));
        assertNull(cond.getString("fd"));
    }

    @Test
    public void listRequestCarriesSortAndPage() {
        String byUnitPrice = SellBusinessUtils.INSTANCE.formatListerSearchUrlV2(null, false, 20f,
                31.0, 121.3, 31.3, 121.6, null, 0, 2, 3, 0L, 0L, null, false, null, null);
        assertTrue(byUnitPrice, byUnitPrice.contains("&sort=unitPrice,asc"));
        assertTrue(byUnitPrice, byUnitPrice.contains("&level=19&page=3&size=16"));
        assertTrue(byUnitPrice, byUnitPrice.contains("&latL=31.0&lonL=121.3&latR=31.3&lonR=121.6"));

        String newest = SellBusinessUtils.INSTANCE.formatListerSearchUrlV2(7, false, 14f,
                0.0, 0.0, 0.0, 0.0, null, 0, 0, 1, 0L, 0L, null, false, null, null);
        assertTrue(newest, newest.contains("&sort=publishDate,desc"));
        assertFalse(newest, newest.contains("unitPrice"));
        // a chosen area asks at street level
        assertTrue(newest, newest.contains("&level=18&page=1"));
    }

    @Test
    public void priceTextKeepsTwoDecimalsWithoutTrailingZeros() {
        assertEquals("62.50", Numb.douDecimal("62.5"));
        assertEquals("62.5", Numb.trimDecimalZeros(Numb.douDecimal("62.5")));
        assertEquals("920", Numb.trimDecimalZeros(Numb.douDecimal("920.0")));
        // unit price of 580 over 62.5
        assertEquals("9.28", Numb.trimDecimalZeros(Numb.douDecimal(String.valueOf(580 / 62.5f))));
        assertEquals("0.00", Numb.douDecimal("abc"));
    }

    @Test
    public void formalCardsGoAtTheEndOfTheLastPageOnly() {
        java.util.List<SellItemBean> page = Arrays.asList(new SellItemBean(), new SellItemBean(), new SellItemBean());
        // 20 a page, second page (index 1): 40 or 35 in all makes it the last page, 41 doesn't; the third page comes after it
        assertEquals(3, SellHouseCardUtil.findFormalCardIndex(2, 20, 1, 40, page));
        assertEquals(3, SellHouseCardUtil.findFormalCardIndex(2, 20, 1, 35, page));
        assertEquals(-1, SellHouseCardUtil.findFormalCardIndex(2, 20, 1, 41, page));
        assertEquals(-1, SellHouseCardUtil.findFormalCardIndex(2, 20, 2, 40, page));
    }

    /** The list views under the view, in the order they are laid out. */
    private static java.util.List<ListView> lists(View view, java.util.List<ListView> out) {
        if (view instanceof ListView) out.add((ListView) view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) lists(((ViewGroup) view).getChildAt(i), out);
        return out;
    }

    /**
     * A published sale card's 附近房源 (TabPublishFragment.navigateNearbyRecommend: neighborId, businessType, relationId of the card):
     * the houses on sale nearby, the offline ones on the second tab (已下架); a tap on a house there opens its detail.
     */
    @Test
    public void nearbyHousesOfAPublishedHouseOpenTheirDetail() throws Exception {
        try (StandIn s = StandIn.start()) {
            startApp();
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), NearbyHousesActivity.class)
                    .putExtra("neighborId", 1001).putExtra("businessType", 0).putExtra("relationId", "3001");
            Activity nearby = StartApp.start(intent);
            waitFor(() -> StartApp.screenText(nearby).contains("在售(4)"));
            String text = StartApp.screenText(nearby);
            assertTrue(text, text.contains("在售(4)") && text.contains("920万")); // 3002-3005 on sale, 3002 of the same neighborhood first
            ((ViewGroup) nearby.findViewById(R.id.tabNavigate)).getChildAt(1).performClick(); // the second tab: the offline houses
            waitFor(() -> StartApp.screenText(nearby).contains("已下架(1)"));
            text = StartApp.screenText(nearby);
            assertTrue(text, text.contains("在售(4)") && text.contains("已下架(1)") && text.contains("690万")); // 3006, taken off the market
            lists(nearby.getWindow().getDecorView(), new java.util.ArrayList<>()).get(1).performItemClick(null, 0, 0);
            Intent next = shadowOf(nearby).getNextStartedActivity();
            assertEquals(HouseDetailActivity.class.getName(), next.getComponent().getClassName());
            assertEquals("3006", next.getStringExtra("id"));
        }
    }

    /** An offline house's 看看周边房源 (HouseDetailActivity.openOfflineRecommend) lists the houses on sale around it; a tap opens one. */
    @Test
    public void offlineHouseShowsTheHousesAroundIt() throws Exception {
        try (StandIn s = StandIn.start()) {
            startApp();
            Activity detail = saleDetail("3006");
            waitFor(() -> StartApp.screenText(detail).contains("静安公寓"));
            Thread.sleep(1000); // the button drops taps in its first second
            detail.findViewById(R.id.seeAroundOffline).performClick();
            Intent open = shadowOf(detail).getNextStartedActivity();
            assertEquals(OfflineRecommendListActivity.class.getName(), open.getComponent().getClassName());
            Activity around = StartApp.start(open);
            waitFor(() -> StartApp.screenText(around).contains("1350万"));
            String text = StartApp.screenText(around);
            assertTrue(text, text.contains("静安公寓"));  // 3005 of the same neighborhood comes first
            lists(around.getWindow().getDecorView(), new java.util.ArrayList<>()).get(0).performItemClick(null, 0, 0);
            Intent next = shadowOf(around).getNextStartedActivity();
            assertEquals(HouseDetailActivity.class.getName(), next.getComponent().getClassName());
            assertEquals("3005", next.getStringExtra("id"));
            // the screen turned (recreated with its saved state) still holds one list
            assertEquals(1, AppcoreJobsTest.fragmentsAfterTurning(OfflineRecommendListActivity.class, open, f -> "recommendList".equals(f.getTag())));
        }
    }

    /** A house's history, opened as the detail's 全部 opens it (HistoryRecordFragment: the house id): its records; the menu picks a kind. */
    @Test
    public void historyRecordsOfAHouseFollowTheChosenKind() throws Exception {
        try (StandIn s = StandIn.start()) {
            startApp();
            ReserveJobsTest.Session.login(s, "13800000002", "pass5678").post("/api/v3/user/house/update", java.util.Map.of("id", "3001", "totalPrice", "600"));
            Activity history = StartApp.start(new Intent(RuntimeEnvironment.getApplication(), HistoryRecordActivity.class).putExtra("id", "3001"));
            waitFor(() -> StartApp.screenText(history).contains("房源发布"));
            history.findViewById(R.id.id_navigate_bar).findViewById(R.id.vOperate).performClick(); // 全部记录: the menu drops down
            StartApp.idle();
            View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
            lists(menu, new java.util.ArrayList<>()).get(0).performItemClick(null, 2, 2); // 调价记录
            waitFor(() -> !StartApp.screenText(history).contains("房源发布"));
            String text = StartApp.screenText(history);
            assertTrue(text, text.contains("调价记录") && text.contains("价格调整为600万")); // its owner's price change, nothing else
        } finally {
            logOut();
        }
    }

    /** Pulling a published sale card's 附近房源 down reloads the list: each house nearby shows once, not once more per pull. */
    @Test
    public void nearbyHousesPulledDownShowEachHouseOnce() throws Exception {
        try (StandIn s = StandIn.start()) {
            startApp();
            int[] rows = nearbyRowsBeforeAndAfter(nearbySaleList(), true);
            assertEquals(rows[0], rows[1]); // 3002-3005 again, not twice
        }
    }

    /** Loading more of a published sale card's 附近房源 asks for the next page and adds it under the houses shown, none twice. */
    @Test
    public void nearbyHousesLoadMoreAddsTheNextPage() throws Exception {
        try (StandIn s = StandIn.start()) {
            startApp();
            int[] rows = nearbyRowsBeforeAndAfter(nearbySaleList(), false);
            assertEquals(rows[0], rows[1]); // 3002-3005 fill the first page; the second is empty
        }
    }

    /** The list of the houses near 3001 (a published sale card's 附近房源), once it shows them. */
    private static ListView nearbySaleList() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NearbyHousesActivity.class)
                .putExtra("neighborId", 1001).putExtra("businessType", 0).putExtra("relationId", "3001");
        Activity nearby = StartApp.start(intent);
        waitFor(() -> StartApp.screenText(nearby).contains("在售(4)"));
        return lists(nearby.getWindow().getDecorView(), new java.util.ArrayList<>()).get(0);
    }

    /** A 附近房源 list's row count before and after its refresh layout pulls down (or loads more) and the list changes. */
    static int[] nearbyRowsBeforeAndAfter(ListView list, boolean pullDown) throws InterruptedException {
        int shown = list.getAdapter().getCount();
        int[] changes = {0};
        list.getAdapter().registerDataSetObserver(new android.database.DataSetObserver() {
            @Override
            public void onChanged() {
                changes[0]++;
            }
        });
        cn.bingoogolapple.refreshlayout.BGARefreshLayout refresh = (cn.bingoogolapple.refreshlayout.BGARefreshLayout) list.getParent();
        if (pullDown) {
            refresh.beginRefreshing();
        } else {
            refresh.beginLoadingMore();
        }
        waitFor(() -> changes[0] > 0);
        assertTrue("the list changed", changes[0] > 0);
        return new int[] {shown, list.getAdapter().getCount()};
    }

    /** The first-hand map asks for the neighborhood the map shows as chosen, as the second-hand map does, before anything else was chosen. */
    @Test
    public void firstHandMapUrlKeepsTheChosenNeighborhood() {
        com.android.baidu.mapsynchronized.SynchronizedMapInfoManagerImpl manager = new com.android.baidu.mapsynchronized.SynchronizedMapInfoManagerImpl();
        // as a search result sets it (OnActivityResultLambda): the text, the code, the neighborhood's id, its level
        manager.addDisplayChoice("阳光花园", null, "1001", com.alsavia.nonui.AreaRangeType.NEIGHBOR.getMt());
        String url = SellBusinessUtils.INSTANCE.buildFistHandMapUrl(manager, 0L);
        assertTrue(url, url.contains("&mid=1001"));
        String second = SellBusinessUtils.INSTANCE.buildMapUrl(manager, 0L);
        assertTrue(second, second.contains("&mid=1001"));
    }

    /** A sale nearby card, as the nearby list reads it, keeps its data when it travels as a Parcelable (an Intent's extra, saved state). */
    @Test
    public void nearbyHouseCardKeepsItsDataThroughAParcel() {
        com.alsavia.sell.item.bean.SellNearbyItemBean card = JSON.parseObject("{\"id\":\"3002\",\"house_id\":\"3002\",\"neighborhood_name\":\"阳光花园\","
                + "\"total_price\":\"920\",\"collect_status\":\"1\",\"business_type_subclass\":2}", com.alsavia.sell.item.bean.SellNearbyItemBean.class);
        com.alsavia.sell.item.bean.SellNearbyItemBean back = throughAParcel(card);
        assertEquals("3002", back.getId());
        assertEquals("3002", back.getHouse_id());
        assertEquals("阳光花园", back.getNeighborhood_name());
        assertEquals("920", back.getTotal_price());
        assertEquals("1", back.getCollect_status());
        assertEquals(2, back.getBusiness_type_subclass());
    }

    /** The detail's booking status (result and data, with the city's advisers) keeps them when it travels as a Parcelable. */
    @Test
    public void bookingStatusKeepsItsDataThroughAParcel() {
        com.alsavia.littlebusiness.model.sell.UserBookStatusModel status = JSON.parseObject("{\"result\":1,\"data\":{\"can_booking\":1,\"favorite\":1,\"owner\":0,"
                + "\"first_adviser_list\":[{\"adviser_id\":\"2003\",\"adviser_name\":\"王顾问\",\"content\":\"带看 12 次\",\"is_house_maintainer\":1,"
                + "\"content_html_label_list\":[{\"type\":\"link\",\"replace_text\":\"12 次\",\"additional_information\":{\"url_app\":\"app://adviser/2003\"}}]}]}}",
                new com.alibaba.fastjson.TypeReference<com.alsavia.littlebusiness.model.sell.UserBookStatusModel>() { });
        com.alsavia.littlebusiness.model.sell.UserBookStatusModel back = throughAParcel(status);
        assertTrue(back.isSuccess());
        assertEquals(1, back.getData().getCanBooking());
        assertEquals(1, back.getData().getFavorite());
        assertEquals(0, back.getData().getOwner());
        com.alsavia.littlebusiness.model.sell.AdviserPerfItem adviser = back.getData().getFirstAdviserList().get(0);
        assertEquals("2003", adviser.getAdviserId());
        assertEquals("王顾问", adviser.getAdviserName());
        assertEquals(1, adviser.getSiHouseMaintainer());
        assertEquals("12 次", adviser.getContentHtmlLabelList().get(0).getReplaceText());
        assertEquals("app://adviser/2003", adviser.getContentHtmlLabelList().get(0).getAddition().getUrlApp());
    }

    /** The object as it comes back from a Parcel (an Intent's extra, saved state), checking that what follows it is read in step. */
    static <T extends android.os.Parcelable> T throughAParcel(T bean) {
        android.os.Parcel parcel = android.os.Parcel.obtain();
        parcel.writeParcelable(bean, 0);
        parcel.writeString("next");
        parcel.setDataPosition(0);
        T back = parcel.readParcelable(SaleJobsTest.class.getClassLoader());
        assertEquals("next", parcel.readString());
        parcel.recycle();
        return back;
    }

    /**
     * A logged-in user with no commute start saved picks another travel mode on a neighborhood's facilities: the route is
     * planned from the city's default place, and the wait shown ends with the answer (the stand-in's places don't hold
     * that address, so none is found).
     */
    @Test
    public void commuteFromTheDefaultPlaceEndsItsWait() throws Exception {
        try (StandIn s = StandIn.start()) {
            NeighborDetailActivity screen = loggedInNeighborhoodDetail(s);
            waitFor(() -> com.android.lib2.helper.PrefHelper.getString("commuteCache") != null);
            android.support.v4.app.Fragment facilities = screen.getNearFacilityFragment();
            facilities.getView().findViewById(R.id.change_type_btn).performClick();
            shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
            shadowOf(android.os.Looper.getMainLooper()).idle();
            assertEquals("[]", facilities.getChildFragmentManager().getFragments().toString());
        } finally {
            logOut();
        }
    }

    private static NeighborDetailActivity loggedInNeighborhoodDetail(StandIn s) throws Exception {
        startApp();
        ReserveJobsTest.Session.login(s, "13800000001", "pass1234");
        Intent intent = new Intent();
        intent.setClassName(RuntimeEnvironment.getApplication(), NeighborDetailActivity.class.getName());
        intent.putExtra("areaId", 1002);
        return (NeighborDetailActivity) StartApp.start(intent);
    }

    /** A favorite tap on a 附近房源 row that the server refuses (a house gone since the list loaded) closes the wait it shows. */
    @Test
    public void refusedFavoriteOnANearbyHouseClosesTheWaitDialog() throws Exception {
        try (StandIn s = StandIn.start()) {
            startApp();
            ReserveJobsTest.Session.login(s, "13800000001", "pass1234");
            ListView list = nearbySaleList();
            FragmentActivity nearby = (FragmentActivity) list.getContext();
            ((com.alsavia.sell.item.bean.SellNearbyItemBean) list.getAdapter().getItem(0)).setHouse_id("9999"); // the server answers EC_4004
            list.getChildAt(0).findViewById(R.id.isFavor).performClick();
            assertTrue(waits(nearby.getSupportFragmentManager()));
            waitFor(() -> !waits(nearby.getSupportFragmentManager()));
            assertFalse(waits(nearby.getSupportFragmentManager()));
        } finally {
            logOut();
        }
    }

    /**
     * The summary's tabs (the map popup's on-sale and offline taps) jump to the first card of their kind: 1002's
     * first card is on sale, and none is offline.
     */
    @Test
    public void summaryTabsFindTheFirstCardOfTheirKind() throws Exception {
        try (StandIn s = StandIn.start()) {
            NeighborDetailActivity screen = loggedInNeighborhoodDetail(s);
            waitFor(() -> summary(screen) != null && !summary(screen).getCells().isEmpty());
            assertEquals("[0, -1]", Arrays.toString(summary(screen).getCachedIndexes()));
        } finally {
            logOut();
        }
    }

    /** The neighborhood detail turned (recreated) ends the old page's photo timer thread; it is not left running. */
    @Test
    public void neighborhoodDetailEndsItsPhotoTimerWhenDestroyed() throws Exception {
        try (StandIn s = StandIn.start()) {
            java.util.Set<Thread> before = Thread.getAllStackTraces().keySet();
            NeighborDetailActivity screen = loggedInNeighborhoodDetail(s);
            waitFor(() -> screen.getDetail() != null);
            Thread timer = Thread.getAllStackTraces().keySet().stream()
                    .filter(t -> t.getName().equals("areaSingle") && !before.contains(t)).findFirst().get();
            screen.recreate();
            StartApp.idle(); // the recreation is posted to the main looper
            timer.join(2000);
            assertFalse(timer.isAlive());
        } finally {
            logOut();
        }
    }

    /** The sale detail of the house, the class the Sell component names for "CLZ_SELL_HOUSE_DETAIL_ATY", with the list item's id. */
    static HouseDetailActivity saleDetail(String id) throws Exception {
        // a reload flag shared by every detail instance: false as in a fresh process (earlier tests in this JVM can leave it set)
        HouseDetailActivity.initFragments = false;
        return (HouseDetailActivity) StartApp.start(new Intent(RuntimeEnvironment.getApplication(), HouseDetailActivity.class).putExtra("id", id));
    }

    /** Whether a wait dialog shows among the fragments under this manager, once its pending transactions ran. */
    static boolean waits(android.support.v4.app.FragmentManager fm) {
        fm.executePendingTransactions();
        return fm.getFragments().stream().anyMatch(f -> f instanceof com.zenmetor.ui.widgets.dialog.NetWaitDialog || waits(f.getChildFragmentManager()));
    }

    /** Back on the sale detail's introduction from the back stack, its neighborhood partner section is there once. */
    @Test
    public void introduceShowsOnePartnerSectionAfterTheBackStack() throws Exception {
        try (StandIn s = StandIn.start()) {
            startApp();
            HouseDetailActivity detail = saleDetail("3004");
            waitFor(() -> detail.getIntroduceFragment() != null && detail.getIntroduceFragment().getView() != null);
            android.support.v4.app.Fragment introduce = detail.getIntroduceFragment();
            detail.getSupportFragmentManager().beginTransaction()
                    .replace(R.id.frame_house_detail_introduce, new android.support.v4.app.Fragment()).addToBackStack(null).commit();
            StartApp.idle();
            detail.getSupportFragmentManager().popBackStackImmediate();
            StartApp.idle();
            assertEquals(1, introduce.getChildFragmentManager().getFragments().stream()
                    .filter(f -> f instanceof com.alsavia.main.component.module.maintainer.view.NeighborPartnerFragment).count());
        }
    }

    /** The sale detail turned (recreated, destroyed without finish) leaves the event bus; the old page is not kept on it. */
    @Test
    public void saleDetailLeavesTheEventBusWhenDestroyed() throws Exception {
        try (StandIn s = StandIn.start()) {
            startApp();
            HouseDetailActivity detail = saleDetail("3004");
            assertTrue(org.greenrobot.eventbus.EventBus.getDefault().isRegistered(detail));
            detail.recreate();
            StartApp.idle(); // the recreation is posted to the main looper
            assertFalse(org.greenrobot.eventbus.EventBus.getDefault().isRegistered(detail));
        }
    }

    /**
     * A POST from the neighborhood market page goes out with the body the page saved through its bridge under the
     * request's id (the stand-in's address names the site's host in its query, as the forward asks).
     */
    @Test
    public void marketPagePostGoesOutWithItsSavedBody() throws Exception {
        try (StandIn s = StandIn.start()) {
            NeighborDetailActivity screen = loggedInNeighborhoodDetail(s);
            waitFor(() -> screen.getDetail() != null);
            AppcoreJobsTest.find(screen.getWindow().getDecorView(), com.alsavia.littlebusiness.module.neighbor.NeighborMarketEnterView.class).performClick();
            android.webkit.WebView web = AppcoreJobsTest.findWebView(StartApp.start(shadowOf(screen).getNextStartedActivity()));
            ((com.alsavia.littlebusiness.uni.bridge.AndroidBridge) shadowOf(web).getJavascriptInterface("AndroidBridge"))
                    .savePostData("r1", "{\"content\":\"小区行情\"}");
            String url = s.server.baseUrl() + "/api/suggestion?site=m.brightestate.com";
            android.webkit.WebResourceRequest post = (android.webkit.WebResourceRequest) java.lang.reflect.Proxy.newProxyInstance(
                    getClass().getClassLoader(), new Class<?>[]{android.webkit.WebResourceRequest.class},
                    (p, m, a) -> m.getName().equals("getUrl") ? android.net.Uri.parse(url) : m.getName().equals("getMethod") ? "POST"
                            : m.getName().equals("getRequestHeaders") ? java.util.Map.of("X-Request-ID", "r1") : false);
            assertNotNull(shadowOf(web).getWebViewClient().shouldInterceptRequest(web, post));
            assertEquals("小区行情", s.server.feedback().get(s.server.feedback().size() - 1).getString("content"));
        } finally {
            logOut();
        }
    }
}
