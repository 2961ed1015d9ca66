/*
 * Binds activity_first, whose root must be a RelativeLayout, to seven child views: two
 * LinearLayouts, three ImageViews, a TextView and a ViewPager. inflate builds the view tree and
 * hands it to bind. bind looks up each child by ID in order and calls the private constructor only
 * when all are present, so each final public field is non-null. getRoot and getRootView both
 * return the stored root.
 */
package com.android.app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.android.app.R;

public final class ActivityFirstBinding implements ViewBinding {
    @NonNull
    public final LinearLayout btnLayout;
    @NonNull
    public final LinearLayout llLayout;
    @NonNull
    public final ImageView publishIcon;
    @NonNull
    public final ImageView rentIcon;
    @NonNull
    public final ImageView saleIcon;
    @NonNull
    public final TextView skipText;
    @NonNull
    public final ViewPager viewPager;
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Private; bind supplies the root first and the children in lookup order. Several parameters
     * share a type, so a swapped argument would still compile.
     */
    private ActivityFirstBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout btnLayout,
            @NonNull LinearLayout llLayout, @NonNull ImageView publishIcon,
            @NonNull ImageView rentIcon, @NonNull ImageView saleIcon, @NonNull TextView skipText,
            @NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.btnLayout = btnLayout;
        this.llLayout = llLayout;
        this.publishIcon = publishIcon;
        this.rentIcon = rentIcon;
        this.saleIcon = saleIcon;
        this.skipText = skipText;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public RelativeLayout getRootView() {
        return rootView;
    }

    @NonNull
    public static ActivityFirstBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFirstBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only gives the root its layout params here; the root is attached to parent below
        // only when attachToParent is true, and then parent must not be null.
        View root = inflater.inflate(R.layout.activity_first, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFirstBinding bind(@NonNull View rootView) {
        // missingId names the view being looked up, for the exception below.
        String missingId;
        // Any failed lookup breaks to the throw after this block. Only the first missing view is
        // reported; for example, with rent absent, the message names rent and sale, skip and
        // viewPager are never searched.
        missingId: {
            // The recorded names are the short resource IDs, not the field names; btnLayout is
            // reported as btn and publishIcon as publish.
            missingId = "btn";
            // A null rootView throws NullPointerException on this call rather than producing the
            // missing-view message.
            LinearLayout btnLayout = (LinearLayout) rootView.findViewById(R.id.btn);
            if (btnLayout == null) {
                break missingId;
            }

            missingId = "ll";
            LinearLayout llLayout = (LinearLayout) rootView.findViewById(R.id.ll);
            if (llLayout == null) {
                break missingId;
            }

            missingId = "publish";
            ImageView publishIcon = (ImageView) rootView.findViewById(R.id.publish);
            if (publishIcon == null) {
                break missingId;
            }

            missingId = "rent";
            ImageView rentIcon = (ImageView) rootView.findViewById(R.id.rent);
            if (rentIcon == null) {
                break missingId;
            }

            missingId = "sale";
            ImageView saleIcon = (ImageView) rootView.findViewById(R.id.sale);
            if (saleIcon == null) {
                break missingId;
            }

            missingId = "skip";
            TextView skipText = (TextView) rootView.findViewById(R.id.skip);
            if (skipText == null) {
                break missingId;
            }

            missingId = "viewPager";
            // A view with this ID that is not a ViewPager makes the cast throw ClassCastException
            // before the null check.
            ViewPager viewPager = (ViewPager) rootView.findViewById(R.id.viewPager);
            if (viewPager == null) {
                break missingId;
            }

            // The root is cast only after every child lookup succeeds; a root that is not a
            // RelativeLayout throws ClassCastException here.
            return new ActivityFirstBinding((RelativeLayout) rootView, btnLayout, llLayout, publishIcon,
                    rentIcon, saleIcon, skipText, viewPager);
        }
        // Reached only by a break, so missingId holds the name from the failed step, e.g. "Missing
        // required view with ID: skip".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
