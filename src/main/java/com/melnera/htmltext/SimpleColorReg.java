/*
 * Turns bracketed color markers into font tags with one regex; empty input returns null.
 */
package com.melnera.htmltext;

import android.text.TextUtils;

public class SimpleColorReg implements ColorReg{

    /**
     * Example: "[#FF0000]Hi[#GGGGGG]" becomes <font color="#FF0000">Hi</font>; the enclosed text
     * may not contain "[#".
     */
    private String pattern = "(\\[(\\#[0-9a-fA-F]{6,8})\\])(((?!\\[\\#).)*)(\\[\\#[G]{6,8}\\])";
    private String replacement = "<font color=\"$2\">$3</font>";

    @Override
    public String toColoredHtml(String data) {
        return this.applyRegex(data, this.pattern, this.replacement);
    }

    private String applyRegex(String data, String regex, String replacement) {
        if (TextUtils.isEmpty(data)) {
            return null;
        }
        if (TextUtils.isEmpty(replacement)) {
            return data;
        }
        return data.replaceAll(regex, replacement);
    }
}
