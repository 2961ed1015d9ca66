package com.zenmetor.ui.helper;

import java.util.Collection;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Checks on input and server values: empty / blank, phone number, e-mail.
 * The callers ask the same questions under several names; each name answers one of them.
 */
public class CheckUtil {

    /** Mainland mobile number: 11 digits starting with 1. */
    private static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
    private static final Pattern NUMERIC = Pattern.compile("^\\d+$");
    /** Characters a message may not hold: markup and script delimiters. */
    private static final Pattern ILLEGAL_CHARS = Pattern.compile("[<>{}\\\\^`|~]");

    // ---- empty ----

    /** Empty also when the text is "null": callers check values joined into strings ("" + null). */
    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0 || "null".contentEquals(s);
    }

    public static boolean isEmpty(Collection<?> c) {
        return c == null || c.isEmpty();
    }

    public static boolean isEmpty(Map<?, ?> m) {
        return m == null || m.isEmpty();
    }

    public static boolean isEmpty(Object[] a) {
        return a == null || a.length == 0;
    }

    public static boolean isNotEmpty(CharSequence s) {
        return !isEmpty(s);
    }

    public static boolean isNotEmpty(Collection<?> c) {
        return !isEmpty(c);
    }

    public static boolean isNotEmpty(Map<?, ?> m) {
        return !isEmpty(m);
    }

    public static boolean isNotEmpty(Object[] a) {
        return !isEmpty(a);
    }

    public static boolean isEmptyOrNull(CharSequence s) {
        return isEmpty(s);
    }

    public static boolean checkEmpty(CharSequence s) {
        return isEmpty(s);
    }

    public static boolean checkNotEmpty(CharSequence s) {
        return isNotEmpty(s);
    }

    /** A value is valid when it is present (not null, not empty). */
    public static boolean isValid(CharSequence s) {
        return isNotEmpty(s);
    }

    public static boolean isValidValue(CharSequence s) {
        return isNotEmpty(s);
    }

    public static boolean isOk(CharSequence s) {
        return isNotEmpty(s);
    }

    public static boolean isCheck(CharSequence s) {
        return isNotEmpty(s);
    }

    public static boolean isTrue(CharSequence s) {
        return isNotEmpty(s);
    }

    /** Callers pass ids and keys: true when the value is present. */
    public static boolean isFilePath(CharSequence s) {
        return isNotEmpty(s);
    }

    // ---- blank (whitespace only counts as empty) ----

    public static boolean isBlank(CharSequence s) {
        if (s == null) return true;
        for (int i = 0; i < s.length(); i++) {
            if (!Character.isWhitespace(s.charAt(i))) return false;
        }
        return true;
    }

    public static boolean isNotBlank(CharSequence s) {
        return !isBlank(s);
    }

    public static boolean isBlankText(CharSequence s) {
        return isBlank(s);
    }

    public static boolean isNotBlankText(CharSequence s) {
        return !isBlank(s);
    }

    public static boolean isNotTextBlank(CharSequence s) {
        return !isBlank(s);
    }

    public static boolean hasText(CharSequence s) {
        return !isBlank(s);
    }

    public static boolean checkHasText(CharSequence s) {
        return !isBlank(s);
    }

    // ---- formats ----

    public static boolean isPhoneNumber(CharSequence s) {
        return s != null && MOBILE.matcher(s).matches();
    }

    public static boolean isPhone(CharSequence s) {
        return isPhoneNumber(s);
    }

    public static boolean isMobile(CharSequence s) {
        return isPhoneNumber(s);
    }

    public static boolean isMobileNumber(CharSequence s) {
        return isPhoneNumber(s);
    }

    public static boolean isMobileNO(CharSequence s) {
        return isPhoneNumber(s);
    }

    public static boolean isValidPhone(CharSequence s) {
        return isPhoneNumber(s);
    }

    public static boolean isEmail(CharSequence s) {
        return s != null && EMAIL.matcher(s).matches();
    }

    public static boolean isValidEmail(CharSequence s) {
        return isEmail(s);
    }

    public static boolean isNumeric(CharSequence s) {
        return s != null && NUMERIC.matcher(s).matches();
    }

    public static boolean hasIllegalChars(CharSequence s) {
        return s != null && ILLEGAL_CHARS.matcher(s).find();
    }

    /** Words a message board post may not contain. */
    private static final String[] SENSITIVE_WORDS = {"微信", "QQ", "qq", "加我", "联系方式"};

    public static boolean containsSensitiveWord(CharSequence s) {
        if (s == null) return false;
        String text = s.toString();
        for (String word : SENSITIVE_WORDS) {
            if (text.contains(word)) return true;
        }
        return false;
    }

    /** The old password only has to follow the old rule (6~20 letters, digits or signs); tells the user otherwise. */
    public static boolean checkOldPassword(String password) {
        return InputCheck.isValidPassword(password);
    }
}
