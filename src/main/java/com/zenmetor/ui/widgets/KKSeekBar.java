/*
 * Draws a two-thumb range slider with a title line, a grey track, a coloured stretch between the
 * thumbs and a bubble showing the chosen range. A drag moves the pixel position startX or endX and
 * maps it onto minValue or maxValue through a piecewise scale, or through IBusPriceBar or
 * IBusAreaBar when set; lifting the finger reports the values to the listener. setValuesAsync goes
 * the other way on a worker thread that waits for onMeasure to set ready, then places the thumbs
 * from the values. All geometry uses sizes cached in onMeasure.
 */
package com.zenmetor.ui.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;

import com.zenmetor.ui.R;

import java.math.BigDecimal;

/**
 * 双拖动按钮的拖动条, 包括多个部分 标题 取值范围 该控件主要实现租金取值范围的选择
 */
public class KKSeekBar extends View {
    /**
     * Copies of the measured size and padding, refreshed on every onMeasure; until the first
     * measure they are 0, so track and thumb positions are computed against zero sizes.
     */
    int measuredWidth, measuredHeight, paddingTop, paddingLeft, paddingBottom, paddingRight;
    /**
     * Multiplier for the values shown in the bubble when type is price, e.g. 60 shows as 600; the
     * listener and setValuesAsync use the unmultiplied values.
     */
    @Deprecated
    public float priceUnit = 10;
    /**
     * Whole-number display density and screen width in pixels, both set in init and used to scale
     * sizes and text.
     */
    int density = 0, screenWidth = 0;
    int thumbWidth = 25;                   //拖动按钮的宽度
    int infoRectWidth = 118, infoRectHeight = 45;   //气泡的宽度高度
    int textOffset = 16;                      //气泡中文字的上部偏移
    int lineStrokeWidth = 4;
    int lineWidth = 2;
    /**
     * Pixel x of the thumb centres. Until a drag or setValuesAsync places them, startX is 0 and
     * endX is Integer.MAX_VALUE; a drag keeps startX at or left of endX.
     */
    int startX = 0, endX = Integer.MAX_VALUE;         //绝对位移
    private Bitmap thumbBitmap, backgroundBitmap;
    Paint linePaint, textPaint, selectedLinePaint;
    String title = "租金";
    public String subtitle = "元/月";          //元/年，元/月
    String type;//标记是price还是area
    int selectedLineColor = 0xfff25824;
    /**
     * Selected values in the units of the price or area scale; maxLimit is the value at which the
     * upper end counts as open, which onDraw shows as no limit or as a lower bound only.
     */
    int minValue = 0, maxValue = 100, maxLimit = 100;             //最大值和最小值
    /**
     * Set by onMeasure on the UI thread and polled by UpdateSeekBarPositionThread, hence volatile.
     */
    volatile boolean ready = false;
    /**
     * Which thumb the current gesture holds: 0 none, 1 start, 2 end, as returned by hitTestThumb;
     * updateSelection tests it as bit flags.
     */
    int touchState = 0x00;
    OnSelectedSeekBarListener seekBarChangedListener;
    private IBusPriceBar priceBar;
    private IBusAreaBar areaBar;
    private int busLocationType;
    private int businessType;

    public KKSeekBar(Context context) {
        super(context);
        init();
    }

    /**
     * Reads title, subtitle, maximum, selected-line colour and type from the DoubleSeekBar
     * attributes. A missing title or subtitle becomes a single space, and the maximum attribute
     * (default 100) sets only maxLimit, not maxValue.
     */
    public KKSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
        TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.DoubleSeekBar);
        String title = arr.getString(R.styleable.DoubleSeekBar_seek_bar_title);
        String subTitle = arr.getString(R.styleable.DoubleSeekBar_seek_bar_subTitle);
        int maxValue = arr.getInt(R.styleable.DoubleSeekBar_seek_bar_maxValue, 100);
        int selectedLineColor = arr.getColor(R.styleable.DoubleSeekBar_seek_bar_selectedLineColor, 0xfff25824);
        type = arr.getString(R.styleable.DoubleSeekBar_seek_bar_type);
        if (title == null)
            title = " ";
        if (subTitle == null) {
            subTitle = " ";
        }
        this.title = title;
        this.subtitle = subTitle;
        this.maxLimit = maxValue;
        this.selectedLineColor = selectedLineColor;
        arr.recycle();
    }

    /**
     * Scales the base pixel sizes to the screen and builds the paints; it runs in both
     * constructors before any attribute is read, and a second call would scale the sizes again.
     */
    private void init() {
        DisplayMetrics displayMetrics = getContext().getResources().getDisplayMetrics();
        // The density is truncated, so 2.75 becomes 2 and every dp-based size below uses the
        // whole-number part; it is at least 1, so 0.75 gives 1 and no size is 0.
        density = Math.max(1, (int) displayMetrics.density);
        screenWidth = displayMetrics.widthPixels;
        int screenDensity = displayMetrics.densityDpi;
        // The scale is truncated before multiplying, and is at least 1. Density 3 on a 1080-pixel
        // screen gives 3 × 1.5 = 4.5 → 4, so thumbWidth becomes 100; density 1 on a 480-pixel
        // screen gives 0.67 → 1, so thumbWidth stays 25.
        thumbWidth = thumbWidth * Math.max(1, (int) (density * (screenWidth / 720.0f)));
        infoRectWidth *= density;
        infoRectHeight *= density;
        textOffset *= density;
        lineStrokeWidth *= density;
        lineWidth *= density;
        // The same two resources are decoded again in onAttachedToWindow after
        // onDetachedFromWindow has recycled them.
        thumbBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.seek_bar_icon_nor);
        backgroundBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.seek_bar_bg);
        selectedLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        selectedLinePaint.setStrokeWidth(lineStrokeWidth);
        selectedLinePaint.setStyle(Paint.Style.FILL);
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setColor(0xffb3b3af);      //颜色
        linePaint.setStrokeWidth(lineWidth);
        linePaint.setStyle(Paint.Style.FILL);
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A view attached again after a detach (lists, pagers) gets back the bitmaps the detach recycled,
        // and the values of a setValuesAsync thread that the detach stopped before the first measure.
        if (thumbBitmap == null) {
            thumbBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.seek_bar_icon_nor);
            backgroundBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.seek_bar_bg);
            UpdateSeekBarPositionThread stopped = latestValuesThread;
            if (!ready && stopped != null)
                setValuesAsync(stopped.minValue, stopped.maxValue, stopped.maxLimit);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // A thread still waiting for the first measure stops, so it no longer holds the view.
        if (latestValuesThread != null)
            latestValuesThread.interrupt();
        thumbBitmap.recycle();
        backgroundBitmap.recycle();
        thumbBitmap = null;
        backgroundBitmap = null;
    }

    /**
     * Returns 0 for no thumb, 1 for the start thumb and 2 for the end thumb. A touch counts only
     * within twice the thumb width above or below the track line, and within twice the thumb width
     * left or right of a thumb centre; with thumbWidth 100 that is a band about 400 pixels wide
     * around each thumb.
     */
    private int hitTestThumb(MotionEvent event) {
        if (Math.abs(getBaseLineCenter() - event.getY()) < thumbWidth * 2) {
            int startDis = Math.abs(startX - (int) event.getX());
            int endDis = Math.abs(endX - (int) event.getX());
            // When both thumbs are in reach the nearer one wins, and a tie goes to the end thumb,
            // unless it stands at the right end of the track, where only the start thumb can move.
            if (startDis < thumbWidth * 2 && endDis < thumbWidth * 2) {
                if (startDis > endDis || startDis == endDis && endX < measuredWidth - paddingRight - thumbWidth / 2) return 2;
            } else {
                if (startDis < thumbWidth * 2) {
                    return 1;
                } else if (endDis < thumbWidth * 2) {
                    return 2;
                }
                return 0;
            }
            return 1;
        }
        return 0;
    }

    /**
     * Builds a square 92% of the thumb width on a side, centred on the track line at x, then
     * shifts it by 5% of the thumb width: left when x is within two thumb widths of the view's
     * left edge, right otherwise. With thumbWidth 100 and x 500 the square spans 459 to 551.
     */
    private Rect getThumbRect(int x) {
        int roffset = (int) (thumbWidth * 0.46);
        int zoffset = (x <= thumbWidth * 2 ? -1 : 1) * (int) (thumbWidth * 0.05);
        int y = getBaseLineCenter();
        return new Rect(x - roffset + zoffset, y - roffset, x + roffset + zoffset, y + roffset);  //固定drawable的大小
    }

    /**
     * Centres the bubble over the midpoint of the two thumbs, with its bottom on the track line,
     * then slides it to stay inside the padding. On a 1000-pixel view with no padding and a
     * 354-pixel bubble, thumbs at 900 and 980 give a midpoint of 940, which is moved back to 823,
     * so the bubble spans 646 to 1000.
     */
    private Rect getInfoRect() {
        int y = getBaseLineCenter();
        int x = (startX + endX) / 2;
        if (x > (measuredWidth - paddingRight - infoRectWidth / 2))     //右侧越界
            x = (measuredWidth - paddingRight - infoRectWidth / 2);
        if (x < paddingLeft + infoRectWidth / 2)                   //左侧越界
            x = paddingLeft + infoRectWidth / 2;
        return new Rect(x - infoRectWidth / 2, y - infoRectHeight, x + infoRectWidth / 2, y);
    }

    /**
     * The track runs half a thumb width above the bottom padding, so the thumbs and bubble sit at
     * the bottom of the view while the title is placed from the top padding.
     */
    private int getBaseLineCenter() {
        return measuredHeight - paddingBottom - thumbWidth / 2;
    }

    /**
     * @return 起始点与头部代表的范围值
     */
    private int getStartSelectedLineLength() {    //获取相对起始点的位移，最左侧默认是相对0位置

        // Distance of the left-hand thumb from the start of the track, which is half a thumb width
        // inside the left padding; comparing startX and endX keeps this the smaller of the two
        // distances even if the thumbs have crossed.
        return startX < endX ? (startX - paddingLeft - thumbWidth / 2) : (endX - paddingLeft - thumbWidth / 2);
    }

    /**
     * @return 尾部与头部间代表的范围值
     */
    private int getEndSelectedLineLength() {    //获取相对起始点的位移，最左侧默认是相对0位置

        // Distance of the right-hand thumb from the same track start, the larger of the two
        // distances.
        return startX < endX ? (endX - paddingLeft - thumbWidth / 2) : (startX - paddingLeft - thumbWidth / 2);
    }

    /**
     * @return 划动范围的宽度
     */
    private int getTotalLineLength() {
        // Length over which a thumb centre can travel; width 1000, padding 20 on each side and
        // thumbWidth 100 give 860.
        return measuredWidth - paddingLeft - paddingRight - thumbWidth;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measuredWidth = getMeasuredWidth();
        measuredHeight = getMeasuredHeight();
        paddingTop = getPaddingTop();
        paddingBottom = getPaddingBottom();
        paddingLeft = getPaddingLeft();
        paddingRight = getPaddingRight();
        // Releases any UpdateSeekBarPositionThread waiting in its polling loop.
        ready = true;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A down that hits a thumb claims the gesture and stops the parent from
                // intercepting it, so a scrolling parent does not take over the horizontal drag; a
                // miss falls through to the default handling.
                if ((touchState = hitTestThumb(event)) > 0) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Up or cancel ends the drag and reports the current values, including maxLimit,
                // which updateSelection may have changed through the price or area bar.
                touchState = 0x00;
                if (seekBarChangedListener != null) {
                    seekBarChangedListener.onRangeChanged(minValue, maxValue, maxLimit);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // With touchState 0 this only clamps the positions and changes no value.
                updateSelection(event);
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int y = getBaseLineCenter();
        textPaint.setColor(0xff333333);
        // Title text grows with screens wider than 720 pixels: an 800-pixel screen scales it by
        // about 1.11, and any ratio above 1.2 jumps to 1.3, so 1080 pixels at density 3 gives 15 ×
        // 3 × 1.3 = 58.5.
        if (screenWidth / 720.0f > 1) {
            float scaleBgRatio = screenWidth / 720.0f;
            if (scaleBgRatio > 1.2) {
                scaleBgRatio = 1.3f;
            }
            textPaint.setTextSize(15 * density * scaleBgRatio);
        } else {
            textPaint.setTextSize(15 * density);
        }
        textPaint.setTextAlign(Paint.Align.LEFT);             //设置对齐
        Paint.FontMetricsInt tfm = textPaint.getFontMetricsInt();   //绘制标题（租金）

        // Subtracting the font's top and bottom and halving puts the middle of the text box at
        // half the top padding; the subtitle shares this baseline.
        float titleTop = paddingTop - (tfm.bottom + tfm.top);
        canvas.drawText(title, paddingLeft, titleTop / 2, textPaint); //中线补偿的长度

        // Measured while the title size is still set, before the subtitle size replaces it, so the
        // subtitle starts 10 density units after the title's real width.
        int textLength1 = (int) textPaint.measureText(title);
        textPaint.setColor(0xff333333);
        textPaint.setTextSize(13 * density);
        canvas.drawText(subtitle, paddingLeft + textLength1 + 10 * density, titleTop / 2, textPaint);

        // The grey track is inset 4 density units from each padding edge; the coloured line and
        // the thumbs are drawn after it so they cover it.
        canvas.drawLine(paddingLeft + 4 * density, y, measuredWidth - paddingRight - 4 * density, y, linePaint);  //灰色线条
        selectedLinePaint.setColor(selectedLineColor);
        canvas.drawLine(startX, y, endX, y, selectedLinePaint); //起点和终点画线条
        canvas.drawBitmap(thumbBitmap, null, getThumbRect(startX), null);
        canvas.drawBitmap(thumbBitmap, null, getThumbRect(endX), null);

        Rect infoRect = getInfoRect();
        // The bubble background is stretched into infoRect at alpha 200 of 255, so what lies
        // beneath shows faintly through it.
        backgroundBitmap.setHasAlpha(true);
        Paint p = new Paint();
        p.setAntiAlias(true);
        p.setAlpha(200);
        canvas.drawBitmap(backgroundBitmap, null, infoRect, p);
        String rangeText;
        float unit = 1.0f;
        if ("price".equals(type)) {
            unit = priceUnit;
        }
        // Full range shows the no-limit text, a zero minimum shows the maximum with a below
        // suffix, a maximum at maxLimit shows the minimum with an above suffix, and otherwise both
        // values joined by a dash. With type price, priceUnit 10, minValue 0 and maxValue 60 below
        // maxLimit, the text is 600 with the below suffix.
        if (minValue == 0 && maxValue == maxLimit) {
            rangeText = "不限";
        } else if (minValue == 0) {
            rangeText = multiplyToString(String.valueOf(maxValue), String.valueOf(unit)) + "以下";
        } else if (maxValue == maxLimit) {
            rangeText = multiplyToString(String.valueOf(minValue), String.valueOf(unit)) + "以上";
        } else {
            rangeText = multiplyToString(String.valueOf(minValue), String.valueOf(unit)) + "-" + multiplyToString(String.valueOf(maxValue), String.valueOf(unit));
        }
        textPaint.setColor(0xff333333);
        textPaint.setTextSize(15 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetricsInt fm = textPaint.getFontMetricsInt();  //绘制内层的字体
        // Puts the vertical middle of the range text textOffset pixels below the bubble's top.
        float padding = (float) (infoRect.top + textOffset - (fm.bottom / 2.0 + fm.top / 2.0));
        canvas.drawText(rangeText, (infoRect.left + infoRect.right) / 2, padding, textPaint);
    }

    public void setTitleString(String title) {
        this.title = title;
    }

    public void setAreaBar(IBusAreaBar areaBar) {
        this.areaBar = areaBar;
    }

    public void setPriceBar(IBusPriceBar priceBar) {
        this.priceBar = priceBar;
    }

    public void setBusinessType(int businessType) {
        this.businessType = businessType;
    }

    public void setBusLocationType(int busLocationType) {
        this.busLocationType = busLocationType;
    }

    /**
     * @param a 当前刻度数
     * @param b 跳度值
     * @return 当前刻度值的显示
     */
    public String multiplyToString(String a, String b) {
        // The product is exact in BigDecimal, then converted through float and truncated toward
        // zero: 45 and 10.0 give 450, 1.5 and 3 give 4. An argument that is not a decimal number
        // throws NumberFormatException.
        BigDecimal a1 = new BigDecimal(a);
        BigDecimal b1 = new BigDecimal(b);
        BigDecimal c = a1.multiply(b1);
        return "" + (int) Float.parseFloat(c.toString());
    }

    public void setSeekBarChangedListener(OnSelectedSeekBarListener l) {
        seekBarChangedListener = l;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Keeps a thumb centre between half a thumb width inside the left padding and half a thumb
     * width inside the right padding.
     */
    private int clampPosition(int x) {
        if (x > (measuredWidth - paddingRight - thumbWidth / 2))     //右侧越界
            x = (measuredWidth - paddingRight - thumbWidth / 2);
        if (x < paddingLeft + thumbWidth / 2)                   //左侧越界
            x = paddingLeft + thumbWidth / 2;
        return x;
    }

    /**
     * 根据触摸位置移动拖动按钮并重新计算选中的取值范围
     */
    public void updateSelection(MotionEvent event) {
        // The start thumb may reach endX but not pass it, and the end thumb must stay strictly
        // right of startX; a move that breaks this returns at once, leaving positions and values
        // unchanged.
        if (event != null) {
            if ((touchState & 0x01) > 0) {
                if ((int) event.getX() > endX) return;
                startX = (int) event.getX();
            }
            if ((touchState & 0x02) > 0) {
                if ((int) event.getX() <= startX) return;
                endX = (int) event.getX();
            }
        }
        int minRange = 0, maxRange = 0; //起点和点距离起始点的距离
        // Both are clamped on every call, which also brings an endX of Integer.MAX_VALUE back onto
        // the track.
        startX = clampPosition(startX);
        endX = clampPosition(endX);
        int startDis = getStartSelectedLineLength();
        int endDis = getEndSelectedLineLength();
        int totalLength = getTotalLineLength();
        // A null or unknown type leaves both ranges at 0, so dragging the start thumb sets
        // minValue 0 and dragging the end thumb sets maxValue 0.
        if (this.type != null) {
            switch (type) {
                case "price":
                    //分段取值(应该更优雅一些)
                    if (priceBar != null) {
                        // The price bar maps the two distances to values and also replaces
                        // maxLimit on every move.
                        Pair<Integer, Integer> pair = priceBar.calculateSpan(businessType, startDis, endDis, totalLength);
                        maxLimit = priceBar.calculateOffset(busLocationType, businessType).getSecond();
                        minRange = pair.first;
                        maxRange = pair.second;
                    } else {
                        // Without a price bar the track is split into 55 parts: the first 4 give 0
                        // to 200 in steps of 50, the next 40 give 200 to 1000 in steps of 20, and
                        // the rest give 1000 upward in steps of 200. With totalLength 550,
                        // startDis 20 gives 100 and startDis 240 gives (200 / 400 × 800 = 400) +
                        // 200 = 600.
                        double startPercent = startDis * 1.0f / totalLength;
                        if (startPercent <= 4 / 55.0) {

                            minRange = (int) (startDis / (totalLength * 4.0 / 55.0) * 200) / 50 * 50;
                        } else if (4 / 55.0 < startPercent && startPercent <= 44 / 55.0) {
                            minRange = (int) ((startDis - totalLength * 4.0 / 55.0) / (totalLength * 40.0 / 55.0) * 800) / 20 * 20 + 200;

                        } else if (startPercent > 44 / 55.0 && startPercent <= 54 / 55.0) {
                            // startDis 500 on a 550 track gives 60 / 100 × 1000 = 600, cut to 6
                            // hundreds, times 200 plus 1000 = 2200; past 54 of 55 parts the start
                            // value is fixed at 3000.
                            minRange = (int) ((startDis - 44.0 * totalLength / 55.0) / (totalLength * 10.0 / 55.0) * 1000) / 100 * 200 + 1000;
                        } else {
                            minRange = 3000;
                        }
                        // The end value uses the same first two segments, but its last segment
                        // spans 11 parts up to 3200, and a distance of exactly totalLength gives
                        // 3200.
                        double endPercent = endDis * 1.0f / totalLength;
                        if (endPercent <= 4 / 55.0) {
                            maxRange = (int) (endDis / (totalLength * 4.0 / 55.0) * 200) / 50 * 50;
                        } else if (4 / 55.0 < endPercent && endPercent <= 44 / 55.0) {
                            maxRange = (int) ((endDis - 4.0 * totalLength / 55.0) / (totalLength * 40.0 / 55.0) * 800) / 20 * 20 + 200;
                        } else if (endDis != totalLength) {
                            maxRange = (int) ((endDis - 44.0 * totalLength / 55.0) / (totalLength * 11.0 / 55.0) * 1100) / 100 * 200 + 1000;
                        } else {
                            maxRange = 3200;
                        }

                    }
                    break;
                case "area":
                    //分段取值(应该更优雅一些)
                    if (areaBar != null) {
                        // As with price, the area bar supplies both values and a fresh maxLimit.
                        Pair<Integer, Integer> pair = areaBar.calculateSpan(businessType, startDis, endDis, totalLength);
                        maxLimit = areaBar.calculateOffset(busLocationType, businessType).getSecond();
                        minRange = pair.first;
                        maxRange = pair.second;
                    } else {
                        // Without an area bar the track is split into 51 parts: the first 5 give 0
                        // to 50 in steps of 10, the next 30 give 50 to 200 in steps of 5, and the
                        // next 15 give 200 to 500 in steps of 20, with 500 beyond. With
                        // totalLength 510, startDis 25 gives 20 and startDis 200 gives 75 + 50 =
                        // 125.
                        double startPercent = startDis * 1.0f / totalLength;
                        if (startPercent <= 5 / 51.0) {
                            minRange = (int) (startDis / (totalLength * 5.0 / 51.0) * 50) / 10 * 10;
                        } else if (5 / 51.0 < startPercent && startPercent <= 35 / 51.0) {
                            minRange = (int) ((startDis - totalLength * 5.0 / 51.0) / (totalLength * 30.0 / 51.0) * 150) / 5 * 5 + 50;
                        } else if (startPercent > 35 / 51.0 && startPercent <= 50 / 51.0) {
                            minRange = (int) ((startDis - 35.0 * totalLength / 51.0) / (totalLength * 15.0 / 51.0) * 300) / 20 * 20 + 200;

                        } else {
                            minRange = 500;
                        }

                        // The end value's last segment spans 16 parts up to 520, and exactly
                        // totalLength gives 520.
                        double endPercent = endDis * 1.0f / totalLength;
                        if (endPercent <= 5 / 51.0) {
                            maxRange = (int) (endDis / (totalLength * 5.0 / 51.0) * 50) / 10 * 10;
                        } else if (5 / 51.0 < endPercent && endPercent <= 35 / 51.0) {
                            maxRange = (int) ((endDis - 5.0 * totalLength / 51.0) / (totalLength * 30.0 / 51.0) * 150) / 5 * 5 + 50;
                        } else if (endDis != totalLength) {
                            maxRange = (int) ((endDis - 35.0 * totalLength / 51.0) / (totalLength * 16.0 / 51.0) * 320) / 20 * 20 + 200;
                        } else {
                            maxRange = 520;
                        }
                    }
                    break;
            }
        }

        // Only the value of the thumb being dragged is stored, so the other keeps its value even
        // though both were recomputed.
        if (minRange != minValue || maxRange != maxValue) {
            if ((touchState & 0x01) > 0)
                minValue = minRange;
            if ((touchState & 0x02) > 0)
                maxValue = maxRange;
        }
    }

    /**
     * Each call starts a new thread. The thread waits until the view has been measured, then sets
     * the values and moves the thumbs, unless a later call has started a thread since. A detach
     * stops a thread that is still waiting; the next attach starts its values again.
     */
    public void setValuesAsync(int min, int max, int maxLimit) {
        UpdateSeekBarPositionThread thread = new UpdateSeekBarPositionThread(min, max, maxLimit);
        // Recorded before start so the new thread sees itself as the latest; an earlier thread
        // still polling then stops without applying its values.
        latestValuesThread = thread;
        thread.start();
    }

    /**
     * Written on the calling thread and read by the workers, hence volatile; onAttachedToWindow
     * also reads it to restart values a detach stopped.
     */
    private volatile UpdateSeekBarPositionThread latestValuesThread;

    /**
     * Carries one set of values to apply once the view is measured.
     */
    private class UpdateSeekBarPositionThread extends Thread {
        int minValue, maxValue, maxLimit;

        public UpdateSeekBarPositionThread(int min, int max, int maxLimit) {
            minValue = min;
            maxValue = max;
            this.maxLimit = maxLimit;
        }

        @Override
        public void run() {
            super.run();
            // Polls every 50 ms until onMeasure has run, while no later call has started a thread.
            // An interrupt (a detach) ends the polling.
            while (!ready && latestValuesThread == this) {
                try {
                    Thread.sleep(50);
                } catch (InterruptedException e) {
                    break;
                }
            }
            // An interrupt before the first measure, or a newer call, leaves the view untouched.
            if (!ready || latestValuesThread != this) return;
            // The values are stored as given, without clamping or snapping, and the listener is
            // not called.
            KKSeekBar.this.minValue = minValue;
            KKSeekBar.this.maxValue = maxValue;
            KKSeekBar.this.maxLimit = maxLimit;
            // Positions are the inverse of updateSelection's scale, counted from the track start
            // basicOffset; integer division floors each value to a whole step. For price on a 550
            // track, maxValue 600 gives 40 + (400 / 20) × 10 = 240, the distance updateSelection
            // maps back to 600.
            int totalLength = getTotalLineLength();
            int basicOffset = paddingLeft + thumbWidth / 2;
            if ("price".equals(type)) {
                if (priceBar == null) {
                    // Below 200 each 50 is one 55th of the track, from 200 to 1000 each 20, and
                    // from 1000 up each 200.
                    if (KKSeekBar.this.minValue >= 0 && KKSeekBar.this.minValue < 200) {
                        startX = (int) (((KKSeekBar.this.minValue / 50) * totalLength * 1.0) / 55.0) + basicOffset;
                    } else if (200 <= KKSeekBar.this.minValue && KKSeekBar.this.minValue < 1000) {
                        startX = (int) (totalLength * 4.0 / 55.0 + (((KKSeekBar.this.minValue - 200) / 20) * totalLength * 1.0) / 55.0) + basicOffset;
                    } else {
                        startX = (int) (totalLength * 44.0 / 55.0 + (((KKSeekBar.this.minValue - 1000) / 200) * totalLength * 1.0) / 55.0) + basicOffset;
                    }
                    if (KKSeekBar.this.maxValue >= 0 && KKSeekBar.this.maxValue < 200) {
                        endX = basicOffset + (int) (((KKSeekBar.this.maxValue / 50) * totalLength * 1.0) / 55.0);
                    } else if (200 <= KKSeekBar.this.maxValue && KKSeekBar.this.maxValue < 1000) {
                        endX = basicOffset + (int) (totalLength * 4.0 / 55.0 + (((KKSeekBar.this.maxValue - 200) / 20) * totalLength * 1.0) / 55.0);
                    } else {
                        endX = basicOffset + (int) (totalLength * 44.0 / 55.0 + (((KKSeekBar.this.maxValue - 1000) / 200) * totalLength * 1.0) / 55.0);
                    }
                } else {
                    // The price bar returns both distances from the track start for the given
                    // values.
                    Pair<Integer, Integer> pair = priceBar.calculateBounds(businessType, totalLength, KKSeekBar.this.minValue, KKSeekBar.this.maxValue);
                    startX = pair.first + basicOffset;
                    endX = basicOffset + pair.second;

                }
            } else if ("area".equals(type)) {
                if (areaBar == null) {
                    // Area uses 51sts of the track: each 10 below 50, each 5 from 50 to 200, and
                    // each 20 from 200 up.
                    if (KKSeekBar.this.minValue >= 0 && KKSeekBar.this.minValue < 50) {
                        startX = paddingLeft + thumbWidth / 2 + (int) (((KKSeekBar.this.minValue / 10) * totalLength * 1.0) / 51.0);
                    } else if (50 <= KKSeekBar.this.minValue && KKSeekBar.this.minValue < 200) {
                        startX = paddingLeft + thumbWidth / 2 + (int) (totalLength * 5.0 / 51.0 + (((KKSeekBar.this.minValue - 50) / 5) * totalLength * 1.0) / 51.0);
                    } else {
                        startX = paddingLeft + thumbWidth / 2 + (int) (totalLength * 35.0 / 51.0 + (((KKSeekBar.this.minValue - 200) / 20) * totalLength * 1.0) / 51.0);
                    }
                    if (KKSeekBar.this.maxValue >= 0 && KKSeekBar.this.maxValue < 50) {
                        endX = paddingLeft + thumbWidth / 2 + (int) (((KKSeekBar.this.maxValue / 10) * totalLength * 1.0) / 51.0);
                    } else if (50 <= KKSeekBar.this.maxValue && KKSeekBar.this.maxValue < 200) {
                        endX = paddingLeft + thumbWidth / 2 + (int) (totalLength * 5.0 / 51.0 + (((KKSeekBar.this.maxValue - 50) / 5) * totalLength * 1.0) / 51.0);
                    } else {
                        endX = paddingLeft + thumbWidth / 2 + (int) (totalLength * 35.0 / 51.0 + (((KKSeekBar.this.maxValue - 200) / 20) * totalLength * 1.0) / 51.0);
                    }
                } else {
                    Pair<Integer, Integer> pair = areaBar.calculateBounds(businessType, totalLength, KKSeekBar.this.minValue, KKSeekBar.this.maxValue);
                    startX = pair.first + basicOffset;
                    endX = basicOffset + pair.second;

                }
            }
            // Runs off the UI thread, so the redraw is requested with postInvalidate.
            postInvalidate();
        }

    }

    /**
     * Receives the values when a touch ends.
     */
    public interface OnSelectedSeekBarListener {
        void onRangeChanged(int min, int max, int maxLimit);
    }

}
