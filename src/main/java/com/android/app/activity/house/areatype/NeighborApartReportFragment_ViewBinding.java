/*
 * Binds NeighborApartReportFragment's text input, submit button and choice group from its layout,
 * sending submit clicks to onViewClick and close clicks to onClose. The close view is looked up
 * only to attach its listener and is never stored in a fragment field. unbind clears the target
 * and fields and detaches both listeners, and a second call throws.
 */
package com.android.app.activity.house.areatype;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.app.R;

public class NeighborApartReportFragment_ViewBinding implements Unbinder {
    private NeighborApartReportFragment target;

    private View btnSubmitView;
    private View closeView;

    @UiThread
    public NeighborApartReportFragment_ViewBinding(final NeighborApartReportFragment target, View source) {
        this.target = target;

        target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", EditText.class);
        // The submit view is both assigned to btnSubmit and given a debounced click listener, so
        // its description names both the field and the method.
        View btn_submit = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClick'");
        target.btnSubmit = Utils.castView(btn_submit, R.id.btn_submit, "field 'btnSubmit'", TextView.class);
        btnSubmitView = btn_submit;
        btn_submit.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        target.rgChoices = Utils.findRequiredViewAsType(source, R.id.rg_choices, "field 'rgChoices'", RadioGroup.class);
        View view;
        // Required only as a click source; the stored closeView reference exists so unbind can
        // remove the listener.
        view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClose'");
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClose(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        NeighborApartReportFragment target = this.target;
        // A null target means unbind already ran, so the repeated call fails instead of touching
        // cleared references.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.etInput = null;
        target.btnSubmit = null;
        target.rgChoices = null;

        btnSubmitView.setOnClickListener(null);
        btnSubmitView = null;
        closeView.setOnClickListener(null);
        closeView = null;
    }
}
