/*
 * Binds QuestionsActivity's two phone TextViews and a suggestion LinearLayout as fields, and sends
 * clicks on all three to viewClick(View). The handler receives the clicked view to choose what to
 * do. unbind nulls the fields, then detaches and drops the three listener references, and may run
 * only once.
 */
package com.android.app.activity.set;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.app.R;

public class QuestionsActivity_ViewBinding implements Unbinder {
  private QuestionsActivity target;

  private View phone1View;

  private View phone2View;

  private View suggestView;

  @UiThread
  public QuestionsActivity_ViewBinding(final QuestionsActivity target, View source) {
    this.target = target;

    View view;
    // Each of the three lookups below feeds both a field and a listener, so one missing or
    // mistyped view stops the whole binding.
    view = Utils.findRequiredView(source, R.id.tv_phone_1, "field 'tvPhone1' and method 'viewClick'");
    target.tvPhone1 = Utils.castView(view, R.id.tv_phone_1, "field 'tvPhone1'", TextView.class);
    phone1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_phone_2, "field 'tvPhone2' and method 'viewClick'");
    target.tvPhone2 = Utils.castView(view, R.id.tv_phone_2, "field 'tvPhone2'", TextView.class);
    phone2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });
    // Because the listener is on the LinearLayout itself, a tap anywhere in the suggestion row
    // reaches viewClick with that layout as the argument.
    view = Utils.findRequiredView(source, R.id.ll_suggest, "field 'llSuggest' and method 'viewClick'");
    target.llSuggest = Utils.castView(view, R.id.ll_suggest, "field 'llSuggest'", LinearLayout.class);
    suggestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Nulling target before the fields turns a repeated unbind into an IllegalStateException.
    QuestionsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPhone1 = null;
    target.tvPhone2 = null;
    target.llSuggest = null;

    // Listeners are removed because each one captures target; otherwise the views would still
    // reference the activity.
    phone1View.setOnClickListener(null);
    phone1View = null;
    phone2View.setOnClickListener(null);
    phone2View = null;
    suggestView.setOnClickListener(null);
    suggestView = null;
  }
}
