package com.android.app.activity.set;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;

import com.android.app.R;

/**
 * Asks whether to call the customer service line; the listener hears the call button.
 */
public class ServicePhoneDialog extends DialogFragment {

    public interface OnCallPhoneListener {
        void onCallPhone();
    }

    private OnCallPhoneListener listener;

    public static ServicePhoneDialog show(FragmentManager fragmentManager, String tag, OnCallPhoneListener listener) {
        ServicePhoneDialog dialog = new ServicePhoneDialog();
        dialog.listener = listener;
        dialog.show(fragmentManager, tag);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setMessage(getString(R.string.service_phone_ask, getString(R.string.servicephone)))
                .setPositiveButton(R.string.service_phone_call, (d, w) -> {
                    if (listener != null) listener.onCallPhone();
                })
                .setNegativeButton(R.string.service_phone_cancel, null)
                .create();
    }
}
