// Stand-in for the app's backend server (runs on loopback for the start command and the tests)
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Set;

import static server.StandInServer.Req;
import static server.StandInServer.Resp;
import static server.StandInServer.fail;
import static server.StandInServer.obj;
import static server.StandInServer.ok;
import static server.StandInServer.okList;

/** Publishing sale and rent listings, managing one's own listings, and their photos. */
final class PublishApi {
    private PublishApi() {}

    private static final Set<String> NUMBERS = Set.of("totalArea", "totalPrice", "bedroomNum", "parlorNum", "toiletNum", "floorNum",
            "floorTotal", "decorationType", "useType", "elevator", "lookTime", "pricePerMonth", "rentType", "rentPurpose",
            "servicePayer", "buyInPrice", "isProxy");
    private static final List<String> FIELDS = List.of("totalArea", "totalPrice", "bedroomNum", "parlorNum", "toiletNum", "floorNum",
            "floorTotal", "decorationType", "orientation", "useType", "elevator", "feature", "description", "lookTime", "lookTimeNote",
            "completionTime", "facilities", "ownerPhone2", "isAutoUpdatePrice", "buyInPrice", "buyInDate", "pricePerMonth", "rentType",
            "rentPurpose", "servicePayer", "openDate", "keepKey", "landlordSparePhone", "unitNum", "roomNum", "ownerName", "ownerPhone");

    static void register(StandInServer s) {
        Store st = s.store;
        // sale
        s.on("/api/v3/house/publish/check", r -> check(st, r, false));
        s.on("/api/v3/house/publish/register", r -> registerSale(st, r));
        s.on("/api/v3/house/publish/assemble_description", r -> ok(obj("description", describe(st, fields(new JSONObject(), r)))));
        s.on("/api/v3/house/publish/before_shoot_task/assemble_description", r -> {
            JSONObject h = mine(st, r, r.p("id"));
            if (h == null) return fail("EC_4004", "房源不存在");
            fields(h, r);
            return ok(obj("id", h.getString("id"), "description", describe(st, h)));
        });
        s.on("/api/v3/house/publish/before_shoot_task/house_order_temp/info", r -> {
            JSONObject h = mine(st, r, r.id("id"));
            return h == null ? fail("EC_4004", "房源不存在") : ok(obj("info", info(st, h))); // PublishRestoreInfoResp: data.info
        });
        s.on("/api/v3/house/publish/before_shoot_task/house_order_temp", r -> {
            JSONObject h = mine(st, r, r.p("id"));
            if (h == null) return fail("EC_4004", "房源不存在");
            // step 3 (PerfectHouseInfo2) resends step 2's picker position as useType, without the value step 2 stored
            if (r.p("useTypeValue") == null) r.params.remove("useType");
            fields(h, r);
            if (h.getIntValue("status") == Store.DRAFT) online(h);
            return ok(obj("id", h.getString("id"), "houseOrderId", h.getString("id"), "status", h.getIntValue("status")));
        });
        s.on("/api/v3/house/publish/temp_imgs_by_net", r -> okList(new ArrayList<>(), r));
        s.on("/api/v3/order/verify/modify_order", r -> edit(st, r));
        s.on("/api/v3/user/house/update", r -> edit(st, r));
        s.on("/api/v3/order/verify/sell_price", r -> verifyPrice(st, r));
        s.on("/api/v3/user/house/info_v1", r -> {
            JSONObject h = mine(st, r, r.id("id"));
            return h == null ? fail("EC_4004", "房源不存在") : ok(info(st, h));
        });
        s.on("/api/v3/user_center/wdfz", r -> myListings(st, r));
        s.on("/api/v3/user/house/online", r -> setStatus(st, r, Store.ONLINE));
        s.on("/api/v3/user/house/offline_apply", r -> setStatus(st, r, Store.OFFLINE));
        s.on("/api/v3/user/house/offline_check", r -> {
            JSONObject h = mine(st, r, r.id("id"));
            if (h == null) return fail("EC_4004", "房源不存在");
            boolean booked = st.inspects.stream().anyMatch(i -> h.getString("id").equals(i.getString("houseId")) && OrderApi.tab(i) == 0);
            return ok(obj("allowOffline", booked ? 0 : 1, "taskType", booked ? 2 : 0));
        });
        s.on("/api/v3/user/house/offline_wanted", r -> mine(st, r, r.id("id")) == null ? fail("EC_4004", "房源不存在") : ok(null));
        s.on("/api/v3/user/house/del_temp", r -> delete(st, r));
        s.on("/user/house/changeBusinessType", r -> {
            JSONObject h = mine(st, r, r.p("id", "orderId"));
            if (h == null) return fail("EC_4004", "房源不存在");
            h.put("isProxy", h.getIntValue("isProxy") == 1 ? 0 : 1);
            return ok(obj("id", h.getString("id"), "isProxy", h.getIntValue("isProxy")));
        });
        s.on("/api/v3/user/house/visit/list_v1", r -> {
            JSONObject h = mine(st, r, r.id("houseOrderId", "id"));
            if (h == null) return fail("EC_4004", "房源不存在");
            List<JSONObject> v = new ArrayList<>();
            for (JSONObject i : st.inspects) if (h.getString("id").equals(i.getString("houseId"))) v.add(OrderApi.view(st, i));
            return okList(v, r);
        });
        s.on("/api/v3/house/user/statistics", r -> {
            JSONObject h = mine(st, r, r.id("houseId", "id"));
            return h == null ? fail("EC_4004", "房源不存在") : ok(obj("browseNum", h.getIntValue("browseNum"),
                    "favoritesNum", st.favCount(h.getString("id"), 0), "wishLookNum", st.wishCount(h.getString("id")), "messageBoardNum", st.boardCount(h.getString("id"))));
        });
        // rent
        s.on("/api/v3/rent/user/publish/check", r -> check(st, r, true));
        s.on("/api/v3/rent/user/publish/description", r -> ok(obj("description", describe(st, fields(new JSONObject(), r)))));
        s.on("/api/v3/rent/user/publish/commit", r -> commitRent(st, r));
        s.on("/api/v3/rent/user/publish/info", r -> {
            JSONObject h = mine(st, r, r.id("id"));
            return h == null ? fail("EC_4004", "房源不存在") : ok(info(st, h));
        });
        s.on("/api/v3/rent/user/publish/authentic_photo", r -> {
            JSONObject h = mine(st, r, r.p("id", "orderId"));
            if (h != null) h.put("authPhoto", true);
            // the owner's certificates as sent (RentVerifyPublishModel); publish/info answers them back
            for (String k : new String[]{"ownerCertificatePhoto", "idCardPositivePhoto", "otherCertificatePhoto", "vouchers", "keepKeyNote", "keepKey"}) {
                if (h != null && r.json != null && r.json.containsKey(k)) h.put(k, r.json.get(k));
            }
            return ok(null);
        });
        s.on("/api/v3/rent/house/order/update", r -> edit(st, r));
        s.on("/api/v3/rent/house/order/updateInfo", r -> { // the editable info of a listing (the app posts only its id)
            JSONObject h = mine(st, r, r.id("id"));
            return h == null ? fail("EC_4004", "房源不存在") : ok(rentInfo(st, h));
        });
        s.on("/api/v3/rent/house/order/online", r -> setStatus(st, r, Store.ONLINE));
        s.on("/api/v3/rent/house/order/offline", r -> setStatus(st, r, Store.OFFLINE));
        s.on("/api/v3/rent/house/order/del_temp", r -> delete(st, r));
        s.on("/api/v3/rent/house/order/change_auto_online_date", r -> {
            JSONObject h = mine(st, r, r.p("orderId", "id"));
            if (h == null) return fail("EC_4004", "房源不存在");
            h.put("autoOnlineDate", "true".equals(r.p("close")) ? null : r.p("autoOnlineDate"));
            return ok(obj("id", h.getString("id"), "autoOnlineDate", h.getString("autoOnlineDate")));
        });
        // photos
        // The app asks for upload tokens without its login headers (QueueHelpter's plain GET).
        StandInServer.Handler token = r -> ok(obj("uptoken", uploadToken(st)));
        s.on("/api/v3/photo/qiniu", token);
        s.on("/api/v3/user/sensitive/data/token", token);
        s.on("/api/v3/photo/upload", r -> addPhoto(st, r));
        s.on("/api/v3/photo/delete", r -> {
            String uid = r.need().getString("id"), pid = r.id("id");
            for (JSONObject h : st.houses.values()) {
                if (!uid.equals(h.getString("ownerId"))) continue;
                if (h.getJSONArray("photos").removeIf(p -> pid.equals(((JSONObject) p).getString("id")))) return ok(obj("id", pid));
            }
            return fail("EC_4004", "图片不存在");
        });
        s.on("/api/v3/photo/sort", r -> {
            String uid = r.need().getString("id");
            List<String> ids = List.of(r.pOr("ids", "").split("[,|]"));
            int changed = 0;
            for (JSONObject h : st.houses.values()) {
                if (!uid.equals(h.getString("ownerId"))) continue;
                for (Object o : h.getJSONArray("photos")) {
                    JSONObject p = (JSONObject) o;
                    int at = ids.indexOf(p.getString("id"));
                    if (at >= 0) { p.put("sequence", at); changed++; }
                }
                h.getJSONArray("photos").sort((a, b) -> ((JSONObject) a).getIntValue("sequence") - ((JSONObject) b).getIntValue("sequence"));
            }
            return changed > 0 ? ok(null) : fail("EC_4004", "图片不存在");
        });
        s.on("/api/v3/worker/photographer/task/pho/term", r -> ok(obj("available", false, "name", r.p("name"))));
    }

    // ------------------------------------------------------------------ helpers

    /** Copies the listing fields present in the request (form or JSON body) onto h. */
    private static JSONObject fields(JSONObject h, Req r) {
        if (r.p("totalFloor") != null) r.params.putIfAbsent("floorTotal", r.p("totalFloor"));
        if (r.p("area") != null) r.params.putIfAbsent("totalArea", r.p("area"));
        // step 2 sends the picker's position as useType and the dictionary's value (the stored one) as useTypeValue
        if (r.p("useTypeValue") != null) r.params.put("useType", r.p("useTypeValue"));
        for (String k : FIELDS) {
            Object v = r.json != null && r.json.get(k) instanceof JSONArray ? String.join("|", r.json.getJSONArray(k).toJavaList(String.class)) : r.p(k);
            if (v == null) continue;
            if (NUMBERS.contains(k)) {
                try { // whole numbers stay whole, as in the seed (the restore reads "3", not "3.0")
                    double d = Double.parseDouble(v.toString());
                    v = d == Math.rint(d) ? (Object) (long) d : d;
                } catch (NumberFormatException e) { continue; }
            }
            h.put(k, v);
        }
        // the build year, sent as "2011/01/01"; the sale detail reads completionYear
        String time = h.getString("completionTime");
        if (time != null && time.matches("\\d{4}\\D.*")) h.put("completionYear", Integer.parseInt(time.substring(0, 4)));
        for (String k : List.of("neighborhoodId", "neighborhoodName", "neighborhoodAddress")) if (r.p(k) != null) h.put(k, r.p(k));
        if (r.p("isProxy") != null) h.put("isProxy", "1".equals(r.p("isProxy")) || "true".equals(r.p("isProxy")) ? 1 : 0);
        h.put("mdfDate", System.currentTimeMillis());
        return h;
    }

    /** Composes the listing text from its fields, as the "assemble description" calls do. */
    static String describe(Store st, JSONObject h) {
        JSONObject n = h.getString("neighborhoodId") == null ? null : st.nbhs.get(h.getString("neighborhoodId"));
        StringBuilder b = new StringBuilder();
        if (n != null) b.append("房子位于").append(n.getString("name")).append("，");
        b.append(h.getIntValue("bedroomNum")).append("室").append(h.getIntValue("parlorNum")).append("厅").append(h.getIntValue("toiletNum")).append("卫");
        if (h.getDoubleValue("totalArea") > 0) b.append("，面积").append(trim(h.getDoubleValue("totalArea"))).append("平米");
        if (h.getIntValue("floorTotal") > 0) b.append("，").append(h.getIntValue("floorNum")).append("/").append(h.getIntValue("floorTotal")).append("层");
        if (h.getDoubleValue("pricePerMonth") > 0) b.append("，月租").append(trim(h.getDoubleValue("pricePerMonth"))).append("元");
        else if (h.getDoubleValue("totalPrice") > 0) b.append("，总价").append(trim(h.getDoubleValue("totalPrice"))).append("万");
        return b.append("。").toString();
    }

    static String trim(double d) { return d == Math.rint(d) ? String.valueOf((long) d) : String.valueOf(d); }

    /** The user's own listing, or 401 without a user, or null when it is not theirs. */
    private static JSONObject mine(Store st, Req r, String id) {
        String uid = r.need().getString("id");
        JSONObject h = id == null ? null : st.houses.get(id);
        return h != null && uid.equals(h.getString("ownerId")) ? h : null;
    }

    private static void online(JSONObject h) {
        h.put("status", Store.ONLINE);
        h.put("onlineDate", System.currentTimeMillis());
        log(h, "房源上线");
    }

    private static void log(JSONObject h, String what) {
        JSONArray l = h.getJSONArray("log");
        if (l == null) h.put("log", l = new JSONArray());
        l.add(0, obj("id", h.getString("id") + "-" + (l.size() + 1), "crtDate", System.currentTimeMillis(), "content", what, "type", l.size() + 1));
    }

    private static JSONObject duplicate(Store st, Req r, boolean rent) {
        String nid = r.p("neighborhoodId"), unit = r.p("unitNum"), room = r.p("roomNum");
        if (nid == null || room == null) return null;
        for (JSONObject h : st.houses.values()) {
            if (st.isRent(h) == rent && nid.equals(h.getString("neighborhoodId")) && room.equals(h.getString("roomNum"))
                    && (unit == null || unit.equals(h.getString("unitNum")))) return h;
        }
        return null;
    }

    private static JSONObject orderView(Store st, JSONObject h) {
        JSONObject n = st.nbhOf(h);
        return obj("order_id", h.getString("id"), "order_business_type", st.isRent(h) ? 1 : 0, "order_status", h.getIntValue("status"),
                "order_district_name", st.districtOf(n).getString("name"), "order_plate_name", st.plateOf(n).getString("name"),
                "order_address", n.getString("address"), "order_area", h.getDoubleValue("totalArea"),
                "order_price", st.isRent(h) ? h.getDoubleValue("pricePerMonth") : h.getDoubleValue("totalPrice"),
                "order_bedroom_num", h.getIntValue("bedroomNum"), "order_parlor_num", h.getIntValue("parlorNum"),
                "order_toilet_num", h.getIntValue("toiletNum"), "order_owner_phone", h.getString("ownerPhone"),
                "order_metro_numbers", n.getString("metroNumbers"), "order_time", h.getLongValue("crtDate"),
                "order_main_pic_info", obj("pic", st.mainImg(h), "width", 0, "height", 0));
    }

    private static JSONObject check(Store st, Req r, boolean rent) {
        r.need();
        JSONObject d = duplicate(st, r, rent);
        return d == null ? ok(obj("repeat", 0)) : ok(obj("repeat", 1, "house", orderView(st, d), "description", "该房源已发布"));
    }

    private static JSONObject newListing(Store st, Req r, boolean rent) {
        JSONObject u = r.need();
        long now = System.currentTimeMillis();
        JSONObject h = obj("id", st.nextId(), "kind", rent ? "rent" : "sell", "ownerId", u.getString("id"), "status", Store.DRAFT,
                "crtDate", now, "photos", new JSONArray(), "browseNum", 0, "ownerPhone", u.getString("account"), "ownerName", u.getString("nickname"));
        fields(h, r);
        if (h.getString("neighborhoodId") == null || !st.nbhs.containsKey(h.getString("neighborhoodId"))) {
            // A neighborhood the store does not hold is kept with the listing by name and address.
            h.putIfAbsent("neighborhoodName", r.p("neighborhoodName"));
        }
        st.houses.put(h.getString("id"), h);
        return h;
    }

    private static JSONObject registerSale(Store st, Req r) {
        r.need();
        JSONObject d = duplicate(st, r, false);
        if (d != null) return ok(obj("repeat", 1, "house", orderView(st, d)));
        JSONObject h = newListing(st, r, false);
        JSONObject n = st.nbhOf(h);
        return ok(obj("repeat", 0, "house", null, "id", h.getString("id"), "temp_info", obj("id", h.getString("id"),
                "neighborhood_name", n.getString("name"), "neighborhood_address", n.getString("address"),
                "room_num", h.getString("roomNum"), "unit_num", h.getString("unitNum"), "is_proxy", h.getIntValue("isProxy") == 1,
                "owner_name", h.getString("ownerName"), "owner_phone", h.getString("ownerPhone"), "business_type", 0,
                "business_type_subclass", 1)));
    }

    private static JSONObject commitRent(Store st, Req r) {
        r.need();
        JSONObject d = duplicate(st, r, true);
        if (d != null && d.getIntValue("status") != Store.DRAFT) return fail("EC_4008", "该房源已发布");
        JSONObject h = newListing(st, r, true);
        if (r.json == null || r.json.getBooleanValue("finishCommit") || r.json.getBooleanValue("isFinishCommit") || !r.json.containsKey("finishCommit")) online(h);
        return ok(obj("id", h.getString("id"), "status", h.getIntValue("status")));
    }

    private static JSONObject info(Store st, JSONObject h) {
        JSONObject o = new JSONObject(true);
        o.putAll(h);
        o.remove("log");
        // step 2's restore reads the build year as a time in milliseconds (mid-year: the same year in any time zone)
        if (h.getIntValue("completionYear") > 0) o.put("completionTime", LocalDate.of(h.getIntValue("completionYear"), 7, 1)
                .atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli());
        o.put("photos", st.photos(h, false));
        o.put("layoutPhotos", st.photos(h, true));
        o.put("houseCardInfo", st.card(h, h.getString("ownerId")));
        o.put("neighborhood", st.nbhDetail(st.nbhOf(h), h.getString("ownerId")));
        // the order as the edit screens read it (EditHouseDetailModel: data.order; the owner's photos are the order's photo_list)
        o.put("order", obj("id", h.getString("id"), "house_id", h.getString("id"), "neighborhood_name", st.nbhOf(h).getString("name"),
                "house_unit_num", h.getString("unitNum"), "house_room_num", h.getString("roomNum"), "total_price", h.getDoubleValue("totalPrice"),
                "total_area", h.getString("totalArea"), "description", h.getString("description"), "look_time_note", h.getString("lookTimeNote"),
                "photo_list", st.photos(h, false), "house_photo_list", new JSONArray(), "use_type", h.getIntValue("useType"),
                "feature", h.getString("feature"), "look_time", h.getIntValue("lookTime"), "elevator", h.getIntValue("elevator"),
                "buy_in_price", h.getDoubleValue("buyInPrice"), "buy_in_date", h.getString("buyInDate"), "owner_phone2", h.getString("ownerPhone2"),
                "is_auto_update_price", h.getBooleanValue("isAutoUpdatePrice")));
        return o;
    }

    /** A rent listing's editable info as RentHouseEditModel names it; the photos editor reads the same under "order". */
    private static JSONObject rentInfo(Store st, JSONObject h) {
        JSONObject o = obj("id", h.getString("id"), "house_id", h.getString("id"), "neighborhood_id", h.getIntValue("neighborhoodId"),
                "neighborhood_name", st.nbhOf(h).getString("name"), "house_unit_num", h.getString("unitNum"), "house_room_num", h.getString("roomNum"),
                "price_per_month", trim(h.getDoubleValue("pricePerMonth")), "description", h.getString("description"),
                "look_time", h.getIntValue("lookTime"), "look_time_note", h.getString("lookTimeNote"),
                "landlord_spare_phone", h.getString("landlordSparePhone"), "main_img", st.mainImg(h),
                "photo_list", st.photos(h, false), "house_photo_list", new JSONArray());
        o.put("order", o.clone());
        return o;
    }

    private static JSONObject edit(Store st, Req r) {
        JSONObject h = mine(st, r, r.p("id", "orderId"));
        if (h == null) return fail("EC_4004", "房源不存在");
        double before = h.getDoubleValue("totalPrice");
        fields(h, r);
        if (h.getDoubleValue("totalPrice") != before) log(h, "价格调整为" + trim(h.getDoubleValue("totalPrice")) + "万");
        return ok(obj("id", h.getString("id")));
    }

    /** Checks an edited sale price (SellEditVerifyModel): its unit price against the neighborhood's average. */
    private static JSONObject verifyPrice(Store st, Req r) {
        JSONObject h = mine(st, r, r.id("id"));
        if (h == null) return fail("EC_4004", "房源不存在");
        double price = r.d("modifiedPrice", 0);
        if (price <= 0) return ok(obj("enable", false, "tips", "请输入正确的价格", "tipsColor", "RED"));
        double area = h.getDoubleValue("totalArea"), avg = st.nbhOf(h).getDoubleValue("averagePrice");
        double unit = area > 0 ? price * 10000 / area : 0, range = avg > 0 ? (unit - avg) / avg : 0;
        return ok(obj("enable", true, "tips", "调整后单价" + Math.round(unit) + "元/平米，小区均价" + Math.round(avg) + "元/平米",
                "tipsColor", Math.abs(range) > 0.3 ? "RED" : "", "avgNbhPercentRange", range, "nbhAvgPrice", avg, "totalArea", area));
    }

    private static JSONObject setStatus(Store st, Req r, int status) {
        JSONObject h = mine(st, r, r.id("id", "orderId"));
        if (h == null) return fail("EC_4004", "房源不存在");
        if (status == Store.ONLINE) online(h);
        else {
            h.put("status", status);
            h.put("offlineDate", System.currentTimeMillis());
            h.put("offlineReason", r.p("offlineReason"));
            log(h, "房源下线");
        }
        return ok(obj("id", h.getString("id"), "status", status));
    }

    private static JSONObject delete(Store st, Req r) {
        JSONObject h = mine(st, r, r.id("id"));
        if (h == null) return fail("EC_4004", "房源不存在");
        if (h.getIntValue("status") == Store.ONLINE) return fail("EC_4009", "请先下线房源");
        st.houses.remove(h.getString("id"));
        return ok(obj("id", h.getString("id")));
    }

    private static JSONObject myListings(Store st, Req r) {
        String uid = r.need().getString("id");
        String key = r.p("searchKey");
        List<JSONObject> out = new ArrayList<>();
        List<JSONObject> all = new ArrayList<>(st.houses.values());
        all.sort((a, b) -> Long.compare(b.getLongValue("crtDate"), a.getLongValue("crtDate")));
        for (JSONObject h : all) {
            if (!uid.equals(h.getString("ownerId"))) continue;
            JSONObject card = st.card(h, uid);
            if (key != null && !String.valueOf(card.get("neighborhood_name")).contains(key)) continue;
            int s = h.getIntValue("status");
            out.add(obj("id", h.getString("id"), "house_card_info", card, "owner_name", h.getString("ownerName"),
                    "online_btn", s == Store.ONLINE ? 0 : 1, "offline_btn", s == Store.ONLINE ? 1 : 0, "update_info_btn", 1,
                    "supplement_info_btn", s == Store.DRAFT ? 1 : 0, "supplement_pic_btn", h.getJSONArray("photos").isEmpty() ? 1 : 0,
                    "sign_contract_btn", 0, "rent_service_fee_payment_btn", 0, "shoot_time", null));
        }
        return okList(out, r);
    }

    // ------------------------------------------------------------------ photos and the Qiniu-style upload

    private static String b64(String s) { return Base64.getUrlEncoder().encodeToString(s.getBytes(StandardCharsets.UTF_8)); }

    /** A token in Qiniu's "accessKey:sign:policy" layout, accepted once by the upload below. */
    private static String uploadToken(Store st) {
        long deadline = System.currentTimeMillis() / 1000 + 3600;
        String policy = b64(obj("scope", "standin", "deadline", deadline).toJSONString());
        String token = "standin:" + b64(st.nextId()) + ":" + policy;
        st.uploadTokens.put(token, obj("deadline", deadline));
        return token;
    }

    /** POST / multipart (token, key, file): stores the file so GET /key serves it back. */
    static Object qiniuUpload(Store st, Req r) throws Exception {
        JSONObject t = st.uploadTokens.get(r.p("token"));
        byte[] file = r.files.get("file");
        if (t == null || t.getLongValue("deadline") < System.currentTimeMillis() / 1000) {
            return Resp.json(401, obj("error", "bad token")).header("X-Reqid", "standin");
        }
        if (file == null) return Resp.json(400, obj("error", "file is missing")).header("X-Reqid", "standin");
        String key = r.p("key");
        if (key == null) key = "upload/" + st.nextId();
        if (st.blobs.containsKey(key)) return Resp.json(614, obj("error", "file exists")).header("X-Reqid", "standin");
        JSONObject dim = StandInServer.image(file);
        String format = file.length > 3 && (file[0] & 0xff) == 0x89 && file[1] == 'P' ? "png" : dim.getIntValue("w") > 0 ? "jpeg" : "";
        st.blobs.put(key, file);
        st.blobTypes.put(key, format.isEmpty() ? "application/octet-stream" : "image/" + format);
        byte[] sha = MessageDigest.getInstance("SHA-1").digest(file);
        String hash = Base64.getUrlEncoder().withoutPadding().encodeToString(sha);
        return Resp.json(200, obj("key", key, "hash", hash, "w", dim.getIntValue("w"), "h", dim.getIntValue("h"),
                "size", file.length, "format", format, "persistentId", "")).header("X-Reqid", "standin-" + st.nextId()).header("X-Log", "standin");
    }

    private static JSONObject addPhoto(Store st, Req r) {
        JSONObject h = mine(st, r, r.p("entityId"));
        if (h == null) return fail("EC_4004", "房源不存在");
        String pic = r.p("pic");
        if (pic == null) return fail("EC_4001", "图片地址为空");
        JSONArray ps = h.getJSONArray("photos");
        JSONObject p = obj("id", st.nextId(), "pic", pic, "type", r.i("type", 0), "entityType", r.p("entityType"), "sequence", ps.size(),
                "width", r.i("width", 0), "height", r.i("height", 0), "size", r.i("size", 0), "format", r.p("format"),
                "picName", r.p("picName"), "crtDate", System.currentTimeMillis());
        ps.add(p);
        return ok(obj("id", p.getString("id"), "pic", pic, "entityId", h.getString("id")));
    }
}
