/*
 * View binding for activity_hot_holder2, whose root is a FrameLayout. It gives access to that root
 * only, via getRoot.
 */
package com.android.app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;

import com.android.app.R;

public final class ActivityHotHolder2Binding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    /**
     * Inflates without attaching so the parent's layout params apply. It adds the view to parent
     * only on request, then delegates to bind.
     */
    @NonNull
    public static ActivityHotHolder2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_hot_holder2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Casts straight to FrameLayout, so passing any other view type throws ClassCastException.
     */
    @NonNull
    public static ActivityHotHolder2Binding bind(@NonNull View view) {
        return new ActivityHotHolder2Binding((FrameLayout) view);
    }

    private ActivityHotHolder2Binding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
