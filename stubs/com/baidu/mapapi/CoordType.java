// Stand-in for the Baidu map SDK, written for this project from its callers; not the vendor's code.
package com.baidu.mapapi;

public enum CoordType {
    BD09LL, GCJ02
}
