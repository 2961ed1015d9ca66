/*
 * Binds a timeline section built from a LinearLayout root with a header, a container for rows and
 * an expand label. The header is an included layout, so bind finds its view by id and wraps it in
 * a nested binding before it looks up the other two children. inflate inflates without attaching,
 * adds the root to parent only when asked, then binds.
 */
package com.zenmetor.component.detail.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alsavia.littlebusiness.databinding.IncludeDetailModuleTitleBinding;
import com.zenmetor.component.detail.R;

/**
 * A view binding class for the layout timeline_inspect_container.
 */
public final class TimelineInspectContainerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding for the included header rather than a View; the header's own child views are
   * reached through it.
   */
  @NonNull
  public final IncludeDetailModuleTitleBinding header;

  @NonNull
  public final LinearLayout itemsContainer;

  @NonNull
  public final TextView expand;

  private TimelineInspectContainerBinding(@NonNull LinearLayout rootView,
      @NonNull IncludeDetailModuleTitleBinding header, @NonNull LinearLayout itemsContainer,
      @NonNull TextView expand) {
    this.rootView = rootView;
    this.header = header;
    this.itemsContainer = itemsContainer;
    this.expand = expand;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimelineInspectContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.timeline_inspect_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimelineInspectContainerBinding bind(@NonNull View view) {
    String missingId;
    missingId: {
      View header = view.findViewById(R.id.includeHeader);
      if (header == null) {
        missingId = "includeHeader";
        break missingId;
      }
      // Built before itemsContainer is checked, so a missing itemsContainer or tvExpand is
      // reported only after the header binding has already been created.
      IncludeDetailModuleTitleBinding binding_header = IncludeDetailModuleTitleBinding.bind(header);
      LinearLayout itemsContainer = view.findViewById(R.id.itemsContainer);
      if (itemsContainer == null) {
        missingId = "itemsContainer";
        break missingId;
      }
      TextView expand = view.findViewById(R.id.tvExpand);
      if (expand == null) {
        missingId = "tvExpand";
        break missingId;
      }
      // The root is cast to LinearLayout, so any other root type throws ClassCastException here.
      return new TimelineInspectContainerBinding((LinearLayout) view, binding_header,
          itemsContainer, expand);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
