/*
 * Binds a rent order payment screen rooted in a ScrollView and gives typed access to its nineteen
 * children: five LineRecordViews, six LinearLayouts, two CheckBoxes, three CommonInputBars, an
 * ImageView, a TextView and an inner ScrollView. Callers get an instance from inflate, which
 * inflates the layout, attaches it to a parent only on request and then calls bind. They can also
 * call bind directly on an existing view. bind finds each child by id, one at a time in
 * alphabetical id order, and throws a NullPointerException naming the first id it fails to find,
 * so a returned instance never holds a null field. The fields are final and set only in the
 * private constructor.
 */
package com.zenmetor.component.detail.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.lib.view.LineRecordView;
import com.zenmetor.component.detail.R;
import com.zenmetor.ui.widgets.CommonInputBar;

public final class MainActivityPayserviceRentOrderBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Looked up under coastOfDeduction. Several fields append View, Box or Input to their id, while
   * others rename it, as llContactCtr becomes contactCtrLayout. Error messages always report the
   * id.
   */
  @NonNull
  public final LineRecordView coastOfDeductionView;

  @NonNull
  public final LineRecordView coastOfServiceView;

  @NonNull
  public final LineRecordView contactAddressView;

  @NonNull
  public final LineRecordView contactIdView;

  @NonNull
  public final LinearLayout contactCtrLayout;

  /**
   * Found under an id equal to its own name, as scroll is. Every other field name here differs
   * from its id.
   */
  @NonNull
  public final LinearLayout deductionTopDivider;

  @NonNull
  public final CheckBox ignorePaperInvoiceBox;

  @NonNull
  public final LinearLayout invoiceCtrLayout;

  @NonNull
  public final ImageView questionImage;

  @NonNull
  public final LinearLayout scrollLinearLayout;

  @NonNull
  public final LinearLayout serviceCtrLayout;

  /**
   * A ScrollView looked up inside the root, which is itself a ScrollView. findViewById also checks
   * the root, so this is the root object if the root carries the scroll id.
   */
  @NonNull
  public final ScrollView scroll;

  @NonNull
  public final LinearLayout useDeductionCtrLayout;

  @NonNull
  public final CheckBox useDeductionBox;

  /**
   * Found under the id phone, which the detection information binding also uses. Each lookup is
   * limited to its own root, so the shared id does not mix the two screens.
   */
  @NonNull
  public final CommonInputBar phoneInput;

  @NonNull
  public final CommonInputBar realNameInput;

  @NonNull
  public final CommonInputBar receiveAddressInput;

  @NonNull
  public final LineRecordView totalPayView;

  /**
   * Looked up under the id spelled tvInvocieTips, so that spelling appears in the error message.
   */
  @NonNull
  public final TextView invoiceTipsText;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private MainActivityPayserviceRentOrderBinding(@NonNull ScrollView rootView,
      @NonNull LineRecordView coastOfDeductionView, @NonNull LineRecordView coastOfServiceView,
      @NonNull LineRecordView contactAddressView, @NonNull LineRecordView contactIdView,
      @NonNull LinearLayout contactCtrLayout, @NonNull LinearLayout deductionTopDivider,
      @NonNull CheckBox ignorePaperInvoiceBox, @NonNull LinearLayout invoiceCtrLayout,
      @NonNull ImageView questionImage, @NonNull LinearLayout scrollLinearLayout,
      @NonNull LinearLayout serviceCtrLayout, @NonNull ScrollView scroll,
      @NonNull LinearLayout useDeductionCtrLayout, @NonNull CheckBox useDeductionBox,
      @NonNull CommonInputBar phoneInput, @NonNull CommonInputBar realNameInput,
      @NonNull CommonInputBar receiveAddressInput, @NonNull LineRecordView totalPayView,
      @NonNull TextView invoiceTipsText) {
    this.rootView = rootView;
    this.coastOfDeductionView = coastOfDeductionView;
    this.coastOfServiceView = coastOfServiceView;
    this.contactAddressView = contactAddressView;
    this.contactIdView = contactIdView;
    this.contactCtrLayout = contactCtrLayout;
    this.deductionTopDivider = deductionTopDivider;
    this.ignorePaperInvoiceBox = ignorePaperInvoiceBox;
    this.invoiceCtrLayout = invoiceCtrLayout;
    this.questionImage = questionImage;
    this.scrollLinearLayout = scrollLinearLayout;
    this.serviceCtrLayout = serviceCtrLayout;
    this.scroll = scroll;
    this.useDeductionCtrLayout = useDeductionCtrLayout;
    this.useDeductionBox = useDeductionBox;
    this.phoneInput = phoneInput;
    this.realNameInput = realNameInput;
    this.receiveAddressInput = receiveAddressInput;
    this.totalPayView = totalPayView;
    this.invoiceTipsText = invoiceTipsText;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Returns the outer ScrollView. It is not the view held in the scroll field unless the two are
    // the same object.
    return rootView;
  }

  @NonNull
  public static MainActivityPayserviceRentOrderBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is given, so the layout attributes on the inflated root are not resolved into
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityPayserviceRentOrderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the root. The addView call below does, and it needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.main_activity_payservice_rent_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivityPayserviceRentOrderBinding bind(@NonNull View rootView) {
    // Holds the id name of the view being looked up, for the error message.
    String missingId;
    // Lookups run in alphabetical order by id name, not in field order, and nothing after a failed
    // lookup is looked up. For example, a root missing both llServiceCtr and useDeduction reports
    // only llServiceCtr.
    missing: {
      missingId = "coastOfDeduction";
      LineRecordView coastOfDeductionView = rootView.findViewById(R.id.coastOfDeduction);
      if (coastOfDeductionView == null) {
        break missing;
      }

      missingId = "coastOfService";
      LineRecordView coastOfServiceView = rootView.findViewById(R.id.coastOfService);
      if (coastOfServiceView == null) {
        break missing;
      }

      missingId = "contactAddress";
      LineRecordView contactAddressView = rootView.findViewById(R.id.contactAddress);
      if (contactAddressView == null) {
        break missing;
      }

      missingId = "contactId";
      LineRecordView contactIdView = rootView.findViewById(R.id.contactId);
      if (contactIdView == null) {
        break missing;
      }

      missingId = "deductionTopDivider";
      LinearLayout deductionTopDivider = rootView.findViewById(R.id.deductionTopDivider);
      if (deductionTopDivider == null) {
        break missing;
      }

      missingId = "ignorePaperInvoice";
      CheckBox ignorePaperInvoiceBox = rootView.findViewById(R.id.ignorePaperInvoice);
      if (ignorePaperInvoiceBox == null) {
        break missing;
      }

      missingId = "ivQuestion";
      ImageView questionImage = rootView.findViewById(R.id.ivQuestion);
      if (questionImage == null) {
        break missing;
      }

      missingId = "llContactCtr";
      LinearLayout contactCtrLayout = rootView.findViewById(R.id.llContactCtr);
      if (contactCtrLayout == null) {
        break missing;
      }

      missingId = "llInvoiceCtr";
      LinearLayout invoiceCtrLayout = rootView.findViewById(R.id.llInvoiceCtr);
      if (invoiceCtrLayout == null) {
        break missing;
      }

      missingId = "llScrollLinear";
      LinearLayout scrollLinearLayout = rootView.findViewById(R.id.llScrollLinear);
      if (scrollLinearLayout == null) {
        break missing;
      }

      missingId = "llServiceCtr";
      LinearLayout serviceCtrLayout = rootView.findViewById(R.id.llServiceCtr);
      if (serviceCtrLayout == null) {
        break missing;
      }

      missingId = "llUseDeductionCtr";
      LinearLayout useDeductionCtrLayout = rootView.findViewById(R.id.llUseDeductionCtr);
      if (useDeductionCtrLayout == null) {
        break missing;
      }

      missingId = "phone";
      CommonInputBar phoneInput = rootView.findViewById(R.id.phone);
      if (phoneInput == null) {
        break missing;
      }

      missingId = "realName";
      CommonInputBar realNameInput = rootView.findViewById(R.id.realName);
      if (realNameInput == null) {
        break missing;
      }

      missingId = "receiveAddress";
      CommonInputBar receiveAddressInput = rootView.findViewById(R.id.receiveAddress);
      if (receiveAddressInput == null) {
        break missing;
      }

      missingId = "scroll";
      ScrollView scroll = rootView.findViewById(R.id.scroll);
      if (scroll == null) {
        break missing;
      }

      missingId = "totalPay";
      LineRecordView totalPayView = rootView.findViewById(R.id.totalPay);
      if (totalPayView == null) {
        break missing;
      }

      missingId = "tvInvocieTips";
      TextView invoiceTipsText = rootView.findViewById(R.id.tvInvocieTips);
      if (invoiceTipsText == null) {
        break missing;
      }

      missingId = "useDeduction";
      CheckBox useDeductionBox = rootView.findViewById(R.id.useDeduction);
      if (useDeductionBox == null) {
        break missing;
      }

      // Arguments follow the constructor's parameter order, which differs from the lookup order
      // above. Many arguments share a type, so swapping two CheckBox or two LinearLayout arguments
      // would still compile; keep positions matched when editing.
      return new MainActivityPayserviceRentOrderBinding((ScrollView) rootView, coastOfDeductionView,
          coastOfServiceView, contactAddressView, contactIdView, contactCtrLayout,
          deductionTopDivider, ignorePaperInvoiceBox, invoiceCtrLayout, questionImage,
          scrollLinearLayout, serviceCtrLayout, scroll, useDeductionCtrLayout, useDeductionBox,
          phoneInput, realNameInput, receiveAddressInput, totalPayView, invoiceTipsText);
    }
    // Reached only through a break. concat builds the message from the id name, for example ending
    // in totalPay when that view is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
