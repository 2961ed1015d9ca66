/*
 * Shows the reservation confirmation step: the two chosen times from the host
 * RentReserveTimeActivity, the landlord remark, the adviser row and a description built by
 * ReserveTimeDescBuilderImpl. Adviser state lives in the RentReserveAdviserPresenter singleton,
 * and occupancy checks go to the activity's presenter. refreshView turns both into the reserve
 * button's enabled state, the conflict hint and the navigation title. Submitting goes back to the
 * activity through refreshActivityState, after a lock check that may first offer to unlock the
 * adviser. The lifecycle order matters: onCreate makes the description builder, onCreateView binds
 * views and registers on the EventBus, and onActivityCreated fetches the presenter before the
 * first refreshView.
 */
package com.android.app.activity.rent;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.app.R;
import com.android.app.activity.charge.CashPayActivity;
import com.android.app.databinding.FragementTimePicker2Binding;
import com.android.app.eventbusobject.ChangeCommunityAdviser;
import com.android.app.module.reserve.ReserveTimeDescBuilderImpl;
import com.android.app.provider.login.MainLoginCC;
import com.android.lib.fragment.BaseFragment;
import com.android.lib.fragment.CommonDialog;
import com.android.lib.toast.UI;
import com.zenmetor.ui.helper.CheckUtil;
import com.braledex.network.tools.DateUtil;
import com.android.lib.view.LineRecordView;
import com.android.lib.view.NavigateBar;
import com.android.app.provider.modelv3.BaseModelV3;
import com.android.app.provider.modelv3.RentUserBookStatusModel;
import com.alsavia.nonui.model.BusinessType;
import com.alsavia.nonui.model.EventBusJsonObject;
import com.braledex.network.store.UserStore;
import com.zenmetor.ui.helper.DensityUtils;
import com.zenmetor.ui.helper.ResUtil;
import com.zenmetor.ui.widgets.dialog.NetWaitDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RentReserveTimeFragment extends BaseFragment {

    TextView reserveButton;
    TextView tipView;
    LineRecordView startTimeRecord;
    LineRecordView endTimeRecord;
    LineRecordView adviserRecord;
    NavigateBar navigateBar;
    TextView remarkView;
    TextView descView;
    View divider;
    TextView hintView;

    /**
     * Wait dialog for the unlock and login-refresh requests; the current instance is passed back
     * into createNonCancelableInFragment each time.
     */
    private NetWaitDialog waitDialog;
    private RentReserveAdviserPresenter adviserPresenter;
    private ReserveTimeDescBuilderImpl descBuilder;
    private FragementTimePicker2Binding binding;
    /**
     * Raw text of the conflict hint as inflated, captured before refreshView ever replaces it, so
     * every refresh formats from the template.
     */
    private String hintTemplate;

    /**
     * True only when a non-empty bound adviser id appears in the list with lock status 1; an empty
     * list or no bound adviser gives false.
     */
    private boolean isAdviserLocked() {
        String adviserId = adviserPresenter.getBoundAdviserId();
        List<RentUserBookStatusModel.AdviserPerfItem> adviserList = adviserPresenter.getAdviserList();
        boolean isLocked = false;
        for (RentUserBookStatusModel.AdviserPerfItem data : adviserList) {
            if (CheckUtil.isNotEmpty(adviserId) && adviserId.equals(data.getAdviser_id()) && data.getAdviser_lock_status() == 1) {
                isLocked = true;
            }
        }
        return isLocked;
    }

    /**
     * Neither tapping outside nor pressing back closes the dialog, so the user must choose. The
     * first button asks the server to unlock the bound adviser. On success it sets the local lock
     * status to 0, so isAdviserLocked passes next time, and then submits; on failure the error
     * toast shows and the dialog stays open. Cancel drops the bound adviser and submits without
     * one.
     */
    private void showForbiddenDialog() {
        final CommonDialog dialog = new CommonDialog();
        // Captured when the dialog is built, so both buttons act on this id even if the binding
        // changes while the dialog is open.
        String adviserId = adviserPresenter.getBoundAdviserId();
        dialog.setTitleAndContent(null, ResUtil.getString3(R.string.reserve_tip_queue_adviser_forbidden));
        dialog.setButtons(ResUtil.getString3(R.string.buy_discuss), (v) -> {
            waitDialog = NetWaitDialog.createNonCancelableInFragment(waitDialog, RentReserveTimeFragment.this);
            waitDialog.setOnOutAndBackCancel(false, false);
            adviserPresenter.updateAdviserLock(adviserId, false, tipModel -> {
                NetWaitDialog.dismissSafely(waitDialog);
                if (!BaseModelV3.respOk(tipModel)) {
                    UI.showToast(tipModel.getErrorCodeMsg());
                } else {
                    List<RentUserBookStatusModel.AdviserPerfItem> adviserList = adviserPresenter.getAdviserList();
                    for (RentUserBookStatusModel.AdviserPerfItem data : adviserList) {
                        if (adviserId.equals(data.getAdviser_id())) {
                            data.setAdviser_lock_status(0);
                        }
                    }
                    CommonDialog.dismissSafely((DialogFragment) dialog);
                    refreshActivityState();
                }
            });
        }, ResUtil.getString3(R.string.cancel), (v) -> {
            adviserPresenter.clearBoundAdviser();
            refreshActivityState();
            CommonDialog.dismissSafely((DialogFragment) dialog);
        });
        dialog.applyDefaultStyle();
        dialog.setOnOutAndBackCancel(false, false);
        dialog.show(getChildFragmentManager(), "forbidden");
    }

    /**
     * Submits through the host activity; skipped when the host is another type or its fast-click
     * guard trips.
     */
    private void refreshActivityState() {
        if (getActivity() instanceof RentReserveTimeActivity && !((RentReserveTimeActivity) getActivity()).isFastClick()) {
            ((RentReserveTimeActivity) getActivity()).submitReserve();
        }
    }

    /**
     * Three cases set the last argument of the description selection: 0 for an empty adviser list,
     * 1 when an adviser is bound, and 2 when advisers exist but none is bound. Each branch
     * re-enables the button and hides the hint first, so a conflict shown earlier clears once it
     * no longer applies.
     */
    public void refreshView() {
        if (adviserPresenter.isAdviserListEmpty()) {
            reserveButton.setEnabled(true);
            hintView.setVisibility(View.GONE);
            adviserRecord.setVisibility(View.GONE);
            adviserRecord.setVisibility(View.VISIBLE);
            adviserRecord.setLeftTitle(ResUtil.getString3(R.string.choice_adviser));
            // From the Dfy flow the selection index is noSelection, otherwise invalidIndex; the
            // same rule repeats in the other branches.
            descBuilder.setSelection(BusinessType.SELL.getCategory(), adviserPresenter.isFromDfy() ? ReserveTimeDescBuilderImpl.noSelection : ReserveTimeDescBuilderImpl.invalidIndex, 0);
        } else {
            reserveButton.setEnabled(true);
            hintView.setVisibility(View.GONE);
            adviserRecord.setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(adviserPresenter.getBoundAdviserId())) {
                reserveButton.setEnabled(true);
                descBuilder.setSelection(BusinessType.SELL.getCategory(), adviserPresenter.isFromDfy() ? ReserveTimeDescBuilderImpl.noSelection : ReserveTimeDescBuilderImpl.invalidIndex, 1);
                ArrayList<RentUserBookStatusModel.AdviserPerfItem> adviserList = adviserPresenter.getAdviserList();
                String adviserId = adviserPresenter.getBoundAdviserId();
                String adviserName = null;
                // The matching adviser's content becomes the row title, with the first label's
                // target replaced by its text; replaceAll treats that target as a regular
                // expression. Without content or labels, the title keeps its previous value.
                for (int i = 0; i < adviserList.size(); i++) {
                    RentUserBookStatusModel.AdviserPerfItem data = adviserList.get(i);
                    if (data.getAdviser_id().equals(adviserId)) {
                        adviserName = data.getAdviser_name();
                        String note = data.getContent();
                        List<RentUserBookStatusModel.AdviserHtmlLabel> labels = data.getContent_html_label_list();
                        if (note != null && labels != null && labels.size() > 0) {
                            String tips = note.replaceAll(labels.get(0).getReplace_target(), labels.get(0).getReplace_text());
                            adviserRecord.setLeftTitle(tips);
                        }
                        break;
                    }
                }
                // Both proposed times are checked against this adviser's occupied slots at minute
                // precision; a conflict at either time disables the reserve button.
                boolean isOccupiedAt1 = ((RentReserveTimeActivity) getActivity()).getActivityPresenter().isAdviserOccupiedAt(adviserId, ((RentReserveTimeActivity) getActivity()).firstTime.getTime());
                boolean isOccupiedAt2 = ((RentReserveTimeActivity) getActivity()).getActivityPresenter().isAdviserOccupiedAt(adviserId, ((RentReserveTimeActivity) getActivity()).secondTime.getTime());
                if (isOccupiedAt1 || isOccupiedAt2) {
                    reserveButton.setEnabled(false);
                    hintView.setVisibility(View.VISIBLE);
                    // The hint's text as inflated is the format template: the first %s is the
                    // preferred (首选) or alternate (备选) slot, and the second is the adviser name,
                    // which stays null if no listed adviser matched. When both times conflict, the
                    // preferred slot is the one named.
                    String hintStr = String.format(hintTemplate, isOccupiedAt1 ? "首选" : "备选", adviserName);
                    hintView.setText(hintStr);
                }
            } else {
                adviserRecord.setLeftTitle(ResUtil.getString3(R.string.choice_adviser));
                descBuilder.setSelection(BusinessType.SELL.getCategory(), adviserPresenter.isFromDfy() ? ReserveTimeDescBuilderImpl.noSelection : ReserveTimeDescBuilderImpl.invalidIndex, 2);
            }
        }
        descBuilder.bindDesc(descView, null);
        navigateBar.setCenterTitle(descBuilder.getAdviserSelectText());
        // Re-measuring the content view and requesting layout lets its size follow the adviser row
        // and description that just changed.
        if (getView() != null && adviserRecord.getVisibility() == View.VISIBLE) {
            View v = getView().findViewById(R.id.content);
            v.measure(0, 0);
            v.requestLayout();
        }
    }

    /**
     * Shows the remaining count as a tappable label. A tap opens CashPayActivity when logged in,
     * or starts login with request code 1001 otherwise.
     */
    public void setupNavigateBar() {
        navigateBar.setOperateBlueColor();
        String countText = "可用次数" + descBuilder.getSurplusCount();
        navigateBar.setOperateTitle(countText);
        TextView tvCount = (TextView) navigateBar.findViewById(R.id.tv_operation_title);
        tvCount.setOnClickListener((View v) -> {
            if (UserStore.isLogin()) {
                com.zenmetor.mgr.UI.instance.startActivity(getContext(), CashPayActivity.class);
            } else {
                MainLoginCC.loginForResult(null, 1001);
            }
        });
        tvCount.setSingleLine();
        tvCount.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        // Move the count label out of the right slot so it can size itself to its text.
        FrameLayout layout = (FrameLayout) navigateBar.findViewById(R.id.fl_right);
        layout.removeView(tvCount);
        LinearLayout row = (LinearLayout) layout.getParent();
        int leftWidth = DensityUtils.dp2px(getContext(), 60);
        TextPaint textPaint = tvCount.getPaint();
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams((int) textPaint.measureText(countText) + leftWidth, ViewGroup.LayoutParams.MATCH_PARENT);
        lp.rightMargin = DensityUtils.dp2px(getContext(), 16);
        row.addView(tvCount, lp);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void fleshLoginState(EventBusJsonObject eventBusJsonObject) {
        final String loginState_change = "login_state_changed";
        if (eventBusJsonObject.getJsonObject().get("eventbus_key").getAsString().equals(loginState_change) && getActivity() != null && getActivity() instanceof RentReserveTimeActivity) {
            RentReserveAdviserPresenter presenter = ((RentReserveTimeActivity) getActivity()).adviserPresenter;
            if (presenter == null) return;
            waitDialog = NetWaitDialog.createNonCancelableInFragment(waitDialog, this);
            presenter.loadBookStatus(result -> {
                NetWaitDialog.dismissSafely(waitDialog);
                if (!BaseModelV3.respOk(result)) {
                    UI.showToast(result.getErrorCodeMsg());
                    return;
                }
                RentUserBookStatusModel.DataEntity data = result.getData();
                boolean isRenewContractOrder = data != null && result.getData().getAdviser_list() != null && result.getData().getAdviser_list().size() > 0;
                if (!isRenewContractOrder) {
                    return;
                }
                presenter.setAdviserList(result.getData().getAdviser_list());
                ArrayList<RentUserBookStatusModel.AdviserPerfItem> adviserList = adviserPresenter.getAdviserList();
                if (adviserList != null && adviserList.size() > 0) {
                    String boundAdviserId = null;
                    for (int i = 0; i < adviserList.size(); i++) {
                        // The null check keeps the first unlocked match rather than the last.
                        if (adviserList.get(i).getAdviser_lock_status() == 0 && boundAdviserId == null) {
                            boundAdviserId = adviserList.get(i).getAdviser_id();
                        }
                    }
                    adviserPresenter.setBoundAdviserId(boundAdviserId);
                }
                // refreshView touches views, so it runs only when isSafe() returns true.
                if (isSafe()) {
                    refreshView();
                }
            });
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        adviserPresenter = RentReserveAdviserPresenter.getInstance();
        TextView tvFrom = (TextView) adviserRecord.findViewById(R.id.lv_item_text_from);
        tvFrom.setTextColor(getResources().getColor(R.color.theme_default_clr_pink_normal_fixed));
        // Reads the same "tip" key that RentReserveTimeSelectedPresenter.buildBundle writes.
        remarkView.setText("房东备注：" + getArguments().getString("tip"));
        if (getActivity() instanceof RentReserveTimeActivity) {
            startTimeRecord.setRightTitle(DateUtil.formatDate(((RentReserveTimeActivity) getActivity()).firstTime, "yyy-MM-dd E HH:mm"));
            endTimeRecord.setRightTitle(DateUtil.formatDate(((RentReserveTimeActivity) getActivity()).secondTime, "yyy-MM-dd E HH:mm"));
            startTimeRecord.setRightTitleColor("#333333");
            endTimeRecord.setRightTitleColor("#333333");
            // The first refreshView runs here, after adviserPresenter is set above, and only when
            // the host is RentReserveTimeActivity.
            refreshView();
        }
        if (!adviserPresenter.isFromDfy()) {
            remarkView.setVisibility(View.GONE);
            // Outside the Dfy flow, this title replaces the one refreshView has just set.
            navigateBar.setCenterTitle(ResUtil.getString3(R.string.header_select_adviser));
        }
        navigateBar.setCenterTextSize(15.5f);
        setupNavigateBar();
    }

    @Override
    public void onClick(View v) {
        // Reserve requires login, then shows either the unlock dialog for a locked adviser or
        // submits directly. Edit-time and back pop one fragment, and pop-to-first pops two. The
        // adviser row opens the picker only when no valid adviser is bound.
        switch (v.getId()) {
            case R.id.btn_sub:
                if (!UserStore.isLogin()) {
                    MainLoginCC.loginForResult(null, 1001);
                    return;
                }
                if (isAdviserLocked()) {
                    showForbiddenDialog();
                } else {
                    refreshActivityState();
                }
                break;
            case R.id.btn_edit_time:
                if (getActivity() instanceof RentReserveTimeActivity) {
                    ((RentReserveTimeActivity) getActivity()).popFragment();
                }
                break;
            case R.id.btn_pop_to_first:
                ((RentReserveTimeActivity) getActivity()).popFragment();
                ((RentReserveTimeActivity) getActivity()).popFragment();
                break;
            case R.id.back_view_id:
                ((RentReserveTimeActivity) getActivity()).popFragment();
                break;
            case R.id.rv_select_community_advisor:
                if (adviserPresenter == null || !adviserPresenter.isBoundAdviserValid()) {
                    ((RentReserveTimeActivity) getActivity()).showAdviserFragment();
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        descBuilder = new ReserveTimeDescBuilderImpl();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroyView, so registration follows the view's
        // lifetime for the login and adviser-change events.
        EventBus.getDefault().register(this);
        View view = inflater.inflate(R.layout.fragement_time_picker2, null);
        bindClicks(view, R.id.btn_sub, R.id.btn_edit_time, R.id.btn_pop_to_first, R.id.back_view_id, R.id.rv_select_community_advisor);
        binding = FragementTimePicker2Binding.bind(view);
        reserveButton = binding.btnSub;
        tipView = binding.cancel;
        startTimeRecord = binding.firstTime;
        endTimeRecord = binding.secondTime;
        adviserRecord = binding.communityAdvisor;
        navigateBar = binding.navigateBar;
        remarkView = binding.tvInfo;
        descView = binding.descp;
        divider = binding.divider;
        hintView = binding.tvConflictTips;
        hintTemplate = hintView.getText().toString();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setCommunityAdvisor(ChangeCommunityAdviser isCommunity) {
        refreshView();
    }

}
