package com.android.app.fragement.house;

import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.app.R;
import com.android.app.activity.house.reserve.ReserveTimeSelectedActivity2;
import com.android.app.presenter.ReserveAdviserPresenter;
import com.android.lib.fragment.BaseFragment;
import com.android.lib.fragment.CommonDialog;
import com.android.lib.toast.UI;
import com.android.lib.wheel.PickerView;
import com.android.lib.wheel.WheelAdapter;
import com.android.volley.VolleyError;
import com.alsavia.library.Auto;
import com.alsavia.library.annotation.Initialize;
import com.alsavia.littlebusiness.model.sell.AdviserHtmlLabel;
import com.alsavia.littlebusiness.model.sell.AdviserPerfItem;
import com.alsavia.littlebusiness.model.sell.SellHouseDetailModel;
import com.alsavia.main.component.helper.HouseCardUtil;
import com.alsavia.main.component.helper.WebUtils;
import com.alsavia.main.component.model.BaseModelV3;
import com.braledex.net.comment.service.ErrorAnalysis;
import com.melnera.htmltext.HtmlButter;
import com.zenmetor.ui.helper.CheckUtil;
import com.zenmetor.ui.helper.ResUtil;
import com.zenmetor.ui.widgets.dialog.NetWaitDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Lets the user pick a community adviser on a wheel picker for a viewing reservation, and block or
 * unblock advisers. onCreateView reads the tip prefixes and an optional house detail JSON
 * argument. onActivityCreated injects the annotated views, loads advisers from the shared
 * ReserveAdviserPresenter, and inserts a "system_auto" entry at index 0 before restoring the
 * presenter's preferred adviser. The picker position decides which buttons are enabled. Submitting
 * saves the choice in the presenter and reports it to ReserveTimeSelectedActivity2. Blocking or
 * unblocking updates the adviser, re-sorts the list, moves the selection and refreshes the tip
 * text.
 */
public class ChooseAdviserFragment extends BaseFragment {
    @Initialize
    PickerView choosePickerView;

    @Initialize
    TextView tvInfo;
    @Initialize
    TextView cancel;
    @Initialize
    TextView btnLock;
    @Initialize
    TextView btnSub;
    /**
     * Looked up by hand in onCreateView rather than injected.
     */
    TextView tvHint;

    private NetWaitDialog waitDialog;

    private SellHouseDetailModel houseDetail;
    ChooseAdapter adapter;

    @Deprecated
    private ReserveAdviserPresenter presenter;
    /**
     * After onActivityCreated, the presenter's advisers follow a synthetic "system_auto" entry
     * inserted at index 0.
     */
    private ArrayList<AdviserPerfItem> advisers = new ArrayList<>();

    /**
     * As used in getItem, tips[0] is the blocked prefix and tips[1] is the recommended prefix.
     */
    private String[] tips;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle arg2) {
        // Loaded here so the prefixes exist before ChooseAdapter reads them.
        tips = ResUtil.getStringArray(R.array.treasure_i_level);
        Bundle bundle = getArgs();

        String houseDetailStr = bundle.getString("HOUSE_DETAIL_JSON_STR");
        // Parsed only when the string is non-empty. Otherwise houseDetail stays null and
        // hasRecommendLabel returns false.
        if (CheckUtil.isNotEmpty(houseDetailStr)) {
            houseDetail = JSON.parseObject(houseDetailStr, SellHouseDetailModel.class);
        }

        View rootView = inflater.inflate(R.layout.reserve_config_adviser_new, null);
        tvHint = (TextView) rootView.findViewById(R.id.tv_hint);
        tvHint.setOnClickListener((v) -> {
        });
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        try {
            // Injection exceptions are printed and not rethrown.
            Auto.inject(R.id.class, getView(), this, null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Clicks on all three buttons go to this fragment's onClick, which dispatches on the view
        // id.
        btnLock.setOnClickListener(this);
        btnSub.setOnClickListener(this);
        cancel.setOnClickListener(this);

        presenter = ReserveAdviserPresenter.getInstance();
        advisers.addAll(presenter.getAdvisers());
        tvInfo.setText(buildTipText());
        AdviserPerfItem autoChooseAdviser = new AdviserPerfItem();
        autoChooseAdviser.setAdviserId("system_auto");
        // Added after the presenter's advisers are copied, so it sits at index 0 and picker
        // position 0 means automatic assignment.
        advisers.add(0, autoChooseAdviser);

        adapter = new ChooseAdapter();
        choosePickerView.setWheelAdapter(adapter);
        choosePickerView.setSelected(0);
        // Position 0 (auto) hides the lock button and allows submit. A house maintainer under a
        // valid recommend label disables both buttons. Otherwise the lock button is shown with
        // block or unblock text, and submit is enabled only for an unblocked adviser. For example,
        // a blocked adviser gets unblock text and a disabled submit.
        choosePickerView.setChangeListener((pickerView, oldPosition, position) -> {
            AdviserPerfItem selectedAdviser = advisers.get(position);
            if (position == 0) {
                btnLock.setClickable(false);
                btnLock.setEnabled(false);
                btnSub.setEnabled(true);
                btnSub.setClickable(true);
                btnLock.setVisibility(View.GONE);
            } else {
                if (hasRecommendLabel() && selectedAdviser.getSiHouseMaintainer() == 1) {
                    btnLock.setClickable(false);
                    btnLock.setEnabled(false);
                    btnSub.setEnabled(false);
                    btnSub.setClickable(false);
                    btnLock.setVisibility(View.GONE);
                } else {
                    boolean isLock =
                        selectedAdviser.getAdviserLockStatus() == 1;
                    btnLock.setClickable(true);
                    btnLock.setEnabled(true);
                    btnSub.setEnabled(!isLock);
                    btnSub.setClickable(true);
                    btnLock.setText(isLock ? ResUtil.getString(R.string.unblock_consultant)
                                      : ResUtil.getString(R.string.block_consultant));
                    btnLock.setVisibility(View.VISIBLE);
                }
            }
            btnSub.setText(hasRecommendLabel() && selectedAdviser.getSiHouseMaintainer() == 1
                  ? ResUtil.getString(R.string.confirm_the_community_consultant_and_reserve)
                  : ResUtil.getString(R.string.preferred_assignment_reservation));
        });

        // Restores the earlier choice by id. If no entry matches, the picker stays at position 0.
        if (!TextUtils.isEmpty(presenter.getPreferredAdviserId())) {
            for (int i = 0; i < advisers.size(); i++) {
                if (advisers.get(i).getAdviserId().equals(presenter.getPreferredAdviserId())) {
                    choosePickerView.setSelected(i);
                    break;
                }
            }
        }
        refreshTipInfo();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel:
                if (getActivity() instanceof ReserveTimeSelectedActivity2) {
                    ((ReserveTimeSelectedActivity2) getActivity()).closeChooseAdviser();
                }
                break;
            case R.id.reserve_sub: {
                // Position 0 clears the preference, leaving dispatch to the system.
                if (choosePickerView.getSelected() == 0) {
                    presenter.setPreferredAdviserId(null);
                } else {
                    presenter.setPreferredAdviserId(advisers.get(choosePickerView.getSelected()).getAdviserId());
                }

                ((ReserveTimeSelectedActivity2) getActivity())
                      .onAdviserSelected(choosePickerView.getSelected() == 0
                              ? ResUtil.getString(R.string.system_dispatch_order)
                              : "优先派单给" + advisers.get(choosePickerView.getSelected()).getAdviserName());
                break;
            }
            case R.id.confirm: {
                // Only a real adviser (position above 0) can be blocked; the auto entry is
                // ignored.
                final int selected = choosePickerView.getSelected();
                final AdviserPerfItem adviser = advisers.get(selected);
                // A current status of 0 means this tap blocks; 1 means it unblocks.
                final boolean willBlock = adviser.getAdviserLockStatus() == 0;
                if (selected > 0) {
                    waitDialog = NetWaitDialog.showDialog(waitDialog, this);
                    // The wait dialog cannot be dismissed by the user and closes only in the
                    // presenter callback.
                    waitDialog.setCancelable(false);
                    presenter.lockAdviser(adviser.getAdviserId(), willBlock, (basevnpInfoModel) -> {
                        NetWaitDialog.dismissDialog(waitDialog);
                        // EC_10100 produces a dialog here. error is passed as null, so any other
                        // code shows a generic toast.
                        if (!BaseModelV3.respOk(basevnpInfoModel)) {
                            final String errorCode = basevnpInfoModel.getErrorCode();
                            handleLockError(null, errorCode, adviser.getAdviserName());
                        } else {
                            // The local status is flipped so the list and lock button match the
                            // new state without reloading.
                            adviser.setAdviserLockStatus(willBlock ? 1 : 0);
                            UI.showToast(willBlock ? "屏蔽成功" : "屏蔽取消成功");
                            btnLock.setText(willBlock ? "取消屏蔽" : "屏蔽此人");
                            adviser.getAdviserLockStatus();
                            // Orders the list by ascending lock status. For example, statuses
                            // [0,1,0] become [0,0,1]. Collections.sort is stable, so entries with
                            // equal status keep their relative order.
                            Collections.sort(advisers, (o1, o2) ->
                                o1.getAdviserLockStatus() - o2.getAdviserLockStatus());

                            // After sorting, the entry at index 1 is checked. If it is unblocked
                            // it becomes the preferred adviser and the selection; otherwise the
                            // picker falls back to automatic assignment.
                            if (advisers.get(1).getAdviserLockStatus() == 0) {
                                presenter.setPreferredAdviserId(advisers.get(1).getAdviserId());
                                choosePickerView.setSelected(1);
                            } else {
                                choosePickerView.setSelected(0);
                                presenter.setPreferredAdviserId(null);
                            }
                            choosePickerView.requestLayout();
                            choosePickerView.postInvalidate();

                            refreshTipInfo();
                        }
                    });
                }
                break;
            }
        }
    }

    private class ChooseAdapter implements WheelAdapter {

        @Override
        public int getItemsCount() {
            return advisers.size();
        }

        @Override
        public CharSequence getItem(int index) {
            AdviserPerfItem adviser = advisers.get(index);
            // The auto entry carries no adviser content, so it gets a fixed label instead.
            if (adviser.getAdviserId().equals("system_auto")) {
                return ResUtil.getString(R.string.system_automatic_allocation_resident_consultant);
            }
            boolean isShield = adviser.getAdviserLockStatus() == 1;
            boolean showRecommend = hasRecommendLabel()
                  && adviser.getSiHouseMaintainer() == 1;
            String shieldText = tips[0];
            String recommendText = tips[1];
            // Removes the first blocked prefix and the first recommended prefix, then adds one
            // back unless the recommend label applies. A blocked adviser gets tips[0] and an
            // unblocked one gets tips[1]. For example, content "X" for a blocked adviser becomes
            // tips[0] + "X".
            String content = adviser.getContent().replaceFirst(shieldText, "").replaceFirst(recommendText, "");
            if (!showRecommend) {
                content = (isShield ? shieldText : recommendText) + content;
            }
            return buildHighlightedText(adviser, content);
        }

        @Override
        public int getMaximumLength() {
            return 0;
        }

        @Override
        public Paint getItemPaint(Paint mPaint, int index) {
            AdviserPerfItem adviser = advisers.get(index);
            // 屏蔽
            if (adviser.getAdviserLockStatus() == 1) {
                // Copies the picker's paint so the shared instance keeps its colour. Unblocked
                // entries get null instead.
                Paint paint = new Paint(mPaint);
                paint.setColor(ResUtil.getColor(R.color.font_black));
                return paint;
            }
            return null;
        }
    }

    private SpannableString buildHighlightedText(final AdviserPerfItem adviser, String content) {
        List<AdviserHtmlLabel> contentHtmlLabelList = adviser.getContentHtmlLabelList();
        // Only the first label in the list is used. With no labels, replaceTarget is empty,
        // fullData is false and no link is added.
        String replaceText = contentHtmlLabelList != null && contentHtmlLabelList.size() > 0
              ? contentHtmlLabelList.get(0).getReplaceText() : "";
        String replaceTarget = contentHtmlLabelList != null && contentHtmlLabelList.size() > 0
              ? contentHtmlLabelList.get(0).getReplaceTarget() : "";
        boolean fullData = CheckUtil.isNotEmpty(content) && CheckUtil.isNotEmpty(replaceTarget);
        // replaceAll treats replaceTarget as a regular expression. Each span covers
        // replaceText.length() characters starting at a match.
        String displayText = fullData ? content.replaceAll(replaceTarget, replaceText) : content;
        SpannableString ss = new SpannableString(displayText);
        if (fullData) {
            int count = 0;
            // positions are tracked on the original text while replacing one target at a time
            int index = content.indexOf(replaceTarget);
            // Example: content "A_B_" with target "_" and replacement "xy". The first match at 1
            // gives span [1,3). Content becomes "AxyB_" and the next match at 4 gives span [4,6).
            // Both line up with displayText "AxyBxy".
            while (index > -1) {
                ss.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        WebUtils.openAdviserDetail(adviser.getAdviserId());
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(ResUtil.getColor(R.color.link_blue));
                        ds.setUnderlineText(false);
                    }
                }, index, index + replaceText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                content = content.replaceFirst(replaceTarget, replaceText);
                index = content.indexOf(replaceTarget);

                // Stops after 101 spans, so a replacement that itself contains the target cannot
                // keep the loop running forever.
                if (++count > 100) break;
            }
        }
        return ss;
    }

    private void refreshTipInfo() {
        // Returns early before injection has set tvInfo.
        if (tvInfo == null) return;
        // lockedIndex is set to the first blocked adviser's position, or -1 when none is blocked.
        lockedIndex = -1;
        for (int i = 0; i < advisers.size(); i++) {
            AdviserPerfItem adviser = advisers.get(i);
            if (adviser.getAdviserLockStatus() == 1) {
                lockedIndex = i;
                break;
            }
        }

        // HTML-encoded because the tip is embedded in the HTML string built below.
        String tip = TextUtils.htmlEncode(buildTipText());
        String lockedAdviserHint = "屏蔽的社区顾问";
        // The link hint appears only when the first blocked entry is past index 0. Tapping the
        // link moves the picker to that adviser.
        if (lockedIndex > 0) {
            String hintText = (tip + "<br/>" + lockedAdviserHint + "需要取消屏蔽后才可以优先派单。")
                  .replace(lockedAdviserHint, HtmlButter.linkText(lockedAdviserHint));
            HtmlButter.setClickableText(tvInfo, hintText
                  , ResUtil.getColor(R.color.link_blue), (view, text, link, start, end)
                        -> choosePickerView.setSelected(lockedIndex));
        } else {
            tvInfo.setText(buildTipText());
        }
        // A transparent highlight colour stops a tapped link from showing a background.
        tvInfo.setHighlightColor(ResUtil.getColor(R.color.trans));
    }

    @NonNull
    private String buildTipText() {
        // Prefixes the "tip" argument with the owner-remark label, and returns an empty string
        // when there are no arguments.
        if (getArguments() != null) {
            return "业主备注：" + getArguments().getString("tip");
        }
        return "";
    }

    /**
     * First blocked position found by the latest refreshTipInfo. The hint link's click callback
     * reads it later.
     */
    int lockedIndex;

    private boolean hasRecommendLabel() {
        // True only when the house detail was parsed, has a house, and that house's recommend
        // label passes HouseCardUtil's check.
        return houseDetail != null
              && houseDetail.getHouse() != null
              && HouseCardUtil.INSTANCE.isRecommendLabelValid(houseDetail.getHouse().getRecommendLabel());
    }

    private void handleLockError(VolleyError error, String errorCode, String adviserName) {
        // EC_10100 shows a dialog naming the adviser. Otherwise, a non-null VolleyError is
        // reported, and any other failure shows a generic toast.
        if ("EC_10100".equals(errorCode)) {
            showTip(adviserName);
        } else if (error != null) {
            ErrorAnalysis.handleError(error);
        } else {
            UI.showToast("操作失败，请稍后重试");
        }
    }

    private void showTip(String adviserName) {
        // Formats the adviser name into the message and shows it as a child dialog. Its confirm
        // button closes the dialog.
        CommonDialog dialog = new CommonDialog();
        final String content = "你优先指派社区顾问志愿者%s的预约带看申请正在处理中，暂时不能屏蔽该社区顾问。如有疑问请联系示例房产客服：000-00000000／000-00000001 （周一～周日 9:00-21:00）";
        dialog.setTitleContent(null, String.format(content, adviserName));
        dialog.setConfirmButton(R.string.i_know, v -> CommonDialog.dismissDialog((DialogFragment) dialog));
        dialog.show(getChildFragmentManager(), "shieldTips");
    }
}
