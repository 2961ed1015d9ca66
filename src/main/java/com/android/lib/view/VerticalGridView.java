/*
 * A GridView that measures itself tall enough to show every row, so it can sit inside a scrolling
 * parent, and that passes touches outside any item to an optional listener.
 */
package com.android.lib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;

public class VerticalGridView extends GridView {
    private OnOutTouchListener outTouchListener;

    public VerticalGridView(Context context) {
        super(context);
    }

    public VerticalGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VerticalGridView(Context context, AttributeSet attrs, int defStyle){
        super(context,attrs,defStyle);
    }

    /**
     * 设置不滚动
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // Integer.MAX_VALUE >> 2 is the largest size that fits in a measure spec beside its mode
        // bits; AT_MOST with it lets the grid take its full content height.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);

    }


    @Override
        public boolean onTouchEvent(MotionEvent event) {
        // -1 means no item is under the touch. super still handles the event, but a set listener's
        // return value replaces its result.
        if(pointToPosition((int)event.getX(),(int)event.getY())==-1){
            boolean handled = super.onTouchEvent(event);
            if(outTouchListener!=null){
                return outTouchListener.onOutTouch(event);
            }
            return handled;
        }


        return super.onTouchEvent(event);
    }

    public void setOutTouchListener(OnOutTouchListener outTouchListener){
        this.outTouchListener=outTouchListener;
    }

    public interface OnOutTouchListener{
        boolean onOutTouch(MotionEvent event);
    }
}
