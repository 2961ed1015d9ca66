/*
 * Gathers device facts: an id, a check for one installed package, the brand, the model, the OS
 * version and a combined info string, plus WebView setup. The brand is resolved once and cached in
 * a static field. On API 26 and above it is read as ro.product.brand through the hidden
 * SystemProperties; below that it comes from build.prop in the system root directory.
 * normalizeBrand maps it to a short lowercase label, with a fallback to scanning property keys and
 * finally to "other". initWebView sets the WebView data-directory suffix before it creates a
 * hidden chart WebView.
 */
package com.android.lib.utils;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import com.alsavia.nonui.base.AppConfig;
import com.alsavia.nonui.util.BuildReader;
import com.alsavia.nonui.util.NetworkUtils;
import com.zenmetor.mgr.IConfig;

import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Objects;
import java.util.Properties;
import java.util.Set;

import timber.log.Timber;

public class DeviceUtil {

    /** This device's id: the md5 of its ANDROID_ID and serial. */
    public static String getDeviceId(Context context) {
        return WifiUtil.getDeviceId(context);
    }

    public static boolean isWeChatInstalled(Context mContext) {

        // Compares each installed package name to a fixed id, ignoring case; a null list returns
        // false.
        List<PackageInfo> packInfos = mContext.getPackageManager().getInstalledPackages(0);
        if (packInfos != null) {
            for (int i = 0; i < packInfos.size(); i++) {
                if (packInfos.get(i).packageName.equalsIgnoreCase("com.tencent.mm")) {
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * Null until the first getBrand call. detectBrand never returns null, so later calls return
     * the cached value without detecting again.
     */
    private static String cachedBrand;

    public static String getBrand() {
        if (cachedBrand != null) {
            return cachedBrand;
        }
        String brand = detectBrand();
        cachedBrand = brand;
        return brand;
    }

    private static void preloadWebView(Context context) {
        try {
            // Loads the chart view by name, so a build without that class only prints the
            // exception; the instance is set to GONE and not kept.
            Class<?> clazz = Class.forName("com.example.anan.chartcore_slim.AAChartCoreLib.AAChartConfiger.AAChartView");
            Constructor<?> constructor = clazz.getConstructor(Context.class);
            WebView mAAChartView = (WebView) constructor.newInstance(context);
            mAAChartView.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static String detectBrand() {
        String brand = "";
        FileInputStream br = null;
        // API 26 and above, that is, newer than N_MR1.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
            try {
                Class cls = Class.forName("android.os.SystemProperties");
                Method get = cls.getMethod("get", String.class, String.class);
                String defVal = "other";
                brand = (String) get.invoke(cls, "ro.product.brand", defVal);
                brand = normalizeBrand(brand);
            } catch (Exception ex) {
                // Any reflection failure, such as the hidden method being unavailable, also yields
                // "other".
                brand = "other";
                if (IConfig.Companion.isDebug()) {
                    Timber.d(ex);
                }
            }
            return TextUtils.isEmpty(brand) ? "other" : brand;
        } else {
            try {
                Properties properties = new Properties();
                br = new FileInputStream(new File(Environment.getRootDirectory(), "build.prop"));
                properties.load(br);
                // The exact brand key is tried first. If it is absent or normalizes to "",
                // brandFromProperties scans all keys instead.
                if (properties.containsKey("ro.product.brand")) {
                    brand = properties.getProperty("ro.product.brand");
                    brand = normalizeBrand(brand);
                    if (!TextUtils.isEmpty(brand)) {
                        return brand;
                    }
                }
                brand = brandFromProperties(properties);
                return TextUtils.isEmpty(brand) ? "other" : brand;
            } catch (Exception e) {
                if (IConfig.Companion.isDebug()) {
                    Timber.e(e);
                }
            } finally {
                IOUtil.close(br);
            }
        }
        return "other";
    }

    public static void setWebViewDataDirectorySuffix() {
        // Dots in APPLICATION_ID become underscores, so "a.b.app" gives "a_b_app" and
        // "a_b_app_remote"; a null value becomes the text "null".
        String appDebugSuffix = String.valueOf((String) BuildReader.Companion.getAppBuildConfigValue(Objects.requireNonNull(AppConfig.INSTANT.getApp()), "APPLICATION_ID")).replace(".", "_");
        String remoteSuffix = appDebugSuffix + "_remote";

        // WebView.setDataDirectorySuffix exists only from API 28 (P).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            try {
                // Each call has its own try, so a failure of the first one, such as an
                // IllegalStateException when WebView is already loaded in this process, does not
                // skip the second. Failures are logged only when IConfig reports debug.
                WebView.setDataDirectorySuffix(appDebugSuffix);
            } catch (Exception e) {
                if (IConfig.Companion.isDebug()) {
                    Timber.i(e);
                }
            }
            try {
                WebView.setDataDirectorySuffix(remoteSuffix);
            } catch (Exception e) {
                if (IConfig.Companion.isDebug()) {
                    Timber.i(e);
                }
            }
        }
    }

    public static void initWebView(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return;
        }

        // The suffix must be set before preloadWebView constructs a WebView, because the platform
        // rejects a suffix once WebView is loaded; below API 28 neither step runs.
        setWebViewDataDirectorySuffix();

        preloadWebView(context);
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    private static String normalizeBrand(String brand) {
        // Null becomes "". The checks run in the listed order on lowercase text and the first
        // contained substring decides, so a value holding two listed substrings gets the earlier
        // one's label and unlisted brands map to "".
        brand = brand == null ? "" : brand.toLowerCase();
        if (brand.contains("honor") || brand.contains("huawei")) {
            return "huawei";
        } else if (brand.contains("xiaomi") || brand.contains("redmi")) {
            return "mi";
        } else if (brand.contains("oppo")){
            return "oppo";
        } else if (brand.contains("vivo")){
            return "vivo";
        } else if (brand.contains("samsung")){
            return "samsung";
        } else if (brand.contains("oneplus")){
            return "oneplus";
        } else if (brand.contains("lenovo")){
            return "lenovo";
        } else if (brand.contains("meizu")){
            return "meizu";
        } else if (brand.contains("zte")){
            return "zhongxing";
        } else {
            return "";
        }
    }

    private static String brandFromProperties(Properties properties) {
        Set<Object> keys = properties.keySet();
        // Only key names are checked, not values, and the first match in the keySet's iteration
        // order wins. Null means no match, which detectBrand turns into "other".
        for (Object key : keys) {
            String keyString = key.toString().toLowerCase();
            if (keyString.contains("hw_system") || keyString.contains("emui")) {
                return "huawei";
            } else if (keyString.contains("miui")) {
                return "mi";
            } else if (keyString.contains("oppo")) {
                return "oppo";
            } else if (keyString.contains("vivo")) {
                return "vivo";
            } else if (keyString.contains("meizu") || keyString.contains("flyme")){
                return "meizu";
            } else if (keyString.contains("oneplus")){
                return "oneplus";
            } else if (keyString.contains("lenovo")){
                return "lenovo";
            }
        }
        return null;
    }

    public static String getModel() {
        String model = Build.MODEL;
        if (model != null) {
            // Strips every whitespace character, so "AB 12 Pro" gives "AB12Pro"; a null MODEL
            // becomes "".
            model = model.trim().replaceAll("\\s*", "");
        } else {
            model = "";
        }
        return model;
    }

    public static String getDeviceInfo(Application application){
        // Yields "#版本<version>,<network desc>,<brand>,<model>,android<release>#", for example
        // "#版本1.0,<desc>,mi,AB12Pro,android11#".
        return "#版本"+ AppConfig.INSTANT.getAppVersionName()+","+ NetworkUtils.Companion.getNetworkType(application).getDesc()+","+
                getBrand()+","+ getModel()+",android"+ DeviceUtil.getOsVersion()+"#";
    }

}
