/*
 * Binds activity_commute_destination, whose root must be a RelativeLayout, to four direct view
 * references and one nested binding for an included title bar. inflate builds the tree and passes
 * it to bind. bind finds each view by ID in order, wraps the included header with
 * IncludeCommuteTitlebarBinding.bind, and constructs this binding only when every lookup succeeds.
 */
package com.android.app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.android.app.R;

public final class ActivityCommuteDestinationBinding implements ViewBinding {
    @NonNull
    public final FrameLayout bottomContainer;
    /**
     * Holds a binding object for the included header rather than the header view itself; its views
     * are reached through that binding.
     */
    @NonNull
    public final IncludeCommuteTitlebarBinding titleBarHeader;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final TextView distanceDescText;
    @NonNull
    public final TextView navigateText;
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Only bind calls this, with the root first and the nested header binding in the third
     * position.
     */
    private ActivityCommuteDestinationBinding(@NonNull RelativeLayout rootView,
            @NonNull FrameLayout bottomContainer,
            @NonNull IncludeCommuteTitlebarBinding titleBarHeader, @NonNull TabLayout tabLayout,
            @NonNull TextView distanceDescText, @NonNull TextView navigateText) {
        this.rootView = rootView;
        this.bottomContainer = bottomContainer;
        this.titleBarHeader = titleBarHeader;
        this.tabLayout = tabLayout;
        this.distanceDescText = distanceDescText;
        this.navigateText = navigateText;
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
    public static ActivityCommuteDestinationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCommuteDestinationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so parent only decides the root's layout params; attaching is
        // done by the addView below, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_commute_destination, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCommuteDestinationBinding bind(@NonNull View rootView) {
        // missingId names the view being looked up, for the exception below.
        String missingId;
        // The lookups stop at the first missing view. For example, if tvDistanceDesc is absent,
        // the exception names it and tvNavigate is never searched.
        missingId: {
            missingId = "ftBottomCtr";
            FrameLayout bottomContainer = (FrameLayout) rootView.findViewById(R.id.ftBottomCtr);
            if (bottomContainer == null) {
                break missingId;
            }

            missingId = "includeHeader";
            // The included header is looked up as a plain View, because the nested binding class,
            // not a cast, gives it a type.
            View titleBarHeader = rootView.findViewById(R.id.includeHeader);
            if (titleBarHeader == null) {
                break missingId;
            }
            // There is no null check after this step. If IncludeCommuteTitlebarBinding.bind
            // throws, that exception leaves this method directly instead of going through the
            // missing-view message.
            IncludeCommuteTitlebarBinding binding_titleBarHeader = IncludeCommuteTitlebarBinding.bind(titleBarHeader);

            // The recorded name and resource ID are tableLayout, while the field is tabLayout, so
            // an error for this view names tableLayout.
            missingId = "tableLayout";
            TabLayout tabLayout = (TabLayout) rootView.findViewById(R.id.tableLayout);
            if (tabLayout == null) {
                break missingId;
            }

            missingId = "tvDistanceDesc";
            TextView distanceDescText = (TextView) rootView.findViewById(R.id.tvDistanceDesc);
            if (distanceDescText == null) {
                break missingId;
            }

            missingId = "tvNavigate";
            TextView navigateText = (TextView) rootView.findViewById(R.id.tvNavigate);
            if (navigateText == null) {
                break missingId;
            }

            return new ActivityCommuteDestinationBinding((RelativeLayout) rootView, bottomContainer,
                    binding_titleBarHeader, tabLayout, distanceDescText, navigateText);
        }
        // Only a break reaches this line, so missingId names the lookup that failed.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
