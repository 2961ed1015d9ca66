/*
 * Derives a device identifier by joining the Android ID with the build serial and hashing the
 * result with MD5 into lowercase hex.
 */
package com.android.lib.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class WifiUtil {

    @SuppressLint("HardwareIds")
    public static String getDeviceId(Context context) {
        // A null Android ID is joined as the text null.
        return md5(Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID) + Build.SERIAL);
    }


    /**
     * Each byte is masked to 0..255 and padded to two hex digits, so a successful result is 32
     * characters; for example, byte -1 becomes ff and byte 10 becomes 0a.
     */
    private static String md5(String key) {

        try {
            MessageDigest md = MessageDigest.getInstance("md5");
            byte[] array = md.digest(key.getBytes());
            StringBuilder sb = new StringBuilder();
            for (byte item : array) {
                String s = Integer.toHexString(item & 0xff);
                if (s.length() == 1) {
                    sb.append("0");
                }
                sb.append(s);
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            Log.e("WifiUtil", "getMd5: " + e.getMessage() + e.getCause().getMessage());
        }
        // If MD5 is unavailable, the unhashed input string is returned instead.
        return key;


    }
}
