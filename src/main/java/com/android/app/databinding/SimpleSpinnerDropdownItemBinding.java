/*
 * View binding for simple_spinner_dropdown_item, whose single root is a TextView. That TextView is
 * returned by getRoot.
 */
package com.android.app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.TextView;

import com.android.app.R;

public final class SimpleSpinnerDropdownItemBinding implements ViewBinding {

    @NonNull
    private final TextView rootView;

    /**
     * Inflates against parent without attaching, then adds the TextView to parent only if
     * attachToParent is true, before wrapping it with bind.
     */
    @NonNull
    public static SimpleSpinnerDropdownItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.simple_spinner_dropdown_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The view is cast straight to TextView, so it must be that layout's root.
     */
    @NonNull
    public static SimpleSpinnerDropdownItemBinding bind(@NonNull View view) {
        return new SimpleSpinnerDropdownItemBinding((TextView) view);
    }

    private SimpleSpinnerDropdownItemBinding(@NonNull TextView rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public TextView getRoot() {
        return rootView;
    }
}
