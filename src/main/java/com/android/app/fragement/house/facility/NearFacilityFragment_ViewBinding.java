/*
 * Attaches a NearFacilityFragment to its layout. Ten view fields are filled from source, and seven
 * views get click handlers. The near view and the four tabs tv1 to tv4 all call viewClick(View),
 * and the commute icon and commute text both call jumpCommute(View), so each of those methods must
 * branch on the view it receives. The list, the name label and the commute row are bound without
 * handlers. unbind nulls the fragment's fields, then detaches every listener through the views
 * this binding kept, and it fails if called twice.
 */
package com.android.app.fragement.house.facility;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.app.R;
import com.android.lib.view.MaxHeightListView;

public class NearFacilityFragment_ViewBinding implements Unbinder {
  private NearFacilityFragment target;

  /**
   * Each of these seven View fields mirrors a clickable view, so its listener can still be removed
   * in unbind after the fragment's own field is null.
   */
  private View nearView;

  private View tv1View;

  private View tv2View;

  private View tv3View;

  private View tv4View;

  private View iconCommuteView;

  private View tvCommuteView;

  @UiThread
  public NearFacilityFragment_ViewBinding(final NearFacilityFragment target, View source) {
    this.target = target;

    View view;
    // If a view with this id is missing, findRequiredView throws and names both the field and the
    // method in its message. Every layout used with this fragment must therefore contain all ten
    // bound ids.
    view = Utils.findRequiredView(source, R.id.near, "field 'near' and method 'viewClick'");
    target.near = view;
    nearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });
    // tv1 through tv4 repeat the same pattern: cast to TextView for the field, keep the uncast
    // view for unbind, and send clicks to viewClick with the tapped view.
    view = Utils.findRequiredView(source, R.id.tv1, "field 'tv1' and method 'viewClick'");
    target.tv1 = Utils.castView(view, R.id.tv1, "field 'tv1'", TextView.class);
    tv1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv2, "field 'tv2' and method 'viewClick'");
    target.tv2 = Utils.castView(view, R.id.tv2, "field 'tv2'", TextView.class);
    tv2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv3, "field 'tv3' and method 'viewClick'");
    target.tv3 = Utils.castView(view, R.id.tv3, "field 'tv3'", TextView.class);
    tv3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv4, "field 'tv4' and method 'viewClick'");
    target.tv4 = Utils.castView(view, R.id.tv4, "field 'tv4'", TextView.class);
    tv4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    // The layout id is lowercase listview while the field is listView; the lookup uses the id, not
    // the field name.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", MaxHeightListView.class);
    target.commuteLl = Utils.findRequiredViewAsType(source, R.id.commuteLl, "field 'commuteLl'", LinearLayout.class);
    // Icon and label share jumpCommute, so a tap on either calls the same method, differing only
    // in the view argument.
    view = Utils.findRequiredView(source, R.id.iconCommute, "field 'iconCommute' and method 'jumpCommute'");
    target.iconCommute = Utils.castView(view, R.id.iconCommute, "field 'iconCommute'", ImageView.class);
    iconCommuteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.jumpCommute(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCommute, "field 'tvCommute' and method 'jumpCommute'");
    target.tvCommute = Utils.castView(view, R.id.tvCommute, "field 'tvCommute'", TextView.class);
    tvCommuteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.jumpCommute(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NearFacilityFragment target = this.target;
    // Nulling target before the fields are cleared means a repeated unbind throws here, instead of
    // reaching the listener removal on helper fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.near = null;
    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.tv4 = null;
    target.tvName = null;
    target.listView = null;
    target.commuteLl = null;
    target.iconCommute = null;
    target.tvCommute = null;

    nearView.setOnClickListener(null);
    nearView = null;
    tv1View.setOnClickListener(null);
    tv1View = null;
    tv2View.setOnClickListener(null);
    tv2View = null;
    tv3View.setOnClickListener(null);
    tv3View = null;
    tv4View.setOnClickListener(null);
    tv4View = null;
    iconCommuteView.setOnClickListener(null);
    iconCommuteView = null;
    tvCommuteView.setOnClickListener(null);
    tvCommuteView = null;
  }
}
