/*
 * Configures SophixManager when initSophix() is called, using small helpers that read the app's
 * version name, its UMENG_CHANNEL meta-data, its BuildConfig.DEBUG flag and a hashed device id.
 * Every helper catches its own failures and returns null, false or its input, and initSophix()
 * only prints exceptions, so setup never throws to its caller.
 */
package com.android.app.hotfix;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import com.taobao.sophix.SophixApplication;
import com.taobao.sophix.SophixManager;

import java.lang.reflect.Field;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BaseHotFixApplication extends SophixApplication {

    /**
     * Produces lower-case hex with two digits per byte, for example byte 0x0A becomes "0a", so an
     * MD5 digest gives 32 characters. If the algorithm is unavailable, the input string is
     * returned unchanged.
     */
    public String md5(String str) {
        byte[] digest = null;
        try {
            MessageDigest md = MessageDigest.getInstance("md5");
            digest = md.digest(str.getBytes());
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                int i = b & 0xff;//获取低八位有效值
                String hexString = Integer.toHexString(i);//将整数转化为16进制
                if (hexString.length() == 1) {
                    sb.append("0");//如果是一位的话，补0
                }
                sb.append(hexString);
            }
            str = sb.toString();
        } catch (NoSuchAlgorithmException e) {
            Log.e("BaseHotFixApplication", "getMd5: " + e.getMessage() + e.getCause().getMessage());
        }
        return str;
    }

    /**
     * Returns null when the package cannot be found, and that null is passed straight to
     * setAppVersion.
     */
    public String getAppVersion() {
        String versionName = null;
        try {
            versionName = this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionName;
            return versionName;
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return null;
    }

    /**
     * initialize() runs last, after the version, metadata, tags and debug flags have been applied
     * to the same instance.
     */
    public void initSophix() {
        // 初始化SDK
        try {
            SophixManager instance = SophixManager.getInstance();
            instance.setContext(this)
                    .setAppVersion(getAppVersion())
                    .setSecretMetaData("YOUR_APP_ID", "YOUR_APP_SECRET",
                            "YOUR_RSA_PRIVATE_KEY");

            List<String> tagArr = new ArrayList<String>();
            String channel = getChannel();

            String mac = getDeviceId(this);
            // The tag order is channel, device model, hashed device id, then the fixed
            // "acceptHotfix"; the channel can be null.
            String[] tags = new String[]{channel, android.os.Build.MODEL, mac, "acceptHotfix"};
            tagArr.addAll(Arrays.asList(tags));
            SophixManager.getInstance().setTags(tagArr);
            if (isDebugMode()) {
                instance.setEnableDebug(true);
                instance.setEnableFullLog();
            }
            instance.setPatchLoadStatusStub((mode, code, info, handlePatchVersion) -> {
            }).initialize();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the static DEBUG field of <packageName>.BuildConfig by reflection; any failure, such
     * as no class under that name, yields false.
     */
    public boolean isDebugMode() {
        boolean debugMode = false;
        try {
            String buildConfigCls = this.getPackageName() + ".BuildConfig";
            Class<?> clazz = Class.forName(buildConfigCls);
            final Field field = clazz.getField("DEBUG");
            field.setAccessible(true);
            debugMode = field.getBoolean(null);
        } catch (Exception ignore) {
        }
        return debugMode;
    }

    /**
     * A missing meta-data bundle throws inside the try, so the result is then null.
     */
    public String getChannel() {
        String channel = null;
        try {
            ApplicationInfo appInfo = this.getPackageManager()
                    .getApplicationInfo(this.getPackageName(), PackageManager.GET_META_DATA);
            channel = appInfo.metaData.getString("UMENG_CHANNEL");
        } catch (Exception e) {
        }
        return channel;
    }

    /**
     * A null ANDROID_ID is concatenated as the text "null" before hashing, so the result is always
     * a digest string.
     */
    @SuppressLint("HardwareIds")
    public String getDeviceId(Context context) {
        // androidID + 序列号 取md5
        return md5(Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID) + Build.SERIAL);
    }

}
