/*
 * A ready-made dialog with a title, a message, OK and cancel buttons, and an optional close
 * button, built on BaseDialog. Callers store text and callbacks with setTitleAndContent and
 * setButtons before showing it. onViewCreated copies that state into the inflated views, so setter
 * calls made after the view exists have no visible effect on it. Button taps go through onClick to
 * the stored callbacks. dismissSafely closes an instance even after the host has saved its state.
 */
package com.zenmetor.ui.widgets.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.zenmetor.ui.R;

import io.reactivex.disposables.CompositeDisposable;

/**
 * 描  述  ：本类继承自BaseDialog，已经实现对话框的常用要素，无需再实现onCreateView
 * 只需代码调用setTitleAndContent和setButtons方法，即可生成对话框
 */
@Deprecated
public class CommonDialog extends BaseDialog implements View.OnClickListener{

    /**
     * 对话框标题
     */
    private String title;

    /**
     * 对话框内容
     */
    private String content;

    /**
     * 对话框“是”按钮文字
     */
    private String okText;

    /**
     * 对话框“否”按钮文字
     */
    private String cancelText;

    /**
     * activity返回值接口
     */
    private OnActivityResultListener activityResultListener;

    /**
     * Disposed in onDestroy, which ends every subscription held in it.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    protected TextView titleView;
    protected TextView contentView;
    protected Button okButton;
    protected Button cancelButton;
    protected View middleLine;
    protected ImageButton closeButton;
    /**
     * When true, onViewCreated hides the cancel button and the middle divider.
     */
    private boolean hideButtons = false;

    /**
     * Color and background fields hold resource ids; 0 keeps the layout's own styling.
     */
    private int buttonTextColor;
    private int buttonBackgroundColor;
    private int okBackgroundRes;
    private int cancelBackgroundRes;
    private int contentGravity;

    private View.OnClickListener okClickListener;
    private View.OnClickListener cancelClickListener;

    private View.OnClickListener closeClickListener;




    public interface OnActivityResultListener {
        void onActivityResult(int requestCode, int resultCode, Intent data);
    }


    /**
     * 设置是否按钮，按钮点击事件
     *
     * @param okText 是按钮文字
     * @param noText 否按钮文字
     * @param okFun  是按钮点击事件
     * @param noFun  否按钮点击事件
     */
    public void setButtons(String okText, View.OnClickListener okFun, String noText, View.OnClickListener noFun) {
        // Only stores the values, which onViewCreated applies; null or empty text keeps the
        // layout's default label.
        this.okText = okText;
        this.cancelText = noText;
        this.okClickListener = okFun;
        this.cancelClickListener = noFun;
    }


    /**
     * 设置标题和内容
     * @param title 标题
     * @param message 内容
     */
    public void setTitleAndContent(String title, String message) {
        this.title = title;
        this.content = message;
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // BaseDialog forwards the result to its own listener first and then this one, so both
        // registered listeners receive it.
        super.onActivityResult(requestCode, resultCode, data);
        if (activityResultListener != null) {
            activityResultListener.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Taps are only forwarded and the dialog is not dismissed here, so a callback must close
        // it if that is wanted. A null callback makes the button do nothing.
        if (id == R.id.btnOK) {
            if (okClickListener != null) {
                okClickListener.onClick(view);
            }
        } else if (id == R.id.btnCancle) {
            if (cancelClickListener != null) {
                cancelClickListener.onClick(view);
            }
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Replaces BaseDialog's layout. Inflating against the container with attachToRoot false
        // keeps the layout root's params.
        View view = inflater.inflate(R.layout.dialog_common_define, container, false);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.disposables != null) {
            this.disposables.dispose();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.titleView = getView().findViewById(R.id.tvTitle);
        this.contentView = getView().findViewById(R.id.tvContent);
        this.okButton = getView().findViewById(R.id.btnOK);
        this.cancelButton = getView().findViewById(R.id.btnCancle);
        this.closeButton = getView().findViewById(R.id.ibClose);
        this.middleLine =  getView().findViewById(R.id.middleLine);
        if (hideButtons) {
            this.middleLine.setVisibility(View.GONE);
            this.cancelButton.setVisibility(View.GONE);
        }
        // Without a title, the title view is removed and the message is set to 15sp.
        if (!TextUtils.isEmpty(title)) {
            this.titleView.setVisibility(View.VISIBLE);
            this.titleView.setText(title);
        } else {
            this.titleView.setVisibility(View.GONE);
            this.contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        }
        // The close button uses its own listener directly, bypassing onClick, and becomes visible
        // only when a listener exists.
        if (closeClickListener != null) {
            closeButton.setVisibility(View.VISIBLE);
            closeButton.setOnClickListener(closeClickListener);
        }
        this.contentView.setText(this.content);
        // measure(0, 0) uses an unspecified spec, so the text takes its natural height, which then
        // becomes the minimum height.
        this.contentView.measure(0, 0);
        this.contentView.setMinHeight(this.contentView.getMeasuredHeight());
        this.cancelButton.setOnClickListener(this);
        this.okButton.setOnClickListener(this);
        if (!TextUtils.isEmpty(okText)) {
            okButton.setText(okText);
        }
        if (!TextUtils.isEmpty(cancelText)) {
            cancelButton.setText(cancelText);
        }
        // getColor turns the stored resource id into the color applied to both buttons.
        if (buttonTextColor != 0) {
            okButton.setTextColor(getResources().getColor(buttonTextColor));
            cancelButton.setTextColor(getResources().getColor(buttonTextColor));
        }
        if (buttonBackgroundColor != 0) {
            okButton.setBackgroundColor(getResources().getColor(buttonBackgroundColor));
            cancelButton.setBackgroundColor(getResources().getColor(buttonBackgroundColor));
        }
        // Per-button background resources are set after the shared background color, so they
        // override it.
        if (okBackgroundRes != 0) {
            okButton.setBackgroundResource(okBackgroundRes);
        }
        if (cancelBackgroundRes != 0) {
            cancelButton.setBackgroundResource(cancelBackgroundRes);
        }

        if (contentGravity != 0) {
            contentView.setGravity(contentGravity);
        }

        // Applies the stored flags again from the view setup; BaseDialog also applies them in
        // onActivityCreated.
        setOnOutAndBackCancel(outCancelFlag, backCancelFlag);
    }


    @Override
    public void setOnOutAndBackCancel(Boolean isOut, Boolean isBack) {
        super.setOnOutAndBackCancel(isOut, isBack);//设置点击外部取消提示Dialog Fragment
        if (isOut != null) outCancelFlag = isOut;
        if (isBack != null) backCancelFlag = isBack;
    }

    public static void dismissSafely(CommonDialog dialog) {
        // Skips null and fragments already being removed. dismissAllowingStateLoss permits closing
        // after the host saved its state, and any exception is ignored.
        if (dialog != null && !dialog.isRemoving()) {
            try {
                dialog.dismissAllowingStateLoss();

            } catch (Exception ignored) {

            }
        }
    }
}
