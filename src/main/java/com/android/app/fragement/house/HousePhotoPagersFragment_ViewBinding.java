/*
 * Binds seven views of the house photo pager fragment's layout to its fields, including the pager,
 * the price and state labels and the photo container, and nulls them in unbind(). No listeners are
 * attached here.
 */
package com.android.app.fragement.house;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.app.R;
import com.android.app.view.DispatchViewPager;

public class HousePhotoPagersFragment_ViewBinding implements Unbinder {
  private HousePhotoPagersFragment target;

  @UiThread
  public HousePhotoPagersFragment_ViewBinding(HousePhotoPagersFragment target, View source) {
    this.target = target;

    target.tvNavigate = Utils.findRequiredViewAsType(source, R.id.tv_navigate, "field 'tvNavigate'", TextView.class);
    // The pager must be a DispatchViewPager in the layout; a plain ViewPager fails the typed
    // lookup.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", DispatchViewPager.class);
    target.totalPrice = Utils.findRequiredViewAsType(source, R.id.total_price, "field 'totalPrice'", TextView.class);
    target.tvAveragePrice = Utils.findRequiredViewAsType(source, R.id.tv_average_price, "field 'tvAveragePrice'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    // Field and id names differ here: ivQuickSell comes from quick_sell, so renaming either side
    // must keep this pairing.
    target.ivQuickSell = Utils.findRequiredViewAsType(source, R.id.quick_sell, "field 'ivQuickSell'", ImageView.class);
    target.ftPhotosCt = Utils.findRequiredViewAsType(source, R.id.ft_photos_ct, "field 'ftPhotosCt'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HousePhotoPagersFragment target = this.target;
    // Throws on a second call, since target was nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNavigate = null;
    target.viewPager = null;
    target.totalPrice = null;
    target.tvAveragePrice = null;
    target.tvState = null;
    target.ivQuickSell = null;
    target.ftPhotosCt = null;
  }
}
