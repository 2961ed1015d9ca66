/*
 * Shows the two chosen inspection times, the bound community adviser and any time-conflict tip,
 * then submits the reservation through the hosting ReserveTimeSelectedActivity2. onCreate builds
 * the description builder, onCreateView registers with EventBus, binds the views and keeps the
 * conflict template, and onActivityCreated takes the ReserveAdviserPresenter singleton, fills the
 * times, renders and sets up the operate bar. Adviser data comes from that presenter, and the
 * times and conflict checks come from the host activity's fields and presenter. Login-change and
 * ChangeCommunityAdviser events re-render the page. Submitting checks login, then the adviser
 * lock, and may offer to unlock or drop the adviser before calling reserveInspection.
 */
package com.android.app.fragement.house;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.app.R;
import com.android.app.activity.charge.CashPayActivity;
import com.android.app.activity.house.reserve.ReserveTimeSelectedActivity2;
import com.android.app.databinding.FragementTimePicker2Binding;
import com.android.app.eventbusobject.ChangeCommunityAdviser;
import com.android.app.module.reserve.ReserveTimeDescBuilderImpl;
import com.android.app.module.reserve.TimePickerDescBuilderImpl;
import com.android.app.presenter.ReserveAdviserPresenter;
import com.android.app.provider.login.MainLoginCC;
import com.android.lib.fragment.BaseFragment;
import com.android.lib.fragment.CommonDialog;
import com.android.lib.toast.UI;
import com.zenmetor.ui.helper.CheckUtil;
import com.braledex.network.tools.DateUtil;
import com.android.lib.view.LineRecordView;
import com.android.lib.view.NavigateBar;
import com.alsavia.littlebusiness.model.sell.AdviserHtmlLabel;
import com.alsavia.littlebusiness.model.sell.AdviserPerfItem;
import com.android.app.provider.modelv3.BaseModelV3;
import com.alsavia.nonui.model.BusinessType;
import com.alsavia.nonui.model.EventBusJsonObject;
import com.braledex.network.store.UserStore;
import com.zenmetor.ui.helper.ResUtil;
import com.zenmetor.ui.widgets.dialog.NetWaitDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 预约时间选择页
 */
public class ReserveTimeFragment extends com.android.lib.fragment.BaseFragment {
    /**
     * View binding for fragement_time_picker_2, created in onCreateView; the view fields below are
     * copied from it there.
     */
    private FragementTimePicker2Binding binding;
    NavigateBar navigateBar;

    TextView btnSub;
    TextView cancel;
    LineRecordView firstTime;
    LineRecordView secondTime;
    LineRecordView communityAdvisor;
    /**
     * tvInfo is shown only when the presenter reports isFromDfy, and setupOperateBar fills it with
     * the look-time tips.
     */
    TextView tvInfo, descp;
    View divider;
    TextView tvConflictTips;
    /**
     * Read from tvConflictTips before any setText, so each refresh formats from the layout's
     * original text instead of a tip written by an earlier refresh.
     */
    private String conflictTipsTemplate;
    /**
     * Assigned in onActivityCreated, so it is still null while onCreateView runs.
     */
    private ReserveAdviserPresenter adviserPresenter;
    /**
     * Created in onCreate; refreshReserveTimeViews sets its selection and then binds the
     * description and the navigation title from it.
     */
    private ReserveTimeDescBuilderImpl descBuilder;

    /**
     * 当前绑定的经纪人是否被锁定
     */
    private boolean isCurrentAdviserLocked() {
        // Scans a copy of the adviser items for the bound adviser id; the result is true only if a
        // matching item has lock status 1. Example: bound id A with items A(1) and B(0) gives
        // true. An empty bound id or an empty list gives false.
        boolean isLocked = false;
        final String boundAdviserId = adviserPresenter.getBoundAdviserId();
        ArrayList<AdviserPerfItem> adviserPerfItemArrayList = adviserPresenter.copyAdviserPerfItems();
        for (AdviserPerfItem adviserPerfItem : adviserPerfItemArrayList) {
            if (CheckUtil.isNotEmpty(boundAdviserId) && boundAdviserId.equals(adviserPerfItem.getAdviserId())) {//找到当前经纪人
                if (adviserPerfItem.getAdviserLockStatus() == 1) {                                    //是被锁定经纪人
                    isLocked = true;
                }
            }
        }
        return isLocked;
    }

    /**
     * Reused by the unlock flow and the login reload; the previous instance is passed back into
     * createNonCancelableInFragment.
     */
    private NetWaitDialog waitDialog;

    /**
     * 如果经纪人被锁定，则弹出确认弹层
     */
    private void showForbiddenDialog() {
        // The dialog cannot be closed by touching outside or by back, so the user must pick a
        // button. The cancel-labelled button unlocks the adviser and then submits. The
        // yes-labelled button clears the binding and submits without an adviser.
        final CommonDialog dialog = new CommonDialog();
        final String boundAdviserId = adviserPresenter.getBoundAdviserId();
        dialog.setTitleAndContent(null, ResUtil.getString3(R.string.house_adviser_locked));
        dialog.setButtons(ResUtil.getString3(R.string.cancel), v -> {
            waitDialog = NetWaitDialog.createNonCancelableInFragment(waitDialog, this);
            waitDialog.setOnOutAndBackCancel(false, false);
            // 解锁经纪人
            adviserPresenter.updateAdviserLock(boundAdviserId, false, lockModelResponse -> {
                NetWaitDialog.dismissSafely(waitDialog);
                if (!BaseModelV3.respOk(lockModelResponse)) {
                    UI.showToast(lockModelResponse.getErrorCodeMsg());
                } else {
                    // Marks each item with the bound id as unlocked (status 0) in the list
                    // returned by copyAdviserPerfItems, matching the server-side unlock.
                    ArrayList<AdviserPerfItem> adviserPerfItemArrayList = adviserPresenter.copyAdviserPerfItems();
                    for (AdviserPerfItem adviserPerfItem : adviserPerfItemArrayList) {
                        if (boundAdviserId.equals(adviserPerfItem.getAdviserId())) {
                            adviserPerfItem.setAdviserLockStatus(0);
                        }
                    }
                    CommonDialog.dismissSafely((DialogFragment) dialog);
                    reserveInspectionIfAllowed();
                }
            });
        }, ResUtil.getString3(R.string.yes), v -> {
            adviserPresenter.clearBoundAdviser();
            // Submits first and then dismisses; the unlock path does these in the reverse order.
            reserveInspectionIfAllowed();
            CommonDialog.dismissSafely((DialogFragment) dialog);
        });
        dialog.applyDefaultStyle();
        dialog.setOnOutAndBackCancel(false, false);
        dialog.show(getChildFragmentManager(), "forbidden");
    }

    /**
     * Submits only when hosted in ReserveTimeSelectedActivity2 and its isFastClick returns false,
     * so repeated taps inside its click window are dropped silently.
     */
    private void reserveInspectionIfAllowed() {
        if (getActivity() instanceof ReserveTimeSelectedActivity2) {
            if (!((ReserveTimeSelectedActivity2) getActivity()).isFastClick()) {
                ((ReserveTimeSelectedActivity2) getActivity()).reserveInspection();
            }
        }
    }

    /**
     * 刷新预约时间页的各个元素
     */
    public void refreshReserveTimeViews() {
        // Three cases pass a different last argument to descBuilder.setSelection: 0 when there is
        // no adviser data, 1 when an adviser is bound, 2 when there is data but no binding. The
        // middle argument is noSelection when isFromDfy is true and invalidIndex otherwise.
        if (adviserPresenter.isAdviserPerfEmpty()) {//没有绑定经纪人，因为没有数据
            btnSub.setEnabled(true);
            tvConflictTips.setVisibility(View.GONE);
            communityAdvisor.setVisibility(View.GONE);
            communityAdvisor.setLeftTitle(ResUtil.getString3(R.string.house_adviser_choose));
            descBuilder.setSelection(BusinessType.SELL.getCategory(),
                    adviserPresenter.isFromDfy() ? ReserveTimeDescBuilderImpl.noSelection : ReserveTimeDescBuilderImpl.invalidIndex, 0);
        } else {
            btnSub.setEnabled(true);
            tvConflictTips.setVisibility(View.GONE);
            communityAdvisor.setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(adviserPresenter.getBoundAdviserId())) {//绑定了经纪人
                communityAdvisor.setLeftTitle(ResUtil.getString3(R.string.house_adviser_choose));
                descBuilder.setSelection(BusinessType.SELL.getCategory(),
                        adviserPresenter.isFromDfy() ? ReserveTimeDescBuilderImpl.noSelection : ReserveTimeDescBuilderImpl.invalidIndex, 1);
                btnSub.setEnabled(true);
                ArrayList<AdviserPerfItem> adviserPerfItems = adviserPresenter.copyAdviserPerfItems();
                String adviserId = adviserPresenter.getBoundAdviserId();
                String adviserName = null;
                // Stops at the first item whose id equals the bound id. Its name feeds the
                // conflict tip, and its content with the first label applied becomes the row
                // title. replaceAll treats getReplaceTarget as a regular expression. Example:
                // content "Adviser NAME", target "NAME", text "X" gives "Adviser X". Without
                // content or labels, the generic choose title set above remains.
                for (int i = 0; i < adviserPerfItems.size(); i++) {
                    AdviserPerfItem adviserPerfItem = adviserPerfItems.get(i);
                    if (adviserPerfItem.getAdviserId().equals(adviserId)) {
                        adviserName = adviserPerfItem.getAdviserName();
                        String content = adviserPerfItem.getContent();//两个都存在时才进行替换
                        List<AdviserHtmlLabel> contentHtmlLabelList = adviserPerfItem.getContentHtmlLabelList();
                        if (content != null && contentHtmlLabelList != null && contentHtmlLabelList.size() > 0) {
                            String format = content.replaceAll(contentHtmlLabelList.get(0).getReplaceTarget(),
                                    contentHtmlLabelList.get(0).getReplaceText());
                            communityAdvisor.setLeftTitle(format);
                        }
                        break;
                    }
                }
                // Casts the host to ReserveTimeSelectedActivity2 without a check, so this branch
                // needs that host. Both the first and the spare time are checked against the bound
                // adviser, and either conflict disables submit and shows the tip.
                boolean prompterConflict = ((ReserveTimeSelectedActivity2) getActivity()).getPresenter()
                        .isTimeConflict(adviserId, ((ReserveTimeSelectedActivity2) getActivity()).firstTime.getTime());
                boolean spareTimeConflict = ((ReserveTimeSelectedActivity2) getActivity()).getPresenter()
                        .isTimeConflict(adviserId, ((ReserveTimeSelectedActivity2) getActivity()).spareTime.getTime());
                if (prompterConflict || spareTimeConflict) {//有一个冲突
                    btnSub.setEnabled(false);
                    tvConflictTips.setVisibility(View.VISIBLE);
                    // The tip view's text from the layout is the format template. The first %s gets "首选"
                    // if the first time conflicts, otherwise "备选". The second %s gets the adviser
                    // name found above, which stays null when no item matches.
                    String format = String.format(conflictTipsTemplate,
                            prompterConflict ? "首选" : "备选", adviserName);
                    tvConflictTips.setText(format);
                }
            } else {//未绑定经纪人
                communityAdvisor.setLeftTitle(ResUtil.getString3(R.string.house_adviser_choose));
                descBuilder.setSelection(BusinessType.SELL.getCategory(), adviserPresenter.isFromDfy() ? ReserveTimeDescBuilderImpl.noSelection : ReserveTimeDescBuilderImpl.invalidIndex, 2);
            }
        }
        // Runs after every branch, so the description and the navigation title always reflect the
        // selection set just above.
        descBuilder.bindDesc(descp, null);
        navigateBar.setCenterTitle(descBuilder.getAdviserSelectText());
        // A businessTypeSub argument of 0 marks a new house. A missing key gives -1, so it does
        // not count as one. This block runs last and overrides the earlier branches: it hides the
        // adviser row, divider and tip and re-enables submit even when a conflict was found.
        boolean isNewHouse = getArguments().getInt("businessTypeSub", -1) == 0;
        if (isNewHouse) {
            tvConflictTips.setVisibility(View.GONE);
            btnSub.setEnabled(true);
            communityAdvisor.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
            descp.setText("你预约的是新房，成交免收1.99万固定服务费。安居宝不是中介，我们承诺绝无电话骚扰。预约提交后，安居宝将及时确认时间并告知你情况（请保持手机畅通）。");
            descp.setGravity(Gravity.LEFT);
        }

        // measure(0, 0) measures the centre title with unspecified width and height, and
        // requestLayout asks for a new layout pass. This runs only when the adviser row is visible
        // and the root view exists.
        if (getView() != null && communityAdvisor.getVisibility() == View.VISIBLE) {
            View tv = getView().findViewById(R.id.tvCenterTitle);
            tv.measure(0, 0);
            tv.requestLayout();
        }
    }

    /**
     * Needs timePickerDescBuilder, so it must run after onActivityCreated assigns it. The operate
     * button shows the remaining count and opens CashPayActivity when logged in, or starts login
     * with request code 1001 otherwise.
     */
    public void setupOperateBar() {
        navigateBar.setOperateBlueColor();
        navigateBar.setOperateTitle("可用次数" + timePickerDescBuilder.getSurplusNumber());
        navigateBar.setOnOperateClickListener(v -> {
            if (UserStore.isLogin()) {
                com.zenmetor.mgr.UI.instance.startActivity(getContext(), CashPayActivity.class);
            } else {
                MainLoginCC.loginForResult(null, 1001);
            }
        });


        // Reads KEY_RESERVE_TYPE == 1, a different key and test from the businessTypeSub == 0
        // check in refreshReserveTimeViews.
        boolean isNewHouse = getArgs().getInt("KEY_RESERVE_TYPE", 0) == 1;
        timePickerDescBuilder.addTipView(tvInfo, isNewHouse);
        timePickerDescBuilder.setupTips(timePickerDescBuilder.getLookTimeText(), tvInfo);
        tvInfo.postInvalidate();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void fleshLoginState(EventBusJsonObject eventBusObject) {
        String action = EventBusJsonObject.parseAction(eventBusObject);
        // Only the login_state_changed action is handled; other actions are ignored. The presenter
        // here is taken from the host activity's field.
        if (action.equals("login_state_changed")) {//登录状态发生变化
            if (getActivity() != null && getActivity() instanceof ReserveTimeSelectedActivity2) {
                ReserveAdviserPresenter adviserPresenter =
                        ((ReserveTimeSelectedActivity2) getActivity()).adviserPresenter;
                if (adviserPresenter != null) {
                    waitDialog = NetWaitDialog.createNonCancelableInFragment(waitDialog,this);
                    adviserPresenter.loadBookingState(response -> {
                        NetWaitDialog.dismissSafely(waitDialog);
                        if (!response.isSuccess()) {
                            UI.showToast(response.getErrorCodeMsg());
                        } else {
                            boolean gotAdviser = response.getData() != null
                                    && response.getData().getFirstAdviserList() != null
                                    && response.getData().getFirstAdviserList().size() > 0;
                            // With no data or an empty first adviser list, the method returns
                            // without storing items or refreshing the views.
                            if (!gotAdviser) {
                                return;
                            }
                            adviserPresenter.setAdviserPerfItems(response.getData().getFirstAdviserList());
                            ArrayList<AdviserPerfItem> adviserPerfItemArrayList = this.adviserPresenter.copyAdviserPerfItems();
                            String bindId = null;
                            if (adviserPerfItemArrayList != null && adviserPerfItemArrayList.size() > 0) {
                                // The first item with lock status 0 becomes the bound adviser.
                                // Example: A(1), B(0), C(0) binds B. If every item is locked, null
                                // is stored as the bound id.
                                for (int i = 0; i < adviserPerfItemArrayList.size(); i++) {
                                    // 获取第一个可以被绑定的经纪人
                                    if (adviserPerfItemArrayList.get(i).getAdviserLockStatus() == 0 && bindId == null) {
                                        bindId = adviserPerfItemArrayList.get(i).getAdviserId();
                                    }
                                }
                                this.adviserPresenter.setBoundAdviserId(bindId);
                            }
                            // The response arrives asynchronously, so the views are refreshed only
                            // when isSafe() returns true.
                            if (isSafe()) {//安全检查
                                refreshReserveTimeViews();
                            }
                        }
                    });
                }
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The adviser presenter must be set before refreshReserveTimeViews and the later isFromDfy
        // check, because both read it.
        adviserPresenter = ReserveAdviserPresenter.getInstance();
        TextView tvRightTitle = (TextView) communityAdvisor.findViewById(R.id.tv_right_label);

        tvRightTitle.setTextColor(getResources().getColor(R.color.house_black));
        if (getActivity() instanceof ReserveTimeSelectedActivity2) {
            // E prints the day of the week between the date and the time.
            String format = "yyy-MM-dd E HH:mm";
            firstTime.setRightTitle(DateUtil.formatDate(
                    ((ReserveTimeSelectedActivity2) getActivity()).firstTime, format));
            secondTime.setRightTitle(DateUtil.formatDate(
                    ((ReserveTimeSelectedActivity2) getActivity()).spareTime, format));
            firstTime.setRightTitleColor("#333333");
            secondTime.setRightTitleColor("#333333");

            refreshReserveTimeViews();
        }
        navigateBar.setCenterTextSize(15.5f);
        tvInfo.setVisibility(adviserPresenter.isFromDfy() ? View.VISIBLE : View.GONE);
        // Assigned before setupOperateBar, which reads it.
        timePickerDescBuilder = TimePickerDescBuilderImpl.getInstance();

        setupOperateBar();
    }

    @Override public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_sub:
                // A guest is sent to login with request code 1001 and nothing is submitted. The
                // user has to tap submit again after logging in.
                if (!UserStore.isLogin()) {                   //未登录时检查登录，进入登录页
                    MainLoginCC.loginForResult(null, 1001);
                    return;
                }
                if (isCurrentAdviserLocked()) {               //获取经纪人被锁定时，提示经纪人被锁定，不给切换。
                    showForbiddenDialog();
                } else {
                    reserveInspectionIfAllowed();
                }
                break;
            case R.id.cancel:// 不修改时间返回上一页
                ((ReserveTimeSelectedActivity2) getActivity()).popFragment();
                break;
            case R.id.nav_return:
                if (getActivity() instanceof ReserveTimeSelectedActivity2) {
                    ((ReserveTimeSelectedActivity2) getActivity()).popFragment();
                }
                break;
            // Pops two entries to leave this page and the one before it.
            case R.id.tv_change_time:
                ((ReserveTimeSelectedActivity2) getActivity()).popFragment();
                ((ReserveTimeSelectedActivity2) getActivity()).popFragment();
                break;
            // Tapping the adviser row does nothing while an adviser is bound; only an unbound
            // state opens the chooser.
            case R.id.community_advisor:
                if (adviserPresenter != null && adviserPresenter.isAdviserBound()) {//安全检查，切换经纪人
                    break;
                } else {//未绑定经纪人
                    ((ReserveTimeSelectedActivity2) getActivity()).showChooseAdviser();
                }
                break;
        }
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        descBuilder = new ReserveTimeDescBuilderImpl();
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroyView, so registration follows the view's
        // lifecycle. Registering twice without unregistering would make EventBus throw.
        EventBus.getDefault().register(this);
        // Inflated without a parent; the caller attaches the returned root view.
        View rootView = inflater.inflate(R.layout.fragement_time_picker_2, null);
        binding = FragementTimePicker2Binding.bind(rootView);
        bindClicks(binding.getRoot(),
                R.id.btn_sub, R.id.nav_return, R.id.tv_change_time, R.id.cancel,
                R.id.community_advisor);
        navigateBar = binding.navigateBar;
        btnSub = binding.btnSub;
        cancel = binding.cancel;
        firstTime = binding.firstTime;
        secondTime = binding.secondTime;
        communityAdvisor = binding.communityAdvisor;
        tvInfo = binding.tvInfo;
        descp = binding.descp;
        divider = binding.divider;
        tvConflictTips = binding.tvConflictTips;
        conflictTipsTemplate = tvConflictTips.getText().toString();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    private TimePickerDescBuilderImpl timePickerDescBuilder;

    /**
     * Delivered on the main thread; it only re-renders from the presenter's current state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setCommunityAdvisor(ChangeCommunityAdviser event) {
        refreshReserveTimeViews();
    }
}
