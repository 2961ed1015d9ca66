package com.example.xh.toolsdk.update;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.xh.toolsdk.umeng.VersionParser;
import com.example.xh.toolsdk.umeng.api.AppVersion;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Asks the server for the newest version and offers it (UpdateWrapFragment) when it is newer
 * than the running one.
 */
public final class AppUpdateUtil {

    private static Context appContext;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** Reads the server answer {"data":{"name","note","url","code","minCode","isForce"}}. */
    static final VersionParser PARSER = content -> {
        JSONObject root = JSON.parseObject(content);
        JSONObject data = root == null ? null : root.getJSONObject("data");
        if (data == null || data.getIntValue("code") <= 0) {
            return null;
        }
        Version version = new Version(data.getString("name"), data.getString("note"), data.getString("url"),
                data.getIntValue("code"), data.getIntValue("minCode"), true);
        version.isForce = data.getIntValue("isForce");
        return version;
    };

    private AppUpdateUtil() {
    }

    public static void init(Application application) {
        appContext = application;
    }

    /** Fetches the newest version in the background; callback gets it (null: none or failure) on the main thread. */
    public static void checkVersion(FragmentActivity activity, String url, VersionCallback callback) {
        RemoteHandler handler = new RemoteHandler() {
            @Override
            public String fetchContent(String address) throws IOException {
                HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
                try (InputStream in = connection.getInputStream()) {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    byte[] buffer = new byte[4096];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                    return out.toString("UTF-8");
                } finally {
                    connection.disconnect();
                }
            }
        };
        handler.init(url, PARSER, version -> MAIN.post(() -> callback.onResult(version)));
        new Thread(handler, "update-check").start();
    }

    /** Offers the newest version when it is newer (and, for IGNORE, not skipped by the user). */
    public static void checkUpdate(FragmentActivity activity, String url, AnyVersion.checkType type) {
        checkVersion(activity, url, version -> {
            if (version == null || activity.isFinishing() || !UpdateUtils.isNewer(AppVersion.versionCode, version.code)) {
                return;
            }
            if (type == AnyVersion.checkType.IGNORE && UpdateUtils.isVersionIgnored(activity, version.code)) {
                return;
            }
            UpdateWrapFragment fragment = new UpdateWrapFragment();
            Bundle args = new Bundle();
            args.putParcelable("version", version);
            fragment.setArguments(args);
            fragment.show(activity.getSupportFragmentManager(), "update");
        });
    }

    public static void showUpdate(FragmentActivity activity, String url, AnyVersion.checkType type) {
        checkUpdate(activity, url, type);
    }
}
