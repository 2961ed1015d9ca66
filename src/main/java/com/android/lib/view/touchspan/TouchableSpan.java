/*
 * Clickable text span painted in a fixed color without an underline; clicks go to an optional
 * listener and do nothing when none is set.
 */
package com.android.lib.view.touchspan;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public class TouchableSpan extends ClickableSpan {

    private int color;

    private OnSpanStringClick listener;

    public TouchableSpan(int color) {
        this.color = color;
    }

    public void setListener(OnSpanStringClick listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View widget) {
        if (listener != null) {
            listener.onSpanClick(widget);
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // The super call applies the link color and underline first, so the next two lines
        // override them.
        super.updateDrawState(ds);
        ds.setColor(color);
        ds.setUnderlineText(false);
    }

    public interface OnSpanStringClick {

        void onSpanClick(View view);
    }
}
