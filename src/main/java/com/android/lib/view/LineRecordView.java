package com.android.lib.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.lib.R;

/**
 * Record row: a title on the left, a value (R.id.tv_right_label) and an optional icon on the right.
 */
public class LineRecordView extends LinearLayout {

    ImageView leftIconView;
    TextView leftTitleView;
    TextView centerTitleView;
    TextView rightTitleView;
    ImageView rightIconView;

    public LineRecordView(Context context) {
        this(context, null);
    }

    public LineRecordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        leftIconView = new ImageView(context);
        leftIconView.setVisibility(View.GONE);
        addView(leftIconView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        leftTitleView = new TextView(context);
        addView(leftTitleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        centerTitleView = new TextView(context);
        centerTitleView.setVisibility(View.GONE);
        addView(centerTitleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        rightTitleView = new TextView(context);
        rightTitleView.setId(R.id.tv_right_label);
        addView(rightTitleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        rightIconView = new ImageView(context);
        rightIconView.setVisibility(View.GONE);
        addView(rightIconView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setLeftTitle(String title) {
        leftTitleView.setText(title);
    }

    /** 0 removes the icon. */
    public void setLeftIcon(int resId) {
        leftIconView.setImageResource(resId);
        leftIconView.setVisibility(resId == 0 ? View.GONE : View.VISIBLE);
    }

    public void setCenterTitle(String title) {
        centerTitleView.setText(title);
        centerTitleView.setVisibility(View.VISIBLE);
    }

    public void setRightTitle(String title) {
        rightTitleView.setText(title);
    }

    public void setRightTitleColor(int color) {
        rightTitleView.setTextColor(color);
    }

    public void setRightTitleColor(String color) {
        rightTitleView.setTextColor(Color.parseColor(color));
    }

    public void setRightTitleSize(float sp) {
        rightTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
    }

    /** 0 removes the icon. */
    public void setRightIcon(int resId) {
        rightIconView.setImageResource(resId);
        rightIconView.setVisibility(resId == 0 ? View.GONE : View.VISIBLE);
    }
}
