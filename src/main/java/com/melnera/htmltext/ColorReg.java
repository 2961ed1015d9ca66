/*
 * Converts custom color markup in a string into HTML before parsing.
 */
package com.melnera.htmltext;

public interface ColorReg {
    public String toColoredHtml(String data);
}
