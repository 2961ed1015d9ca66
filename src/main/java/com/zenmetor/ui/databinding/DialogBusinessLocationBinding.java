/*
 * Binds the dialog_business_location layout, a LinearLayout with four required TextViews: cancel,
 * content, next and title map to tvCancel, tvContent, tvNext and tvTitle. inflate builds the view
 * tree and passes it to bind, which looks each view up in that order and either returns a holder
 * with all four or throws.
 */
package com.zenmetor.ui.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenmetor.ui.R;

public final class DialogBusinessLocationBinding implements ViewBinding {

    @NonNull 
    private final LinearLayout root;
    @NonNull 
    public final TextView cancel;
    @NonNull 
    public final TextView content;
    @NonNull 
    public final TextView next;
    @NonNull 
    public final TextView title;

    private DialogBusinessLocationBinding(
        @NonNull LinearLayout root,
        @NonNull TextView cancel,
        @NonNull TextView content,
        @NonNull TextView next,
        @NonNull TextView title) {
        this.root = root;
        this.cancel = cancel;
        this.content = content;
        this.next = next;
        this.title = title;
    }

    @NonNull 
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull 
    public static DialogBusinessLocationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so a non-null parent only supplies layout params;
        // attachToParent true then calls addView and needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_business_location, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull 
    public static DialogBusinessLocationBinding bind(@NonNull View rootView) {
        // name of the first required view that is missing
        String id;
        // id is set before each lookup, so breaking out leaves it naming the view just missed;
        // with tvCancel found but tvContent absent, the message ends in tvContent and tvNext and
        // tvTitle are never searched.
        missingId: {
            id = "tvCancel";
            TextView cancel = rootView.findViewById(R.id.tvCancel);
            if (cancel == null) {
                break missingId;
            }

            id = "tvContent";
            TextView content = rootView.findViewById(R.id.tvContent);
            if (content == null) {
                break missingId;
            }

            id = "tvNext";
            TextView next = rootView.findViewById(R.id.tvNext);
            if (next == null) {
                break missingId;
            }

            id = "tvTitle";
            TextView title = rootView.findViewById(R.id.tvTitle);
            if (title == null) {
                break missingId;
            }

            // Reached only when all four lookups succeeded; the cast needs a LinearLayout root.
            return new DialogBusinessLocationBinding((LinearLayout) rootView, cancel, content,
                    next, title);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(id));
    }

}
