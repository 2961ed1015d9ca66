package com.android.app.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.android.lib.application.IApplication;
import com.android.lib.utils.Numb;
import com.braledex.network.store.UserStore;
import com.jakewharton.rxbinding2.view.RxView;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;

/**
 * Small helpers of the app module's screens: number and text formatting for house cards, the
 * keyboard, the dialer and click streams.
 */
public class Utils {

    public static boolean isEmpty(CharSequence text) {
        return TextUtils.isEmpty(text);
    }

    /** At most two decimals, without trailing zeros: 89.50 gives "89.5", 350.0 gives "350". */
    public static String formatNumber(double value) {
        return Numb.trimDecimalZeros(Numb.formatTwoDecimals(value));
    }

    /** The same for a number held as text; blank or unparseable text counts as 0. */
    public static String formatNumber(String value) {
        return formatNumber(Numb.toDouble(value));
    }

    public static String formatFloat(float value) {
        return formatNumber(value);
    }

    public static String formatDecimal(double value) {
        return formatNumber(value);
    }

    public static String saveTwoFormat(double value) {
        return formatNumber(value);
    }

    public static String format(double value) {
        return formatNumber(value);
    }

    public static String formatArea(double area) {
        return formatNumber(area);
    }

    public static String formatArea(String area) {
        return formatNumber(area);
    }

    public static String formatPrice(double price) {
        return formatNumber(price);
    }

    public static String formatPrice(String price) {
        return formatNumber(price);
    }

    /** An 11-digit mobile number in 3-4-4 groups ("138 0000 0001"); other text is returned as is. */
    public static String formatPhone(String phone) {
        if (phone == null || !phone.matches("\\d{11}")) {
            return phone;
        }
        return phone.substring(0, 3) + " " + phone.substring(3, 7) + " " + phone.substring(7);
    }

    /** Text to show as HTML: markup characters escaped, line breaks kept. */
    public static String toHtmlText(String text) {
        if (text == null) {
            return "";
        }
        return TextUtils.htmlEncode(text).replace("\n", "<br/>");
    }

    /** A message's content for the HTML message list; null gives "". */
    public static String formatContent(String content) {
        return toHtmlText(content);
    }

    /** The text without the characters a message may not hold (markup and symbol characters). */
    public static String filterSpecialChars(String text) {
        if (text == null) {
            return "";
        }
        return text.replaceAll("[<>&\"'\\\\/{}\\[\\]|^~`#$%*=+]", "");
    }

    /** True when the id is the logged-in user's. */
    public static boolean isCurrentUser(String userId) {
        return !TextUtils.isEmpty(userId) && userId.equals(UserStore.getId());
    }

    /**
     * The text with contact details starred out: e-mail addresses, runs of seven or more digits
     * (phone or QQ numbers) and an id written after QQ, 微信, wx or vx. null stays null.
     */
    public static String maskContactInfo(String text) {
        if (text == null) {
            return null;
        }
        return text.replaceAll("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+", "***")
                .replaceAll("(?i)(qq|微信|wx|vx)([:：\\s]*)[\\w-]{5,}", "$1$2***")
                .replaceAll("\\d{7,}", "***");
    }

    /** True when the text holds a character outside the Basic Multilingual Plane, such as an emoji. */
    public static boolean containsEmoji(String text) {
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        for (int i = 0; i < text.length(); i++) {
            if (Character.isSurrogate(text.charAt(i))) {
                return true;
            }
        }
        return false;
    }

    /** Focuses the view and opens the keyboard for it. */
    public static void showSoftInput(View view) {
        if (view == null) {
            return;
        }
        view.requestFocus();
        InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /** Closes the keyboard of the activity's focused view. */
    public static void hideSoftInput(Activity activity) {
        if (activity == null) {
            return;
        }
        View focus = activity.getCurrentFocus();
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null && focus != null) {
            manager.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    /** Opens the keyboard when it is closed, closes it when it is open. */
    public static void toggleSoftInput(Activity activity) {
        if (activity == null) {
            return;
        }
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
        }
    }

    /** Puts the cursor after the text the field already holds. */
    public static void initEditText(EditText editText) {
        if (editText != null && editText.getText() != null) {
            editText.setSelection(editText.getText().length());
        }
    }

    /** Cursor after the text, focus and keyboard on the field. */
    public static void prepareInput(EditText editText) {
        initEditText(editText);
        showSoftInput(editText);
    }

    public static void requestInputFocus(EditText editText) {
        prepareInput(editText);
    }

    /** Opens the dialer with the number filled in; a blank number does nothing. */
    public static void dialPhone(String phone) {
        Context context = IApplication.getContext();
        if (TextUtils.isEmpty(phone) || context == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone.trim()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void callPhone(String phone) {
        dialPhone(phone);
    }

    public static int dpToPx(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static int dip2px(Context context, float dp) {
        return dpToPx(context, dp);
    }

    /** The view's clicks; a second click within half a second of the first is dropped. */
    public static Observable<Object> clicks(View view) {
        return RxView.clicks(view).throttleFirst(500, TimeUnit.MILLISECONDS);
    }

    public static Observable<Object> viewClicks(View view) {
        return clicks(view);
    }
}
