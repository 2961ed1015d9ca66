package com.android.app.jobs;

import android.app.Activity;
import android.content.Context;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.ListView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alsavia.app.rent.RentHouseDetailActivity;
import com.alsavia.app.rent.helper.RentCache;
import com.alsavia.app.rent.module.filter.RentFilterActivity;
import com.alsavia.littlebusiness.helper.cache.MGlobalCache;
import com.alsavia.nonui.model.BusinessType;
import com.alsavia.app.rent.edit.RentEditPublishedPhotosActivity;
import com.alsavia.app.rent.edit.RentEditPublishHouseInfoActivity;
import com.alsavia.app.rent.edit.RentPeriodPickerActivity;
import com.android.app.activity.rent.RentReserveTimeActivity;
import com.alsavia.app.rent.publish.RentHouseOwnerVerifyActivity;
import com.alsavia.app.rent.publish.RentPublishPhotosActivity;
import com.alsavia.main.component.modelv3.PublishedHouseItemBean;
import com.wq.photo.MediaChoseActivity;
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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import javax.imageio.ImageIO;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Browse rent houses, a rent house's detail, publishing a rent listing. */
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
            Activity visitors = openDetail("4003"); // logged out: the floor's level and count, the ring road
            await("the detail of 4003", () -> StartApp.screenText(visitors).contains("低楼层/6层") && StartApp.screenText(visitors).contains("(内中环)"));
            // its rent type word (rentType 1; its description also says 整租), the landlord's seeded last login (today or yesterday)
            assertEquals("整租", ((TextView) visitors.findViewById(R.id.residence)).getText().toString());
            String lastLogin = ((TextView) visitors.findViewById(R.id.tvBrowse)).getText().toString(), now = com.android.lib.utils.TimeUtils.formatDate(System.currentTimeMillis());
            assertTrue(lastLogin, lastLogin.equals(now) || lastLogin.equals(com.android.lib.utils.TimeUtils.formatDate(System.currentTimeMillis() - 86_400_000L)));
            login(s, "13800000002", "pass5678"); // 4001's landlord, looking at the listing
            Activity detail = openDetail("4001");
            await("the detail of 4001", () -> StartApp.screenText(detail).contains("阳光花园"));
            await("the neighborhood's figures", () -> StartApp.screenText(detail).contains("在租"));
            String text = StartApp.screenText(detail);
            assertTrue(text, text.contains("62.5"));
            // the figures carry their labels; the landlord's last log in (just now) and the listing's last change are dated
            assertTrue(text, text.contains("在售") && text.contains("均价") && !text.contains("null"));
            assertTrue(text, text.contains(com.android.lib.utils.TimeUtils.formatDate(System.currentTimeMillis())));
            assertFalse(text, text.contains("1970-01-01"));
        }
    }

    /** The house chosen on the enter page, as it hands it to the photos page (which adds the photos for step 1). */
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
            List<String> gallery = devicePhotos(3);
            // the photos page, as the publish enter page opens it for a rent house; two photos picked in the picker
            Context ctx = RuntimeEnvironment.getApplication();
            Activity photos = StartApp.start(new Intent(ctx, RentPublishPhotosActivity.class).putExtra("data", houseFromPhotosPage()));
            RecyclerView tiles = photos.findViewById(R.id.recycler_view);
            tiles.getChildAt(0).findViewById(R.id.iv_photo).performClick();
            pick(photos, 2);
            await("the two photos", () -> tiles.getAdapter().getItemCount() == 3);
            submitButton(photos).performClick();
            Activity step1 = fillStep1(StartApp.start(shadowOf(photos).getNextStartedActivity()), "6", "18");
            Activity step2 = reachStep2(step1);
            submitButton(step2).performClick();
            await("the success page", () -> shadowOf(step2).peekNextStartedActivity() != null);
            Activity success = StartApp.follow(step2);
            assertTrue(success instanceof RentPublishSuccessActivity);
            // a volume key keeps its own action: the success page stays and opens nothing
            success.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_VOLUME_UP));
            assertNull(shadowOf(success).peekNextStartedActivity());
            assertFalse(success.isFinishing());

            String id = JSON.parseObject(success.getIntent().getStringExtra("data")).getString("tempId");
            JSONObject listing = post(s, owner, "/api/v3/rent/house/order/detail", "id=" + id).getJSONObject("data");
            assertEquals(6600, listing.getIntValue("pricePerMonth"));
            assertEquals("1002", listing.getJSONObject("neighborhood").getString("id"));
            JSONArray pics = listing.getJSONObject("photos").getJSONArray("decorate"); // the detail's house photos
            assertEquals(2, pics.size());
            for (int i = 0; i < 2; i++) { // the files the user picked, stored by the upload under the keys the listing names
                String key = pics.getJSONObject(i).getString("pic");
                byte[] stored = new URL(s.server.baseUrl() + "/" + key).openStream().readAllBytes();
                assertArrayEquals(Files.readAllBytes(Paths.get(gallery.get(i))), stored);
            }

            // the owner check the success page offers: the ownership certificate picked, uploaded, sent
            ((ViewGroup) submitButton(success)).getChildAt(0).performClick();
            Activity verify = StartApp.start(shadowOf(success).getNextStartedActivity());
            assertTrue(verify instanceof RentHouseOwnerVerifyActivity);
            verify.findViewById(R.id.idHousePhoto).performClick();
            pick(verify, 1);
            await("the certificate uploaded", () -> verify.findViewById(R.id.idHouseClose).getVisibility() == View.VISIBLE);
            ((ViewGroup) submitButton(verify)).getChildAt(1).performClick();
            await("the main screen", () -> shadowOf(verify).peekNextStartedActivity() != null);
            String cert = post(s, owner, "/api/v3/rent/user/publish/info", "id=" + id).getJSONObject("data")
                    .getJSONObject("ownerCertificatePhoto").getString("pic");
            assertArrayEquals(Files.readAllBytes(Paths.get(gallery.get(0))), new URL(s.server.baseUrl() + "/" + cert).openStream().readAllBytes());

            // the main screen opens on the publish tab, which lists the new listing
            Activity main = StartApp.start(shadowOf(verify).getNextStartedActivity());
            Fragment tab = ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("tag_publish_3");
            await("the new card", () -> tab.getView() != null && listedIds(tab).contains(id));
        }
    }

    @Test
    public void photosAddedToAPublishedRentListingAreSaved() throws Exception {
        try (StandIn s = StandIn.start()) {
            startMain();
            String owner = login(s, "13800000002", "pass5678");
            List<String> gallery = devicePhotos(2);
            Activity editor = photoEditorOf4003();
            RecyclerView tiles = editor.findViewById(R.id.recyclerView);
            tile(tiles, 0).findViewById(R.id.pic).performClick(); // the house photos' add tile
            pick(editor, 2);
            await("the photos uploaded", () -> tiles.getAdapter().getItemCount() == 5);
            editor.findViewById(R.id.navigator_right_second_title).performClick(); // save
            await("the editor closed", editor::isFinishing);

            JSONArray pics = post(s, owner, "/api/v3/rent/house/order/detail", "id=4003").getJSONObject("data")
                    .getJSONObject("photos").getJSONArray("decorate");
            assertEquals(2, pics.size());
            for (int i = 0; i < 2; i++) {
                byte[] stored = new URL(s.server.baseUrl() + "/" + pics.getJSONObject(i).getString("pic")).openStream().readAllBytes();
                assertArrayEquals(Files.readAllBytes(Paths.get(gallery.get(i))), stored);
            }
        }
    }

    /** The photo editor of listing 4003, opened from its card on the main screen's publish tab as the rent publish pages open it. */
    private static RentEditPublishedPhotosActivity photoEditorOf4003() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        Activity main = StartApp.start(new Intent().setClassName(ctx, "com.android.app.activity.MainActivityV2")
                .putExtra("action_publish_scan", "action_publish_scan"));
        Fragment tab = ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("tag_publish_3");
        await("the listings", () -> tab.getView() != null && listedIds(tab).contains("4003"));
        cardButton(tab, "4003", "HOUSE_PIC").performClick(); // a card without photos offers adding them
        StartApp.idle();
        RentEditPublishedPhotosActivity editor = (RentEditPublishedPhotosActivity) StartApp.start(nextForResult(main, RentEditPublishedPhotosActivity.class).intent);
        RecyclerView tiles = editor.findViewById(R.id.recyclerView);
        await("the editor's tiles", () -> tiles.getAdapter().getItemCount() == 3); // add (photos), divider, add (layouts)
        return editor;
    }

    /** Back on the photo editor, and 不保存 in the dialog that asks whether to save. */
    private static void leaveWithoutSaving(FragmentActivity editor) {
        editor.onBackPressed();
        StartApp.idle();
        android.support.v4.app.DialogFragment tips = (android.support.v4.app.DialogFragment) editor.getSupportFragmentManager().findFragmentByTag("saveTips");
        ArrayList<View> dontSave = new ArrayList<>();
        tips.getView().findViewsWithText(dontSave, "不保存", View.FIND_VIEWS_WITH_TEXT);
        dontSave.get(0).performClick();
    }

    /**
     * The rent filter, opened under rent chosen on the home tab's sale/rent switch (MHomeFindHouseTopView), as the rent
     * list opens it; the test sets sale back when it ends.
     */
    private static Activity rentFilter() throws Exception {
        MGlobalCache.INSTANCE.setBusType(BusinessType.RENT.getCategory());
        return StartApp.start(new Intent(RuntimeEnvironment.getApplication(), RentFilterActivity.class));
    }

    /** The rent filter's confirm button tapped. */
    private static void confirm(Activity filter) {
        ArrayList<View> confirm = new ArrayList<>();
        filter.getWindow().getDecorView().findViewsWithText(confirm, filter.getString(R.string.rent_filter_button_confirm).substring(0, 4), View.FIND_VIEWS_WITH_TEXT);
        confirm.get(0).performClick();
    }

    /** A finger put down on the view at x = from, moved to x = to and lifted, at the height y. */
    private static void drag(View view, float from, float to, float y) {
        long down = android.os.SystemClock.uptimeMillis();
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down, android.view.MotionEvent.ACTION_DOWN, from, y, 0));
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down + 50, android.view.MotionEvent.ACTION_MOVE, to, y, 0));
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down + 100, android.view.MotionEvent.ACTION_UP, to, y, 0));
    }

    /**
     * The grid's tile at the position once a frame has laid it out: the looper clock moves 50 ms (frames wait on it;
     * far below the home tab's 1.2 s map fallback).
     */
    private static View tile(RecyclerView grid, int position) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        return grid.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The page of the given class that was last started for a result (pages started earlier in the test are passed over). */
    private static ShadowActivity.IntentForResult nextForResult(Activity from, Class<?> page) {
        for (ShadowActivity.IntentForResult r; (r = shadowOf(from).getNextStartedActivityForResult()) != null; ) {
            if (r.intent.getComponent() != null && page.getName().equals(r.intent.getComponent().getClassName())) return r;
        }
        throw new AssertionError(page.getName() + " was not started");
    }

    /** The card of a listing on the publish tab and its bottom button of the given type. */
    private static View cardButton(Fragment tab, String houseId, String type) {
        ListView cards = tab.getView().findViewById(R.id.listView);
        for (int i = 0; i < cards.getAdapter().getCount(); i++) {
            Object item = cards.getAdapter().getItem(i);
            if (item instanceof PublishedHouseItemBean && ((PublishedHouseItemBean) item).getHouseCardInfo() != null
                    && houseId.equals(((PublishedHouseItemBean) item).getHouseCardInfo().getId())) {
                ViewGroup buttons = cards.getAdapter().getView(i, null, cards).findViewById(R.id.llBottomButtons);
                for (int b = 0; b < buttons.getChildCount(); b++) {
                    if (type.equals(buttons.getChildAt(b).getTag(R.id.auto_tag))) return buttons.getChildAt(b);
                }
            }
        }
        throw new AssertionError("no " + type + " button on the card of " + houseId);
    }

    /** The houses whose cards the publish tab lists. */
    private static List<String> listedIds(Fragment tab) {
        ListView cards = tab.getView().findViewById(R.id.listView);
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < cards.getAdapter().getCount(); i++) {
            Object item = cards.getAdapter().getItem(i);
            if (item instanceof PublishedHouseItemBean && ((PublishedHouseItemBean) item).getHouseCardInfo() != null) {
                ids.add(((PublishedHouseItemBean) item).getHouseCardInfo().getId());
            }
        }
        return ids;
    }

    /** Photos in the device's gallery (what the picker lists): small JPEG files, newest first. */
    private static List<String> devicePhotos(int count) throws Exception {
        List<String> paths = new ArrayList<>();
        MatrixCursor rows = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
        for (int i = 0; i < count; i++) {
            File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "gallery-" + i + ".jpg");
            BufferedImage img = new BufferedImage(64 + i, 48, BufferedImage.TYPE_INT_RGB);
            img.setRGB(i, i, 0xff0000);
            ImageIO.write(img, "jpg", f);
            paths.add(f.getPath());
            rows.addRow(new Object[]{f.getPath()});
        }
        ShadowContentResolver.registerProviderInternal("media", new ContentProvider() {
            @Override public boolean onCreate() { return true; }
            @Override public Cursor query(Uri uri, String[] p, String sel, String[] args, String order) { rows.moveToPosition(-1); return rows; }
            @Override public String getType(Uri uri) { return "image/jpeg"; }
            @Override public Uri insert(Uri uri, ContentValues v) { return null; }
            @Override public int delete(Uri uri, String sel, String[] args) { return 0; }
            @Override public int update(Uri uri, ContentValues v, String sel, String[] args) { return 0; }
        });
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
        return paths;
    }

    /** In the picker that the page opened: ticks the first photos of the gallery and taps done; the page gets them. */
    private static void pick(Activity page, int count) throws Exception {
        ShadowActivity.IntentForResult request = nextForResult(page, MediaChoseActivity.class);
        shadowOf(page).getNextStartedActivity(); // the picker: taken off the list of started pages too
        Activity picker = StartApp.start(request.intent);
        RecyclerView grid = (RecyclerView) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        await("the gallery", () -> grid.getChildCount() > count);
        for (int i = 1; i <= count; i++) grid.getChildAt(i).findViewById(R.id.checkimages).performClick(); // 0 is the camera
        shadowOf(picker).clickMenuItem(1);
        assertTrue(picker.isFinishing());
        shadowOf(page).receiveResult(request.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        StartApp.idle();
    }

    /** Step 1 filled and sent; step 2 opens with the description the server wrote, and the look time picked. */
    private static Activity reachStep2(Activity step1) throws Exception {
        submitButton(step1).performClick();
        await("step 2", () -> shadowOf(step1).peekNextStartedActivity() != null);
        Activity step2 = StartApp.follow(step1);
        assertTrue(step2.getClass().getName(), step2 instanceof RentPublishStep2Activity);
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

    /** The rent list's 更多 filter (RentHomeFragment.openFilterActivity, a plain intent): rooms chosen and confirmed become the rent filter. */
    @Test
    public void rentFilterKeepsTheChosenRooms() throws Exception {
        try (StandIn s = StandIn.start()) {
            startMain();
            Activity filter = rentFilter();
            ((com.android.lib.view.RectSeletedView) filter.findViewById(R.id.rectRooms)).getChildAt(2).performClick();
            confirm(filter);
            assertTrue(filter.isFinishing());
            assertEquals(Activity.RESULT_OK, shadowOf(filter).getResultCode());
            // the rent list and map read the confirmed selection from here
            assertEquals("2", RentCache.INSTANCE.getFilterDataProvider().invoke().getRooms());
        } finally {
            MGlobalCache.INSTANCE.setBusType(BusinessType.SELL.getCategory());
        }
    }

    /** The button under a rent detail (RentHouseDetailActivity.onClick): a visitor books a viewing. */
    @Test
    public void visitorsRentDetailButtonBooksAViewing() throws Exception {
        try (StandIn s = StandIn.start()) {
            startMain();
            login(s, "13800000001", "pass1234"); // not 4005's landlord, no viewing booked
            Activity detail = openDetail("4005");
            Button button = detailButton(detail);
            await("4005's decoration", () -> detail.findViewById(R.id.tvSouth) != null && "精装".equals(((TextView) detail.findViewById(R.id.tvSouth)).getText().toString()));
            assertEquals("预约看房", button.getText().toString());
            button.performClick();
            assertEquals(RentReserveTimeActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        }
    }

    /** The button under a rent detail, once the detail has given it its text. */
    private static Button detailButton(Activity detail) throws Exception {
        Button button = detail.findViewById(R.id.btnSubmit);
        await("the detail's button", () -> button.getText().length() > 0);
        return button;
    }

    /** The landlord's button under the rent detail: its edit screen, once it shows the listing's info. */
    private static Activity ownersEditor(Activity detail) throws Exception {
        Button button = detailButton(detail);
        assertEquals("编辑/改价", button.getText().toString());
        button.performClick();
        Activity editor = StartApp.start(nextForResult(detail, RentEditPublishHouseInfoActivity.class).intent);
        await("the listing's info", () -> !((CommonInputBar) editor.findViewById(R.id.price)).getEditContent().isEmpty());
        return editor;
    }

    @Test
    public void landlordChangesTheRentFromTheDetailButton() throws Exception {
        try (StandIn s = StandIn.start()) {
            startMain();
            login(s, "13800000002", "pass5678"); // 4003's landlord
            Activity detail = openDetail("4003");
            Activity editor = ownersEditor(detail);
            assertEquals("7800", ((CommonInputBar) editor.findViewById(R.id.price)).getEditContent());
            fill(editor, R.id.price, "8200");
            fill(editor, R.id.lookNote, "周末可看");
            editor.findViewById(R.id.btnSave).performClick();
            await("the edit screen closed", editor::isFinishing);
            assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
            Activity again = ownersEditor(detail);
            assertEquals("8200", ((CommonInputBar) again.findViewById(R.id.price)).getEditContent());
            assertEquals("周末可看", ((CommonInputBar) again.findViewById(R.id.lookNote)).getEditContent());
        }
    }

    @Test
    public void landlordTakesTheRentListingDownFromItsEditScreen() throws Exception {
        try (StandIn s = StandIn.start()) {
            startMain();
            login(s, "13800000002", "pass5678"); // 4003's landlord
            Activity editor = ownersEditor(openDetail("4003"));
            editor.findViewById(R.id.btnOffline).performClick(); // 下架房源
            ShadowActivity.IntentForResult request = nextForResult(editor, RentPeriodPickerActivity.class);
            Activity picker = StartApp.start(request.intent);
            picker.findViewById(R.id.btnCancel).performClick(); // 直接下架
            shadowOf(editor).receiveResult(request.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
            await("the edit screen closed", editor::isFinishing);
            assertEquals("房源已下架", ShadowToast.getTextOfLatestToast());
            Activity detail = openDetail("4003");
            Button button = detailButton(detail);
            assertEquals("重新上线", button.getText().toString());
        }
    }

    // ---- helpers ----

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

    /** A recommended layout photo added to a listing and then not saved: the photo the server made for it is deleted again. */
    @Test
    public void recommendedPhotoAddedThenNotSavedIsDeletedAgain() throws Exception {
        try (StandIn s = StandIn.start()) {
            startMain();
            String owner = login(s, "13800000002", "pass5678");
            RentEditPublishedPhotosActivity editor = photoEditorOf4003();
            RecyclerView tiles = editor.findViewById(R.id.recyclerView);
            // the server's suggestion for the layout: a photo of another listing, with its own id
            com.alsavia.app.rent.model.RentRecommendModel suggested = new com.alsavia.app.rent.model.RentRecommendModel();
            suggested.setId("7001");
            suggested.setPic("layout/suggested-1.jpg");
            suggested.setFormat("jpg");
            editor.showRecommendApart(java.util.Collections.singletonList(suggested));
            StartApp.idle();
            android.widget.GridView grid = editor.findViewById(R.id.dfyApartGrid);
            grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
            ShadowActivity.IntentForResult request = nextForResult(editor, com.android.app.activity.house.PhotosZoomShowActivity.class);
            // the zoom page's add button answers with the photo's position (PhotosZoomShowActivity.setupAddButton)
            shadowOf(editor).receiveResult(request.intent, Activity.RESULT_OK, new Intent().putExtra("position", 0));
            await("the suggested photo added", () -> tiles.getAdapter().getItemCount() == 4);
            JSONObject added = post(s, owner, "/api/v3/rent/house/order/detail", "id=4003").getJSONObject("data").getJSONObject("photos");
            assertEquals(1, added.getJSONArray("layout").size() + added.getJSONArray("decorate").size());
            leaveWithoutSaving(editor);
            await("the editor closed", editor::isFinishing);
            JSONObject photos = post(s, owner, "/api/v3/rent/house/order/detail", "id=4003").getJSONObject("data").getJSONObject("photos");
            assertEquals(0, photos.getJSONArray("layout").size() + photos.getJSONArray("decorate").size());
        }
    }

    /** A published rent card's 附近房源 asks for the next page when the list loads more: the houses already shown are not added again. */
    @Test
    public void nearbyRentHousesLoadMoreAsksForTheNextPage() throws Exception {
        try (StandIn s = StandIn.start()) {
            startMain();
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), com.alsavia.main.component.activity.NearbyHousesActivity.class)
                    .putExtra("neighborId", 1001).putExtra("businessType", 1).putExtra("relationId", "4001");
            Activity nearby = StartApp.start(intent);
            await("the rent houses nearby", () -> StartApp.screenText(nearby).contains("在售(5)"));
            cn.bingoogolapple.refreshlayout.BGARefreshLayout refresh = nearby.findViewById(R.id.refreshLayout); // the first tab's
            ListView list = null;
            for (int i = 0; i < refresh.getChildCount(); i++) {
                if (refresh.getChildAt(i) instanceof ListView) list = (ListView) refresh.getChildAt(i);
            }
            int[] rows = SaleJobsTest.nearbyRowsBeforeAndAfter(list, false);
            assertEquals(rows[0], rows[1]); // 4002-4006 fill the first page; the second is empty
        }
    }

    /** The rent sort panel (KKRentFilterSortFragment) opens with the saved sort checked and stays open: the restore is no choice. */
    @Test
    public void rentSortPanelOpensOnTheSavedSortWithoutClosing() {
        com.alsavia.app.rent.filter.KKRentFilterSortFragment sort = new com.alsavia.app.rent.filter.KKRentFilterSortFragment();
        int[] closed = {0};
        sort.setListener(new com.zenmetor.ui.filter.IFilterFragment() {
            public void setTabTitle(String title, String subTitle, android.os.Bundle bundle) { }
            public boolean closeFragment() { return ++closed[0] > 0; }
            public boolean getViewFlag() { return false; }
        });
        FragmentActivity host = org.robolectric.Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.setTheme(R.style.AppTheme);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, sort).commitNow();
        assertTrue(((android.widget.RadioButton) sort.getView().findViewById(R.id.rbRentSortLatest)).isChecked()); // the default: latest
        assertEquals(0, closed[0]);
    }

    /** The rent filter's price bar taken out of its layout and put back (as a list or pager does with a view it keeps) still draws. */
    @Test
    public void rentPriceBarDrawsWhenAttachedAgain() throws Exception {
        try (StandIn s = StandIn.start()) {
            startMain();
            Activity filter = rentFilter();
            View bar = filter.findViewById(R.id.sbSalePrice);
            ViewGroup parent = (ViewGroup) bar.getParent();
            int index = parent.indexOfChild(bar);
            parent.removeView(bar);
            parent.addView(bar, index);
            StartApp.idle();
            bar.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(720, 300, android.graphics.Bitmap.Config.ARGB_8888)));
        } finally {
            MGlobalCache.INSTANCE.setBusType(BusinessType.SELL.getCategory());
        }
    }

    /** A photo added to a listing and then not saved after the session ended: the refused delete takes the editor's wait screen away. */
    @Test
    public void photoNotSavedWhoseDeleteIsRefusedEndsTheWait() throws Exception {
        try (StandIn s = StandIn.start()) {
            startMain();
            login(s, "13800000002", "pass5678");
            devicePhotos(1);
            RentEditPublishedPhotosActivity editor = photoEditorOf4003();
            RecyclerView tiles = editor.findViewById(R.id.recyclerView);
            tile(tiles, 0).findViewById(R.id.pic).performClick();
            pick(editor, 1);
            await("the photo uploaded", () -> tiles.getAdapter().getItemCount() == 4);
            s.server.expireAccessTokens(); // the session ends: the delete of the new photo is answered 401
            leaveWithoutSaving(editor);
            await("the delete refused", () -> !UserStore.isLogin());
            assertFalse(SaleJobsTest.waits(editor.getSupportFragmentManager()));
        }
    }

    /** Both price thumbs dragged to the right end of the rent filter's bar: a drag from there to the left takes the lower thumb along. */
    @Test
    public void rentPriceThumbsBothAtTheRightEndStillMoveLeft() throws Exception {
        try (StandIn s = StandIn.start()) {
            startMain();
            Activity filter = rentFilter();
            View bar = filter.findViewById(R.id.sbSalePrice);
            Thread.sleep(200); // the bar takes its saved range on its own thread once it is measured
            float y = bar.getHeight() - 25, right = bar.getWidth() - 25; // the track and its right end; the thumbs are 50 px wide here
            drag(bar, 25, right, y); // the lower thumb onto the upper one
            drag(bar, right, bar.getWidth() / 2f, y); // then left
            confirm(filter);
            int min = RentCache.INSTANCE.getFilterDataProvider().invoke().getPrice().getStart();
            assertTrue("lowest price " + min, min > 0 && min < 3000);
        } finally {
            MGlobalCache.INSTANCE.setBusType(BusinessType.SELL.getCategory());
        }
    }

    /** On a 480 px wide hdpi screen the rent filter's lower price thumb takes a drag. */
    @Test
    @Config(qualifiers = "w320dp-h533dp-hdpi")
    public void rentPriceThumbMovesOnANarrowScreen() throws Exception {
        try (StandIn s = StandIn.start()) {
            startMain();
            Activity filter = rentFilter();
            View bar = filter.findViewById(R.id.sbSalePrice);
            Thread.sleep(200); // the bar takes its saved range on its own thread once it is measured
            float y = bar.getHeight() - 12; // the track, half a thumb above the bottom; the lower thumb stands at its left end
            drag(bar, 12, bar.getWidth() / 2f, y);
            confirm(filter);
            int min = RentCache.INSTANCE.getFilterDataProvider().invoke().getPrice().getStart();
            assertTrue("lowest price " + min, min > 0);
        } finally {
            MGlobalCache.INSTANCE.setBusType(BusinessType.SELL.getCategory());
        }
    }
}
