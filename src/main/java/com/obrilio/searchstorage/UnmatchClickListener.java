package com.obrilio.searchstorage;

import android.support.v4.app.DialogFragment;
import android.view.View;

/**
 * The button of the "area too large" tip: closes the tip, then passes the tap on to the caller's
 * listener (which may switch to the map).
 */
public class UnmatchClickListener implements View.OnClickListener {

    private final SearchStorageEnterView enterView;
    private final View.OnClickListener listener;
    private final DialogFragment dialog;

    public UnmatchClickListener(SearchStorageEnterView enterView, View.OnClickListener listener, DialogFragment dialog) {
        this.enterView = enterView;
        this.listener = listener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog != null) {
            dialog.dismissAllowingStateLoss();
        }
        if (listener != null) {
            listener.onClick(v);
        }
    }
}
