/*
 * Exposes the activity_suggest layout's root LinearLayout and four required children: two text
 * inputs, the navigation bar and a text view at ID tvInputNumber. The inflate overloads create the
 * layout and pass its root to bind, and bind can also be called on a view inflated elsewhere. The
 * object is built only after every child lookup succeeds.
 */
package com.android.app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.app.R;
import com.android.lib.view.EditTextExtend;
import com.android.lib.view.NavigateBar;

public final class ActivitySuggestBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText editContent;

    /**
     * Uses the library's EditTextExtend type, so the view at R.id.editFrom must be that class or a
     * subclass, or the typed assignment in bind throws ClassCastException.
     */
    @NonNull
    public final EditTextExtend editFrom;

    @NonNull
    public final NavigateBar navigateBar;

    @NonNull
    public final TextView inputNumberText;

    private ActivitySuggestBinding(@NonNull LinearLayout rootView, @NonNull EditText editContent,
            @NonNull EditTextExtend editFrom, @NonNull NavigateBar navigateBar,
            @NonNull TextView inputNumberText) {
        this.rootView = rootView;
        this.editContent = editContent;
        this.editFrom = editFrom;
        this.navigateBar = navigateBar;
        this.inputNumberText = inputNumberText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public LinearLayout getRootView() {
        return rootView;
    }

    @NonNull
    public static ActivitySuggestBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySuggestBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false so the returned view is the layout root that bind
        // casts; parent only supplies LayoutParams.
        View root = inflater.inflate(R.layout.activity_suggest, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySuggestBinding bind(@NonNull View rootView) {
        // Required children are looked up in turn; the first missing one is named in the exception.
        String missingId;
        missingId: {
            missingId = "editContent";
            EditText editContent = rootView.findViewById(R.id.editContent);
            if (editContent == null) {
                break missingId;
            }

            missingId = "editFrom";
            EditTextExtend editFrom = rootView.findViewById(R.id.editFrom);
            if (editFrom == null) {
                break missingId;
            }

            missingId = "navigateBar";
            NavigateBar navigateBar = rootView.findViewById(R.id.navigateBar);
            if (navigateBar == null) {
                break missingId;
            }

            missingId = "tvInputNumber";
            // The field name differs from the layout ID, so the exception message reports
            // tvInputNumber, not inputNumberText.
            TextView inputNumberText = rootView.findViewById(R.id.tvInputNumber);
            if (inputNumberText == null) {
                break missingId;
            }

            return new ActivitySuggestBinding((LinearLayout) rootView, editContent, editFrom,
                    navigateBar, inputNumberText);
        }
        // For example, if editContent and editFrom exist but navigateBar does not, missingId was
        // last set to "navigateBar", and that name ends the message.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
