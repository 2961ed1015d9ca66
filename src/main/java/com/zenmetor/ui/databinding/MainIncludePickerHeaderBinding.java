/*
 * Binds an existing picker header view: a ConstraintLayout root containing TextViews tvCancel and
 * tvTitle, exposed as cancel and title. The class is entered only through bind, which returns a
 * holder only when both are found.
 */
package com.zenmetor.ui.databinding;

import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.viewbinding.ViewBinding;
import android.widget.TextView;

import com.zenmetor.ui.R;

public final class MainIncludePickerHeaderBinding implements ViewBinding {

    @NonNull 
    private final ConstraintLayout root;
    @NonNull 
    public final TextView cancel;
    @NonNull 
    public final TextView title;

    private MainIncludePickerHeaderBinding(
        @NonNull ConstraintLayout root,
        @NonNull TextView cancel,
        @NonNull TextView title) {
        this.root = root;
        this.cancel = cancel;
        this.title = title;
    }

    @NonNull 
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull 
    public static MainIncludePickerHeaderBinding bind(@NonNull View rootView) {
        // name of the first required view that is missing
        String id;
        // id is assigned before each lookup, so the exception names the first view not found; if
        // tvCancel is absent, tvTitle is never searched. A null rootView throws at the first
        // findViewById.
        missingId: {
            id = "tvCancel";
            TextView cancel = rootView.findViewById(R.id.tvCancel);
            if (cancel == null) {
                break missingId;
            }

            id = "tvTitle";
            TextView title = rootView.findViewById(R.id.tvTitle);
            if (title == null) {
                break missingId;
            }

            // Needs a ConstraintLayout root; other classes throw ClassCastException.
            return new MainIncludePickerHeaderBinding((ConstraintLayout) rootView, cancel, title);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(id));
    }

}
