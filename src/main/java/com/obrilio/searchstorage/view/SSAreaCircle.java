/*
 * Draws a disc in a configurable fill color, framed by a white ring and an outer gray ring, all
 * sized from the view's width; the fill color is read once from XML attributes at construction.
 */
package com.obrilio.searchstorage.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.obrilio.searchstorage.R;

/**
 * 带灰色外圈和白色边的圆形色块
 * 
 */
public class SSAreaCircle extends View {

	private Context context;

	/** 画笔 */
	private Paint paint;

	/** 填充颜色 */
	private int color;

	public SSAreaCircle(Context context) {
		this(context, null);
	}

	public SSAreaCircle(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public SSAreaCircle(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		paint = new Paint();

		TypedArray array = context.obtainStyledAttributes(attrs,
				R.styleable.AreaCircle, defStyle, 0);
		// The fill comes from the AreaCircle styleable's cicle_color attribute; when that
		// attribute is absent the value is 0, which is a fully transparent fill.
		color = array.getColor(R.styleable.AreaCircle_cicle_color, 0);
		array.recycle();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// 圆心坐标
		int maxRadius = getWidth() / 2;
		// 外圈半径
		int radius = getWidth() / 2 - dip2px(context, 2);
		// 绘制灰色外圈
		paint.setColor(Color.parseColor("#ffB4B4B4"));
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(2);
		paint.setAntiAlias(true);
		// The center is (width/2, width/2), taken from the width alone, so the circle is centered
		// only when the view is square. For a width of 100 px at density 2, the gray ring radius
		// is 50 - 4 = 46 px.
		canvas.drawCircle(maxRadius, maxRadius, radius, paint);
		// 绘制白色边
		paint.setColor(Color.parseColor("#ffffffff"));
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(dip2px(context, 1.5f));
		// The white ring sits 1.5 dp inside the gray one; at density 2 that is 46 - 3 = 43 px.
		canvas.drawCircle(maxRadius, maxRadius, radius - dip2px(context, 1.5f), paint);
		// 绘制填充色
		paint.setColor(color);
		paint.setStyle(Paint.Style.FILL);
		// The fill uses the white ring's radius, so it covers the inner half of the 1.5 dp stroke
		// and only the outer half of the white stroke stays visible.
		canvas.drawCircle(maxRadius, maxRadius, radius - dip2px(context, 1.5f), paint);

		super.onDraw(canvas);
	}

	/**
	 * dp 转换为 px
	 */
	public static int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before the int cast rounds to the nearest pixel: 1.5 dp at density 2 gives
		// 3.0 + 0.5 = 3.5, which truncates to 3.
		return (int) (dpValue * scale + 0.5f);
	}

}
