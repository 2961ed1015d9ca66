/*
 * Binds the fragment's wishLookLl and tvSuccessTitle fields from the inflated view and sends
 * wishLookLl taps through a debouncing listener to scrollControlToBottom. unbind undoes this and
 * may be called only once.
 */
package com.android.app.fragement.house;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.app.R;

public class HouseIntroduceFragment_ViewBinding<T extends HouseIntroduceFragment> implements Unbinder {
    protected T target;

    private View wishLookView;

    @UiThread
    public HouseIntroduceFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing, with a message naming the field and
        // method.
        view = Utils.findRequiredView(source, R.id.wishLookLl, "field 'wishLookLl' and method 'scrollControlToBottom'");
        target.wishLookLl = Utils.castView(view, R.id.wishLookLl, "field 'wishLookLl'", LinearLayout.class);
        wishLookView = view;
        // The debouncing listener drops rapid repeat taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.scrollControlToBottom();
            }
        });
        target.tvSuccessTitle = Utils.findRequiredViewAsType(source, R.id.tv_success_title, "field 'tvSuccessTitle'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because target is cleared at the end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.wishLookLl = null;
        target.tvSuccessTitle = null;

        // Removing the listener stops the view from holding a reference to the fragment.
        wishLookView.setOnClickListener(null);
        wishLookView = null;

        this.target = null;
    }
}
