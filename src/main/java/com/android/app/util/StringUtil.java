package com.android.app.util;

import com.android.lib.utils.TextTool;

@Deprecated
public class StringUtil {
    /**
     * @param content 原生字符串
     * @param start   截取字符串开始位置
     * @param end     截取字符串结束位置
     * @return 截取后的字符串
     */
    public static String safeSubstring(String content, int start, int end) {
        // Example: "abcd" with start 1 and end 3 yields "bc".
        boolean canDoSubstring = !TextTool.isEmptyOrNull(content) && start >= 0 && end >= 0 && end > start && content.length() >= end;
        if (!canDoSubstring) {
            // Any failed check returns an empty string instead of throwing.
            return "";
        }
        return content.substring(start, end);
    }
}
