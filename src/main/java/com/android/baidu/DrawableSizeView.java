package com.android.baidu;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * A map marker view: one drawable shown at its own size. Callers hand the view to
 * BitmapDescriptorFactory.fromView, which draws it into the marker bitmap.
 */
public class DrawableSizeView extends ImageView {

    public DrawableSizeView(Context context, @DrawableRes int resId) {
        super(context);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        setScaleType(ScaleType.CENTER);
        setImageResource(resId);
    }
}
