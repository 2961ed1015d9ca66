/*
 * Shows one photo taken from the pic argument and, on click, hands its URL to the host activity
 * for zooming. onAttach keeps the activity as callback only if it implements PhotoZoomInterface
 * and onDetach drops it, so clicks while detached or in another host do nothing. Once the activity
 * is created the views are looked up and loadPhoto sizes and loads the image.
 */
package com.android.app.fragement.house;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.app.R;
import com.android.app.image.ImageLoader;
import com.android.lib.annotation.Click;
import com.android.lib.fragment.BaseFragment;
import com.android.lib.utils.DensityUtils;
import com.android.lib.utils.TextTool;

import java9.util.Optional;

public class SmallSinglePhotoFragment extends BaseFragment {
    @Click
    ImageView image;
    PhotoZoomInterface callback;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof PhotoZoomInterface) callback = (PhotoZoomInterface) activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        callback = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.fragment_small_single_photo, null);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // image is assigned nowhere else here, so this lookup must come before setupImageClick.
        findAllViewByRId(R.id.class);
        setupImageClick();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        Optional.ofNullable(callback).ifPresent(pzi -> notifyZoomRequested(pzi));
    }

    private void notifyZoomRequested(PhotoZoomInterface pzi) {
        // Missing arguments are replaced by an empty Bundle, so imgUrl becomes null instead of
        // throwing; index -1 is passed with it.
        String imgUrl = Optional.ofNullable(getArguments()).orElseGet(() -> new Bundle()).getString("pic");
        callback.onPhotoZoom(-1, imgUrl);
    }


    private void setupImageClick() {
        // Nothing is loaded when the fragment has no arguments.
        Optional.ofNullable(getArguments())
                .ifPresent(bundle -> loadPhoto(bundle));

    }

    private void loadPhoto(Bundle bundle) {
        int imageWidth = DensityUtils.getScreenWidth(image.getContext());
        // The target box is the screen width by two thirds of it, e.g. 1080 by 720.
        int imageHeight = imageWidth * 2 / 3;
        boolean wideMode = false;
        int width = bundle.getInt("width");
        int height = bundle.getInt("height");
        // A source wider than 3:2 counts as wide, e.g. 1600 by 1000 gives 1.6; a height of 0, as
        // when the keys are absent, skips the division and keeps wideMode false. The loader
        // receives the inverse.
        if (height != 0 && (float) width / (float) height > 1.5) wideMode = true;

        final String imgUrl = bundle.getString("pic");
        boolean areaPic = bundle.getBoolean("isAreaPic", false);
        // Without a URL a placeholder drawable is shown, chosen by isAreaPic; with one, both
        // branches make the same loader call.
        if (TextTool.isEmptyOrNull(imgUrl)) {
            if (!areaPic)
                image.setImageResource(com.android.lib.R.drawable.img_house_empty);
            else
                image.setImageResource(com.android.lib.R.drawable.img_area_empty);
        } else {
            if (!areaPic)
                ImageLoader.loadCroppedThumbnail(imgUrl, image, !wideMode, imageWidth, imageHeight);
            else
                ImageLoader.loadCroppedThumbnail(imgUrl, image, !wideMode, imageWidth, imageHeight);
        }
    }
}
