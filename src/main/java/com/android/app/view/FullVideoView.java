/*
 * A VideoView that fills the space its parent offers, ignoring the video's aspect ratio. Width and
 * height are never assigned, so getDefaultSize returns the spec's size, or 0 when UNSPECIFIED.
 */
package com.android.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * 自适应视频的
 */
public class FullVideoView extends VideoView {
    private int width;
    private int height;

    public FullVideoView(Context context) {
        this(context, null);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(width, widthMeasureSpec),
                getDefaultSize(height, heightMeasureSpec));
    }

    public FullVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
