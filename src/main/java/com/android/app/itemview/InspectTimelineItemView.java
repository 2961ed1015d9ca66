/*
 * Card that lists up to four appointment timeline entries from a TabOrderResp.Cell. initView
 * builds four hidden InspectTimelineCellView rows once. bindCell then passes the cell's timeline
 * to setTimeLines, which fills and shows the leading rows, marks the current and final rows, and
 * shows the more-detail controls when there are more than four entries. Content links whose href
 * fails CheckUtil.c lead to onAdviserClick, which reads the adviser id of the cell stored by
 * bindCell. Taps on the more-detail views reach the listener last given to setH5TimeListener.
 */
package com.android.app.itemview;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.app.R;
import com.android.app.activity.set.web.WebUtils;
import com.android.app.provider.modelv3.TabOrderResp;
import com.android.app.view.KKView;
import com.zenmetor.ui.helper.CheckUtil;
import com.melnera.htmltext.HtmlButter;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class InspectTimelineItemView extends KKView {

    @BindView(R.id.tvH1title)
    TextView tvH1title;
    @BindView(R.id.llModuleTitleRightCtr)
    LinearLayout llModuleTitleRightCtr;
    @BindView(R.id.subtitle)
    TextView subtitle;
    @BindView(R.id.itemsContainer)
    LinearLayout itemsContainer;
    @BindView(R.id.tvMoreDetail)
    TextView tvMoreDetail;
    /**
     * The four rows are made once and reused by every bind. Entries are never given new views.
     */
    ArrayList<InspectTimelineCellView> cellViews = new ArrayList<>();
    @Nullable
    private View.OnClickListener h5TimeListener;
    private Context context;
    private TabOrderResp.Cell cell;

    public InspectTimelineItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    private void initView() {
        View root = LayoutInflater.from(context).inflate(R.layout.view_inspect_timeline_container, this);
        ButterKnife.bind(root, this);
        // The list is empty at construction, so four rows are added. The guard keeps the container
        // from getting duplicate rows if this runs again.
        if (cellViews.size() == 0) {
            for (int i = 0; i < 4; i++) {
                InspectTimelineCellView cellView = new InspectTimelineCellView(context);
                cellView.setVisibility(View.GONE);
                cellViews.add(cellView);
                itemsContainer.addView(cellView);
            }
        }
        // Placeholder subtitle and a zero count, shown until a timeline with entries is bound.
        subtitle.setText("查看全部");
        subtitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tvH1title.setText(String.format("看房预约记录(%s)", "0"));
    }

    @Override
    public void bindCell(Object cell) {
        // Objects of any other type are ignored, and the card keeps its previous state.
        if (cell instanceof TabOrderResp.Cell) {
            this.cell = (TabOrderResp.Cell) cell;
            List<TabOrderResp.TimelineEntity> timelineEntities = ((TabOrderResp.Cell) cell).getTimeline();
            setTimeLines(timelineEntities);
        }
    }

    private void setTimeLines(List<TabOrderResp.TimelineEntity> timelineEntities) {
        try {
            // A null list counts as size 0 when deciding which rows and controls to show.
            int timeLinesSize = timelineEntities == null ? 0 : timelineEntities.size();

            // More-detail controls appear only when there are more than four entries. For exactly
            // four or fewer they are hidden.
            if (timeLinesSize > 4) {
                tvMoreDetail.setVisibility(View.VISIBLE);
                llModuleTitleRightCtr.setVisibility(View.VISIBLE);
            } else {
                tvMoreDetail.setVisibility(View.GONE);
                llModuleTitleRightCtr.setVisibility(View.GONE);
            }
            // For example, 6 entries show 4 rows, and 2 entries show 2 rows.
            int showNum = timeLinesSize > 4 ? 4 : timeLinesSize;

            for (int i = 0; i < cellViews.size(); i++) {
                // Row 0 is always marked current, even when it is hidden.
                if (i == 0)
                    cellViews.get(i).setCurrentStatus(true);
                else
                    cellViews.get(i).setCurrentStatus(false);
                if (i < showNum) {
                    cellViews.get(i).setVisibility(View.VISIBLE);
                    TabOrderResp.TimelineEntity timelineEntity = timelineEntities.get(i);
                    String content = timelineEntity.getContent();

                    TabOrderResp.TimelineAdditionalData additionalData = timelineEntity.getAdviserCheck();
                    if (additionalData != null) {
                        String adviserId = additionalData.getAdviser_id();
                        String adviserName = additionalData.getAdviser_name();
                        String adviserMobile = additionalData.getAdviser_phone();
                        boolean valid = CheckUtil.b(adviserId) && CheckUtil.b(adviserName);
                        // Content is rewritten only when it is non-null, has no "clickTag", and
                        // both the adviser id and name pass CheckUtil.b. Every occurrence of the
                        // name, and of the phone if present, is replaced by HtmlButter.a's output.
                        if (content != null && !content.contains("clickTag") && valid) {
                            content = content.replace(adviserName, HtmlButter.a(adviserName));
                            if (CheckUtil.b(adviserMobile) && content.contains(adviserMobile))
                                content = content.replace(adviserMobile, HtmlButter.a(adviserMobile));
                            // Writes back into the entity itself, so the change stays in the
                            // caller's list for later binds.
                            timelineEntity.setContent(content);
                        }
                    }
                    cellViews.get(i).bindEntity(timelineEntities.get(i), v -> onAdviserClick(v));
                }
                else
                    cellViews.get(i).setVisibility(View.GONE);
            }
            // The title shows the full count, not the number of rows shown. Six entries give
            // "看房预约记录(6)".
            if (timelineEntities.size() > 0)
                tvH1title.setText(String.format("看房预约记录(%s)", timeLinesSize));
            // With 2 to 4 entries, the last shown row hides its horizontal line. With one entry,
            // row 0 gets setFinalStatus(false), which swaps its "now" icon for "pass". With more
            // than 4, index 4 and up is out of range, so no row is touched. With 0 entries, index
            // -1 is skipped.
            if (timeLinesSize > 1 && timeLinesSize <= 4) {
                cellViews.get(timeLinesSize - 1).setFinalStatus(true);
            } else {
                if (timeLinesSize - 1 < cellViews.size() && timeLinesSize - 1 >= 0) {
                    cellViews.get(timeLinesSize - 1).setFinalStatus(false);
                }
            }
        } catch (Exception e) {
            // Any exception is logged at info level, and the card keeps whatever was set before it
            // was thrown.
            Timber.i(e);
        }

    }

    private void onAdviserClick(View view) {
        // Uses the adviser id of the whole cell, not of the entry that was clicked.
        WebUtils.b(cell.getAdviser_id());
    }

    @Override
    protected void onDetachedFromWindow() {
        // Only defers to the superclass. Rows and the listener stay attached.
        super.onDetachedFromWindow();
    }

    /**
     * The generated binding routes taps on both views here.
     */
    @OnClick({R.id.tvMoreDetail, R.id.llModuleTitleRightCtr})
    public void jumpH5() {
        if (h5TimeListener != null) {
            h5TimeListener.onClick(this);
        }
    }

    public void setH5TimeListener(@Nullable OnClickListener h5TimeListener) {
        this.h5TimeListener = h5TimeListener;
    }
}
