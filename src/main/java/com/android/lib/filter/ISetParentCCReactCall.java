/*
 * Hands the implementer a CCReactCall of any type argument through one setter.
 */
package com.android.lib.filter;

import com.zenmetor.mgr.cc.CCReactCall;

public interface ISetParentCCReactCall {
    void setCCReactCall(CCReactCall<?> ccReactCall);
}
