/*
 * Binds the activity_user_info layout: its root LinearLayout, six LineSelectedBar rows, two text
 * views, the navigation bar and a RootLayout container, all required. The inflate overloads
 * inflate the layout and hand its root to bind. bind checks each child in turn and builds the
 * instance only after all ten are found, so every public field is non-null afterwards.
 */
package com.android.app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.app.R;
import com.android.app.view.RootLayout;
import com.android.lib.view.LineSelectedBar;
import com.android.lib.view.NavigateBar;

public final class ActivityUserInfoBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LineSelectedBar emailBar;

    @NonNull
    public final TextView exit2Text;

    @NonNull
    public final LineSelectedBar nameBar;

    @NonNull
    public final NavigateBar navigateBar;

    @NonNull
    public final LineSelectedBar phoneBar;

    @NonNull
    public final LineSelectedBar pwdBar;

    /**
     * RootLayout comes from the app's own view package rather than the library package. The view
     * at R.id.rlContainer must be that type for the typed assignment in bind to succeed.
     */
    @NonNull
    public final RootLayout rlContainer;

    @NonNull
    public final LineSelectedBar sexBar;

    /**
     * The field name differs from its layout ID, tvOfficeWebsite, which is the name an exception
     * message reports.
     */
    @NonNull
    public final TextView officeWebsiteText;

    @NonNull
    public final LineSelectedBar weChatBar;

    /**
     * Argument order here matches the lookup order in bind. Adding a view means updating the
     * field, this constructor, the lookup chain and the call at the end of bind together.
     */
    private ActivityUserInfoBinding(@NonNull LinearLayout rootView,
            @NonNull LineSelectedBar emailBar, @NonNull TextView exit2Text,
            @NonNull LineSelectedBar nameBar, @NonNull NavigateBar navigateBar,
            @NonNull LineSelectedBar phoneBar, @NonNull LineSelectedBar pwdBar,
            @NonNull RootLayout rlContainer, @NonNull LineSelectedBar sexBar,
            @NonNull TextView officeWebsiteText, @NonNull LineSelectedBar weChatBar) {
        this.rootView = rootView;
        this.emailBar = emailBar;
        this.exit2Text = exit2Text;
        this.nameBar = nameBar;
        this.navigateBar = navigateBar;
        this.phoneBar = phoneBar;
        this.pwdBar = pwdBar;
        this.rlContainer = rlContainer;
        this.sexBar = sexBar;
        this.officeWebsiteText = officeWebsiteText;
        this.weChatBar = weChatBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Returns the same object as getRoot.
     */
    @NonNull
    public LinearLayout getRootView() {
        return rootView;
    }

    @NonNull
    public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps root as the layout's own root, which bind casts to
        // LinearLayout; passing true would return parent instead.
        View root = inflater.inflate(R.layout.activity_user_info, parent, false);
        // parent must be non-null when attachToParent is true, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityUserInfoBinding bind(@NonNull View rootView) {
        // Required children are looked up in turn; the first missing one is named in the exception.
        String missingId;
        missingId: {
            // Lookups run in this fixed order and the exception reports the first failure. A
            // layout missing both pwd and sex reports only pwd, because the first break leaves the
            // block.
            missingId = "email";
            LineSelectedBar emailBar = rootView.findViewById(R.id.email);
            if (emailBar == null) {
                break missingId;
            }

            missingId = "exit2";
            TextView exit2Text = rootView.findViewById(R.id.exit2);
            if (exit2Text == null) {
                break missingId;
            }

            missingId = "name";
            LineSelectedBar nameBar = rootView.findViewById(R.id.name);
            if (nameBar == null) {
                break missingId;
            }

            missingId = "navigateBar";
            NavigateBar navigateBar = rootView.findViewById(R.id.navigateBar);
            if (navigateBar == null) {
                break missingId;
            }

            missingId = "phone";
            LineSelectedBar phoneBar = rootView.findViewById(R.id.phone);
            if (phoneBar == null) {
                break missingId;
            }

            missingId = "pwd";
            LineSelectedBar pwdBar = rootView.findViewById(R.id.pwd);
            if (pwdBar == null) {
                break missingId;
            }

            missingId = "rlContainer";
            RootLayout rlContainer = rootView.findViewById(R.id.rlContainer);
            if (rlContainer == null) {
                break missingId;
            }

            missingId = "sex";
            LineSelectedBar sexBar = rootView.findViewById(R.id.sex);
            if (sexBar == null) {
                break missingId;
            }

            missingId = "tvOfficeWebsite";
            TextView officeWebsiteText = rootView.findViewById(R.id.tvOfficeWebsite);
            if (officeWebsiteText == null) {
                break missingId;
            }

            missingId = "weChat";
            LineSelectedBar weChatBar = rootView.findViewById(R.id.weChat);
            if (weChatBar == null) {
                break missingId;
            }

            return new ActivityUserInfoBinding((LinearLayout) rootView, emailBar, exit2Text, nameBar,
                    navigateBar, phoneBar, pwdBar, rlContainer, sexBar, officeWebsiteText, weChatBar);
        }
        // Reachable only by a break; when all ten children are found, the return above leaves the
        // method first.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
