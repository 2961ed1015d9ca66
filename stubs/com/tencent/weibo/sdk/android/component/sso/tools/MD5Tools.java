// Stand-in for the Tencent Weibo SDK's MD5 helper, written for this project from its callers; not the vendor's code.
package com.tencent.weibo.sdk.android.component.sso.tools;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public class MD5Tools {
    /** Lower-case hex MD5 of the text's UTF-8 bytes; null for null. */
    public static String toMD5(String text) {
        if (text == null) return null;
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) sb.append(String.format("%02x", b & 0xff));
            return sb.toString();
        } catch (Exception e) {
            return null;
        }
    }
}
