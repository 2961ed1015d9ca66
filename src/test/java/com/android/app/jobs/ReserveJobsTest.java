package com.android.app.jobs;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.android.app.R;
import com.android.app.StandIn;
import com.android.app.StartApp;
import com.android.app.activity.message.MessageBoardActivity;
import com.android.app.activity.message.NotifyAllActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ReserveJobsTest {
    private static final String HOUSE = "3001"; // a sale listing of stubs/server/seed.json
    private static final String QUICK_SELL_HOUSE = "3003"; // a sale listing of the platform marked quick-sell (recommendLabel 1)

    /** A note written on the note screen (opened as the detail's note card opens it) is saved for the user and house. */
    @Test
    public void noteIsSaved() throws Exception {
        try (StandIn s = StandIn.start()) {
            Session user = Session.login(s, "13800000001", "pass1234");
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), com.android.app.activity.house.note.EditNoteActivity.class)
                    .putExtra("houseId", HOUSE).putExtra("houseOrderId", HOUSE);
            Activity screen = StartApp.start(intent);
            ((EditText) screen.findViewById(R.id.edit)).setText("南北通透，周末再看");
            screen.findViewById(R.id.vOperate).performClick(); // the title bar's "保存"
            Session.await("note saved", screen::isFinishing);
            assertEquals(Activity.RESULT_OK, org.robolectric.Shadows.shadowOf(screen).getResultCode());
            JSONObject note = user.post("/api/v3/user/house_note/info", Map.of("houseId", HOUSE));
            assertEquals("南北通透，周末再看", note.getJSONObject("data").getString("note"));
        }
    }

    /** A viewing booked from the sale detail (first and spare time from the server's available times) is created on the server. */
    @Test
    public void viewingIsBookedFromTheDetail() throws Exception {
        try (StandIn s = StandIn.start()) {
            consent();
            Session user = Session.login(s, "13800000001", "pass1234");
            Activity detail = SaleJobsTest.saleDetail(QUICK_SELL_HOUSE);
            Session.await("detail", () -> StartApp.screenText(detail).contains("学区一房"));
            android.view.ViewGroup photos = detail.findViewById(R.id.frame_detail_photos_pagers); // its card's label, put over the photos before they show
            assertEquals("学区房", ((android.widget.TextView) ((android.view.ViewGroup) photos.getChildAt(0)).getChildAt(0)).getText().toString());
            detail.findViewById(R.id.btnTimer).performClick(); // the detail's 预约 button
            Intent next = org.robolectric.Shadows.shadowOf(detail).getNextStartedActivity();
            assertEquals(com.android.app.activity.house.reserve.ReserveTimeSelectedActivity2.class.getName(), next.getComponent().getClassName());
            Activity reserve = StartApp.start(next);
            Session.await("available times", () -> StartApp.screenText(reserve).contains("选择首选看房时间"));
            reserve.findViewById(R.id.ok).performClick(); // the first day offered
            Session.await("spare time", () -> StartApp.screenText(reserve).contains("选择备选看房时间"));
            reserve.findViewById(R.id.ok).performClick(); // the next day
            Session.await("summary", () -> reserve.findViewById(R.id.first_time) != null);
            reserve.findViewById(R.id.btn_sub).performClick(); // 确认预约
            Session.await("booked", () -> org.robolectric.Shadows.shadowOf(reserve).peekNextStartedActivity() != null);
            assertEquals(com.android.app.activity.house.reserve.ReserveSuccessActivity.class.getName(),
                    org.robolectric.Shadows.shadowOf(reserve).getNextStartedActivity().getComponent().getClassName());
            String tours = user.post("/api/v3/user/booking/look_house_tour", Map.of("tab", "0")).toJSONString();
            assertTrue(tours, tours.contains("\"id\":\"" + QUICK_SELL_HOUSE + "\""));
        }
    }

    /** The user agreed to the privacy terms earlier: the app sets itself up as it does after consent. */
    private static void consent() {
        com.android.app.MainConfig.INSTANCE.initProcess();
        com.android.app.ShadowApp.Companion.getInstance().initAll();
    }

    /** The notice list shows the user's notices. */
    @Test
    public void noticesAreListed() throws Exception {
        try (StandIn s = StandIn.start()) {
            Session.login(s, "13800000001", "pass1234");
            Activity screen = StartApp.start(new Intent(RuntimeEnvironment.getApplication(), NotifyAllActivity.class));
            Session.await("notices", () -> StartApp.screenText(screen).contains("欢迎使用示例应用"));
        }
    }

    /** A message posted on a house's board is listed there. */
    @Test
    public void boardMessageIsListed() throws Exception {
        try (StandIn s = StandIn.start()) {
            Session user = Session.login(s, "13800000002", "pass5678");
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), MessageBoardActivity.class)
                    .putExtras(MessageBoardActivity.newBundle(HOUSE, 0, HOUSE));
            Activity screen = StartApp.start(intent);
            ((com.android.lib.view.EditTextExtend) screen.findViewById(R.id.submit)).getEditText().setText("请问可以周六看房吗");
            screen.findViewById(R.id.commentOkBtn).performClick();
            Session.await("message stored", () -> {
                try {
                    return user.post("/messageboard/content/list", Map.of("relationId", HOUSE)).toJSONString().contains("周六");
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            });
            EditText input = ((com.android.lib.view.EditTextExtend) screen.findViewById(R.id.submit)).getEditText();
            Session.await("message listed", () -> input.length() == 0 && StartApp.screenText(screen).contains("请问可以周六看房吗"));
            String text = StartApp.screenText(screen);
            assertTrue(text, text.contains("请问周末可以看房吗") && !text.contains("回复@")); // the seed's question, which replies to no one
            // On the sale house's board (opened as the house detail opens it), a long press on one's own message (a finger
            // held on its row, then lifted) asks to delete it, and opens no reply.
            Activity board = StartApp.start(new Intent(RuntimeEnvironment.getApplication(), MessageBoardActivity.class).putExtras(MessageBoardActivity.newBundle(HOUSE, 1, HOUSE)));
            Session.await("message listed on the house board", () -> StartApp.screenText(board).contains("请问可以周六看房吗"));
            EditText reply = ((com.android.lib.view.EditTextExtend) board.findViewById(R.id.submit)).getEditText();
            android.widget.ListView list = board.findViewById(R.id.content_view).findViewWithTag("m_listView");
            android.view.View row = null;
            for (int i = 0; i < list.getChildCount(); i++) {
                android.widget.TextView content = list.getChildAt(i).findViewById(R.id.content);
                if (content != null && content.getText().toString().contains("请问可以周六看房吗")) row = list.getChildAt(i);
            }
            android.view.View spot = row.findViewById(R.id.bottomDivider);
            float x = row.getLeft() + spot.getLeft() + spot.getWidth() / 2f, y = row.getTop() + spot.getTop() + spot.getHeight() / 2f;
            long down = android.os.SystemClock.uptimeMillis();
            list.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(android.view.ViewConfiguration.getTapTimeout() + android.view.ViewConfiguration.getLongPressTimeout() + 200));
            list.dispatchTouchEvent(android.view.MotionEvent.obtain(down, android.os.SystemClock.uptimeMillis(), android.view.MotionEvent.ACTION_UP, x, y, 0));
            text = StartApp.screenText(board);
            assertTrue(text, text.contains("确定要删除吗") && !reply.getText().toString().startsWith("回复@"));
        }
    }

    /** A user logged in against the stand-in server, as the password log in does (tokens kept where the app keeps them). */
    static final class Session {
        final StandIn server;
        final String access;

        private Session(StandIn server, String access) {
            this.server = server;
            this.access = access;
        }

        static Session login(StandIn server, String phone, String password) throws Exception {
            java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(server.server.baseUrl() + "/api/login").openConnection();
            c.setRequestMethod("POST");
            String grant = "app:2:" + phone + ":" + password;
            c.setRequestProperty("Authorization", "api " + java.util.Base64.getEncoder().encodeToString(grant.getBytes(java.nio.charset.StandardCharsets.UTF_8)));
            c.setDoOutput(true);
            c.getOutputStream().close();
            JSONObject info = com.alibaba.fastjson.JSON.parseObject(read(c.getInputStream())).getJSONObject("data");
            String access = c.getHeaderField(com.braledex.network.store.UserStore.authenticateHeader);
            com.braledex.network.token.TokenManager.setTokens(c.getHeaderField(com.braledex.network.store.UserStore.xWwwAuthenticateHeader), access);
            com.braledex.network.store.UserStore.setLoginType("login_type_token");
            com.braledex.network.store.UserStore.setId(info.getString("id"));
            com.braledex.network.store.UserStore.setPhone(phone);
            com.braledex.network.store.UserStore.setLoginState(true);
            return new Session(server, access);
        }

        /** POSTs a form to the stand-in server as this user and returns its JSON answer. */
        JSONObject post(String path, java.util.Map<String, String> form) throws Exception {
            StringBuilder body = new StringBuilder();
            for (java.util.Map.Entry<String, String> e : form.entrySet()) {
                if (body.length() > 0) body.append('&');
                body.append(java.net.URLEncoder.encode(e.getKey(), "UTF-8")).append('=').append(java.net.URLEncoder.encode(e.getValue(), "UTF-8"));
            }
            java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(server.server.baseUrl() + path).openConnection();
            c.setRequestMethod("POST");
            c.setRequestProperty("Authorization", access);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            c.setDoOutput(true);
            try (java.io.OutputStream os = c.getOutputStream()) {
                os.write(body.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
            }
            return com.alibaba.fastjson.JSON.parseObject(read(c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()));
        }

        /** Runs the main looper until the condition holds (the app's requests answer on it). */
        static void await(String what, java.util.function.BooleanSupplier condition) throws InterruptedException {
            long end = System.currentTimeMillis() + 15000;
            while (!condition.getAsBoolean()) {
                if (System.currentTimeMillis() > end) org.junit.Assert.fail("timed out waiting for " + what);
                StartApp.idle();
                Thread.sleep(20);
            }
            StartApp.idle();
        }

        private static String read(java.io.InputStream in) throws Exception {
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            byte[] b = new byte[4096];
            for (int n; (n = in.read(b)) > 0; ) out.write(b, 0, n);
            in.close();
            return out.toString("UTF-8");
        }
    }
}
