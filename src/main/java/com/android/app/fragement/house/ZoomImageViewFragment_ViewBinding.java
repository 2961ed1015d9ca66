/*
 * Fills a ZoomImageViewFragment's photoView field with the PhotoView whose id is photoView in the
 * given layout, and clears that field again on unbind.
 */
package com.android.app.fragement.house;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.app.R;
import com.android.lib.view.photoview.PhotoView;

public class ZoomImageViewFragment_ViewBinding implements Unbinder {
  private ZoomImageViewFragment target;

  @UiThread
  public ZoomImageViewFragment_ViewBinding(ZoomImageViewFragment target, View source) {
    this.target = target;

    target.photoView = Utils.findRequiredViewAsType(source, R.id.photoView, "field 'photoView'", PhotoView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZoomImageViewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail fast instead of touching a detached
    // fragment.
    this.target = null;

    target.photoView = null;
  }
}
