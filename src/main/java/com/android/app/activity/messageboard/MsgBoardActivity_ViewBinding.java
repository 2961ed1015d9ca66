/*
 * Wires the activity's views from a source view: each required view is found by id and cast into
 * the activity's field. The edit-house banner and send button get debounced click listeners that
 * both call clickAction. unbind nulls those fields, detaches both listeners and clears target, so
 * a second call throws. listView, loadingLayout and operateTextView are not set here; the activity
 * finds them itself.
 */
package com.android.app.activity.messageboard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.android.lib.view.EditTextExtend;
import com.android.lib.view.NavigateBar;
import com.alsavia.app.pro.R;

public class MsgBoardActivity_ViewBinding<T extends MsgBoardActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the click listeners; sendBtnView is the same for the send button.
   */
  private View editHouseView;

  private View sendBtnView;

  @UiThread
  public MsgBoardActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.navigateBar = Utils.findRequiredViewAsType(source, R.id.m_navigate_bar, "field 'navigateBar'", NavigateBar.class);
    target.mBGARefreshLayout = Utils.findRequiredViewAsType(source, R.id.rl_modulename_refresh, "field 'mBGARefreshLayout'", BGARefreshLayout.class);
    target.submit = Utils.findRequiredViewAsType(source, R.id.submit, "field 'submit'", EditTextExtend.class);
    // One lookup serves both as the editHouse field and as the click source.
    view = Utils.findRequiredView(source, R.id.m_edit_house, "field 'editHouse' and method 'clickAction'");
    target.editHouse = Utils.castView(view, R.id.m_edit_house, "field 'editHouse'", TextView.class);
    editHouseView = view;
    // ButterKnife's debouncing listener drops repeat clicks that arrive too close together.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickAction(clicked);
      }
    });
    target.replayParentLl = Utils.findRequiredViewAsType(source, R.id.m_reply, "field 'replayParentLl'", LinearLayout.class);
    target.bottomParentFt = Utils.findRequiredViewAsType(source, 2131230808, "field 'bottomParentFt'", FrameLayout.class);
    // The send button is bound only for its click; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.sendBtn, "method 'clickAction'");
    sendBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickAction(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null after a first unbind, so clearing twice fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.navigateBar = null;
    target.mBGARefreshLayout = null;
    target.submit = null;
    target.editHouse = null;
    target.replayParentLl = null;
    target.bottomParentFt = null;

    // Listeners are removed before the references are dropped.
    editHouseView.setOnClickListener(null);
    editHouseView = null;
    sendBtnView.setOnClickListener(null);
    sendBtnView = null;

    this.target = null;
  }
}
