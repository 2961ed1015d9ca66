/*
 * Screen that shows a neighbourhood's floor plans in a swipeable image pager, with a type filter,
 * arrows, a summary line and an error-report dialog. onFragmentCreated sets up the pager and asks
 * the presenter for data, and the presenter answers with showApartLayout or hideContent.
 * showApartLayout builds the filter popup and fills the pager through showFilteredList. Page
 * changes and filter picks refresh the arrows and the summary through updateArrows and
 * showApartInfo. A report dialog calls back into submitErrorReport, and the presenter answers with
 * onSubmitSuccess, which dismisses that dialog.
 */
package com.android.app.activity.house.area_apart;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.ListPopupWindow;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.app.R;
import com.zenmetor.ui.widgets.dialog.NetWaitDialog;
import com.android.app.provider.modelv3.AreaApartLayoutModel;
import com.android.app.util.ResUtil;
import com.zenmetor.ui.widgets.DispatchViewPager;
import com.android.lib.toast.UI;
import com.android.lib.utils.DensityUtils;
import com.android.lib.utils.Numb;
import com.android.lib2.ui.mvp.BaseFragment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.grandcentrix.thirtyinch.TiPresenter;

public class AreaApartlayoutFragment extends BaseFragment<AreaApartlayoutFragmentMvp.View, AreaApartlayoutPst> implements AreaApartlayoutFragmentMvp.View {
    @BindView(R.id.tvTitle) TextView tvTitle;
    @BindView(R.id.tvChoice) TextView tvChoice;
    @BindView(R.id.ftRightClick) FrameLayout ftRightClick;
    @BindView(R.id.proBar) ProgressBar proBar;
    @BindView(R.id.viewPager) DispatchViewPager viewPager;
    @BindView(R.id.ivLast) ImageView ivLast;
    @BindView(R.id.ivNext) ImageView ivNext;
    @BindView(R.id.llAreaApartCtl) LinearLayout llAreaApartCtl;
    @BindView(R.id.ftIndicatorCtl) FrameLayout ftIndicatorCtl;
    @BindView(R.id.tvInfo) TextView tvInfo;
    @BindView(R.id.tvReport) TextView tvReport;

    AreaApartlayoutAdapter adapter;
    NetWaitDialog waitDialog;

    /**
     * Model last shown. Picks from the filter popup re-filter this model rather than requesting
     * the data again.
     */
    private AreaApartLayoutModel currentModel;
    private String[] filterTypes;
    /**
     * Report dialog whose submit is in flight, kept so onSubmitSuccess can dismiss it.
     */
    private DialogFragment reportDialog;

    @Override
    @NonNull
    public AreaApartlayoutPst providePresenter() {
        return createPresenter();
    }

    @NonNull
    public AreaApartlayoutPst createPresenter() {
        return new AreaApartlayoutPst();
    }

    @Override
    protected int fragmentLayout() {
        return R.layout.fragment_area_apartlayout_00cf;
    }

    @Override
    protected void onFragmentCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        Bundle args = getArgs();
        // getInt yields 0 when the key is missing, and 0 skips the request below, leaving the
        // pager empty.
        int nbhId = args.getInt("bundle_key_nbhId");
        adapter = new AreaApartlayoutAdapter();
        viewPager.setAdapter(adapter);
        ViewGroup.LayoutParams layoutParams = viewPager.getLayoutParams();
        int width = DensityUtils.getScreenWidth(view.getContext());
        // Pager height is 9/16 of the screen width so it matches the image pages built by the
        // adapter.
        layoutParams.height = width * 9 / 16;
        viewPager.setLayoutParams(layoutParams);
        setupPageListener(viewPager);
        if (0 != nbhId) {
            getPresenter().requestApartList(String.valueOf(nbhId));
        }
    }

    @Override
    public void onSubmitSuccess() {
        if (null != reportDialog) {
            // Allowing state loss keeps the dismissal from throwing if the fragment's state has
            // already been saved.
            reportDialog.dismissAllowingStateLoss();
        }
        UI.showToast("提交成功");
    }

    @Override
    public void hideContent() {
        llAreaApartCtl.setVisibility(View.GONE);
    }

    @Override
    public void showApartLayout(AreaApartLayoutModel targetModel) {
        if (!isSafe()) {
            return;
        }
        AreaApartlayoutPst pst = getPresenter();
        List<String> filterTypes = pst.listFilterTypes(targetModel);
        // The presenter always puts the show-all label first, so more than one label means at
        // least one group has entries. For example, data with only one non-empty group gives two
        // labels, and the controls are shown.
        boolean hasFilters = filterTypes.size() > 1;
        if (hasFilters) {
            this.filterTypes = new String[filterTypes.size()];
            filterTypes.toArray(this.filterTypes);
        } else {
            this.filterTypes = new String[0];
        }
        int visible = hasFilters ? View.VISIBLE : View.GONE;
        tvReport.setText("报告");
        tvReport.setTextColor(ResUtil.getColor(com.alsavia.login.R.color.font_blue));
        tvInfo.setVisibility(visible);
        tvReport.setVisibility(visible);
        ftIndicatorCtl.setVisibility(visible);
        llAreaApartCtl.setVisibility(visible);
        // nothing to list when there are no layouts
        if (this.filterTypes.length == 0) {
            return;
        }
        // The show-all label comes first, so the pager opens on every layout.
        String defaultFilter = this.filterTypes[0];
        showFilterPopup(this.filterTypes);
        showFilteredList(targetModel, defaultFilter);
    }

    private void showFilteredList(AreaApartLayoutModel targetModel, String listType) {
        this.currentModel = targetModel;
        tvChoice.setText(listType);
        AreaApartlayoutPst pst = getPresenter();
        List<AreaApartLayoutModel.ApartInfo> filteredInfos = pst.filterApartInfos(targetModel, listType);
        adapter.setItems(filteredInfos);
        adapter.notifyDataSetChanged();
        // Index 0 is reached only for labels the presenter offered, and each label after the first
        // is offered only for a non-empty group, so the list has an entry. The arrows are then
        // reset for the first page.
        showApartInfo(filteredInfos.get(0));
        updateArrows(0);
    }

    @OnClick({R.id.ivLast, R.id.ivNext, R.id.tvReport})
    public void onViewClick(View v) {
        int current = viewPager.getCurrentItem();
        switch (v.getId()) {
            case R.id.ivLast:
                // The arrows stop at the ends, so a click on the first or last page does nothing.
                if (current >= 1) {
                    viewPager.setCurrentItem(current - 1, true);
                }
                break;
            case R.id.ivNext:
                if (current < adapter.getCount() - 1) {
                    viewPager.setCurrentItem(current + 1, true);
                }
                break;
            case R.id.tvReport:
                showErrorReport();
                break;
        }
    }

    private void showFilterPopup(final String[] filters) {
        // A new popup is built each time data arrives. Setting the anchor's click listener
        // replaces the one made for earlier data.
        ArrayAdapter adapter = new ArrayAdapter(getContext(), R.layout.fragment_area_apartlayout_015c, filters);
        ListPopupWindow lpw = new ListPopupWindow(getContext());
        lpw.setAdapter(adapter);
        lpw.setModal(true);
        lpw.setWidth(ListPopupWindow.WRAP_CONTENT);
        lpw.setHeight(ListPopupWindow.WRAP_CONTENT);
        ftRightClick.setOnClickListener(v -> onFilterAnchorClick(lpw, v));
        lpw.setOnItemClickListener((parent, view, position, id) -> onFilterItemSelected(filters, lpw, parent, view, position, id));
    }

    private void onFilterAnchorClick(ListPopupWindow lpw, View v) {
        // setDropDownGravity is applied only from KitKat and setAnimationStyle only from N, so
        // older devices skip them. The popup is anchored to the label that shows the current
        // choice.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            lpw.setDropDownGravity(Gravity.END);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            lpw.setAnimationStyle(com.android.lib.R.style.dialog_center_animation);
        }
        lpw.setAnchorView(tvChoice);
        lpw.show();
    }

    private void onFilterItemSelected(String[] filters, ListPopupWindow lpw, AdapterView parent, View view, int position, long id) {
        String listType = filters[position];
        // The stored model is used because the popup callback has no other reference to the loaded
        // data.
        AreaApartLayoutModel targetModel = currentModel;
        showFilteredList(targetModel, listType);
        lpw.dismiss();
    }

    private void setupPageListener(DispatchViewPager viewPager) {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                updateArrows(position);
                // The page is ignored if it has no matching entry in items.
                if (position < adapter.items.size()) {
                    AreaApartLayoutModel.ApartInfo info = adapter.items.get(position);
                    showApartInfo(info);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    private void updateArrows(int position) {
        // With one page, position 0 is both start and end, so both arrows hide. With an empty
        // adapter, count minus one is -1, so at position 0 only the back arrow hides.
        boolean isEnd = position == adapter.getCount() - 1;
        boolean isStart = position == 0;
        ivLast.setVisibility(isStart ? View.GONE : View.VISIBLE);
        ivNext.setVisibility(isEnd ? View.GONE : View.VISIBLE);
    }

    /**
     * Three slots, filled in showApartInfo with the bedroom count, the parlor count and the area,
     * in that order.
     */
    final String infoFormat = "%s室%s厅%s㎡";

    private void showApartInfo(AreaApartLayoutModel.ApartInfo info) {
        String area = info.getTotalArea();
        // The area text goes through Numb to a double and back to a string before formatting. How
        // either step treats bad input depends on Numb.
        double areaDouble = Numb.toDouble(area);
        String areaValue = Numb.toTrimmedString(areaDouble);
        String infoValue = String.format(infoFormat, info.getBedRoomNum(),
            info.getParlorNum(), areaValue);
        tvInfo.setText(infoValue);
    }

    private void showErrorReport() {
        AreaApartReportFragment fragment = new AreaApartReportFragment();
        // The child fragment manager makes this fragment the dialog's parent, which the dialog's
        // onAttach relies on to find it.
        fragment.setOnOutAndBackCancel(false, false);
        fragment.show(getChildFragmentManager(), "errorReport");
    }

    public void submitErrorReport(DialogFragment fragment, String type, String info) {
        // The dialog is stored before the bounds check, so it is kept even when nothing is sent.
        // When the pager is empty, current 0 is not below count 0, and no report goes out.
        this.reportDialog = fragment;
        int current = viewPager.getCurrentItem();
        if (current >= adapter.getCount()) {
            return;
        }
        AreaApartLayoutModel.ApartInfo apartInfo = adapter.items.get(current);
        String id = apartInfo.getId();
        Map<String, String> params = new HashMap<>();
        // The parameters are the id of the layout on the current page, the 0/1 type from the
        // dialog and the typed text.
        params.put("id", id);
        params.put("errorType", type);
        params.put("content", info);
        AreaApartlayoutPst pst = getPresenter();
        pst.submitReport(params);
    }


    @Override
    public void showProgress(int msgId) {
        // The previous dialog is handed to the helper, and the result replaces the field that
        // hideProgress later dismisses. msgId is not used.
        waitDialog = NetWaitDialog.createNonCancelableInFragment(waitDialog, this);
    }

    @Override
    public void hideProgress() {
        NetWaitDialog.dismissSafely(waitDialog);
    }

    @Override
    public void showErrorMessage(@NonNull String errorMsg) {
        UI.showToast(errorMsg);
    }

    @Override
    public void onSubmitFailed() {
    }
}
