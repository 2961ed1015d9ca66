/*
 * Movement method, shared through a lazily created instance, that sends taps on ClickableSpans to
 * the span and leaves other touches to platform scrolling.
 */
package com.melnera.htmltext.html;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.method.Touch;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

public class LocalLinkMovementMethod extends LinkMovementMethod {

    static LocalLinkMovementMethod instance;

    public static LocalLinkMovementMethod getInstance() {
        if (instance == null) {
            instance = new LocalLinkMovementMethod();
        }
        return instance;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();
        // Moves other than down and up go straight to Touch, which handles scrolling.
        if (!(action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN)) {
            return Touch.onTouchEvent(widget, buffer, event);
        }

        int x = (int) event.getX();
        int y = (int) event.getY();

        // Maps the touch into layout coordinates: x 120 with 20 left padding and 0 scroll gives
        // 100.
        x -= widget.getTotalPaddingLeft();
        y -= widget.getTotalPaddingTop();

        x += widget.getScrollX();
        y += widget.getScrollY();

        Layout layout = widget.getLayout();
        int line = layout.getLineForVertical(y);
        int off = layout.getOffsetForHorizontal(line, x);

        // Only the first span covering the touched offset is used.
        ClickableSpan[] link = buffer.getSpans(off, off, ClickableSpan.class);

        if (link.length != 0) {
            // Down highlights the span by selecting its range; the click fires on up.
            if (action == MotionEvent.ACTION_UP) {
                link[0].onClick(widget);
            } else if (action == MotionEvent.ACTION_DOWN) {
                Selection.setSelection(buffer, buffer.getSpanStart(link[0]), buffer.getSpanEnd(link[0]));
            }
            return true;
        }
        // Off any span, selection is cleared and false is returned after Touch handles the event.
        Selection.removeSelection(buffer);
        Touch.onTouchEvent(widget, buffer, event);
        return false;
    }

}
