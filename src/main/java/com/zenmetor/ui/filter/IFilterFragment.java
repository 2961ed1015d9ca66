/*
 * Deprecated fragment contract: receive a title, subtitle and bundle, close itself, report a flag.
 */
package com.zenmetor.ui.filter;

import android.os.Bundle;

@Deprecated
public interface IFilterFragment {

    /**
     * 传入标题
     */
    void setTabTitle(String title, String subTitle, Bundle bundle);

    /**
     * 关闭Fragment
     */
    boolean closeFragment();

    boolean getViewFlag();
}
