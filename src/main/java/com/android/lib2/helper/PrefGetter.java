/*
 * Reads the saved app language stored under key app_language, and returns "en" when nothing is
 * stored.
 */
package com.android.lib2.helper;

import android.support.annotation.NonNull;

public class PrefGetter {

    /**
     * 获取使用语言，未设置时为 "en".
     */
    @NonNull
    public static String getSavedLanguage() {
        String language = PrefHelper.getString("app_language");
        if (language == null) {
            language = "en";
        }
        return language;
    }
}
