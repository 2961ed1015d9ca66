/*
 * Binds six MoreFragment fields to views in the source view: two LineRecordView rows, two
 * TextViews for a name and a phone number, and two LinearLayouts with the ids unLoggedLl and
 * loggedLl. Every lookup is required, so a missing id or a wrong view type fails in the
 * constructor. unbind nulls each field and then the target, and a second call throws
 * IllegalStateException.
 */
package com.android.app.fragement.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.app.R;
import com.android.lib.view.LineRecordView;

public class MoreFragment_ViewBinding<T extends MoreFragment> implements Unbinder {
    protected T target;

    @UiThread
    public MoreFragment_ViewBinding(T target, View source) {
        this.target = target;

        // Each field takes the view with the matching id; the quoted name appears in the error if
        // that view is missing or has a different type.
        target.notify_title = Utils.findRequiredViewAsType(source, R.id.notify_title, "field 'notify_title'", LineRecordView.class);
        target.serviceAdviser = Utils.findRequiredViewAsType(source, R.id.serviceAdviser, "field 'serviceAdviser'", LineRecordView.class);
        target.textName = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'textName'", TextView.class);
        target.tvPhoneNumb = Utils.findRequiredViewAsType(source, R.id.tv_phone_numb, "field 'tvPhoneNumb'", TextView.class);
        target.unLoggedLl = Utils.findRequiredViewAsType(source, R.id.unLoggedLl, "field 'unLoggedLl'", LinearLayout.class);
        target.loggedLl = Utils.findRequiredViewAsType(source, R.id.loggedLl, "field 'loggedLl'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.notify_title = null;
        target.serviceAdviser = null;
        target.textName = null;
        target.tvPhoneNumb = null;
        target.unLoggedLl = null;
        target.loggedLl = null;

        // A null target marks these bindings as cleared, which is the state the check at the top
        // of unbind tests for.
        this.target = null;
    }
}
