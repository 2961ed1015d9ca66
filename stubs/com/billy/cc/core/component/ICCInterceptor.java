// Stand-in for the billy CC component router, written for this project from its callers (not the library's code).
package com.billy.cc.core.component;

/** Wraps a call: proceed through the chain and return (or replace) its result. */
public interface ICCInterceptor {
    CCResult intercept(Chain chain);
}
