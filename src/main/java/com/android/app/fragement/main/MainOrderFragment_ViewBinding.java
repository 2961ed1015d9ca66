/*
 * Binds MainOrderFragment's topGiftBanner field: the constructor finds R.id.top_gift_banner in the
 * source view as a required ImageView. unbind nulls the field and the target, so a second unbind
 * throws IllegalStateException.
 */
package com.android.app.fragement.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.app.R;

public class MainOrderFragment_ViewBinding<T extends MainOrderFragment> implements Unbinder {
    protected T target;

    @UiThread
    public MainOrderFragment_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view is not an ImageView; the
        // quoted field name appears in that error.
        target.topGiftBanner = Utils.findRequiredViewAsType(source, R.id.top_gift_banner, "field 'topGiftBanner'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.topGiftBanner = null;

        this.target = null;
    }
}
