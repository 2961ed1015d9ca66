/*
 * Holds typed references to the LinearLayout root of activity_adviser_shared_list and eleven views
 * inside it: six layout containers and five text views. A caller gets an instance either from
 * inflate, which builds the view tree and may attach it to a parent, or from bind on a tree it
 * already has. bind resolves every child by ID in a fixed order and calls the private constructor
 * only after all of them are found. As a result, each final public field is set once and is
 * non-null for the life of the binding.
 */
package com.android.app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aliyun.player.alivcplayerexpand.R;

public final class ActivityAdviserSharedListBinding implements ViewBinding {
    @NonNull
    public final TextView browser;
    @NonNull
    public final LinearLayout containerAppointments;
    @NonNull
    public final LinearLayout containerDesc;
    @NonNull
    public final LinearLayout containerFollows;
    @NonNull
    public final FrameLayout containerFragment;
    @NonNull
    public final LinearLayout containerReward;
    @NonNull
    public final LinearLayout containerViews;
    @NonNull
    public final TextView fav;
    @NonNull
    public final TextView reserve;
    @NonNull
    public final TextView reward;
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView tvTitle;

    /**
     * Private, so bind is the only caller; it passes the root first and then the children in the
     * order bind looked them up.
     */
    private ActivityAdviserSharedListBinding(@NonNull LinearLayout rootView,
            @NonNull TextView browser, @NonNull LinearLayout containerAppointments,
            @NonNull LinearLayout containerDesc, @NonNull LinearLayout containerFollows,
            @NonNull FrameLayout containerFragment, @NonNull LinearLayout containerReward,
            @NonNull LinearLayout containerViews, @NonNull TextView fav, @NonNull TextView reserve,
            @NonNull TextView reward, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.browser = browser;
        this.containerAppointments = containerAppointments;
        this.containerDesc = containerDesc;
        this.containerFollows = containerFollows;
        this.containerFragment = containerFragment;
        this.containerReward = containerReward;
        this.containerViews = containerViews;
        this.fav = fav;
        this.reserve = reserve;
        this.reward = reward;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Returns the same object as getRoot, typed as LinearLayout.
     */
    @NonNull
    public LinearLayout getRootView() {
        return rootView;
    }

    @NonNull
    public static ActivityAdviserSharedListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAdviserSharedListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater gets parent only so the root is given that parent's layout params; the view
        // is added to parent below, and only when attachToParent is true, so a true flag with a
        // null parent fails at addView.
        View root = inflater.inflate(R.layout.activity_adviser_shared_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAdviserSharedListBinding bind(@NonNull View rootView) {
        // missingId names the view being looked up, for the exception below.
        String missingId;
        // Each failed lookup breaks to the throw after this block, and the return at its end is
        // reached only when all eleven lookups succeed. For example, if browser through fav are
        // present but reserve is absent, the lookups stop at reserve, reward and tvTitle are never
        // searched, and the exception names reserve.
        missingId: {
            missingId = "browser";
            // findViewById searches the root and all its descendants. A null rootView fails here
            // with a bare NullPointerException rather than the message below. A view of another
            // class under this ID makes the cast throw ClassCastException before the null check.
            TextView browser = (TextView) rootView.findViewById(R.id.browser);
            if (browser == null) {
                break missingId;
            }

            missingId = "containerAppointments";
            LinearLayout containerAppointments = (LinearLayout) rootView.findViewById(R.id.container_appointments);
            if (containerAppointments == null) {
                break missingId;
            }

            missingId = "containerDesc";
            LinearLayout containerDesc = (LinearLayout) rootView.findViewById(R.id.containerDesc);
            if (containerDesc == null) {
                break missingId;
            }

            missingId = "containerFollows";
            LinearLayout containerFollows = (LinearLayout) rootView.findViewById(R.id.container_follows);
            if (containerFollows == null) {
                break missingId;
            }

            missingId = "containerFragment";
            FrameLayout containerFragment = (FrameLayout) rootView.findViewById(R.id.container_fragment);
            if (containerFragment == null) {
                break missingId;
            }

            missingId = "containerReward";
            LinearLayout containerReward = (LinearLayout) rootView.findViewById(R.id.container_reward);
            if (containerReward == null) {
                break missingId;
            }

            missingId = "containerViews";
            LinearLayout containerViews = (LinearLayout) rootView.findViewById(R.id.container_views);
            if (containerViews == null) {
                break missingId;
            }

            missingId = "fav";
            TextView fav = (TextView) rootView.findViewById(R.id.fav);
            if (fav == null) {
                break missingId;
            }

            missingId = "reserve";
            TextView reserve = (TextView) rootView.findViewById(R.id.reserve);
            if (reserve == null) {
                break missingId;
            }

            missingId = "reward";
            TextView reward = (TextView) rootView.findViewById(R.id.reward);
            if (reward == null) {
                break missingId;
            }

            missingId = "tvTitle";
            TextView tvTitle = (TextView) rootView.findViewById(R.id.tv_title);
            if (tvTitle == null) {
                break missingId;
            }

            // The root is cast only after every child is found, so a root that is not a
            // LinearLayout throws ClassCastException at this point.
            return new ActivityAdviserSharedListBinding((LinearLayout) rootView, browser,
                    containerAppointments, containerDesc, containerFollows, containerFragment,
                    containerReward, containerViews, fav, reserve, reward, tvTitle);
        }
        // Reached only by a break, so missingId holds the name set just before the failed lookup,
        // e.g. "Missing required view with ID: tvTitle".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
