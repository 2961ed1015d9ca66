/*
 * Stacks a spinning circular progress indicator and an ImageView in a FrameLayout, so the spinner
 * shows in the centre until the image covers it. The ImageView takes the layout's attributes, and
 * getImageView returns it by its child position.
 */
package com.zenmetor.ui.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.CircularProgressDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.zenmetor.ui.R;
import com.zenmetor.ui.helper.DensityUtils;

@SuppressLint("AppCompatCustomView")
public class LoadingImageView extends FrameLayout {

    public LoadingImageView(@NonNull Context context) {
        this(context, null);
    }

    public LoadingImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // The inner image receives the same XML attributes as this layout.
        ImageView imageView = new ImageView(context, attrs);
        addView(imageView);
        ImageView loadingIv = new ImageView(context);
        Drawable drawable = getWaitingDrawable();
        // The spinner view's size is the 30 dp square set as the drawable's bounds in
        // getWaitingDrawable.
        int width = drawable.getBounds().right;
        int height = drawable.getBounds().bottom;
        FrameLayout.LayoutParams loadingLp = new LayoutParams(width, height);
        loadingLp.gravity = Gravity.CENTER;
        loadingIv.setImageDrawable(drawable);
        // Inserted at index 0 so the spinner is drawn first, beneath the image, and the ImageView
        // moves to index 1, where getImageView finds it.
        addView(loadingIv, 0, loadingLp);
    }

    private Drawable getWaitingDrawable() {
        int circleSize = DensityUtils.dpToPx(getContext(), 30.0f);
        CircularProgressDrawable circularProgressDrawable = new CircularProgressDrawable(getContext());
        circularProgressDrawable.setColorSchemeColors(getResources().getColor(R.color.bg_yellow));
        circularProgressDrawable.setBounds(0, 0, circleSize, circleSize);
        circularProgressDrawable.start();
        circularProgressDrawable.setCenterRadius(10.0f);
        return circularProgressDrawable;
    }

    public ImageView getImageView() {
        return (ImageView) getChildAt(1);
    }
}
