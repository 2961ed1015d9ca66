// Stand-in for the Baidu location SDK, written for this project from its callers; not the vendor's code.
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
