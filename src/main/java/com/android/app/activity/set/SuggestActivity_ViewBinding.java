/*
 * Binds SuggestActivity's navigation bar, an EditTextExtend sender field, an EditText for the
 * message body and a TextView input counter. It attaches no listeners, so unbind only nulls the
 * four fields; it may run once, and a second call throws.
 */
package com.android.app.activity.set;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.app.R;
import com.android.lib.view.EditTextExtend;
import com.android.lib.view.NavigateBar;

public class SuggestActivity_ViewBinding implements Unbinder {
  private SuggestActivity target;

  /**
   * target is not final here because no anonymous listener captures it, unlike the other binders
   * that attach click handlers.
   */
  @UiThread
  public SuggestActivity_ViewBinding(SuggestActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.navigate_bar, "field 'navigateBar'");
    target.navigateBar = Utils.castView(view, R.id.navigate_bar, "field 'navigateBar'", NavigateBar.class);
    // Each required lookup throws if its id is missing, and castView throws on a type mismatch.
    // Either failure quotes the field name and stops binding at construction.
    view = Utils.findRequiredView(source, R.id.edit_from, "field 'editFrom'");
    target.editFrom = Utils.castView(view, R.id.edit_from, "field 'editFrom'", EditTextExtend.class);
    view = Utils.findRequiredView(source, R.id.edit_content, "field 'editContent'");
    target.editContent = Utils.castView(view, R.id.edit_content, "field 'editContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_input_number, "field 'tvInputNumber'");
    target.tvInputNumber = Utils.castView(view, R.id.tv_input_number, "field 'tvInputNumber'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind finds target null and throws; with no listeners to remove, clearing the
    // fields is all the cleanup.
    SuggestActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigateBar = null;
    target.editFrom = null;
    target.editContent = null;
    target.tvInputNumber = null;
  }
}
