/*
 * Builds a confirm-style dialog fragment whose title, content, button texts, listeners and styling
 * are stored by setters and applied to the inflated layout in onViewCreated. Setters only write
 * fields, so they must run before the view is created to show up. Button texts given as string
 * resources are queued as actions and resolved in onAttach, once a Context exists. Both buttons
 * route through onClick, which tags the clicked view and forwards to the stored listener. After
 * the first layout pass, the content area's height may be recomputed from the measured info
 * container.
 */
package com.alsavia.ui.business;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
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

import com.zenmetor.ui.R;
import com.zenmetor.ui.helper.DensityUtils;
import com.zenmetor.ui.widgets.dialog.BaseDialog;

import java.util.ArrayList;

public class CommonDialog extends BaseDialog implements View.OnClickListener {

    protected TextView titleView;
    protected TextView contentView;
    protected Button okButton;
    protected Button cancelButton;
    protected ImageButton closeButton;
    protected View middleLine;
    protected LinearLayout buttonContainer;
    /**
     * When true, onViewCreated hides the cancel button and the divider between the buttons. It is
     * set by setOkButton and setDismissButton, and setButtons does not clear it.
     */
    private boolean singleButton = false;
    private View.OnClickListener okListener;
    private View.OnClickListener cancelListener;
    private DialogInterface.OnDismissListener dismissListener;
    private DialogInterface.OnShowListener showListener;

    private View.OnClickListener closeListener;

    private String title;
    private String content;
    private String okText;
    private String cancelText;

    /**
     * Sets the yellow rounded OK background and the white rectangular cancel background through
     * the ordinary setters, then returns this for chaining.
     */
    public CommonDialog applyDefaultStyle() {
        setOkBackgroundRes(R.drawable.bg_selector_global_btn_corner_yellow);
        setCancelBackgroundRes(R.drawable.bg_selector_global_btn_rect_white);
        return this;
    }

    /**
     * These values stay 0 until set, and onViewCreated treats 0 as unset, keeping the layout's own
     * look. The two color fields are color resource ids, and each is applied to both buttons.
     */
    private int okTextColor;
    private int okBackgroundColor;
    private int okBackgroundRes;
    private int cancelBackgroundRes;

    /**
     * A value of 0 keeps the default left, vertically centered alignment of the content text.
     */
    private int gravity;

    public void setOkButton(String okText, View.OnClickListener onClickListener) {
        this.okText = okText;
        singleButton = true;
        okListener = onClickListener;
    }

    public CommonDialog setTitleAndContent(String title, String content) {
        this.title = title;
        this.content = content;
        return this;
    }

    /**
     * Does the same as setTitleAndContent but returns nothing, so it cannot be chained.
     */
    @Deprecated
    public void setTitleAndContentLegacy(String title, String content) {
        this.title = title;
        this.content = content;
    }

    public void setOkBackgroundRes(int okBackgroundRes) {
        this.okBackgroundRes = okBackgroundRes;
    }

    public CommonDialog setDismissButton(String okText) {
        this.okText = okText;
        singleButton = true;
        // The single button only dismisses this dialog, through dismissSafely.
        okListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissSafely(CommonDialog.this);
            }
        };
        return this;
    }

    /**
     * Holds actions that need a Context. setButtonsRes queues them, and onAttach runs them in
     * insertion order.
     */
    private ArrayList<Runnable> pendingActions = new ArrayList<>();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (pendingActions.isEmpty()) {
            return;
        }
        // Each action runs inline, before the view is created.
        for (Runnable action : pendingActions) {
            // A failing action is logged and skipped, so the later actions still run and attaching
            // continues.
            try {
                action.run();
            } catch (Exception ignore) {
                ignore.printStackTrace();
            }

        }
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.btnOK) {
            if (okListener != null) {
                // The tag is 1 for OK and 0 for cancel, so one listener shared by both buttons can
                // tell them apart through R.id.view_click_tag. When no listener is set, the click
                // does nothing and the dialog stays open.
                v.setTag(R.id.view_click_tag, 1);
                okListener.onClick(v);
            }
        } else if (i == R.id.btnCancle) {
            if (cancelListener != null) {
                v.setTag(R.id.view_click_tag, 0);
                cancelListener.onClick(v);
            }
        }
    }

    public void setCancelBackgroundRes(int cancelBackgroundRes) {
        this.cancelBackgroundRes = cancelBackgroundRes;
    }

    public void setButtons(String okText, View.OnClickListener onOkClickListener, String cancelText, View.OnClickListener onCancelClickListener) {
        this.okText = okText;
        this.cancelText = cancelText;
        okListener = onOkClickListener;
        cancelListener = onCancelClickListener;
    }

    /**
     * The listeners are stored at once, but the texts only change if the fragment attaches after
     * this call, because the queued action runs only in onAttach.
     */
    public void setButtonsRes(int okResId, View.OnClickListener onOkClickListener, int cancelResId, View.OnClickListener onCancelClickListener) {
        // the texts are resolved once a context is available (see onAttach)
        Runnable action = () -> {
            // Without a Context, both texts keep their previous values.
            if (getContext() != null) {
                okText = getContext().getString(okResId);
                cancelText = getContext().getString(cancelResId);
            }
        };
        pendingActions.add(action);
        okListener = onOkClickListener;
        cancelListener = onCancelClickListener;
    }

    /**
     * Skips a null dialog or one already being removed. It then dismisses with
     * dismissAllowingStateLoss, so no IllegalStateException is thrown after the host's state is
     * saved, and it swallows any other exception.
     */
    public static void dismissSafely(DialogFragment dialog) {
        if (dialog == null || dialog.isRemoving()) {
            return;
        }
        try {
            dialog.dismissAllowingStateLoss();
        } catch (Exception ignore) {

        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The show listener belongs to the Dialog object itself, so it is attached here as the
        // dialog is created.
        if (showListener != null) {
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
        super.onDismiss(dialog);
        // The external listener runs after the fragment's own dismissal handling.
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        titleView = (TextView) getView().findViewById(R.id.tvTitle);
        contentView = (TextView) getView().findViewById(R.id.tvContent);
        okButton = (Button) getView().findViewById(R.id.btnOK);
        cancelButton = (Button) getView().findViewById(R.id.btnCancle);
        closeButton = (ImageButton) getView().findViewById(R.id.ibClose);
        middleLine = getView().findViewById(R.id.middleLine);
        buttonContainer = (LinearLayout) getView().findViewById(R.id.llBtContainer);

        if (singleButton) {
            middleLine.setVisibility(View.GONE);
            cancelButton.setVisibility(View.GONE);
        }

        // Null and empty titles both count as no title; in that case the title view is hidden and
        // the content text is set to 15sp.
        if (!TextUtils.isEmpty(title)) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(title);
        } else {
            titleView.setVisibility(View.GONE);
            contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        }
        if (closeListener != null) {
            closeButton.setVisibility(View.VISIBLE);
            closeButton.setOnClickListener(closeListener);
        }
        contentView.setText(content);

        cancelButton.setOnClickListener(this);
        okButton.setOnClickListener(this);

        // An empty text keeps the label defined in the layout.
        if (!TextUtils.isEmpty(okText)) {
            okButton.setText(okText);
        }

        if (!TextUtils.isEmpty(cancelText)) {
            cancelButton.setText(cancelText);
        }


        if (okTextColor != 0) {
            okButton.setTextColor(getResources().getColor(okTextColor));
            cancelButton.setTextColor(getResources().getColor(okTextColor));
        }

        if (okBackgroundColor != 0) {
            okButton.setBackgroundColor(getResources().getColor(okBackgroundColor));
            cancelButton.setBackgroundColor(getResources().getColor(okBackgroundColor));
        }

        if (okBackgroundRes != 0) {
            okButton.setBackgroundResource(okBackgroundRes);
        }
        if (cancelBackgroundRes != 0) {
            cancelButton.setBackgroundResource(cancelBackgroundRes);
        }
        // Gravity is reset to the default each time the view is created, then replaced only when a
        // nonzero gravity was set.
        contentView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        if (gravity != 0) {
            contentView.setGravity(gravity);
        }

        // Reapplies the stored cancel flags to the newly created dialog through the override
        // below.
        setOnOutAndBackCancel(outCancelFlag, backCancelFlag);

        // A measure spec of 0 is MeasureSpec.UNSPECIFIED with size 0, so the view measures at its
        // natural size.
        view.measure(0,0);
        LinearLayout info = (LinearLayout) getView().findViewById(R.id.info);
        LinearLayout content = (LinearLayout) getView().findViewById(R.id.llContent);
        // getBottom stays 0 until the container is placed, so a bottom below 20 px means layout
        // has not happened yet and the height fix waits for the next layout pass.
        if(buttonContainer.getBottom() < 20){
            // after layout, fit the content area to the measured dialog height
            buttonContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // The listener is removed first, so the height is set once rather than on
                    // every later layout pass.
                    buttonContainer.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    info.measure(0,0);
                    ViewGroup.LayoutParams layoutParams = content.getLayoutParams();
                    // The content height becomes info's measured height minus the value
                    // DensityUtils.dp2px returns for 42.
                    layoutParams.height = info.getMeasuredHeight() - DensityUtils.dp2px(getContext(),42);
                    content.setLayoutParams(layoutParams);
                }
            });

        }

    }


    /**
     * Passes both flags to the base class and keeps only the non-null ones. A null argument
     * therefore leaves that flag unchanged, and onViewCreated can reapply the stored values.
     */
    @Override
    public void setOnOutAndBackCancel(Boolean outCancel, Boolean backCancel) {
        super.setOnOutAndBackCancel(outCancel, backCancel);
        if (outCancel != null) outCancelFlag = outCancel;
        if (backCancel != null) backCancelFlag = backCancel;
    }
}
