/*
 * View binding for the activity_about layout, whose root is a ScrollView. It exposes only that
 * root, through getRoot, and no child views.
 */
package com.android.app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ScrollView;

import com.android.app.R;

public final class ActivityAboutBinding implements ViewBinding {

    @NonNull
    private final ScrollView rootView;

    /**
     * Inflates with the parent for layout params but without attaching. It then adds the root to
     * parent itself only when attachToParent is true, and wraps the result with bind.
     */
    @NonNull
    public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_about, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Casts the view to ScrollView, so it must be that layout's root or a ClassCastException is
     * thrown.
     */
    @NonNull
    public static ActivityAboutBinding bind(@NonNull View view) {
        return new ActivityAboutBinding((ScrollView) view);
    }

    private ActivityAboutBinding(@NonNull ScrollView rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public ScrollView getRoot() {
        return rootView;
    }
}
