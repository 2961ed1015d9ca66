/*
 * Binds the report dialog's views and clicks. The constructor looks up the input, submit button
 * and radio group, and wires submit to onViewClick and the close icon to onClose; unbind reverses
 * all of it. It is created by ButterKnife.bind in onCreateView and released through the Unbinder
 * in onDestroyView.
 */
package com.android.app.activity.house.area_apart;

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

public class AreaApartReportFragment_ViewBinding implements Unbinder {
    private AreaApartReportFragment target;

    private View view2131296402;
    private View view2131296705;

    @UiThread
    public AreaApartReportFragment_ViewBinding(final AreaApartReportFragment target, View source) {
        this.target = target;

        target.etInput = Utils.findRequiredViewAsType(source, R.id.etInput, "field 'etInput'", EditText.class);
        View view;
        // The submit view is both a field and a click target, so it is found once, cast for the
        // field and kept for unbinding.
        view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'onViewClick'");
        target.btnSubmit = Utils.castView(view, R.id.btnSubmit, "field 'btnSubmit'", TextView.class);
        view2131296402 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.rgChoices = Utils.findRequiredViewAsType(source, R.id.rgChoices, "field 'rgChoices'", RadioGroup.class);
        view = Utils.findRequiredView(source, R.id.ivClose, "method 'onClose'");
        view2131296705 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClose(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AreaApartReportFragment target = this.target;
        // A second unbind throws, because target is cleared on the first call. Listeners are
        // removed so the views no longer call into the dialog.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etInput = null;
        target.btnSubmit = null;
        target.rgChoices = null;

        view2131296402.setOnClickListener(null);
        view2131296402 = null;
        view2131296705.setOnClickListener(null);
        view2131296705 = null;
    }
}
