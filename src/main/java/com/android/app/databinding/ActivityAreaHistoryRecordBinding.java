/*
 * View binding for activity_area_history_record, whose root is a ConstraintLayout. No child views
 * are exposed, only the root through getRoot.
 */
package com.android.app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;

import com.android.app.R;

public final class ActivityAreaHistoryRecordBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The parent supplies layout params during inflation. The root is added to parent only when
     * attachToParent is true, and is then wrapped by bind.
     */
    @NonNull
    public static ActivityAreaHistoryRecordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_area_history_record, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The view must be a ConstraintLayout, since it is cast directly without any check.
     */
    @NonNull
    public static ActivityAreaHistoryRecordBinding bind(@NonNull View view) {
        return new ActivityAreaHistoryRecordBinding((ConstraintLayout) view);
    }

    private ActivityAreaHistoryRecordBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
