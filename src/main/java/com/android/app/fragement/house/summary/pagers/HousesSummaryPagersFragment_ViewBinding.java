/*
 * Binds a HousesSummaryPagersFragment's title, pager, navigation arrows, loading bar, status
 * texts, indicators and previous/next controls into its fields, and nulls them all on unbind. The
 * constructor needs a root view containing every id, because each lookup throws when one is
 * missing or of the wrong class. After unbind, the instance keeps no fragment, and a second unbind
 * throws.
 */
package com.android.app.fragement.house.summary.pagers;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenmetor.ui.widgets.stretch.StretchPager;

public class HousesSummaryPagersFragment_ViewBinding implements Unbinder {
  private HousesSummaryPagersFragment target;

  @UiThread
  public HousesSummaryPagersFragment_ViewBinding(HousesSummaryPagersFragment target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, 2131297578, "field 'tvTitle'", TextView.class);
    // viewPager must be a StretchPager. A plain ViewPager at this id would fail the class check
    // and throw.
    target.viewPager = Utils.findRequiredViewAsType(source, 2131297787, "field 'viewPager'", StretchPager.class);
    target.ivNavLeft = Utils.findRequiredViewAsType(source, 2131296750, "field 'ivNavLeft'", ImageView.class);
    target.ivNavRight = Utils.findRequiredViewAsType(source, 2131296751, "field 'ivNavRight'", ImageView.class);
    target.recommend = Utils.findRequiredViewAsType(source, 2131297114, "field 'recommend'", TextView.class);
    target.ivDestroyImage = Utils.findRequiredViewAsType(source, 2131296736, "field 'ivDestroyImage'", ImageView.class);
    // view, lastHouse and nextHouse are bound as plain View objects, so their layout elements can
    // be of any view type.
    target.view = Utils.findRequiredView(source, 2131297786, "field 'view'");
    target.pbLoading = Utils.findRequiredViewAsType(source, 2131297048, "field 'pbLoading'", ProgressBar.class);
    target.online_text = Utils.findRequiredViewAsType(source, 2131297020, "field 'online_text'", TextView.class);
    target.offline_text = Utils.findRequiredViewAsType(source, 2131297014, "field 'offline_text'", TextView.class);
    // Both indicator containers must be LinearLayouts for the cast check to pass.
    target.llTopIndicator = Utils.findRequiredViewAsType(source, 2131296896, "field 'llTopIndicator'", LinearLayout.class);
    target.llMiddleAreaIndicator = Utils.findRequiredViewAsType(source, 2131296854, "field 'llMiddleAreaIndicator'", LinearLayout.class);
    target.lastHouse = Utils.findRequiredView(source, 2131296938, "field 'lastHouse'");
    target.nextHouse = Utils.findRequiredView(source, 2131296939, "field 'nextHouse'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // Taking a local copy and clearing this.target first makes unbind run only once. A second call
    // finds null and throws before touching any field.
    HousesSummaryPagersFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.viewPager = null;
    target.ivNavLeft = null;
    target.ivNavRight = null;
    target.recommend = null;
    target.ivDestroyImage = null;
    target.view = null;
    target.pbLoading = null;
    target.online_text = null;
    target.offline_text = null;
    target.llTopIndicator = null;
    target.llMiddleAreaIndicator = null;
    target.lastHouse = null;
    // Each field assigned in the constructor has a matching null here. A field added above but not
    // here would keep its view after unbind.
    target.nextHouse = null;
  }
}
