/*
 * Binds the LinearLayout root of the main_publish_top_search layout to five children: an input
 * field, two images, a container and a text view. inflate builds the tree and passes its root to
 * bind. bind looks each child up by ID in a fixed order and throws a NullPointerException naming
 * the first one not found. The resulting fields are final references into that one tree.
 */
package com.zenmetor.component.detail.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenmetor.component.detail.R;

public final class MainPublishTopSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as EditText, so text-editing methods are available without a cast.
   */
  @NonNull
  public final EditText etSearchInput;

  @NonNull
  public final ImageView ivClearSearch;

  @NonNull
  public final ImageView ivSearchIcon;

  @NonNull
  public final LinearLayout llSearchContainer;

  @NonNull
  public final TextView tvSearchButton;

  private MainPublishTopSearchBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etSearchInput, @NonNull ImageView ivClearSearch,
      @NonNull ImageView ivSearchIcon, @NonNull LinearLayout llSearchContainer,
      @NonNull TextView tvSearchButton) {
    this.rootView = rootView;
    this.etSearchInput = etSearchInput;
    this.ivClearSearch = ivClearSearch;
    this.ivSearchIcon = ivSearchIcon;
    this.llSearchContainer = llSearchContainer;
    this.tvSearchButton = tvSearchButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The root is added to parent only when attachToParent is true; a null parent with true makes
   * addView throw a NullPointerException.
   */
  @NonNull
  public static MainPublishTopSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.main_publish_top_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainPublishTopSearchBinding bind(@NonNull View rootView) {
    // Each lookup records the view's name so that a missing view can be reported.
    String missingId;
    // The block stops at the first null. For example, a missing ivSearchIcon leaves missingId as
    // "ivSearchIcon" after etSearchInput and ivClearSearch were found, and llSearchContainer and
    // tvSearchButton are never searched for.
    missingId: {
      missingId = "etSearchInput";
      EditText etSearchInput = rootView.findViewById(R.id.etSearchInput);
      if (etSearchInput == null) {
        break missingId;
      }

      missingId = "ivClearSearch";
      ImageView ivClearSearch = rootView.findViewById(R.id.ivClearSearch);
      if (ivClearSearch == null) {
        break missingId;
      }

      missingId = "ivSearchIcon";
      ImageView ivSearchIcon = rootView.findViewById(R.id.ivSearchIcon);
      if (ivSearchIcon == null) {
        break missingId;
      }

      missingId = "llSearchContainer";
      // A LinearLayout inside the LinearLayout root; findViewById searches the root's descendants,
      // so nesting depth does not matter.
      LinearLayout llSearchContainer = rootView.findViewById(R.id.llSearchContainer);
      if (llSearchContainer == null) {
        break missingId;
      }

      missingId = "tvSearchButton";
      TextView tvSearchButton = rootView.findViewById(R.id.tvSearchButton);
      if (tvSearchButton == null) {
        break missingId;
      }

      // The LinearLayout cast of the root runs only after all five children are confirmed
      // non-null.
      return new MainPublishTopSearchBinding((LinearLayout) rootView, etSearchInput, ivClearSearch,
          ivSearchIcon, llSearchContainer, tvSearchButton);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
