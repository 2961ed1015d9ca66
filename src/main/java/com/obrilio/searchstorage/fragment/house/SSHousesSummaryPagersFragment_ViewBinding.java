/*
 * Connects a fragment's inflated layout to the fragment. The constructor looks up each required
 * view id in source, casts it and assigns it to a field of target, then attaches click handling to
 * the two navigation images. Those two views are also kept in this object's own fields, because
 * unbind nulls the target's fields and still has to detach their listeners afterward. unbind can
 * run only once: it drops the target reference first, so a second call throws.
 */
package com.obrilio.searchstorage.fragment.house;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrilio.searchstorage.R;

public class SSHousesSummaryPagersFragment_ViewBinding implements Unbinder {
  private SSHousesSummaryPagersFragment target;

  private View ivNavLeftView;
  private View ivNavRightView;

  @UiThread
  public SSHousesSummaryPagersFragment_ViewBinding(final SSHousesSummaryPagersFragment target,
      View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.recommend = Utils.findRequiredViewAsType(source, R.id.recommend, "field 'recommend'", TextView.class);
    target.ivDestoryImage = Utils.findRequiredViewAsType(source, R.id.ivDestoryImage, "field 'ivDestoryImage'", ImageView.class);
    target.ssLlSummaryView = Utils.findRequiredView(source, R.id.ssLlSummaryView, "field 'ssLlSummaryView'");
    // One lookup serves both the field and the click listener, and the message names both uses so
    // a missing id reports them together.
    view = Utils.findRequiredView(source, R.id.ivNavLeft, "field 'ivNavLeft' and method 'onClickView'");
    target.ivNavLeft = Utils.castView(view, R.id.ivNavLeft, "field 'ivNavLeft'", ImageView.class);
    ivNavLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        // Both arrows call the same onClickView, so the view passed in is what tells the handler
        // which one was tapped.
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivNavRight, "field 'ivNavRight' and method 'onClickView'");
    target.ivNavRight = Utils.castView(view, R.id.ivNavRight, "field 'ivNavRight'", ImageView.class);
    ivNavRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onClickView(v);
      }
    });
    target.online_text = Utils.findRequiredViewAsType(source, R.id.online_text, "field 'online_text'", TextView.class);
    target.offline_text = Utils.findRequiredViewAsType(source, R.id.offline_text, "field 'offline_text'", TextView.class);
    // The field map_container is filled from the id llTopIndicator, not from an id with the same
    // name.
    target.map_container = Utils.findRequiredViewAsType(source, R.id.llTopIndicator, "field 'map_container'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SSHousesSummaryPagersFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.viewPager = null;
    target.recommend = null;
    target.ivDestoryImage = null;
    target.ssLlSummaryView = null;
    target.ivNavLeft = null;
    target.ivNavRight = null;
    target.online_text = null;
    target.offline_text = null;
    target.map_container = null;

    // Each anonymous listener holds the fragment as target, so leaving the listeners in place
    // would keep clicks calling into the fragment after unbind.
    ivNavLeftView.setOnClickListener(null);
    ivNavLeftView = null;
    ivNavRightView.setOnClickListener(null);
    ivNavRightView = null;
  }
}
