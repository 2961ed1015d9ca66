/*
 * Application subclass that caches the app context, screen size, density and a brand string in
 * static fields when the process starts. It also refreshes width and height on rotation, pins font
 * scale at 1.0 and registers a connectivity receiver. Static getters serve these values to the
 * rest of the app, and they read 0 or null until onCreate has run.
 */
package com.android.lib.application;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.android.lib.utils.DeviceUtil;
import com.alsavia.nonui.util.NetworkUtils;

import timber.log.Timber;

public class IApplication extends Application {
    @Deprecated
    private static Context context;


    /**
     * 屏幕尺寸
     */
    @Deprecated
    private static int screenWidth;
    @Deprecated
    private static int screenHeight;
    private static int density;
    @Deprecated
    private static String deviceId;
    @Deprecated
    private static boolean networkConnected;

    /**
     * Returns the value DeviceUtil.getBrand gave during onCreate, stored in deviceId.
     */
    public static String getDeviceBrand() {
        return deviceId;
    }

    public static Context getContext() {
        return context;
    }

    public static int getDensity() {
        return density;
    }

    public static int getScreenHeight() {
        return screenHeight;
    }

    public static int getScreenWidth() {
        return screenWidth;
    }

    @Override
    public Resources getResources() {
        //为了app字体大小不被手机系统字体影响，这里屏蔽掉系统字体的大小
        Resources res = super.getResources();
        // Runs on every getResources call; once the stored scale reads 1.0, this check fails and
        // no update is made.
        if (res.getConfiguration().fontScale != 1.0f) {
            Configuration config = new Configuration();
            config.fontScale = 1.0f;
            res.updateConfiguration(config, res.getDisplayMetrics());
        }
        return res;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        int orientation = newConfig.orientation;

        if (orientation == Configuration.ORIENTATION_LANDSCAPE
                || orientation == Configuration.ORIENTATION_PORTRAIT) {
            //获取当前屏幕宽高
            DisplayMetrics dm = new DisplayMetrics();
            WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
            wm.getDefaultDisplay().getMetrics(dm);
            // Only width and height are refreshed here; density keeps its onCreate value, and the
            // log prints that value.
            screenWidth = dm.widthPixels;
            screenHeight = dm.heightPixels;
            Timber.d("/Screenconfig screen changed w：" + screenWidth + " h：" + screenHeight + " d：" + density);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Keeps the first context stored, so a later call does not replace it.
        if (context == null) {
            context = getApplicationContext();
        }
        Timber.d("applatication start");
        //获取屏幕宽高
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        // The cast truncates, so a density of 2.75 is stored as 2.
        density = (int) dm.density;
        Timber.d("/Screenw：" + screenWidth + " h：" + screenHeight + " d：" + density);

        //获取网络状态监听服务
        NetworkUtils.Companion.isNetworkConnected(this);
        // Each connectivity broadcast delivered to this receiver calls NetworkUtils again with the
        // application object.
        NetWorkStatusChangeReceiver netWorkStatusChangeReceiver = new NetWorkStatusChangeReceiver();
        registerReceiver(netWorkStatusChangeReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));

        //获取并处理deviceId
        deviceId = DeviceUtil.getBrand();
    }

    /**
     * The static flag is written only through this setter in this class and reads false until set;
     * isNetworkConnected returns it.
     */
    public static void setNetworkConnected(boolean networkConnected) {
        IApplication.networkConnected = networkConnected;
    }

    public static boolean isNetworkConnected() {
        return networkConnected;
    }

    /**
     * True on screens taller than 18:9 (the notched full-screen phones), where titles under the
     * status bar need extra top space.
     */
    public static boolean needsExtraTopMargin() {
        // A 1080x2340 screen gives 2340*9=21060 against 1080*18=19440, so true. A 1080x2160 screen
        // ties at 19440 and gives false. A width of 0 before onCreate also gives false.
        return screenWidth > 0 && screenHeight * 9 > screenWidth * 18;
    }

    private class NetWorkStatusChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // getContext here resolves to the static IApplication.getContext, which returns the
            // context stored in onCreate.
            NetworkUtils.Companion.isNetworkConnected((Application) getContext());
        }
    }
}
