/*
 * Butter Knife binding that copies the seven views of an inflated timeline row into
 * InspectTimelineCellView's fields, and nulls them again on unbind.
 */
package com.android.app.itemview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.app.R;

public class InspectTimelineCellView_ViewBinding implements Unbinder {
  private InspectTimelineCellView target;

  @UiThread
  public InspectTimelineCellView_ViewBinding(InspectTimelineCellView target, View source) {
    this.target = target;

    // Butter Knife's findRequiredView throws if the layout lacks the id. The quoted description
    // names the field in that error message.
    target.timelineStatus = Utils.findRequiredViewAsType(source, R.id.timeline_status, "field 'timelineStatus'", ImageView.class);
    target.topLine = Utils.findRequiredView(source, R.id.top_line, "field 'topLine'");
    target.horizontalLine = Utils.findRequiredView(source, R.id.horizontal_line, "field 'horizontalLine'");
    target.leftTimelineContainer = Utils.findRequiredViewAsType(source, R.id.leftTimelineContainer, "field 'leftTimelineContainer'", LinearLayout.class);
    target.timelineVisitTime = Utils.findRequiredViewAsType(source, R.id.timelineVisitTime, "field 'timelineVisitTime'", TextView.class);
    target.timelineVisitContent = Utils.findRequiredViewAsType(source, R.id.timelineVisitContent, "field 'timelineVisitContent'", TextView.class);
    target.leftTimelineContent = Utils.findRequiredViewAsType(source, R.id.leftTimelineContent, "field 'leftTimelineContent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InspectTimelineCellView target = this.target;
    // target is cleared before the fields, so a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timelineStatus = null;
    target.topLine = null;
    target.horizontalLine = null;
    target.leftTimelineContainer = null;
    target.timelineVisitTime = null;
    target.timelineVisitContent = null;
    target.leftTimelineContent = null;
  }
}
