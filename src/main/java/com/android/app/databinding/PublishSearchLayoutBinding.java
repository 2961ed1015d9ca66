/*
 * View binding for publish_search_layout, whose root is a RelativeLayout. Only the root is
 * reachable, via getRoot, with no child view fields.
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

public final class PublishSearchLayoutBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootView;

    /**
     * Uses parent for layout params while inflating and attaches the root only when asked. The
     * result goes through bind.
     */
    @NonNull
    public static PublishSearchLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.publish_search_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Expects the RelativeLayout root of publish_search_layout; any other view fails the cast.
     */
    @NonNull
    public static PublishSearchLayoutBinding bind(@NonNull View view) {
        return new PublishSearchLayoutBinding((RelativeLayout) view);
    }

    private PublishSearchLayoutBinding(@NonNull RelativeLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}
