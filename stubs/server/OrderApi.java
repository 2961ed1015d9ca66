// Stand-in for the app's backend server (runs on loopback for the start command and the tests)
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import static server.StandInServer.Req;
import static server.StandInServer.fail;
import static server.StandInServer.obj;
import static server.StandInServer.ok;
import static server.StandInServer.okList;

/** Viewing appointments (book, list by state, delete) and paid goods (buy, pay, check). */
final class OrderApi {
    private OrderApi() {}

    static void register(StandInServer s) {
        Store st = s.store;
        s.on("/api/v3/user/inspect/add", r -> book(st, r, false));
        s.on("/api/v3/user/hdp/add", r -> book(st, r, false));
        s.on("/api/v3/rent/user/inspect_task/create", r -> book(st, r, true));
        s.on("/api/v3/user/booking/look_house_tour", r -> tours(st, r));
        s.on("/api/v3/user/inspect/del", r -> delete(st, r));
        s.on("/api/v3/rent/user/inspect_task/del", r -> delete(st, r));
        s.on("/api/v3/user/inspect/occupiedTimeList", r -> occupied(st, r));
        s.on("/api/v3/rent/user/inspect_task/occupied_time_list", r -> occupied(st, r));
        s.on("/api/v3/rent/user/inspect_task/interaction_record", r -> {
            JSONObject h = st.houses.get(r.id("orderId", "id"));
            if (h == null) return fail("EC_4004", "房源不存在");
            String uid = r.uid();
            JSONObject task = openTask(st, uid, h);
            int button = rentButton(st, uid, h);
            return ok(obj("buttonType", button, "buttonTypeName", RENT_BUTTONS[button],
                    "inspectTask", task == null ? null : view(st, task), "adviserList", new JSONArray()));
        });
        s.on("/api/v3/mall/goods", r -> okList(new ArrayList<>(st.goods.values()), r));
        s.on("/api/v3/mall/buy", r -> buy(st, r));
        s.on("/api/v3/mall/pay", r -> pay(st, r));
        s.on("/api/v3/mall/check", r -> check(st, r));
        // Alipay credit and rent-contract payments: nothing can be paid through them here.
        s.on("/api/v3/alipay_credit_order/check_condition", r -> fail("EC_7001", "信用支付不可用"));
        s.on("/api/v3/alipay_credit_order/create", r -> fail("EC_7001", "信用支付不可用"));
        s.on("/api/v3/alipay_credit_order/receive_result", r -> fail("EC_7002", "未支付"));
        s.on("/api/v3/rent/user/contract/payment/info", r -> { r.need(); return fail("EC_7003", "没有待支付的合同"); });
        s.on("/api/v3/rent/user/contract/payment/pay", r -> { r.need(); return fail("EC_7003", "没有待支付的合同"); });
        s.on("/api/v3/rent/user/contract/payment/status", r -> { r.need(); return fail("EC_7002", "未支付"); });
        s.on("/api/v3/rent/user/contract/mail_info/save", r -> { r.need(); return fail("EC_7003", "没有待支付的合同"); });
        s.on("/api/v3/user/adviser/lock", r -> { r.need(); return fail("EC_7004", "暂无可锁定的管家"); });
        s.on("/api/v3/user/adviser/unlock", r -> { r.need(); return fail("EC_7004", "暂无可锁定的管家"); });
    }

    /** The rent detail's button (RentStatusEnumType): 0 book a viewing, 1 edit (the owner), 2 booked, 3 republish (the owner's listing taken down). */
    static final String[] RENT_BUTTONS = {"预约看房", "编辑/改价", "已预约该房源", "重新上线"};

    static int rentButton(Store st, String uid, JSONObject h) {
        if (uid != null && uid.equals(h.getString("ownerId"))) return h.getIntValue("status") == Store.OFFLINE ? 3 : 1;
        return openTask(st, uid, h) != null ? 2 : 0;
    }

    /** The user's viewing of the house that is still ahead, or null. */
    private static JSONObject openTask(Store st, String uid, JSONObject h) {
        return uid == null ? null : st.inspects.stream().filter(i -> uid.equals(i.getString("userId"))
                && h.getString("id").equals(i.getString("houseId")) && tab(i) == 0).findFirst().orElse(null);
    }

    /** 0 = booked and still ahead, 2 = its time has passed. (1, an adviser on the way, needs staff.) */
    static int tab(JSONObject i) {
        return i.getLongValue("spareTime") > 0 && Math.max(i.getLongValue("firstTime"), i.getLongValue("spareTime")) < System.currentTimeMillis() ? 2 : 0;
    }

    private static long time(String s) {
        if (s == null) return 0;
        try { return Long.parseLong(s.trim()); } catch (NumberFormatException ignored) { /* a date text */ }
        for (String f : new String[]{"yyyy/MM/dd HH:mm:ss", "yyyy-MM-dd HH:mm:ss", "yyyy/MM/dd", "yyyy-MM-dd"}) {
            try { return new SimpleDateFormat(f).parse(s.trim()).getTime(); } catch (Exception ignored) { /* next */ }
        }
        return 0;
    }

    private static JSONObject book(Store st, Req r, boolean rent) {
        JSONObject u = r.need();
        String uid = u.getString("id");
        String id = r.p("houseOrder", "houseOrderId", "rentOrderId", "orderId", "id");
        JSONObject h = id == null ? null : st.houses.get(id);
        if (h == null || st.isRent(h) != rent) return fail("EC_4004", "房源不存在");
        if (h.getIntValue("status") != Store.ONLINE) return fail("EC_4005", "房源已下线");
        if (uid.equals(h.getString("ownerId"))) return fail("EC_4006", "不能预约自己的房源");
        long first = time(r.p("firstTime", "bookingTime1")), spare = time(r.p("spareTime", "bookingTime2"));
        if (first <= System.currentTimeMillis()) return fail("EC_4007", "请选择以后的看房时间");
        if (st.inspects.stream().anyMatch(i -> uid.equals(i.getString("userId")) && id.equals(i.getString("houseId")) && tab(i) == 0)) {
            JSONObject f = fail("1001", "你已预约过该房源");
            f.put("errorCode", 1001);
            return f;
        }
        if (!rent) {
            int left = u.getIntValue("surplusReservationNumber");
            if (left <= 0) return fail("EC_3001", "剩余预约次数不足，请先购买");
            u.put("surplusReservationNumber", left - 1);
        }
        JSONObject i = obj("id", st.nextId(), "userId", uid, "houseId", id, "rent", rent, "firstTime", first,
                "spareTime", spare > 0 ? spare : first, "note", r.p("buyerNote"), "crtDate", System.currentTimeMillis());
        st.inspects.add(i);
        st.addNotice(h.getString("ownerId"), "有用户预约看你的房源", "inspect", obj("house_order_id", id, "inspect_task_id", i.getString("id")));
        return ok(obj("id", i.getString("id"), "inspectTaskId", i.getString("id"), "houseOrderId", id,
                "surplusNumber", u.getIntValue("surplusReservationNumber"), "reservationWarnString", null));
    }

    static JSONObject view(Store st, JSONObject i) {
        JSONObject h = st.houses.get(i.getString("houseId"));
        int tab = tab(i);
        return obj("id", i.getString("id"), "house_card_info", h == null ? null : st.card(h, i.getString("userId")),
                "first_time", i.getLongValue("firstTime"), "spare_time", i.getLongValue("spareTime"),
                "final_time", tab == 2 ? String.valueOf(i.getLongValue("spareTime")) : null,
                "adviser_id", null, "adviser_name", null, "adviser_phone", null, "adviser_photo", null,
                "tab_supplement_status_note", tab == 0 ? "等待管家接单" : "已结束", "timeline", new JSONArray(),
                "operation_btn", tab == 2 ? new JSONArray(List.of(obj("show_btn", true, "btn_type", 3, "btn_name", "删除",
                        "relation_type", "inspect", "relation_id", i.getString("id")))) : new JSONArray(), "evaluate_btn", 0, "evaluate_completed", 0, "report_not_completed", 0,
                "business_type", i.getBooleanValue("rent") ? 1 : 0);
    }

    private static JSONObject tours(Store st, Req r) {
        String uid = r.need().getString("id");
        int tab = r.i("tab", 0);
        List<JSONObject> out = new ArrayList<>();
        for (int k = st.inspects.size() - 1; k >= 0; k--) {
            JSONObject i = st.inspects.get(k);
            if (uid.equals(i.getString("userId")) && tab(i) == tab) out.add(view(st, i));
        }
        return okList(out, r);
    }

    private static JSONObject delete(Store st, Req r) {
        String uid = r.need().getString("id"), id = r.id("id");
        JSONObject i = st.inspects.stream().filter(x -> x.getString("id").equals(id) && uid.equals(x.getString("userId"))).findFirst().orElse(null);
        if (i == null) return fail("EC_4004", "订单不存在");
        st.inspects.remove(i);
        return ok(obj("id", id));
    }

    private static JSONObject occupied(Store st, Req r) {
        String uid = r.need().getString("id");
        JSONArray a = new JSONArray();
        for (JSONObject i : st.inspects) {
            if (uid.equals(i.getString("userId")) && tab(i) == 0) a.add(obj("firstTime", i.getLongValue("firstTime"), "spareTime", i.getLongValue("spareTime")));
        }
        return ok(obj("list", a));
    }

    // ------------------------------------------------------------------ pay

    private static JSONObject buy(Store st, Req r) {
        JSONObject u = r.need();
        JSONObject g = st.goods.get(r.p("cgId"));
        if (g == null) return fail("EC_7010", "商品不存在");
        JSONObject o = obj("id", "MO" + st.nextId(), "userId", u.getString("id"), "cgId", g.getString("id"), "name", g.getString("name"),
                "descriptions", g.getString("descriptions"), "totalFee", g.getString("totalFee"), "status", "UNPAID",
                "contactName", r.p("contactName"), "contactPhone", r.p("contactPhone"), "contactAddress", r.p("contactAddress"),
                "crtDate", System.currentTimeMillis());
        st.payOrders.put(o.getString("id"), o);
        return ok(obj("mallOrder", mallOrder(o)));
    }

    private static JSONObject mallOrder(JSONObject o) {
        return obj("id", o.getString("id"), "name", o.getString("name"), "descriptions", o.getString("descriptions"),
                "totalFee", o.getString("totalFee"), "status", o.getString("status"));
    }

    /** Payment parameters for the pay SDK (a stand-in that answers unpaid). */
    private static JSONObject pay(Store st, Req r) {
        JSONObject u = r.need();
        JSONObject o = st.payOrders.get(r.p("moId"));
        if (o == null || !u.getString("id").equals(o.getString("userId"))) return fail("EC_7011", "订单不存在");
        if ("PAID".equals(o.getString("status"))) return fail("EC_7012", "订单已支付");
        String type = r.pOr("payType", "weixinPay");
        o.put("payType", type);
        String nonce = UUID.randomUUID().toString().replace("-", "");
        JSONObject info = "aliPay".equals(type)
                ? obj("resJson", "app_id=standin&out_trade_no=" + o.getString("id") + "&total_amount=" + o.getString("totalFee") + "&sign=" + nonce, "sign", nonce)
                : obj("appid", "standin", "partnerid", "standin", "prepayid", "wx" + o.getString("id"), "noncestr", nonce,
                        "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "package", "Sign=WXPay", "sign", nonce);
        return ok(obj("moId", o.getString("id"), "payInfo", info));
    }

    private static JSONObject check(Store st, Req r) {
        JSONObject u = r.need();
        JSONObject o = st.payOrders.get(r.p("moId"));
        if (o == null || !u.getString("id").equals(o.getString("userId"))) return fail("EC_7011", "订单不存在");
        if (!"PAID".equals(o.getString("status"))) {
            JSONObject f = fail("EC_7002", "未支付");
            f.put("data", mallOrder(o));
            return f;
        }
        return ok(mallOrder(o));
    }

    /** Marks an order paid and gives the buyer what the goods grant (viewings, VIP level). */
    static boolean markPaid(Store st, String moId) {
        JSONObject o = st.payOrders.get(moId);
        if (o == null || "PAID".equals(o.getString("status"))) return false;
        o.put("status", "PAID");
        o.put("paidDate", System.currentTimeMillis());
        JSONObject u = st.users.get(o.getString("userId")), g = st.goods.get(o.getString("cgId"));
        if (u != null && g != null) {
            u.put("surplusReservationNumber", u.getIntValue("surplusReservationNumber") + g.getIntValue("reserveNumber"));
            u.put("vipLevel", Math.max(u.getIntValue("vipLevel"), g.getIntValue("vipLevel")));
            u.put("paidTimes", u.getIntValue("paidTimes") + 1);
        }
        return true;
    }
}
