/*
 * Lets the user choose which community adviser a rental booking is dispatched to first, using a
 * wheel picker whose row 0 is a placeholder for system auto-dispatch, followed by the presenter's
 * advisers. The adviser list, the bound adviser id and the lock requests come from the singleton
 * RentReserveAdviserPresenter; the fragment works on its own copy of the list. Changing the picker
 * selection sets which of the lock and private-order buttons are shown and enabled. After a
 * successful lock or unlock, the list is re-sorted so unlocked advisers come before locked ones,
 * then a row is selected again and the tip is rebuilt. Confirming writes the choice back to the
 * presenter and passes a label to the host activity.
 */
package com.android.app.activity.rent;

import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.app.R;
import com.android.app.databinding.FragementChooseAdviserBinding;
import com.android.app.module.reserve.selectadviser.ChooseAdviserHelper;
import com.android.lib.fragment.BaseFragment;
import com.android.lib.fragment.CommonDialog;
import com.android.lib.toast.UI;
import com.android.lib.wheel.PickerView;
import com.android.lib.wheel.WheelAdapter;
import com.android.volley.VolleyError;
import com.alsavia.main.component.helper.WebUtils;
import com.android.app.provider.modelv3.BaseModelV3;
import com.android.app.provider.modelv3.RentUserBookStatusModel;
import com.braledex.network.service.ErrorAnalysis;
import com.melnera.htmltext.HtmlButter;
import com.zenmetor.ui.helper.CheckUtil;
import com.zenmetor.ui.helper.ResUtil;
import com.zenmetor.ui.widgets.dialog.NetWaitDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RentChooseAdviserFragment extends BaseFragment {

    //系统自动派单的用户id
    private final String systemAutoId = "system_auto";

    /**
     * Appended under the owner note while a locked adviser is listed; its leading phrase becomes
     * the clickable part.
     */
    private final String shieldTipMessage = "屏蔽的社区顾问需要取消屏蔽后才可以优先派单。";

    TextView titleView;
    TextView tipView;
    TextView lockButton;
    TextView maintainerButton;
    TextView confirmButton;
    PickerView adviserPicker;
    private FragementChooseAdviserBinding binding;
    private ArrayList<RentUserBookStatusModel.AdviserPerfItem> adviserList = new ArrayList<>();
    ChooseAdapter adapter;
    @Deprecated
    private RentReserveAdviserPresenter presenter;
    /**
     * Index of the first locked row found by refreshTipView, or -1; the tip's link moves the
     * picker to this row.
     */
    int lockedIndex;

    private NetWaitDialog waitDialog;

    /**
     * Prefix labels from R.array.rent_lock_strings: index 0 goes before locked rows and index 1
     * before all other rows. They are loaded in onCreateView, before the adapter reads them.
     */
    private String[] contentLabels;

    /**
     * Rebuilds the tip after the lock states change, and returns early if the views are not bound
     * yet.
     */
    private void refreshTipView() {
        if (tipView == null) {
            return;
        }
        lockedIndex = -1;
        for (int i = 0; i < adviserList.size(); i++) {
            if (adviserList.get(i).getAdviser_lock_status() == 1) {
                lockedIndex = i;
                break;
            }
        }
        // The owner note is HTML-escaped before it goes into markup, so characters such as < in
        // the note show as typed.
        final String tipText = TextUtils.htmlEncode(buildTipText());
        // Only an index above 0 counts, because row 0 is the placeholder. Example: for [auto, A
        // unlocked, B locked], lockedIndex is 2, so the shield message is added and tapping its
        // phrase selects B.
        if(lockedIndex > 0) {
            String tipHtml = tipText + "<br/>" + shieldTipMessage;
            tipHtml = tipHtml.replace("屏蔽的社区顾问", HtmlButter.wrapClickTag("屏蔽的社区顾问"));
            HtmlButter.setClickableHtml(tipView, tipHtml, ResUtil.getColor2(R.color.appColorAccent), (widget, text, url, start, end) -> {

                adviserPicker.setSelected(lockedIndex);
            });
        } else {
            tipView.setText(buildTipText());
        }
        // A transparent highlight means tapping the link leaves no colored background behind.
        tipView.setHighlightColor(ResUtil.getColor2(R.color.transparent));
    }

    private String buildTipText() {
        if (getArguments() != null) {
            return "业主备注：" + getArguments().getString("tip");
        }
        return "";
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        lockButton.setOnClickListener(this);
        maintainerButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        presenter = RentReserveAdviserPresenter.getInstance();
        // The list is a new copy, but its items are the presenter's objects, so lock changes made
        // here are also seen through the presenter.
        adviserList.addAll(presenter.getAdviserList());
        tipView.setText(buildTipText());
        RentUserBookStatusModel.AdviserPerfItem iselectm = new RentUserBookStatusModel.AdviserPerfItem();
        iselectm.setAdviser_id(systemAutoId);
        // The placeholder is inserted before the adapter is set, so index 0 always means
        // auto-dispatch and every adviser's row number equals its list index.
        adviserList.add(0, iselectm);
        adapter = new ChooseAdapter();
        adviserPicker.setWheelAdapter(adapter);
        adviserPicker.setSelected(0);
        // The auto row hides locking and allows a private order. A private-maintainer adviser
        // hides locking and disables both buttons. Any other adviser gets a block or unblock label
        // that follows its lock state, and the private-order button is disabled while that adviser
        // is locked.
        adviserPicker.setChangeListener((changedView, oldVal, newVal) -> {
            final RentUserBookStatusModel.AdviserPerfItem item = adviserList.get(newVal);
            if (newVal == 0) {
                // Clearing the flag on the placeholder makes the label set below always show the
                // private-order action for row 0.
                item.setSiHouseMaintainer(0);
                lockButton.setClickable(false);
                lockButton.setEnabled(false);
                maintainerButton.setEnabled(true);
                maintainerButton.setClickable(true);
                lockButton.setVisibility(View.GONE);
            } else {
                boolean changeOther = false;
                if (item.getSiHouseMaintainer() == 1) {
                    //如果是私房派单
                    changeOther = true;
                    lockButton.setClickable(false);
                    lockButton.setEnabled(false);
                    maintainerButton.setEnabled(false);
                    maintainerButton.setClickable(false);
                    lockButton.setVisibility(View.GONE);
                }
                if (!changeOther) {
                    boolean isLock = false;
                    if (this.adviserList.get(newVal).getAdviser_lock_status() == 1) {
                        isLock = true;
                    }
                    lockButton.setClickable(true);
                    lockButton.setEnabled(true);
                    maintainerButton.setEnabled(!isLock);
                    maintainerButton.setClickable(true);
                    lockButton.setText((isLock ? ResUtil.getString3(R.string.reserve_submit_order_unblock_adviser) :
                            ResUtil.getString3(R.string.reserve_submit_order_block_adviser)));
                    lockButton.setVisibility(View.VISIBLE);
                }

            }
            maintainerButton.setText(item.getSiHouseMaintainer() == 1 ? ResUtil.getString3(R.string.reserve_adviser_it_private) :
                    ResUtil.getString3(R.string.reserve_submit_order_private_order));
        });

        // Selects the bound adviser when the presenter has one and it is in the list; otherwise
        // the row 0 selection made above stays.
        if (!TextUtils.isEmpty(presenter.getBoundAdviserId())) {
            for (int i = 0; i < adviserList.size(); i++) {
                if (adviserList.get(i).getAdviser_id().equals(presenter.getBoundAdviserId())) {
                    adviserPicker.setSelected(i);
                    break;
                }
            }
        }
        // Runs last, once the placeholder is in the list, so lockedIndex refers to picker rows.
        refreshTipView();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnCancel:
                if (getActivity() instanceof RentReserveTimeActivity) {
                    ((RentReserveTimeActivity) getActivity()).popFragment();
                }
                break;
            case R.id.cancelText:
                // Row 0 clears the bound id. The presenter ignores this setter while a bound
                // adviser came in through its bundle. The host activity must be a
                // RentReserveTimeActivity, which receives either the auto-dispatch label or a
                // priority label with the adviser's name.
                if (adviserPicker.getSelected() == 0) {
                    presenter.setBoundAdviserId(null);
                } else {
                    presenter.setBoundAdviserId(adviserList.get(adviserPicker.getSelected()).getAdviser_id());
                }
                ((RentReserveTimeActivity) getActivity()).changeCommunityAdviser(adviserPicker.getSelected() == 0
                        ? ResUtil.getString3(R.string.rent_choice_contact_system_auto_dispatch_two)
                        : "优先派单给" + adviserList.get(adviserPicker.getSelected()).getAdviser_name());
                break;
            case R.id.btnLockText:
                // isLock is true when the selected adviser is currently unlocked: status 0 sends a
                // lock request and sets status 1 on success, and status 1 does the reverse. Row 0
                // sends nothing.
                final int selPos = adviserPicker.getSelected();
                final RentUserBookStatusModel.AdviserPerfItem item = adviserList.get(selPos);
                final boolean isLock = item.getAdviser_lock_status() == 0;
                if (selPos > 0) {
                    // The wait dialog blocks input while the request runs; the callback dismisses
                    // it first, on success and on failure alike.
                    waitDialog = NetWaitDialog.createNonCancelableInFragment(waitDialog, RentChooseAdviserFragment.this);
                    waitDialog.setCancelable(false);
                    presenter.updateAdviserLock(item.getAdviser_id(), isLock, result -> {
                        NetWaitDialog.dismissSafely(waitDialog);
                        if (BaseModelV3.respOk(result)) {
                            item.setAdviser_lock_status(isLock ? 1 : 0);
                            UI.showToast((isLock ? "屏蔽成功" : "屏蔽取消成功"));
                            lockButton.setText(isLock ? "取消屏蔽" : "屏蔽此人");
                            final int lockStatus = item.getAdviser_lock_status();
                            // Sorts by ascending lock status. Collections.sort is stable, so
                            // entries with status 0 keep their relative order ahead of those with
                            // status 1.
                            Collections.sort(adviserList, (itemm, t1) -> itemm.getAdviser_lock_status() - t1.getAdviser_lock_status());
                            // Index 1 exists because a nonzero selection means the list has at
                            // least two rows. If that row is unlocked it becomes the bound choice;
                            // otherwise the selection falls back to row 0 and the bound id is
                            // cleared.
                            if (adviserList.get(1).getAdviser_lock_status() == 0) {
                                presenter.setBoundAdviserId(adviserList.get(1).getAdviser_id());
                                adviserPicker.setSelected(1);
                            } else {
                                adviserPicker.setSelected(0);
                                presenter.setBoundAdviserId(null);
                            }
                            // Forces a new layout and redraw so the wheel shows the reordered rows
                            // and their colors.
                            adviserPicker.requestLayout();
                            adviserPicker.postInvalidate();
                            refreshTipView();
                        } else {
                            handleRequestError(null, result.getErrorCode(), item.getAdviser_name());
                        }
                    });
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentLabels = ResUtil.getStringArray2(R.array.rent_lock_strings);
        View view = inflater.inflate(R.layout.fragement_choose_adviser, null);
        binding = FragementChooseAdviserBinding.bind(view);
        titleView = binding.okText;
        tipView = binding.infoText;
        lockButton = binding.btnLockText;
        maintainerButton = binding.btnSubText;
        confirmButton = binding.cancelText;
        adviserPicker = binding.choosePickerView;
        titleView.setOnClickListener(v -> {
            //空监听 消费标题上的点击
        });
        return view;
    }

    /**
     * Makes the adviser content into styled text: each occurrence of the first label's target is
     * replaced by its replace text and becomes a link to that adviser's detail page. Only the
     * first label is used. With no labels, an empty target or empty content, the text comes back
     * without spans.
     */
    private SpannableString buildClickableContent(final RentUserBookStatusModel.AdviserPerfItem item, String cont) {
        final List<RentUserBookStatusModel.AdviserHtmlLabel> tmpLabelList = item.getContent_html_label_list();
        String replaceTextmp = "";
        String showText = cont;
        String replaceTargetTmp = "";
        if (tmpLabelList != null && tmpLabelList.size() > 0) {
            replaceTextmp = tmpLabelList.get(0).getReplace_text();
        }
        if (tmpLabelList != null && tmpLabelList.size() > 0) {
            replaceTargetTmp = tmpLabelList.get(0).getReplace_target();
        }


        if (CheckUtil.isNotEmpty(cont) && CheckUtil.isNotEmpty(replaceTargetTmp)) {
            //过滤含有被替换的
            showText = cont.replaceAll(replaceTargetTmp, replaceTextmp);
        }

        final SpannableString builder = new SpannableString(showText);

        if (CheckUtil.isNotEmpty(cont) && CheckUtil.isNotEmpty(replaceTargetTmp)) {
            // Each search runs on cont after the earlier hits were replaced, so each start is
            // already an index into showText. Example: target "xx", replacement "link", cont "see
            // xx or xx": start 4 gives span 4–8, cont becomes "see link or xx", start 12 gives
            // span 12–16, matching "see link or link".
            int start = cont.indexOf(replaceTargetTmp);
            int inx = 0;
            while (start > -1) {
                final String replaceTargetTmp2 = replaceTargetTmp;
                builder.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        // Uses the item captured by this call, so each row's links open that row's
                        // adviser.
                        WebUtils.openAdviserDetail(item.getAdviser_id());
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(ResUtil.getColor2(R.color.appColorAccent));
                        // Accent color with no underline, so links look like colored text.
                        ds.setUnderlineText(false);
                    }
                }, start, start + replaceTextmp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                //获取下一个position
                cont = cont.replaceFirst(replaceTargetTmp2, replaceTextmp);
                start = cont.indexOf(replaceTargetTmp2);
                inx++;
                // Caps the loop at 101 spans. This bounds it even if the replace text itself
                // contains the target.
                if (inx > 100) {
                    break;
                }
            }
        }

        return builder;
    }

    /**
     * EC_10100 shows a dialog naming the adviser. Other codes show the VolleyError when one is
     * passed, else a generic toast (the lock flow passes none).
     */
    private void handleRequestError(VolleyError error, String errorCode, String adviserName) {
        if (errorCode.equals("EC_10100")) {
            CommonDialog dialog = new CommonDialog();
            // The notice template gets the adviser's name through String.format.
            dialog.setTitleAndContentLegacy(null, String.format(ChooseAdviserHelper.INSTANCE.getAdviserNotice(), adviserName));
            dialog.setConfirmButtonRes(R.string.resume, view -> {
                CommonDialog.dismissSafely((DialogFragment) dialog);
            });
            dialog.show(getChildFragmentManager(), "shieldTips");
        } else if (error != null) {
            ErrorAnalysis.showErrorToast(error);
        } else {
            UI.showToast("操作失败，请稍后重试");
        }
    }

    /**
     * Reads adviserList directly, so inserting or re-sorting items changes the rows without a new
     * adapter.
     */
    private class ChooseAdapter implements WheelAdapter {

        @Override
        public int getCount() {
            return adviserList.size();
        }

        @Override
        public CharSequence getItem(int index) {
            final RentUserBookStatusModel.AdviserPerfItem item = adviserList.get(index);
            if (item.getAdviser_id().equals(systemAutoId)) {
                return ResUtil.getString3(R.string.rent_choice_contact_system_auto_dispatch_two);
            }
            boolean isLock = false;
            if (item.getAdviser_lock_status() == 1) {
                isLock = true;
            }
            item.getSiHouseMaintainer();
            // Removes the first occurrence of each prefix label already in the content, then adds
            // the one that matches the current lock state. Toggling a lock therefore swaps the
            // prefix instead of stacking prefixes.
            CharSequence besureString = (isLock ? contentLabels[0] : contentLabels[1]) + item.getContent().replaceFirst(contentLabels[0], "").replaceFirst(contentLabels[1], "");
            final SpannableString ssContent = buildClickableContent(item, besureString.toString());
            return ssContent;
        }

        @Override
        public Paint getItemPaint(Paint paint, int index) {
            boolean isLock = false;
            if (adviserList.get(index).getAdviser_lock_status() == 1) {
                isLock = true;
            }
            if (isLock) {
                Paint p = new Paint(paint);
                p.setColor(ResUtil.getColor2(R.color.appError));
                return p;
            } else {
                return null;
            }
        }

        @Override
        public int getMaxLength() {
            return 0;
        }
    }
}
