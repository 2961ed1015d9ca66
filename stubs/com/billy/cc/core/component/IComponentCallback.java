// Stand-in for the billy CC component router, written for this project from its callers (not the library's code).
package com.billy.cc.core.component;

/** Receives the result of an asynchronous call. */
public interface IComponentCallback {
    void onResult(CC cc, CCResult result);
}
