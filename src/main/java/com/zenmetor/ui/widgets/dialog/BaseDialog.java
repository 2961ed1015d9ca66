/*
 * A base DialogFragment that shows an untitled, centered dialog on a transparent window and
 * controls two ways of dismissing it: touching outside and pressing back. Both flags can change at
 * any time through setOnOutAndBackCancel. The outside flag reaches the Dialog once it exists, and
 * onKey reads the back flag on every key event. Subclasses change placement by overriding
 * setShowPosition, react to back through onBack, and receive activity results through a listener
 * registered via IFragmentSetParentResult.
 */
package com.zenmetor.ui.widgets.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.zenmetor.ui.R;

public abstract class BaseDialog extends DialogFragment implements
        DialogInterface.OnKeyListener,
        View.OnClickListener, IFragmentSetParentResult {

    public boolean outCancelFlag = true;//点击外部取消Dialog
    public boolean backCancelFlag = true;//返回健取消Dialog


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The Dialog is available here, so the key listener and the stored outside-touch flag are
        // attached now.
        getDialog().setOnKeyListener(this);

        setOnOutAndBackCancel(outCancelFlag, backCancelFlag);
    }

    private FragmentOnActivityResultListener mOnActivityResultListener;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mOnActivityResultListener != null) {
            mOnActivityResultListener.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The no-title feature must be requested before content is set, and the DialogFragment
        // sets content only after this method returns.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater
                .inflate(R.layout.dialog_fragment_main, null);
        return rootView;
    }

    @Override
    public void onCancel(DialogInterface dialog) {

    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode,
                         KeyEvent keyEvent) {

        // onBack runs before dismiss, and the event is consumed. Keys other than back return false
        // and get default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && backCancelFlag) {//返回
            onBack();
            dismiss();
            return true;
        }
        // With backCancelFlag false, back is consumed so the dialog stays open.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return false;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Any exception, such as getDialog() returning null, is swallowed, and the window then
        // keeps its default background and placement.
        try {
            Window window = getDialog().getWindow();
            window.setBackgroundDrawableResource(android.R.color.transparent);

            WindowManager.LayoutParams params = window.getAttributes();
            setShowPosition(params);
            window.setAttributes(params);
        } catch (Exception e) {

        }
    }

    @Override
    public void setOnFragmentActivityResultListener(
            FragmentOnActivityResultListener mOnActivityResultListener) {
        this.mOnActivityResultListener = mOnActivityResultListener;
    }

    public void onBack() {

    }


    /**
     * A null argument leaves its flag unchanged. Before the Dialog exists, the outside flag is
     * only stored, and onActivityCreated applies it later.
     */
    public void setOnOutAndBackCancel(Boolean isOut, Boolean isBack) {
        if (isOut != null) {
            outCancelFlag = isOut;
            if (getDialog() != null) {
                getDialog().setCanceledOnTouchOutside(outCancelFlag);
            }
        }
        if (isBack != null) {
            backCancelFlag = isBack;
        }
    }


    @Override
    public void onClick(View v) {

    }


    /**
     * Override point called from onStart with the window's current attributes. The default centers
     * the dialog with zero offset and dims what lies behind it by half.
     */
    public void setShowPosition(WindowManager.LayoutParams params) {
        params.gravity = Gravity.CENTER;
        params.x = 0;//xy为dialog提示框与整个窗口的位置
        params.y = 0;
        params.dimAmount = 0.5f;//背景灰色比例
    }
}
