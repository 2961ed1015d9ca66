/*
 * Renders one house visit: its time, a status label with an optional icon, and a list of timeline
 * cells supplied by HouseTimelineCellAdapter. bindData takes the status text, color and icon from
 * HouseTimelineStateImpl. Depending on that state, the label opens either an evaluation page or an
 * adviser report page in a web view. When the web page reports success, flags on the cell are
 * updated and bindData runs again on the same cell to refresh the label. The adapter can cap how
 * many cells are shown, and a "show more" bar reveals the rest. Each change to the adapter's data
 * triggers refreshChildViews, which adjusts the row dividers after the next layout pass.
 */
package com.android.app.fragement.publish.embed;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.android.app.R;
import com.android.app.fragement.publish.HouseTimelineCellAdapter;
import com.braledex.network.tools.DateUtil;
import com.android.lib.utils.Numb;
import com.zenmetor.ui.widgets.ExtendListView;
import com.android.lib.utils.Auto;
import com.android.lib.annotation.Initialize;
import com.alsavia.littlebusiness.module.customer.timeline.CustomerTimelineOption;
import com.alsavia.main.component.helper.H5TokenSynTools;
import com.alsavia.main.component.helper.WebUtils;
import com.alsavia.main.component.modelv3.PublishHouseVisitCell;
import com.alsavia.nonui.util.URLParam;
import com.alsavia.ui.tools.SpannedUtil;
import com.braledex.network.net.URL;
import com.braledex.network.store.UserStore;
import com.zenmetor.mgr.KKActivityStack;
import com.zenmetor.ui.helper.CheckUtil;
import com.zenmetor.ui.helper.DensityUtils;
import com.zenmetor.ui.helper.ResUtil;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class HouseTimelineItemView extends FrameLayout {
    @Initialize
    FrameLayout bottomShowMoreFt;
    @Initialize
    ExtendListView listview;
    @Initialize
    View topLine;
    @Initialize
    TextView tvBottomMore;
    @Initialize
    TextView tvVisitStatus;
    @Initialize
    TextView tvVisitTime;
    PublishHouseVisitCell visitCell;
    public HouseTimelineCellAdapter cellAdapter;
    /**
     * Reads the results returned by the web pages opened from the status label.
     */
    private final CustomerTimelineOption timelineOption = new CustomerTimelineOption();
    private Context context;

    public HouseTimelineItemView(@NonNull Context context) {
        this(context, null);
    }

    public HouseTimelineItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    private void initViews() {
        cellAdapter = new HouseTimelineCellAdapter(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        View rootView = inflater.inflate(R.layout.layout_house_timeline_item_view_layout, this);

        // A failed injection is swallowed silently.
        try {
            // binds the @Initialize fields to the views with the same id names
            Auto.injectViews(R.id.class, rootView, this, null, null);
        } catch (Exception e) {
        }

        listview.setAdapter(cellAdapter);

        //在adapter修改大小时需要刷新view
        cellAdapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                refreshChildViews();
            }
        });

        // Appends the arrow icon after the "show more" text, sized with values converted from dp.
        SpannedUtil.instance.appendIconSpan(
                tvBottomMore, R.drawable.publish_detail_n, DensityUtils.dip2px(getContext(), 16), DensityUtils.dip2px(getContext(), 2));

        // Showing all cells hides the bar. The next bind decides its visibility again from the
        // cell count.
        bottomShowMoreFt.setOnClickListener(v -> {
            cellAdapter.showAllCells();
            bottomShowMoreFt.setVisibility(GONE);
        });
    }

    /**
     * An icon resource of 0 means no icon, and any existing compound drawable is cleared.
     */
    void setStatusIcon(int iconRes) {
        if (iconRes == 0) {
            tvVisitStatus.setCompoundDrawables(null, null, null, null);
            return;
        }
        Drawable drawable = ResUtil.getDrawable(iconRes);
        int iconSize = DensityUtils.dip2px(getContext(), 12);
        // setCompoundDrawables draws nothing unless bounds are set, so the icon is given a 12dp
        // square here. The padding is half that size, which is 6dp.
        drawable.setBounds(0, 0, iconSize, iconSize);
        tvVisitStatus.setCompoundDrawables(drawable, null, null, null);
        tvVisitStatus.setCompoundDrawablePadding(iconSize / 2);
    }

    public void setTopLineVisible(int visible) {
        // The null check covers the case where injection left topLine unset.
        if (topLine != null) {
            topLine.setVisibility(visible);
        }
    }

    public void bindData(PublishHouseVisitCell item) {
        this.visitCell = item;

        if (item != null) {
            // Items whose tab is 0 or 1 show the top line in the adapter's cells. Every other tab
            // hides it.
            List<Integer> articleTabs = Arrays.asList(0, 1);
            cellAdapter.setTopLineVisible(articleTabs.contains(item.getTab()));
        }

        try {
            // The latest visit time is used, falling back to the first one. The value is a
            // millisecond timestamp string that is parsed twice: once for the weekday text
            // embedded in the pattern and once for the date. Any parse or null error leaves the
            // time label unchanged.
            String finalTime = TextUtils.isEmpty(item.getFinalTime()) ? item.getFirstTime() : item.getFinalTime();
            String pattern = String.format("yyyy/MM/dd %s HH:mm", DateUtil.getChineseWeekday(Numb.toLong(finalTime)));
            SimpleDateFormat sdf = new SimpleDateFormat(pattern);
            String dateStr = sdf.format(new Date(Numb.toLong(finalTime)));
            tvVisitTime.setText("看房时间" + dateStr);
        } catch (Exception e) {
        }

        // The click listener captures this state, so a tap acts on the state from the last bind.
        // Each rebind installs a new listener.
        HouseTimelineStateImpl visitState = new HouseTimelineStateImpl(item);
        tvVisitStatus.setText(visitState.getStatusText());
        tvVisitStatus.setTextColor(visitState.getStatusColor());

        int statusIconRes = visitState.getStatusIconRes();
        setStatusIcon(statusIconRes);

        tvVisitStatus.setOnClickListener((v) -> {
            if (visitCell == null) {
                return;
            }
            String visitId = visitCell.getId();

            // A pending evaluation needs the visit id. The id is formatted into the evaluation
            // link, tokens are added, and the page opens on the top activity with request code
            // 0x1091.
            if (visitState.isEvaluatePending()) {
                if (TextUtils.isEmpty(visitId)) {
                    return;
                }
                String link = URL.H5_EVALUATE.toH5();
                String h5Url = String.format(link, visitId);
                String encodeUrl = H5TokenSynTools.INSTANCE.buildSynUrlWithTokens(h5Url);

                HashMap params = new HashMap<>();
                params.put("url", encodeUrl);
                params.put("title", getResources().getString(R.string.house_timeline_title));

                WebUtils.INSTANCE.navigateJsWebViewForResult(KKActivityStack.Companion.getInstance().getTopActivity(), 0x1091, params, (resultCode, requestCode, data) -> {
                    boolean success = timelineOption.isWebFunctionSuccess(data);
                    // On success, both evaluation flags are set to 1 and the cell is rebound, so
                    // the label shows its new state.
                    if (success) {
                        visitCell.setEvaluateBtn(1);
                        visitCell.setEvaluateCompleted(1);
                        bindData(visitCell);
                    }
                });

            } else if (visitState.isReportDone()) {
                String link = URL.H5_ADVISER_REPORT.toH5();
                URLParam param = URLParam.Companion.fromUrl(link);
                if (CheckUtil.isNotEmpty(UserStore.getPhone())) {
                    param.addParam("tel", UserStore.getPhone());
                }
                if (CheckUtil.isNotEmpty(item.getAdviserId())) {
                    param.addParam("id", item.getAdviserId());
                }

                HashMap params = new HashMap<>();
                params.put("url", param.build());
                params.put("title", ResUtil.getString(R.string.house_timeline_report_title));

                WebUtils.INSTANCE.navigateJsWebViewForResult(KKActivityStack.Companion.getInstance().getTopActivity(), 0x1090, params, (resultCode, requestCode, data) -> {
                    boolean success = timelineOption.isWebFunctionSuccess(data);
                    if (success) {
                        // A successful report sets its flag to 1, and the rebind refreshes the
                        // label.
                        visitCell.setReportNotCompleted(1);
                        bindData(visitCell);
                    }
                });
            }
        });

        if (item != null && item.getTimeline() != null) {

            // The bar's visibility is decided from the full timeline size before the cells are
            // handed to the adapter.
            if (cellAdapter.exceedsLimit(item.getTimeline().size())) {
                bottomShowMoreFt.setVisibility(VISIBLE);
            } else {
                bottomShowMoreFt.setVisibility(GONE);
            }

            //update Cell List
            cellAdapter.addCells(item.getTimeline());
        }
    }

    /**
     * Called through the data observer whenever the adapter's data changes.
     */
    void refreshChildViews() {
        if (listview == null) {
            return;
        }
        // The divider heights depend on laid-out rows, so the work waits for the next global
        // layout. The listener removes itself first so that it runs once per change.
        listview.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                listview.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // Each visible row has its divider adjusted. A failure on one row is printed, and
                // the loop goes on to the next row.
                for (int i = 0; i < listview.getChildCount(); i++) {
                    try {
                        View child = listview.getChildAt(i);
                        if (cellAdapter != null) {
                            cellAdapter.adjustDividerHeight(child);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        // Invalidating and requesting layout force the layout pass that fires the listener above.
        listview.postInvalidate();
        listview.requestLayout();
    }

}
