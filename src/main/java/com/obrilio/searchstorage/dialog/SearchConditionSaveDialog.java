/*
 * A dialog fragment that shows a caller-supplied content view inside its container and sizes
 * itself to a fraction of the screen width. Callers set the content view and show type before the
 * view is created, because onViewCreated reads both. The show type sets the width ratio that
 * setShowPosition applies and the content background. A "close" action sent through action
 * dismisses the dialog.
 */
package com.obrilio.searchstorage.dialog;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.zenmetor.ui.widgets.dialog.BaseDialog;
import com.android.lib.fragment.CommonDialog;
import com.android.lib.utils.DensityUtils;
import com.zenmetor.mgr.cc.CCReactCall;
import com.obrilio.searchstorage.R;

public class SearchConditionSaveDialog extends BaseDialog implements CCReactCall {

    LinearLayout vContainer;

    private ShowType mType;
    private View     vContentView;
    /**
     * Fraction of screen width the dialog takes; it holds the ALTER value until setShowType
     * changes it.
     */
    private          double widthRatio = 0.875;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_search_save, null);
        vContainer = (LinearLayout) view.findViewById(R.id.container);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // If no content view was set, the container stays empty.
        if (vContentView != null) {
            // Constant-first equals tolerates a null mType, which falls to the else branch and
            // gets the rounded white background.
            if (SearchConditionSaveDialog.ShowType.SAVE.equals(mType)) {
                vContentView.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
            } else {
                vContentView.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.bg_corners_white_4dp));
            }
            vContainer.addView(vContentView);
        }
    }

    public void setContentView(View vContentView) {
        this.vContentView = vContentView;
    }

    public void setShowType(SearchConditionSaveDialog.ShowType type) {
        this.mType = type;
        // A null type throws NullPointerException here, after mType has already been assigned.
        switch (type) {
            case ALTER:
                widthRatio = 0.875;
                break;
            case SAVE:
                widthRatio = 0.95;
                break;
            default:
                break;
        }
    }

    @Override
    public void setShowPosition(WindowManager.LayoutParams param) {
        super.setShowPosition(param);
        // For a screen width of 1080, SAVE gives (int)(1080*0.95)=1026 and ALTER gives
        // (int)(1080*0.875)=945.
        param.width = (int) (DensityUtils.getScreenWidth(getContext()) * widthRatio);
        param.height = ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public Object action(String action, Bundle bundle) {
        // Only "close" is handled, and every action returns null.
        if ("close".equals(action)) {
            CommonDialog.dismissSafely((DialogFragment) this);
        }
        return null;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    public enum ShowType {
        SAVE,
        ALTER
    }

}
