/*
 * Click span drawn in a set color with no underline, forwarding clicks to an optional SpanClick
 * listener.
 */
package com.melnera.htmltext.html;

import android.graphics.Color;
import android.text.TextPaint;
import android.view.View;

import com.melnera.htmltext.ButterHtmlClick;
import com.melnera.htmltext.SpanClick;

public class NonUnderlineClickSpan extends ButterHtmlClick {

    /**
     * Black unless setColor is called; HtmlClickHandler sets it from linkAllColor.
     */
    private int color = Color.BLACK;
    private SpanClick listener;

    public NonUnderlineClickSpan( String origin, String tag, int start, int end) {
        super(origin, tag, start, end);
    }

    public void setClickListener(SpanClick listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // The base call applies link styling first, then color and underline are overridden.
        super.updateDrawState(ds);
        ds.setColor(color);
        ds.setUnderlineText(false);
    }

    public void setColor(int color) {
        this.color = color;
    }

    @Override
    public void onSpanClick(View view, String s, String tag, int start, int end) {
        // With no listener set, a click does nothing further.
        if (this.listener != null) {
            this.listener.onSpanClick(view, s, tag, start, end);
        }
    }
}
