/*
 * Shows a vertical timeline of house-visit entries in a list, capped at a visible count that
 * starts at 5 and can be raised. setTimelines stores every entry and copies the first
 * maxVisibleCount of them into visibleTimelines, which alone drives getCount and getView; showAll
 * raises the cap to the full size and shows everything. getView reuses a row holder kept in the
 * view's tag and stores it in the shared viewHolder field, then bindView fills it, with
 * bindAdviserContent turning the adviser name and phone inside the text into clickable links.
 * alignTimelineHeight is a separate pass over an already measured row on old Android versions.
 */
package com.android.app.fragement.publish;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.app.R;
import com.android.app.util.ResUtil;
import com.android.app.util.Utils;
import com.zenmetor.ui.helper.CheckUtil;
import com.alsavia.main.component.helper.WebUtils;
import com.alsavia.main.component.modelv3.PublishHouseVisitAdd;
import com.alsavia.main.component.modelv3.PublishHouseVisitTimeline;
import com.melnera.htmltext.HtmlButter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import java9.util.Optional;
import java9.util.stream.Collectors;
import java9.util.stream.StreamSupport;

public class HouseVisitOrderCellAdapter extends BaseAdapter {

  private Context context;

  /**
   * Cap on rows shown: setTimelines cuts to it, exceedsLimit compares against it, and showAll
   * overwrites it with the full entry count.
   */
  private int maxVisibleCount = 5;

  ArrayList<PublishHouseVisitTimeline> allTimelines = new ArrayList<>();

  ArrayList<PublishHouseVisitTimeline> visibleTimelines = new ArrayList<>();

  private boolean showTopLine;

  public HouseVisitOrderCellAdapter(Context context) {
    this.context = context;
  }

  /**
   * Reads the holder that getView left in viewHolder, so it must run right after getView has
   * picked that holder for this row.
   */
  private void bindView(int position) {
    if (viewHolder == null) {
      return;
    }

    viewHolder.timeline = visibleTimelines.get(position);

    // Date treats the entry time as epoch milliseconds, and the text is shown to the minute in the
    // device's default time zone.
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    viewHolder.timeText.setText(sdf.format(new Date(viewHolder.timeline.getTime())));
    PublishHouseVisitAdd additionalData = viewHolder.timeline.getAdditionalData();

    // Entries that carry adviser data get the clickable rendering; all others show their plain
    // content.
    if (additionalData != null) {
      bindAdviserContent(additionalData);
    } else {
      viewHolder.contentText.setText(viewHolder.timeline.getContent());
    }

    // With 3 rows, row 0 shows the top line only if showTopLine is set, rows 0 and 1 keep their
    // bottom line and row 2 drops it; a single row keeps its bottom line because the first branch
    // wins.
    if (position == 0) {
      if (showTopLine) {
        viewHolder.topLine.setVisibility(View.VISIBLE);
      } else {
        viewHolder.topLine.setVisibility(View.GONE);
      }

      viewHolder.bottomLine.setVisibility(View.VISIBLE);
      viewHolder.iconView.setImageResource(R.drawable.ic_circle_green);
    } else {
      viewHolder.topLine.setVisibility(View.GONE);

      if (position == visibleTimelines.size() - 1) {
        viewHolder.bottomLine.setVisibility(View.GONE);
      } else {
        viewHolder.bottomLine.setVisibility(View.VISIBLE);
      }
      
      viewHolder.iconView.setImageResource(R.drawable.ic_circle_www);
    }
  }

  /**
   * A null list is ignored and leaves the current rows in place; otherwise both lists are rebuilt
   * from scratch, so earlier entries never linger.
   */
  public void setTimelines(List<PublishHouseVisitTimeline> timelines) {
    if (timelines == null) {
      return;
    }
    allTimelines.clear();
    visibleTimelines.clear();
    allTimelines.addAll(timelines);
    List<PublishHouseVisitTimeline> integerList = StreamSupport.stream(allTimelines)
        .limit(maxVisibleCount)
        .collect(Collectors.toList());
    visibleTimelines.addAll(integerList);
    notifyDataSetChanged();
  }

  @Override
  public int getCount() {
    return visibleTimelines.size();
  }

  @Override
  public Object getItem(int position) {
    return null;
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  ViewHolder viewHolder;

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {

    if (convertView == null) {
      viewHolder = new ViewHolder();

      convertView = LayoutInflater.from(context).inflate(R.layout.item_house_visit_order_cell, null);

      viewHolder.timeText = (TextView) convertView.findViewById(R.id.timeText);
      viewHolder.contentText = (TextView) convertView.findViewById(R.id.contentText);

      viewHolder.iconView = (ImageView) convertView.findViewById(R.id.iconView);

      viewHolder.bottomLine = convertView.findViewById(R.id.bottomLine);
      viewHolder.topLine = convertView.findViewById(R.id.topLine);
      convertView.setTag(viewHolder);
    } else {
      viewHolder = (ViewHolder) convertView.getTag();
    }

    bindView(position);

    return convertView;
  }

  public void setShowTopLine(boolean showTopLine) {
    this.showTopLine = showTopLine;
  }

  /**
   * With the default cap of 5, exceedsLimit(8) is true; after showAll on 8 entries the cap becomes
   * 8 and the same call returns false.
   */
  public boolean exceedsLimit(int size) {
    return size > maxVisibleCount;
  }

  private class ViewHolder {

    TextView timeText;

    TextView contentText;

    PublishHouseVisitTimeline timeline;

    ImageView iconView;

    View bottomLine, topLine;
  }

  /**
   * Wraps every occurrence of the adviser name in click tags only when both the id and the name
   * are non-empty, and the phone too when it also passes the phone check. The click handler tests
   * the clicked text for the name first, so a span holding both opens the adviser detail page
   * rather than placing a call.
   */
  private void bindAdviserContent(PublishHouseVisitAdd additionalData) {
    String adviserId = additionalData.getAdviserId();
    String adviserName = additionalData.getAdviserName();
    String adviserPhone = additionalData.getAdviserPhone();

    boolean isAdviserPhoneValid  = adviserPhone != null && CheckUtil.isPhoneNumber(adviserPhone);
    boolean isAdviserInfoValid = CheckUtil.isNotEmpty(adviserId)
        && CheckUtil.isNotEmpty(adviserName);

    String content = viewHolder.timeline.getContent();
    if (isAdviserInfoValid) {
      // 替换成可点击的样式
      content = content.replace(adviserName, HtmlButter.wrapClickTag(adviserName));
      if(isAdviserPhoneValid){
        content = content.replace(adviserPhone, HtmlButter.wrapClickTag(adviserPhone));
      }
    }

    HtmlButter.setClickableHtml(
        viewHolder.contentText,
        content,
        ResUtil.getColor2(R.color.color_7B8AAD),
        (view, link, txt, start, end) -> {
          if (txt.contains(adviserName)) {
            WebUtils.openAdviserDetail(adviserId);
          } else if (txt.contains(adviserPhone)) {
            Utils.callPhone(adviserPhone);
          }
        });
  }

  public void alignTimelineHeight(View view) {

    View iconView = view.findViewById(R.id.iconView);
    View bottomLine = view.findViewById(R.id.bottomLine);
    View timelineTextView = view.findViewById(R.id.timelineTextView);

    // Acts only when the row and all three child views are found and the bottom line is visible;
    // on API 20 and lower the bottom line is sized to the row's measured height minus the icon's,
    // so the row must already be measured or both heights read 0.
    Optional.ofNullable(view)
        .filter(cell -> cell != null && iconView != null && bottomLine != null && timelineTextView != null
            && bottomLine.getVisibility() == View.VISIBLE)
        .ifPresent(cell -> {
          // 低版本系统上手动设置连线高度
          if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT_WATCH) {
            ViewGroup.LayoutParams layoutParams = bottomLine.getLayoutParams();
            layoutParams.height = view.getMeasuredHeight() - iconView.getMeasuredHeight();
            bottomLine.setLayoutParams(layoutParams);
          }
        });
  }

  /**
   * Also raises maxVisibleCount, so exceedsLimit and any later setTimelines call use the full
   * count.
   */
  public void showAll() {
    maxVisibleCount = allTimelines.size();
    visibleTimelines.clear();
    visibleTimelines.addAll(allTimelines);
    notifyDataSetChanged();
  }
}
