/*
 * Wraps the activity_share layout and exposes its root LinearLayout plus nine required child views
 * as final fields. Callers can use an inflate overload, which inflates the layout and passes the
 * root to bind, or call bind on a view they inflated themselves. bind looks up every child by
 * resource ID before it builds the object, so an instance exists only when all nine children were
 * found. The fields then stay fixed for the life of the instance.
 */
package com.android.app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.app.R;
import com.android.lib.view.NavigateBar;

public final class ActivityShareBinding implements ViewBinding {
    /**
     * getRoot and getRootView both return this object, and bind casts the view it receives to
     * LinearLayout, so that view must be one.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout momentsLayout;

    @NonNull
    public final LinearLayout linkLayout;

    @NonNull
    public final NavigateBar navigateBar;

    @NonNull
    public final TextView noticeText;

    @NonNull
    public final LinearLayout posterLayout;

    @NonNull
    public final LinearLayout qqLayout;

    @NonNull
    public final LinearLayout qzoneLayout;

    @NonNull
    public final LinearLayout weiboLayout;

    @NonNull
    public final LinearLayout weixinLayout;

    /**
     * The parameter order here (moments before link) differs from the lookup order in bind, which
     * checks link first. Both are LinearLayout, so swapping the two arguments would still compile
     * and bind the wrong views.
     */
    private ActivityShareBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout momentsLayout,
            @NonNull LinearLayout linkLayout, @NonNull NavigateBar navigateBar,
            @NonNull TextView noticeText, @NonNull LinearLayout posterLayout,
            @NonNull LinearLayout qqLayout, @NonNull LinearLayout qzoneLayout,
            @NonNull LinearLayout weiboLayout, @NonNull LinearLayout weixinLayout) {
        this.rootView = rootView;
        this.momentsLayout = momentsLayout;
        this.linkLayout = linkLayout;
        this.navigateBar = navigateBar;
        this.noticeText = noticeText;
        this.posterLayout = posterLayout;
        this.qqLayout = qqLayout;
        this.qzoneLayout = qzoneLayout;
        this.weiboLayout = weiboLayout;
        this.weixinLayout = weixinLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Returns the same root as getRoot, so the two accessors are interchangeable.
     */
    @NonNull
    public LinearLayout getRootView() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attachment, so no container generates LayoutParams for the
     * root, and the caller must attach the returned root itself.
     */
    @NonNull
    public static ActivityShareBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityShareBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent lets the inflater derive LayoutParams from it. Passing false
        // keeps the return value the layout's own root rather than parent, which bind needs for
        // its LinearLayout cast.
        View root = inflater.inflate(R.layout.activity_share, parent, false);
        // When attachToParent is true, parent must be non-null, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityShareBinding bind(@NonNull View rootView) {
        // Required children are looked up in turn; the first missing one is named in the exception.
        String missingId;
        missingId: {
            missingId = "link";
            LinearLayout linkLayout = rootView.findViewById(R.id.link);
            if (linkLayout == null) {
                break missingId;
            }

            missingId = "moments";
            LinearLayout momentsLayout = rootView.findViewById(R.id.moments);
            if (momentsLayout == null) {
                break missingId;
            }

            missingId = "navigateBar";
            NavigateBar navigateBar = rootView.findViewById(R.id.navigateBar);
            if (navigateBar == null) {
                break missingId;
            }

            missingId = "notice";
            TextView noticeText = rootView.findViewById(R.id.notice);
            if (noticeText == null) {
                break missingId;
            }

            missingId = "poster";
            LinearLayout posterLayout = rootView.findViewById(R.id.poster);
            if (posterLayout == null) {
                break missingId;
            }

            missingId = "qq";
            LinearLayout qqLayout = rootView.findViewById(R.id.qq);
            if (qqLayout == null) {
                break missingId;
            }

            missingId = "qzone";
            LinearLayout qzoneLayout = rootView.findViewById(R.id.qzone);
            if (qzoneLayout == null) {
                break missingId;
            }

            missingId = "weibo";
            LinearLayout weiboLayout = rootView.findViewById(R.id.weibo);
            if (weiboLayout == null) {
                break missingId;
            }

            missingId = "weixin";
            LinearLayout weixinLayout = rootView.findViewById(R.id.weixin);
            if (weixinLayout == null) {
                break missingId;
            }

            return new ActivityShareBinding((LinearLayout) rootView, momentsLayout, linkLayout,
                    navigateBar, noticeText, posterLayout, qqLayout, qzoneLayout, weiboLayout,
                    weixinLayout);
        }
        // Reached only through a break, so missingId holds the ID of the first lookup that
        // returned null. For example, a layout without notice gives "Missing required view with
        // ID: notice".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
