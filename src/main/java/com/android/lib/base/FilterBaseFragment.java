/*
 * Fragment base for filter panels that always hands out a filter listener and rounds its CardView
 * root from the fragment arguments.
 */
package com.android.lib.base;

import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.view.View;

import com.zenmetor.ui.CommonFragment;
import com.zenmetor.ui.filter.IFilterFragment;

public class FilterBaseFragment  extends CommonFragment {

    IFilterFragment listener;

    /**
     * Empty by default; subclasses may override it to act when the filter is dismissed.
     */
    public void onFilterDismissed() {

    }

    /**
     *  不建议使用
     */
    @Deprecated
    public void setListener(IFilterFragment listener) {
        this.listener = listener;
    }

    public IFilterFragment getListener() {
        // Lazily installs a do-nothing listener whose flags return false, so callers need no null
        // checks.
        if (listener == null) {
            listener = new IFilterFragment() {
                @Override
                public void setTabTitle(String text1, String text2, Bundle args) {

                }

                @Override
                public boolean getViewFlag() {
                    return false;
                }

                @Override
                public boolean closeFragment() {
                    return false;
                }
            };
        }
        return listener;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Reads cornerRadio from the arguments. Values of 0 or below, an absent key, or a root
        // that is not a CardView leave the corners unchanged.
        int cornerRadio = getArgs().getInt("cornerRadio", 0);
        if (cornerRadio > 0 && view instanceof CardView) {
            ((CardView) view).setRadius(cornerRadio);
        }
    }
}
