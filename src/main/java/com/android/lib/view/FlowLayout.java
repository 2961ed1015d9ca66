/*
 * Places children left to right and wraps to a new row when the next child would overflow the
 * content width. onMeasure measures every child, groups the visible ones into the rows list and
 * computes the container size. onLayout then positions children row by row from that list, so it
 * relies on onMeasure having run first. Item and row gaps come from styled attributes and default
 * to 10 pixels each.
 */
package com.android.lib.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.android.lib.R;

import java.util.ArrayList;
import java.util.List;

/**
 * [流式布局]
 */
public class FlowLayout extends ViewGroup {
	/**
	 * Gap between neighbours in a row, never before the first child.
	 */
	int horizontalSpacing;
	int verticalSpacing;
	/**
	 * Rebuilt on every measure pass and read by onLayout.
	 */
	List<List<View>> rows;
	public FlowLayout(Context context) {
		this(context, null);
	}
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int mTop = 0, mLeft = 0;
		for (int i = 0; i < rows.size(); i++) {
			List<View> rowV = rows.get(i);
			mLeft = 0;
			for (int j = 0; j < rowV.size(); j++) {
				View view = rowV.get(j);
				// Each child is placed at its measured size, offset by the left and top padding.
				view.layout(mLeft + getPaddingLeft(), mTop + getPaddingTop(), mLeft + view.getMeasuredWidth() + getPaddingLeft(), mTop + view.getMeasuredHeight() + getPaddingTop());
				mLeft += view.getMeasuredWidth() + horizontalSpacing;
			}
			// A row is as tall as its tallest child. For example, heights 30 and 40 with spacing
			// 10 start the next row 50 lower.
			int maxHeight = 0;
			for(View v : rowV){
				maxHeight = Math.max(maxHeight, v.getMeasuredHeight());
			}
			mTop += maxHeight + verticalSpacing;
		}
	}
	/**
	 *用于测量自定义View的宽高
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		//1 先从父容器拿测量规则
		int measureWidth = MeasureSpec.getSize(widthMeasureSpec);
		int measureHeight = MeasureSpec.getSize(heightMeasureSpec);
		rows.clear();
		// GONE children are skipped, and each child is measured against the full parent spec.
		measureChildren(widthMeasureSpec, heightMeasureSpec);
		int wid = 0;
		int maxHeight = 0;
		int maxWid = 0;
		int maxHei = 0;
		int rowCount = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View v = getChildAt(i);
			if (v.getVisibility() == GONE) {
				continue;
			}
			int childWid = v.getMeasuredWidth();
			int childHei = v.getMeasuredHeight();
			// the first child of a row always fits, so an over-wide child cannot loop forever
			if(wid == 0 || wid + childWid + horizontalSpacing <= measureWidth - getPaddingLeft() - getPaddingRight()){
				// Spacing counts only between neighbours. With content width 200, spacing 10 and
				// three children 80 wide, the first two use 170 and the third would need 260, so
				// it wraps.
				if(wid != 0){
					childWid += horizontalSpacing ;
				}
				wid += childWid;
				maxHeight = Math.max(maxHeight, childHei);
				// A row's list is created when its first child arrives.
				if(rowCount < rows.size()){
					rows.get(rowCount).add(v);
				}else{
					rows.add(rowCount, new ArrayList<View>());
					rows.get(rowCount).add(v);
				}
			}else{
				// start a new row and retry the same child there
				rowCount++;
				// Closing a row records the widest row so far and adds its height plus the
				// vertical gap to the total.
				maxWid = Math.max(wid, maxWid);
				maxHei += maxHeight + verticalSpacing;
				// Stepping i back and resetting wid retries the same child as the first of the new
				// row.
				--i;
				wid = 0;
				maxHeight = 0;
			}
		}
		// The last row adds its height without a trailing gap.
		if(getChildCount() > 0) {
			maxHei += maxHeight;
			maxWid = Math.max(wid, maxWid);
		}
		
		//2 根据父容器的要求和子view需求计算出宽高和对容器重新赋值
		//MeasureSpec.EXACTLY;代表的是具体的值和fill-perent
		//MeasureSpec.AT_MOST;代表的是wrap-content包裹内容，尽可能的约束,一般是非容器
		int width = 0, height = 0;
		if(MeasureSpec.getMode(widthMeasureSpec)== MeasureSpec.EXACTLY){
			width = measureWidth;
		}else{
			// Any mode other than EXACTLY reports the widest row plus horizontal padding.
			width = maxWid + getPaddingLeft() + getPaddingRight();
		}
		if(MeasureSpec.getMode(heightMeasureSpec)== MeasureSpec.EXACTLY){
			height = measureHeight;
		}else{
			height = maxHei + getPaddingTop() + getPaddingBottom();
		}
		//3 保存测量的宽和高
		setMeasuredDimension(width,height);
	}
	public FlowLayout(Context context, AttributeSet attrs) {
		this(context,attrs,0);
	}
	public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.FlowLayout);
		horizontalSpacing = (int) typedArray.getDimension(R.styleable.FlowLayout_horizontalSpacing, 10f);
		verticalSpacing = (int) typedArray.getDimension(R.styleable.FlowLayout_verticalSpacing, 10f);
		typedArray.recycle();
		rows = new ArrayList<List<View>>();
	}
	/**
	 * Children added without params get WRAP_CONTENT FlowLayout params.
	 */
	@Override
	protected LayoutParams generateDefaultLayoutParams() {
		return new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
	}
	@Override
	public LayoutParams generateLayoutParams(AttributeSet attrs) {
		return new LayoutParams(getContext(),attrs);
	}
	@Override
	protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
		return new LayoutParams(p);
	}
/**
 * Extends MarginLayoutParams so margin attributes in XML are parsed; each constructor delegates to
 * the superclass.
 */
public static class LayoutParams extends MarginLayoutParams{
	public LayoutParams(Context context, AttributeSet attrs) {
		super(context,attrs);
	}
	public LayoutParams(int width, int height) {
		super(width, height);
	}
	public LayoutParams(ViewGroup.LayoutParams source) {
		super(source);
	}
	}
}
