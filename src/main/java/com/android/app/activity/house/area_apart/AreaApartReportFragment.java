/*
 * Dialog that collects a text explanation and a radio-group choice and hands them to the parent
 * layout screen for submission. It finds that parent in onAttach, which works because the parent
 * shows it through its child fragment manager. Submit calls back into the parent's
 * submitErrorReport, and the parent dismisses this dialog once the report succeeds. Clearing
 * layoutFragment on close or dismissal makes any later submit click do nothing.
 */
package com.android.app.activity.house.area_apart;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.android.app.R;
import com.zenmetor.ui.widgets.dialog.BaseDialog;
import com.android.lib.toast.UI;
import com.zenmetor.ui.helper.CheckUtil;
import com.android.lib.utils.DensityUtils;

public class AreaApartReportFragment extends BaseDialog {
    Unbinder unbinder;
    @BindView(R.id.etInput) EditText etInput;
    @BindView(R.id.btnSubmit) TextView btnSubmit;
    @BindView(R.id.rgChoices) RadioGroup rgChoices;
    AreaApartlayoutFragment layoutFragment;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.part_area_apart_repot_layout, null);
        // Binding must come before selectFirstChoice, which reads rgChoices. The returned Unbinder
        // is released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        selectFirstChoice();
        return view;
    }

    @Override
    public void onStart() {
        Window window;
        try {
            window = getDialog().getWindow();
            window.setBackgroundDrawableResource(android.R.color.transparent);
            WindowManager.LayoutParams lp = window.getAttributes();

            int dialogWith = DensityUtils.getScreenWidth(getContext());
            // Dialog width is eight ninths of the screen width, so 1080 px gives 960 px after
            // integer division. Any exception while adjusting the window leaves its attributes as
            // they were, and super.onStart still runs.
            int width = dialogWith * 8 / 9;
            lp.width = width;
            setShowPosition(lp);
            window.setAttributes(lp);
        } catch (Exception e) {
        }
        super.onStart();
    }

    private void selectFirstChoice() {
        rgChoices.getChildAt(0).setSelected(true);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Fragment parentFragment = getParentFragment();
        // Only a parent of the layout fragment type is kept. Otherwise layoutFragment stays null
        // and submit sends nothing.
        if (parentFragment instanceof AreaApartlayoutFragment) {
            this.layoutFragment = (AreaApartlayoutFragment) parentFragment;
        }
    }

    @Override
    public void dismissAllowingStateLoss() {
        layoutFragment = null;
        super.dismissAllowingStateLoss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick(R.id.ivClose)
    public void onClose(View view) {
        this.layoutFragment = null;
        dismissAllowingStateLoss();
    }

    @OnClick(R.id.btnSubmit)
    public void onViewClick(View view) {
        String inputInfo = etInput.getText().toString();
        // Empty input shows a toast and stops, so the parent never receives a report without text.
        if (CheckUtil.isEmpty(inputInfo)) {
            UI.showToast("请输入说明，以便错误被尽快更正！");
            return;
        }
        AreaApartlayoutFragment fragment = this.layoutFragment;
        if (null != fragment) {
            final View selectir = rgChoices.getChildAt(0);
            // The type is "0" when the first choice is checked or nothing is checked, otherwise "1".
            int checkedId = rgChoices.getCheckedRadioButtonId();
            String type = (checkedId == View.NO_ID || checkedId == selectir.getId()) ? "0" : "1";
            String info = etInput.getText().toString();
            // The dialog passes itself along so the parent can dismiss it after a successful
            // submit. It stays open here, including when the submit fails.
            fragment.submitErrorReport(this, type, info);
        }
    }
}
