package com.android.app.jobs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alsavia.app.rent.filter.RentFilterModel;
import com.alsavia.app.rent.helper.FilterData;
import com.alsavia.app.rent.helper.RentCache;
import com.alsavia.app.rent.search.cond.RentCondParams;
import com.alsavia.littlebusiness.module.search.cond.AbsCondParams;
import com.alsavia.nonui.component.ICC;
import com.alsavia.nonui.component.KKComponent;
import com.alsavia.nonui.model.BusinessType;
import com.alsavia.sell.module.filter.SellFilterModel;
import com.alsavia.sell.module.search.cond.SellCondParams;
import com.alsavia.littlebusiness.helper.cache.MGlobalCache;
import com.alsavia.littlebusiness.module.filter.SellFilterData;
import com.android.app.R;
import com.android.app.activity.FirstShowActivity;
import com.android.app.activity.MainActivityV2;
import com.android.app.activity.UserPermissionsActivity;
import com.android.lib.view.EditTextExtend;
import com.android.app.StandIn;
import com.android.app.StartApp;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.braledex.network.store.UserStore;
import com.braledex.network.token.TokenManager;
import com.obrilio.searchstorage.activity.ConditionsSaveActivity;
import com.obrilio.searchstorage.activity.SSEditActivity;
import com.obrilio.searchstorage.activity.SearchConditionEditActivity;
import com.obrilio.searchstorage.activity.SearchConditionListActivity;
import com.obrilio.searchstorage.provider.SearchCCUIProvider;
import com.obrilio.searchstorage.provider.SearchCC;
import com.obrilio.searchstorage.tools.FilterSaveGlobalCache;
import com.billy.cc.core.component.CC;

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
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Saved searches. A filter set on the home map is saved as a search condition, the saved list
 * shows it with its count of houses, editing and deleting take effect on the server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SearchStorageJobsTest {

    @Test
    public void filterIsSavedListedEditedAndDeleted() throws Exception {
        try (StandIn s = StandIn.start()) {
            String access = login(s, "13800000001", "pass1234");
            Context ctx = RuntimeEnvironment.getApplication();
            Intent open = saveIntent(ctx);

            Activity save = StartApp.start(open);
            assertTrue(save instanceof ConditionsSaveActivity);
            EditText title = ((EditTextExtend) save.findViewById(R.id.tvSaveTitle)).getEditText();
            title.setText("学区房");
            // the button drops taps in its first second
            Thread.sleep(1000);
            textView(save.getWindow().getDecorView(), "保存搜索").performClick();
            await("the save answer", () -> StartApp.screenText(save).contains("保存成功"));
            JSONArray saved = list(s, access);
            assertEquals(1, saved.size());
            assertEquals("学区房", saved.getJSONObject(0).getString("name"));
            String useType = SellFilterModel.USE_TYPE.getCategories()[1];
            assertEquals(useType, saved.getJSONObject(0).getJSONObject("options").getString("use_type"));

            // the saved list, as More > my searches opens it
            Intent mine = new Intent().setClassName(ctx, (String) ICC.getWant(KKComponent.ShortEnter.NAME, "CLZ_CONDITIONS_ATY_LIST", false));
            Activity list = StartApp.start(mine);
            assertTrue(list instanceof SearchConditionListActivity);
            ListView rows = list.findViewById(R.id.listView);
            await("the saved list", () -> rows.getCount() == 1);
            String text = StartApp.screenText(list);
            assertTrue(text, text.contains("学区房"));
            assertTrue(text, text.contains("最新发布/降价 0 套"));

            // edit: a new title is sent to the server
            Activity edit = StartApp.start(editIntentFor(list, rows));
            assertTrue(edit instanceof SearchConditionEditActivity);
            EditText editTitle = ((EditTextExtend) edit.findViewById(R.id.tvTitle)).getEditText();
            assertEquals("学区房", editTitle.getText().toString());
            editTitle.setText("地铁房");
            shown(edit.getWindow().getDecorView(), R.id.tvSearchSaveSave).performClick();
            await("the edit", () -> "地铁房".equals(list(s, access).getJSONObject(0).getString("name")));

            // opening it hands the saved condition to the main screen and closes the list
            rows.getAdapter().getView(0, null, rows).performClick();
            assertTrue(list.isFinishing());

            // delete from the edit screen, after the confirmation
            Activity list2 = StartApp.start(mine);
            ListView rows2 = list2.findViewById(R.id.listView);
            await("the saved list again", () -> rows2.getCount() == 1);
            Activity again = StartApp.start(editIntentFor(list2, rows2));
            shown(again.getWindow().getDecorView(), R.id.tvSearchSaveDelete).performClick();
            StartApp.idle();
            textView(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "删除").performClick();
            await("the delete", () -> list(s, access).isEmpty());
            await("the edit screen to close", again::isFinishing);
        }
    }

    /**
     * A saved sale search opened from the saved list reaches the main screen, whose home tab takes
     * its conditions through the Sell component's restore manager as it shows again (the price range goes into the
     * sale filter). Checked as the tab resumes, before the looper runs on: the tab then moves its map to the saved
     * place and asks for data, which runs the blanked Color.parseColor("") (as the 1.2 s map fallback does), so the
     * home-tab list of matching houses is left unchecked here.
     */
    @Test
    public void openedSearchGivesTheHomeTabItsConditions() throws Exception {
        try (StandIn s = StandIn.start()) {
            ActivityController<? extends Activity> main = startMainScreen();
            String access = login(s, "13800000001", "pass1234");
            HttpURLConnection c = (HttpURLConnection) new URL(s.server.baseUrl() + "/api/v3/user/search/add").openConnection();
            c.setRequestMethod("POST");
            c.setRequestProperty("Authorization", access);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            c.setDoOutput(true);
            c.getOutputStream().write("name=五到八百万&businessType=0&totalPrice=500|800&landmarkCoordinates=31.23,121.47&mapLevel=17"
                    .getBytes(StandardCharsets.UTF_8));
            read(c.getInputStream());

            // the saved list covers the main screen; opening a search closes it and the main screen shows again
            Intent mine = new Intent().setClassName(main.get(), (String) ICC.getWant(KKComponent.ShortEnter.NAME, "CLZ_CONDITIONS_ATY_LIST", false));
            main.pause().stop();
            Activity list = StartApp.start(mine);
            ListView rows = list.findViewById(R.id.listView);
            await("the saved list", () -> rows.getCount() == 1);
            rows.getAdapter().getView(0, null, rows).performClick();
            assertTrue(list.isFinishing());
            main.restart().start().resume();

            assertEquals(BusinessType.SELL.getCategory(), MGlobalCache.INSTANCE.getBusType());
            SellFilterData filter = (SellFilterData) MGlobalCache.INSTANCE.getBusinessFilterCache(null, BusinessType.SELL.getCategory(), false);
            assertEquals(500, filter.price.getStart());
            assertEquals(800, filter.price.getEnd());
        }
    }

    /**
     * A rent search without elevator (code 0): the save page shows 无电梯, the server keeps "0", and opened from the saved
     * list it comes back to the home tab's rent filter as 无电梯 (RentSearchRestoreManager).
     */
    @Test
    public void rentSearchWithoutElevatorShowsAndRestoresIt() throws Exception {
        try (StandIn s = StandIn.start()) {
            ActivityController<? extends Activity> main = startMainScreen();
            String access = login(s, "13800000001", "pass1234");
            MGlobalCache.INSTANCE.setBusType(BusinessType.RENT.getCategory());
            ((FilterData) MGlobalCache.INSTANCE.getBusinessFilterCache(null, null, false)).setRentElevatorPosition(2);
            main.pause().stop();
            Activity save = StartApp.start(saveIntent(main.get(), new RentCondParams()));
            assertTrue(StartApp.screenText(save), StartApp.screenText(save).contains("无电梯"));
            ((EditTextExtend) save.findViewById(R.id.tvSaveTitle)).getEditText().setText("整租");
            Thread.sleep(1000);
            textView(save.getWindow().getDecorView(), "保存搜索").performClick();
            await("the save answer", () -> StartApp.screenText(save).contains("保存成功"));
            assertEquals("0", list(s, access).getJSONObject(0).getJSONObject("options").getString("elevator"));

            Activity list = StartApp.start(new Intent().setClassName(main.get(), (String) ICC.getWant(KKComponent.ShortEnter.NAME, "CLZ_CONDITIONS_ATY_LIST", false)));
            ListView rows = list.findViewById(R.id.listView);
            await("the saved list", () -> rows.getCount() == 1);
            rows.getAdapter().getView(0, null, rows).performClick();
            main.restart().start().resume();
            int elevator = RentCache.INSTANCE.getFilterDataProvider().invoke().getRentElevatorPosition();
            assertEquals("无电梯", RentFilterModel.ELEVATOR.getSelectedDescriptions()[elevator]);
        }
    }

    /** A rent search without a map place (the params carry no landmark): the save page still shows its conditions. */
    @Test
    public void searchWithoutMapPlaceShowsItsConditions() throws Exception {
        try (StandIn s = StandIn.start()) {
            ActivityController<? extends Activity> main = startMainScreen();
            login(s, "13800000001", "pass1234");
            MGlobalCache.INSTANCE.setBusType(BusinessType.RENT.getCategory());
            ((FilterData) MGlobalCache.INSTANCE.getBusinessFilterCache(null, null, false)).setRentElevatorPosition(2);
            main.pause().stop();
            RentCondParams params = new RentCondParams();
            params.applyFilter(MGlobalCache.INSTANCE.getBusinessFilterCache(MGlobalCache.INSTANCE.loadBusLocation(), MGlobalCache.INSTANCE.getBusType(), false));
            Intent open = new Intent().setClassName(main.get(), (String) ICC.getWant(KKComponent.ShortEnter.NAME, "CLZ_CONDITIONS_ATY_MAIN", false));
            open.putExtra("conditions", params.getConditionKeyword());
            Activity save = StartApp.start(open);
            assertTrue(StartApp.screenText(save), StartApp.screenText(save).contains("无电梯"));
        }
    }

    /** Opens the app from its launcher as a user would (agrees to the terms, skips the first-run guide) up to the main screen. */
    private static ActivityController<? extends Activity> startMainScreen() throws Exception {
        Activity a = StartApp.launch();
        Intent next;
        while ((next = shadowOf(a).getNextStartedActivity()) != null || !(a instanceof MainActivityV2)) {
            if (next == null) {
                if (a instanceof UserPermissionsActivity) {
                    ((DialogFragment) ((FragmentActivity) a).getSupportFragmentManager().findFragmentByTag("userProtocol"))
                            .getView().findViewById(R.id.item_allow).performClick();
                } else if (a instanceof FirstShowActivity) {
                    a.findViewById(R.id.skip).performClick();
                } else {
                    fail("stopped at " + a);
                }
                StartApp.idle();
                continue;
            }
            if (MainActivityV2.class.getName().equals(next.getComponent().getClassName())) {
                ActivityController<MainActivityV2> main = Robolectric.buildActivity(MainActivityV2.class, next).setup();
                StartApp.idle();
                return main;
            }
            a = StartApp.start(next);
        }
        fail("the main screen did not open");
        return null;
    }

    /**
     * The intent the home tab's save button builds (MHomeFragment.openConditionsPage): the sale filter with the
     * first property type, on a neighborhood-sized map, as the sale component's condition params carry them.
     */
    private static Intent saveIntent(Context ctx) {
        MGlobalCache.INSTANCE.setBusType(BusinessType.SELL.getCategory());
        SellFilterData filter = (SellFilterData) MGlobalCache.INSTANCE.getBusinessFilterCache(null, null, false);
        filter.setProperty(1);
        return saveIntent(ctx, new SellCondParams());
    }

    /** The same intent for the business type and filter set in MGlobalCache, through that business's condition params. */
    private static Intent saveIntent(Context ctx, AbsCondParams params) {
        BaiduMap map = new MapView(ctx).getMap();
        map.setMapStatus(MapStatusUpdateFactory.newLatLngZoom(new LatLng(31.23, 121.47), 17f));
        params.updateMapStatus(map.getMapStatus());
        params.applyFilter(MGlobalCache.INSTANCE.getBusinessFilterCache(MGlobalCache.INSTANCE.loadBusLocation(), MGlobalCache.INSTANCE.getBusType(), false));
        Intent open = new Intent().setClassName(ctx, (String) ICC.getWant(KKComponent.ShortEnter.NAME, "CLZ_CONDITIONS_ATY_MAIN", false));
        open.putExtra("conditions", params.getConditionKeyword());
        return open;
    }

    /** With five searches saved, saving another shows the limit and sends nothing. */
    @Test
    public void sixthSearchIsRefusedAtTheLimit() throws Exception {
        try (StandIn s = StandIn.start()) {
            String access = login(s, "13800000001", "pass1234");
            for (int i = 1; i <= 5; i++) {
                HttpURLConnection c = (HttpURLConnection) new URL(s.server.baseUrl() + "/api/v3/user/search/add").openConnection();
                c.setRequestMethod("POST");
                c.setRequestProperty("Authorization", access);
                c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                c.setDoOutput(true);
                c.getOutputStream().write(("name=s" + i + "&businessType=0").getBytes(StandardCharsets.UTF_8));
                read(c.getInputStream());
            }
            Activity save = StartApp.start(saveIntent(RuntimeEnvironment.getApplication()));
            ((EditTextExtend) save.findViewById(R.id.tvSaveTitle)).getEditText().setText("学区房");
            // the button drops taps in its first second
            Thread.sleep(1000);
            textView(save.getWindow().getDecorView(), "保存搜索").performClick();
            await("the limit notice", () -> StartApp.screenText(save).contains("你最多可以保存5条定制搜索"));
            assertEquals(5, list(s, access).size());
        }
    }

    /**
     * The filter values the saved-search pages hand over go through the component: "floor" carries
     * "<floor>&<notBuildingTop>", and only exactly two parts set the top-floor flag, which counts as
     * one more filter.
     */
    @Test
    public void floorValueSetsTheOptionAndTheTopFloorFlag() {
        FilterSaveGlobalCache.INSTANCE.setFilterData(null);
        FilterSaveGlobalCache.INSTANCE.setNotBuildingTop(false);
        int none = FilterSaveGlobalCache.INSTANCE.getFilterNumb();
        send("floor", "3&true");
        assertEquals("3", FilterSaveGlobalCache.INSTANCE.getFilterData().getKeyOption());
        assertTrue(FilterSaveGlobalCache.INSTANCE.isNotBuildingTop());
        assertEquals(none + 1, FilterSaveGlobalCache.INSTANCE.getFilterNumb());
        send("floor", "5&false&x");
        assertEquals("5", FilterSaveGlobalCache.INSTANCE.getFilterData().getKeyOption());
        assertTrue(FilterSaveGlobalCache.INSTANCE.isNotBuildingTop());
    }

    /** Only the first key found is applied: a map with "time" and "property" changes the release time alone. */
    @Test
    public void onlyTheFirstFilterKeyIsApplied() {
        FilterSaveGlobalCache.INSTANCE.setFilterData(null);
        java.util.Map<String, Object> values = new java.util.LinkedHashMap<>();
        values.put("property", "2");
        values.put("time", "3");
        new SearchCCUIProvider().onCall(CC.obtainBuilder("ShortEnter").setActionName("action_filter_values")
                .setContext(RuntimeEnvironment.getApplication()).addParams(values).build());
        assertEquals(3, FilterSaveGlobalCache.INSTANCE.getFilterData().getLeaseType());
        assertEquals(0, FilterSaveGlobalCache.INSTANCE.getFilterData().getDecorationType());
    }

    private static void send(String key, String value) {
        new SearchCCUIProvider().onCall(CC.obtainBuilder("ShortEnter").setActionName("action_filter_values")
                .setContext(RuntimeEnvironment.getApplication()).addParam(key, value).build());
    }

    private static Intent editIntentFor(Activity list, ListView rows) {
        View row = rows.getAdapter().getView(0, null, rows);
        row.findViewById(R.id.tvEdit).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        return next != null ? next : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The view with this id that shows on screen (the edit screen's filter part has hidden ones too). */
    private static View shown(View root, int id) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root.getId() == id) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = shown(((ViewGroup) root).getChildAt(i), id);
                if (v != null) return v;
            }
        }
        return null;
    }

    private static TextView textView(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView t = textView(((ViewGroup) root).getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    /** Logs in as the password log in does and keeps the tokens where the app reads them. */
    private static String login(StandIn s, String phone, String password) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(s.server.baseUrl() + "/api/login").openConnection();
        c.setRequestMethod("POST");
        String grant = "app:2:" + phone + ":" + password;
        c.setRequestProperty("Authorization", "api " + Base64.getEncoder().encodeToString(grant.getBytes(StandardCharsets.UTF_8)));
        c.setDoOutput(true);
        c.getOutputStream().close();
        JSONObject info = JSON.parseObject(read(c.getInputStream())).getJSONObject("data");
        String access = c.getHeaderField(UserStore.authenticateHeader);
        TokenManager.setTokens(c.getHeaderField(UserStore.xWwwAuthenticateHeader), access);
        UserStore.setLoginType("login_type_token");
        UserStore.setId(info.getString("id"));
        UserStore.setPhone(phone);
        UserStore.setLoginState(true);
        return access;
    }

    /** The user's saved searches, as the server holds them. */
    private static JSONArray list(StandIn s, String access) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(s.server.baseUrl() + "/api/v3/user/search/list?isApp=true").openConnection();
            c.setRequestProperty("Authorization", access);
            return JSON.parseObject(read(c.getInputStream())).getJSONObject("data").getJSONArray("list");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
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

    private static String read(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] b = new byte[4096];
        for (int n; (n = in.read(b)) > 0; ) out.write(b, 0, n);
        in.close();
        return out.toString("UTF-8");
    }

    /** The older edit screen opened without a saved search (its onCreate allows that) shows its form. */
    @Test
    public void olderEditScreenOpensWithoutASavedSearch() throws Exception {
        Activity edit = StartApp.start(new Intent(RuntimeEnvironment.getApplication(), SSEditActivity.class));
        assertTrue(shown(edit.getWindow().getDecorView(), R.id.tvSearchSaveSave) != null);
    }

    /** A sale search whose params carry no filter, so no price or area range: the save page still fills in its title. */
    @Test
    public void saleSearchWithoutRangesShowsTheSavePage() throws Exception {
        try (StandIn s = StandIn.start()) {
            MGlobalCache.INSTANCE.setBusType(BusinessType.SELL.getCategory());
            Activity save = StartApp.start(conditionsIntent(new SellCondParams().getConditionKeyword()));
            assertEquals(today(), ((EditTextExtend) save.findViewById(R.id.tvSaveTitle)).getEditText().getText().toString());
        }
    }

    /** A rent search whose elevator holds the unset marker -1 and whose area has one bound: the save page still fills in its title. */
    @Test
    public void rentSearchWithUnsetElevatorShowsTheSavePage() throws Exception {
        try (StandIn s = StandIn.start()) {
            MGlobalCache.INSTANCE.setBusType(BusinessType.RENT.getCategory());
            Activity save = StartApp.start(conditionsIntent("{\"businessType\":1,\"totalArea\":\"50\",\"totalPrice\":\"-1|-1\",\"elevator\":\"-1\"}"));
            assertEquals(today(), ((EditTextExtend) save.findViewById(R.id.tvSaveTitle)).getEditText().getText().toString());
        }
    }

    private static Intent conditionsIntent(String conditions) {
        Context ctx = RuntimeEnvironment.getApplication();
        return new Intent().setClassName(ctx, (String) ICC.getWant(KKComponent.ShortEnter.NAME, "CLZ_CONDITIONS_ATY_MAIN", false))
                .putExtra("conditions", conditions);
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    /** The elevator filter asked for from a saved-search page opens its picker on the saved choice (code "0": 无电梯, the third row). */
    @Test
    public void elevatorFilterOpensItsPickerOnTheSavedChoice() throws Exception {
        try (StandIn s = StandIn.start()) {
            FilterSaveGlobalCache.INSTANCE.setFilterData(null);
            send("elevator", "0");
            FragmentActivity save = (FragmentActivity) StartApp.start(saveIntent(RuntimeEnvironment.getApplication()));
            SearchCC.INSTANCE.showFilterDialog("elevator");
            await("the elevator picker", () -> save.getSupportFragmentManager().findFragmentByTag("电梯选择") != null);
            DialogFragment picker = (DialogFragment) save.getSupportFragmentManager().findFragmentByTag("电梯选择");
            assertTrue(picker.getShowsDialog());
            assertEquals(2, picker.getArguments().getInt("SELECT"));
        }
    }
}
