/*
 * Wires click handling for MainFragment with ButterKnife. All eight views are looked up from the
 * source layout, and every click is routed to the single target.onClick(v). Only close_search is
 * also stored in a fragment field, while the other seven exist just as click sources. unbind must
 * run exactly once after the constructor: it clears that field, replaces all eight listeners, and
 * throws if called again.
 */
package com.android.app.fragement.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.app.R;
import com.tendcloud.dot.DotOnclickListener;

public class MainFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, which is how a repeated unbind is detected.
   */
  private MainFragment target;

  /**
   * Each clicked view is kept here so unbind can reach it, because the fragment holds a reference
   * only to close_search.
   */
  private View viewCloseSearch;

  private View viewBusinessType;

  private View viewLinearContainer;

  private View viewAdvanceSearch;

  private View viewFilter4;

  private View viewFilter3;

  private View viewFilter1;

  private View viewFilter2;

  @UiThread
  public MainFragment_ViewBinding(final MainFragment target, View source) {
    this.target = target;

    View view;
    // Throws with the quoted description if close_search is missing, and the same holds for every
    // lookup below.
    view = Utils.findRequiredView(source, R.id.close_search, "field 'close_search' and method 'onClick'");
    target.close_search = view;
    viewCloseSearch = view;
    // Every handler calls the same onClick, so MainFragment.onClick has to tell the views apart by
    // the view it is given.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // From here on, the views are bound for clicks only and get no fragment field.
    view = Utils.findRequiredView(source, R.id.llBusinessType, "method 'onClick'");
    viewBusinessType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.linearContainer, "method 'onClick'");
    viewLinearContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.advance_search, "method 'onClick'");
    viewAdvanceSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The filters are bound in the order 4, 3, 1, 2. Each lookup is independent, so the order
    // changes only which missing id is reported first.
    view = Utils.findRequiredView(source, R.id.filter4, "method 'onClick'");
    viewFilter4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.filter3, "method 'onClick'");
    viewFilter3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.filter1, "method 'onClick'");
    viewFilter1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.filter2, "method 'onClick'");
    viewFilter2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainFragment target = this.target;
    // A second call fails here, before any view is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // close_search is the only fragment field this binding assigns, so it is the only one cleared.
    target.close_search = null;

    // Replacing each listener drops the debouncing listener that captured the fragment. The views
    // themselves are then released.
    viewCloseSearch.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    viewCloseSearch = null;
    viewBusinessType.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    viewBusinessType = null;
    viewLinearContainer.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    viewLinearContainer = null;
    viewAdvanceSearch.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    viewAdvanceSearch = null;
    viewFilter4.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    viewFilter4 = null;
    viewFilter3.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    viewFilter3 = null;
    viewFilter1.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    viewFilter1 = null;
    viewFilter2.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    viewFilter2 = null;
  }
}
