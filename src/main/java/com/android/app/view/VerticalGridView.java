/*
 * GridView that measures tall enough for every row, for use inside a scrolling parent, and reports
 * touches that miss all items to an optional listener.
 */
package com.android.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;

public class VerticalGridView extends GridView {
    private OnOutTouchListener outTouchListener;

    public VerticalGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // MeasureSpec packs the mode into the top two bits, so MAX_VALUE >> 2 is the largest size
        // that fits; AT_MOST lets the grid take its full content height.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (pointToPosition((int) event.getX(), (int) event.getY()) == -1) {
            // The superclass still receives the event; if a listener is set, its answer replaces
            // this result.
            boolean handled = super.onTouchEvent(event);
            if (outTouchListener != null)
                return outTouchListener.onOutTouch(event);
            return handled;
        }
        return super.onTouchEvent(event);
    }

    public void setOutTouchListener(OnOutTouchListener outTouchListener) {
        this.outTouchListener = outTouchListener;
    }

    public interface OnOutTouchListener {
        /**
         * Called when a touch lands outside of any grid item.
         *
         * @return true if the listener has consumed the event, false otherwise.
         */
        boolean onOutTouch(MotionEvent event);
    }
}
