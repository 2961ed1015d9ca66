/*
 * Renders one house-visit order as a card: a visit time, a status label with an optional icon, and
 * a list of timeline entries fed to a HouseVisitOrderCellAdapter. The constructors inflate the
 * layout and inject the views before bind() is ever called, and bind() can run again on the same
 * view, so every branch resets what an earlier cell may have set. When the adapter reports a data
 * change, relayoutChildren() waits for the next layout pass and then asks the adapter to align the
 * height of each visible row.
 */
package com.android.app.fragement.publish.embed;

import android.content.Context;
import android.content.Intent;
import android.database.DataSetObserver;
import android.content.res.ColorStateList;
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
import com.android.app.activity.house.ServiceRatingWebActivity;
import com.android.app.activity.set.AppSynH5Tools;
import com.android.app.fragement.publish.HouseVisitOrderCellAdapter;
import com.android.app.util.ResUtil;
import com.braledex.network.tools.DateUtil;
import com.android.lib.utils.DensityUtils;
import com.android.lib.utils.Numb;
import com.zenmetor.ui.widgets.ExtendListView;
import com.android.lib.utils.Auto;
import com.android.lib.annotation.Initialize;
import com.alsavia.main.component.modelv3.PublishHouseVisitCell;
import com.alsavia.main.component.modelv3.PublishHouseVisitTimeline;
import com.alibaba.fastjson.JSON;
import com.braledex.network.net.URL;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import java9.util.stream.IntStream;

public class HouseVisitOrderItemView extends FrameLayout {

    @Initialize
    View topLine;
    @Initialize
    TextView tvVisitTime;
    @Initialize
    TextView tvVisitStatus;
    @Initialize
    ExtendListView listview;
    @Initialize
    FrameLayout bottomShowMoreFt;
    @Initialize
    TextView tvBottomMore;
    public HouseVisitOrderCellAdapter adapter;
    PublishHouseVisitCell cell;
    private Context context;
    private ColorStateList defaultStatusColors;
    private DataSetObserver timelineObserver;



    public HouseVisitOrderItemView(@NonNull Context context) {
        this(context, null);
    }

    public HouseVisitOrderItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    private void init() {
        adapter = new HouseVisitOrderCellAdapter(context);
        final View rootView = LayoutInflater.from(context).inflate(R.layout.house_visit_order_item_view, this);

        try {
            // Fills the @Initialize fields by matching their names against the ids in R.id within
            // the inflated tree; any exception is swallowed.
            Auto.injectViews(R.id.class, rootView, this, null, null);

        } catch (Exception e) {
        }
        listview.setAdapter(adapter);
        // Captures the layout's original status colors so a later bind can undo the orange
        // evaluate color when the view is reused.
        defaultStatusColors = tvVisitStatus.getTextColors();

        // Expanding is one-way: the footer hides itself, and only a later bind() with a timeline
        // that exceeds the adapter's limit shows it again.
        bottomShowMoreFt.setOnClickListener(v -> {
            adapter.showAll();
            bottomShowMoreFt.setVisibility(GONE);
        });
        final int _13 = DensityUtils.dip2px(getContext(), 13);
        final Drawable drawable = ResUtil.getDrawable2(R.drawable.icon_house_visit_expand_collapse);
        drawable.setBounds(0, 0, _13, _13);
        tvBottomMore.setCompoundDrawables(null, null, drawable, null);
        // Integer division, so an odd size such as 27 px gives 13 px of padding.
        tvBottomMore.setCompoundDrawablePadding(_13 / 2);
    }

    /**
     * A null cell skips the top-line setup and leaves the rest of the view as it was.
     */
    public void bind(PublishHouseVisitCell cell) {
        this.cell = cell;
        if (this.cell != null) {
            List<Integer> tabs = Arrays.asList(0, 1);
            // Only tabs 0 and 1 turn on the adapter's top line; every other tab value turns it
            // off.
            boolean shouldTopLineVisible = tabs.contains(cell.getTab());
            adapter.setShowTopLine(shouldTopLineVisible);

        } else {
            return;
        }
        try {
            // Prefers the final time and falls back to the first time, read as epoch milliseconds;
            // the weekday text is placed inside the pattern, and any parse or format failure
            // leaves the previous time text in place.
            String time = TextUtils.isEmpty(cell.getFinalTime()) ? cell.getFirstTime() : cell.getFinalTime();
            String week = DateUtil.getChineseWeekday(Numb.toLong(time));
            String format = String.format("yyyy/MM/dd %s HH:mm", week);
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);

            tvVisitTime.setText("看房时间" + simpleDateFormat.format(new Date(Numb.toLong(time))));
        } catch (Exception e) {
        }
        String name;
        int iconId;
        // Tabs 0 and 1 use fixed labels with the clock icon; any other tab uses the cell's own
        // note, with the right icon when the supplement status is "1" and the error icon
        // otherwise.
        if (cell.getTab() == 0) {
            name = "预约中";
            iconId = R.drawable.icon_house_visit_clock;
        } else if (cell.getTab() == 1) {
            name = "待看房";
            iconId = R.drawable.icon_house_visit_clock;
        } else {
            name = cell.getTabSupplementStatusNote();
            iconId = "1".equals(cell.getTabSupplementStatus()) ? R.drawable.icon_house_visit_right : R.drawable.icon_house_visit_error;
        }

        // An evaluation that is offered but not yet completed overrides the status label, removes
        // the icon and makes the label clickable.
        if (cell.getEvaluateBtn() == 1 && cell.getEvaluateCompleted() != 1) {
            iconId = 0;
            setStatusIcon(iconId);
            // Reads this.cell when clicked, so the id comes from whichever cell is bound at that
            // moment.
            tvVisitStatus.setOnClickListener(v -> openEvaluate(this.cell.getId()));
            tvVisitStatus.setText(R.string.string_visit_evaluate);
            tvVisitStatus.setTextColor(ResUtil.getColor2(R.color.orange_f7aa5f));
        } else {
            tvVisitStatus.setOnClickListener(null);
            // setOnClickListener(null) does not reset clickability, so it is cleared explicitly
            // for a reused view.
            tvVisitStatus.setClickable(false);
            tvVisitStatus.setTextColor(defaultStatusColors);
            tvVisitStatus.setText(name);
        }
        if (iconId != 0) {
            setStatusIcon(iconId);
        }

        // With a null timeline, both the footer visibility and the adapter's rows stay as the
        // previous bind left them.
        if (cell.getTimeline() != null) {
            if (adapter.exceedsLimit(cell.getTimeline().size())) {
                bottomShowMoreFt.setVisibility(View.VISIBLE);
            } else {
                bottomShowMoreFt.setVisibility(View.GONE);
            }
            // Registered only once per view, so rebinding a recycled view does not stack
            // observers.
            if (timelineObserver == null) {
                timelineObserver = new DataSetObserver() {
                    @Override
                    public void onChanged() {
                        relayoutChildren();
                    }
                };
                adapter.registerDataSetObserver(timelineObserver);
            }
            // Round-trips the timeline through JSON to give the adapter a fresh list of
            // PublishHouseVisitTimeline objects.
            adapter.setTimelines(JSON.parseArray(JSON.toJSONString(cell.getTimeline()), PublishHouseVisitTimeline.class));
        }

    }

    /**
     * Zero clears every compound drawable; any other id is drawn at the left at 12 dp, with half
     * of that as padding.
     */
    void setStatusIcon(int icon) {
        if (icon == 0) {
            tvVisitStatus.setCompoundDrawables(null, null, null, null);
        } else {
            final Drawable drawable = ResUtil.getDrawable2(icon);
            int _12 = DensityUtils.dip2px(getContext(), 12);
            drawable.setBounds(0, 0, _12, _12);
            tvVisitStatus.setCompoundDrawables(drawable, null, null, null);
            tvVisitStatus.setCompoundDrawablePadding(_12 / 2);
        }
    }

    /**
     * Expects a View visibility constant; the null check covers injection having left the field
     * unset.
     */
    public void setTopLineVisible(int visible) {
        if (topLine != null) {
            topLine.setVisibility(visible);
        }
    }


    /**
     * An empty id does nothing; otherwise the evaluate URL gets the cell id through String.format,
     * and the callback opens the rating screen with the url it receives.
     */
    void openEvaluate(String cellId) {
        if (TextUtils.isEmpty(cellId)) {
            return;
        }
        AppSynH5Tools.sync(
                null,
                String.format(URL.H5_EVALUATE.toH5(), cellId),
                url -> {
                    Intent intent = new Intent();
                    intent.setClass(getContext(), ServiceRatingWebActivity.class);
                    intent.putExtra("url", url);
                    intent.putExtra("navTitle", getResources().getString(R.string.string_dynamic_details));
                    intent.putExtra("isShare", "0");
                    getContext().startActivity(intent);
                });
    }

    /**
     * Heights can only be aligned after the rows are measured, so the work is deferred to the next
     * global layout pass.
     */
    void relayoutChildren() {
        if (listview == null) {
            return;
        }
        listview.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removes itself first so each call aligns the rows once, rather than on every
                // later layout.
                listview.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                IntStream
                        .range(0, listview.getChildCount())
                        .boxed()
                        .forEach(integer -> {
                            final View onceChildView = listview.getChildAt(integer);
                            if (adapter != null) {
                                adapter.alignTimelineHeight(onceChildView);
                            }
                        });

            }

        });
        listview.postInvalidate();
        // Forces the layout pass that fires the listener above.
        listview.requestLayout();
    }


}
