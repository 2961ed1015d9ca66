/*
 * Inflates one timeline row and fills it from a TabOrderResp.TimelineEntity. The entry's time
 * becomes minute-precision date text, and its content goes through HtmlButter.a with a link
 * callback. A parent sets the row's look with setCurrentStatus and setFinalStatus, which show or
 * hide the two connector lines and swap the status icon. Both of those set the icon, so whichever
 * runs last decides it.
 */
package com.android.app.itemview;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.app.R;
import com.android.app.provider.modelv3.TabOrderResp;
import com.android.app.util.ResUtil;
import com.android.app.util.Utils;
import com.zenmetor.ui.helper.CheckUtil;
import com.melnera.htmltext.HtmlButter;

import java.text.SimpleDateFormat;
import java.util.Date;

public class InspectTimelineCellView extends FrameLayout {

    @BindView(R.id.timeline_status)
    ImageView timelineStatus;
    @BindView(R.id.top_line)
    View topLine;
    @BindView(R.id.horizontal_line)
    View horizontalLine;
    @BindView(R.id.leftTimelineContainer)
    LinearLayout leftTimelineContainer;
    @BindView(R.id.timelineVisitTime)
    TextView timelineVisitTime;
    @BindView(R.id.timelineVisitContent)
    TextView timelineVisitContent;

    @BindView(R.id.leftTimelineContent)
    LinearLayout leftTimelineContent;
    /**
     * Held only so initView can get a LayoutInflater after the super constructor has run.
     */
    private Context context;

    public InspectTimelineCellView(@NonNull Context context) {
        // Code-only construction passes null attributes through the two-argument constructor, so
        // both paths run initView.
        this(context, null);
    }

    public InspectTimelineCellView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    private void initView() {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // Inflating with this as the root attaches the layout's children to the FrameLayout and
        // returns this, so rootView is the cell itself.
        View rootView = layoutInflater.inflate(R.layout.view_inspect_timeline_item, this);
        // Because rootView and this are the same object here, the argument order of
        // ButterKnife.bind has no effect.
        ButterKnife.bind(rootView, this);
    }

    public void bindEntity(TabOrderResp.TimelineEntity entity, View.OnClickListener onClickListener) {

        // A null entity leaves the time and content from any earlier bind on screen.
        if (entity != null) {
            // Uses the device's default time zone, and getTime is read as epoch milliseconds. For
            // example, 0 formats as "1970-01-01 00:00" on a UTC device.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            timelineVisitTime.setText(sdf.format(new Date(entity.getTime())));
            // The callback gets the clicked view, the link text, its href and the span bounds, and
            // hands them on to onContentLinkClick.
            HtmlButter.a(timelineVisitContent, entity.getContent(), ResUtil.f(com.android.baidu.R.color.font_blue),
                    (view, text, href, start, end) -> {
                        onContentLinkClick(onClickListener, view, text, href, start, end);
                    });
        }
    }

    private void onContentLinkClick(View.OnClickListener onClickListener, View textView, String text, String href, int start, int end) {
        // When a listener exists and CheckUtil.c(href) is false, the click reports the whole cell
        // as the clicked view. When CheckUtil.c(href) is true, the href goes to Utils.e instead.
        // With no listener and a false check, nothing happens.
        if (onClickListener != null && !CheckUtil.c(href)) {
            onClickListener.onClick(InspectTimelineCellView.this);
        } else if (CheckUtil.c(href)) {
            Utils.e(href);
        }
    }

    /**
     * The current row shows its top line and the "now" icon. Every other row hides the top line.
     * Both cases make the horizontal line visible again, which undoes an earlier
     * setFinalStatus(true).
     */
    public void setCurrentStatus(boolean isCurrent) {
        if (isCurrent) {
            topLine.setVisibility(View.VISIBLE);
            horizontalLine.setVisibility(View.VISIBLE);
            timelineStatus.setImageResource(com.android.lib.R.drawable.icon_timeline_now);
        } else {
            topLine.setVisibility(View.GONE);
            horizontalLine.setVisibility(View.VISIBLE);
            timelineStatus.setImageResource(com.android.lib.R.drawable.icon_timeline_pass);
        }
    }

    // 末尾时间线
    public void setFinalStatus(boolean isFinal) {
        // Only the final row hides its horizontal line. The icon is always set to "pass", so
        // calling this after setCurrentStatus(true) replaces the "now" icon.
        if (isFinal) {
            horizontalLine.setVisibility(View.GONE);
        } else {
            horizontalLine.setVisibility(View.VISIBLE);
        }
        timelineStatus.setImageResource(com.android.lib.R.drawable.icon_timeline_pass);
    }
}
