/*
 * Dialog that lets the user choose between publishing a house for sale or for rent. Sell opens the
 * first publish-step activity. Rent replaces this dialog with a tips dialog. The close icon only
 * dismisses. All three views share one click handler that switches on the view id.
 */
package com.android.app.activity.rent;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.app.R;
import com.android.app.activity.publish.step1.PublishHouseStep1Activity;
import com.zenmetor.ui.widgets.dialog.BaseDialog;
import com.android.lib.fragment.CommonDialog;
import com.tendcloud.dot.DotOnclickListener;
import com.tendcloud.tenddata.TCAgent;

public class PublishTypeChoiceDialog extends BaseDialog implements View.OnClickListener {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_publish_type_choice_00c5, null);
        setupListeners(view);
        return view;
    }

    /**
     * Each of the three views gets a DotOnclickListener wrapper built from this dialog as its
     * click listener.
     */
    private void setupListeners(View view) {
        setOnOutAndBackCancel(false, false);

        view.findViewById(R.id.btnSell).setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        view.findViewById(R.id.btnRent).setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        view.findViewById(R.id.icClose).setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
    }

    @Override
    public void onClick(View v) {
        // Ids other than the three wired views fall through and do nothing.
        switch (v.getId()) {
            case R.id.btnSell:
                openSellPublish();
                break;
            case R.id.btnRent:
                showRentTipsDialog();
                break;
            case R.id.icClose:
                dismiss();
                break;
        }
    }

    /**
     * Logs a TCAgent event, launches the step-one activity, then closes this chooser.
     */
    private void openSellPublish() {
        TCAgent.onEvent(getContext(), "发布房源14");

        startActivity(new Intent(getActivity(), PublishHouseStep1Activity.class));
        dismiss();
    }

    private void showRentTipsDialog() {
        CommonDialog commonDialog = new CommonDialog();
        commonDialog.applyDefaultStyle();
        commonDialog.setTitleAndContent(null, "目前发布租房暂仅限在微信中使用(APP相关功能正在开发中)，房东可访问示例应用微信公众号，点击“挂牌出租”菜单，进行挂牌操作。");
        commonDialog.setConfirmButtonRes(2131755073, view -> dismissDialog(commonDialog, view));
        // The tip is shown through the host activity's fragment manager, not this dialog's, so it
        // stays up after the dismiss() that follows. The activity must still be attached at this
        // point.
        commonDialog.show(getActivity().getSupportFragmentManager(), "rentTipsDialog");

        dismiss();
    }

    /**
     * Confirm-button handler; it ignores the clicked view and closes the tip through
     * CommonDialog.dismissSafely.
     */
    private static void dismissDialog(CommonDialog commonDialog, View view) {
        CommonDialog.dismissSafely((DialogFragment) commonDialog);
    }
}
