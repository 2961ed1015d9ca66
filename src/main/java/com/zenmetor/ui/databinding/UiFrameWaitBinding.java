/*
 * Binds the ui_frame_wait layout: a LinearLayout root with one required ImageView, id progress.
 * inflate creates the tree and hands it to bind, which throws when that ImageView is absent.
 */
package com.zenmetor.ui.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zenmetor.ui.R;

public final class UiFrameWaitBinding implements ViewBinding {

    @NonNull 
    private final LinearLayout root;
    @NonNull 
    public final ImageView progress;

    private UiFrameWaitBinding(@NonNull LinearLayout root, @NonNull ImageView progress) {
        this.root = root;
        this.progress = progress;
    }

    @NonNull 
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull 
    public static UiFrameWaitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the parent only sets layout params; attachToParent true
        // needs a non-null parent for the addView call.
        View root = inflater.inflate(R.layout.ui_frame_wait, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull 
    public static UiFrameWaitBinding bind(@NonNull View rootView) {
        // With one required child the error message can name progress directly; a null rootView
        // throws here at findViewById.
        ImageView progress = rootView.findViewById(R.id.progress);
        if (progress == null) {
            throw new NullPointerException("Missing required view with ID: ".concat("progress"));
        }

        return new UiFrameWaitBinding((LinearLayout) rootView, progress);
    }

}
