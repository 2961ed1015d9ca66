/*
 * Holds typed references to a LinearLayout root and five views inside it: four ImageViews and one
 * TextView. Either inflate overload builds the view tree and hands it to bind. bind looks up each
 * child by ID in a fixed order and throws NullPointerException naming the first ID it cannot find.
 * The resulting object keeps only these final fields and has no other state.
 */
package com.android.app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.app.R;

public final class FragmentReserveFailureCompenstaionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound to R.id.ivBtn and typed as ImageView.
   */
  @NonNull
  public final ImageView button;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final ImageView secondTicketIcon;

  @NonNull
  public final ImageView topTipsIcon;

  @NonNull
  public final TextView multiTicketText;

  private FragmentReserveFailureCompenstaionBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView button, @NonNull ImageView closeIcon,
      @NonNull ImageView secondTicketIcon, @NonNull ImageView topTipsIcon,
      @NonNull TextView multiTicketText) {
    this.rootView = rootView;
    this.button = button;
    this.closeIcon = closeIcon;
    this.secondTicketIcon = secondTicketIcon;
    this.topTipsIcon = topTipsIcon;
    this.multiTicketText = multiTicketText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReserveFailureCompenstaionBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false), so the root is left unattached and has no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReserveFailureCompenstaionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach false gives the root layout params from parent while
    // still returning the root itself. The addView below then attaches it, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_reserve_failure_compenstaion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReserveFailureCompenstaionBinding bind(@NonNull View rootView) {
    // Each lookup records its view name so the exception reports the first missing view.
    String missingId;
    // Every failed lookup breaks out of this block to the throw after it, so reaching the return
    // means all five views were found. For example, if ivSecTicket is absent, the first two
    // lookups pass, missingId is "ivSecTicket" at the break, and the message ends with that name.
    missingId: {
      missingId = "ivBtn";
      ImageView button = rootView.findViewById(R.id.ivBtn);
      if (button == null) {
        break missingId;
      }

      missingId = "ivClose";
      ImageView closeIcon = rootView.findViewById(R.id.ivClose);
      if (closeIcon == null) {
        break missingId;
      }

      missingId = "ivSecTicket";
      ImageView secondTicketIcon = rootView.findViewById(R.id.ivSecTicket);
      if (secondTicketIcon == null) {
        break missingId;
      }

      missingId = "ivTopTips";
      ImageView topTipsIcon = rootView.findViewById(R.id.ivTopTips);
      if (topTipsIcon == null) {
        break missingId;
      }

      missingId = "tvMultiTicket";
      TextView multiTicketText = rootView.findViewById(R.id.tvMultiTicket);
      if (multiTicketText == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, even when every child
      // view exists.
      return new FragmentReserveFailureCompenstaionBinding((LinearLayout) rootView, button,
          closeIcon, secondTicketIcon, topTipsIcon, multiTicketText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
