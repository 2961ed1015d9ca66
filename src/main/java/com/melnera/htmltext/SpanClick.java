/*
 * Callback receiving the clicked view, source text, tag and span bounds.
 */
package com.melnera.htmltext;

import android.view.View;

public interface SpanClick {
    void onSpanClick(View view, String textOrigin, String tag, int start, int clickableCount);
}
