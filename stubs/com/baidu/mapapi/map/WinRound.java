// Stand-in for the Baidu map SDK, written for this project from its callers; not the vendor's code.
package com.baidu.mapapi.map;

/** The map window's rectangle on screen, in pixels. */
public class WinRound {
    public int left;
    public int top;
    public int right;
    public int bottom;
}
