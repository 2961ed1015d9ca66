/*
 * Binds the rent_video_framgent layout: a FrameLayout root holding a pause ImageView and an
 * AliyunVodPlayerView, exposed as final public fields. inflate inflates without attaching,
 * optionally adds the root to the parent, then calls bind, which looks up both children by id and
 * builds the binding, failing at once if either is absent.
 */
package com.braledex.lib.video.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.aliyun.player.alivcplayerexpand.widget.AliyunVodPlayerView;
import com.braledex.lib.video.R;

public final class RentVideoFramgentBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView ivPause;

    @NonNull
    public final AliyunVodPlayerView videoView;

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    private RentVideoFramgentBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivPause,
                                    @NonNull AliyunVodPlayerView videoView) {
        this.rootView = rootView;
        this.ivPause = ivPause;
        this.videoView = videoView;
    }

    @NonNull
    public static RentVideoFramgentBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        // Adding the view afterwards lets bind receive the layout root rather than the parent;
        // parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.rent_video_framgent, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RentVideoFramgentBinding bind(@NonNull View rootView) {
        // ivPause is looked up first, so when both views are missing the message names ivPause; a
        // layout lacking only video_view gives "Missing required view with ID: videoView".
        String missingId;
        ImageView ivPause = rootView.findViewById(R.id.ivPause);
        if (ivPause != null) {
            AliyunVodPlayerView videoView = rootView.findViewById(R.id.video_view);
            if (videoView != null) {
                // The root must be a FrameLayout, otherwise this cast throws ClassCastException.
                return new RentVideoFramgentBinding((FrameLayout) rootView, ivPause, videoView);
            }
            missingId = "videoView";
        } else {
            missingId = "ivPause";
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
