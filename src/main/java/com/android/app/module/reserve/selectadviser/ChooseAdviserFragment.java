/*
 * Lets the user choose which adviser gets priority for a viewing dispatch, or leave it to system
 * dispatch. onCreateView loads house details from a temporary store, keyed by the "id" argument.
 * onActivityCreated injects the views, fills the list from the shared presenter, and puts a
 * synthetic system-auto entry at index 0. It then wires the picker and restores the previously
 * bound adviser. onClick either commits the choice to the presenter and host activity, closes the
 * fragment, or toggles an adviser's lock through the presenter and then re-sorts and reselects.
 * ChooseAdapter renders each row, using buildHighlightText to make the adviser's name clickable.
 */
package com.android.app.module.reserve.selectadviser;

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
import com.android.lib.utils.Auto;
import com.android.lib.annotation.Initialize;
import com.alsavia.littlebusiness.model.sell.AdviserHtmlLabel;
import com.alsavia.littlebusiness.model.sell.AdviserPerfItem;
import com.alsavia.littlebusiness.model.sell.SellHouseDetailModel;
import com.alsavia.main.component.helper.HouseCardUtil;
import com.alsavia.main.component.helper.WebUtils;
import com.android.app.provider.modelv3.BaseModelV3;
import com.alsavia.sell.module.detail.TempReserveDataTans;
import com.braledex.network.service.ErrorAnalysis;
import com.melnera.htmltext.HtmlButter;
import com.zenmetor.ui.helper.CheckUtil;
import com.zenmetor.ui.helper.ResUtil;
import com.zenmetor.ui.widgets.dialog.NetWaitDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ChooseAdviserFragment extends BaseFragment {
    @Deprecated
    private ReserveAdviserPresenter presenter;
    @Initialize
    PickerView choosePickerView;
    @Initialize
    TextView tvInfo, cancel, btnSub, btnLock;
    TextView tvHint;
    private NetWaitDialog waitDialog;
    /**
     * Id of the synthetic row at index 0; the adapter compares row ids against it to show the
     * system dispatch text.
     */
    private final String systemAutoId = "system_auto";
    private final String shieldTip = "屏蔽的社区顾问需要取消屏蔽后才可以优先派单。";
    /**
     * After onActivityCreated, index 0 holds the system-auto entry and advisers follow. The change
     * listener, onClick and the adapter all index this list by picker position, so the list and
     * the picker rows must stay aligned.
     */
    private ArrayList<AdviserPerfItem> adviserList = new ArrayList<>();
    ChooseAdapter adapter;
    /**
     * First index whose lock status is 1, or -1 when none is locked; the tip's click handler reads
     * it to jump to that row.
     */
    int lockedIndex;
    private String[] dispatchLabels;
    private SellHouseDetailModel houseDetail;

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // If the stored JSON is empty, houseDetail stays null and hasRecommendLabel returns false,
        // so the recommend-specific branches never apply.
        dispatchLabels = ResUtil.getStringArray2(R.array.dispatch_label_array);
        String jsonString = TempReserveDataTans.Companion.getInstance().getTempTransData(String.valueOf(getArgs().getString("id")));
        if (CheckUtil.isNotEmpty(jsonString)){
            houseDetail = JSON.parseObject(jsonString, SellHouseDetailModel.class);
        }
        View view = inflater.inflate(R.layout.fragment_choose_adviser, null);
        tvHint = view.findViewById(R.id.tv_hint);
        tvHint.setOnClickListener(v -> {
            // Swallow clicks on the hint.
        });
        return view;
    }

    /**
     * Does nothing until tvInfo has been injected. Each call rescans the current list order, so it
     * must run again after any re-sort.
     */
    private void updateTipView() {
        if (tvInfo == null) {
            return;
        }

        lockedIndex = -1;
        int i = 0;
        for (AdviserPerfItem item : adviserList) {
            if (item.getAdviserLockStatus() == 1) {
                lockedIndex = i;
                break;
            }
            i++;
        }

        String  businessNote = getBusinessNote();

        // Example: the list [system, A (unlocked), B (locked)] gives lockedIndex 2, so the shield
        // tip is appended and tapping its phrase selects B's row. The business note is
        // HTML-encoded because it is embedded in HTML, while the tip text is inserted as is.
        if (lockedIndex > 0) {
            String tipHtml = TextUtils.htmlEncode(businessNote)  + "<br/>" + this.shieldTip;
            tipHtml = tipHtml.replace("屏蔽的社区顾问", HtmlButter.wrapClickTag("屏蔽的社区顾问"));
            HtmlButter.setClickableHtml(tvInfo, tipHtml, ResUtil.getColor2(R.color.mystyle_e8540), (v, fullText, clickText, x, y) -> choosePickerView.setSelected(lockedIndex));
        } else {
            tvInfo.setText(getBusinessNote());
        }
        // A transparent highlight stops pressed clickable text from drawing a colored background.
        tvInfo.setHighlightColor(ResUtil.getColor2(R.color.transparent));
    }

    /**
     * Returns "" when the fragment has no arguments; otherwise the fixed prefix followed by the
     * "tip" argument.
     */
    private String getBusinessNote() {
        if (getArguments() != null){
            return "业主备注：" + getArguments().getString("tip");
        }
        return "";
    }

    /**
     * True only when the house detail loaded and its recommend flag is on. Combined with a
     * maintainer row, this disables both buttons in the change listener.
     */
    private boolean hasRecommendLabel() {
        return houseDetail != null && houseDetail.getHouse() != null && HouseCardUtil.INSTANCE.isFlagOn(houseDetail.getHouse().getRecommendLabel());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        try {
            Auto.injectViews(R.id.class,getView(),this, null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        btnLock.setOnClickListener(this);
        btnSub.setOnClickListener(this);
        cancel.setOnClickListener(this);
        presenter = ReserveAdviserPresenter.getInstance();
        // Inserting the system-auto item at 0 after adding the presenter's items shifts each
        // adviser up by one position.
        adviserList.addAll(presenter.copyAdviserPerfItems());
        tvInfo.setText(getBusinessNote());

        AdviserPerfItem adviserPerfItem = new AdviserPerfItem();
        adviserPerfItem.setAdviserId(systemAutoId);
        adviserList.add(0, adviserPerfItem);
        adapter = new ChooseAdapter();
        choosePickerView.setWheelAdapter(adapter);
        choosePickerView.setSelected(0);
        // Row 0 shows submit only. A maintainer row on a house with the recommend label disables
        // both buttons. Any other row enables lock or unlock, and submit stays disabled while that
        // row is locked.
        choosePickerView.setChangeListener((view, oldSelected, selected) -> {
            AdviserPerfItem selectAdviser = adviserList.get(selected);

            if (selected == 0) {
                btnLock.setClickable(false);
                btnLock.setEnabled(false);
                btnSub.setEnabled(true);
                btnSub.setClickable(true);
                btnLock.setVisibility(View.GONE);
            } else if (hasRecommendLabel() && selectAdviser.getSiHouseMaintainer() == 1) {
                btnLock.setClickable(false);
                btnLock.setEnabled(false);
                btnSub.setEnabled(false);
                btnSub.setClickable(false);
                btnLock.setVisibility(View.GONE);
            } else {
                boolean isLocked = selectAdviser.getAdviserLockStatus() == 1;
                btnLock.setClickable(true);
                btnLock.setEnabled(true);
                btnSub.setEnabled(!isLocked);
                btnSub.setClickable(true);
                btnLock.setText(isLocked ? ResUtil.getString3(R.string.btn_unlock_adviser) : ResUtil.getString3(R.string.btn_lock_adviser));
                btnLock.setVisibility(View.VISIBLE);
            }

            // Uses the same maintainer-and-recommend test as above, so the label matches the
            // disabled state.
            btnSub.setText((hasRecommendLabel() && selectAdviser.getSiHouseMaintainer() == 1) ? ResUtil.getString3(R.string.btn_recommend_box_dispatch) : ResUtil.getString3(R.string.set_priority_dispatch_order));
        });

        // Selects the first row whose id equals the presenter's bound id; when nothing matches,
        // row 0 stays selected.
        if (!TextUtils.isEmpty(presenter.getBoundAdviserId())) {
            for (int i = 0; i < adviserList.size(); i++) {
                if (adviserList.get(i).getAdviserId().equals(presenter.getBoundAdviserId())) {
                    choosePickerView.setSelected(i);
                    break;
                }
            }
        }

        // Runs after the list is final, so lockedIndex counts the system row at 0.
        updateTipView();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_sub:
                // Row 0 clears the binding, which means system dispatch; any other row binds that
                // adviser's id before the host activity is told the display text.
                if (choosePickerView.getSelected() == 0) {
                    presenter.setBoundAdviserId(null);
                } else {
                    presenter.setBoundAdviserId(adviserList.get(choosePickerView.getSelected()).getAdviserId());
                }
                ((ReserveTimeSelectedActivity2) getActivity())
                        .changeAdviser(choosePickerView.getSelected() == 0
                                ? ResUtil.getString3(R.string.system_dispatch_order)
                                : "优先派单给" + adviserList.get(choosePickerView.getSelected()).getAdviserName());
                break;
            case R.id.cancel:
                if (getActivity() instanceof ReserveTimeSelectedActivity2) {
                    ((ReserveTimeSelectedActivity2)getActivity()).popFragment();
                }
                break;
            case R.id.btn_lock:
                final int selected = choosePickerView.getSelected();
                final AdviserPerfItem item = adviserList.get(selected);
                // Status 0 requests a lock and any other status requests an unlock; the call is
                // skipped on row 0.
                final boolean lock = item.getAdviserLockStatus() == 0;

                if (selected > 0) {
                    // The non-cancelable dialog blocks further clicks until the presenter's
                    // callback dismisses it.
                    waitDialog = NetWaitDialog.createNonCancelableInFragment(waitDialog, this);
                    waitDialog.setCancelable(false);
                    presenter.updateAdviserLock(item.getAdviserId(), lock, model -> {
                        NetWaitDialog.dismissSafely(waitDialog);
                        if (BaseModelV3.respOk(model)) {
                            item.setAdviserLockStatus(lock ? 1 : 0);
                            UI.showToast(lock ? "屏蔽成功" : "屏蔽取消成功");
                            btnLock.setText(lock ? "取消屏蔽" : "屏蔽此人");
                            item.getAdviserLockStatus();
                            // Collections.sort is stable, so unlocked items (0) move ahead of
                            // locked ones (1) and keep their relative order. Position 1 then
                            // decides the new selection: an unlocked adviser there is bound and
                            // selected, otherwise selection falls back to system dispatch.
                            Collections.sort(adviserList, (o1, o2) -> o1.getAdviserLockStatus() - o2.getAdviserLockStatus());
                            if (adviserList.get(1).getAdviserLockStatus() == 0) {
                                presenter.setBoundAdviserId(adviserList.get(1).getAdviserId());
                                choosePickerView.setSelected(1);
                            } else {
                                choosePickerView.setSelected(0);
                                presenter.setBoundAdviserId(null);
                            }
                            choosePickerView.requestLayout();
                            choosePickerView.postInvalidate();
                            updateTipView();
                        } else {
                            // Error is passed as null, so only the code-specific dialog or the
                            // generic toast can appear.
                            showLockError(null, model.getErrorCode(), item.getAdviserName());
                        }
                    });
                }
                break;
        }
    }

    /**
     * Only the first label's replace text and target are used. Target and text pass through
     * String.replaceAll and replaceFirst, so the target is read as a regular expression. Example:
     * content "X and X", target "X", text "Li" gives "Li and Li". The first span covers 0 to 2,
     * then content becomes "Li and X" and the next span covers 7 to 9. The loop stops after 100
     * rounds.
     */
    private SpannableString buildHighlightText(@NonNull final AdviserPerfItem item, String content) {
        List<AdviserHtmlLabel> contentHtmlLabelList = item.getContentHtmlLabelList();
        String text = "";
        String target = "";
        if (contentHtmlLabelList != null && contentHtmlLabelList.size() > 0) {
            text = contentHtmlLabelList.get(0).getReplaceText();
        }
        if (contentHtmlLabelList != null && contentHtmlLabelList.size() > 0) {
            target = contentHtmlLabelList.get(0).getReplaceTarget();
        }

        boolean resultFlag = CheckUtil.isNotEmpty(content) && CheckUtil.isNotEmpty(target);
        SpannableString ss;
        if (resultFlag) {
            ss = new SpannableString(content.replaceAll(target, text));
            int loop = 0;
            // Offsets are taken from the text before replacement.
            int offset = content.indexOf(target);
            while (offset > -1) {
                ss.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        WebUtils.openAdviserDetail(item.getAdviserId());
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(ResUtil.getColor2(R.color.mystyle_e8540));
                        ds.setUnderlineText(false);
                    }
                }, offset, offset + text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                content = content.replaceFirst(target, text);
                offset = content.indexOf(target);
                if (++loop > 100) {
                    break;
                }
            }
        } else {
            // With no label, or an empty content or target, the row is plain unclickable text.
            ss =new SpannableString(content);
        }
        return ss;
    }

    private class ChooseAdapter implements WheelAdapter {
        @Override
        public int getCount() {
            return adviserList.size();
        }

        /**
         * Removes the first occurrence of each dispatch label from the content, then prefixes
         * dispatchLabels[0] for a locked row and dispatchLabels[1] otherwise. A maintainer row on
         * a house with the recommend label gets no prefix.
         */
        @Override
        public CharSequence getItem(int index) {
            AdviserPerfItem item = adviserList.get(index);
            if (item.getAdviserId().equals(systemAutoId)) {
                return ResUtil.getString3(R.string.system_dispatch_order);
            }

            boolean locked = item.getAdviserLockStatus() == 1;
            boolean resultFlag = item.getSiHouseMaintainer() == 1;
            String priority = dispatchLabels[0];
            String recommend = dispatchLabels[1];

            String content = item.getContent();
            content = content.replaceFirst(priority, "");
            content = content.replaceFirst(recommend, "");
            String currentText = locked ? priority + content : recommend + content;
            if (hasRecommendLabel() && resultFlag) {
                currentText = content;
            }

            return buildHighlightText(item, currentText);
        }

        @Override
        public int getMaxLength() {
            return 0;
        }

        /**
         * A locked row gets a grey copy of defaultPaint, so the shared paint is left unchanged.
         */
        @Override
        public Paint getItemPaint(Paint defaultPaint, int index) {
            AdviserPerfItem item = adviserList.get(index);
            boolean locked = item.getAdviserLockStatus() == 1;
            if (locked) {
                Paint paint = new Paint(defaultPaint);
                paint.setColor(ResUtil.getColor2(R.color.color_ccc));
                return paint;
            } else {
                return null;
            }
        }
    }

    /**
     * Error code EC_10100 opens a dialog with the adviser's name formatted into the notice.
     * Otherwise a non-null VolleyError is shown through ErrorAnalysis, and anything else shows a
     * generic toast.
     */
    private void showLockError(final VolleyError error, String errorCode, String name) {
        if ("EC_10100".equals(errorCode)) {
            final CommonDialog dialog = new CommonDialog();
            dialog.setTitleAndContentLegacy(
                    null, String.format(ChooseAdviserHelper.INSTANCE.getAdviserNotice(), name));
            dialog.setConfirmButtonRes(R.string.dialog_button_known, view -> CommonDialog.dismissSafely((DialogFragment) dialog));
            dialog.show(getChildFragmentManager(), "shieldTips");
        } else if (error != null) {
            ErrorAnalysis.showErrorToast(error);
        } else {
            UI.showToast("操作失败，请稍后重试");
        }
    }
}
