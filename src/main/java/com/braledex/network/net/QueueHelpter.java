/*
 * Sends network requests through one shared Volley queue and uploads files to Qiniu storage in two
 * steps: a GET request fetches an upload token, then an UploadManager puts the file with that
 * token. Each upload method reads the token from the "uptoken" field inside the response's "data"
 * object, using optJsonObject and optString. It builds a Configuration whose host and scheme come
 * from URLSManager's host URL, and reports the final outcome to the caller's ResponseListener. The
 * upload can only start inside the token callback, because the token is known only there. The
 * upload methods differ in token endpoint, storage key, and whether failures report a VolleyError
 * or null.
 */
package com.braledex.network.net;

import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.alsavia.nonui.base.AppConfig;
import com.braledex.network.tools.NetHelper;
import com.braledex.network.tools.ResponseListener;
import com.qiniu.android.common.FixedZone;
import com.zenmetor.ui.net.domain.URLSManager;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;

import java.io.File;
import java.security.SecureRandom;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class QueueHelpter {
    /**
     * Shared by every method here that touches the queue; it stays null until getRequestQueue
     * first runs.
     */
    private static RequestQueue requestQueue;

    private static final SecureRandom RANDOM = new SecureRandom();

    /**
     * Builds the queue from the application context held by AppConfig on the first call that finds
     * it null, then returns that same queue, so requests and cancellations all go to one queue.
     */
    public static RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(AppConfig.INSTANT.getApp());
        }
        return requestQueue;
    }

    private static String randomHex() {
        // Adding 65536 makes the hex text always five digits, from "10000" to "1ffff", and
        // dropping the first digit leaves four zero-padded digits. For example, nextInt returning
        // 10 gives 65546, then "1000a", then "000a".
        return Integer.toHexString(65536 + RANDOM.nextInt(65536)).substring(1);
    }

    // Random key in UUID layout, used as the upload file name
    private static String randomUuid() {
        // Eight four-digit groups give 32 hex digits grouped 8-4-4-4-12. A fresh key per call
        // means repeated uploads of one file get different names.
        return randomHex() + randomHex() + "-" + randomHex() + "-" + randomHex() + "-" + randomHex() + "-" + randomHex() + randomHex() + randomHex();
    }

    /**
     * Uploads go to the host the build names (URLSManager's host), not to Qiniu's public zone.
     */
    private static FixedZone uploadZone() {
        return new FixedZone(new String[]{URLSManager.INSTANCE.getHostUrl().replaceFirst("^https?://", "")});
    }

    private static boolean uploadHttps() {
        return URLSManager.INSTANCE.getHostUrl().startsWith("https://");
    }

    public static void addRequest(Request<?> request) {
        // Only queues the request; its result arrives later through the listener the request was
        // built with.
        getRequestQueue().add(request);
    }

    /**
     * Fetches a token from the sensitive-token endpoint and uploads the file under a random
     * UUID-style key. On success the listener gets the storage server's JSON reply as a string. A
     * failed token request forwards its own VolleyError, while a missing token, a parse failure or
     * a failed upload sends a new empty VolleyError.
     */
    public static void uploadSensitiveFile(final File file, final ResponseListener<String> listener) {
        addRequest(NetHelper.newGetRequest(URL.QI_NIU_SENSITIVE_TOKEN.toString(), String.class, new ResponseListener<String>() {
            @Override
            public void onSuccessResponse(String response) {
                try {
                    JSONObject responseJson = new JSONObject(response);
                    // A missing or non-object "data" yields null, which optString turns into a
                    // null token, so the code takes the empty-token branch below instead of
                    // throwing.
                    JSONObject data = optJsonObject(responseJson, "data", null);
                    String token = optString(data, "uptoken");
                    if (!TextUtils.isEmpty(token)) {
                        // Connect timeout is 10 and response timeout is 60, with the upload host
                        // from uploadZone().
                        Configuration config = new Configuration.Builder().connectTimeout(10).zone(uploadZone()).useHttps(uploadHttps()).responseTimeout(60).build();
                        UploadManager uploadManager = new UploadManager(config);
                        uploadManager.put(file, randomUuid(), token,
                                new UpCompletionHandler() {
                                    @Override
                                    public void complete(String key, ResponseInfo info, JSONObject response) {
                                        try {
                                            // Success needs all three: info is non-null, info
                                            // reports OK, and the response body is non-null;
                                            // anything else is a failure.
                                            if (info != null && info.isOK() && response != null) {
                                                listener.onSuccessResponse(response.toString());
                                            } else {
                                                listener.onErrorResponse(new VolleyError());
                                            }
                                        } catch (Exception e) {
                                            // Exceptions thrown by the listener's own success call
                                            // land here too, so that listener can then also
                                            // receive an error call.
                                            listener.onErrorResponse(new VolleyError());
                                            e.printStackTrace();
                                        }
                                    }
                                }, null);
                    } else {
                        listener.onErrorResponse(new VolleyError());
                    }
                } catch (Exception e) {
                    Timber.e(e);
                    listener.onErrorResponse(new VolleyError());
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                // Passes the token request's own error through unchanged.
                listener.onErrorResponse(error);
            }
        }));
    }

    /**
     * Cancels every queued request whose tag equals ob, so requests tagged with the same object
     * can be cancelled together.
     */
    public static void addObject(Object ob) {
        getRequestQueue().cancelAll(ob);
    }

    /**
     * Catches any Throwable, so a missing key, a non-object value or a null jsonObject all give
     * defaultValue.
     */
    private static JSONObject optJsonObject(JSONObject jsonObject, String name, JSONObject defaultValue) {
        try {
            return jsonObject.getJSONObject(name);
        } catch (Throwable throwable) {
            return defaultValue;
        }
    }

    /**
     * Same flow as uploadSensitiveFile but with the regular token endpoint. Every failure,
     * including a failed token request, reaches the listener as onErrorResponse(null), so the
     * listener must accept a null error.
     */
    public static void uploadFile(final File file, final ResponseListener<String> listener) {
        addRequest(NetHelper.newGetRequest(URL.QI_NIU_TOKEN.toString(), String.class, new ResponseListener<String>() {
            @Override
            public void onSuccessResponse(String response) {
                try {
                    JSONObject responseJson = new JSONObject(response);
                    JSONObject data = optJsonObject(responseJson, "data", null);
                    String token = optString(data, "uptoken");
                    if (!TextUtils.isEmpty(token)) {
                        Configuration config = new Configuration.Builder().zone(uploadZone()).useHttps(uploadHttps()).connectTimeout(10).responseTimeout(60).build();
                        UploadManager uploadManager = new UploadManager(config);
                        uploadManager.put(file, randomUuid(), token,
                                new UpCompletionHandler() {
                                    @Override
                                    public void complete(String key, ResponseInfo info, JSONObject response) {
                                        // Unlike the other two upload handlers, this one has no
                                        // try/catch, so an exception from the listener's success
                                        // call is not turned into an error call.
                                        if (info != null && info.isOK() && response != null) {
                                            listener.onSuccessResponse(response.toString());
                                        } else {
                                            listener.onErrorResponse(null);
                                        }
                                    }
                                }, null);
                    } else {
                        listener.onErrorResponse(null);
                    }
                } catch (Exception e) {
                    Timber.e(e);
                    listener.onErrorResponse(null);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                // The token request's VolleyError is dropped; the caller only learns that it
                // failed.
                listener.onErrorResponse(null);
            }
        }));
    }

    /**
     * Returns null when the object is null or lacks the key. A JSONException from getString is
     * left to the caller's catch, which then reports an error.
     */
    private static String optString(JSONObject jsonObject, String name) throws JSONException {
        String result = null;
        if (jsonObject != null && jsonObject.has(name)) {
            result = jsonObject.getString(name);
        }
        return result;
    }

    /**
     * Like uploadSensitiveFile but with the regular token endpoint and the caller's fileName as
     * the storage key, so two uploads with the same name target the same key.
     */
    public static void uploadFileAs(final File file, final String fileName, final ResponseListener<String> listener) {
        addRequest(NetHelper.newGetRequest(URL.QI_NIU_TOKEN.toString(), String.class, new ResponseListener<String>() {
            @Override
            public void onSuccessResponse(String response) {
                try {
                    JSONObject responseJson = new JSONObject(response);
                    JSONObject data = optJsonObject(responseJson, "data", null);
                    String token = optString(data, "uptoken");
                    if (!TextUtils.isEmpty(token)) {
                        Configuration config = new Configuration.Builder().zone(uploadZone()).useHttps(uploadHttps()).connectTimeout(10).responseTimeout(60).build();
                        UploadManager uploadManager = new UploadManager(config);
                        uploadManager.put(file, fileName, token,
                                new UpCompletionHandler() {
                                    @Override
                                    public void complete(String key, ResponseInfo info, JSONObject response) {
                                        try {
                                            if (info != null && info.isOK() && response != null) {
                                                listener.onSuccessResponse(response.toString());
                                            } else {
                                                listener.onErrorResponse(new VolleyError());
                                            }
                                        } catch (Exception e) {
                                            listener.onErrorResponse(new VolleyError());
                                            e.printStackTrace();
                                        }
                                    }
                                }, new UploadOptions(null, null, false, new UpProgressHandler() {
                            @Override
                            public void progress(String key, double percent) {
                            }
                        }, null));
                    } else {
                        listener.onErrorResponse(new VolleyError());
                    }
                } catch (Exception e) {
                    Timber.e(e);
                    listener.onErrorResponse(new VolleyError());
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                // Forwards the token request's error unchanged.
                listener.onErrorResponse(error);
            }
        }));
    }
}
