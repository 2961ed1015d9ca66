/*
 * Holds typed references to thirteen views of the repeat order screen, including a NavigateBar.
 * inflate puts the layout's views into a parent the caller supplies and then binds against that
 * parent, while bind alone works on any view that already contains them. Every lookup must
 * succeed; otherwise a NullPointerException names the first missing id and nothing is built. The
 * fields are set once in the private constructor and never change.
 */
package com.android.app.databinding;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.lib.view.NavigateBar;
import com.huawei.ads.R;

public final class RepeatOrderActivityBinding implements ViewBinding {
  /**
   * Whatever view bind received; after inflate this is the caller's parent, not a view created
   * from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView condition;

  @NonNull
  public final ImageView img;

  @NonNull
  public final ImageView ivSubWay;

  @NonNull
  public final TextView more;

  @NonNull
  public final NavigateBar navigateBar;

  @NonNull
  public final TextView phone;

  @NonNull
  public final LinearLayout photoFooter;

  @NonNull
  public final ImageView shadow;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvSize;

  @NonNull
  public final TextView tvSubWay;

  /**
   * Only bind calls this, after all thirteen lookups returned non-null, so no field is ever null.
   */
  private RepeatOrderActivityBinding(@NonNull View rootView, @NonNull TextView condition,
      @NonNull ImageView img, @NonNull ImageView ivSubWay, @NonNull TextView more,
      @NonNull NavigateBar navigateBar, @NonNull TextView phone,
      @NonNull LinearLayout photoFooter, @NonNull ImageView shadow, @NonNull TextView time,
      @NonNull TextView tvAddress, @NonNull TextView tvPrice, @NonNull TextView tvSize,
      @NonNull TextView tvSubWay) {
    this.rootView = rootView;
    this.condition = condition;
    this.img = img;
    this.ivSubWay = ivSubWay;
    this.more = more;
    this.navigateBar = navigateBar;
    this.phone = phone;
    this.photoFooter = photoFooter;
    this.shadow = shadow;
    this.time = time;
    this.tvAddress = tvAddress;
    this.tvPrice = tvPrice;
    this.tvSize = tvSize;
    this.tvSubWay = tvSubWay;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no overload without a parent: parent is required and is checked explicitly below.
   */
  @NonNull
  public static RepeatOrderActivityBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast with the message parent before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflates the layout into parent and binds the views found there.
    inflater.inflate(R.layout.repeat_order_activity, parent);
    // Binds the parent rather than an inflated root, so getRoot returns parent; if parent already
    // held a view with one of these ids, findViewById may return that view instead of the new one.
    return bind(parent);
  }

  /**
   * A null rootView raises NullPointerException at the first findViewById call instead of the id
   * message. Each cast assumes the widget type declared in the layout; a different type raises
   * ClassCastException.
   */
  @NonNull
  public static RepeatOrderActivityBinding bind(@NonNull View rootView) {
    // Each lookup records the id name first, so a missing view can be reported by name.
    String missingId;
    missingId: {
      missingId = "condition";
      TextView condition = (TextView) rootView.findViewById(R.id.condition);
      if (condition == null) {
        break missingId;
      }

      missingId = "img";
      ImageView img = (ImageView) rootView.findViewById(R.id.img);
      if (img == null) {
        break missingId;
      }

      missingId = "ivSubWay";
      ImageView ivSubWay = (ImageView) rootView.findViewById(R.id.ivSubWay);
      if (ivSubWay == null) {
        break missingId;
      }

      missingId = "more";
      TextView more = (TextView) rootView.findViewById(R.id.more);
      if (more == null) {
        break missingId;
      }

      missingId = "navigateBar";
      // NavigateBar is cast like the platform widgets, so the layout must declare that class or a
      // subclass of it.
      NavigateBar navigateBar = (NavigateBar) rootView.findViewById(R.id.navigateBar);
      if (navigateBar == null) {
        break missingId;
      }

      missingId = "phone";
      TextView phone = (TextView) rootView.findViewById(R.id.phone);
      if (phone == null) {
        break missingId;
      }

      missingId = "photoFooter";
      LinearLayout photoFooter = (LinearLayout) rootView.findViewById(R.id.photoFooter);
      if (photoFooter == null) {
        break missingId;
      }

      missingId = "shadow";
      ImageView shadow = (ImageView) rootView.findViewById(R.id.shadow);
      if (shadow == null) {
        break missingId;
      }

      missingId = "time";
      TextView time = (TextView) rootView.findViewById(R.id.time);
      if (time == null) {
        break missingId;
      }

      missingId = "tvAddress";
      TextView tvAddress = (TextView) rootView.findViewById(R.id.tvAddress);
      if (tvAddress == null) {
        break missingId;
      }

      missingId = "tvPrice";
      TextView tvPrice = (TextView) rootView.findViewById(R.id.tvPrice);
      if (tvPrice == null) {
        break missingId;
      }

      missingId = "tvSize";
      TextView tvSize = (TextView) rootView.findViewById(R.id.tvSize);
      if (tvSize == null) {
        break missingId;
      }

      missingId = "tvSubWay";
      TextView tvSubWay = (TextView) rootView.findViewById(R.id.tvSubWay);
      if (tvSubWay == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the arguments follow the constructor's parameter
      // order.
      return new RepeatOrderActivityBinding(rootView, condition, img, ivSubWay, more, navigateBar,
          phone, photoFooter, shadow, time, tvAddress, tvPrice, tvSize, tvSubWay);
    }
    // missingId holds the name recorded just before the failing lookup; for example, if only
    // tvPrice is absent, the first ten lookups pass and the message ends in tvPrice.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
