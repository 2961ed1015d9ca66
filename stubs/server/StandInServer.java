// Stand-in for the app's backend server (runs on loopback for the start command and the tests)
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One HTTP process on 127.0.0.1 that serves the API, H5 page and image/CDN paths the app calls.
 * All state lives in {@link Store}, seeded from server/seed.json; handlers read and change it.
 * Start with {@link #start(int)} (tests, start command) or {@link #main(String[])} (alone).
 */
public final class StandInServer {
    public static final String PORT_PROPERTY = "standin.port";
    public static final int DEFAULT_PORT = 18080;
    private static final Map<Integer, StandInServer> RUNNING = new LinkedHashMap<>();

    /** A handler gets the parsed request and returns a JSON value, a String or a {@link Resp}. */
    interface Handler { Object handle(Req r) throws Exception; }

    private final Map<String, Handler> routes = new LinkedHashMap<>();
    final Store store;
    private final HttpServer http;
    private final ExecutorService pool;
    private final int port;
    private volatile int latestVersion;
    private volatile String latestVersionName = "";
    private static byte[] placeholder;
    private static final boolean LOG = Boolean.getBoolean("standin.log");

    private StandInServer(int port) throws IOException {
        store = new Store();
        AccountApi.register(this);
        HouseApi.register(this);
        UserApi.register(this);
        OrderApi.register(this);
        PublishApi.register(this);
        registerMisc();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 64);
        pool = Executors.newFixedThreadPool(8, r -> { Thread t = new Thread(r, "standin-http"); t.setDaemon(true); return t; });
        http.setExecutor(pool);
        http.createContext("/", this::serve);
        http.start();
        this.port = http.getAddress().getPort();
    }

    /** Port from -Dstandin.port, else 18080. */
    public static int configuredPort() {
        return Integer.getInteger(PORT_PROPERTY, DEFAULT_PORT);
    }

    /**
     * Starts the server on 127.0.0.1:port (0 = a free port, negative = {@link #configuredPort()}).
     * A server this JVM already runs on that port is returned as it is, so a test and the start
     * command can both call this.
     */
    public static synchronized StandInServer start(int port) {
        int p = port < 0 ? configuredPort() : port;
        StandInServer s = RUNNING.get(p);
        if (s != null) return s;
        try {
            s = new StandInServer(p);
        } catch (IOException e) {
            throw new IllegalStateException("stand-in server cannot bind 127.0.0.1:" + p, e);
        }
        RUNNING.put(s.port, s);
        return s;
    }

    public static StandInServer start() { return start(-1); }

    public synchronized void stop() {
        synchronized (StandInServer.class) { RUNNING.values().removeIf(v -> v == this); }
        http.stop(0);
        pool.shutdownNow();
    }

    public int port() { return port; }

    public String baseUrl() { return "http://127.0.0.1:" + port; }

    /** The last SMS code the server "sent" to this phone (no real SMS), or null. */
    public String lastSmsCode(String phone) {
        synchronized (store) { return store.smsCode(phone); }
    }

    /** Marks a pay order (moId from /api/v3/mall/buy) paid; the only way an order becomes paid. */
    public boolean markPaid(String moId) {
        synchronized (store) { return OrderApi.markPaid(store, moId); }
    }

    /** Makes every access token issued so far expired, so calls that need a user answer 401. */
    public void expireAccessTokens() {
        synchronized (store) { store.expireAccessTokens(); }
    }

    /** Makes the update check offer this version (code 0: nothing newer than the asking app's). */
    public void setLatestVersion(int code, String name) {
        latestVersion = code;
        latestVersionName = name;
    }

    /** What users sent as suggestions or reports (/api/suggestion, layout reports), oldest first. */
    public List<JSONObject> feedback() {
        synchronized (store) { return new ArrayList<>(store.feedback); }
    }

    /** Switches /maintenance/status/ between "1" (running) and "2" (under maintenance). */
    public void setMaintenance(boolean on) {
        synchronized (store) { store.maintenance = on; }
    }

    public static void main(String[] args) throws Exception {
        int p = args.length > 0 ? Integer.parseInt(args[0]) : configuredPort();
        StandInServer s = start(p);
        System.out.println("[stand-in] serving " + s.baseUrl() + " (Ctrl-C to stop)");
        Thread.currentThread().join();
    }

    // ------------------------------------------------------------------ routing

    void on(String path, Handler h) { routes.put(path, h); }

    private Handler route(String path) {
        Handler h = routes.get(path);
        if (h != null) return h;
        // Some URLs are built without '?' (a path glued to its first value): the longest
        // registered path that starts the request path answers it.
        String best = null;
        for (String k : routes.keySet()) {
            if (k.length() > 1 && path.startsWith(k) && (best == null || k.length() > best.length())) best = k;
        }
        return best == null ? null : routes.get(best);
    }

    private void serve(HttpExchange ex) throws IOException {
        Resp resp;
        try {
            Req r = Req.parse(ex);
            Handler h = route(r.path);
            if (h == null) h = this::fallback;
            Object out;
            synchronized (store) {
                r.resolveUser(store);
                out = h.handle(r);
            }
            resp = out instanceof Resp ? (Resp) out : Resp.json(200, out);
        } catch (HttpError e) {
            resp = Resp.json(e.status, e.body);
        } catch (Exception e) {
            e.printStackTrace();
            resp = Resp.json(500, error(500, "Internal Server Error", "EC_5000", String.valueOf(e)));
        }
        if (LOG) System.out.println("[stand-in] " + ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + resp.status);
        try {
            Headers h = ex.getResponseHeaders();
            h.set("Content-Type", resp.type);
            resp.headers.forEach(h::set);
            boolean head = "HEAD".equals(ex.getRequestMethod());
            ex.sendResponseHeaders(resp.status, head || resp.body.length == 0 ? -1 : resp.body.length);
            if (!head) try (OutputStream os = ex.getResponseBody()) { os.write(resp.body); }
        } finally {
            ex.close();
        }
    }

    /** Paths no handler claims: stored uploads, static JSON, H5 pages, images; else 404. */
    private Object fallback(Req r) {
        String key = r.path.length() > 1 ? r.path.substring(1) : "";
        if (store.blobs.containsKey(key)) return new Resp(200, store.blobTypes.get(key), store.blobs.get(key));
        if (r.path.startsWith("/app_extension/") || r.path.endsWith(".json")) {
            return store.seed.getJSONObject("static").getOrDefault(r.path, new JSONObject());
        }
        if (r.path.startsWith("/app5/") || r.path.startsWith("/html/") || r.path.startsWith("/v2/")
                || r.path.startsWith("/agreement/") || r.path.endsWith(".html") || r.path.equals("/")) {
            return Resp.html(r.path);
        }
        if (!r.path.startsWith("/api/") && "GET".equals(r.method) && !key.isEmpty()) return new Resp(200, "image/jpeg", placeholder());
        System.err.println("[stand-in] no handler for " + r.method + " " + r.path);
        throw new HttpError(404, error(404, "Not Found", "EC_4040", "no such path: " + r.path));
    }

    private void registerMisc() {
        on("/maintenance/status/", r -> new Resp(200, "text/plain;charset=utf-8", (store.maintenance ? "2" : "1").getBytes(StandardCharsets.UTF_8)));
        on("/standin/sms", r -> obj("phone", r.p("phone"), "code", store.smsCode(r.p("phone"))));
        // Qiniu-style form upload: the SDK's upload host is pointed at this server.
        on("/", r -> "POST".equals(r.method) ? PublishApi.qiniuUpload(store, r) : fallback(r));
        // The update answer; "code"/"name"/"minCode"/"isForce" are the fields the app's update check reads.
        Handler version = r -> {
            int code = latestVersion > 0 ? latestVersion : r.i("ver", 0);
            boolean newer = code > r.i("ver", 0);
            String name = newer ? latestVersionName : "";
            return ok(obj("needUpdate", newer, "forceUpdate", false, "hasNewVersion", newer, "versionCode", code, "versionName", name,
                    "url", "", "note", "", "patch", null, "code", code, "name", name, "minCode", 0, "isForce", 0));
        };
        on("/api/v2/app/ver", version);
        on("/api/v3/app/version/android/device", version);
        on("/api/v3/app/version/android/device/info", version);
        on("/api/v3/app/operation/log", r -> ok(null));
        on("/api/suggestion", r -> { store.feedback.add(r.paramsJson()); return ok(null); });
        on("/api/v3/user_guide/check", r -> obj("code", 0, "result", 1, "data", obj("passThrough", true,
                "specialExemption", false, "specialExemptionDeadline", "", "stageOneGuideAction", "", "stageTwoGuideAction", "")));
        on("/api/v3/weather", r -> ok(obj("name", r.p("name"), "weather", "晴", "temperature", "20", "days", new JSONArray())));
        // Adverts and activities: the store holds none, so lists come back empty.
        on("/api/v3/advert/infos", r -> ok(new JSONObject()));
        on("/api/v3/search/advert_list", r -> okList(new ArrayList<>(), r));
        on("/api/v3/activity/info", r -> fail("EC_6001", "活动已结束"));
        on("/api/v3/activity/accept", r -> fail("EC_6001", "活动已结束"));
        on("/api/v3/activity/finish", r -> fail("EC_6001", "活动已结束"));
        // Inviting friends is open to logged-in users: the pay page then shows the invite banner (picKey, an image here).
        on("/api/v3/activity/older/introduce/allow_check", r -> ok(r.user == null ? obj("isAllow", 0, "picKey", "") : obj("isAllow", 1, "picKey", "seed/invite-banner.jpg")));
        // The user's invite poster: the user's invite code and the keys of two background pictures, a QR code and a logo.
        on("/api/v3/activity/older/introduce/info", r -> {
            String id = r.need().getString("id"), pics = "invite/" + id; // image keys on the image host (this server)
            return ok(obj("code", "YQ" + id, "pictures", obj("code", "YQ" + id,
                    "bg_img", new JSONArray(List.of(obj("id", "1", "pic", pics + "/bg-1.jpg", "seq", 1), obj("id", "2", "pic", pics + "/bg-2.jpg", "seq", 2))),
                    "qr_img", obj("pic", pics + "/qr.jpg"), "logo_img", obj("pic", pics + "/logo.jpg"))));
        });
    }

    // ------------------------------------------------------------------ envelopes

    static JSONObject obj(Object... kv) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i + 1 < kv.length; i += 2) o.put((String) kv[i], kv[i + 1]);
        return o;
    }

    /** A stored string, or "" where none is held: the app reads these into non-null Kotlin strings. */
    static String text(JSONObject o, String key) { return Objects.toString(o.getString(key), ""); }

    static JSONObject base(int result) {
        return obj("result", result, "status", 200, "message", "", "errorCode", null, "errorCodeMsg", null,
                "errorCodeObj", null, "errors", new JSONArray());
    }

    /**
     * v3 success envelope. When data is an object its fields are also put at the top level (where
     * the envelope has no such key), since some callers read them there.
     */
    static JSONObject ok(Object data) {
        JSONObject o = base(1);
        o.put("data", data);
        if (data instanceof JSONObject) {
            ((JSONObject) data).forEach((k, v) -> { if (!o.containsKey(k)) o.put(k, v); });
        }
        return o;
    }

    /** v3 list envelope: one page (0-based "page", "size") of items in dataList. */
    static JSONObject okList(List<?> all, Req r) { return okList(all, r.i("page", 0), r.i("size", 16), null); }

    static JSONObject okList(List<?> all, int page, int size, Object additional) {
        if (size <= 0) size = 16;
        if (page < 0) page = 0;
        int from = Math.min(all.size(), page * size), to = Math.min(all.size(), from + size);
        JSONObject o = base(1);
        o.put("dataList", new JSONArray(new ArrayList<Object>(all.subList(from, to))));
        o.put("pageIndex", page);
        o.put("pageSize", size);
        o.put("pageTotal", (all.size() + size - 1) / size);
        o.put("dataTotal", all.size());
        o.put("prevPageIndex", Math.max(0, page - 1));
        o.put("dataEndIndex", to);
        o.put("hasNextPage", to < all.size());
        o.put("freshFlag", false);
        if (additional != null) o.put("additionalData", additional);
        return o;
    }

    /** Business failure: HTTP 200, result 0, in both the v3 and the older errors[] shape. */
    static JSONObject fail(String code, String msg) {
        JSONObject o = base(0);
        o.put("errorCode", code);
        o.put("errorCodeMsg", msg);
        o.put("message", msg);
        o.put("errors", new JSONArray(List.of(obj("code", code, "defaultMessage", msg, "codes", new JSONArray(List.of(code))))));
        return o;
    }

    static JSONObject error(int status, String error, String code, String msg) {
        JSONObject o = fail(code, msg);
        o.put("status", status);
        o.put("error", error);
        o.put("timestamp", System.currentTimeMillis());
        return o;
    }

    /** Thrown by a handler to answer with an HTTP error status. */
    static final class HttpError extends RuntimeException {
        final int status; final JSONObject body;
        HttpError(int status, JSONObject body) { super(body.getString("message"), null, false, false); this.status = status; this.body = body; }
    }

    static HttpError unauthorized() {
        return new HttpError(401, error(401, "Unauthorized", "EC_2100", "用户未登录"));
    }

    static synchronized byte[] placeholder() {
        if (placeholder == null) {
            BufferedImage img = new BufferedImage(160, 120, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = img.createGraphics();
            g.setColor(new Color(0xDDDDDD));
            g.fillRect(0, 0, 160, 120);
            g.setColor(new Color(0xAAAAAA));
            g.drawRect(20, 20, 120, 80);
            g.dispose();
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            try { ImageIO.write(img, "jpg", bos); } catch (IOException e) { throw new IllegalStateException(e); }
            placeholder = bos.toByteArray();
        }
        return placeholder;
    }

    // ------------------------------------------------------------------ request / response

    /** A response ready to send. */
    static final class Resp {
        final int status; final String type; final byte[] body;
        final Map<String, String> headers = new LinkedHashMap<>();
        Resp(int status, String type, byte[] body) { this.status = status; this.type = type; this.body = body; }
        static Resp json(int status, Object v) {
            String s = v instanceof String ? (String) v : JSON.toJSONString(v, SerializerFeature.WriteMapNullValue, SerializerFeature.DisableCircularReferenceDetect);
            return new Resp(status, "application/json;charset=utf-8", s.getBytes(StandardCharsets.UTF_8));
        }
        static Resp html(String path) {
            String t = path.replace("&", "&amp;").replace("<", "&lt;");
            String s = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + t + "</title></head>"
                    + "<body><h3>" + t + "</h3><p>本页由本机的替身服务器提供。</p></body></html>";
            return new Resp(200, "text/html;charset=utf-8", s.getBytes(StandardCharsets.UTF_8));
        }
        Resp header(String k, String v) { headers.put(k, v); return this; }
    }

    /** A parsed request: query string, form, JSON or multipart body merged into params. */
    static final class Req {
        String method, path;
        Headers headers;
        final Map<String, String> params = new LinkedHashMap<>();
        final Map<String, byte[]> files = new LinkedHashMap<>();
        byte[] body = new byte[0];
        JSONObject json;
        JSONObject user;
        boolean tokenExpired;

        static Req parse(HttpExchange ex) throws IOException {
            Req r = new Req();
            r.method = ex.getRequestMethod();
            r.headers = ex.getRequestHeaders();
            String raw = ex.getRequestURI().getRawPath();
            String query = ex.getRequestURI().getRawQuery();
            int amp = raw.indexOf('&');
            if (amp >= 0) {
                r.form(raw.substring(amp + 1));
                raw = raw.substring(0, amp);
            }
            r.path = decode(raw.replace("+", "%2B"));
            if (query != null) r.form(query);
            try (InputStream in = ex.getRequestBody()) { r.body = in.readAllBytes(); }
            String ct = String.valueOf(r.headers.getFirst("Content-Type")).toLowerCase();
            if (r.body.length > 0) {
                if (ct.startsWith("multipart/")) r.multipart(ct);
                else if (ct.contains("json") || (r.body[0] == '{' && !ct.contains("form"))) {
                    try {
                        r.json = JSON.parseObject(new String(r.body, StandardCharsets.UTF_8));
                        if (r.json != null) r.json.forEach((k, v) -> r.params.putIfAbsent(k, v == null ? null : String.valueOf(v)));
                    } catch (RuntimeException ignored) { /* not JSON after all */ }
                } else r.form(new String(r.body, StandardCharsets.UTF_8));
            }
            return r;
        }

        private void form(String s) {
            for (String pair : s.split("&")) {
                if (pair.isEmpty()) continue;
                int eq = pair.indexOf('=');
                String k = decode(eq < 0 ? pair : pair.substring(0, eq));
                String v = eq < 0 ? "" : decode(pair.substring(eq + 1));
                params.putIfAbsent(k, v);
            }
        }

        private static String decode(String s) {
            try { return URLDecoder.decode(s, StandardCharsets.UTF_8); } catch (RuntimeException e) { return s; }
        }

        private void multipart(String ct) {
            int b = ct.indexOf("boundary=");
            if (b < 0) return;
            String boundary = ct.substring(b + 9).replace("\"", "");
            int semi = boundary.indexOf(';');
            if (semi >= 0) boundary = boundary.substring(0, semi);
            // The boundary's case must come from the original header, not the lower-cased copy.
            String orig = headers.getFirst("Content-Type");
            int ob = orig.toLowerCase().indexOf("boundary=");
            boundary = orig.substring(ob + 9, ob + 9 + boundary.length()).replace("\"", "");
            byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            int pos = indexOf(body, delim, 0);
            while (pos >= 0) {
                int start = pos + delim.length;
                if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
                start += 2; // CRLF
                int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                int next = indexOf(body, delim, start);
                if (headEnd < 0 || next < 0) break;
                String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
                byte[] content = java.util.Arrays.copyOfRange(body, headEnd + 4, next - 2);
                String name = attr(head, "name");
                if (name != null) {
                    if (attr(head, "filename") != null || "file".equals(name)) files.put(name, content);
                    else params.put(name, new String(content, StandardCharsets.UTF_8));
                }
                pos = next;
            }
        }

        private static String attr(String head, String a) {
            int i = head.indexOf(a + "=\"");
            if (i < 0) return null;
            int j = head.indexOf('"', i + a.length() + 2);
            return j < 0 ? null : head.substring(i + a.length() + 2, j);
        }

        private static int indexOf(byte[] h, byte[] n, int from) {
            outer:
            for (int i = Math.max(0, from); i <= h.length - n.length; i++) {
                for (int j = 0; j < n.length; j++) if (h[i + j] != n[j]) continue outer;
                return i;
            }
            return -1;
        }

        void resolveUser(Store s) {
            String auth = headers.getFirst("Authorization");
            if (auth == null || auth.startsWith("api ") || auth.startsWith("Basic ")) return;
            Store.Token t = s.tokens.get(auth.trim());
            if (t == null) return;
            if (t.expires < System.currentTimeMillis()) { tokenExpired = true; return; }
            user = s.users.get(t.userId);
        }

        /** The logged-in user, or 401 when the token is missing, unknown or expired. */
        JSONObject need() {
            if (user == null) throw unauthorized();
            return user;
        }

        String uid() { return user == null ? null : user.getString("id"); }

        /** First non-blank value among the names. */
        String p(String... names) {
            for (String n : names) {
                String v = params.get(n);
                if (v != null && !v.isEmpty() && !"null".equals(v)) return v;
            }
            return null;
        }

        String pOr(String name, String def) { String v = p(name); return v == null ? def : v; }

        int i(String name, int def) {
            try { return (int) Double.parseDouble(params.get(name).trim()); } catch (Exception e) { return def; }
        }

        double d(String name, double def) {
            try { return Double.parseDouble(params.get(name).trim()); } catch (Exception e) { return def; }
        }

        /** An id sent under the given names, else under a blanked ("") name, else the only field. */
        String id(String... names) {
            String v = p(names.length == 0 ? new String[]{"id"} : names);
            if (v == null) v = p("");
            if (v == null) {
                Collection<String> vals = new ArrayList<>();
                params.forEach((k, x) -> { if (!"yys".equals(k) && !"_".equals(k) && x != null && !x.isEmpty()) vals.add(x); });
                if (vals.size() == 1) v = vals.iterator().next();
            }
            return v;
        }

        JSONObject paramsJson() { return new JSONObject(new LinkedHashMap<>(params)); }

        String header(String name) { return headers.getFirst(name); }
    }

    static JSONObject image(byte[] data) {
        try {
            BufferedImage img = ImageIO.read(new ByteArrayInputStream(data));
            if (img != null) return obj("w", img.getWidth(), "h", img.getHeight());
        } catch (IOException ignored) { /* not an image */ }
        return obj("w", 0, "h", 0);
    }
}
