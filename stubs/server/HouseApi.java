// Stand-in for the app's backend server (runs on loopback for the start command and the tests)
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import static server.StandInServer.Req;
import static server.StandInServer.fail;
import static server.StandInServer.obj;
import static server.StandInServer.ok;
import static server.StandInServer.okList;
import static server.StandInServer.text;

/** Sale and rent search (map points, lists, recommendations), filters, dictionaries and details. */
final class HouseApi {
    private HouseApi() {}

    static void register(StandInServer s) {
        Store st = s.store;
        s.on("/api/v3/search/map_points", r -> points(st, r, false));
        s.on("/api/v3/rent/house/search/map_points", r -> points(st, r, true));
        s.on("/api/v3/loupan/search/map_points", r -> new JSONArray());         // no new-home projects held
        s.on("/api/v3/search/map_houses", r -> list(st, r, false));
        s.on("/api/v3/rent/house/search/map_houses", r -> list(st, r, true));
        s.on("/api/v3/loupan/search/map_houses", r -> okList(new ArrayList<>(), 0, 16, additional(st, List.of(), 0, 16, r)));
        s.on("/api/v3/search/recommend_houses", r -> recommend(st, r, false));
        s.on("/api/v3/rent/house/search/recommend_houses", r -> recommend(st, r, true));
        s.on("/api/v1/shouses/", r -> {
            String nid = r.path.substring("/api/v1/shouses/".length());
            List<JSONObject> hs = st.houses.values().stream().filter(h -> nid.equals(h.getString("neighborhoodId")) && h.getIntValue("status") == Store.ONLINE).collect(Collectors.toList());
            return ok(obj("sells", hs.stream().filter(h -> !st.isRent(h)).count(), "rents", hs.stream().filter(st::isRent).count()));
        });
        s.on("/api/v3/landmark/search", r -> landmarks(st, r));
        s.on("/api/v3/landmark/by_search_options", r -> filterOptions(st));
        s.on("/bd/dict/get", r -> dicts(st, r));
        s.on("/api/v3/bd/dict", r -> dicts(st, r));
        s.on("/api/v3/house/order/detail_data", r -> sellDetail(st, r));
        s.on("/api/v3/rent/house/order/detail", r -> rentDetail(st, r));
        s.on("/api/v3/neighborhood/detail_data", r -> nbh(st, r));
        s.on("/api/v3/neighborhood/card_info", r -> nbh(st, r));
        s.on("/api/v3/neighborhood/ex_address", r -> {
            JSONObject n = st.nbhs.get(r.id());
            return n == null ? fail("EC_4004", "小区不存在") : ok(obj("id", n.getString("id"), "addressList", List.of(n.getString("address"))));
        });
        s.on("/api/v3/neighborhood/nearby_neighborhoods", r -> {
            double lat = r.d("y", 0), lon = r.d("x", 0);
            return okList(st.nbhs.values().stream().sorted(Comparator.comparingDouble(n -> dist(n, lat, lon)))
                    .map(n -> st.nbhDetail(n, r.uid())).collect(Collectors.toList()), r);
        });
        // The publish flow's neighborhood search: neighborhoods whose name or address holds the typed text.
        s.on("/api/v3/neighborhood/search", r -> {
            String name = r.pOr("name", "").trim();
            return okList(st.nbhs.values().stream()
                    .filter(n -> !name.isEmpty() && (n.getString("name").contains(name) || n.getString("address").contains(name)))
                    .map(n -> st.nbhDetail(n, r.uid())).collect(Collectors.toList()), r);
        });
        s.on("/api/v3/house/order/user_booking_status", r -> bookingStatus(st, r));
        s.on("/api/v3/house/hmf/list", r -> okList(ofKind(history(st, r.id("id", "houseId", "orderId")), r.i("tag", -1)), r));
        s.on("/api/v3/house/hmf/child_list", r -> okList(history(st, r.id("id", "houseId", "orderId")), r));
        s.on("/api/v3/neighborhood/nbhmf/list", r -> okList(nbhHistory(st, r.id("nbhId", "id", "neighborhoodId"), r.i("tag", -1)), r));
        s.on("/api/v3/neighborhood/pf/list", r -> okList(new ArrayList<>(), r));     // no facilities held
        s.on("/api/v3/neighborhood/property_adviser_list", r -> okList(new ArrayList<>(), r));
        s.on("/api/v3/basic_data/pricetrend", r -> priceTrend(st, r));
        s.on("/api/v3/house/transaction/price/check_permission", r -> ok(r.user != null && r.user.getIntValue("vipLevel") > 0)); // a VIP may look up transaction prices
        s.on("/api/v3/appointment_time/type/list", r -> ok(obj("list", timeBlocks(), "type_list", lookTimes())));
        s.on("/api/v3/appointment_time/available_list", r -> ok(obj("dateList", availableTimes())));
        s.on("/api/v3/favorite/check/neighborhoods", r -> {
            JSONArray a = new JSONArray();
            for (String id : r.pOr("neighborhoodIds", "").split(",")) {
                if (id.isBlank()) continue;
                a.add(obj("id", Integer.parseInt(id.trim()), "favorites_num", st.favCount(id.trim(), 1),
                        "user_favorite_status", st.fav(r.uid(), id.trim(), 1) != null ? 1 : 0));
            }
            return ok(obj("neighborhoods", a));
        });
        s.on("/api/v3/tax/calculation", r -> ok(obj("taxation", tax(r))));
        s.on("/api/v3/house/loan/info", r -> ok(st.loans.get(r.need().getString("id"))));
        s.on("/api/v3/house/loan/add", r -> { st.loans.put(r.need().getString("id"), r.paramsJson()); return ok(null); });
        s.on("/api/v3/mjmhsh/house/decoration/costs", r -> {
            double area = r.d("totalArea", r.d("area", 0));
            return ok(obj("totalArea", area, "unitCost", 1500, "totalCost", Math.round(area * 1500)));
        });
        // No advisers or map services are held: nothing to maintain, lock or draw.
        s.on("/api/v3/user/house/maintainer/", r -> fail("EC_4010", "暂无管家"));
        s.on("/api/v3/neighborhood/adviser_list", r -> okList(new ArrayList<>(), r));
        s.on("/api/v3/idatatlas/isochrone", r -> fail("EC_8001", "等时圈服务不可用"));
        s.on("/flagging/report/houseLayout", r -> { st.feedback.add(r.paramsJson()); return ok(null); });
        s.on("/photo/house/layout/suggestion", r -> okList(new ArrayList<>(), r));
        s.on("/photo/house/layout/nbh", r -> okList(new ArrayList<>(), r));
        s.on("/photo/house/layout/rent/suggestion", r -> okList(new ArrayList<>(), r));
        s.on("/photo/house/layout/rent_temp/suggestion", r -> okList(new ArrayList<>(), r));
    }

    // ------------------------------------------------------------------ search

    private static double dist(JSONObject n, double lat, double lon) {
        double a = n.getDoubleValue("lat") - lat, b = n.getDoubleValue("lon") - lon;
        return a * a + b * b;
    }

    /** Online listings of one kind that match the box, area choice and the filters that have names. */
    private static List<JSONObject> search(Store st, Req r, boolean rent) {
        double latL = r.d("latL", -90), lonL = r.d("lonL", -180), latR = r.d("latR", 90), lonR = r.d("lonR", 180);
        // the box may come with its corners either way round (the home tab's default area does)
        double t = Math.min(latL, latR); latR = Math.max(latL, latR); latL = t;
        t = Math.min(lonL, lonR); lonR = Math.max(lonL, lonR); lonL = t;
        String mid = r.p("mid", "nbhId", "neighborhoodId");
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject h : st.houses.values()) {
            if (st.isRent(h) != rent || h.getIntValue("status") != Store.ONLINE) continue;
            JSONObject n = st.nbhOf(h);
            if (mid != null) {
                if (!mid.equals(n.getString("id")) && !mid.equals(n.getString("districtCode")) && !mid.equals(n.getString("plateCode"))) continue;
            } else {
                double lat = n.getDoubleValue("lat"), lon = n.getDoubleValue("lon");
                if (lat < latL || lat > latR || lon < lonL || lon > lonR) continue;
            }
            if (!inRange(r.p("pr"), rent ? h.getDoubleValue("pricePerMonth") : h.getDoubleValue("totalPrice"))) continue;
            if (!inRange(r.p("ar"), h.getDoubleValue("totalArea"))) continue;
            String bnr = r.p("bnr");
            if (bnr != null && !List.of(bnr.split(",")).contains(String.valueOf(h.getIntValue("bedroomNum")))) continue;
            out.add(h);
        }
        List<String> sorts = new ArrayList<>();
        r.params.forEach((k, v) -> { if (k.equals("sort")) sorts.add(v); });
        String sort = r.pOr("sort", "publishDate,desc");
        Comparator<JSONObject> c;
        if (sort.startsWith("price") || sort.startsWith("unitPrice")) {
            c = Comparator.comparingDouble(h -> sort.startsWith("unit") ? st.averagePrice(h) : rent ? h.getDoubleValue("pricePerMonth") : h.getDoubleValue("totalPrice"));
        } else if (sort.startsWith("area")) {
            c = Comparator.comparingDouble((JSONObject h) -> h.getDoubleValue("totalArea")).reversed();
        } else {
            c = Comparator.comparingLong((JSONObject h) -> h.getLongValue("onlineDate")).reversed();
        }
        out.sort(c);
        return out;
    }

    /** "min,max" or "min|max" (either side may be blank or -1). */
    private static boolean inRange(String range, double v) {
        if (range == null) return true;
        String[] p = range.split("[,|_-]");
        try {
            double lo = p.length > 0 && !p[0].isBlank() ? Double.parseDouble(p[0]) : -1;
            double hi = p.length > 1 && !p[1].isBlank() ? Double.parseDouble(p[1]) : -1;
            return (lo < 0 || v >= lo) && (hi <= 0 || v <= hi);
        } catch (NumberFormatException e) {
            return true;
        }
    }

    /** Bare array of map markers grouped by district (< level 14), plate (< 17) or neighborhood. */
    private static JSONArray points(Store st, Req r, boolean rent) {
        int level = r.i("level", 12);
        Map<String, JSONObject> groups = new LinkedHashMap<>();
        for (JSONObject h : search(st, r, rent)) {
            JSONObject n = st.nbhOf(h);
            JSONObject place = level < 14 ? st.districtOf(n) : level < 17 ? st.plateOf(n) : n;
            String key = level < 17 ? place.getString("code") : n.getString("id");
            JSONObject m = groups.computeIfAbsent(key, k -> {
                String loc = place.getDoubleValue("lat") + "," + place.getDoubleValue("lon");
                return obj("id", k, "relationId", k, "type", level < 14 ? 3 : level < 17 ? 4 : 5, "busType", rent ? 1 : 0,
                        "name", place.getString("name"), "location", loc, "nextLevelCenter", loc,
                        "childMapLevel", level < 14 ? 15 : level < 17 ? 17 : 18, "state", 1, "sells", 0, "rents", 0);
            });
            m.put(rent ? "rents" : "sells", m.getIntValue(rent ? "rents" : "sells") + 1);
        }
        return new JSONArray(new ArrayList<Object>(groups.values()));
    }

    private static JSONObject additional(Store st, List<JSONObject> all, int page, int size, Req r) {
        int pages = (all.size() + size - 1) / size;
        JSONObject a = obj("ts", System.currentTimeMillis(), "online_total", all.size(), "online_total_by_page", Math.min(size, Math.max(0, all.size() - page * size)),
                "online_end_page_index", Math.max(0, pages - 1), "offline_total", 0, "offline_total_by_page", 0,
                "offline_start_page_index", pages, "mix_page", -1, "auto_import_ai_recommend", 0, "exchs", r.pOr("exchs", ""));
        String mid = r.p("mid");
        if (mid != null && st.nbhs.containsKey(mid)) a.put("neighborhood_card_info", st.nbhDetail(st.nbhs.get(mid), r.uid()));
        return a;
    }

    private static JSONObject list(Store st, Req r, boolean rent) {
        List<JSONObject> all = search(st, r, rent).stream().map(h -> st.card(h, r.uid())).collect(Collectors.toList());
        int page = r.i("page", 0), size = r.i("size", 16);
        return okList(all, page, size, additional(st, all, page, size, r));
    }

    private static JSONObject recommend(Store st, Req r, boolean rent) {
        String id = r.id("orderId", "id", "houseId");
        JSONObject self = id == null ? null : st.houses.get(id);
        String nid = self == null ? r.p("neighborhoodId") : self.getString("neighborhoodId");
        String plate = nid == null || !st.nbhs.containsKey(nid) ? null : st.nbhs.get(nid).getString("plateCode");
        int status = r.i("status", 1) == 0 ? Store.OFFLINE : Store.ONLINE;     // the nearby screen's second tab asks for status 0
        List<JSONObject> rec = st.houses.values().stream()
                .filter(h -> st.isRent(h) == rent && h.getIntValue("status") == status && !h.getString("id").equals(id))
                .sorted(Comparator.comparingInt(h -> h.getString("neighborhoodId").equals(nid) ? 0 : plate != null && plate.equals(st.nbhOf(h).getString("plateCode")) ? 1 : 2))
                .skip((long) r.i("size", 6) * r.i("page", 0)).limit(r.i("size", 6)).map(h -> st.card(h, r.uid())).collect(Collectors.toList());
        return ok(obj("recommend_houses", rec));
    }

    private static JSONObject landmarks(Store st, Req r) {
        String key = r.pOr("searchKey", r.pOr("keyword", "")).trim();
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject d : st.districts.values()) if (d.getString("name").contains(key)) out.add(mark(d, 3, d.getString("code"), "district"));
        for (JSONObject p : st.plates.values()) if (p.getString("name").contains(key)) out.add(mark(p, 4, p.getString("code"), "plate"));
        for (JSONObject n : st.nbhs.values()) {
            if (n.getString("name").contains(key) || n.getString("address").contains(key)) {
                JSONObject m = mark(n, 5, n.getString("id"), "neighborhood");
                m.put("address", n.getString("address"));
                m.put("sells", st.houses.values().stream().filter(h -> n.getString("id").equals(h.getString("neighborhoodId")) && !st.isRent(h) && h.getIntValue("status") == 1).count());
                m.put("rents", st.houses.values().stream().filter(h -> n.getString("id").equals(h.getString("neighborhoodId")) && st.isRent(h) && h.getIntValue("status") == 1).count());
                out.add(m);
            }
        }
        for (Object o : st.metroLines) {
            JSONObject line = (JSONObject) o;
            for (Object so : line.getJSONArray("stations")) {
                JSONObject s = (JSONObject) so;
                if (s.getString("name").contains(key) || line.getString("name").contains(key)) out.add(mark(s, 6, s.getString("id"), "metro"));
            }
        }
        return okList(out, r);
    }

    private static JSONObject mark(JSONObject p, int type, String id, String kind) {
        return obj("id", id, "code", id, "name", p.getString("name"), "type", type, "landmarkType", type, "kind", kind,
                "lat", p.getDoubleValue("lat"), "lon", p.getDoubleValue("lon"), "mapLevel", type == 3 ? 12 : type == 4 ? 15 : 17,
                "childMapLevel", type == 3 ? 15 : 17, "location", p.getDoubleValue("lat") + "," + p.getDoubleValue("lon"));
    }

    private static JSONObject filterOptions(Store st) {
        JSONArray ds = new JSONArray();
        for (JSONObject d : st.districts.values()) {
            JSONArray ps = new JSONArray();
            for (JSONObject p : st.plates.values()) {
                if (d.getString("code").equals(p.getString("districtCode"))) {
                    ps.add(obj("code", p.getString("code"), "name", p.getString("name"), "letter", p.getString("letter"), "lat", p.getDoubleValue("lat"),
                            "lon", p.getDoubleValue("lon"), "type", 4, "mapLevel", 15, "childMapLevel", 17));
                }
            }
            ds.add(obj("code", d.getString("code"), "name", d.getString("name"), "lat", d.getDoubleValue("lat"), "lon", d.getDoubleValue("lon"),
                    "type", 3, "mapLevel", 12, "childMapLevel", 15, "plateList", ps));
        }
        JSONArray ms = new JSONArray();
        for (Object o : st.metroLines) {
            JSONObject l = (JSONObject) o;
            JSONArray ss = new JSONArray();
            for (Object so : l.getJSONArray("stations")) {
                JSONObject s = (JSONObject) so;
                ss.add(obj("id", s.getString("id"), "name", s.getString("name"), "lat", s.getDoubleValue("lat"), "lon", s.getDoubleValue("lon"),
                        "type", 6, "mapLevel", 17, "childMapLevel", 17));
            }
            ms.add(obj("id", l.getString("id"), "name", l.getString("name"), "metroStationList", ss));
        }
        return ok(obj("districtList", ds, "metrolineList", ms));
    }

    /** Dictionary groups ("groups=a,b"): {"dicts":{group:[{id,value,desc,explain}]}}. */
    private static JSONObject dicts(Store st, Req r) {
        JSONObject d = new JSONObject(true);
        for (String g : r.pOr("groups", "").split(",")) {
            if (st.dicts.containsKey(g.trim())) d.put(g.trim(), st.dicts.get(g.trim()));
        }
        return ok(obj("dicts", d));
    }

    // ------------------------------------------------------------------ details

    private static void viewed(Store st, Req r, JSONObject h) {
        h.put("browseNum", h.getIntValue("browseNum") + 1);
        if (r.uid() != null) UserApi.addHistory(st, r.uid(), h.getString("id"));
    }

    private static JSONObject sellDetail(Store st, Req r) {
        JSONObject h = st.houses.get(r.id("id", "houseOrderId", "orderId"));
        if (h == null || st.isRent(h) || h.getIntValue("status") == Store.DRAFT && !h.getString("ownerId").equals(r.uid())) return fail("EC_4004", "房源不存在");
        viewed(st, r, h);
        JSONObject n = st.nbhOf(h);
        String uid = r.uid(), id = h.getString("id");
        boolean owner = uid != null && uid.equals(h.getString("ownerId"));
        JSONObject owners = st.users.get(h.getString("ownerId"));
        JSONObject nb = st.nbhDetail(n, uid);
        nb.put("photoList", new JSONArray());
        int status = h.getIntValue("status");
        return ok(obj("id", id, "status", status, "statusDisplayText", status == Store.ONLINE ? "在售" : status == Store.OFFLINE ? "已下线" : "待发布",
                "house", obj("id", id, "floorNum", h.getIntValue("floorNum"), "floorTotal", h.getIntValue("floorTotal"), "floorNumUp", h.getIntValue("floorNum"),
                        "floorDesc", floorDesc(h) + "/共" + h.getIntValue("floorTotal") + "层", "sourceType", 0, "isFloors", 0, "hideLevel", 0, "valueAddedServiceType", null, "recommendLabel", h.getString("recommendLabel")),
                "neighborhood", nb, "district", nb.get("district"), "plate", nb.get("plate"), "city", nb.get("city"),
                "owner", obj("lastLoginDate", owners == null ? 0 : owners.getLongValue("lastLoginDate"), "weChatBindStatus", 0),
                "layoutPhotoList", st.photos(h, true), "decoratePhotoList", st.photos(h, false), "video", h.getJSONObject("video"),
                "currentUser", obj("bindAccount", uid != null, "wechatBindStatus", false, "isOwner", owner ? 1 : 0, "loginStatus", uid == null ? 0 : 1,
                        "collectStatus", st.fav(uid, id, 0) != null ? 1 : 0, "buttonType", owner ? 2 : 1, "buttonText", owner ? "管理房源" : "预约看房",
                        "houseNode", uid == null ? "" : st.notes.getOrDefault(uid + ":" + id, ""), "isHouseMaintainer", 0, "isDfyOwner", owner ? 1 : 0, "isAgent", 0, "bookingInfo", ""),
                "additionalData", obj("browseNum", h.getIntValue("browseNum"), "favoritesNum", st.favCount(id, 0), "wishLookNum", st.wishCount(id),
                        "shareNum", 0, "messageBoardNum", st.boardCount(id), "browseNumByShare", 0, "favoritesNumByShare", 0, "shareRecordBrowseAuth", false),
                // SellHouseDetailModel's strings are non-null: "" for what a listing lacks (a photo, a feature, ...)
                "mainImg", Objects.toString(st.mainImg(h), ""), "totalArea", h.getDoubleValue("totalArea"), "totalPrice", h.getDoubleValue("totalPrice"),
                "averagePrice", st.averagePrice(h),
                // the detail numbers decoration 0 毛坯, 1 简装, 2 精装; the store keeps decoration_types' 未知 毛坯 简装 精装 豪装
                "decorationType", Math.max(0, Math.min(2, h.getIntValue("decorationType") - 1)),
                // the detail numbers the use 0 home, 1 non-residential, 2 right to use; the seed's dictionary 1 普通住宅 … 4 商住
                "useType", h.getIntValue("useType") == 4 ? 1 : 0, "lendingRate", st.seed.get("lendingRate"), "loanRate", st.seed.get("loanRate"),
                "useTypeDisplayText", "住宅", "feature", text(h, "feature"), "orientation", text(h, "orientation"),
                "description", text(h, "description"), "elevator", h.getIntValue("elevator"), "elevatorDisplayText", h.getIntValue("elevator") == 1 ? "有电梯" : "无电梯",
                "completionYear", h.getIntValue("completionYear"), "bedroomNum", h.getIntValue("bedroomNum"), "parlorNum", h.getIntValue("parlorNum"),
                "toiletNum", h.getIntValue("toiletNum"), "lookTime", h.getIntValue("lookTime"), "lookTimeNote", text(h, "lookTimeNote"),
                "onlineDate", h.getLongValue("onlineDate"), "offlineDate", h.getLongValue("offlineDate"), "lastUpdateDate", h.getLongValue("onlineDate"),
                "shortLink", "/s/" + id, "hideSensitiveData", false, "houseCardInfo", st.card(h, uid), "featureList", new JSONArray(),
                "userBookStatus", bookingData(st, uid, h), "dealInfo", obj("exist", false)));
    }

    /** The floor's level word alone (the rent detail adds the floor count itself). */
    private static String floorDesc(JSONObject h) {
        int f = h.getIntValue("floorNum"), t = h.getIntValue("floorTotal");
        return t == 0 ? "" : f * 3 <= t ? "低楼层" : f * 3 <= 2 * t ? "中楼层" : "高楼层";
    }

    private static JSONObject rentDetail(Store st, Req r) {
        JSONObject h = st.houses.get(r.id("id", "orderId"));
        if (h == null || !st.isRent(h)) return fail("EC_4004", "房源不存在");
        viewed(st, r, h);
        String uid = r.uid(), id = h.getString("id");
        boolean owner = uid != null && uid.equals(h.getString("ownerId"));
        JSONObject owners = st.users.get(h.getString("ownerId"));
        int button = OrderApi.rentButton(st, uid, h);
        JSONObject nb = st.nbhDetail(st.nbhOf(h), uid);
        return ok(obj("id", id, "houseId", id, "pricePerMonth", h.getIntValue("pricePerMonth"), "totalArea", h.getDoubleValue("totalArea"),
                "floorNum", h.getIntValue("floorNum"), "floorTotal", h.getIntValue("floorTotal"), "floorDesc", floorDesc(h),
                "orientation", h.getString("orientation"), "bedroomNum", h.getIntValue("bedroomNum"), "parlorNum", h.getIntValue("parlorNum"),
                "toiletNum", h.getIntValue("toiletNum"), "decorationType", h.getIntValue("decorationType"), "elevator", h.getIntValue("elevator"),
                "description", h.getString("description"), "facilities", h.getString("facilities"), "lookTime", h.getIntValue("lookTime"),
                "lookTimeNote", h.getString("lookTimeNote"), "isFavorite", st.fav(uid, id, 0) != null, "favoritesNum", st.favCount(id, 0),
                "status", h.getIntValue("status"), "mainImg", st.mainImg(h), "photoStatus", 1, "rentType", h.getIntValue("rentType"),
                "rentPurpose", h.getIntValue("rentPurpose"), "shortLink", "/s/" + id, "sourceType", 0, "rentHideLevel", 0,
                "servicePayer", h.getIntValue("servicePayer"), "isLandlord", true, "isProxy", h.getIntValue("isProxy") == 1,
                "isLandlordByCurrentUser", owner, "isProxyByCurrentUser", false, "buttonType", button, "buttonTypeName", OrderApi.RENT_BUTTONS[button],
                "labels", obj("keepKey", h.getBooleanValue("keepKey"), "authPhoto", false, "idCardPositiveAuth", false, "ownerCertificateAuth", false, "acceptPetLabel", false),
                "neighborhood", obj("id", nb.getIntValue("id"), "name", nb.getString("name"), "address", nb.getString("address"), "lat", nb.getDoubleValue("lat"),
                        "lon", nb.getDoubleValue("lon"), "metroNumbers", nb.getString("metroNumbers"), "loopLine", nb.getString("loopLine"), "years", nb.getIntValue("years")),
                "photos", obj("layout", st.photos(h, true), "decorate", st.photos(h, false), "neighborhood", new JSONArray()),
                "additionalData", obj("favoritesNum", st.favCount(id, 0), "browseNum", h.getIntValue("browseNum"), "wishLookNum", st.wishCount(id),
                        "messageBoardNum", st.boardCount(id), "shareNum", 0, "thisLandlordHadBind", false, "shareRecordBrowseAuth", false,
                        "landlordLastLoginTime", owners == null ? 0 : owners.getLongValue("lastLoginDate"),
                        "landlordUpdateTime", h.getLongValue("mdfDate") > 0 ? h.getLongValue("mdfDate") : h.getLongValue("onlineDate")),
                "plate", nb.get("plate"), "city", nb.get("city"), "district", nb.get("district"), "house_card_info", st.card(h, uid),
                "houseLabel", new JSONArray(), "inspectTask", null));
    }

    private static JSONObject nbh(Store st, Req r) {
        JSONObject n = st.nbhs.get(r.id("id", "neighborhoodId"));
        return n == null ? fail("EC_4004", "小区不存在") : ok(st.nbhDetail(n, r.uid()));
    }

    static JSONObject bookingData(Store st, String uid, JSONObject h) {
        String id = h.getString("id");
        boolean booked = uid != null && st.inspects.stream().anyMatch(i -> uid.equals(i.getString("userId")) && id.equals(i.getString("houseId")) && OrderApi.tab(i) == 0);
        return obj("owner", uid != null && uid.equals(h.getString("ownerId")) ? 1 : 0, "favorite", st.fav(uid, id, 0) != null ? 1 : 0,
                "can_booking", booked || h.getIntValue("status") != Store.ONLINE ? 0 : 1, "house_source", 0, "booked", booked ? 1 : 0,
                "adviser_list", new JSONArray(), "first_adviser_list", new JSONArray());
    }

    private static JSONObject bookingStatus(Store st, Req r) {
        JSONObject h = st.houses.get(r.id("id", "houseOrderId", "orderId"));
        return h == null ? fail("EC_4004", "房源不存在") : ok(bookingData(st, r.uid(), h));
    }

    /**
     * The history entries of one kind, as the history menus (全部, 挂牌, 调价, 下架) number them (tag): 0 listed, 1 price
     * changed, 3 taken down, which the screens that send a menu's position less one send as 2; a negative tag keeps them all.
     */
    private static List<JSONObject> ofKind(List<JSONObject> entries, int tag) {
        if (tag < 0) return entries;
        return entries.stream().filter(e -> {
            String what = e.getString("content");
            return (what.startsWith("价格调整") ? 1 : what.equals("房源下线") ? 3 : 0) == (tag == 2 ? 3 : tag);
        }).collect(Collectors.toList());
    }

    /** A listing's own change history: published, price and status changes. */
    private static List<JSONObject> history(Store st, String id) {
        JSONObject h = id == null ? null : st.houses.get(id);
        List<JSONObject> out = new ArrayList<>();
        if (h == null) return out;
        JSONArray log = h.getJSONArray("log");
        if (log != null) for (Object o : log) out.add((JSONObject) o);
        out.add(obj("id", id + "-0", "crtDate", h.getLongValue("crtDate"), "content", "房源发布", "type", 0));
        return out;
    }

    /**
     * A neighborhood's sale listings' change histories, newest first, each naming its listing (baseContent, the
     * link to it). tag picks one kind, as ofKind reads it.
     */
    private static List<JSONObject> nbhHistory(Store st, String nbhId, int tag) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject h : st.houses.values()) {
            if (nbhId == null || st.isRent(h) || !nbhId.equals(h.getString("neighborhoodId")) || h.getIntValue("status") == Store.DRAFT) continue;
            String base = h.getIntValue("bedroomNum") + "室" + h.getIntValue("parlorNum") + "厅" + PublishApi.trim(h.getDoubleValue("totalArea")) + "平米";
            for (JSONObject e : ofKind(history(st, h.getString("id")), tag)) {
                out.add(obj("id", e.getString("id"), "crtDate", e.getLongValue("crtDate"), "logDate", e.getLongValue("crtDate"),
                        "content", base + " " + e.getString("content"), "baseContent", base, "houseOrderId", h.getString("id"), "photoStatus", 1));
            }
        }
        out.sort(Comparator.comparingLong((JSONObject e) -> e.getLongValue("crtDate")).reversed());
        return out;
    }

    private static JSONObject priceTrend(Store st, Req r) {
        JSONObject n = st.nbhs.get(r.id("id", "neighborhoodId", "nbhId"));
        int avg = n == null ? 60000 : n.getIntValue("averagePrice");
        JSONArray months = new JSONArray();
        java.time.YearMonth m = java.time.YearMonth.now();
        for (int i = 11; i >= 0; i--) months.add(obj("month", m.minusMonths(i).toString(), "price", avg, "averagePrice", avg));
        return ok(obj("neighborhood", months, "list", months));
    }

    /** Taxes on a sale (in the price's unit): deed, VAT by years held, income tax unless the only home held 5+ years. */
    private static JSONObject tax(Req r) {
        double price = r.d("totalPrice", 0), area = r.d("totalArea", 0);
        int years = r.i("yearsType", 0);
        boolean first = r.i("firstHouse", 0) == 1, only = r.i("onlyHouse", 0) == 1;
        double deed = price * (first ? (area <= 90 ? 0.01 : 0.015) : 0.03);
        double vat = years < 1 ? price * 0.053 : 0;
        double income = years >= 2 && only ? 0 : price * 0.01;
        java.util.function.DoubleFunction<String> f = v -> String.format("%.2f", v);
        return obj("deed", f.apply(deed), "valueAddedAndAdditional", f.apply(vat), "individualIncome", f.apply(income),
                "landValueIncrement", "0.00", "stamp", "0.00", "totalTax", f.apply(deed + vat + income), "totalCost", f.apply(deed + vat + income),
                "dfyServiceCost", "0.00", "reductionCost", "0.00", "taxInfo", "", "alarmInfo", "", "reductionCostInfo", "", "dfyServiceInfo", "");
    }

    /** When a house can be viewed (a listing's lookTime is the index): the publish and edit screens' choices. */
    static JSONArray lookTimes() {
        JSONArray a = new JSONArray();
        String[] names = {"随时可看", "工作日", "周末", "晚上"};
        for (int i = 0; i < names.length; i++) a.add(obj("value", i, "name", names[i]));
        return a;
    }

    static JSONArray timeBlocks() {
        JSONArray a = new JSONArray();
        String[][] b = {{"1", "上午", "09:00", "12:00"}, {"2", "下午", "13:00", "18:00"}, {"3", "晚上", "18:00", "21:00"}};
        for (String[] x : b) a.add(obj("type", Integer.parseInt(x[0]), "name", x[1], "startTime", x[2], "endTime", x[3]));
        return a;
    }

    static JSONArray availableTimes() {
        JSONArray a = new JSONArray();
        java.time.LocalDate d = java.time.LocalDate.now();
        // the next seven days, viewings from 09:00 to 21:00 (the client reads dateList[].date/timeStart/timeEnd)
        for (int i = 1; i <= 7; i++) a.add(obj("date", d.plusDays(i).toString(), "timeStart", "09:00", "timeEnd", "21:00"));
        return a;
    }
}
