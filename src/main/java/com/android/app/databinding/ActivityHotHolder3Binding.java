/*
 * View binding for activity_hot_holder3, whose root is a RelativeLayout. It offers only that root,
 * through getRoot.
 */
package com.android.app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.RelativeLayout;

import com.android.app.R;

public final class ActivityHotHolder3Binding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootView;

    /**
     * Inflation uses parent for layout params, and the root is added to parent only when
     * attachToParent is set. bind then wraps it.
     */
    @NonNull
    public static ActivityHotHolder3Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_hot_holder3, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The given view is cast to RelativeLayout and must be the root of activity_hot_holder3.
     */
    @NonNull
    public static ActivityHotHolder3Binding bind(@NonNull View view) {
        return new ActivityHotHolder3Binding((RelativeLayout) view);
    }

    private ActivityHotHolder3Binding(@NonNull RelativeLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}
