/*
 * Wraps one timeline row layout whose root is a RelativeLayout and holds its seven child views.
 * inflate creates the row from the layout resource and then delegates to bind. bind looks up each
 * child by id, casts the root, and throws with the first missing id instead of returning a partly
 * filled binding. getRoot is typed as RelativeLayout, so callers get the row without a cast.
 */
package com.zenmetor.component.detail.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenmetor.component.detail.R;

/**
 * A view binding class for the layout timeline_inspect_cell.
 */
public final class TimelineInspectCellBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View horizontalLine;

  @NonNull
  public final LinearLayout leftTimelineContainer;

  @NonNull
  public final LinearLayout leftTimelineContent;

  @NonNull
  public final ImageView timelineStatus;

  @NonNull
  public final TextView timelineVisitContent;

  @NonNull
  public final TextView timelineVisitTime;

  @NonNull
  public final View topLine;

  private TimelineInspectCellBinding(@NonNull RelativeLayout rootView, @NonNull View horizontalLine,
      @NonNull LinearLayout leftTimelineContainer, @NonNull LinearLayout leftTimelineContent,
      @NonNull ImageView timelineStatus, @NonNull TextView timelineVisitContent,
      @NonNull TextView timelineVisitTime, @NonNull View topLine) {
    this.rootView = rootView;
    this.horizontalLine = horizontalLine;
    this.leftTimelineContainer = leftTimelineContainer;
    this.leftTimelineContent = leftTimelineContent;
    this.timelineStatus = timelineStatus;
    this.timelineVisitContent = timelineVisitContent;
    this.timelineVisitTime = timelineVisitTime;
    this.topLine = topLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimelineInspectCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so the inflater can build layout params from it, but always passes false and
    // attaches by hand below, so the returned root is the row itself rather than the parent.
    View root = inflater.inflate(R.layout.timeline_inspect_cell, parent, false);
    // parent is marked nullable yet is dereferenced here when attachToParent is true, so with a
    // null parent only false can be used.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimelineInspectCellBinding bind(@NonNull View view) {
    String missingId;
    // Lookups run top to bottom and stop at the first null; the cast of view happens only after
    // all seven succeed.
    missingId: {
      View horizontalLine = view.findViewById(R.id.horizontalLine);
      if (horizontalLine == null) {
        missingId = "horizontalLine";
        break missingId;
      }
      LinearLayout leftTimelineContainer = view.findViewById(R.id.leftTimelineContainer);
      if (leftTimelineContainer == null) {
        missingId = "leftTimelineContainer";
        break missingId;
      }
      LinearLayout leftTimelineContent = view.findViewById(R.id.leftTimelineContent);
      if (leftTimelineContent == null) {
        missingId = "leftTimelineContent";
        break missingId;
      }
      ImageView timelineStatus = view.findViewById(R.id.timelineStatus);
      if (timelineStatus == null) {
        missingId = "timelineStatus";
        break missingId;
      }
      TextView timelineVisitContent = view.findViewById(R.id.timelineVisitContent);
      if (timelineVisitContent == null) {
        missingId = "timelineVisitContent";
        break missingId;
      }
      TextView timelineVisitTime = view.findViewById(R.id.timelineVisitTime);
      if (timelineVisitTime == null) {
        missingId = "timelineVisitTime";
        break missingId;
      }
      View topLine = view.findViewById(R.id.topLine);
      if (topLine == null) {
        missingId = "topLine";
        break missingId;
      }
      // The cast throws ClassCastException if view is not a RelativeLayout, for example when bind
      // is called on a child of the row instead of its root.
      return new TimelineInspectCellBinding((RelativeLayout) view, horizontalLine,
          leftTimelineContainer, leftTimelineContent, timelineStatus, timelineVisitContent,
          timelineVisitTime, topLine);
    }
    // The message names only the first id that failed, such as "leftTimelineContainer" when both
    // it and topLine are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
