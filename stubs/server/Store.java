// Stand-in for the app's backend server (runs on loopback for the start command and the tests)
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static server.StandInServer.obj;
import static server.StandInServer.text;

/**
 * Everything the stand-in server knows, in memory: seeded from server/seed.json at start and
 * changed by the handlers. Callers hold the store's monitor while they use it.
 */
final class Store {
    static final long ACCESS_TTL = 496_800_000L;          // as long as the app keeps a token
    static final long REFRESH_TTL = 30L * 24 * 3600_000L;
    static final long SMS_TTL = 10 * 60_000L;
    static final int ONLINE = 1, OFFLINE = 2, DRAFT = 0;

    static final class Token {
        final String userId, kind; long expires;
        Token(String userId, String kind, long expires) { this.userId = userId; this.kind = kind; this.expires = expires; }
    }

    final JSONObject seed;
    final JSONObject city;
    final Map<String, JSONObject> users = new LinkedHashMap<>();
    final Map<String, JSONObject> districts = new LinkedHashMap<>();   // code -> district
    final Map<String, JSONObject> plates = new LinkedHashMap<>();      // code -> plate (with districtCode)
    final JSONArray metroLines;
    final Map<String, JSONObject> nbhs = new LinkedHashMap<>();        // id -> neighborhood
    final Map<String, JSONObject> houses = new LinkedHashMap<>();      // id -> sale or rent listing
    final JSONObject dicts;
    final Map<String, JSONObject> goods = new LinkedHashMap<>();
    final Map<String, Token> tokens = new HashMap<>();
    final Map<String, String[]> sms = new HashMap<>();                 // phone -> {code, expiresAt}
    final Map<String, List<JSONObject>> favorites = new HashMap<>();   // userId -> entries, newest first
    final Map<String, List<String>> history = new HashMap<>();         // userId -> house ids, newest first
    final Map<String, String> notes = new HashMap<>();                 // userId + ":" + houseId -> note
    final List<JSONObject> board = new ArrayList<>();                  // message board entries
    final Map<String, List<JSONObject>> notices = new HashMap<>();     // userId -> notices, newest first
    final Map<String, List<JSONObject>> searches = new HashMap<>();    // userId -> saved searches
    final Map<String, JSONObject> commutes = new HashMap<>();
    final List<JSONObject> inspects = new ArrayList<>();               // viewing appointments
    final List<JSONObject> shares = new ArrayList<>();                 // a house shared by a user (sharerId) to a viewer, with what came of it
    final Map<String, JSONObject> payOrders = new LinkedHashMap<>();
    final Map<String, JSONObject> uploadTokens = new HashMap<>();
    final Map<String, byte[]> blobs = new HashMap<>();
    final Map<String, String> blobTypes = new HashMap<>();
    final List<JSONObject> feedback = new ArrayList<>();
    final List<JSONObject> wants = new ArrayList<>();
    final Map<String, JSONObject> loans = new HashMap<>();
    boolean maintenance;
    private long seq = 90000;
    private final SecureRandom random = new SecureRandom();

    Store() {
        seed = JSON.parseObject(readSeed());
        city = seed.getJSONObject("city");
        for (Object o : seed.getJSONArray("districts")) {
            JSONObject d = (JSONObject) o;
            districts.put(d.getString("code"), d);
            for (Object p : d.getJSONArray("plates")) {
                JSONObject pl = (JSONObject) p;
                pl.put("districtCode", d.getString("code"));
                plates.put(pl.getString("code"), pl);
            }
        }
        metroLines = seed.getJSONArray("metroLines");
        for (Object o : seed.getJSONArray("neighborhoods")) put(nbhs, (JSONObject) o);
        long now = System.currentTimeMillis();
        for (Object o : seed.getJSONArray("users")) {
            JSONObject u = (JSONObject) o;
            u.putIfAbsent("lastLoginDate", now - 3_600_000L); // the landlord's last login on the rent detail
            put(users, u);
        }
        int n = 0;
        for (Object o : seed.getJSONArray("houses")) {
            JSONObject h = (JSONObject) o;
            h.putIfAbsent("status", ONLINE);
            h.putIfAbsent("onlineDate", now - (++n) * 86_400_000L);
            h.putIfAbsent("crtDate", h.getLongValue("onlineDate"));
            h.putIfAbsent("photos", new JSONArray());
            h.put("browseNum", h.getIntValue("browseNum"));
            put(houses, h);
        }
        dicts = seed.getJSONObject("dicts");
        for (Object o : seed.getJSONArray("goods")) put(goods, (JSONObject) o);
        for (Object o : seed.getJSONArray("notices")) {
            JSONObject s = (JSONObject) o;
            addNotice(s.getString("userId"), s.getString("content"), s.getString("actionType"), s.getJSONObject("additional"));
        }
        for (Object o : seed.getJSONArray("shares")) {
            JSONObject sh = (JSONObject) o;
            sh.putIfAbsent("time", now - sh.getIntValue("daysAgo") * 86_400_000L);
            shares.add(sh);
        }
        for (Object o : seed.getJSONArray("messages")) {
            JSONObject m = (JSONObject) o;
            m.put("id", nextId());
            m.putIfAbsent("crtDate", now - 3_600_000L);
            board.add(m);
        }
    }

    private static String readSeed() {
        try (InputStream in = Store.class.getResourceAsStream("/server/seed.json")) {
            if (in != null) return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            return Files.readString(Path.of("stubs/server/seed.json"));
        } catch (IOException e) {
            throw new IllegalStateException("stand-in server: cannot read server/seed.json", e);
        }
    }

    private static void put(Map<String, JSONObject> m, JSONObject o) { m.put(o.getString("id"), o); }

    synchronized String nextId() { return String.valueOf(++seq); }

    // ------------------------------------------------------------------ accounts

    JSONObject userByAccount(String account) {
        if (account == null) return null;
        for (JSONObject u : users.values()) {
            if (account.equals(u.getString("account")) || account.equals(u.getString("email"))) return u;
        }
        return null;
    }

    JSONObject createUser(String account, String password) {
        JSONObject u = obj("id", nextId(), "account", account, "password", password, "nickname", "用户" + account.substring(Math.max(0, account.length() - 4)),
                "gender", "", "email", "", "roles", "ROLE_USER;", "vipLevel", 0, "surplusReservationNumber", 0, "headPortrait", "");
        u.put("crtDate", System.currentTimeMillis());
        users.put(u.getString("id"), u);
        return u;
    }

    /** New access and refresh tokens for the user: {access, refresh}. */
    String[] issueTokens(String userId) {
        long now = System.currentTimeMillis();
        String access = UUID.randomUUID().toString().replace("-", "");
        String refresh = UUID.randomUUID().toString().replace("-", "");
        tokens.put(access, new Token(userId, "access", now + ACCESS_TTL));
        tokens.put(refresh, new Token(userId, "refresh", now + REFRESH_TTL));
        return new String[]{access, refresh};
    }

    void revokeTokens(String userId) { tokens.values().removeIf(t -> t.userId.equals(userId)); }

    void expireAccessTokens() {
        for (Token t : tokens.values()) if ("access".equals(t.kind)) t.expires = 0;
    }

    String sendSms(String phone) {
        String code = String.format("%04d", random.nextInt(10_000));   // the app takes 4-digit codes (DataCheck.checkVerifyCode)
        sms.put(phone, new String[]{code, String.valueOf(System.currentTimeMillis() + SMS_TTL)});
        System.out.println("[stand-in] SMS code for " + phone + ": " + code);
        return code;
    }

    String smsCode(String phone) {
        String[] c = sms.get(phone);
        return c == null ? null : c[0];
    }

    /** True when code is the live code last sent to phone; a matched code is used up. */
    boolean checkSms(String phone, String code) {
        String[] c = sms.get(phone);
        if (c == null || code == null || Long.parseLong(c[1]) < System.currentTimeMillis() || !c[0].equals(code.trim())) return false;
        sms.remove(phone);
        return true;
    }

    JSONObject accountInfo(JSONObject u) {
        long houseTotal = houses.values().stream().filter(h -> u.getString("id").equals(h.getString("ownerId")) && h.getIntValue("status") != DRAFT).count();
        return obj("userId", u.getString("id"), "userName", u.getString("account"), "account", u.getString("account"),
                "nickname", u.getString("nickname"), "realName", u.getString("nickname"), "gender", u.getString("gender"),
                "sexType", u.getString("gender"), "roles", u.getString("roles"), "email", u.getString("email"),
                "siMailValid", u.getBooleanValue("emailValid"), "vipLevel", u.getIntValue("vipLevel"),
                "headPortrait", u.getString("headPortrait"), "siBindWechat", 0, "wechatBindStatus", false,
                "followWechatOffical", 0, "surplusReservationNumber", u.getIntValue("surplusReservationNumber"),
                "usedAlipayCredit", 0, "houseTotal", houseTotal, "adviserLevel", -1, "adviserType", 0,
                "siValidLandlord", houseTotal > 0 ? 1 : 0, "showContactMeModule", 0, "phone", u.getString("account"));
    }

    // ------------------------------------------------------------------ houses and places

    boolean isRent(JSONObject h) { return "rent".equals(h.getString("kind")); }

    JSONObject nbhOf(JSONObject h) {
        JSONObject n = nbhs.get(h.getString("neighborhoodId"));
        return n != null ? n : obj("id", h.getString("neighborhoodId"), "name", h.getString("neighborhoodName"),
                "address", h.getString("neighborhoodAddress"), "lat", city.getDouble("lat"), "lon", city.getDouble("lon"));
    }

    JSONObject districtOf(JSONObject n) { return districts.getOrDefault(n.getString("districtCode"), obj("code", "", "name", "")); }

    JSONObject plateOf(JSONObject n) { return plates.getOrDefault(n.getString("plateCode"), obj("code", "", "name", "")); }

    JSONObject place(JSONObject p, int level) {
        return obj("code", p.getString("code"), "name", p.getString("name"), "lat", p.getDoubleValue("lat"), "lon", p.getDoubleValue("lon"),
                "level", level, "mapLevel", level == 3 ? 12 : 15, "childMapLevel", level == 3 ? 15 : 17, "parentId", p.getString("districtCode"));
    }

    List<JSONObject> favs(String uid) { return favorites.computeIfAbsent(uid, k -> new ArrayList<>()); }

    JSONObject fav(String uid, String entityId, int entityType) {
        if (uid == null) return null;
        for (JSONObject f : favs(uid)) {
            if (f.getString("entityId").equals(entityId) && f.getIntValue("entityType") == entityType) return f;
        }
        return null;
    }

    long favCount(String entityId, int entityType) {
        return favorites.values().stream().flatMap(List::stream)
                .filter(f -> f.getString("entityId").equals(entityId) && f.getIntValue("entityType") == entityType).count();
    }

    long boardCount(String relationId) { return board.stream().filter(m -> relationId.equals(m.getString("relationId"))).count(); }

    long wishCount(String houseId) { return inspects.stream().filter(i -> houseId.equals(i.getString("houseId"))).count(); }

    String mainImg(JSONObject h) {
        for (Object o : h.getJSONArray("photos")) {
            JSONObject p = (JSONObject) o;
            if (p.getIntValue("type") != 1) return p.getString("pic");
        }
        return h.getString("mainImg");
    }

    double averagePrice(JSONObject h) {
        double area = h.getDoubleValue("totalArea");
        return area <= 0 ? 0 : Math.round(h.getDoubleValue("totalPrice") * 10000 / area);
    }

    /** A neighborhood's ring road as the app numbers it (key type_1 内环内 … type_4 外环外). */
    private static int loopLine(JSONObject n) {
        return List.of("不限", "内环内", "内中环", "中外环", "外环外").indexOf(n.getString("loopLine"));
    }

    /** The list card of a listing (snake_case, as all list and favorite screens read it). */
    JSONObject card(JSONObject h, String uid) {
        JSONObject n = nbhOf(h);
        boolean rent = isRent(h);
        String id = h.getString("id");
        JSONObject c = obj("id", id, "house_id", id, "type", h.getIntValue("status") == DRAFT ? "temp" : "formal", "business_type", rent ? 1 : 0,
                "business_type_subclass", 1, "status", h.getIntValue("status"), "neighborhood_id", n.getString("id"),
                "neighborhood_name", n.getString("name"), "neighborhood_address", n.getString("address"),
                "district_name", districtOf(n).getString("name"), "plate_name", plateOf(n).getString("name"),
                "metro_numbers", n.getString("metroNumbers"), "neighborhood_loop_line", loopLine(n),
                "total_area", h.getDoubleValue("totalArea"), "bedroom_num", h.getIntValue("bedroomNum"),
                "parlor_num", h.getIntValue("parlorNum"), "toilet_num", h.getIntValue("toiletNum"),
                "main_img", mainImg(h), "description", h.getString("description"),
                "collect_status", fav(uid, id, 0) != null ? 1 : 0, "favorites_num", favCount(id, 0),
                "browse_num", h.getIntValue("browseNum"), "message_board_num", boardCount(id), "wish_look_num", wishCount(id),
                "share_num", shares.stream().filter(x -> id.equals(x.getString("orderId"))).count(),
                "online_date", h.getLongValue("onlineDate"), "last_update_date", h.getLongValue("mdfDate") > 0 ? h.getLongValue("mdfDate") : h.getLongValue("onlineDate"),
                "offline_date", h.getLongValue("offlineDate"), "short_link", "/s/" + id,
                "house_user_node", uid == null ? null : notes.get(uid + ":" + id),
                "is_owner", uid != null && uid.equals(h.getString("ownerId")) ? 1 : 0, "is_proxy", h.getIntValue("isProxy"), "is_agent", 0,
                "tag1_text", h.getString("tag"),
                "status_supplement_note", h.getIntValue("status") == OFFLINE ? "已下线" : "");
        if (rent) {
            c.put("price_per_month", h.getIntValue("pricePerMonth"));
            c.put("total_price", h.getIntValue("pricePerMonth"));
            c.put("rent_type", h.getString("rentType"));
            c.put("rent_purpose", h.getIntValue("rentPurpose"));
            c.put("house_use_type", h.getString("useType"));
        } else {
            c.put("total_price", h.getDoubleValue("totalPrice"));
            c.put("average_price", averagePrice(h));
        }
        return c;
    }

    JSONObject photo(JSONObject p) {
        return obj("id", p.getString("id"), "pic", p.getString("pic"), "type", p.getIntValue("type"), "sequence", p.getIntValue("sequence"),
                "width", p.getIntValue("width"), "height", p.getIntValue("height"), "size", p.getIntValue("size"), "format", text(p, "format"),
                "picName", text(p, "picName"), "pic_name", text(p, "picName"), "is_certificate", false, "isFormal", 1,
                "uploadTime", p.getLongValue("crtDate"), "crt_date", p.getLongValue("crtDate"), "pic_without_water_mask", p.getString("pic"));
    }

    JSONArray photos(JSONObject h, boolean layout) {
        JSONArray a = new JSONArray();
        for (Object o : h.getJSONArray("photos")) {
            JSONObject p = (JSONObject) o;
            if ((p.getIntValue("type") == 1) == layout) a.add(photo(p));
        }
        return a;
    }

    /** How many sale or rent listings of a neighborhood have the status. */
    private long count(String nbhId, boolean rent, int status) {
        return houses.values().stream().filter(h -> nbhId.equals(h.getString("neighborhoodId")) && isRent(h) == rent && h.getIntValue("status") == status).count();
    }

    /** Neighborhood detail (also the card info and the neighborhood of a detail page). */
    JSONObject nbhDetail(JSONObject n, String uid) {
        String id = n.getString("id");
        long sells = count(id, false, ONLINE), rents = count(id, true, ONLINE), sellsOff = count(id, false, OFFLINE);
        return obj("id", n.getIntValue("id"), "name", n.getString("name"), "address", n.getString("address"),
                "propertyManager", n.getString("propertyManager"), "metroNumbers", n.getString("metroNumbers"),
                "loopLine", String.valueOf(loopLine(n)),
                "loopLineDisplayText", n.getString("loopLine"), "propertyType", 1,
                "propertyTypeText", "住宅", "years", n.getIntValue("years"), "houseUseType", 1, "houseUseTypeDisplayText", "住宅",
                "introduction", n.getString("introduction"), "residenters", n.getString("residenters"),
                "city", obj("code", city.getString("code"), "name", city.getString("name")),
                "district", place(districtOf(n), 3), "plate", place(plateOf(n), 4),
                "currentUser", obj("loginStatus", uid == null ? 0 : 1, "collectStatus", fav(uid, id, 1) != null ? 1 : 0),
                "sellOverviewDTO", obj("onlineCount", sells, "offlineCount", sellsOff, "messageTotal", boardCount(id), "inspectTotal", 0,
                        "priceOverview", obj("averagePrice", n.getIntValue("averagePrice"), "currentAveragePrice", n.getIntValue("averagePrice"),
                                // one price a neighborhood is held (the price trend is flat), so it has not moved
                                "oneYearPriceTrend", 0, "doubleYearPriceTrend", 0, "threeYearPriceTrend", 0)),
                "rentOverviewDTO", obj("onlineCount", rents, "offlineCount", count(id, true, OFFLINE)),
                "lat", n.getDoubleValue("lat"), "lon", n.getDoubleValue("lon"), "photoList", new JSONArray(),
                "favoritesNum", favCount(id, 1), "averagePrice", n.getIntValue("averagePrice"));
    }

    // ------------------------------------------------------------------ notices

    void addNotice(String uid, String content, String actionType, JSONObject additional) {
        if (uid == null) return;
        JSONObject n = obj("id", nextId(), "crt_time", System.currentTimeMillis(), "read_status", 0, "content", content,
                "action_type", actionType == null ? "0" : actionType,
                "additional_data", additional == null ? "{}" : additional.toJSONString());
        notices.computeIfAbsent(uid, k -> new ArrayList<>()).add(0, n);
    }
}
