package com.android.app.jobs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alsavia.app.rent.RentHouseDetailActivity;
import com.alsavia.app.rent.publish.RentPublishStep1Activity;
import com.alsavia.app.rent.publish.RentPublishStep2Activity;
import com.alsavia.app.rent.publish.RentPublishSuccessActivity;
import com.zenmetor.ui.widgets.CommonInputBar;
import com.android.app.R;
import com.android.app.StandIn;
import com.android.app.StartApp;
import com.braledex.network.store.UserStore;
import com.braledex.network.token.TokenManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.lang.reflect.Method;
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

/** Jobs of issue 10: browse rent houses, a rent house's detail, publishing a rent listing. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class RentJobsTest {


    /** The list hands the detail page the tapped row's JSON (MHomeListFragment.onItemClicked). */
    private static Activity openDetail(String houseId) throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        Intent intent = new Intent().setClassName(ctx, RentHouseDetailActivity.class.getName());
        intent.putExtras(RentHouseDetailActivity.Companion.buildDetailArgs("{\"id\":\"" + houseId + "\",\"businessType\":1}"));
        return StartApp.start(intent);
    }

    @Test
    public void rentDetailShowsTheChosenHouse() throws Exception {
        try (StandIn s = StandIn.start()) {
            startMain();
            Activity detail = openDetail("4001");
            await("the detail of 4001", () -> StartApp.screenText(detail).contains("阳光花园"));
            String text = StartApp.screenText(detail);
            assertTrue(text, text.contains("62.5"));
        }
    }

    /** What the photos page hands over to step 1: the house chosen on the enter page (photos: see the report). */
    private static String houseFromPhotosPage() {
        JSONObject house = new JSONObject();
        house.put("neighborId", 1002);
        house.put("neighborName", "徐汇新村");
        house.put("unitNum", "3");
        house.put("roomNum", "602");
        house.put("photos", new JSONArray());
        return house.toJSONString();
    }

    private static void fill(Activity a, int id, String text) {
        ((CommonInputBar) a.findViewById(id)).setEditContent(text);
    }

    /** Step 1 filled as a user does (the pickers write these texts into their bars). */
    private static Activity fillStep1(Activity step1, String floor, String totalFloor) {
        fill(step1, R.id.area, "55");
        fill(step1, R.id.price, "6600");
        fill(step1, R.id.rooms, "2室1厅1卫");
        fill(step1, R.id.totalFloor, totalFloor);
        fill(step1, R.id.building, floor);
        fill(step1, R.id.decoration, "精装");
        fill(step1, R.id.elevator, "有电梯");
        fill(step1, R.id.orientation, "南");
        fill(step1, R.id.useType, "住宅");
        fill(step1, R.id.rentType, "整租");
        return step1;
    }

    private static View submitButton(Activity a) {
        ViewGroup content = a.findViewById(android.R.id.content);
        return content.getChildAt(content.getChildCount() - 1);
    }

    private static Activity startStep1() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(ctx, RentPublishStep1Activity.class).putExtra("data", houseFromPhotosPage());
        return StartApp.start(intent);
    }

    @Test
    public void publishingARentListingThroughItsStepsCreatesIt() throws Exception {
        try (StandIn s = StandIn.start()) {
            startMain();
            String owner = login(s, "13800000001", "pass1234");
            Activity step2 = reachStep2();
            submitButton(step2).performClick();
            await("the success page", () -> shadowOf(step2).peekNextStartedActivity() != null);
            Activity success = StartApp.follow(step2);
            assertTrue(success instanceof RentPublishSuccessActivity);

            String id = JSON.parseObject(success.getIntent().getStringExtra("data")).getString("tempId");
            JSONObject listing = post(s, owner, "/api/v3/rent/house/order/detail", "id=" + id).getJSONObject("data");
            assertEquals(6600, listing.getIntValue("pricePerMonth"));
            assertEquals("1002", listing.getJSONObject("neighborhood").getString("id"));
        }
    }

    /** Step 1 filled and sent; step 2 opens with the description the server wrote, and the look time picked. */
    private static Activity reachStep2() throws Exception {
        Activity step1 = fillStep1(startStep1(), "6", "18");
        submitButton(step1).performClick();
        await("step 2", () -> shadowOf(step1).peekNextStartedActivity() != null);
        Activity step2 = StartApp.follow(step1);
        assertTrue(step2 instanceof RentPublishStep2Activity);
        assertFalse(((CommonInputBar) step2.findViewById(R.id.description)).getEditContent().isEmpty());
        // the look-time page (a main-component page) answers with the user's choice
        Intent picked = new Intent().putExtra("type", "随时看房").putExtra("index", 0);
        Method result = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
        result.setAccessible(true);
        result.invoke(step2, 0x1003, Activity.RESULT_OK, picked);
        return step2;
    }

    @Test
    public void step1RefusesAFloorAboveTheTotalFloor() throws Exception {
        try (StandIn s = StandIn.start()) {
            startMain();
            login(s, "13800000001", "pass1234");
            Activity step1 = fillStep1(startStep1(), "20", "18");
            submitButton(step1).performClick();
            StartApp.idle();
            assertEquals("当前楼层不能超过总楼层", ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(step1).peekNextStartedActivity());
        }
    }

    // ---- helpers (as in pending-tests/JobSession) ----

    /** Logs in with phone and password as the log in screen does and keeps the tokens where the app keeps them. */
    private static String login(StandIn server, String phone, String password) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.server.baseUrl() + "/api/login").openConnection();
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

    private static JSONObject post(StandIn server, String access, String path, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.server.baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        if (access != null) c.setRequestProperty("Authorization", access);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        c.setDoOutput(true);
        c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        return JSON.parseObject(read(c.getInputStream()));
    }

    private static void await(String what, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out waiting for " + what + "; last toast: " + ShadowToast.getTextOfLatestToast());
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

    /** Opens the app from its launcher as a user would and agrees to the terms (the app sets itself up then). */
    private static Activity startMain() throws Exception {
        Activity a = StartApp.launch();
        if (a instanceof com.android.app.activity.UserPermissionsActivity) {
            android.support.v4.app.DialogFragment dialog = (android.support.v4.app.DialogFragment) ((android.support.v4.app.FragmentActivity) a)
                    .getSupportFragmentManager().findFragmentByTag("userProtocol");
            dialog.getView().findViewById(R.id.item_allow).performClick();
            StartApp.idle();
            while (shadowOf(a).getNextStartedActivity() != null) { } // the launcher's next page is not needed here
        }
        return a;
    }
}
