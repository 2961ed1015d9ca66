/*
 * Base for filter panels that report back to a host through the SelfService callback. getListener
 * creates a do-nothing callback on first use when no host has called setListener; its
 * closeFragment returns false. onClose is an empty hook.
 */
package com.obrilio.searchstorage.fragment;

import android.os.Bundle;

import com.android.lib.fragment.BaseFragment;

public class FilterBaseFragment extends BaseFragment {

    public interface SelfService {

        /**
         * 关闭自己
         */
        boolean closeFragment();

        /**
         * 给自己的某个tab设置标题
         *
         * @param tabTitle tab标志
         * @param tabValue tab显示的值
         */
        void setTabTitle(String tabTitle, String tabValue, Bundle bundle);
    }

    SelfService listener;

    public SelfService getListener() {
        if (listener == null) {
            listener = new SelfService() {
                @Override
                public boolean closeFragment() {
                    return false;
                }

                @Override
                public void setTabTitle(String tabTitle, String tabValue, Bundle bundle) {
                }
            };
        }

        return listener;
    }

    public void setListener(SelfService listener) {
        this.listener = listener;
    }

    /**
     * Does nothing here; the seek-bar panel overrides it to either roll back or commit its range
     * when the panel closes.
     */
    public void onClose() {

    }
}
