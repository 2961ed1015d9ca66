/*
 * A ListView whose height is capped: onMeasure measures once normally, then again with an AT_MOST
 * spec built from maxHeight, and the second result is the one kept.
 */
package com.android.lib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import com.android.lib.utils.DensityUtils;

public class MaxHeightListView extends ListView{

	public MaxHeightListView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	/**
	 * Given in dp and 0 until set. setMaxHeight does not request a layout, so a new value applies
	 * at the next measure pass.
	 */
	private int maxHeight;

	public void setMaxHeight(int maxHeight) {
		this.maxHeight = maxHeight;
	}

	public MaxHeightListView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// The parent's height spec is replaced entirely, so the list reports at most the converted
		// cap, or less when its content is shorter.
		heightMeasureSpec = MeasureSpec.makeMeasureSpec(DensityUtils.dpToPx(getContext(), maxHeight), MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
	public MaxHeightListView(Context context) {
		this(context,null);
	}

}
