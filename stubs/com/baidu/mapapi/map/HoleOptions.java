// Stand-in for the Baidu map SDK, written for this project from its callers; not the vendor's code.
package com.baidu.mapapi.map;

/** A hole cut out of a polygon. */
public abstract class HoleOptions {
    HoleOptions() {
    }
}
