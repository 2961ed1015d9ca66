/*
 * Hosts a caller-supplied content view inside the container of its inflated layout, with
 * background and width chosen by a show type. Callers must call setContentView and setShowType
 * before the dialog's view is created. onViewCreated then styles and attaches the content view,
 * and setShowPosition sizes the window from widthRatio.
 */
package com.obrilio.searchstorage.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.zenmetor.ui.widgets.dialog.BaseDialog;
import com.android.lib.utils.DensityUtils;
import com.obrilio.searchstorage.R;

public class FilterConditionSaveDialog extends BaseDialog {

    /**
     * Stays null if setShowType is never called, which sends onViewCreated to the rounded white
     * background branch.
     */
    private ShowType mType;

    public enum ShowType {
        SAVE, ALTER
    }

    LinearLayout vContainer;
    /**
     * Fraction of screen width used for the window. It keeps 0.875 unless setShowType(SAVE)
     * switches it to 0.95.
     */
    private double widthRatio = 0.875;
    private View vContentView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_search_save, null);
        vContainer = (LinearLayout) v.findViewById(R.id.container);
        return v;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without a content view set beforehand, the container is left empty.
        if (vContentView != null) {
            if (ShowType.SAVE.equals(mType)) {
                vContentView.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
            } else {
                vContentView.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.bg_corners_white_4dp));
            }
            vContainer.addView(vContentView);
        }
    }


    public void setContentView(View contentView) {
        this.vContentView = contentView;
    }

    public void setShowType(ShowType type) {
        this.mType = type;
        // type must be non-null, because switching on a null enum throws NullPointerException.
        switch (type) {
            case ALTER:
                widthRatio = 0.875;
                break;
            case SAVE:
                widthRatio = 0.95;
                break;
        }
    }

    @Override
    public void setShowPosition(WindowManager.LayoutParams lp) {
        super.setShowPosition(lp);
        // The cast truncates, so with a 1080 px screen SAVE gives 1026 px (1080 × 0.95) and ALTER
        // gives 945 px (1080 × 0.875).
        lp.width = (int) (DensityUtils.getScreenWidth(getContext()) * widthRatio);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
    }

}
