/*
 * Applies the saved language preference to both the process-wide default Locale and the given
 * Context's resource configuration.
 */
package com.android.lib2.helper;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.support.annotation.NonNull;

import java.util.Locale;

public class AppHelper {

    public static void applySavedLocale(@NonNull Context context) {
        // The saved language falls back to "en" when none is stored.
        applyLocale(context, PrefGetter.getSavedLanguage());
    }

    private static void applyLocale(Context context, String locale) {
        Locale appLocale = parseLocale(locale);
        // This changes the default for the whole process, not just for this context.
        Locale.setDefault(appLocale);
        Resources resources = context.getResources();
        Configuration config = resources.getConfiguration();
        config.locale = appLocale;
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }

    @NonNull
    private static Locale parseLocale(String str) {
        Locale locale = null;
        // Two tags are matched case-insensitively to fixed Chinese locales before any splitting
        // happens.
        if (str.equalsIgnoreCase("zh-rCN")) {
            locale = Locale.SIMPLIFIED_CHINESE;
        } else if (str.equalsIgnoreCase("zh-rTW")) {
            locale = Locale.TRADITIONAL_CHINESE;
        }

        if (locale != null) {
            return locale;
        }

        // "pt-BR" becomes Locale("pt", "BR") and "en" becomes Locale("en"). From "a-b-c", only a
        // and b are used.
        String[] arr = str.split("-");
        if (arr.length > 1) {
            return new Locale(arr[0], arr[1]);
        }
        return new Locale(str);
    }
}
