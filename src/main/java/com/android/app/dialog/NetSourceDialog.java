/*
 * Dialog that lets the user switch one filter flag held in FilterData. Once the activity exists,
 * Auto injects the annotated fields, and the toggle is set from the current flag. Confirm writes
 * the toggle back, calls BusinessUtils.notifyFilterChanged and closes. Cancel only closes.
 */
package com.android.app.dialog;

import android.app.DialogFragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.android.app.R;
import com.android.app.fragement.main.BusinessUtils;
import com.android.lib.annotation.Click;
import com.android.lib.annotation.Initialize;
import com.android.lib.utils.Auto;
import com.android.lib.view.togglebutton.togglebutton.ToggleButton;
import com.braledex.net.comment.modle.FilterData;

import timber.log.Timber;

public class NetSourceDialog extends DialogFragment implements View.OnClickListener {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The title bar is removed here because requestWindowFeature has to run before the
        // dialog's content is set, and that happens after this method returns.
        super.onCreateView(inflater, container, savedInstanceState);
        //去掉header
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View dialogView = inflater.inflate(R.layout.dialog_net_source_0137,null);
        return dialogView;
    }


    @Initialize
    ToggleButton thirdSource;

    @Click
    TextView confirm;

    @Click
    TextView cancel;


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Injection needs getView(), which exists only after onCreateView. Any failure is logged
        // at debug level with Timber, and the method continues to the toggle sync.
        try {
            Auto.injectViews(R.id.class, getView(), this, this, getClass().getSimpleName());
            Auto.injectServices(this);
        } catch (Exception e) {
            Timber.d(e);
        }

        //同步UI
        if (FilterData.isOnly_dfy_source())
            thirdSource.setToggleOn();
        else
            thirdSource.setToggleOff();
    }


    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.cancel:
                dismiss();
                break;
            case R.id.confirm:
                FilterData.setOnly_dfy_source(thirdSource.getToggle());
                BusinessUtils.notifyFilterChanged();
                dismiss();
                break;
        }
    }
}
