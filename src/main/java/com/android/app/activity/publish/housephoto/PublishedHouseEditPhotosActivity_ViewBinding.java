/*
 * Binds the activity's views by id into its fields and routes clicks on three of them to the
 * activity's handlers; unbind reverses this. Because every lookup is required, the constructor
 * needs the fully inflated layout, and unbind may run only once.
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

import com.android.app.R;
import com.android.app.view.VerticalGridView;
import com.android.lib.view.NavigateBar;

public class PublishedHouseEditPhotosActivity_ViewBinding implements Unbinder {
  private PublishedHouseEditPhotosActivity target;

  /**
   * Views that get click listeners here, kept so unbind can detach those listeners.
   */
  private View dfyServiceApartView;

  private View leftTitleView;

  private View operateView;

  @UiThread
  public PublishedHouseEditPhotosActivity_ViewBinding(PublishedHouseEditPhotosActivity target,
      View source) {
    this.target = target;

    View view;
    // A required lookup throws when the id is missing or has the wrong type; the quoted text names
    // the field in that error.
    target.navigateBar = Utils.findRequiredViewAsType(source, R.id.navigateBar, "field 'navigateBar'", NavigateBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.ivIndicator = Utils.findRequiredViewAsType(source, R.id.ivIndicator, "field 'ivIndicator'", ImageView.class);
    target.tvHousePart = Utils.findRequiredViewAsType(source, R.id.tvHousePart, "field 'tvHousePart'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dfyServiceApart, "field 'dfyServiceApart' and method 'onClickDfyApart'");
    target.dfyServiceApart = Utils.castView(view, R.id.dfyServiceApart, "field 'dfyServiceApart'", LinearLayout.class);
    dfyServiceApartView = view;
    // The debouncing listener filters rapid repeat taps, so a double tap reaches onClickDfyApart
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickDfyApart(v);
      }
    });
    target.dfyApartGrid = Utils.findRequiredViewAsType(source, R.id.dfyApartGrid, "field 'dfyApartGrid'", VerticalGridView.class);
    target.dfyApartContainer = Utils.findRequiredViewAsType(source, R.id.dfyApartContainer, "field 'dfyApartContainer'", LinearLayout.class);
    // The title view and the operate view share onViewClick, which receives the clicked view.
    view = Utils.findRequiredView(source, R.id.tvLeftTitle, "method 'onViewClick'");
    leftTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvOperate, "method 'onViewClick'");
    operateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishedHouseEditPhotosActivity target = this.target;
    // A second unbind throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the activity's view fields so it holds no views after unbinding.
    target.navigateBar = null;
    target.recyclerView = null;
    target.ivIndicator = null;
    target.tvHousePart = null;
    target.dfyServiceApart = null;
    target.dfyApartGrid = null;
    target.dfyApartContainer = null;

    // Listeners are removed so the views no longer reference the target.
    dfyServiceApartView.setOnClickListener(null);
    dfyServiceApartView = null;
    leftTitleView.setOnClickListener(null);
    leftTitleView = null;
    operateView.setOnClickListener(null);
    operateView = null;
  }
}
