/*
 * Lets the user pick a community adviser for a reservation on a wheel picker. Position 0 is a
 * synthetic auto-dispatch entry with id "system_auto", and the advisers copied from the shared
 * ReserveAdviserPresenter follow it. The presenter's bound adviser id sets the first selection and
 * also receives the confirmed choice. Picker changes switch the lock and submit buttons. The lock
 * button sends a block or unblock request, then re-sorts the list and rebinds the choice. Submit
 * passes the chosen text to the host ReserveTimeSelectedActivity2, and cancel asks that activity
 * to pop this fragment.
 */
package com.android.app.fragement.house;

import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.app.R;
import com.android.app.activity.house.reserve.ReserveTimeSelectedActivity2;
import com.zenmetor.ui.widgets.dialog.NetWaitDialog;
import com.android.app.presenter.ReserveAdviserPresenter;
import com.android.app.provider.Callback;
import com.android.app.provider.modelv3.BaseModelV3;
import com.android.app.util.ResUtil;
import com.android.lib.annotation.Initialize;
import com.android.lib.fragment.BaseFragment;
import com.android.lib.toast.UI;
import com.android.lib.utils.Auto;
import com.braledex.network.tools.DateUtil;
import com.android.lib.wheel.PickerView;
import com.android.lib.wheel.WheelAdapter;
import com.android.lib.wheel.WheelView;
import com.android.volley.VolleyError;
import com.braledex.net.comment.service.ErrorAnalysis;
import com.braledex.net.comment.service.response.GetCommunityListResponse;

import java.util.ArrayList;
import java.util.Collections;

public class ChooseCommunityAdviserFragment extends BaseFragment {

    @Initialize
    PickerView choosePickerView;
    @Initialize
    TextView btnLock;
    @Initialize
    TextView btnSub;
    @Initialize
    TextView cancel;
    /**
     * Unlike the annotated fields, this button is looked up by hand in onCreateView.
     */
    TextView okButton;
    @Initialize
    TextView tvInfo;
    ChooseAdapter adapter;
    private NetWaitDialog waitDialog;
    private ReserveAdviserPresenter presenter;
    /**
     * Marks the auto-dispatch entry, and the adapter finds that entry by comparing ids with this
     * value.
     */
    private final String autoAdviserId = "system_auto";
    /**
     * Once onActivityCreated has run, list indices equal picker positions, with the auto entry at
     * 0.
     */
    private ArrayList<GetCommunityListResponse.AdviserListBean> adviserList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_choose_community_adviser_00b3, null);
        okButton = (TextView) view.findViewById(R.id.ok);
        okButton.setOnClickListener(v -> onOkClick(v));
        return view;
    }

    private static void onOkClick(View v) {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        try {
            // The @Initialize fields are assigned nowhere else in this class, so this call must
            // come before they are used below. Any exception is only printed.
            Auto.injectViews(R.id.class, getView(), this, null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // All three buttons go to onClick, which switches on the view id.
        btnLock.setOnClickListener(this);
        btnSub.setOnClickListener(this);
        cancel.setOnClickListener(this);
        presenter = ReserveAdviserPresenter.getInstance();
        // The auto entry is inserted at 0 below, which moves each adviser in this copy up by one
        // position.
        adviserList.addAll(GetCommunityListResponse.fromAdviserPerfItems(presenter.copyAdviserPerfItems()));
        if (getArguments() != null) {
            // Shows the owner's remark passed in the "tip" argument after the owner-note label.
            tvInfo.setText(
                    "业主备注：" + getArguments().getString("tip")
            );
        }
        GetCommunityListResponse.AdviserListBean select =
                new GetCommunityListResponse.AdviserListBean();
        select.setId(autoAdviserId);
        adviserList.add(0, select);

        adapter = new ChooseAdapter();
        choosePickerView.setWheelAdapter(adapter);
        // The auto entry is the default. It is replaced below when the presenter already has a
        // bound adviser.
        choosePickerView.setSelected(0);
        choosePickerView.setChangeListener((view, oldValue, newValue) -> updateLockButton(view, oldValue,
                newValue));
        // The first id that matches wins. For example, a match at i = 3 selects position 3 and
        // returns. With no match the selection stays at 0.
        if (!TextUtils.isEmpty(presenter.getBoundAdviserId())) {
            for (int i = 0; i < adviserList.size(); i++) {
                if (adviserList.get(i).getId().equals(presenter.getBoundAdviserId())) {
                    choosePickerView.setSelected(i);
                    return;
                }
            }
        }
    }

    /**
     * Position 0 hides the lock button and always allows submit. For a real adviser, lockStatus 1
     * means blocked: the lock button then offers unblocking and submit is disabled, so a blocked
     * adviser can't be confirmed.
     */
    private void updateLockButton(WheelView view, int oldValue, int newValue) {
        if (newValue == 0) {
            btnLock.setClickable(false);
            btnLock.setEnabled(false);

            btnSub.setEnabled(true);
            btnSub.setClickable(true);
            btnLock.setVisibility(View.GONE);
        } else {
            boolean isLocked = adviserList.get(newValue).getLockStatus() == 1;
            btnLock.setClickable(true);
            btnLock.setEnabled(true);

            btnSub.setEnabled(!isLocked);
            btnSub.setClickable(!isLocked);

            btnLock.setText(isLocked ? "取消屏蔽" : "屏蔽此人");
            btnLock.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnLock:
                // get(index) runs before the index check, but a request is only sent for a real
                // adviser, not the auto entry.
                int index = choosePickerView.getSelected();
                final GetCommunityListResponse.AdviserListBean adviser = adviserList.get(index);
                // The request flips the current state: status 0 asks to block, and any other
                // status asks to unblock.
                final boolean lockNow = adviser.getLockStatus() == 0;
                if (index > 0) {
                    if (waitDialog == null) {
                        waitDialog = new NetWaitDialog();
                    }
                    // The dialog can't be cancelled, so the user waits until the callback
                    // dismisses it.
                    waitDialog.setCancelable(false);
                    waitDialog.showInFragment(this);
                    presenter.updateAdviserLock(adviser.getId(), lockNow, new Callback<BaseModelV3>() {

                        @Override
                        public void onResult(BaseModelV3 model) {
                            // A response that isn't OK goes to onError(null), which shows the
                            // generic failure toast.
                            if (BaseModelV3.respOk(model)) {
                                onSuccess(model);
                            } else {
                                onError(null);
                            }
                        }

                        public void onSuccess(Object response) {
                            // Local lock state and button text change only after the server
                            // reports success.
                            adviser.setLockStatus(lockNow ? 1 : 0);
                            UI.showToast(lockNow ? "屏蔽成功" : "屏蔽取消成功");
                            btnLock.setText(lockNow ? "取消屏蔽" : "屏蔽此人");

                            boolean isLocked = adviser.getLockStatus() == 1;
                            btnSub.setEnabled(!isLocked);
                            btnSub.setClickable(!isLocked);

                            // Sorts by lockStatus in ascending order, so unblocked advisers come
                            // before blocked ones. Collections.sort is stable, so for example
                            // statuses 0,1,0 become 0,0,1 with the two unblocked advisers in their
                            // old order.
                            Collections.sort(adviserList, (item1, item2) -> {
                                return item1.getLockStatus() - item2.getLockStatus();
                            });

                            //默认选中
                            if (adviserList.get(1).getLockStatus() == 0) {
                                presenter.setBoundAdviserId(adviserList.get(1).getId());
                                choosePickerView.setSelected(1);
                            } else {
                                choosePickerView.setSelected(0);
                                presenter.setBoundAdviserId(null);
                            }

                            // The list was reordered in place without telling the adapter, so the
                            // picker is made to re-measure and redraw.
                            choosePickerView.requestLayout();
                            choosePickerView.postInvalidate();
                            NetWaitDialog.dismissSafely(waitDialog);
                        }

                        public void onError(VolleyError error) {
                            NetWaitDialog.dismissSafely(waitDialog);
                            // error may be null, and only a non-null error is passed to
                            // ErrorAnalysis; any other failure shows a generic toast.
                            if (error != null) {
                                ErrorAnalysis.showErrorToast(error);
                            } else {
                                UI.showToast("操作失败，请稍后重试");
                            }
                        }
                    });
                }
                break;
            case R.id.btnSub:
                // Position 0 clears the binding, meaning auto-dispatch. Any other position binds
                // that adviser's id, and the host gets the matching "priority dispatch to
                // username" text.
                if (choosePickerView.getSelected() == 0) {
                    presenter.setBoundAdviserId(null);
                } else {
                    presenter.setBoundAdviserId(adviserList.get(choosePickerView.getSelected()).getId());
                }
                ((ReserveTimeSelectedActivity2) getActivity()).changeAdviser(choosePickerView.getSelected() == 0
                        ? "自动派单给社区顾问"
                        : "优先派单给" + adviserList.get(choosePickerView.getSelected()).getUsername());
                break;
            case R.id.cancel:
                if (getActivity() instanceof ReserveTimeSelectedActivity2) {
                    ((ReserveTimeSelectedActivity2) getActivity()).popFragment();
                }
                break;
        }
    }

    /**
     * Reads adviserList on every call, so the new order or lock status appears as soon as the
     * picker redraws.
     */
    private class ChooseAdapter implements WheelAdapter {

        @Override
        public int getCount() {
            return adviserList.size();
        }

        @Override
        public String getItem(int index) {
            if (adviserList.get(index).getId().equals(autoAdviserId)) {
                return "自动派单给社区顾问";
            }
            // Blocked advisers get the "屏蔽" prefix and all others get "优先".
            String optimized = adviserList.get(index).getLockStatus() == 1 ? "屏蔽" :
                    "优先";
            String username = adviserList.get(index).getUsername();
            int successCount = adviserList.get(index).getSuccessCount();
            // More than one visit shows a visit count; for example successCount 3 for user X gives
            // "优先派单给X（已带看3次）". Otherwise the label shows the place and date of the last visit.
            if (successCount > 1) {
                return String.format(optimized + "派单给%s（已带看%s次）", username, successCount);
            } else {
                String addr = adviserList.get(index).getNeighborhoodName();
                // For exactly one visit with service_type 0 the place reads "your house". Every
                // other case uses the neighborhood name.
                if (successCount == 1) {
                    if (adviserList.get(index).getService_type() == 0) {
                        addr = "你的房子";
                    } else {
                        addr = adviserList.get(index).getNeighborhoodName();
                    }
                }
                String date = DateUtil.formatDate(adviserList.get(index).getFinalTime(), DateUtil
                        .DATE_PATTERN);
                return String.format(optimized + "派单给%s（曾带看%s %s）", username, addr, date);
            }
        }

        /**
         * 屏蔽的顾问使用灰色画笔
         *
         * @param paint    画笔
         * @param position 位置
         * @return 屏蔽时返回灰色画笔，否则返回 null
         */
        @Override
        public Paint getItemPaint(Paint paint, int position) {
            // A blocked row gets a grey copy of the paint, so the shared paint passed in is never
            // recolored.
            boolean isLocked = adviserList.get(position).getLockStatus() == 1;
            if (isLocked) {
                Paint copy = new Paint(paint);
                copy.setColor(ResUtil.getColor(com.alsavia.login.R.color.font_grey));
                return copy;
            }
            return null;
        }

        @Override
        public int getMaxLength() {
            return 0;
        }
    }

}
