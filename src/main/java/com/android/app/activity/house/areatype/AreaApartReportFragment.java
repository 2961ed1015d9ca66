/*
 * Dialog for reporting an error in an area apartment layout: the user picks one of the radio
 * choices, writes a description and submits. Submission goes to the parent AreaApartLayoutFragment
 * captured in onAttach, with type "0" when the first choice is selected and "1" otherwise. Closing
 * or dismissing drops that parent reference.
 */
package com.android.app.activity.house.areatype;

import android.content.Context;
import android.os.Bundle;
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
    @BindView(R.id.etInput)
    EditText etInput;
    @BindView(R.id.btnSubmit)
    TextView btnSubmit;
    @BindView(R.id.rgChoices)
    RadioGroup rgChoices;
    Unbinder unbinder;
    /**
     * Null unless the host is an AreaApartLayoutFragment, and cleared on close or dismiss, so a
     * submit made then is validated but sent nowhere.
     */
    AreaApartLayoutFragment parentLayoutFragment;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.part_area_apart_repot_layout, null);
        unbinder = ButterKnife.bind(this, view);
        selectDefaultChoice();
        return view;
    }

    @Override
    public void onStart() {
        // Sets the dialog width to 8/9 of the screen width, for example 1080 px to 960 px. Any
        // exception is ignored and super.onStart still runs.
        try {
            WindowManager.LayoutParams params;
            Window window = getDialog().getWindow();
            window.setBackgroundDrawableResource(android.R.color.transparent);
            params = window.getAttributes();
            int width = DensityUtils.getScreenWidth(getContext());
            params.width = width * 8 / 9;
            setShowPosition(params);
            window.setAttributes(params);
        } catch (Exception e) {
        }
        super.onStart();
    }

    /**
     * The first child's selected flag is made to mirror whether it is checked, and it starts out
     * selected. Submit reads this flag, not the checked id, to choose the report type.
     */
    private void selectDefaultChoice() {
        rgChoices.getChildAt(0).setSelected(true);
        rgChoices.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                View first = group.getChildAt(0);
                first.setSelected(checkedId == first.getId());
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (getParentFragment() instanceof AreaApartLayoutFragment) {
            parentLayoutFragment = (AreaApartLayoutFragment) getParentFragment();
        }
    }

    @Override
    public void dismissAllowingStateLoss() {
        parentLayoutFragment = null;
        super.dismissAllowingStateLoss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view references bound in onCreateView.
        unbinder.unbind();
    }

    @OnClick(R.id.ivClose)
    public void onClose(View view) {
        parentLayoutFragment = null;
        dismissAllowingStateLoss();
    }

    @OnClick(R.id.btnSubmit)
    public void onViewClick(View view) {
        // Blank input shows a toast asking for a description and stops the submit.
        if (CheckUtil.isEmpty(etInput.getText().toString())) {
            UI.showToast("请输入说明，以便错误被尽快更正！");
            return;
        }
        if (parentLayoutFragment != null) {
            String type = rgChoices.getChildAt(0).isSelected() ? "0" : "1";
            String content = etInput.getText().toString();
            // Passes the dialog itself so the parent can act on it after the report.
            parentLayoutFragment.submitReport(this, type, content);
        }
    }
}
