/*
 * Declares one callback through which a CCReactCall instance is handed over.
 */
package com.zenmetor.ui.filter;

import com.zenmetor.mgr.cc.CCReactCall;

/**
 * 由父级界面实现，用于接收子页面设置的 CCReactCall
 */
public interface ISetParentCCReactCall {

    void setCCReactCall(CCReactCall<?> where);

}
