/*
 * Shows a neighborhood's apartment layouts as a paged image carousel with a filter menu, a
 * caption, a page indicator and an error-report entry. onFragmentCreated sizes the pager and asks
 * the presenter to load layouts for the nbhId argument. The presenter answers through
 * showApartLayouts, which builds the filter titles and passes the first one to loadApartList.
 * loadApartList stores the model, fills the adapter with the presenter's filtered list and resets
 * the caption and indicator to the first item; later picks from the filter menu re-enter it with
 * that stored model. Swipes, arrow clicks and the zoom activity's result all move the pager, and
 * the page listener keeps the caption and indicator in step.
 */
package com.android.app.activity.house.areatype;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.ListPopupWindow;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.app.R;
import com.android.app.activity.house.ImagesZoomShowActivity;
import com.zenmetor.ui.widgets.DispatchViewPager;
import com.android.lib.toast.UI;
import com.android.lib.utils.Bundler;
import com.android.lib.utils.DensityUtils;
import com.android.lib.utils.Numb;
import com.android.lib2.ui.mvp.BaseFragment;
import com.alsavia.main.component.modelv3.AreaApartLayoutModel;
import com.alsavia.main.component.modelv3.ImageZoomModel;
import com.android.app.interfaces.KnifePageChangeListener;
import com.zenmetor.mgr.cc.CCReactCall;
import com.zenmetor.ui.helper.ResUtil;
import com.zenmetor.ui.widgets.dialog.NetWaitDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AreaApartLayoutFragment extends BaseFragment<AreaApartlayoutFragmentMvp.View, AreaApartlayoutPst> implements AreaApartlayoutFragmentMvp.View, CCReactCall<View> {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.pro_bar)
    ProgressBar proBar;
    @BindView(R.id.tv_filter)
    TextView tvFilter;
    @BindView(R.id.viewPager)
    DispatchViewPager viewPager;
    @BindView(R.id.iv_last)
    ImageView ivLast;
    @BindView(R.id.iv_next)
    ImageView ivNext;
    @BindView(R.id.ft_indicator_ctl)
    FrameLayout ftIndicatorCtl;
    @BindView(R.id.ll_area_apart_ctl)
    LinearLayout llAreaApartCtl;
    @BindView(R.id.tv_info)
    TextView tvInfo;
    @BindView(R.id.tv_report)
    TextView tvReport;
    @BindView(R.id.tv_indicator)
    TextView tvIndicator;

    /**
     * Holds the current progress dialog so hideProgress can dismiss the same instance that
     * showProgress created.
     */
    NetWaitDialog waitDialog;
    AreaApartLayoutAdapter adapter;
    /**
     * Request code for the zoom activity; onActivityResult acts only on results carrying this
     * value.
     */
    private final int requestCode = 10020;
    /**
     * Titles offered by the filter popup; set to an empty array when the presenter returns no more
     * than one title.
     */
    private String[] filterItems;

    private void showErrorReport() {
        final NeighborApartReportFragment fragment = new NeighborApartReportFragment();
        fragment.setOnOutAndBackCancel(false, false);
        fragment.show(this.getChildFragmentManager(), "errorReport");
    }

    private void showApartInfo(final AreaApartLayoutModel.ApartInfo apartInfo) {
        final String infoStr = formatApartInfo(apartInfo);
        tvInfo.setText(infoStr);
    }

    private void openImageZoom(Bundle bundle) {
        // Index of the tapped image, or 0 when the bundle has no "position" key.
        int position = bundle.getInt("position");
        ArrayList<ImageZoomModel> models = new ArrayList<>();
        int count = adapter.getCount();
        // Builds one zoom entry per adapter page in pager order, so the passed position points at
        // the same item in the zoom list. Each caption is the same text that tvInfo shows for that
        // page.
        for (int i = 0; i < count; ++i) {
            AreaApartLayoutModel.ApartInfo apartInfo = adapter.getApartInfo(i);
            ImageZoomModel model = new ImageZoomModel(apartInfo.getPic() + "", formatApartInfo(apartInfo), false);
            models.add(model);
        }

        Bundler bundler = Bundler.create();
        bundler.put("position", position);
        bundler.put("list", models);
        Bundle startBundle = bundler.build();
        final Intent intent = new Intent(getContext(), ImagesZoomShowActivity.class);
        intent.putExtras(startBundle);
        // The zoom activity's answer comes back through onActivityResult under requestCode.
        startActivityForResult(intent, requestCode);
    }

    /**
     * Hides the back arrow on the first page and the forward arrow on the last. Example: with 3
     * items, position 0 hides ivLast, shows ivNext and prints "1/3"; with a single item both
     * arrows are hidden.
     */
    private void updateIndicator(final int position) {
        final boolean isLast = position == adapter.getCount() - 1;
        final boolean isFirst = position == 0;
        ivLast.setVisibility(isFirst ? View.GONE : View.VISIBLE);
        ivNext.setVisibility(isLast ? View.GONE : View.VISIBLE);

        tvIndicator.setText(String.format("%s/%s", position + 1, adapter.getCount()));
    }

    @Override
    public void hideProgress() {
        NetWaitDialog.dismissSafely(waitDialog);
    }

    @Override
    public void hideContent() {
        // Hides the controls row and then the whole fragment root; the root is skipped when the
        // view has not been created yet.
        llAreaApartCtl.setVisibility(View.GONE);
        if (getView() != null) {
            getView().setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reacts only to a RESULT_OK from the zoom activity; a result with no intent data returns
        // the pager to page 0.
        if (requestCode == this.requestCode) {
            if (resultCode == Activity.RESULT_OK) {
                int position = 0;
                if (data != null) {
                    position = data.getIntExtra("position", 0);
                }

                if (isSafe() && viewPager != null) {
                    // Passing false jumps straight to the page with no scroll animation.
                    viewPager.setCurrentItem(position, false);
                }
            }
        }
    }

    @Override
    protected int fragmentLayout() {
        return R.layout.fragment_area_apartlayout;
    }

    @Override
    protected void onFragmentCreated(@NonNull View fragmentView, @Nullable Bundle savedInstanceState) {
        // A missing key reads as 0, which skips the load below and leaves the pager empty.
        int nbhId = getArgs().getInt("bundle_key_nbhId");

        adapter = new AreaApartLayoutAdapter();
        viewPager.setAdapter(adapter);
        ViewGroup.LayoutParams params = viewPager.getLayoutParams();
        // Gives the pager a 16:9 height from the screen width using integer math, e.g. 1080 px
        // wide gives 1080 * 9 / 16 = 607 px.
        params.height = DensityUtils.getScreenWidth(fragmentView.getContext()) * 9 / 16;
        viewPager.setLayoutParams(params);

        // The page listener is attached before any data arrives, so the first page selection after
        // loading is already observed.
        setupPageListener(viewPager);

        if (nbhId != 0) {
            getPresenter().loadLayouts(String.valueOf(nbhId));
        }
    }

    @Override
    public void onPlaceholder() {
    }

    @Override
    @NonNull
    public AreaApartlayoutPst providePresenter() {
        return new AreaApartlayoutPst();
    }

    @Override
    public View action(String event, Bundle args) {
        if ("onImgClick".equals(event)) {
            openImageZoom(args);
        }
        return null;
    }

    /**
     * Report dialog passed in by submitReport, kept so onReportSuccess can close it.
     */
    private DialogFragment dialog;

    public void submitReport(DialogFragment dialog, String errorType, String content) {
        this.dialog = dialog;
        int pos = viewPager.getCurrentItem();
        // Stops when the current page has no item, e.g. an empty adapter where count and position
        // are both 0.
        if (pos >= adapter.getCount()) {
            return;
        }

        String id = adapter.items.get(pos).getId();
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        params.put("errorType", errorType);
        params.put("content", content);

        // The presenter sends the report; on success it calls onReportSuccess, which dismisses the
        // stored dialog.
        getPresenter().reportErrorInfo(params);
    }

    @Override
    public void onReportSuccess() {
        // dismissAllowingStateLoss lets the dismiss go through even after the host's state has
        // been saved.
        if (dialog != null) {
            dialog.dismissAllowingStateLoss();
        }

        UI.showToast("提交成功");
    }

    @Override
    public void showProgress(int resId) {
        waitDialog = NetWaitDialog.createNonCancelableInFragment(waitDialog, this);
    }

    @Override
    public void showErrorMessage(@NonNull String error) {
        UI.showToast(error);
    }

    @Override
    public void showApartLayouts(AreaApartLayoutModel apartLayoutModel) {
        if (!isSafe()) {
            return;
        }

        List<String> ls = getPresenter().getChoiceTitles(apartLayoutModel);
        // When the only choice title equals this fixed literal, the whole section is hidden and no
        // list is loaded.
        if (ls.size() == 1 && "全部".equals(ls.get(0))) {
            hideContent();
            return;
        }

        // With two or more titles the filter is offered. The info line, report button, indicator
        // and controls row are shown only in that case.
        boolean multiFilter = ls.size() > 1;
        if (multiFilter) {
            filterItems = new String[ls.size()];
            ls.toArray(filterItems);
        } else {
            filterItems = new String[]{};
        }

        final int visible = multiFilter ? View.VISIBLE : View.GONE;
        tvReport.setText("报告");
        tvReport.setTextColor(ResUtil.getColor(R.color.color_theme_default));
        tvInfo.setVisibility(visible);
        tvReport.setVisibility(visible);
        ftIndicatorCtl.setVisibility(visible);
        llAreaApartCtl.setVisibility(visible);

        String filter = filterItems[0];
        setupFilterMenu(filterItems);
        loadApartList(apartLayoutModel, filter);
    }

    /**
     * Model from the last load, reused when the user picks another filter from the popup.
     */
    private AreaApartLayoutModel model;

    private void loadApartList(AreaApartLayoutModel model, String filter) {
        this.model = model;
        tvFilter.setText(filter);
        List<AreaApartLayoutModel.ApartInfo> list = getPresenter().filterApartInfos(model, filter);

        // Makes this fragment the adapter's CCReactCall, so events it raises reach action().
        adapter.setReactCall(this);
        adapter.setItems(list);
        adapter.notifyDataSetChanged();

        // Caption and indicator are reset to the first item of the newly filtered list.
        showApartInfo(list.get(0));
        updateIndicator(0);
    }

    private void setupFilterMenu(String[] items) {
        // This local adapter shadows the pager adapter field inside this method.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(),
                R.layout.support_simple_spinner_dropdown_item, items);
        final ListPopupWindow window = new ListPopupWindow(getContext());
        window.setAdapter(adapter);
        // Non-modal, so touches outside the popup still reach the views beneath it.
        window.setModal(false);
        window.setWidth(DensityUtils.dp2px(getContext(), 80.0F));
        window.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        // Gravity and animation are applied on every tap, each only on API levels at or above the
        // one checked, just before the popup is anchored to tvFilter and shown.
        final View.OnClickListener listener = v -> {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                window.setDropDownGravity(Gravity.END);
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                window.setAnimationStyle(R.style.Theme_top_pop_anim);
            }
            window.setAnchorView(tvFilter);
            window.show();
        };
        tvFilter.setOnClickListener(listener);
        // Choosing a title refilters the stored model with it and closes the popup.
        window.setOnItemClickListener((parent, view, position, id) -> {
            final String filter = items[position];
            loadApartList(model, filter);
            window.dismiss();
        });
    }

    private void setupPageListener(DispatchViewPager viewPager) {
        viewPager.addOnPageChangeListener(new KnifePageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicator(position);

                // Bounds check on the adapter's list before reading the caption for the selected
                // page.
                if (position < adapter.items.size()) {
                    AreaApartLayoutModel.ApartInfo apartInfo = adapter.items.get(position);
                    showApartInfo(apartInfo);
                }
            }
        });
    }

    private String formatApartInfo(final AreaApartLayoutModel.ApartInfo apartInfo) {
        // Parses the total area to a double and turns it back into text with the Numb helpers
        // before formatting.
        final String areaStr = Numb.toTrimmedString(Numb.toDouble(apartInfo.getTotalArea()));
        // The apart_str resource takes four values in this order: bedrooms, parlors, toilets and
        // the area text.
        return String.format(getResources().getString(R.string.apart_str),
                apartInfo.getBedRoomNum(), apartInfo.getParlorNum(), apartInfo.getToiletNum(), areaStr);
    }

    @OnClick({R.id.iv_last, R.id.iv_next, R.id.tv_report})
    public void onViewClick(View view) {
        // Arrows move one page with animation and stop at the ends. Example: with count 3 and
        // position 2, next does nothing; with position 0, last does nothing.
        int count = adapter.getCount();
        int position = viewPager.getCurrentItem();

        switch (view.getId()) {
            case R.id.iv_next:
                if (position < count - 1) {
                    viewPager.setCurrentItem(position + 1, true);
                }
                break;
            case R.id.iv_last:
                if (position >= 1) {
                    viewPager.setCurrentItem(position - 1, true);
                }
                break;
            case R.id.tv_report:
                showErrorReport();
                break;
        }
    }

}
