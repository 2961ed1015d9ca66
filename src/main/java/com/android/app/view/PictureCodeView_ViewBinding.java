/*
 * Binds PictureCodeView's image, refresh text and code input fields from a source view, and sends
 * refresh taps to clickToRefresh. It uses ButterKnife's debounced listener, so repeated taps in
 * quick succession run the action once. unbind nulls every bound field and detaches the listener.
 * A second call throws because the target reference was already cleared.
 */
package com.android.app.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.app.R;
import com.android.lib.view.EditTextExtend;

public class PictureCodeView_ViewBinding implements Unbinder {
  private PictureCodeView target;

  private View refreshClickView;

  @UiThread
  public PictureCodeView_ViewBinding(PictureCodeView target, View source) {
    this.target = target;

    // findRequiredView throws if the id is missing from the source, so the layout must contain all
    // three views.
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.ivPic, "field 'ivPic'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tvRefreshPic, "field 'tvRefreshPic' and method 'clickToRefresh'");
    target.tvRefreshPic = Utils.castView(view, R.id.tvRefreshPic, "field 'tvRefreshPic'", TextView.class);
    // Kept so unbind can remove the listener; otherwise the view would keep the listener, and
    // through it the target, after unbinding.
    refreshClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p) {
        target.clickToRefresh();
      }
    });
    target.editPicCode = Utils.findRequiredViewAsType(source, R.id.editPicCode, "field 'editPicCode'", EditTextExtend.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PictureCodeView target = this.target;
    // The target is nulled first, so any further unbind call fails here instead of clearing fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPic = null;
    target.tvRefreshPic = null;
    target.editPicCode = null;

    refreshClickView.setOnClickListener(null);
    refreshClickView = null;
  }
}
