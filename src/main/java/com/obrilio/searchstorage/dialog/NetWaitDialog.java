package com.obrilio.searchstorage.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.android.lib.dialog.BaseDialog;
import com.android.lib.utils.DensityUtils;
import com.obrilio.searchstorage.R;

import java.lang.ref.WeakReference;

public class NetWaitDialog extends BaseDialog {

    WeakReference<FragmentActivity> activity;
    /**
     * Width and height in dp, so the dialog is square.
     */
    int size = 70;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_net_wait, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void setShowPosition(WindowManager.LayoutParams layoutParams) {
        super.setShowPosition(layoutParams);
        Context context = getContext();
        // With no context attached, the sizes set by super stay as they are.
        if(null == context){
            return;
        }
        layoutParams.width = DensityUtils.dp2px(context, size);
        layoutParams.height = DensityUtils.dp2px(context, size);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The reference may never have been set.
        if(null != activity){
            activity.clear();
        }
    }


    /**
     * A null dialog is ignored and any failure is swallowed, so closing never throws.
     */
    public static void closeDialog(DialogFragment dialog) {
        if (null == dialog) {
            return;
        }
        try {
            // This works even after the host's state is saved, where dismiss() would throw.
            dialog.dismissAllowingStateLoss();
        } catch (Exception e) {
        }
    }

}
