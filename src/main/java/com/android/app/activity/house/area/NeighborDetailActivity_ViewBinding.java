/*
 * Binds a NeighborDetailActivity's views from a layout root and routes seven clickable views to
 * the activity's single onClick(View) handler. Display views use optional lookups and may end up
 * null. Every view with a click handler is required, so construction fails if one is missing. The
 * binding keeps each clickable view in its own field so that unbind can detach the listeners after
 * nulling the activity's fields.
 */
package com.android.app.activity.house.area;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.lib.view.ListenerScrollView;
import com.mobile.auth.R;

public class NeighborDetailActivity_ViewBinding implements Unbinder {
  private NeighborDetailActivity target;

  /**
   * These seven fields mirror the views that received listeners. The last four are never stored on
   * the activity, so unbind can reach them only through these fields.
   */
  private View vCollectView;
  private View btnCollectView;
  private View shareView;
  private View clickTarget1;
  private View clickTarget2;
  private View clickTarget3;
  private View clickTarget4;

  @UiThread
  public NeighborDetailActivity_ViewBinding(NeighborDetailActivity target, View source) {
    this.target = target;

    // Optional lookups return null instead of throwing when the id is absent, so the activity must
    // null-check white and the other optional fields.
    target.white = Utils.findOptionalViewAsType(source, 2131297807, "field 'white'", ImageView.class);
    // A raw findViewById does no type check and yields null when the id is missing, just like the
    // optional lookups.
    target.statusTop = source.findViewById(2131297256);
    target.header_line = source.findViewById(2131296667);
    target.black = Utils.findOptionalViewAsType(source, 2131296352, "field 'black'", ImageView.class);
    target.ivCollect = Utils.findOptionalViewAsType(source, 2131296733, "field 'ivCollect'", ImageView.class);
    target.ivCollect2 = Utils.findOptionalViewAsType(source, 2131296734, "field 'ivCollect2'", ImageView.class);
    target.favorNum = Utils.findOptionalViewAsType(source, 2131296578, "field 'favorNum'", TextView.class);
    target.favorNumBlack = Utils.findOptionalViewAsType(source, 2131296579, "field 'favorNumBlack'", TextView.class);
    target.tvTitle = Utils.findOptionalViewAsType(source, 2131297578, "field 'tvTitle'", TextView.class);
    target.tvHouseText = Utils.findOptionalViewAsType(source, 2131297444, "field 'tvHouseText'", TextView.class);
    // This view is required because a listener is attached to it. It also fills the activity's
    // vCollect field, so one view serves as both field and click source.
    View view = Utils.findRequiredView(source, 2131297768, "method 'onClick'");
    target.vCollect = view;
    vCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Each listener passes the clicked view to the same onClick method, which must tell the
        // seven sources apart by the view it receives.
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, 2131296383, "method 'onClick'");
    // castView checks the already found view against Button and throws if the class differs. The
    // untyped reference is kept for the listener.
    target.btnCollect = Utils.castView(view, 2131296383, "field 'btnCollect'", Button.class);
    btnCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The scroll view is typed as ListenerScrollView, so a plain ScrollView with this id would
    // fail the optional lookup's type check.
    target.scrollView = Utils.findOptionalViewAsType(source, R.id.scrollView, "field 'scrollView'", ListenerScrollView.class);
    target.llRaidersContainer = Utils.findOptionalViewAsType(source, 2131296876, "field 'llRaidersContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, 2131297217, "method 'onClick'");
    target.share = view;
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.ishare = source.findViewById(2131296716);
    target.ishare2 = source.findViewById(2131296717);
    target.exclusive = source.findViewById(2131296567);
    target.exclusive1 = source.findViewById(2131296568);
    // From here on, the clickable views are held only by the binding and never assigned to the
    // activity.
    view = Utils.findRequiredView(source, 2131297770, "method 'onClick'");
    clickTarget1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, 2131296396, "method 'onClick'");
    clickTarget2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, 2131296385, "method 'onClick'");
    clickTarget3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, 2131297091, "method 'onClick'");
    clickTarget4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NeighborDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes a repeated unbind throw at the check above.
    this.target = null;

    target.white = null;
    target.statusTop = null;
    target.header_line = null;
    target.black = null;
    target.ivCollect = null;
    target.ivCollect2 = null;
    target.favorNum = null;
    target.favorNumBlack = null;
    target.tvTitle = null;
    target.tvHouseText = null;
    target.vCollect = null;
    target.btnCollect = null;
    target.scrollView = null;
    target.llRaidersContainer = null;
    target.share = null;
    target.ishare = null;
    target.ishare2 = null;
    target.exclusive = null;
    target.exclusive1 = null;

    // None of the seven stored views can be null here, because each came from a required lookup.
    // Removing their listeners drops the captured activity reference.
    vCollectView.setOnClickListener(null);
    vCollectView = null;
    btnCollectView.setOnClickListener(null);
    btnCollectView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    clickTarget1.setOnClickListener(null);
    clickTarget1 = null;
    clickTarget2.setOnClickListener(null);
    clickTarget2 = null;
    clickTarget3.setOnClickListener(null);
    clickTarget3 = null;
    clickTarget4.setOnClickListener(null);
    clickTarget4 = null;
  }
}
