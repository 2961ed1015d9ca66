package com.android.lib.utils;

public class TextTool {

    /**
     * 替换所有匹配正则的文本
     * @param original          原始字符串
     * @param findPattern       正则表达式
     * @param replacePattern    要替换的字符串
     * @return
     */
    public static String replaceAllMatches(String original, String findPattern, String replacePattern) {
        // Null, "" and "null" originals all return null.
        if (isEmptyOrNull(original)) return null;
        // An empty replacement leaves the text unchanged rather than deleting the matches.
        if(isEmptyOrNull(replacePattern)) return original;
        return original.replaceAll(findPattern, replacePattern);
    }

    /**
     * 转换颜色
     * @param original 原始字符串
     * @return
     */
    public static String convertColorTags(String original) {
        // "[#FF0000]hi[#GGGGGG]" gives <font color="#FF0000">hi</font>. The closing tag is "[#"
        // plus six to eight G's, and the body may not contain "[#".
        String findPattern = "(\\[(\\#[0-9a-fA-F]{6,8})\\])(((?!\\[\\#).)*)(\\[\\#[G]{6,8}\\])";
        String replacePattern = "<font color=\"$2\">$3</font>";
        return replaceAllMatches(original, findPattern, replacePattern);
    }

    /**
     * 空字符串判断
     * @param str
     * @return true：空
     */
    public static boolean isEmptyOrNull(String str) {
        // The literal "null" counts as empty.
        if (str == null || str.equals("") || str.equals("null")) return true;
        else return false;
    }

    /**
     * 去除所有半角空格，中文空格不去除
     * @return
     */
    public static String trimSpaces(String str) {
        if (isEmptyOrNull(str)) return "";
        else return str.replaceAll(" ", "").trim();
    }

    /**
     * 判断字符串是否非空
     * @param str
     * @return true 非空，false 为空
     */
    public static boolean isNotEmpty(String str) {
        return !isEmptyOrNull(str);
    }


    /**
     * 移除 首尾多个符合校验的字符
     *
     * @param str   原字符串
     * @param regex 矫验 的字符
     * @return 移除后的字符串
     */
    public static String trimSequence(String str, String regex) {
        if (isEmptyOrNull(str) || isEmptyOrNull(regex)) return str;
        // regex is concatenated unescaped, and '*' applies only to its last element, so pass a
        // single character or a group: trimSequence("--a--", "-") gives "a".
        return str.replaceAll("^" + regex + "*|" + regex + "*$", "");
    }

    /**
     * 隐藏手机号码显示
     * @param str 手机号码
     * @return 处理后的手机号码
     */
    public static String maskPhoneNumber(String str) {
        // Only 11-character strings are masked; anything else is returned unchanged.
        if (isEmptyOrNull(str) || str.length() != 11) return str;
        return str.substring(0, 3) + "****" + str.substring(7);
    }

    /**
     * 链接添加token，兼容有参数和无参数
     * @param url
     * @param token
     * @return
     */
    @Deprecated
    public static String appendParam(String url, String token) {
        if (isEmptyOrNull(url)) return url;
        // token is appended as is, so it must already be in "key=value" form.
        return url + (url.contains("?") ? "&" : "?") + token;
    }
}
