package com.android.lib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * ScrollView that reports its scrolling to one listener.
 */
public class ListenerScrollView extends ScrollView {

    public interface OnScrollChangedListener {
        void onScrollChanged(int x, int y, int oldX, int oldY);
    }

    private OnScrollChangedListener listener;
    private android.view.View targetContainer;

    public ListenerScrollView(Context context) {
        super(context);
    }

    public ListenerScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ListenerScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The header container that scrolls at half speed behind the content (parallax). */
    public void setTargetContainer(android.view.View target) {
        this.targetContainer = target;
    }

    public void setOnScrollListener(OnScrollChangedListener listener) {
        this.listener = listener;
    }

    /** Back to the top, smoothly when smooth is true. */
    public void resetScroll(boolean smooth) {
        if (smooth) {
            smoothScrollTo(0, 0);
        } else {
            scrollTo(0, 0);
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (targetContainer != null) {
            targetContainer.setTranslationY(t / 2f);
        }
        if (listener != null) {
            listener.onScrollChanged(l, t, oldl, oldt);
        }
    }
}
