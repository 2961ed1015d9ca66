/*
 * A configurable confirmation dialog fragment. Setters store title, content, button texts,
 * listeners and styling in fields, and onViewCreated applies them to the inflated
 * dialog_common_define layout, so settings must be made before the view is created. Setters that
 * take string resource IDs queue work in pendingActions, and onAttach runs it once a Context is
 * available, before onViewCreated reads okText and cancelText. OK and cancel clicks pass through
 * onClick, which tags the clicked button so listeners can call isOkClicked. Show, dismiss and
 * activity-result events go to optional listeners, and setShowPosition sizes the window by a fixed
 * width or a screen ratio.
 */
package com.alsavia.ui.base;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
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
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenmetor.ui.R;
import com.zenmetor.ui.helper.DensityUtils;
import com.zenmetor.ui.widgets.dialog.BaseDialog;

import java.util.ArrayList;

public class CommonDialog extends BaseDialog implements View.OnClickListener {
    private String title;
    protected TextView titleView;

    private String content;
    protected TextView contentView;

    private int contentGravity;

    private String okText;
    protected Button okButton;
    private View.OnClickListener okListener;

    private String cancelText;
    protected Button cancelButton;
    private View.OnClickListener cancelListener;

    protected ImageButton closeButton;
    private View.OnClickListener closeListener;

    private int okTextColor;
    private int okBgColor;
    private int okBgRes;
    private int cancelBgRes;
    /**
     * 0 means no fixed width is set. setShowPosition prefers width over widthRatio, and
     * setWidthRatio resets width to 0.
     */
    private int width = 0;

    protected LinearLayout buttonContainer;
    protected View middleLine;
    private float widthRatio = 0;
    private DialogInterface.OnShowListener showListener;
    private DialogInterface.OnDismissListener dismissListener;

    /**
     * Only the last listener set is kept, and onActivityResult calls it after the base class has
     * handled the result.
     */
    public void setOnActivityResultListener(com.zenmetor.ui.widgets.dialog.CommonDialog.OnActivityResultListener activityResultListener) {
        this.activityResultListener = activityResultListener;
    }

    private com.zenmetor.ui.widgets.dialog.CommonDialog.OnActivityResultListener activityResultListener;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (activityResultListener != null) {
            activityResultListener.onActivityResult(requestCode, resultCode, data);
        }
    }

    public CommonDialog setTitleAndContent(String title, String content) {
        this.title = title;
        this.content = content;
        return this;
    }

    /**
     * Has the same effect as setTitleAndContent, but returns nothing, so it cannot be chained.
     */
    @Deprecated
    public void setTitleAndContentLegacy(String title, String content) {
        this.title = title;
        this.content = content;
    }

    public void setCancelBgRes(int cancelBgRes) {
        this.cancelBgRes = cancelBgRes;
    }

    public void setContentGravity(int contentGravity) {
        this.contentGravity = contentGravity;
    }

    public void setOkBgRes(int okBgRes) {
        this.okBgRes = okBgRes;
    }

    /**
     * The OK-only setters set this to true, and onViewCreated then hides the cancel button and
     * middle line so one button remains.
     */
    private boolean showButtons = false;

    /**
     * Reads the tag that onClick puts on the clicked button. Only an Integer 1 (OK) gives true; a
     * cancel click (0), a missing tag or a non-Integer tag gives false.
     */
    public static boolean isOkClicked(View view) {
        Object tag = view.getTag(R.id.view_click_tag);
        return tag != null && tag instanceof Integer && ((Integer) tag).intValue() == 1;
    }

    /**
     * 在 onAttach() 中执行的操作
     */
    private ArrayList<Runnable> pendingActions = new ArrayList<>();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The list is not cleared here, so the queued actions run again on each attach and re-read
        // their strings from the new Context. A failing action is printed and the others still
        // run.
        if (!pendingActions.isEmpty()) {
            for (Runnable action : pendingActions) {
                try {
                    // Run inline, so the values are set before onViewCreated reads them.
                    action.run();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The tag is set just before the listener runs, so isOkClicked inside the listener can see
        // it. With no listener the click does nothing and no tag is set, and clicks on other views
        // are ignored.
        int id = v.getId();
        if (id == R.id.btnOK) {
            if (okListener != null) {
                v.setTag(R.id.view_click_tag, 1);
                okListener.onClick(v);
            }
        } else if (id == R.id.btnCancle) {
            if (cancelListener != null) {
                v.setTag(R.id.view_click_tag, 0);
                cancelListener.onClick(v);
            }
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The show listener is attached here because the Dialog must exist first. A listener set
        // after onCreateDialog has run does not reach the current dialog.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        if (showListener != null) {
            dialog.setOnShowListener(showListener);
        }
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_common_define, container, false);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
    }

    @Override
    public void onViewCreated(View v, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        titleView = (TextView) getView().findViewById(R.id.tvTitle);
        contentView = (TextView) getView().findViewById(R.id.tvContent);

        okButton = (Button) getView().findViewById(R.id.btnOK);
        cancelButton = (Button) getView().findViewById(R.id.btnCancle);

        closeButton = (ImageButton) getView().findViewById(R.id.ibClose);
        middleLine = getView().findViewById(R.id.middleLine);
        buttonContainer = (LinearLayout) getView().findViewById(R.id.llBtContainer);

        if (showButtons) {
            middleLine.setVisibility(View.GONE);
            cancelButton.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(title)) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(title);
        } else {
            titleView.setVisibility(View.GONE);
            // With no title, the content is the only text and is drawn at 15sp; with a title, the
            // layout's text size applies.
            contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        }

        if (closeListener != null) {
            closeButton.setVisibility(View.VISIBLE);
            closeButton.setOnClickListener(closeListener);
        }

        contentView.setText(content);

        cancelButton.setOnClickListener(this);
        okButton.setOnClickListener(this);

        // Null or empty texts leave the layout's default button labels in place.
        if (!TextUtils.isEmpty(okText)) {
            okButton.setText(okText);
        }
        if (!TextUtils.isEmpty(cancelText)) {
            cancelButton.setText(cancelText);
        }
        // okTextColor and okBgColor are color resource IDs resolved through
        // getResources().getColor, and each applies to both buttons. 0 means unset.
        if (okTextColor != 0) {//设置按钮颜色
            okButton.setTextColor(getResources().getColor(okTextColor));
            cancelButton.setTextColor(getResources().getColor(okTextColor));
        }

        if (okBgColor != 0) { //设置按钮背景颜色
            okButton.setBackgroundColor(getResources().getColor(okBgColor));
            cancelButton.setBackgroundColor(getResources().getColor(okBgColor));
        }

        // The per-button background resources are applied after okBgColor, so they replace it when
        // both are set.
        if (okBgRes != 0) { //设置按钮背景颜色
            okButton.setBackgroundResource(okBgRes);
        }

        if (cancelBgRes != 0) { //设置按钮背景颜色
            cancelButton.setBackgroundResource(cancelBgRes);
        }

        // Text is left-aligned by default. A non-zero contentGravity replaces this gravity
        // outright rather than adding to it.
        contentView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        if (contentGravity != 0) {
            contentView.setGravity(contentGravity);
        }

        // 设置点击空白区域是否可退出对话框
        setOnOutAndBackCancel(outCancelFlag, backCancelFlag);

        //更改布局
        v.measure(0, 0);
        final LinearLayout infoLayout = (LinearLayout) getView().findViewById(R.id.info);
        final LinearLayout contentLayout = (LinearLayout) getView().findViewById(R.id.llContent);
        // measure(0, 0) measures with UNSPECIFIED specs but does no layout, so before the first
        // layout getBottom() is still 0 and the check passes. The listener then waits for a real
        // layout pass.
        if (buttonContainer.getBottom() < 20) {
            ViewTreeObserver vto = buttonContainer.getViewTreeObserver();
            vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                @Override
                public void onGlobalLayout() {
                    // The listener is removed first so the resize runs only once, not again on the
                    // layout that setLayoutParams triggers.
                    buttonContainer.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    infoLayout.measure(0, 0);
                    ViewGroup.LayoutParams layoutParams = contentLayout.getLayoutParams();
                    // The content area gets infoLayout's unconstrained measured height minus the
                    // dip2px(42f) value. For example, if infoLayout measures 400 and dip2px
                    // returns 126, contentLayout becomes 274 tall.
                    layoutParams.height = infoLayout.getMeasuredHeight()
                            - DensityUtils.dip2px(getContext(), 42f);
                    contentLayout.setLayoutParams(layoutParams);
                }
            });
        }
    }

    @Override
    public void setOnOutAndBackCancel(final Boolean outCanCelFlag, final Boolean backCanCelFlag) {
        super.setOnOutAndBackCancel(outCanCelFlag, backCanCelFlag);
        // A null argument keeps the stored flag, so a caller can change one flag and pass null for
        // the other. The base class still receives the raw values, nulls included.
        if (outCanCelFlag != null) this.outCancelFlag = outCanCelFlag;
        if (backCanCelFlag != null) this.backCancelFlag = backCanCelFlag;
    }

    @Override
    public void setShowPosition(WindowManager.LayoutParams params) {
        super.setShowPosition(params);
        // A fixed width wins over widthRatio, and with neither set the base class's width stays.
        // For example, ratio 0.8 with a screen width of 1080 gives 864.
        if (width > 0) {
            params.width = width;
        } else if (widthRatio > 0) {
            params.width = (int) (DensityUtils.getScreenWidth(getContext()) * widthRatio);
        }
    }

    /**
     * Makes a one-button dialog, because showButtons makes onViewCreated hide the cancel button.
     */
    public void setOkButton(String string, View.OnClickListener listener) {
        okText = string;
        showButtons = true;
        okListener = listener;
    }

    /**
     * 默认样式
     */
    public CommonDialog setDefaultButtonStyle() {
        setOkBgRes(R.drawable.bg_selector_global_btn_rect_yellow);
        setCancelBgRes(R.drawable.bg_selector_global_btn_rect_white);
        return this;
    }

    /**
     * Makes a one-button dialog whose OK button only dismisses it through dismissSafely, and
     * returns this for chaining.
     */
    public CommonDialog setOkButtonDismissOnClick(String string) {
        okText = string;
        showButtons = true;
        okListener = new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                dismissSafely(CommonDialog.this);
            }
        };
        return this;
    }

    /**
     * The text is resolved in onAttach, because getContext() may still be null when this is called
     * before the dialog is shown. If the Context is null even then, okText keeps its old value.
     */
    public void setOkButtonRes(final int okResId, View.OnClickListener listener) {
        pendingActions.add(() -> {
            if (getContext() != null) {
                okText = getContext().getString(okResId);
            }
        });
        showButtons = true;
        okListener = listener;
    }

    /**
     * showButtons is left as it is, so on a fresh dialog both buttons stay visible.
     */
    public void setOkAndCancelButtons(String okButton, View.OnClickListener listener1,
                                      String cancelButton, View.OnClickListener listener2) {
        this.okText = okButton;
        this.cancelText = cancelButton;
        this.okListener = listener1;
        this.cancelListener = listener2;
    }

    /**
     * One listener handles both buttons and can call isOkClicked on the clicked view to tell OK
     * from cancel.
     */
    public void setDefaultOkCancel(View.OnClickListener listener) {
        pendingActions.add(() -> {
            if (getContext() != null) {
                okText = getContext().getString(R.string.ok);
                cancelText = getContext().getString(R.string.cancel);
            }
        });
        this.okListener = listener;
        this.cancelListener = listener;
    }

    public void setOkAndCancelButtonsRes(final int okButtonId, View.OnClickListener listener1,
                                         final int cancelButtonId, View.OnClickListener listener2) {
        pendingActions.add(() -> {
            if (getContext() != null) {
                okText = getContext().getString(okButtonId);
                cancelText = getContext().getString(cancelButtonId);
            }
        });
        this.okListener = listener1;
        this.cancelListener = listener2;
    }

    public void setOnShowListener(DialogInterface.OnShowListener listener) {
        this.showListener = listener;
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        this.dismissListener = listener;
    }

    /**
     * 安全删除弹窗
     */
    public static void dismissSafely(DialogFragment fragment) {
        // A null fragment, or one already being removed, is ignored. dismissAllowingStateLoss also
        // works after the state is saved, and any other exception is swallowed.
        if (fragment != null && !fragment.isRemoving()) {
            try {
                fragment.dismissAllowingStateLoss();
            } catch (Exception e) {
            }
        }
    }

    public CommonDialog setWidthRatio(float widthRatio) {
        // Values outside (0, 1] are ignored and leave the current settings in place. A valid ratio
        // clears any fixed width so that setShowPosition uses the ratio.
        if (widthRatio > 0 && widthRatio <= 1) {
            this.widthRatio = widthRatio;
            this.width = 0;
        }
        return this;
    }
}
