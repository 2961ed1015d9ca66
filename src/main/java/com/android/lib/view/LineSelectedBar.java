/*
 * Builds a row from an inflated layout: title, centre title, subtitle, an arrow or check icon on
 * the right, and a bottom line. The attribute constructor inflates the layout, finds the children,
 * and applies the title, the subtitle and the arrow and line visibility from styled attributes.
 * The setters then change text, colours and the icon at runtime. setCheckIconVisible turns the
 * arrow view into a 15 dp check image and recolours the title. resetTitleState restores only the
 * title colour and hides the icon.
 */
package com.android.lib.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Spanned;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.lib.R;
import com.android.lib.utils.DensityUtils;

public class LineSelectedBar extends LinearLayout{

	TextView	titleView;
	TextView	anotherTitle;
	TextView	subTitleView;
	ImageView	arrowView;
	View		bottomLine;
	LinearLayout lineContainer;
	public LineSelectedBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Inflated without a parent, so the root's XML size params are dropped and this
		// LinearLayout's default params apply.
		addView(LayoutInflater.from(context).inflate(R.layout.view_line_selected_bar, null));
		titleView = (TextView) findViewById(R.id.tvTitle);
		anotherTitle = (TextView) findViewById(R.id.tvCenterTitle);
		subTitleView = (TextView) findViewById(R.id.tvSubTitle);
		arrowView = (ImageView) findViewById(R.id.ivArrow);
		bottomLine = findViewById(R.id.vLine);
		lineContainer = (LinearLayout) findViewById(R.id.llLineCtr);

		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LineSelectedBar);
		String title = typedArray.getString(R.styleable.LineSelectedBar_line_bar_title);
		String subTitle = typedArray.getString(R.styleable.LineSelectedBar_line_bar_subTitle);
		// Missing attributes come back null and are shown as empty text.
		if (title == null) {
			title = "";
		}
		if (subTitle == null) {
			subTitle = "";
		}
		titleView.setText(title);
		subTitleView.setText(subTitle);
		// The arrow and the bottom line both default to visible.
		boolean arrow = typedArray.getBoolean(R.styleable.LineSelectedBar_line_bar_arrow_right_visibale, true);
		arrowView.setVisibility(arrow ? View.VISIBLE : View.GONE);
		boolean bottom = typedArray.getBoolean(R.styleable.LineSelectedBar_line_bar_bottom_line_visibale, true);
		bottomLine.setVisibility(bottom ? View.VISIBLE : View.GONE);

		typedArray.recycle();
	}
	/**
	 * Inflates the same layout as the attrs constructor, using the default attribute values.
	 */
	public LineSelectedBar(Context context) {
		this(context, null);
	}

	public void setTitle(Spanned t) {
		titleView.setText(t);
	}

	public void setTitle(String title) {
		// Appending an empty string makes a null title show as the text "null" instead of
		// throwing.
		titleView.setText(title + "");
	}

	public void setSubTitle(String subTitle) {
		setSubTitleAndColor(subTitle, false);
	}


	public void setTitleSize(float size){
		titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
	}

	public void resetTitleState() {
		titleView.setTextColor(getResources().getColor(R.color.font_black));
		arrowView.setVisibility(View.GONE);
	}

	/**
	 * autoSize only picks the colour: true uses font_black and false uses font_grey, as
	 * setSubTitle does.
	 */
	public void setSubTitleAndColor(String subTitle, boolean autoSize) {
		subTitleView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
		subTitleView.setText(subTitle + "");
		// measure(0, 0) uses UNSPECIFIED specs to get the new text's natural size before the
		// parent lays out again.
		subTitleView.measure(0, 0);
		subTitleView.getParent().requestLayout();
		subTitleView.setTextColor(autoSize ? getResources().getColor(R.color.font_black) : getResources().getColor(R.color.font_grey));
	}

	public void setSelectedBackground(Drawable drawable){
		lineContainer.setBackground(drawable);
	}

	public void showCheckIcon() {
		setCheckIconVisible(true);
	}

	/**
	 * The title turns font_blue even when icon is false.
	 */
	public void setCheckIconVisible(boolean icon) {
		titleView.setTextColor(getResources().getColor(R.color.font_blue));
		arrowView.setVisibility(icon ? View.VISIBLE : View.GONE);

		// The icon is forced to a 15 dp square, and its image is replaced with the check drawable.
		int wh = DensityUtils.dpToPx(getContext(), 15);
		ViewGroup.LayoutParams lp = arrowView.getLayoutParams();
		lp.height = wh;
		lp.width = wh;
		arrowView.setLayoutParams(lp);
		arrowView.setImageResource(R.drawable.icon_check_selected);
	}

	public void setCenterTitle(String title) {
		anotherTitle.setText(title + "");
	}

}
