// Stand-in for the app's backend server (runs on loopback for the start command and the tests)
package server;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import static server.StandInServer.Req;
import static server.StandInServer.fail;
import static server.StandInServer.obj;
import static server.StandInServer.ok;
import static server.StandInServer.okList;

/** A user's favorites, browsing history, notes, message board, notices, saved searches, commute. */
final class UserApi {
    private UserApi() {}

    static void register(StandInServer s) {
        Store st = s.store;
        s.on("/api/v3/user/favorite/add", r -> favorite(st, r, true));
        s.on("/api/v3/user/favorite/remove", r -> favorite(st, r, false));
        s.on("/api/v3/user/favorite/house_collection", r -> houseFavorites(st, r));
        s.on("/api/v3/user/favorite/neighborhood/list", r -> nbhFavorites(st, r));
        StandInServer.Handler clear = r -> {
            String uid = r.need().getString("id");
            int before = st.favs(uid).size();
            st.favs(uid).removeIf(f -> f.getIntValue("entityType") == 0 && !online(st, f.getString("entityId")));
            return ok(obj("count", before - st.favs(uid).size()));
        };
        s.on("/api/v3/user/favorite/house_clear_all_offline", clear);
        s.on("/api/v3/user/favorite/house/clear_offline", clear);
        s.on("/api/v3/user/browse_history/list", r -> {
            String uid = r.need().getString("id");
            List<JSONObject> out = new ArrayList<>();
            for (String id : st.history.getOrDefault(uid, List.of())) {
                JSONObject h = st.houses.get(id);
                if (h != null) out.add(obj("id", id, "house_card_info", st.card(h, uid)));
            }
            return okList(out, r);
        });
        s.on("/collector/user/action", r -> {
            // Views reported by the app ("browse" logs) go into the user's history.
            if (r.json != null && r.json.getJSONArray("logs") != null && r.uid() != null) {
                for (Object o : r.json.getJSONArray("logs")) {
                    JSONObject l = (JSONObject) o;
                    String id = l.getString("oid") != null ? l.getString("oid") : l.getString("hid");
                    if ("browse".equals(l.getString("act")) && id != null && st.houses.containsKey(id)) addHistory(st, r.uid(), id);
                    if ("share".equals(l.getString("act")) && id != null && st.houses.containsKey(id)) {
                        st.shares.add(obj("sharerId", r.uid(), "orderId", id, "channel", 0, "time", l.getLongValue("ts") > 0 ? l.getLongValue("ts") : System.currentTimeMillis()));
                    }
                }
            }
            return ok(null);
        });
        s.on("/collector/user/action/share_record", r -> okList(shareRecord(st, r.p("orderId"), r.i("orderType", 0), r.i("queryType", 0)), r));
        s.on("/api/v3/user/house_note/info", r -> {
            String uid = r.need().getString("id"), id = r.id("id", "houseId");
            String note = st.notes.get(uid + ":" + id);
            return ok(note == null ? null : obj("id", id, "houseId", id, "note", note));
        });
        s.on("/api/v3/user/house_note/save", r -> {
            String uid = r.need().getString("id"), id = r.p("id", "houseId");
            if (id == null || !st.houses.containsKey(id)) return fail("EC_4004", "房源不存在");
            String note = r.pOr("note", "");
            if (note.isBlank()) st.notes.remove(uid + ":" + id); else st.notes.put(uid + ":" + id, note);
            return ok(obj("id", id, "houseId", id, "note", note));
        });
        s.on("/messageboard/content/list", r -> boardList(st, r));
        s.on("/messageboard/add", r -> boardAdd(st, r));
        s.on("/messageboard/del", r -> {
            String uid = r.need().getString("id"), id = r.id("messageBoardId", "id");
            JSONObject m = st.board.stream().filter(x -> x.getString("id").equals(id)).findFirst().orElse(null);
            if (m == null) return fail("EC_4004", "留言不存在");
            if (!uid.equals(m.getString("userId"))) return fail("EC_4003", "只能删除自己的留言");
            st.board.remove(m);
            return ok(obj("id", id));
        });
        s.on("/api/v3/user/notice/un_read_count", r -> {
            long n = st.notices.getOrDefault(r.need().getString("id"), List.of()).stream().filter(x -> x.getIntValue("read_status") == 0).count();
            JSONObject o = ok(obj("un_read_count", n, "count", n, "unReadCount", n));
            o.put("additionalData", obj("un_read_count", n));
            return o;
        });
        s.on("/api/v3/user/notice/list_v1", r -> {
            List<JSONObject> all = st.notices.getOrDefault(r.need().getString("id"), List.of());
            String read = r.p("readStatus");
            List<JSONObject> sel = all.stream().filter(x -> read == null || "-1".equals(read) || read.equals(x.getString("read_status"))).collect(Collectors.toList());
            return okList(sel, r.i("page", 0), r.i("size", 16), obj("un_read_count", all.stream().filter(x -> x.getIntValue("read_status") == 0).count()));
        });
        s.on("/user/notice/countclear", r -> {
            st.notices.getOrDefault(r.need().getString("id"), List.of()).forEach(x -> x.put("read_status", 1));
            return ok(null);
        });
        s.on("/api/v3/user/search/add", r -> searchAdd(st, r));
        s.on("/api/v3/user/search/list", r -> searchList(st, r));
        s.on("/api/v3/user/search/glst", r -> searchList(st, r));
        s.on("/api/v3/user/search/count", r -> {
            int n = st.searches.getOrDefault(r.need().getString("id"), List.of()).size();
            return ok(obj("count", n));
        });
        s.on("/api/v3/user/search/del", r -> {
            List<JSONObject> l = st.searches.getOrDefault(r.need().getString("id"), new ArrayList<>());
            List<String> ids = List.of(r.pOr("ids", r.pOr("id", "")).split(","));
            return l.removeIf(x -> ids.contains(x.getString("id"))) ? ok(null) : fail("EC_4004", "搜索条件不存在");
        });
        s.on("/api/v3/user/search/edit", r -> {
            JSONObject x = search(st, r);
            if (x == null) return fail("EC_4004", "搜索条件不存在");
            for (String k : List.of("name", "email", "frequency")) if (r.p(k) != null) x.put(k, k.equals("frequency") ? r.i(k, 0) : r.p(k));
            putOptions(x.getJSONObject("options"), r);
            x.put("mdfDate", String.valueOf(System.currentTimeMillis()));
            return ok(x);
        });
        s.on("/api/v3/user/search/click", r -> {
            JSONObject x = search(st, r);
            if (x == null) return fail("EC_4004", "搜索条件不存在");
            x.put("lastClickTime", String.valueOf(System.currentTimeMillis()));
            x.put("newResultCount", 0);
            return ok(x);
        });
        s.on("/api/v3/user/commute", r -> {
            JSONObject c = st.commutes.get(r.need().getString("id"));
            return c == null ? ok(null) : ok(c);
        });
        s.on("/api/v3/save/user/commute", r -> {
            JSONObject c = obj("name", r.p("name"), "lat", r.d("lat", 0), "lon", r.d("lon", 0));
            st.commutes.put(r.need().getString("id"), c);
            return ok(c);
        });
        // The user's own customer service (seed users' "zskfName"/"zskfPhone"); blank when the user has none.
        s.on("/api/v3/user/zs_worker", r -> { JSONObject u = r.need(); return ok(obj("zsWorker", u.containsKey("zskfPhone"),
                "zskf_name", u.getString("zskfName") == null ? "" : u.getString("zskfName"), "zskf_phone", u.getString("zskfPhone") == null ? "" : u.getString("zskfPhone"))); });
        // What the user's shares (seeded, and those the app reports to the collector) brought: the totals, then a row a house.
        s.on("/api/v3/adviser/share/bonus/aggregate", r -> {
            String uid = r.need().getString("id");
            List<JSONObject> mine = st.shares.stream().filter(x -> uid.equals(x.getString("sharerId"))).collect(Collectors.toList());
            return ok(obj("all", obj("sumLiuLan", sum(mine, "browse"), "sumGuanZhu", sum(mine, "follow"), "sumYuYue", sum(mine, "reserve"),
                    "sumBonus", mine.stream().mapToDouble(x -> x.getDoubleValue("bonus")).sum(), "shareNum", mine.size())));
        });
        s.on("/api/v3/adviser/share/bonus/record", r -> okList(sharedHouses(st, r.need().getString("id"), "1".equals(r.p("searchType"))), r));
        s.on("/auto/evaluate/entry", r -> { r.need(); return fail("EC_4011", "暂无可评价的服务"); });
        s.on("/api/v3/user/require/house/save", r -> {
            JSONObject w = r.paramsJson();
            w.put("userId", r.need().getString("id"));
            w.put("id", st.nextId());
            st.wants.add(w);
            return ok(obj("id", w.getString("id")));
        });
    }

    static void addHistory(Store st, String uid, String houseId) {
        List<String> h = st.history.computeIfAbsent(uid, k -> new ArrayList<>());
        h.remove(houseId);
        h.add(0, houseId);
        if (h.size() > 100) h.remove(h.size() - 1);
    }

    private static boolean online(Store st, String id) {
        JSONObject h = st.houses.get(id);
        return h != null && h.getIntValue("status") == Store.ONLINE;
    }

    private static JSONObject favorite(Store st, Req r, boolean add) {
        String uid = r.need().getString("id");
        String id = r.p("entityId", "id");
        int type = r.i("entityType", 0) == 0 ? 0 : 1;
        if (id == null || (type == 0 ? !st.houses.containsKey(id) : !st.nbhs.containsKey(id))) return fail("EC_4004", type == 0 ? "房源不存在" : "小区不存在");
        JSONObject f = st.fav(uid, id, type);
        if (add && f == null) {
            JSONObject h = st.houses.get(id);
            st.favs(uid).add(0, obj("id", st.nextId(), "entityId", id, "entityType", type, "crtDate", System.currentTimeMillis(),
                    "price", h == null ? 0 : st.isRent(h) ? h.getDoubleValue("pricePerMonth") : h.getDoubleValue("totalPrice")));
        } else if (!add && f != null) {
            st.favs(uid).remove(f);
        }
        JSONObject o = ok(obj("entityId", id, "entityType", type, "collectStatus", add ? 1 : 0, "favoritesNum", st.favCount(id, type)));
        o.put("message", add ? "关注成功" : "已取消关注");
        return o;
    }

    /** Favorite houses; houseCategory 1 = price dropped since favored, 2 = offline, else all. */
    private static JSONObject houseFavorites(Store st, Req r) {
        String uid = r.need().getString("id");
        int cat = r.i("houseCategory", 0);
        List<JSONObject> out = new ArrayList<>();
        int all = 0, offline = 0, decrease = 0;
        for (JSONObject f : st.favs(uid)) {
            JSONObject h = st.houses.get(f.getString("entityId"));
            if (f.getIntValue("entityType") != 0 || h == null) continue;
            double now = st.isRent(h) ? h.getDoubleValue("pricePerMonth") : h.getDoubleValue("totalPrice");
            double cha = f.getDoubleValue("price") - now;
            boolean off = h.getIntValue("status") != Store.ONLINE;
            all++;
            if (off) offline++;
            if (cha > 0) decrease++;
            if (cat == 1 && cha <= 0 || cat == 2 && !off) continue;
            JSONObject card = st.card(h, uid);
            card.put("favType", cat);
            String reduce = cha > 0 ? (st.isRent(h) ? "降" + (int) cha + "元" : "降" + cha + "万") : null;
            card.put("reduce_msg", reduce);
            card.put("cha", cha > 0 ? String.valueOf(cha) : null);
            out.add(obj("id", f.getString("id"), "status", h.getIntValue("status"), "reduce_msg", reduce,
                    "cha", cha > 0 ? String.valueOf(cha) : null, "house_card_info", card));
        }
        // the counts of the filter bar's tabs (all, price drop, offline) come with every page
        return okList(out, r.i("page", 0), r.i("size", 16), obj("ai_recommend_house_list", List.of(),
                "all_house_count", String.valueOf(all), "offline_house_count", String.valueOf(offline), "decrease_house_count", String.valueOf(decrease)));
    }

    private static JSONObject nbhFavorites(Store st, Req r) {
        String uid = r.need().getString("id");
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject f : st.favs(uid)) {
            JSONObject n = st.nbhs.get(f.getString("entityId"));
            if (f.getIntValue("entityType") != 1 || n == null) continue;
            out.add(obj("id", f.getString("id"), "entityId", n.getString("id"), "entityType", 1, "type", 1,
                    "neighborhoodId", n.getLongValue("id"), "neighborhoodName", n.getString("name"), "neighborhoodAddress", n.getString("address"),
                    "neighborhoodMetroNumbers", n.getString("metroNumbers"), "neighborhoodFavoritesNum", String.valueOf(st.favCount(n.getString("id"), 1)),
                    "neighborhoodMainImg", n.getString("mainImg"), "districtName", st.districtOf(n).getString("name"),
                    "plateName", st.plateOf(n).getString("name"), "cityName", st.city.getString("name"),
                    "averagePrice", n.getIntValue("averagePrice")));
        }
        return okList(out, r);
    }

    private static JSONObject boardList(Store st, Req r) {
        String rid = r.p("relationId");
        int rtype = r.i("relationType", 0), page = r.i("page", 0), size = r.i("size", 20);
        boolean justNbh = "true".equals(r.p("justnbh"));
        String uid = r.uid();
        List<JSONObject> all = new ArrayList<>();
        for (int i = st.board.size() - 1; i >= 0; i--) {
            JSONObject m = st.board.get(i);
            boolean match = rid != null && rid.equals(m.getString("relationId")) && m.getIntValue("relationType") == rtype;
            // A neighborhood board also shows the messages left on that neighborhood's houses.
            if (!match && rtype == 1 && !justNbh && rid != null && m.getIntValue("relationType") == 0) {
                JSONObject h = st.houses.get(m.getString("relationId"));
                match = h != null && rid.equals(h.getString("neighborhoodId"));
            }
            if (match) all.add(boardView(st, m, uid));
        }
        int from = Math.min(all.size(), page * size), to = Math.min(all.size(), from + size);
        JSONObject pg = obj("number", page, "size", size, "totalElements", all.size(), "totalPage", (all.size() + size - 1) / size);
        return ok(obj("messageBoards", all.subList(from, to), "page", pg));
    }

    private static JSONObject boardView(Store st, JSONObject m, String uid) {
        JSONObject from = st.users.get(m.getString("userId")), to = st.users.get(m.getString("toUserId"));
        JSONObject v = obj("id", m.getString("id"), "content", m.getString("content"), "crtBy", m.getString("userId"),
                "crtDate", m.getLongValue("crtDate"), "crtUserName", from == null ? "" : from.getString("nickname"),
                "toUserId", m.getString("toUserId"), "toUserName", to == null ? "" : to.getString("nickname"),
                "toUserAccount", "", "relationId", m.getString("relationId"), "relationType", m.getIntValue("relationType"),
                "parentId", m.getString("parentId"), "orderType", m.getIntValue("orderType"), "type", m.getIntValue("type"),
                "canDel", uid != null && uid.equals(m.getString("userId")), "publishUserType", 0, "vipLevel", 0,
                "crtUserIsAdviser", "0", "crtUserIsMaintainer", "0", "toUserIsAdviser", "0", "toUserIsMaintainer", "0", "user_type", "0", "to_user_type", "0");
        JSONObject h = m.getIntValue("relationType") == 0 ? st.houses.get(m.getString("relationId")) : null;
        if (h != null) {
            v.put("relationMap", obj("houseOrderId", h.getString("id"), "neighborhoodName", st.nbhOf(h).getString("name"),
                    "bedroomNum", h.getIntValue("bedroomNum"), "parlorNum", h.getIntValue("parlorNum"), "toiletNum", h.getIntValue("toiletNum"),
                    "totalArea", h.getDoubleValue("totalArea"), "totalPrice", h.getDoubleValue("totalPrice"), "orderType", st.isRent(h) ? 1 : 0,
                    "relationOwnerUserid", h.getString("ownerId")));
        }
        return v;
    }

    private static JSONObject boardAdd(Store st, Req r) {
        JSONObject u = r.need();
        String content = r.p("content"), rid = r.p("relationId");
        if (content == null || content.isBlank()) return fail("EC_4001", "留言内容不能为空");
        JSONObject h = rid == null ? null : st.houses.get(rid);
        boolean onNbh = h == null && rid != null && st.nbhs.containsKey(rid);
        if (h == null && !onNbh) return fail("EC_4004", "留言对象不存在");
        String to = r.p("toUserId"), notified = to == null && h != null ? h.getString("ownerId") : to;   // a question notifies the owner
        JSONObject m = obj("id", st.nextId(), "relationType", onNbh ? 1 : 0, "relationId", rid, "userId", u.getString("id"),
                "toUserId", to, "parentId", r.p("parentId"), "content", content, "type", r.i("type", 0),
                "orderType", r.i("orderType", h != null && st.isRent(h) ? 1 : 0), "crtDate", System.currentTimeMillis());
        st.board.add(m);
        if (notified != null && !notified.equals(u.getString("id"))) {
            st.addNotice(notified, u.getString("nickname") + " 给你留言：" + content, "message_board", obj("house_order_id", rid));
        }
        return ok(obj("id", m.getString("id")));
    }

    private static JSONObject search(Store st, Req r) {
        String id = r.id("id");
        return st.searches.getOrDefault(r.need().getString("id"), List.of()).stream().filter(x -> x.getString("id").equals(id)).findFirst().orElse(null);
    }

    private static final List<String> META = List.of("name", "email", "frequency", "yys", "_", "id", "isApp");

    /** The search's options under the names the list answers with (totalPrice -> total_price, landmarkCoordinates -> landmark_lat/lon). */
    private static void putOptions(JSONObject opts, Req r) {
        r.params.forEach((k, v) -> {
            if (META.contains(k) || k.isEmpty()) return;
            if (k.equals("landmarkCoordinates") || k.equals("coordinates")) {
                String[] ll = String.valueOf(v).split(",");
                if (ll.length == 2) { opts.put("landmark_lat", ll[0]); opts.put("landmark_lon", ll[1]); }
                return;
            }
            String name = k.replaceAll("([a-z0-9])([A-Z])", "$1_$2").toLowerCase();
            // an empty value clears the option
            if (v == null || v.isEmpty()) opts.remove(name); else opts.put(name, v);
        });
    }

    private static JSONObject searchAdd(Store st, Req r) {
        String uid = r.need().getString("id");
        String name = r.p("name");
        if (name == null || name.isBlank()) return fail("EC_4001", "请填写名称");
        List<JSONObject> l = st.searches.computeIfAbsent(uid, k -> new ArrayList<>());
        int bt = r.i("businessType", r.i("business_type", 0));
        if (l.stream().anyMatch(x -> name.equals(x.getString("name")) && x.getIntValue("businessType") == bt)) {
            JSONObject f = fail("EC_2105", "已存在相同的搜索条件");
            f.put("result", -1);
            return f;
        }
        JSONObject opts = new JSONObject(true);
        for (String k : List.of("total_price", "total_area", "bedroom_num", "parlor_num", "toilet_num")) opts.put(k, "-1|-1");
        opts.put("elevator", ""); opts.put("use_type", ""); // not chosen (不限), as the rent filter's codes read it
        putOptions(opts, r);
        String now = String.valueOf(System.currentTimeMillis());
        JSONObject x = obj("id", st.nextId(), "name", name, "email", r.p("email"), "frequency", r.i("frequency", 0),
                "businessType", bt, "crtDate", now, "mdfDate", now, "lastClickTime", now, "lastSendTime", null,
                "newResultCount", 0, "options", opts);
        l.add(0, x);
        return ok(obj("id", x.getString("id")));
    }

    private static JSONObject searchList(Store st, Req r) {
        List<JSONObject> l = st.searches.getOrDefault(r.need().getString("id"), List.of());
        for (JSONObject x : l) {
            // New results: listings of that kind that went online after the search was last opened.
            long since = Long.parseLong(x.getString("lastClickTime"));
            boolean rent = x.getIntValue("businessType") == 1;
            x.put("newResultCount", st.houses.values().stream().filter(h -> st.isRent(h) == rent && h.getIntValue("status") == Store.ONLINE
                    && h.getLongValue("onlineDate") > since).count());
        }
        return ok(obj("list", l, "count", l.size()));
    }

    private static int sum(List<JSONObject> shares, String key) {
        return shares.stream().mapToInt(x -> x.getIntValue(key)).sum();
    }

    /**
     * Who a house was shared to: one row a viewer (userId, shareUserName, shareNum), most shares first.
     * queryType picks the channel as the share screen's filter numbers them (0 all, 1 WeChat friends, 2 moments, 3 QQ, 4 Weibo, 5 link).
     */
    private static List<JSONObject> shareRecord(Store st, String orderId, int orderType, int queryType) {
        JSONObject h = orderId == null ? null : st.houses.get(orderId);
        if (h == null || (st.isRent(h) ? 1 : 0) != orderType) return new ArrayList<>();
        java.util.Map<String, Integer> counts = new java.util.LinkedHashMap<>();
        for (JSONObject x : st.shares) {
            if (!orderId.equals(x.getString("orderId")) || x.getString("viewerId") == null) continue;
            if (queryType != 0 && x.getIntValue("channel") != queryType) continue;
            counts.merge(x.getString("viewerId"), 1, Integer::sum);
        }
        List<JSONObject> out = new ArrayList<>();
        counts.forEach((viewer, n) -> {
            JSONObject u = st.users.get(viewer);
            out.add(obj("userId", viewer, "shareUserName", u == null ? viewer : u.getString("nickname"), "shareNum", n));
        });
        out.sort((a, b) -> b.getIntValue("shareNum") - a.getIntValue("shareNum"));
        return out;
    }

    /**
     * The houses a user shared, latest share first: the house's card, how often it was shared and what came of it
     * (views, follows, viewings, bonus). A house taken down has bonus status 200 (lapsed), others 1000 (expected).
     * onlyWithBonus keeps the houses whose shares earned a bonus.
     */
    private static List<JSONObject> sharedHouses(Store st, String uid, boolean onlyWithBonus) {
        java.util.Map<String, List<JSONObject>> byHouse = new java.util.LinkedHashMap<>();
        st.shares.stream().filter(x -> uid.equals(x.getString("sharerId")) && st.houses.containsKey(x.getString("orderId")))
                .sorted((a, b) -> Long.compare(b.getLongValue("time"), a.getLongValue("time")))
                .forEach(x -> byHouse.computeIfAbsent(x.getString("orderId"), k -> new ArrayList<>()).add(x));
        List<JSONObject> out = new ArrayList<>();
        byHouse.forEach((id, list) -> {
            double bonus = list.stream().mapToDouble(x -> x.getDoubleValue("bonus")).sum();
            if (onlyWithBonus && bonus <= 0) return;
            JSONObject h = st.houses.get(id), n = st.nbhOf(h);
            boolean rent = st.isRent(h);
            JSONObject card = obj("houseId", id, "orderId", id, "orderType", rent ? 1 : 0, "nbhId", n.getIntValue("id"), "nbhName", n.getString("name"),
                    "nbhAddress", n.getString("address"), "districtName", st.districtOf(n).getString("name"), "plateName", st.plateOf(n).getString("name"),
                    "bedroomNum", h.getIntValue("bedroomNum"), "parlorNum", h.getIntValue("parlorNum"), "toiletNum", h.getIntValue("toiletNum"),
                    "totalArea", h.getDoubleValue("totalArea"), "totalPrice", rent ? h.getDoubleValue("pricePerMonth") : h.getDoubleValue("totalPrice"),
                    "favoritesNum", st.favCount(id, 0), "shareNumCount", list.stream().map(x -> x.getString("viewerId")).filter(v -> v != null).distinct().count(),
                    "mainImg", st.mainImg(h));
            out.add(obj("cardInfo", card, "shareNum", list.size(), "updateDate", list.get(0).getLongValue("time"),
                    "liuLanTotal", sum(list, "browse"), "guanZhuTotal", sum(list, "follow"), "yuYueTotal", sum(list, "reserve"), "kanFangTotal", sum(list, "reserve"),
                    "actualBonusAmount", bonus, "bonusStatus", h.getIntValue("status") == Store.OFFLINE ? 200 : 1000));
        });
        return out;
    }
}
