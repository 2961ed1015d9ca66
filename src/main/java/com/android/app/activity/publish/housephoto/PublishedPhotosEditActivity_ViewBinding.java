/*
 * Binds seven views of PublishedPhotosEditActivity and attaches three debounced click listeners.
 * dfyServiceApart is both a field and a click target that calls onClickDfyApart. Two other views
 * have no field at all and only forward clicks to onViewClick. unbind clears the seven fields,
 * detaches the three listeners through the saved viewSource references and nulls those references,
 * and throws if the bindings were already cleared.
 */
package com.android.app.activity.publish.housephoto;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.lib.view.NavigateBar;
import com.android.lib.view.VerticalGridView;

public class PublishedPhotosEditActivity_ViewBinding implements Unbinder {
  private PublishedPhotosEditActivity target;

  /**
   * viewSource is dfyServiceApart; viewSource1 and viewSource2 are the two field-less views, whose
   * only reference from this binding is kept here.
   */
  private View viewSource;

  private View viewSource1;

  private View viewSource2;

  @UiThread
  public PublishedPhotosEditActivity_ViewBinding(final PublishedPhotosEditActivity target,
      View source) {
    this.target = target;

    target.navigateBar = Utils.findRequiredViewAsType(source, 2131296976, "field 'navigateBar'", NavigateBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, 2131297120, "field 'recyclerView'", RecyclerView.class);
    target.ivIndicator = Utils.findRequiredViewAsType(source, 2131296741, "field 'ivIndicator'", ImageView.class);
    target.tvHousePart = Utils.findRequiredViewAsType(source, 2131297443, "field 'tvHousePart'", TextView.class);
    View view;
    // One lookup serves both the dfyServiceApart field and its listener; castView then checks that
    // the view is a LinearLayout.
    view = Utils.findRequiredView(source, 2131296519, "field 'dfyServiceApart' and method 'onClickDfyApart'");
    target.dfyServiceApart = Utils.castView(view, 2131296519, "field 'dfyServiceApart'", LinearLayout.class);
    viewSource = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDfyApart(p0);
      }
    });
    target.dfyApartGrid = Utils.findRequiredViewAsType(source, 2131296518, "field 'dfyApartGrid'", VerticalGridView.class);
    target.dfyApartContainer = Utils.findRequiredViewAsType(source, 2131296517, "field 'dfyApartContainer'", LinearLayout.class);
    // Nothing in the activity holds this view, so viewSource1 is the only way unbind can reach it
    // to detach the listener.
    view = Utils.findRequiredView(source, 2131297462, "method 'onViewClick'");
    viewSource1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both field-less views call the same onViewClick, which must tell them apart from the
        // View argument it receives.
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131297498, "method 'onViewClick'");
    viewSource2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishedPhotosEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigateBar = null;
    target.recyclerView = null;
    target.ivIndicator = null;
    target.tvHousePart = null;
    target.dfyServiceApart = null;
    target.dfyApartGrid = null;
    target.dfyApartContainer = null;

    // Clearing the listeners matters most for the two field-less views, whose listeners capture
    // target and would otherwise stay attached.
    viewSource.setOnClickListener(null);
    viewSource = null;
    viewSource1.setOnClickListener(null);
    viewSource1 = null;
    viewSource2.setOnClickListener(null);
    viewSource2 = null;
  }
}
