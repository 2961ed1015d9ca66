/*
 * Binds and unbinds the tabNavigate and viewPager views of a FavoriteLoggedFragment using
 * ButterKnife's required-view lookups.
 */
package com.android.app.fragement.house.favorite;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.app.R;
import com.android.lib.view.TabNavigate;

public class FavoriteLoggedFragment_ViewBinding implements Unbinder {
    private FavoriteLoggedFragment target;

    @UiThread
    public FavoriteLoggedFragment_ViewBinding(FavoriteLoggedFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails at once if the id is missing or has another type, naming
        // the field in its message.
        target.tabNavigate = Utils.findRequiredViewAsType(source, R.id.tabNavigate, "field 'tabNavigate'", TabNavigate.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FavoriteLoggedFragment target = this.target;
        // Unbind may run only once. A second call throws, because the target has already been
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabNavigate = null;
        target.viewPager = null;
    }
}
