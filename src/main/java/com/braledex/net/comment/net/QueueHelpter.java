/*
 * Owns the one Volley queue used for adding and cancelling requests, and uploads files to Qiniu
 * storage in two stages. Each upload method first queues a GET for an upload token, reads
 * data.uptoken from the JSON reply, and only inside that success callback starts a Qiniu
 * UploadManager put; the caller's listener hears once from either the token stage or the upload
 * stage. The methods differ in the object key (a random hex string or a caller-given key), in
 * upload timeouts, and in whether failures carry a VolleyError or null.
 */
package com.braledex.net.comment.net;

import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.alsavia.nonui.base.AppConfig;
import com.braledex.network.net.URL;
import com.braledex.network.tools.AutoRequest;
import com.braledex.network.tools.NetHelper;
import com.braledex.network.tools.ResponseListener;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class QueueHelpter {

    /**
     * Shared by every caller through getRequestQueue; built on first use from the application
     * context held by AppConfig.
     */
    private static RequestQueue requestQueue;

    /**
     * Lazily creates the queue, so addRequest and cancelAll always act on the same instance.
     */
    public static RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(AppConfig.INSTANT.getApp());
        }
        return requestQueue;
    }

    /**
     * Example: Math.random() of 0.5 gives 1.5 * 0x10000 = 0x18000, whose hex text "18000" loses
     * its leading 1 to become "8000"; any value in [0,1) lands in [0x10000, 0x20000), which always
     * has five hex digits starting with 1.
     */
    private static String randomHex() {
        // pad the start of string to four hex digits
        return Integer.toHexString(
                (int)((1 + Math.random()) * 0x10000)).substring(1);
    }

    /**
     * Joins eight four-digit chunks in an 8-4-4-4-12 layout, 32 hex digits in all, giving each
     * uploaded file a fresh random key.
     */
    private static String generateUuid() {

        return randomHex() + randomHex() + "-" + randomHex() + "-" + randomHex()
                + "-" + randomHex() + "-" + randomHex() + randomHex()
                + randomHex();
    }

    public static void addRequest(Request<?> req) {
        getRequestQueue().add(req);
    }

    /**
     * 上传文件到七牛
     * @param file file
     * @param responseListener responseListener
     */
    public static void uploadSensitiveFile(final File file, final ResponseListener<String> responseListener) {
        // The token is fetched over the shared queue; the file upload begins only after this
        // request succeeds, so a token failure never touches the file.
        AutoRequest request = NetHelper.newGetRequest(URL.QI_NIU_SENSITIVE_TOKEN.toString(), String.class,
                new ResponseListener<String>() {
                    @Override
                    public void onSuccessResponse(String response) {
                        try {
                            // A reply that is not JSON makes the JSONObject constructor throw,
                            // caught below; a missing or non-object "data" becomes null, which
                            // optString turns into a null token and so an error.
                            JSONObject data = optJSONObject(new JSONObject(response), "data", null);
                            String uptoken = optString(data, "uptoken");
                            if (!TextUtils.isEmpty(uptoken)) {

                                Configuration config = new Configuration.Builder()
                                        .connectTimeout(10)           // 链接超时，10秒
                                        .responseTimeout(60)          // 服务器响应超时，60秒
                                        .build();

                                UploadManager uploadManager = new UploadManager(config);
                                // Success requires an OK upload info and a non-null response body,
                                // which is passed on as its JSON text.
                                uploadManager.put(file, generateUuid(), uptoken,
                                        (key, info, data1) -> {
                                            try {
                                                if (info != null && info.isOK() && data1 != null) {
                                                    responseListener.onSuccessResponse(data1.toString());
                                                } else {
                                                    responseListener.onErrorResponse(new VolleyError());
                                                }
                                            } catch (Exception e) {
                                                responseListener.onErrorResponse(new VolleyError());
                                                e.printStackTrace();
                                            }
                                        }, null);
                            } else {
                                responseListener.onErrorResponse(new VolleyError());
                            }
                        } catch (Exception e) {
                            Timber.e(e);
                            responseListener.onErrorResponse(new VolleyError());
                        }
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Token-request failures are forwarded with the original Volley error,
                        // keeping its network response for ErrorAnalysis.
                        responseListener.onErrorResponse(error);
                    }
                });
        addRequest(request);
    }

    /**
     * Only requests in the Volley queue carry tags, so an upload already handed to UploadManager
     * is not stopped by this.
     */
    public static void cancelAll(Object tag){
        getRequestQueue().cancelAll(tag);
    }

    /**
     * Catching Throwable also covers a null data object and a value that is missing or not an
     * object, all returning defValue.
     */
    private static JSONObject optJSONObject(JSONObject data, String key, JSONObject defValue) {
        try {
            return data.getJSONObject(key);
        } catch (Throwable e) {
            return defValue;
        }
    }

    /**
     * 上传文件到七牛
     * @param file file
     * @param responseListener responseListener
     */
    public static void uploadFile(final File file, final ResponseListener<String> responseListener) {
        // Unlike the other two uploads, this one uses UploadManager's default configuration and
        // reports every failure, including a failed token request, with a null error, so its
        // listener must accept null.
        AutoRequest request = NetHelper.newGetRequest(URL.QI_NIU_TOKEN.toString(), String.class,
                new ResponseListener<String>() {
                    @Override
                    public void onSuccessResponse(String response) {
                        try {
                            JSONObject data = optJSONObject(new JSONObject(response), "data", null);
                            String uptoken = optString(data, "uptoken");
                            if (!TextUtils.isEmpty(uptoken)) {
                                UploadManager uploadManager = new UploadManager();
                                uploadManager.put(file, generateUuid(), uptoken,
                                        (key, info, data1) -> {
                                            if (info != null && info.isOK() && data1 != null) {
                                                responseListener.onSuccessResponse(data1.toString());
                                            } else {
                                                responseListener.onErrorResponse(null);
                                            }
                                        }, null);
                            } else {
                                responseListener.onErrorResponse(null);
                            }
                        } catch (Exception e) {
                            Timber.e(e);
                            responseListener.onErrorResponse(null);
                        }
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        responseListener.onErrorResponse(null);
                    }
                });
        addRequest(request);
    }

    /**
     * Returns null for a null object or an absent key, letting callers test one isEmpty instead of
     * two cases; a present key is read with getString, whose JSONException callers catch.
     */
    private static String optString(JSONObject data, String key) throws JSONException {
        if (data != null && data.has(key)) {
            return data.getString(key);
        }
        return null;
    }

    /**
     * 上传文件到七牛
     * @param file file
     * @param key key
     * @param responseListener responseListener
     */
    public static void uploadFileWithKey(final File file, final String key, final ResponseListener<String> responseListener) {
        AutoRequest request = NetHelper.newGetRequest(URL.QI_NIU_TOKEN.toString(), String.class,
                new ResponseListener<String>() {
                    @Override
                    public void onSuccessResponse(String response) {
                        try {
                            JSONObject data = optJSONObject(new JSONObject(response), "data", null);
                            String uptoken = optString(data, "uptoken");
                            if (!TextUtils.isEmpty(uptoken)) {

                                Configuration config = new Configuration.Builder()
                                        .connectTimeout(10)           // 链接超时，10秒
                                        .responseTimeout(60)          // 服务器响应超时，60秒
                                        .build();

                                UploadManager uploadManager = new UploadManager(config);
                                uploadManager.put(file, key, uptoken,
                                        (key1, info, data1) -> {
                                            try {
                                                if (info != null && info.isOK() && data1 != null) {
                                                    responseListener.onSuccessResponse(data1.toString());
                                                } else {
                                                    responseListener.onErrorResponse(new VolleyError());
                                                }
                                            } catch (Exception e) {
                                                responseListener.onErrorResponse(new VolleyError());
                                                e.printStackTrace();
                                            }
                                        }, new UploadOptions(null, null, false, (key1, percent) -> {

                                }, null));
                            } else {
                                responseListener.onErrorResponse(new VolleyError());
                            }
                        } catch (Exception e) {
                            Timber.e(e);
                            responseListener.onErrorResponse(new VolleyError());
                        }
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        responseListener.onErrorResponse(error);
                    }
                });
        addRequest(request);
    }

}
