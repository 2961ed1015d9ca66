/*
 * Holds typed references to the views of the house detail screen, so callers look each one up once
 * rather than by id at each use. inflate places the layout's contents straight into the given
 * parent and hands that parent to bind, so the parent becomes the root. bind finds each id under
 * that root and wraps the two included sections in their own bindings. It then passes everything
 * to the private constructor. If any id cannot be found, the whole bind stops with a
 * NullPointerException that names that id. The fields are final and are set only in the
 * constructor.
 */
package com.alsavia.sell.databinding;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.lib.databinding.IncludeHouseDetailButtonsBinding;
import com.android.lib.view.ListenerScrollView;
import com.android.lib.view.UnTouchFrameLayout;
import com.alsavia.littlebusiness.databinding.IncludeHouseAreaDetailHeaderBinding;
import com.alsavia.sell.R;

/**
 * Instances come only from bind, because the constructor is private, so a binding never exists
 * with a view left unset.
 */
public final class ActivityHouseDetailBinding implements ViewBinding {
  /**
   * Holds the view that every other field was found under. When the binding comes from inflate,
   * this is the parent that was passed in, not a newly created view.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout frameAreaEmbed;

  @NonNull
  public final FrameLayout frameAreaPhotos;

  @NonNull
  public final FrameLayout frameComment;

  @NonNull
  public final FrameLayout frameDecorate;

  @NonNull
  public final FrameLayout frameDetailNearFacility;

  @NonNull
  public final FrameLayout frameDetailPhotosPagers;

  @NonNull
  public final FrameLayout frameDetailPrice;

  @NonNull
  public final FrameLayout frameHistory;

  @NonNull
  public final FrameLayout frameHouseDetailIntroduce;

  @NonNull
  public final FrameLayout frameHouseNote;

  @NonNull
  public final FrameLayout frameLoan;

  @NonNull
  public final FrameLayout frameTax;

  /**
   * A nested binding for the included bottom button section. It is built from the view carrying
   * the includeBottomButtons id, not kept as a plain view reference.
   */
  @NonNull
  public final IncludeHouseDetailButtonsBinding bottomButtons;

  /**
   * A nested binding for the included header, built from the view found by the includeHeader id.
   * Its class lives in a different module's binding package.
   */
  @NonNull
  public final IncludeHouseAreaDetailHeaderBinding areaDetailHeader;

  @NonNull
  public final ImageView ivPropertyInquiryBanner;

  @NonNull
  public final LinearLayout llPropertyInquiryEnter;

  @NonNull
  public final View loanLine;

  @NonNull
  public final LinearLayout scrollInnerLl;

  @NonNull
  public final UnTouchFrameLayout unTouchFrame;

  /**
   * Holds a ViewStub placeholder. The views it stands for appear in the hierarchy only after it is
   * inflated, and this field keeps pointing at the stub itself.
   */
  @NonNull
  public final ViewStub noNetViewStub;

  @NonNull
  public final ListenerScrollView scrollView;

  /**
   * Also a ViewStub, so the same rule applies: its real content exists only once the stub has been
   * inflated.
   */
  @NonNull
  public final ViewStub shadow;

  @NonNull
  public final View taxLine;

  @NonNull
  public final ImageView topNetSource;

  @NonNull
  public final ImageView wait;

  /**
   * Only stores the references. The argument order in bind's final call must match this parameter
   * list. Many parameters share a type, so swapping two of them would still compile.
   */
  private ActivityHouseDetailBinding(@NonNull View rootView, @NonNull FrameLayout frameAreaEmbed,
      @NonNull FrameLayout frameAreaPhotos, @NonNull FrameLayout frameComment,
      @NonNull FrameLayout frameDecorate, @NonNull FrameLayout frameDetailNearFacility,
      @NonNull FrameLayout frameDetailPhotosPagers, @NonNull FrameLayout frameDetailPrice,
      @NonNull FrameLayout frameHistory, @NonNull FrameLayout frameHouseDetailIntroduce,
      @NonNull FrameLayout frameHouseNote, @NonNull FrameLayout frameLoan,
      @NonNull FrameLayout frameTax, @NonNull IncludeHouseDetailButtonsBinding bottomButtons,
      @NonNull IncludeHouseAreaDetailHeaderBinding areaDetailHeader,
      @NonNull ImageView ivPropertyInquiryBanner, @NonNull LinearLayout llPropertyInquiryEnter,
      @NonNull View loanLine,
      @NonNull LinearLayout scrollInnerLl, @NonNull UnTouchFrameLayout unTouchFrame,
      @NonNull ViewStub noNetViewStub, @NonNull ListenerScrollView scrollView,
      @NonNull ViewStub shadow, @NonNull View taxLine, @NonNull ImageView topNetSource,
      @NonNull ImageView wait) {
    this.rootView = rootView;
    this.frameAreaEmbed = frameAreaEmbed;
    this.frameAreaPhotos = frameAreaPhotos;
    this.frameComment = frameComment;
    this.frameDecorate = frameDecorate;
    this.frameDetailNearFacility = frameDetailNearFacility;
    this.frameDetailPhotosPagers = frameDetailPhotosPagers;
    this.frameDetailPrice = frameDetailPrice;
    this.frameHistory = frameHistory;
    this.frameHouseDetailIntroduce = frameHouseDetailIntroduce;
    this.frameHouseNote = frameHouseNote;
    this.frameLoan = frameLoan;
    this.frameTax = frameTax;
    this.bottomButtons = bottomButtons;
    this.areaDetailHeader = areaDetailHeader;
    this.ivPropertyInquiryBanner = ivPropertyInquiryBanner;
    this.llPropertyInquiryEnter = llPropertyInquiryEnter;
    this.loanLine = loanLine;
    this.scrollInnerLl = scrollInnerLl;
    this.unTouchFrame = unTouchFrame;
    this.noNetViewStub = noNetViewStub;
    this.scrollView = scrollView;
    this.shadow = shadow;
    this.taxLine = taxLine;
    this.topNetSource = topNetSource;
    this.wait = wait;
  }

  /**
   * Returns the view the lookups ran under, which for inflate is the caller's parent.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Unlike the other bindings here, this method has no attach flag. The two-argument
   * LayoutInflater.inflate always attaches the layout to parent, and parent then becomes the root
   * that bind searches.
   */
  @NonNull
  public static ActivityHouseDetailBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent before inflating, because the parent is both where the layout is
    // placed and the view that bind searches.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The return value is ignored. With a non-null parent, inflate adds the layout's views under
    // parent, so findViewById on parent can reach them.
    inflater.inflate(R.layout.activity_house_detail, parent);
    return bind(parent);
  }

  /**
   * Throws instead of returning a partial binding. rootView is not cast, so any View type works as
   * the root here.
   */
  @NonNull
  public static ActivityHouseDetailBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing is reported by name.
    String missingId;
    // A break jumps out of this labeled block to the throw below, with missingId still set to the
    // name assigned just before the failed lookup. Only a full pass through every lookup reaches
    // the return.
    missingId: {
      // ScrollInnerLl is looked up first even though its field is declared later. Lookup order
      // only decides which missing id gets reported: if both frame_comment and wait are absent,
      // the message ends in frameComment.
      missingId = "ScrollInnerLl";
      LinearLayout scrollInnerLl = rootView.findViewById(R.id.ScrollInnerLl);
      if (scrollInnerLl == null) {
        break missingId;
      }

      missingId = "frameAreaEmbed";
      FrameLayout frameAreaEmbed = rootView.findViewById(R.id.frame_area_embed);
      if (frameAreaEmbed == null) {
        break missingId;
      }

      missingId = "frameAreaPhotos";
      FrameLayout frameAreaPhotos = rootView.findViewById(R.id.frame_area_photos);
      if (frameAreaPhotos == null) {
        break missingId;
      }

      missingId = "frameComment";
      FrameLayout frameComment = rootView.findViewById(R.id.frame_comment);
      if (frameComment == null) {
        break missingId;
      }

      missingId = "frameDecorate";
      FrameLayout frameDecorate = rootView.findViewById(R.id.frame_decorate);
      if (frameDecorate == null) {
        break missingId;
      }

      missingId = "frameDetailNearFacility";
      FrameLayout frameDetailNearFacility = rootView.findViewById(R.id.frame_detail_near_facility);
      if (frameDetailNearFacility == null) {
        break missingId;
      }

      missingId = "frameDetailPhotosPagers";
      FrameLayout frameDetailPhotosPagers = rootView.findViewById(R.id.frame_detail_photos_pagers);
      if (frameDetailPhotosPagers == null) {
        break missingId;
      }

      missingId = "frameDetailPrice";
      FrameLayout frameDetailPrice = rootView.findViewById(R.id.frame_detail_price);
      if (frameDetailPrice == null) {
        break missingId;
      }

      missingId = "frameHistory";
      FrameLayout frameHistory = rootView.findViewById(R.id.frame_history);
      if (frameHistory == null) {
        break missingId;
      }

      missingId = "frameHouseDetailIntroduce";
      FrameLayout frameHouseDetailIntroduce = rootView.findViewById(R.id.frame_house_detail_introduce);
      if (frameHouseDetailIntroduce == null) {
        break missingId;
      }

      missingId = "frameHouseNote";
      FrameLayout frameHouseNote = rootView.findViewById(R.id.frame_house_note);
      if (frameHouseNote == null) {
        break missingId;
      }

      missingId = "frameLoan";
      FrameLayout frameLoan = rootView.findViewById(R.id.frame_loan);
      if (frameLoan == null) {
        break missingId;
      }

      missingId = "frameTax";
      FrameLayout frameTax = rootView.findViewById(R.id.frame_tax);
      if (frameTax == null) {
        break missingId;
      }

      // Reported as ftUnTouch, the id's name, not as the field name unTouchFrame.
      missingId = "ftUnTouch";
      UnTouchFrameLayout unTouchFrame = rootView.findViewById(R.id.ftUnTouch);
      if (unTouchFrame == null) {
        break missingId;
      }

      // For an included layout, this lookup finds the include's root view by the include id. Only
      // if that view exists is it passed to the nested binding's bind.
      missingId = "includeBottomButtons";
      View includeBottomButtons = rootView.findViewById(R.id.includeBottomButtons);
      if (includeBottomButtons == null) {
        break missingId;
      }
      // If the nested bind throws, its exception comes from that class and skips this block's
      // missingId message.
      IncludeHouseDetailButtonsBinding bottomButtons = IncludeHouseDetailButtonsBinding.bind(includeBottomButtons);

      missingId = "includeHeader";
      View includeHeader = rootView.findViewById(R.id.includeHeader);
      if (includeHeader == null) {
        break missingId;
      }
      IncludeHouseAreaDetailHeaderBinding areaDetailHeader = IncludeHouseAreaDetailHeaderBinding.bind(includeHeader);

      missingId = "ivPropertyInquiryBanner";
      ImageView ivPropertyInquiryBanner = rootView.findViewById(R.id.ivPropertyInquiryBanner);
      if (ivPropertyInquiryBanner == null) {
        break missingId;
      }

      missingId = "llPropertyInquiryEnter";
      LinearLayout llPropertyInquiryEnter = rootView.findViewById(R.id.llPropertyInquiryEnter);
      if (llPropertyInquiryEnter == null) {
        break missingId;
      }

      missingId = "loanLine";
      View loanLine = rootView.findViewById(R.id.loanLine);
      if (loanLine == null) {
        break missingId;
      }

      // The reported name noNetViewstub comes from the id no_net_viewstub, so its casing differs
      // from the field noNetViewStub.
      missingId = "noNetViewstub";
      ViewStub noNetViewStub = rootView.findViewById(R.id.no_net_viewstub);
      if (noNetViewStub == null) {
        break missingId;
      }

      missingId = "scrollView";
      ListenerScrollView scrollView = rootView.findViewById(R.id.scrollView);
      if (scrollView == null) {
        break missingId;
      }

      missingId = "shadow";
      ViewStub shadow = rootView.findViewById(R.id.shadow);
      if (shadow == null) {
        break missingId;
      }

      missingId = "taxLine";
      View taxLine = rootView.findViewById(R.id.taxLine);
      if (taxLine == null) {
        break missingId;
      }

      missingId = "topNetSource";
      ImageView topNetSource = rootView.findViewById(R.id.topNetSource);
      if (topNetSource == null) {
        break missingId;
      }

      missingId = "wait";
      ImageView wait = rootView.findViewById(R.id.wait);
      if (wait == null) {
        break missingId;
      }

      // Reached only when every lookup succeeds. Arguments follow the constructor's order, not the
      // lookup order: scrollInnerLl is found first but passed nineteenth, counting rootView as the
      // first argument.
      return new ActivityHouseDetailBinding(rootView, frameAreaEmbed, frameAreaPhotos,
          frameComment, frameDecorate, frameDetailNearFacility, frameDetailPhotosPagers,
          frameDetailPrice, frameHistory, frameHouseDetailIntroduce, frameHouseNote, frameLoan,
          frameTax, bottomButtons, areaDetailHeader, ivPropertyInquiryBanner,
          llPropertyInquiryEnter, loanLine, scrollInnerLl, unTouchFrame, noNetViewStub,
          scrollView, shadow, taxLine, topNetSource, wait);
    }
    // Reached only through a break. For example, a missing frame_tax produces the message "Missing
    // required view with ID: frameTax".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
