/*
 * Static helpers that put a drawable at the right end of a TextView or set a view's visibility;
 * each does nothing when given a null view.
 */
package com.android.app.view;

import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.view.View;
import android.widget.TextView;

import com.android.lib.utils.DensityUtils;
import com.zenmetor.ui.helper.ResUtil;

public class ComponentUI {

    /**
     * Enabled shows a 7 dp red dot: at density 3 that is 21 px, with bounds (10, 0, 31, 21) and
     * drawable padding 21 / 5 = 4. setPadding zeroes left, top and bottom, and disabling removes
     * the dot without restoring padding.
     */
    public static void setDrawableEnabled(boolean enabled, TextView textView) {
        if (textView == null) {
            return;
        }
        if (!enabled) {
            textView.setCompoundDrawables(null, null, null, null);
        } else {
            Drawable drawable = ResUtil.getDrawable(R.drawable.point_red);
            int drawableSize = DensityUtils.dpToPx(textView.getContext(), 7);
            int margin = drawableSize / 2;
            drawable.setBounds(margin, 0, margin + drawableSize, 0 + drawableSize);
            textView.setPadding(0, 0, drawableSize, 0);
            textView.setCompoundDrawables(null, null, drawable, null);
            textView.setCompoundDrawablePadding(drawableSize / 5);
        }
    }

    /** Shows the view, or removes it from the layout (GONE). */
    public static void setVisible(boolean visible, View view) {
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public static void setDrawableRes(@DrawableRes int drawableRes,
                                      TextView textView, int padding, int color) {
        if (textView == null) {
            return;
        }
        if (drawableRes == 0) {
            textView.setCompoundDrawables(null, null, null, null);
        } else {
            // Decoding with these options fills outWidth and outHeight with the bitmap's pixel
            // size after resource density scaling; the bounds below use that size.
            BitmapFactory.Options options = new BitmapFactory.Options();
            BitmapFactory.decodeResource(textView.getResources(), drawableRes, options);
            Drawable drawable;
            // Only a color above zero is tinted; zero or a negative value keeps the drawable's own
            // colors.
            if (color > 0) {
                drawable = ResUtil.getTintedDrawable(drawableRes, color);
            } else {
                drawable = ResUtil.getDrawable(drawableRes);
            }
            int drawableSizeW = options.outWidth;
            int drawableSizeH = options.outHeight;
            // padding is in dp and serves both as the drawable's left offset and as the view's
            // right padding.
            int margin = DensityUtils.dpToPx(textView.getContext(), padding);
            drawable.setBounds(margin, 0, margin + drawableSizeW, 0 + drawableSizeH);
            textView.setPadding(0, 0, margin, 0);
            textView.setCompoundDrawables(null, null, drawable, null);
        }
    }
}
