/*
 * Dialog fragment that shows a title, a message and one or two buttons from the
 * dialog_custom_define layout. Callers set it up through setters before it is shown. The values
 * wait in fields until onViewCreated finds the views and applies them, so a setter called after
 * the view exists changes nothing until the view is created again. Button clicks go through
 * onClick, which tags the button and then calls the caller's listener. After the first layout
 * pass, a one-shot listener sizes the content area from the measured info layout.
 */
package com.android.lib.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.lib.R;
import com.android.lib.application.IApplication;
import com.android.lib.utils.DensityUtils;
import com.zenmetor.ui.widgets.dialog.BaseDialog;

@Deprecated
public class CommonDialog extends BaseDialog implements View.OnClickListener {
    protected TextView titleView, contentView;
    protected Button confirmButton, cancelButton;
    protected View middleLine;
    protected ImageButton closeButton;
    protected LinearLayout buttonContainer;
    private String content;
    private String title;
    private String confirmText;
    private String cancelText;
    /**
     * textColor and buttonBackgroundColor hold color resource IDs, which getResources().getColor
     * turns into colors; 0 keeps the layout's own color.
     */
    private int textColor;
    private int buttonBackgroundColor;
    /**
     * Drawable resource IDs, applied after the shared background color so they replace it; 0 keeps
     * what is already there.
     */
    private int confirmBackground;
    private int cancelBackground;
    /**
     * Both single-button setters set this and nothing in this class clears it, so a later
     * setButtons call still leaves the cancel button hidden.
     */
    private boolean singleButtonMode = false;
    /**
     * 0 keeps the LEFT | CENTER_VERTICAL default, and because 0 is Gravity.NO_GRAVITY, that
     * gravity cannot be asked for explicitly.
     */
    private int contentGravity;
    private View.OnClickListener confirmListener;
    private View.OnClickListener cancelListener;
    private View.OnClickListener closeListener;
    private DialogInterface.OnShowListener showListener;
    private DialogInterface.OnDismissListener dismissListener;


    /**
     * DialogFragment needs a public no-argument constructor so the framework can recreate the
     * fragment.
     */
    public CommonDialog() {
    }

    /**
     * 只显示一个按钮
     *
     * @param confirmButton   确定按钮
     * @param confirmListener 确定按钮的监听
     */
    public void setConfirmButton(String confirmButton, View.OnClickListener confirmListener) {
        // The text is only stored here; onViewCreated puts it on the button, and a null or empty
        // text keeps the layout's label.
        this.confirmText = confirmButton;
        singleButtonMode = true;
        this.confirmListener = confirmListener;
    }

    /**
     * Returns this so the call can be chained, for example with applyDefaultStyle.
     */
    public CommonDialog setTitleAndContent(String title, String content) {
        this.title = title;
        this.content = content;
        return this;
    }


    @Deprecated
    public void setTitleAndContentLegacy(String title, String content) {
        this.title = title;
        this.content = content;
    }

    public void setCancelBackground(int cancelBackground) {
        this.cancelBackground = cancelBackground;
    }

    public void setContentGravity(int contentGravity) {
        this.contentGravity = contentGravity;
    }

    public void setConfirmBackground(int confirmBackground) {
        this.confirmBackground = confirmBackground;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btnOK) {
            if (confirmListener != null) {
                // Tag 1 marks confirm and tag 0 marks cancel under R.id.auto_tag, so one listener
                // shared by both buttons can tell them apart; with no listener the click does
                // nothing and the dialog stays open.
                v.setTag(R.id.auto_tag, 1);
                confirmListener.onClick(v);
            }
        } else if (id == R.id.btnCancle) {
            if (cancelListener != null) {
                v.setTag(R.id.auto_tag, 0);
                cancelListener.onClick(v);
            }
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The show listener is read only here, so it must be set before the dialog is created; a
        // listener set later never reaches the existing dialog.
        if (null != showListener) {
            dialog.setOnShowListener(showListener);
        }
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_custom_define, container, false);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The fragment's own dismissal runs first, and only then is the caller's listener told.
        super.onDismiss(dialog);
        if (null != dismissListener) {
            dismissListener.onDismiss(dialog);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        titleView = (TextView) getView().findViewById(R.id.tvTitle);
        contentView = (TextView) getView().findViewById(R.id.tvContent);
        confirmButton = (Button) getView().findViewById(R.id.btnOK);
        cancelButton = (Button) getView().findViewById(R.id.btnCancle);
        closeButton = (ImageButton) getView().findViewById(R.id.ibClose);
        middleLine = getView().findViewById(R.id.middleLine);
        buttonContainer = (LinearLayout) getView().findViewById(R.id.llBtContainer);
        // Hides the cancel button and the divider between the buttons, so confirm stands alone.
        if (singleButtonMode) {
            middleLine.setVisibility(View.GONE);
            cancelButton.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(title)) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(title);
        } else {
            titleView.setVisibility(View.GONE);
            // Without a title the message is set to 15sp; with a title it keeps the layout's size.
            contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        }
        if (closeListener != null) {
            // The close button is shown only when a listener exists; otherwise it keeps the
            // visibility the layout gives it.
            closeButton.setVisibility(View.VISIBLE);
            closeButton.setOnClickListener(closeListener);
        }
        contentView.setText(content);
        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        if (!TextUtils.isEmpty(confirmText)) {
            confirmButton.setText(confirmText);
        }
        if (!TextUtils.isEmpty(cancelText)) {
            cancelButton.setText(cancelText);
        }
        if (0 != textColor) {
            confirmButton.setTextColor(getResources().getColor(textColor));
            cancelButton.setTextColor(getResources().getColor(textColor));
        }
        if (0 != buttonBackgroundColor) {
            confirmButton.setBackgroundColor(getResources().getColor(buttonBackgroundColor));
            cancelButton.setBackgroundColor(getResources().getColor(buttonBackgroundColor));
        }
        if (0 != confirmBackground) {
            confirmButton.setBackgroundResource(confirmBackground);
        }
        if (0 != cancelBackground) {
            cancelButton.setBackgroundResource(cancelBackground);
        }
        // Resets the default on every view creation, before the optional override.
        contentView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        if (0 != contentGravity) {
            contentView.setGravity(contentGravity);
        }
        setOnOutAndBackCancel(outCancelFlag, backCancelFlag);
        // measure(0, 0) passes MeasureSpec.UNSPECIFIED with size 0, so the views take the size
        // they want.
        view.measure(0, 0);
        final LinearLayout infoLayout = (LinearLayout) getView().findViewById(R.id.info);
        final LinearLayout contentLayout = (LinearLayout) getView().findViewById(R.id.llContent);
        // Measuring does not set a view's position, only layout does. So before layout the bottom
        // is 0 and the content height is fitted once layout has run.
        if (buttonContainer.getBottom() < 20) {
            ViewTreeObserver mVto = buttonContainer.getViewTreeObserver();
            mVto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Removing itself on the first call means the height is fitted once and is not
                    // redone on every later layout.
                    buttonContainer.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    //获取总高度
                    infoLayout.measure(0, 0);
                    ViewGroup.LayoutParams layoutParams = contentLayout.getLayoutParams();
                    // Example: if the info layout measures 300px and 42dp comes to 84px, the
                    // content area is set to 216px tall.
                    layoutParams.height = infoLayout.getMeasuredHeight() - DensityUtils.dp2px(getContext(), 42);
                    contentLayout.setLayoutParams(layoutParams);
                }
            });
        }
    }

    @Override
    public void setOnOutAndBackCancel(Boolean out, Boolean back) {
        super.setOnOutAndBackCancel(out, back);
        // Keeps the fields equal to the last values passed (a null leaves its flag as it was), so
        // the next onViewCreated reapplies them.
        if (out != null) outCancelFlag = out;
        if (back != null) backCancelFlag = back;
    }

    /**
     * 设置确定和取消按钮的默认背景
     *
     * @return 当前弹窗
     */
    public CommonDialog applyDefaultStyle() {
        // Overwrites any backgrounds set earlier through setConfirmBackground or
        // setCancelBackground.
        setConfirmBackground(R.drawable.bg_selector_global_btn_rect_yellow);
        setCancelBackground(R.drawable.bg_selector_global_btn_rect_white);
        return this;
    }

    /**
     * 只显示一个按钮
     *
     * @param confirmButtonRes 确定按钮文字的资源
     * @param confirmListener  确定按钮的监听
     */
    public void setConfirmButtonRes(int confirmButtonRes, View.OnClickListener confirmListener) {
        Context mContent;
        // Before the fragment is attached, getContext() is null, so the string is resolved through
        // IApplication.getContext() instead.
        if (getContext() == null) {
            mContent = IApplication.getContext();
        } else {
            mContent = getContext();
        }
        // The text is resolved at once, so an unknown resource ID throws here rather than when the
        // dialog is shown.
        this.confirmText = mContent.getString(confirmButtonRes);
        singleButtonMode = true;
        this.confirmListener = confirmListener;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    /**
     * Leaves singleButtonMode unchanged. A null text keeps the layout's label, and a null listener
     * makes that button's click do nothing.
     */
    public void setButtons(String confirmText, View.OnClickListener confirmListener, String cancelText, View.OnClickListener cancelListener) {
        this.confirmText = confirmText;
        this.cancelText = cancelText;
        this.confirmListener = confirmListener;
        this.cancelListener = cancelListener;
    }

    public void setButtonsRes(int confirmTextRes, View.OnClickListener confirmListener, int cancelTextRes, View.OnClickListener cancelListener) {
        Context mContent;
        if (getContext() == null) {
            mContent = IApplication.getContext();
        } else {
            mContent = getContext();
        }
        this.confirmText = mContent.getString(confirmTextRes);
        this.cancelText = mContent.getString(cancelTextRes);
        this.confirmListener = confirmListener;
        this.cancelListener = cancelListener;
    }

    public void setOnShowListener(DialogInterface.OnShowListener listener) {
        this.showListener = listener;
    }

    public void setCloseListener(View.OnClickListener closeListener) {
        this.closeListener = closeListener;
    }

    public static void dismissSafely(DialogFragment dialogFragment) {
        // Does nothing when the fragment is null or already being removed.
        // dismissAllowingStateLoss can still dismiss after the host has saved its state, and any
        // exception it throws is caught and dropped.
        if (null != dialogFragment && !dialogFragment.isRemoving()) {
            try {
                dialogFragment.dismissAllowingStateLoss();
            } catch (Exception e) {
            }
        }
    }
}
