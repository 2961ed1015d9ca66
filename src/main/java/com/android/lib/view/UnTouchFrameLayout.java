package com.android.lib.view;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * FrameLayout with the three standard view constructors, so it can be inflated from XML with or
 * without a default style attribute.
 */
public class UnTouchFrameLayout extends FrameLayout {

    private ListenerScrollView scrollView;
    public UnTouchFrameLayout(@NonNull Context context) {
        super(context);
    }

    /**
     * Keeps the given scroll view until another is set. Passing null drops the reference.
     */
    public void setScrollView(ListenerScrollView scrollView){
        this.scrollView = scrollView;
    }

    public UnTouchFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public UnTouchFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    public void setTouchBoardCall(OnTouchBoardCallback touchBoardCall){
    }

    public interface OnTouchBoardCallback{
        /** Finger down on the board; upMove: the gesture moves the page up. */
        default void onDown(boolean upMove) {}
        /** Finger moving; st 1: still inside, 2: pressed but outside the board. */
        default void onCenterCall(float dx, float dy, int st) {}
        /** Finger up; from: the edge it docks to ("margin_left"/"margin_right"), upOut: released outside. */
        default void onUp(String from, boolean upOut) {}
    }

}
