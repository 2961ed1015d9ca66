/*
 * Binds activity_web: its root LinearLayout, a navigation bar and a WebView, both children
 * required. inflate inflates the layout and passes the root to bind. bind resolves both children
 * by ID before creating the instance, so neither field is ever null on a constructed object.
 */
package com.android.app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.android.app.R;
import com.android.lib.view.NavigateBar;

public final class ActivityWebBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final NavigateBar navigateBar;

    @NonNull
    public final WebView webView;

    private ActivityWebBinding(@NonNull LinearLayout rootView, @NonNull NavigateBar navigateBar,
            @NonNull WebView webView) {
        this.rootView = rootView;
        this.navigateBar = navigateBar;
        this.webView = webView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Returns the same root as getRoot.
     */
    @NonNull
    public LinearLayout getRootView() {
        return rootView;
    }

    @NonNull
    public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes inflate return the layout's root, which bind casts, rather than
        // parent.
        View root = inflater.inflate(R.layout.activity_web, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityWebBinding bind(@NonNull View rootView) {
        // Required children are looked up in turn; the first missing one is named in the exception.
        String missingId;
        missingId: {
            // navigateBar is checked before webView, so a layout missing both reports navigateBar.
            missingId = "navigateBar";
            NavigateBar navigateBar = rootView.findViewById(R.id.navigateBar);
            if (navigateBar == null) {
                break missingId;
            }

            missingId = "webView";
            WebView webView = rootView.findViewById(R.id.webView);
            if (webView == null) {
                break missingId;
            }

            return new ActivityWebBinding((LinearLayout) rootView, navigateBar, webView);
        }
        // Entered only after a break, and the message ends with the last ID assigned. For example,
        // it reads "Missing required view with ID: webView" when only the WebView is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
