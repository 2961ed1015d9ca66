/*
 * Binds HouseFavoriteFragment's views with ButterKnife: it looks up six views from the source
 * layout and assigns them to the fragment's fields. It also wires two debounced click handlers,
 * one on tvDeleteOffline and one on btnFind. The constructor and unbind must be paired once,
 * because unbind nulls every bound field and replaces both click listeners. A second unbind call
 * throws.
 */
package com.android.app.fragement.house.favorite;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.app.R;
import com.tendcloud.dot.DotOnclickListener;

public class HouseFavoriteFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind. Being null afterwards is what marks the binding as cleared.
   */
  private HouseFavoriteFragment target;

  /**
   * The two clickable views are kept separately because unbind must reach their listeners after
   * the fragment's fields are nulled.
   */
  private View viewTvDeleteOffline;

  private View viewBtnFind;

  @UiThread
  public HouseFavoriteFragment_ViewBinding(final HouseFavoriteFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the quoted description if the id is absent from the layout, so
    // a layout missing any of these views fails here.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.txtDesc = Utils.findRequiredViewAsType(source, R.id.txtDesc, "field 'txtDesc'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.lyEmpty = Utils.findRequiredView(source, R.id.lyEmpty, "field 'lyEmpty'");
    // tvDeleteOffline is both a field and a click source. The view is looked up once and then cast
    // to TextView.
    view = Utils.findRequiredView(source, R.id.tvDeleteOffline, "field 'tvDeleteOffline' and method 'onDeleteOfflineClick'");
    target.tvDeleteOffline = Utils.castView(view, R.id.tvDeleteOffline, "field 'tvDeleteOffline'", TextView.class);
    viewTvDeleteOffline = view;
    // Debouncing drops repeat clicks that arrive before the previous click has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDeleteOfflineClick(v);
      }
    });
    target.houseFilter = Utils.findRequiredViewAsType(source, R.id.houseFilter, "field 'houseFilter'", HouseFavoriteFilterView.class);
    // btnFind is bound only for its click, so the fragment gets no field for it.
    view = Utils.findRequiredView(source, R.id.btnFind, "method 'onViewClick'");
    viewBtnFind = view;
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
    HouseFavoriteFragment target = this.target;
    // Guards against a second unbind, which would otherwise hit the already-nulled view
    // references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.txtDesc = null;
    target.title = null;
    target.lyEmpty = null;
    target.tvDeleteOffline = null;
    target.houseFilter = null;

    // Replacing the listener drops the reference to the debouncing listener, and through it the
    // fragment, from the view.
    viewTvDeleteOffline.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    viewTvDeleteOffline = null;
    viewBtnFind.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    viewBtnFind = null;
  }
}
