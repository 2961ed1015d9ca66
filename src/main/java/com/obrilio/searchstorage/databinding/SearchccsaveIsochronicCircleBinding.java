/*
 * Binds the searchccsave_isochronic_circle layout under a ConstraintLayout root, which holds seven
 * required children: a ListView, an EditText, two Spinners, a LinearLayout and two TextViews. The
 * inflate methods build the view tree and pass it to bind. bind finds each child by id in field
 * order and constructs the binding only when every lookup succeeds. A null lookup ends the search
 * and raises a NullPointerException whose message names the field that could not be filled.
 */
package com.obrilio.searchstorage.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.obrilio.searchstorage.R;

public final class SearchccsaveIsochronicCircleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ListView commuteList;

  @NonNull
  public final EditText searchccInput;

  @NonNull
  public final Spinner spinnerCommuteType;

  @NonNull
  public final Spinner spinnerTimer;

  @NonNull
  public final LinearLayout topFilterLl;

  @NonNull
  public final TextView tvSublime;

  @NonNull
  public final TextView tvTechnicalSupport;

  private SearchccsaveIsochronicCircleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ListView commuteList, @NonNull EditText searchccInput,
      @NonNull Spinner spinnerCommuteType, @NonNull Spinner spinnerTimer,
      @NonNull LinearLayout topFilterLl, @NonNull TextView tvSublime,
      @NonNull TextView tvTechnicalSupport) {
    this.rootView = rootView;
    this.commuteList = commuteList;
    this.searchccInput = searchccInput;
    this.spinnerCommuteType = spinnerCommuteType;
    this.spinnerTimer = spinnerTimer;
    this.topFilterLl = topFilterLl;
    this.tvSublime = tvSublime;
    this.tvTechnicalSupport = tvTechnicalSupport;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchccsaveIsochronicCircleBinding inflate(@NonNull LayoutInflater inflater) {
    // This form passes no parent and never attaches, so the caller must place getRoot() in a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchccsaveIsochronicCircleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached so the returned view is the layout root that bind casts. When
    // attaching is requested, it happens afterwards.
    View root = inflater.inflate(R.layout.searchccsave_isochronic_circle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchccsaveIsochronicCircleBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      missingId = "commuteList";
      ListView commuteList = rootView.findViewById(R.id.commuteList);
      if (commuteList == null) {
        break missingId;
      }

      // The label is the field name searchccInput, while the lookup uses the resource id
      // searchcc_input. A failure message therefore names the field, not the id as written in the
      // layout.
      missingId = "searchccInput";
      EditText searchccInput = rootView.findViewById(R.id.searchcc_input);
      if (searchccInput == null) {
        break missingId;
      }

      missingId = "spinnerCommuteType";
      Spinner spinnerCommuteType = rootView.findViewById(R.id.spinnerCommuteType);
      if (spinnerCommuteType == null) {
        break missingId;
      }

      // Worked case: if spinnerTimer is absent, commuteList, searchccInput and spinnerCommuteType
      // are found first. missingId then becomes "spinnerTimer", and the null result triggers the
      // throw with that name.
      missingId = "spinnerTimer";
      Spinner spinnerTimer = rootView.findViewById(R.id.spinnerTimer);
      if (spinnerTimer == null) {
        break missingId;
      }

      missingId = "topFilterLl";
      LinearLayout topFilterLl = rootView.findViewById(R.id.topFilterLl);
      if (topFilterLl == null) {
        break missingId;
      }

      missingId = "tvSublime";
      TextView tvSublime = rootView.findViewById(R.id.tvSublime);
      if (tvSublime == null) {
        break missingId;
      }

      missingId = "tvTechnicalSupport";
      TextView tvTechnicalSupport = rootView.findViewById(R.id.tvTechnicalSupport);
      if (tvTechnicalSupport == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so bind must receive the layout's root itself and
      // not one of its children.
      return new SearchccsaveIsochronicCircleBinding((ConstraintLayout) rootView, commuteList,
          searchccInput, spinnerCommuteType, spinnerTimer, topFilterLl, tvSublime,
          tvTechnicalSupport);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
