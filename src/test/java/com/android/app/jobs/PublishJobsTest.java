package com.android.app.jobs;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ListView;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.app.R;
import com.android.app.StandIn;
import com.android.app.StartApp;
import com.android.app.activity.StartActivity;
import com.android.app.activity.UserPermissionsActivity;
import com.android.app.activity.publish.RepeatOrderActivity;
import com.android.app.activity.publish.nethouse.ConfirmNetHouseActivity;
import com.android.app.activity.publish.edit.PublishEditActivity;
import com.android.app.activity.publish.enter.PublishHouseEnterActivity;
import com.android.app.activity.publish.housephoto.PublishPhotoActivity;
import com.android.app.activity.publish.housephoto.PublishedPhotosEditActivity;
import android.support.v7.widget.RecyclerView;
import com.android.app.activity.publish.success.PublishSuccessActivity;
import com.android.app.activity.set.ServiceTermsActivity;
import com.android.lib.view.EditTextExtend;
import com.android.lib.view.RectSeletedView;
import com.android.lib.wheel.PickerView;
import com.alsavia.main.component.modelv3.PublishedHouseItemBean;
import com.alsavia.main.component.module.publish.PublishCardDetailActivity;
import com.braledex.network.store.UserStore;
import com.zenmetor.ui.widgets.CommonInputBar;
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
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.function.BooleanSupplier;
import javax.imageio.ImageIO;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Publish a sale listing, manage my listings, edit a listing's photos. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PublishJobsTest {

    @Test
    public void publishingASaleListingFromThePublishTabCreatesItAndListsIt() throws Exception {
        try (StandIn s = StandIn.start()) {
            String owner = login(s, "13800000002", "pass5678");
            Activity enter = startAtPublishEnter();
            assertTrue(enter instanceof PublishHouseEnterActivity);
            pickNeighborhood(enter, "阳光", "阳光花园");
            fill(enter, R.id.building_num, "12");
            fill(enter, R.id.room_num, "1202");
            submitButton(enter).performClick();
            await("the photo step", () -> shadowOf(enter).peekNextStartedActivityForResult() != null);
            Intent photoStep = shadowOf(enter).getNextStartedActivityForResult().intent;
            assertEquals(PublishPhotoActivity.class.getName(), photoStep.getComponent().getClassName());
            Activity photos = StartApp.start(photoStep);

            // a photographer takes the photos: the user picks that and a time, then submits
            RectSeletedView type = photos.findViewById(R.id.phototype);
            type.getChildAt(1).performClick();
            for (int slot = 3; slot >= 0; slot--) { // each slot picked shows its own word; a later day offers them all
                photos.findViewById(R.id.time).findViewById(R.id.click_area).performClick();
                ShadowActivity.IntentForResult timePage = shadowOf(photos).getNextStartedActivityForResult();
                Activity picker = StartApp.start(timePage.intent);
                PickerView dates = picker.findViewById(R.id.date), slots = picker.findViewById(R.id.time);
                String day = dates.getItemText(1).toString(); // as "2027/01/12 周二"
                assertEquals("周" + "一二三四五六日".charAt(java.time.LocalDate.parse(day.substring(0, 10).replace('/', '-')).getDayOfWeek().getValue() - 1), day.substring(11));
                dates.setSelected(1);
                StartApp.idle();
                slots.setSelected(slot);
                picker.findViewById(R.id.btnSub).performClick();
                shadowOf(photos).receiveResult(timePage.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
                assertEquals(day.substring(0, 10).replace('/', '-') + " " + slots.getItemText(slot), ((CommonInputBar) photos.findViewById(R.id.time)).getEditContent());
            }
            Intent success = tapForNextScreen(photos.findViewById(R.id.submit), "the success page");
            assertEquals(PublishSuccessActivity.class.getName(), success.getComponent().getClassName());

            String id = success.getStringExtra("houseOrderTempId");
            JSONObject listing = post(s, owner, "/api/v3/user/house/info_v1", "id=" + id).getJSONObject("data");
            assertEquals("1202", listing.getString("roomNum"));

            // the success page goes on to the house's details (step 2) ...
            post(s, owner, "/api/v3/user/house/update", "id=" + id + "&totalArea=89&decorationType=3"); // details kept from before
            Activity done = StartApp.start(success);
            done.findViewById(R.id.house_button).performClick();
            Activity step2 = StartApp.start(shadowOf(done).getNextStartedActivityForResult().intent);
            await("the details kept from before", () -> ((CommonInputBar) step2.findViewById(R.id.area)).getEditContent().startsWith("89"));
            assertEquals("精装", ((CommonInputBar) step2.findViewById(R.id.decorate)).getEditContent()); // 3
            fill(step2, R.id.price, "520");
            step2.findViewById(R.id.type).findViewById(R.id.click_area).performClick();
            ShadowActivity.IntentForResult roomsPage = shadowOf(step2).getNextStartedActivityForResult();
            Activity rooms = StartApp.start(roomsPage.intent);
            ((PickerView) rooms.findViewById(R.id.room1)).setSelected(2);
            ((PickerView) rooms.findViewById(R.id.room2)).setSelected(1);
            ((PickerView) rooms.findViewById(R.id.room3)).setSelected(1);
            rooms.findViewById(R.id.tvSubmit).performClick();
            shadowOf(step2).receiveResult(roomsPage.intent, shadowOf(rooms).getResultCode(), shadowOf(rooms).getResultIntent());
            fill(step2, R.id.building, "3");
            fill(step2, R.id.buildingNum, "6");
            choose(step2, step2.findViewById(R.id.elevator), "无电梯");
            choose(step2, step2.findViewById(R.id.decorate), "精装");
            choose(step2, step2.findViewById(R.id.direction), "南北");
            choose(step2, step2.findViewById(R.id.use), "商住");
            fill(step2, R.id.buildTime, "2011");
            step2.findViewById(R.id.btn_publish_nextstep1).performClick();
            await("step 3", () -> shadowOf(step2).peekNextStartedActivityForResult() != null);

            // ... then its features and viewing time (step 3), which the server stores
            Activity step3 = StartApp.start(shadowOf(step2).getNextStartedActivityForResult().intent);
            Thread.sleep(1200); // the step waits for the features before it shows
            StartApp.idle();
            Activity features = choose(step3, step3.findViewById(R.id.feature), "学区房");
            assertTrue(StartApp.screenText(features).contains("完成"));
            Activity times = choose(step3, step3.findViewById(R.id.time), "周末");
            TextView tip = times.findViewById(R.id.tipText);
            android.text.Spanned linked = (android.text.Spanned) tip.getText();
            android.text.style.ClickableSpan video = linked.getSpans(0, linked.length(), android.text.style.ClickableSpan.class)[0];
            assertEquals("《社区顾问如何提供带看服务》", linked.subSequence(linked.getSpanStart(video), linked.getSpanEnd(video)).toString());
            step3.findViewById(R.id.submit).performClick();
            await("the photo editor", () -> shadowOf(step3).peekNextStartedActivityForResult() != null);
            assertEquals(PublishedPhotosEditActivity.class.getName(), shadowOf(step3).getNextStartedActivityForResult().intent.getComponent().getClassName());
            JSONObject details = info(s, owner, id);
            assertEquals(89.0, details.getDoubleValue("totalArea"), 0);
            assertEquals(520.0, details.getDoubleValue("totalPrice"), 0);
            assertEquals(2, details.getIntValue("bedroomNum"));
            assertEquals("南北", details.getString("orientation"));
            assertEquals("0", details.getString("elevator")); // 无电梯
            assertEquals(3, details.getIntValue("decorationType")); // 精装
            assertEquals("3", details.getString("feature"));
            assertEquals(2, details.getIntValue("lookTime")); // 周末
            done.findViewById(R.id.house_button).performClick(); // step 2 reopened shows what was picked
            Activity again = StartApp.start(shadowOf(done).getNextStartedActivityForResult().intent);
            await("the details again", () -> ((CommonInputBar) again.findViewById(R.id.area)).getEditContent().startsWith("89"));
            assertEquals("商住 2011", ((CommonInputBar) again.findViewById(R.id.use)).getEditContent() + " " + ((CommonInputBar) again.findViewById(R.id.buildTime)).getEditContent());
            String text = saleDetail(id); // rooms and area, build year, price (the loan's 房屋总价), 商住's non-residential note
            assertTrue(text, text.contains("2室1厅1卫 89㎡") && text.contains("\n2011\n") && text.contains("\n520万\n") && text.contains("非住宅"));

            // back on the publish tab, a pull to refresh lists the new listing
            Fragment tab = ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("tag_publish_3");
            ((BGARefreshLayout) tab.getView().findViewById(R.id.refreshLayout)).beginRefreshing();
            await("the new card", () -> listedIds(tab).contains(id));
        }
    }

    @Test
    public void claimingANetListingFromASaleDetailGoesOnToThePhotoStep() throws Exception {
        try (StandIn s = StandIn.start()) {
            login(s, "13800000002", "pass5678");
            // as the sale detail's claim button opens it (HouseDetailActivity R.id.claim)
            Intent claim = new Intent().setClassName(RuntimeEnvironment.getApplication(), ConfirmNetHouseActivity.class.getName())
                    .putExtra("netHouseId", "3001").putExtra("netHouseOrderId", "3001")
                    .putExtra("area", 1001).putExtra("names", "阳光花园").putExtra("addresses", "浦东新区银城中路100弄");
            Activity confirm = StartApp.start(claim);
            android.text.Spanned explain = (android.text.Spanned) ((TextView) confirm.findViewById(R.id.explain)).getText();
            android.text.style.ClickableSpan[] links = explain.getSpans(0, explain.length(), android.text.style.ClickableSpan.class);
            assertEquals("观看《晴川社区顾问如何提供服务》介绍视频", explain.subSequence(explain.getSpanStart(links[0]), explain.getSpanEnd(links[0])).toString());
            assertEquals("《晴川二手房出售服务条款》", explain.subSequence(explain.getSpanStart(links[1]), explain.getSpanEnd(links[1])).toString());
            links[1].onClick(confirm.findViewById(R.id.explain)); // the terms' link opens the sale terms
            assertEquals(ServiceTermsActivity.class.getName(), shadowOf(confirm).getNextStartedActivity().getComponent().getClassName());

            fill(confirm, R.id.building_num, "12");
            fill(confirm, R.id.room_num, "1203");
            Intent photos = tapForNextScreen(confirm.findViewById(R.id.sell_submit), "the photo step");
            assertEquals(PublishPhotoActivity.class.getName(), photos.getComponent().getClassName());
            JSONObject house = JSON.parseObject(photos.getStringExtra("houseEntity"));
            assertEquals("阳光花园", house.getString("neighborhoodName"));
            assertEquals("1203", house.getString("roomNum"));
            assertEquals("3001", house.getString("netHouseOrderId"));
        }
    }

    @Test
    public void aListingsCardOpensItsDetailPage() throws Exception {
        try (StandIn s = StandIn.start()) {
            login(s, "13800000002", "pass5678");
            startAtPublishEnter().finish();
            Fragment tab = ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("tag_publish_3");
            await("the listings", () -> listedIds(tab).contains("3004"));
            card(tab, "3004").findViewById(R.id.tvPublishDesc).performClick();
            StartApp.idle();
            Activity detail = StartApp.start(shadowOf(main).getNextStartedActivity());
            assertTrue(detail instanceof PublishCardDetailActivity);
            String text = StartApp.screenText(detail);
            assertTrue(text, text.contains("徐汇新村") && !text.contains("null"));
            assertTrue(text, text.contains("2室2厅1卫"));
        }
    }

    @Test
    public void aHouseListedAlreadyShowsItsListingInsteadOfThePhotoStep() throws Exception {
        try (StandIn s = StandIn.start()) {
            login(s, "13800000001", "pass1234");
            Activity enter = startAtPublishEnter();
            pickNeighborhood(enter, "阳光", "阳光花园");
            fill(enter, R.id.building_num, "1"); // listing 3001 of another owner
            fill(enter, R.id.room_num, "801");
            Intent repeat = tapForNextScreen(submitButton(enter), "the listed house");
            assertEquals(RepeatOrderActivity.class.getName(), repeat.getComponent().getClassName());
            assertEquals("3001", repeat.getStringExtra("order_id"));
            for (Intent started; (started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                assertNotEquals(PublishPhotoActivity.class.getName(), started.getComponent().getClassName()); // no photo step
            }
        }
    }

    @Test
    public void anOfflineListingGoesBackOnlineFromItsCard() throws Exception {
        try (StandIn s = StandIn.start()) {
            String owner = login(s, "13800000002", "pass5678");
            // a listing with its photos (a card without photos only offers adding them)
            post(s, owner, "/api/v3/photo/upload", "entityId=3006&entityType=1&pic=h3006a.jpg");
            startAtPublishEnter().finish();
            Fragment tab = ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("tag_publish_3");
            await("the listings", () -> listedIds(tab).contains("3006"));
            assertEquals(OFFLINE, status(s, owner, "3006"));

            cardButton(tab, "3006", "RE_ONLINE").performClick();
            await("the listing online", () -> status(s, owner, "3006") == ONLINE);
        }
    }

    @Test
    public void editingAListingFromItsCardSavesItsFeaturePriceAndDescription() throws Exception {
        try (StandIn s = StandIn.start()) {
            String owner = login(s, "13800000002", "pass5678");
            post(s, owner, "/api/v3/photo/upload", "entityId=3004&entityType=1&pic=h3004a.jpg"); // 普通住宅, 760万, 88平米, 满五唯一
            startAtPublishEnter().finish();
            Fragment tab = ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("tag_publish_3");
            await("the listings", () -> listedIds(tab).contains("3004"));

            cardButton(tab, "3004", "EDIT").performClick();
            StartApp.idle();
            Intent open = shadowOf(main).getNextStartedActivity();
            assertEquals(PublishEditActivity.class.getName(), open.getComponent().getClassName());
            Activity edit = StartApp.start(open);
            CommonInputBar price = edit.findViewById(R.id.price), feature = edit.findViewById(R.id.feature);
            await("the listing's price and features", () -> "760".equals(price.getEditContent()) && "满五唯一".equals(feature.getEditContent()));

            // the feature bar opens the feature choice: the user adds 学区房 and confirms
            feature.findViewById(R.id.click_area).performClick();
            ShadowActivity.IntentForResult pick = shadowOf(edit).getNextStartedActivityForResult();
            Activity features = StartApp.start(pick.intent);
            RecyclerView rows = features.findViewById(R.id.recyclerView);
            for (int i = 0; i < rows.getChildCount(); i++) {
                if ("学区房".equals(((TextView) rows.getChildAt(i).findViewById(R.id.title)).getText().toString())) {
                    rows.getChildAt(i).findViewById(R.id.itemParentContainer).performClick();
                }
            }
            features.findViewById(R.id.vOperate).performClick();
            shadowOf(edit).receiveResult(pick.intent, shadowOf(features).getResultCode(), shadowOf(features).getResultIntent());
            assertEquals("满五唯一,学区房", feature.getEditContent());
            choose(edit, edit.findViewById(R.id.useType), "商住"); // 产权 re-picked (the listing was 普通住宅)

            // the description bar opens the text input (at least 120 characters)
            String text = "两房两厅，老公房精装，近学校，南北通透，楼下就是公交站，步行十分钟到地铁站。".repeat(4);
            edit.findViewById(R.id.descp).findViewById(R.id.click_area).performClick();
            ShadowActivity.IntentForResult write = shadowOf(edit).getNextStartedActivityForResult();
            Activity input = StartApp.start(write.intent);
            ((TextView) input.findViewById(R.id.edit)).setText(text);
            input.findViewById(R.id.vOperate).performClick();
            shadowOf(edit).receiveResult(write.intent, shadowOf(input).getResultCode(), shadowOf(input).getResultIntent());

            choose(edit, edit.findViewById(R.id.elevator), "有电梯"); // the listing had none
            price.setEditContent("704");
            TextView tips = edit.findViewById(R.id.tv_price_tips);
            await("the new price checked", () -> tips.getText().toString().contains("调整后单价80000元/平米") && edit.findViewById(R.id.tvSave).isEnabled());
            edit.findViewById(R.id.tvSave).performClick();
            await("the saved listing", () -> info(s, owner, "3004").getDoubleValue("totalPrice") == 704.0);
            JSONObject saved = info(s, owner, "3004");
            assertEquals("1|3", saved.getString("feature"));
            assertEquals(1, saved.getIntValue("elevator"));
            assertEquals(text, saved.getString("description"));
            assertEquals(4, saved.getIntValue("useType")); // 商住's value, not its place in the list (3, 别墅)

            // not bound to WeChat: the bind offer shows first, once the save's answer is back; the user ignores it and is back on the tab
            await("the bind offer", () -> ((FragmentActivity) edit).getSupportFragmentManager().findFragmentByTag("WeChatBindTrend") != null);
            DialogFragment offer = (DialogFragment) ((FragmentActivity) edit).getSupportFragmentManager().findFragmentByTag("WeChatBindTrend");
            offer.getView().findViewById(R.id.btnCancle).performClick();
            assertTrue(edit.isFinishing());
            shadowOf(main).receiveResult(open, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
            StartApp.idle();
            assertTrue(cardText(tab, "3004").contains("8万/㎡ 2室2厅1卫 88㎡")); // 704万 / 88平米, 2室2厅1卫, 88平米

            // the card's edit reopens with 产权 商住, and the sale detail shows the non-residential loan note
            cardButton(tab, "3004", "EDIT").performClick();
            StartApp.idle();
            Activity again = StartApp.start(shadowOf(main).getNextStartedActivity());
            await("the listing again", () -> "704".equals(((CommonInputBar) again.findViewById(R.id.price)).getEditContent()));
            assertEquals("商住", ((CommonInputBar) again.findViewById(R.id.useType)).getEditContent());
            String sale = saleDetail("3004");
            assertTrue(sale, sale.contains("非住宅房屋贷款成数与年限以银行审批为准"));
        }
    }

    @Test
    public void deletingAPhotoInThePhotoEditorRemovesItFromTheListing() throws Exception {
        try (StandIn s = StandIn.start()) {
            String owner = login(s, "13800000002", "pass5678");
            Activity editor = openPhotoEditor(s, owner, "3006", 3);
            String first = firstPhoto;
            RecyclerView tiles = editor.findViewById(R.id.recyclerView);
            await("the listing's photos", () -> tiles.getChildCount() >= 3);

            tiles.getChildAt(0).findViewById(R.id.delete_button).performClick();
            editor.findViewById(R.id.tv_save).performClick();
            await("the photo deleted", () -> photos(s, owner, "3006").size() == 2);
            assertFalse(photos(s, owner, "3006").toJSONString().contains(first));
        }
    }

    @Test
    public void draggingAPhotoInThePhotoEditorReordersTheListingsPhotos() throws Exception {
        try (StandIn s = StandIn.start()) {
            String owner = login(s, "13800000002", "pass5678");
            Activity editor = openPhotoEditor(s, owner, "3006", 2);
            String first = firstPhoto;
            RecyclerView tiles = editor.findViewById(R.id.recyclerView);
            await("the listing's photos", () -> tiles.getChildCount() >= 3);

            drag(tiles, tiles.getChildAt(0), tiles.getChildAt(1)); // the first photo onto the second
            editor.findViewById(R.id.tv_save).performClick();
            await("the new order", () -> first.equals(photos(s, owner, "3006").getJSONObject(1).getString("id")));
        }
    }

    @Test
    public void aPhotoPickedInThePhotoEditorIsAddedToTheListing() throws Exception {
        try (StandIn s = StandIn.start()) {
            String owner = login(s, "13800000002", "pass5678");
            Activity editor = openPhotoEditor(s, owner, "3006", 2);
            String picked = devicePhotos(1).get(0);
            RecyclerView tiles = editor.findViewById(R.id.recyclerView);
            await("the listing's photos", () -> tiles.getChildCount() >= 3);

            tiles.getChildAt(2).findViewById(R.id.simple_drawee).performClick(); // the add tile after the two photos
            ShadowActivity.IntentForResult request = shadowOf(editor).getNextStartedActivityForResult();
            Activity picker = StartApp.start(request.intent);
            RecyclerView grid = (RecyclerView) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
            await("the gallery", () -> grid.getChildCount() > 1);
            grid.getChildAt(1).findViewById(R.id.checkimages).performClick(); // 0 is the camera
            shadowOf(picker).clickMenuItem(1);
            shadowOf(editor).receiveResult(request.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
            await("the new tile", () -> tiles.getAdapter().getItemCount() == 2 + 1 + 3); // photos, add tile, divider, add tile

            editor.findViewById(R.id.tv_save).performClick();
            await("the editor closed", editor::isFinishing);
            com.alibaba.fastjson.JSONArray saved = photos(s, owner, "3006");
            assertEquals(3, saved.size());
            byte[] stored = new URL(s.server.baseUrl() + "/" + saved.getJSONObject(2).getString("pic")).openStream().readAllBytes();
            assertArrayEquals(Files.readAllBytes(Paths.get(picked)), stored); // the file the user picked

            String text = saleDetail("3006"); // rooms and area, price (the loan's 房屋总价)
            assertTrue(text, text.contains("1室1厅1卫 58㎡") && text.contains("\n690万\n"));
        }
    }

    @Test
    public void thePhotoEditorKeepsAtLeastTwoPhotos() throws Exception {
        try (StandIn s = StandIn.start()) {
            String owner = login(s, "13800000002", "pass5678");
            Activity editor = openPhotoEditor(s, owner, "3006", 2);
            RecyclerView tiles = editor.findViewById(R.id.recyclerView);
            await("the listing's photos", () -> tiles.getChildCount() >= 2);

            tiles.getChildAt(0).findViewById(R.id.delete_button).performClick();
            editor.findViewById(R.id.tv_save).performClick();
            StartApp.idle();
            assertEquals("请至少选择上传两张图片", ShadowToast.getTextOfLatestToast());
            Thread.sleep(300);
            assertEquals(2, photos(s, owner, "3006").size());
        }
    }

    /**
     * Long-presses a tile and drags it onto another, as a finger does. The looper clock moves on only by the
     * long-press time (the home tab's map start, 1.2 s after that tab shows, stays ahead).
     */
    private static void drag(RecyclerView list, View from, View to) {
        float x0 = from.getLeft() + from.getWidth() / 2f, y0 = from.getTop() + from.getHeight() / 2f;
        float x1 = to.getLeft() + to.getWidth() * 3 / 4f, y1 = to.getTop() + to.getHeight() / 2f; // a little past its middle
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x0, y0, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + ViewConfiguration.getTapTimeout() + 50));
        for (int i = 1; i <= 10; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE,
                    x0 + (x1 - x0) * i / 10, y0 + (y1 - y0) * i / 10, 0));
            StartApp.idle();
        }
        list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x1, y1, 0));
        StartApp.idle();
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

    /** Puts photos on the listing as an earlier upload did; answers the first one's id. */
    private static String addPhotos(StandIn s, String owner, String houseId, int count) throws Exception {
        String first = null;
        for (int i = 0; i < count; i++) {
            String id = post(s, owner, "/api/v3/photo/upload", "entityId=" + houseId + "&entityType=1&pic=h" + houseId + "-" + i + ".jpg")
                    .getJSONObject("data").getString("id");
            if (first == null) first = id;
        }
        return first;
    }

    /**
     * From the start to the publish tab, then the card's photo button (a card without photos offers it; the
     * listing's photos arrive after the tab has listed it) opens the photo editor.
     */
    private Activity openPhotoEditor(StandIn s, String owner, String houseId, int count) throws Exception {
        startAtPublishEnter().finish();
        Fragment tab = ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("tag_publish_3");
        await("the listings", () -> listedIds(tab).contains(houseId));
        View photoButton = cardButton(tab, houseId, "HOUSE_PIC");
        firstPhoto = addPhotos(s, owner, houseId, count);
        photoButton.performClick();
        StartApp.idle();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(PublishedPhotosEditActivity.class.getName(), open.getComponent().getClassName());
        return StartApp.start(open);
    }

    private String firstPhoto;

    private static com.alibaba.fastjson.JSONArray photos(StandIn s, String access, String id) {
        try {
            return post(s, access, "/api/v3/user/house/info_v1", "id=" + id).getJSONObject("data").getJSONArray("photos");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static JSONObject info(StandIn s, String access, String id) {
        try {
            return post(s, access, "/api/v3/user/house/info_v1", "id=" + id).getJSONObject("data");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The sale detail as a list opens it (see SaleJobsTest), once its loan block shows: the screen's text. */
    private static String saleDetail(String id) throws Exception {
        Activity sale = SaleJobsTest.saleDetail(id);
        await("the sale detail", () -> StartApp.screenText(sale).contains("每月还款"));
        return StartApp.screenText(sale);
    }

    /** The text of a listing's card on the publish tab, as its list builds it. */
    private static String cardText(Fragment tab, String houseId) {
        ListView cards = tab.getView().findViewById(R.id.listView);
        for (int i = 0; i < cards.getAdapter().getCount(); i++) {
            Object item = cards.getAdapter().getItem(i);
            if (item instanceof PublishedHouseItemBean && ((PublishedHouseItemBean) item).getHouseCardInfo() != null
                    && houseId.equals(((PublishedHouseItemBean) item).getHouseCardInfo().getId())) {
                StringBuilder text = new StringBuilder();
                collectText(cards.getAdapter().getView(i, null, cards), text);
                return text.toString();
            }
        }
        throw new AssertionError("no card of " + houseId);
    }

    private static void collectText(View view, StringBuilder text) {
        if (view instanceof TextView) text.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collectText(((ViewGroup) view).getChildAt(i), text);
        }
    }

    private static int status(StandIn s, String access, String id) {
        try {
            return post(s, access, "/api/v3/user/house/info_v1", "id=" + id).getJSONObject("data").getIntValue("status");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The card of a listing on the publish tab (as its list builds it) and the bottom button of the given type. */
    private static View cardButton(Fragment tab, String houseId, String type) {
        ViewGroup buttons = card(tab, houseId).findViewById(R.id.llBottomButtons);
        for (int b = 0; b < buttons.getChildCount(); b++) {
            if (type.equals(buttons.getChildAt(b).getTag(R.id.auto_tag))) return buttons.getChildAt(b);
        }
        throw new AssertionError("no " + type + " button on the card of " + houseId);
    }

    /** The card of a listing on the publish tab, as its list builds it. */
    private static View card(Fragment tab, String houseId) {
        ListView cards = tab.getView().findViewById(R.id.listView);
        for (int i = 0; i < cards.getAdapter().getCount(); i++) {
            Object item = cards.getAdapter().getItem(i);
            if (item instanceof PublishedHouseItemBean && ((PublishedHouseItemBean) item).getHouseCardInfo() != null
                    && houseId.equals(((PublishedHouseItemBean) item).getHouseCardInfo().getId())) {
                return cards.getAdapter().getView(i, null, cards);
            }
        }
        throw new AssertionError("no card of " + houseId);
    }

    /**
     * Taps a choice bar, picks the row with the given text on the list it opens (a single choice is taken at once,
     * a multiple one with the bar's 完成) and hands the result back; answers the list's screen.
     */
    private static Activity choose(Activity screen, View bar, String choice) throws Exception {
        bar.findViewById(R.id.click_area).performClick();
        ShadowActivity.IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
        Activity list = StartApp.start(request.intent);
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        await("the choices", () -> StartApp.screenText(list).contains(choice));
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (choice.equals(((TextView) rows.getChildAt(i).findViewById(R.id.title)).getText().toString())) {
                rows.getChildAt(i).findViewById(R.id.itemParentContainer).performClick();
            }
        }
        if (!list.isFinishing()) list.findViewById(R.id.vOperate).performClick();
        shadowOf(screen).receiveResult(request.intent, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        StartApp.idle();
        assertTrue(((CommonInputBar) bar).getEditContent().contains(choice));
        return list;
    }

    private static void pickNeighborhood(Activity enter, String typed, String name) throws Exception {
        enter.findViewById(R.id.neighbor_name).findViewById(R.id.click_area).performClick();
        ShadowActivity.IntentForResult request = shadowOf(enter).getNextStartedActivityForResult();
        Activity search = StartApp.start(request.intent);
        ((EditTextExtend) search.findViewById(R.id.searchInput)).getEditText().setText(typed);
        await("the neighborhoods", () -> StartApp.screenText(search).contains(name));
        ListView list = (ListView) ((ViewGroup) search.findViewById(R.id.frameSearchContent)).getChildAt(0);
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertTrue(search.isFinishing());
        shadowOf(enter).receiveResult(request.intent, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        StartApp.idle();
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

    private static void fill(Activity a, int id, String text) {
        ((CommonInputBar) a.findViewById(id)).setEditContent(text);
    }

    /** The enter page adds its submit button to the content view last. */
    private static View submitButton(Activity a) {
        ViewGroup content = a.findViewById(android.R.id.content);
        return content.getChildAt(content.getChildCount() - 1);
    }

    // ---- helpers ----

    private Activity main;

    /** The stand-in server's listing states. */
    private static final int ONLINE = 1, OFFLINE = 2;

    /**
     * From the launcher: consent, then the first-run guide's publish entry, which opens the main
     * screen on its publish tab with the publish enter page on top (MainActivityV2 "action_publish").
     */
    private Activity startAtPublishEnter() throws Exception {
        UserStore.setFirstStart(true); // a first start: the guide shows (the flag outlives a test in this JVM)
        Activity a = StartApp.launch();
        if (a instanceof UserPermissionsActivity) {
            DialogFragment dialog = (DialogFragment) ((FragmentActivity) a).getSupportFragmentManager().findFragmentByTag("userProtocol");
            dialog.getView().findViewById(R.id.item_allow).performClick();
            a = StartApp.follow(a);
        }
        if (a instanceof StartActivity) { // logged in: the start page fetches the user first
            Activity start = a;
            await("the first-run guide", () -> shadowOf(start).peekNextStartedActivity() != null);
            a = StartApp.follow(a);
        }
        a.findViewById(R.id.publish).performClick();
        main = StartApp.start(shadowOf(a).getNextStartedActivity());
        // the tab starts the enter page for a result: taken off that list too, so that a later wait for a page
        // started for a result does not find this one
        shadowOf(main).getNextStartedActivityForResult();
        return StartApp.start(shadowOf(main).getNextStartedActivity());
    }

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

    /**
     * Taps the view and waits for the screen that the app starts after it. Robolectric keeps every started screen, those
     * taken as requests for results too, on one list that it reads from its end, so the list is emptied before the tap.
     */
    private static Intent tapForNextScreen(View view, String what) throws InterruptedException {
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        view.performClick();
        await(what, () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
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

    /** A published house's card info, as the publish list reads it, keeps its fields when it travels as a Parcelable (an Intent's extra, saved state). */
    @Test
    public void houseCardInfoKeepsItsFieldsThroughAParcel() {
        com.alsavia.main.component.model.BaseCardInfo card = JSON.parseObject("{\"id\":\"3001\",\"house_id\":\"3001\",\"status\":\"1\","
                + "\"neighborhood_name\":\"阳光花园\",\"total_price\":\"580\",\"offline_date\":\"2024-05-01\"}", com.alsavia.main.component.model.BaseCardInfo.class);
        card.setSiLocal(true);
        com.alsavia.main.component.model.BaseCardInfo back = SaleJobsTest.throughAParcel(card);
        assertTrue(back.getSiLocal());
        assertEquals("3001", back.getId());
        assertEquals("3001", back.getHouseId());
        assertEquals("1", back.getStatus());
        assertEquals("阳光花园", back.getNeighborhoodName());
        assertEquals("580", back.getTotalPrice());
        assertEquals("2024-05-01", back.getOfflineDate());
    }

    /** After a drag, a tap on a photo opens the zoom page on that photo, at the place it now holds. */
    @Test
    public void aPhotoTappedAfterADragOpensTheZoomPageOnIt() throws Exception {
        try (StandIn s = StandIn.start()) {
            String owner = login(s, "13800000002", "pass5678");
            Activity editor = openPhotoEditor(s, owner, "3006", 2);
            RecyclerView tiles = editor.findViewById(R.id.recyclerView);
            await("the listing's photos", () -> tiles.getChildCount() >= 3);
            tiles.getChildAt(0).findViewById(R.id.simple_drawee).performClick();
            String first = shadowOf(editor).getNextStartedActivity().getStringExtra("pic");

            drag(tiles, tiles.getChildAt(0), tiles.getChildAt(1)); // the first photo onto the second
            tiles.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.simple_drawee).performClick();
            Intent zoom = shadowOf(editor).getNextStartedActivity();
            assertEquals(first, zoom.getStringExtra("pic"));
            assertEquals(1, zoom.getIntExtra("position", -1));
        }
    }

    /** On a screen of density below 1 (ldpi) a flung room wheel rolls on to the row the fling aims at and stops there. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-ldpi")
    public void aFlungRoomWheelSettlesOnALowDensityScreen() throws Exception {
        Activity rooms = StartApp.start(new Intent(RuntimeEnvironment.getApplication(), com.android.app.activity.publish.PublishRoomSelectedActivity.class).putExtra("type", 1));
        PickerView wheel = rooms.findViewById(R.id.room1);
        wheel.setSelected(0);
        float x = wheel.getWidth() / 2f, y = wheel.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 3; i++) { // upward, 20 px every 10 ms: a fling to the last row
            wheel.dispatchTouchEvent(MotionEvent.obtain(down, down + 10 * i, MotionEvent.ACTION_MOVE, x, y - 20 * i, 0));
        }
        wheel.dispatchTouchEvent(MotionEvent.obtain(down, down + 40, MotionEvent.ACTION_UP, x, y - 60, 0));
        await("the wheel on its last row", () -> wheel.getSelected() == wheel.getItemCount() - 1);
    }

    /** A drag on a room wheel that its parent cancels (the parent takes the gesture) ends the wheel's touch. */
    @Test
    public void aRoomWheelDragThatIsCancelledEndsTheTouch() throws Exception {
        Activity rooms = StartApp.start(new Intent(RuntimeEnvironment.getApplication(), com.android.app.activity.publish.PublishRoomSelectedActivity.class).putExtra("type", 1));
        PickerView wheel = rooms.findViewById(R.id.room1);
        float x = wheel.getWidth() / 2f, y = wheel.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(down, down + 100, MotionEvent.ACTION_MOVE, x, y - 30, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(down, down + 200, MotionEvent.ACTION_CANCEL, x, y - 30, 0));
        assertFalse(wheel.isTouching());
    }
}
