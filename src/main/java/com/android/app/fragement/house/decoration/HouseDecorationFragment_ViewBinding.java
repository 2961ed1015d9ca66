/*
 * Connects a HouseDecorationFragment to its layout. Eleven view fields are filled from source, and
 * three views get click handlers that each call a no-argument fragment method. The title-right
 * container and the blue text are stored both on the fragment and in this binding. The card view
 * is held only here, since it has a handler but no field. unbind clears the fragment's fields
 * first and then detaches the three listeners, and it may be called only once per binding.
 */
package com.android.app.fragement.house.decoration;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.app.R;

public class HouseDecorationFragment_ViewBinding implements Unbinder {
  private HouseDecorationFragment target;

  /**
   * Kept so unbind can remove the container's click listener after the fragment's own reference
   * has been nulled.
   */
  private View moduleTitleRightView;

  private View blueView;

  private View decorateDescView;

  @UiThread
  public HouseDecorationFragment_ViewBinding(final HouseDecorationFragment target, View source) {
    this.target = target;

    View view;
    target.subtitle = Utils.findRequiredViewAsType(source, R.id.subtitle, "field 'subtitle'", TextView.class);
    target.tvH1title = Utils.findRequiredViewAsType(source, R.id.tv_h1title, "field 'tvH1title'", TextView.class);
    target.tvRightDesc = Utils.findRequiredViewAsType(source, R.id.tv_right_desc, "field 'tvRightDesc'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    // Assigned without castView, which compiles only because the field's declared type accepts a
    // plain View.
    view = Utils.findRequiredView(source, R.id.ll_module_title_right_ctr, "field 'llModuleTitleRightCtr' and method 'jumpH5Decorate'");
    target.llModuleTitleRightCtr = view;
    moduleTitleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.jumpH5Decorate();
      }
    });
    target.tvDecorateAmount = Utils.findRequiredViewAsType(source, R.id.tv_decorate_amount, "field 'tvDecorateAmount'", TextView.class);
    target.tvMainMaterial = Utils.findRequiredViewAsType(source, R.id.tv_main_material, "field 'tvMainMaterial'", TextView.class);
    target.tvLabor = Utils.findRequiredViewAsType(source, R.id.tv_labor, "field 'tvLabor'", TextView.class);
    target.tvDesign = Utils.findRequiredViewAsType(source, R.id.tv_design, "field 'tvDesign'", TextView.class);
    target.tvDepreciation = Utils.findRequiredViewAsType(source, R.id.tv_depreciation, "field 'tvDepreciation'", TextView.class);
    // The blue text is cast to TextView for its field, but blueView keeps the uncast view, which
    // is all unbind needs to clear its listener.
    view = Utils.findRequiredView(source, R.id.tv_blue, "field 'tvBlue' and method 'DecorateDesc'");
    target.tvBlue = Utils.castView(view, R.id.tv_blue, "field 'tvBlue'", TextView.class);
    blueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.DecorateDesc();
      }
    });
    // This card has only a click handler and no fragment field, so decorateDescView is the sole
    // reference through which unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.top_card_main_decoration, "method 'jumpDecorateDesc'");
    decorateDescView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.jumpDecorateDesc();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HouseDecorationFragment target = this.target;
    // A repeated unbind finds target already null and throws, so callers must pair each binding
    // with exactly one unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.subtitle = null;
    target.tvH1title = null;
    target.tvRightDesc = null;
    target.tvDesc = null;
    target.llModuleTitleRightCtr = null;
    target.tvDecorateAmount = null;
    target.tvMainMaterial = null;
    target.tvLabor = null;
    target.tvDesign = null;
    target.tvDepreciation = null;
    target.tvBlue = null;

    // Listeners are removed through the helper fields, because these still hold the views after
    // the fragment's fields have been cleared above.
    moduleTitleRightView.setOnClickListener(null);
    moduleTitleRightView = null;
    blueView.setOnClickListener(null);
    blueView = null;
    decorateDescView.setOnClickListener(null);
    decorateDescView = null;
  }
}
