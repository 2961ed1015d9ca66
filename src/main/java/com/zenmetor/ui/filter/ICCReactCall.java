/*
 * Deprecated callback contract through which an implementer is handed a CCReactCall.
 */
package com.zenmetor.ui.filter;

import com.zenmetor.mgr.cc.CCReactCall;

@Deprecated
public interface ICCReactCall {

    void setCCReactCall(CCReactCall<?> call);

}
