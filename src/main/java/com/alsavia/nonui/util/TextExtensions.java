/*
 * Replaces a null string with the empty string and returns any other string unchanged.
 */
package com.alsavia.nonui.util;

public class TextExtensions {
    public static String nullToEmpty(String str){
        return str == null?"":str;
    }
}
