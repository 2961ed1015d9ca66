// Stand-in for the JMLink (JiGuang deep-link) SDK, written for this project from its callers; not the vendor's code.
package cn.jiguang.jmlinksdk.api;

import android.content.Context;
import android.net.Uri;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Keeps the registered link handlers. router(uri) hands the link's query parameters to the
 * default handler (there is no link server to expand short links or pick a keyed handler).
 * There are never deferred links: checkYYB answers onFailed.
 */
public class JMLinkAPI {
    private static final JMLinkAPI INSTANCE = new JMLinkAPI();

    private final Map<String, JMLinkCallback> handlers = new HashMap<>();
    private JMLinkCallback defaultHandler;
    private boolean debug;

    private JMLinkAPI() {
    }

    public static JMLinkAPI getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
    }

    public void setDebugMode(boolean debug) {
        this.debug = debug;
    }

    public void registerDefault(JMLinkCallback callback) {
        defaultHandler = callback;
    }

    public void unregisterDefault() {
        defaultHandler = null;
    }

    public void register(String key, JMLinkCallback callback) {
        handlers.put(key, callback);
    }

    public void unregister(String key) {
        handlers.remove(key);
    }

    public void router(Uri uri) {
        if (uri == null) return;
        Map<String, String> params = new LinkedHashMap<>();
        if (uri.isHierarchical()) {
            for (String name : uri.getQueryParameterNames()) params.put(name, uri.getQueryParameter(name));
        }
        if (defaultHandler != null) defaultHandler.execute(params, uri);
    }

    public void checkYYB(YYBCallback callback) {
        if (callback != null) callback.onFailed();
    }
}
