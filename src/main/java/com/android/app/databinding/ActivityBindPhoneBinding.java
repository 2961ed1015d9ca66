/*
 * Holds typed references to the LinearLayout root of activity_bind_phone and its five children: a
 * TextView, a ListenerTimerBt, two EditTextExtend views and a NavigateBar. inflate builds the tree
 * and passes it to bind, which looks up every child by ID and builds the binding only when all
 * five are present, so the public fields are never null.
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
import com.zenmetor.ui.widgets.ListenerTimerBt;
import com.android.lib.view.EditTextExtend;
import com.android.lib.view.NavigateBar;

public final class ActivityBindPhoneBinding implements ViewBinding {
    @NonNull
    public final TextView btnSave;
    @NonNull
    public final ListenerTimerBt btnVCode;
    @NonNull
    public final EditTextExtend editCode;
    @NonNull
    public final EditTextExtend editPhone;
    @NonNull
    public final NavigateBar navigateBar;
    @NonNull
    private final LinearLayout rootView;

    /**
     * Only bind calls this, after every lookup has succeeded, with the root first and the children
     * in lookup order.
     */
    private ActivityBindPhoneBinding(@NonNull LinearLayout rootView, @NonNull TextView btnSave,
            @NonNull ListenerTimerBt btnVCode, @NonNull EditTextExtend editCode,
            @NonNull EditTextExtend editPhone, @NonNull NavigateBar navigateBar) {
        this.rootView = rootView;
        this.btnSave = btnSave;
        this.btnVCode = btnVCode;
        this.editCode = editCode;
        this.editPhone = editPhone;
        this.navigateBar = navigateBar;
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
    public static ActivityBindPhoneBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBindPhoneBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so parent only supplies layout params here; the explicit addView
        // below attaches the root and needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.activity_bind_phone, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityBindPhoneBinding bind(@NonNull View rootView) {
        // missingId names the view being looked up, for the exception below.
        String missingId;
        // The lookups run in field order and stop at the first missing view. For example, if
        // editCode is absent, editPhone and navigateBar are never searched, and the exception
        // reports editCode.
        missingId: {
            missingId = "btnSave";
            TextView btnSave = (TextView) rootView.findViewById(R.id.btnSave);
            if (btnSave == null) {
                break missingId;
            }

            missingId = "btnVCode";
            // A view under btnVCode whose class is not ListenerTimerBt makes this cast throw
            // ClassCastException, which bypasses the missing-view message.
            ListenerTimerBt btnVCode = (ListenerTimerBt) rootView.findViewById(R.id.btnVCode);
            if (btnVCode == null) {
                break missingId;
            }

            missingId = "editCode";
            EditTextExtend editCode = (EditTextExtend) rootView.findViewById(R.id.editCode);
            if (editCode == null) {
                break missingId;
            }

            missingId = "editPhone";
            EditTextExtend editPhone = (EditTextExtend) rootView.findViewById(R.id.editPhone);
            if (editPhone == null) {
                break missingId;
            }

            missingId = "navigateBar";
            NavigateBar navigateBar = (NavigateBar) rootView.findViewById(R.id.navigateBar);
            if (navigateBar == null) {
                break missingId;
            }

            return new ActivityBindPhoneBinding((LinearLayout) rootView, btnSave, btnVCode, editCode,
                    editPhone, navigateBar);
        }
        // Reached only through a break, so missingId always names the lookup that returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
