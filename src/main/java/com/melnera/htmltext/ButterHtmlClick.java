/*
 * Clickable span base: a click resolves a tag and hands it, with the text and range, to the
 * subclass's onSpanClick.
 */
package com.melnera.htmltext;

import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;

public abstract class ButterHtmlClick extends ClickableSpan implements SpanClick{

    private String tag;
    private String text;
    private int start;
    private int end;

    public ButterHtmlClick(String text,String tag, int start, int end) {
        this.tag = tag;
        this.start = start;
        this.end = end;
        this.text = text;
    }

    @Override
    public void onClick(View view) {
        String tempTag = tag;
        // With no tag, the span's own text becomes the tag: text "Tap here", start 4, end 8 yields
        // "here".
        if (!TextUtils.isEmpty(text) && text.length() >= end && TextUtils.isEmpty(tempTag)) {
            tempTag = text.substring(this.start, this.end);
        }
        onSpanClick(view, this.text, tempTag, start, end);
    }
}
