/*
 * Binds activity_charge_pay, a layout whose root must be a RelativeLayout, and exposes 22 child
 * views through final public fields. These are image views, text views, linear layouts, a
 * RootLayout, a NavigateBar, a ProgressBar, a ScrollView and a FrameLayout. inflate builds the
 * tree and then calls bind. bind resolves the children by resource ID one after another and calls
 * the private constructor only if none is missing, so no public field is ever null. Callers reach
 * the root either through getRoot, as required by ViewBinding, or through getRootView.
 */
package com.android.app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.app.view.RootLayout;
import com.android.lib.view.NavigateBar;
import com.mobile.auth.R;

public final class ActivityChargePayBinding implements ViewBinding {
    @NonNull
    public final ImageView aliPayIcon;
    @NonNull
    public final ImageView weiXinPayIcon;
    @NonNull
    public final TextView btnCredit;
    @NonNull
    public final TextView btnSubmit;
    @NonNull
    public final LinearLayout payInnerLayout;
    @NonNull
    public final RootLayout payRootLayout;
    @NonNull
    public final ImageView bottomBannerIcon;
    @NonNull
    public final LinearLayout creditTypeLayout;
    @NonNull
    public final LinearLayout payTypeLayout;
    @NonNull
    public final NavigateBar navigateBar;
    @NonNull
    public final LinearLayout packageContainer;
    @NonNull
    public final LinearLayout payParentLayout;
    @NonNull
    public final ProgressBar creditProgress;
    @NonNull
    public final LinearLayout scrollInnerLayout;
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final TextView chargeServiceText;
    @NonNull
    public final TextView protocolText;
    @NonNull
    public final TextView topPayTipsText;
    @NonNull
    public final TextView unusedNumberText;
    @NonNull
    public final TextView usedNumberText;
    @NonNull
    public final FrameLayout webContainer;
    @NonNull
    public final TextView whyText;
    /**
     * Declared after the children but assigned first in the constructor; the other public fields
     * keep the same order here, in the constructor's parameters and in bind.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Only bind calls this; the argument order must match the parameter list exactly, because
     * several parameters share a type and a swap would still compile.
     */
    private ActivityChargePayBinding(@NonNull RelativeLayout rootView, @NonNull ImageView aliPayIcon,
            @NonNull ImageView weiXinPayIcon, @NonNull TextView btnCredit,
            @NonNull TextView btnSubmit, @NonNull LinearLayout payInnerLayout,
            @NonNull RootLayout payRootLayout, @NonNull ImageView bottomBannerIcon,
            @NonNull LinearLayout creditTypeLayout, @NonNull LinearLayout payTypeLayout,
            @NonNull NavigateBar navigateBar, @NonNull LinearLayout packageContainer,
            @NonNull LinearLayout payParentLayout, @NonNull ProgressBar creditProgress,
            @NonNull LinearLayout scrollInnerLayout, @NonNull ScrollView scrollView,
            @NonNull TextView chargeServiceText, @NonNull TextView protocolText,
            @NonNull TextView topPayTipsText, @NonNull TextView unusedNumberText,
            @NonNull TextView usedNumberText, @NonNull FrameLayout webContainer,
            @NonNull TextView whyText) {
        this.rootView = rootView;
        this.aliPayIcon = aliPayIcon;
        this.weiXinPayIcon = weiXinPayIcon;
        this.btnCredit = btnCredit;
        this.btnSubmit = btnSubmit;
        this.payInnerLayout = payInnerLayout;
        this.payRootLayout = payRootLayout;
        this.bottomBannerIcon = bottomBannerIcon;
        this.creditTypeLayout = creditTypeLayout;
        this.payTypeLayout = payTypeLayout;
        this.navigateBar = navigateBar;
        this.packageContainer = packageContainer;
        this.payParentLayout = payParentLayout;
        this.creditProgress = creditProgress;
        this.scrollInnerLayout = scrollInnerLayout;
        this.scrollView = scrollView;
        this.chargeServiceText = chargeServiceText;
        this.protocolText = protocolText;
        this.topPayTipsText = topPayTipsText;
        this.unusedNumberText = unusedNumberText;
        this.usedNumberText = usedNumberText;
        this.webContainer = webContainer;
        this.whyText = whyText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Returns the same RelativeLayout as getRoot.
     */
    @NonNull
    public RelativeLayout getRootView() {
        return rootView;
    }

    @NonNull
    public static ActivityChargePayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityChargePayBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, parent only shapes the root's layout params. Attaching is left
        // to the addView below, which runs only when attachToParent is true and then needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.activity_charge_pay, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityChargePayBinding bind(@NonNull View rootView) {
        // missingId names the view being looked up, for the exception below.
        String missingId;
        // Each failed lookup breaks straight to the throw after this block, and the constructor
        // call at the end is reached only when all 22 lookups succeed. The order is fixed, so only
        // the first missing view is reported. For example, if both pbCredit and why are absent,
        // the message names pbCredit and the lookups after it never run.
        missingId: {
            // The recorded names follow the resource IDs, not the fields; aliPayIcon is reported
            // as IvAliPay, and btnSubmit as btnSub.
            missingId = "IvAliPay";
            // A null rootView throws NullPointerException on this first call, without the
            // missing-view message.
            ImageView aliPayIcon = (ImageView) rootView.findViewById(R.id.IvAliPay);
            if (aliPayIcon == null) {
                break missingId;
            }

            missingId = "IvWeiXinPay";
            ImageView weiXinPayIcon = (ImageView) rootView.findViewById(R.id.IvWeiXinPay);
            if (weiXinPayIcon == null) {
                break missingId;
            }

            missingId = "btnCredit";
            TextView btnCredit = (TextView) rootView.findViewById(R.id.btnCredit);
            if (btnCredit == null) {
                break missingId;
            }

            missingId = "btnSub";
            TextView btnSubmit = (TextView) rootView.findViewById(R.id.btnSub);
            if (btnSubmit == null) {
                break missingId;
            }

            missingId = "chargePayInnerLL";
            LinearLayout payInnerLayout = (LinearLayout) rootView.findViewById(R.id.chargePayInnerLL);
            if (payInnerLayout == null) {
                break missingId;
            }

            // Here the recorded name is chargePayRootLayout, while the lookup uses
            // charge_pay_rootLayout, so an error for this view does not spell the resource ID as
            // written.
            missingId = "chargePayRootLayout";
            // A view with this ID that is not a RootLayout throws ClassCastException at the cast,
            // before the null check is reached.
            RootLayout payRootLayout = (RootLayout) rootView.findViewById(R.id.charge_pay_rootLayout);
            if (payRootLayout == null) {
                break missingId;
            }

            missingId = "ivBottomBanner";
            ImageView bottomBannerIcon = (ImageView) rootView.findViewById(R.id.ivBottomBanner);
            if (bottomBannerIcon == null) {
                break missingId;
            }

            missingId = "llChargeCreditType";
            LinearLayout creditTypeLayout = (LinearLayout) rootView.findViewById(R.id.llChargeCreditType);
            if (creditTypeLayout == null) {
                break missingId;
            }

            missingId = "llChargePayType";
            LinearLayout payTypeLayout = (LinearLayout) rootView.findViewById(R.id.llChargePayType);
            if (payTypeLayout == null) {
                break missingId;
            }

            missingId = "navigateBar";
            NavigateBar navigateBar = (NavigateBar) rootView.findViewById(R.id.navigateBar);
            if (navigateBar == null) {
                break missingId;
            }

            missingId = "packageContainerLl";
            LinearLayout packageContainer = (LinearLayout) rootView.findViewById(R.id.packageContainerLl);
            if (packageContainer == null) {
                break missingId;
            }

            missingId = "payParentLl";
            LinearLayout payParentLayout = (LinearLayout) rootView.findViewById(R.id.payParentLl);
            if (payParentLayout == null) {
                break missingId;
            }

            missingId = "pbCredit";
            ProgressBar creditProgress = (ProgressBar) rootView.findViewById(R.id.pbCredit);
            if (creditProgress == null) {
                break missingId;
            }

            missingId = "scrollInnerLl";
            LinearLayout scrollInnerLayout = (LinearLayout) rootView.findViewById(R.id.scrollInnerLl);
            if (scrollInnerLayout == null) {
                break missingId;
            }

            missingId = "scrollView";
            ScrollView scrollView = (ScrollView) rootView.findViewById(R.id.scrollView);
            if (scrollView == null) {
                break missingId;
            }

            missingId = "tvChargePayService";
            TextView chargeServiceText = (TextView) rootView.findViewById(R.id.tvChargePayService);
            if (chargeServiceText == null) {
                break missingId;
            }

            missingId = "tvProtocol";
            TextView protocolText = (TextView) rootView.findViewById(R.id.tvProtocol);
            if (protocolText == null) {
                break missingId;
            }

            missingId = "tvTopPayTips";
            TextView topPayTipsText = (TextView) rootView.findViewById(R.id.tvTopPayTips);
            if (topPayTipsText == null) {
                break missingId;
            }

            missingId = "tvUnusedNumb";
            TextView unusedNumberText = (TextView) rootView.findViewById(R.id.tvUnusedNumb);
            if (unusedNumberText == null) {
                break missingId;
            }

            missingId = "tvUsedNumb";
            TextView usedNumberText = (TextView) rootView.findViewById(R.id.tvUsedNumb);
            if (usedNumberText == null) {
                break missingId;
            }

            missingId = "webContainer";
            FrameLayout webContainer = (FrameLayout) rootView.findViewById(R.id.webContainer);
            if (webContainer == null) {
                break missingId;
            }

            missingId = "why";
            TextView whyText = (TextView) rootView.findViewById(R.id.why);
            if (whyText == null) {
                break missingId;
            }

            // The root is cast to RelativeLayout only after every child is found; any other root
            // type throws ClassCastException here.
            return new ActivityChargePayBinding((RelativeLayout) rootView, aliPayIcon, weiXinPayIcon,
                    btnCredit, btnSubmit, payInnerLayout, payRootLayout, bottomBannerIcon,
                    creditTypeLayout, payTypeLayout, navigateBar, packageContainer, payParentLayout,
                    creditProgress, scrollInnerLayout, scrollView, chargeServiceText, protocolText,
                    topPayTipsText, unusedNumberText, usedNumberText, webContainer, whyText);
        }
        // Reached only through a break, so missingId holds the name set just before the lookup
        // that returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
