/*
 * Draws an interactive price chart as a single custom View. The caller supplies column tags, a
 * value range with row labels, three price curves and three kinds of point markers. Each onDraw
 * works out column x positions and then paints the layers bottom to top: grid, year bands and
 * labels, the forecast bitmap, markers, curves, the selection overlay, the forecast cover, and the
 * house markers last. Drawing writes projected coordinates back into each MPoint, and touch
 * handling matches on those coordinates, so the data must have been drawn before a selection can
 * succeed. Taps and drags pick the nearest column, then InfoWin shows a popup and reports the
 * prices for that column to the refresh listener.
 */
package com.android.lib.view.price;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcel;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.GestureDetectorCompat;
import android.support.v7.widget.AppCompatTextView;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.lib.R;
import com.android.lib.application.IApplication;
import com.android.lib.utils.Numb;
import com.android.lib.utils.TextTool;
import com.android.lib.view.bezier.BezierDrawMethod;
import com.android.lib.view.bezier.IDrawMethod;
import com.alsavia.nonui.base.AppConfig;
import com.alsavia.ui.tools.ViewUtils;
import com.zenmetor.ui.helper.DensityUtils;
import com.zenmetor.ui.helper.ResUtil;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import jp.wasabeef.blurry.Blurry;

import timber.log.Timber;

/**
 * The view keeps its state in plain fields that onDraw, the gesture listener and the popup all
 * share. Setters replace list contents but never redraw, so callers must call invalidate
 * themselves. pricePointAt and the column and row sizes divide by monthPoints.size() - 1,
 * rowLabels.size() - 1 and maxValue - minValue, so callers should supply at least two columns, two
 * row labels and a non-empty value range.
 */
public class PriceGraphView extends View {

    /**
     * 当前互动行为选中的x轴坐标
     */
    private float selectedX;

    /**
     * 当前互动行为选中的y轴坐标
     */
    private float selectedY;
    /**
     * Horizontal offset added to the popup's x position in InfoWin.showAt, on top of this view's
     * own coordinates.
     */
    private float superParentPadding;
    /**
     * Measured size from onMeasure; getValidStart and getValidEnd derive the plot rectangle from
     * it.
     */
    int viewWidth;
    /**
     * When this view measures to zero height, onMeasure falls back to the parent's measured
     * height.
     */
    int viewHeight;
    /**
     * Display density cast to int, so a density of 1.5 becomes 1 and 2.75 becomes 2. It multiplies
     * every hard-coded dp-like offset in this class.
     */
    int density;
    /**
     * Average of left and right padding, applied on both sides. For example, left 10 and right 20
     * give 15 on each side.
     */
    int horizontalPadding;
    int verticalPadding;

    /**
     * The constructors turn this into pixels. initPaints multiplies the default by density, and
     * the attribute constructor then replaces it with the layout dimension or 25 * density. Year
     * labels are centred in half of this height below the plot.
     */
    int titleHeight = 25;
    /**
     * Pixel width by which buildLinePath extends every horizontal grid line past its given end x.
     */
    int titleWidth = 50;
    private GestureDetectorCompat gestureDetector;
    Paint gridPaint;
    /**
     * 轴文字画笔
     */
    Paint axisTextPaint;
    /**
     * 背景带画笔，用于标识年份区间
     */
    Paint monthBandPaint;
    /**
     * 报价点画笔
     */
    Paint redPointPaint;
    /**
     * 参考价点画笔
     */
    Paint greyPointPaint;
    /**
     * 参考价点画笔
     */
    Paint bluePointPaint;
    /**
     * 挂牌点画笔
     */
    Paint housePointPaint;
    /**
     * 散点画笔
     */
    Paint marketPointPaint;
    /**
     * 成交点画笔
     */
    Paint dealPointPaint;
    /**
     * Field initializers run after the View super constructor, so getContext() is already
     * available here. endOffset is the inward nudge applied to markers in the first and last
     * columns.
     */
    private final int endOffset = DensityUtils.dp2px(getContext(), 4f);
    private final int labelTextSize = DensityUtils.dp2px(getContext(), 12);
    private final int forecastTextSize = DensityUtils.dp2px(getContext(), 12);

    /**
     * Created once in initPaints. It holds both the popup and the reset logic that runs on
     * dismiss.
     */
    InfoWin infoWindow;

    /**
     * Y轴最小单位
     */
    int minValue;

    /**
     * Y轴最大单位
     */
    int maxValue;
    /**
     * 成交价曲线
     */
    List<MPoint> redPoints = new ArrayList<>();

    /**
     * 参考价曲线
     */
    List<MPoint> greyPoints = new ArrayList<>();
    /**
     * Third curve. notifyRefreshListener and the dismiss handler both stay silent unless this
     * list, redPoints and greyPoints are all non-empty.
     */
    List<MPoint> bluePoints = new ArrayList<>();

    /**
     * 本房挂牌点
     */
    List<MPoint> housePoints = new ArrayList<>();

    /**
     * 成交点
     */
    List<MPoint> dealPoints = new ArrayList<>();

    /**
     * 市场价散点
     */
    List<MPoint> marketPoints = new ArrayList<>();

    /**
     * 预测区域隐藏的数量
     */
    private int hiddenXCount = 0;

    /**
     * 是否登录
     */
    private boolean loggedIn = false;

    /**
     * Y轴展示单位
     */
    List<String> rowLabels = new ArrayList<>();
    /**
     * X轴展示单位
     */
    List<MonthPoint> monthPoints = new ArrayList<>();
    /**
     * 选中的点
     */
    private MPoint selectedPoint = null;

    /**
     * Set by exact float comparison between a point's drawn x and the selected column's xPosition.
     * InfoWin.showAt formats them for the listener, and the dismiss handler clears them.
     */
    MPoint selectedBluePoint = null;
    MPoint selectedRedPoint = null;
    MPoint selectedGreyPoint = null;

    /**
     * Raw coordinates of the last selecting touch, stored as (x, y). onDraw draws the date label
     * only once this is non-null.
     */
    private Pair<Float, Float> touchPosition;
    /**
     * Shared renderer for every curve: each caller passes a fresh copy of its points to buildPath
     * and then to draw.
     */
    private IDrawMethod drawMethod;
    /**
     * InfoText views that are never attached to a parent. This class measures, lays out and draws
     * them by hand onto the chart canvas.
     */
    private InfoText dateLabel;
    private InfoText priceLabel;
    /**
     * 虚线间隙大小
     */
    private float[] dashIntervals = {10, 10};

    /**
     * 计算对应 value 在图中实际entity中的Y轴坐标
     *
     * @param value 对应的值，用于转换
     */
    private PointF pricePointAt(float x, String value) {
        // The price text is parsed and truncated to an int, so "12.9" projects as 12. A negative
        // value marks the point as invalid, and every caller skips the null that follows.
        int intVal = (int) Numb.toFloat(value);
        // 过滤无效值
        if (intVal < 0) {
            return null;
        }
        // Worked example: with 13 columns, a plot spanning x 20 to 260 and index 6, x = 20 + 240 *
        // 6 / 12 = 140. With a plot spanning y 30 to 230, min 0, max 100 and price "50", y = 230 -
        // 200 * 50 / 100 = 130. Higher prices give smaller y, so they sit higher on screen.
        PointF point = new PointF();
        // X = 绘制区起点X + (绘制区宽度 * 索引) / (总节点-1)
        point.x = getValidStart().x +
                ((getValidEnd().x - getValidStart().x) * x) / (monthPoints.size() - 1);
        // Y = 绘制区底部 - (绘制区高度 * (当前值-最小值)) / (最大值-最小值)
        point.y = getValidEnd().y -
                ((getValidEnd().y - getValidStart().y) * (intVal - minValue)) /
                        (maxValue - minValue);
        return point;
    }


    /**
     * Builds a new point on each call from the values recorded in onMeasure, so results are
     * meaningful only after measurement. The top-left is inset 5 * density beyond the padding.
     */
    private PointF getValidStart() {//内容显示区域起始点坐标
        return new PointF(horizontalPadding + density * 5, verticalPadding + density * 5);
    }

    /**
     * Right edge is inset like the left edge, but the bottom edge has no extra inset beyond the
     * padding. The bottom grid row and the forecast area both end on this y.
     */
    private PointF getValidEnd() {//视图容器内容结束点
        return new PointF(viewWidth - horizontalPadding - density * 5, viewHeight - verticalPadding);
    }

    // 添加用于校准坐标的变量
    private float scrollDeltaX;
    /**
     * Absolute drag distance from the ACTION_DOWN point. onTouchEvent compares the two values to
     * decide whether the drag is horizontal.
     */
    private float scrollDeltaY;

    private float downX;
    private float downY;
    /**
     * Placeholder view for the forecast area when logged in. It is created lazily on the first
     * draw that needs it and reused afterwards.
     */
    private ImageView forecastImageView;

    /**
     * Every explicit invalidate also pushes the current column prices to the refresh listener.
     * This includes the calls made from InfoWin.showAt and from the dismiss handler.
     */
    @Override
    public void invalidate() {
        super.invalidate();
        notifyRefreshListener();
    }


    /**
     * Only endX is extended by titleWidth. onDraw also passes an endX that is already 20 * density
     * past the plot, so grid lines overhang the plot by both amounts.
     */
    public Path buildLinePath(float startX, float startY, float endX, float endY) {
        Path path = new Path();
        path.moveTo(startX, startY);
        path.lineTo(endX + titleWidth, endY);
        return path;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();
        // Covers measure passes that give this view no height. The cast assumes the parent is a
        // View.
        if (viewHeight == 0) {
            viewHeight = ((View) getParent()).getMeasuredHeight();
        }
        // Paddings are averaged, so asymmetric padding is spread evenly on both sides of the plot.
        horizontalPadding = (getPaddingLeft() + getPaddingRight()) / 2;
        verticalPadding = (getPaddingTop() + getPaddingBottom()) / 2;
    }

    /**
     * 将触控事件交给手势识别，并处理父视图的事件拦截
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector sees every event first, so taps and scrolls are recognised before the
        // parent-intercept handling below.
        gestureDetector.onTouchEvent(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // 记录滑动距离
                scrollDeltaX = Math.abs(downX - event.getX());
                scrollDeltaY = Math.abs(downY - event.getY());

                // 判断是否为横向滑动
                if (scrollDeltaX > scrollDeltaY) {
                    // 请求父视图不要拦截触摸事件
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // 结束时允许父视图正常处理事件
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        // Consuming every event, including ACTION_DOWN, keeps the full gesture stream flowing to
        // this view and its detector.
        return true;
    }

    public void setBluePoints(List<MPoint> points) {
        // Locking on the list itself matches the block in onDraw that draws it, so the contents
        // are never swapped halfway through painting that curve. The same pattern applies to every
        // point setter below.
        synchronized (bluePoints) {
            bluePoints.clear();
            bluePoints.addAll(points);
        }
    }

    String blueTitle;

    public void setBlueTitle(String title) {
        this.blueTitle = title;

    }

    /**
     * 成交价点集合
     */
    public void setDealPricePoints(List<MPoint> points) {
        synchronized (dealPoints) {
            dealPoints.clear();
            dealPoints.addAll(points);
        }
    }

    String primaryTitle;

    public void setTitle1(String primaryTitle) {
        this.primaryTitle = primaryTitle;
    }

    /**
     * Receives a throwaway View whose tag is a Bundle describing the selected deal point. InfoWin
     * builds it when the "点击查看房源" hint in the popup is tapped.
     */
    public void setTrianglePopupClickCall(OnClickListener trianglePopupClickListener) {
        this.trianglePopupClickListener = trianglePopupClickListener;
    }

    private OnClickListener trianglePopupClickListener;
    private OnClickListener forecastClickListener;

    /**
     * Called from onSingleTapUp when a tap lands in the forecast area while the blur cover is
     * shown. No column is selected in that case.
     */
    public void setForecastClickCall(OnClickListener onClickListener) {
        this.forecastClickListener = onClickListener;
    }

    String secondaryTitle;

    public void setTitle2(String secondaryTitle) {
        this.secondaryTitle = secondaryTitle;
    }

    public void setRedPoints(List<MPoint> points) {
        synchronized (redPoints) {
            redPoints.clear();
            redPoints.addAll(points);
        }
    }

    /**
     * Stored in superParentPadding and added to the popup's x position so the popup lines up
     * inside an outer container.
     */
    public void setSupperParentPadding(float supperParentPadding) {
        this.superParentPadding = supperParentPadding;
    }

    public void setGreyPoints(List<MPoint> points) {
        synchronized (greyPoints) {
            greyPoints.clear();
            greyPoints.addAll(points);
        }
    }

    public void setHouseMark(List<MPoint> points) {
        synchronized (housePoints) {
            housePoints.clear();
            housePoints.addAll(points);
        }
    }

    /**
     * 市场价散点
     */
    public void setMarketsPricePoints(List<MPoint> points) {
        synchronized (marketPoints) {
            marketPoints.clear();
            marketPoints.addAll(points);
        }
    }

    /**
     * 设置预测区域隐藏的X轴数量
     */
    public void setHideXRSize(int size) {
        // Number of trailing columns treated as the forecast area. It sets the width of the
        // forecast bitmap and cover and which curve segments go into the bitmap. It also sets the
        // "current" column the listener reports: the last index minus this count.
        this.hiddenXCount = size;
    }


    /**
     * 单位
     */
    private String unit = "";

    /**
     * 是否登录
     */
    public void setLogin(boolean loggedIn) {
        // Switches the forecast cover: logged out shows a blurred snapshot and noise, logged in
        // shows the placeholder drawable and the "预测" label.
        this.loggedIn = loggedIn;
    }

    /**
     * 单位
     */
    public void setUnit(String unit) {
        // Appended to each year label drawn under the x axis.
        this.unit = unit;
    }

    /**
     * 刷新回调
     */
    private RefreshPriceInterface refreshListener;

    /**
     * 刷新点选中的信息
     */
    public void setRefreshInf(RefreshPriceInterface refreshPriceInf) {
        this.refreshListener = refreshPriceInf;
    }

    /**
     * Every call site passes the prices in the order grey, blue, red, taken from greyPoints,
     * bluePoints and redPoints at the same column.
     */
    public interface RefreshPriceInterface {
        void onRefresh(boolean isForecast, String price, String contractPrice, String avgPrice);
    }

    /**
     * initPaints runs first so density is known and can serve as the multiplier for the defaults.
     * getLayoutDimension then returns the attribute's pixel size, overriding the value initPaints
     * computed.
     */
    public PriceGraphView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.PriceGraphView);
        titleHeight = typedArray.getLayoutDimension(R.styleable.PriceGraphView_price_graph_title_height, 25 * density);
        titleWidth = typedArray.getLayoutDimension(R.styleable.PriceGraphView_price_graph_title_width, 50 * density);
        typedArray.recycle();
    }

    /**
     * Without attributes, titleHeight and titleWidth keep initPaints' values of 25 * density and
     * 50 * density.
     */
    public PriceGraphView(Context context) {
        super(context);
        initPaints();
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float columnSize = getColumnWidthSize();
        float rowSize = getRowHeightSize();

        // Extra overhang for grid lines to the right of the plot, passed into buildLinePath as
        // part of endX.
        int top = density * 20;

        // 绘制横向Y轴刻度示范线
        gridPaint.setPathEffect(new DashPathEffect(dashIntervals, 0));
        gridPaint.setColor(Color.parseColor("#E0E6F1"));
        // Draws an extra line along the very top of the view at y = stroke width, apart from the
        // label rows below.
        if (!rowLabels.isEmpty()) {
            Path path = buildLinePath(getValidStart().x, gridPaint.getStrokeWidth(),
                    getValidEnd().x + top, gridPaint.getStrokeWidth()
            );
            canvas.drawPath(path, gridPaint);
        }
        float y = 0;
        // Rows run from the plot top downwards in steps of rowSize, so the last row lands on
        // validEnd.y, the bottom axis. y keeps that bottom y, and the selection line uses it as
        // its lower end.
        for (int i = 0; i < rowLabels.size(); i++) {
            if (i == rowLabels.size() - 1) {
                gridPaint.setPathEffect(null);
                y = getValidStart().y + i * rowSize;
            }
            canvas.drawPath(buildLinePath(getValidStart().x, getValidStart().y + i * rowSize, getValidEnd().x + top, getValidStart().y + i * rowSize), gridPaint);
        }

        gridPaint.setPathEffect(new DashPathEffect(dashIntervals, 0));
        // 计算文字基线偏移
        Paint.FontMetricsInt fontMetrics = axisTextPaint.getFontMetricsInt();
        // Font metric top is negative and bottom is positive. Subtracting their midpoint from a y
        // value centres text on it. For example, top -30 and bottom 8 give -11, so text is drawn
        // 11 px lower.
        int baseline = (fontMetrics.bottom + fontMetrics.top) / 2;
        // 设置X轴单位数据模型的坐标
        for (int i = 0; i < monthPoints.size(); i++) {
            MonthPoint monthPoint = monthPoints.get(i);
            float xOffset = (getValidEnd().x - getValidStart().x) * i / (monthPoints.size() - 1);
            monthPoint.xPosition = getValidStart().x + xOffset;
        }

        // 绘制年份背景带
        float height = getValidStart().y + (rowLabels.size() - 1) * rowSize;
        drawMonthBands(canvas, monthPoints, height);

        // 绘制年份标签
        if (monthPoints.size() > 1) {
            // 获取第一个年份，用于初始化
            int firstMonthValue = getMonthValue(monthPoints.get(0));
            // 上一个年份，用于比较
            int previousMonthValue = firstMonthValue;
            // 记录上一个年份块的起始索引
            int previousIndex = 0;
            int currentIndex = 0;

            // 遍历所有月份
            for (MonthPoint monthPoint : monthPoints) {
                // With 24 columns in two blocks of 12, the value changes at index 12 and index 6
                // is labelled. At index 23 the last-index clause fires again and labels (23 + 12)
                // / 2 = 17. A block whose midpoint is 0 gets no label because of the index > 0
                // check.
                int monthValue = getMonthValue(monthPoint);
                // 如果当前年份与上一个不同，说明是新的年份块
                if (previousMonthValue != monthValue || currentIndex == monthPoints.size() - 1) {
                    // This picks the middle index of the year block that just ended, using integer
                    // division. Example: the year changes at index 12 after a block starting at 0,
                    // giving label index 6. The last block is labelled at the last index.
                    int index = Math.round(currentIndex + previousIndex) / 2;
                    // 获取上一个年份块的中间位置
                    if (index > 0) {
                        // The label shows the value parsed from the chosen column's tag, which
                        // belongs to the block that just ended.
                        String monthsLabelText = "" + getMonthValue(monthPoints.get(index));

                        // 计算标签位置
                        float xLabelPosition = monthPoints.get(index).xPosition;

                        // titleHeight / 2 is integer division. The label sits half a title height
                        // below the plot bottom and is centred vertically by the baseline offset.
                        float labelYPosition = getValidEnd().y + titleHeight / 2 - baseline;

                        float offsetDistance = axisTextPaint.measureText(monthsLabelText + unit) / 2;
                        // 绘制标签文本
                        canvas.drawText(monthsLabelText + unit, xLabelPosition - offsetDistance, labelYPosition, axisTextPaint);

                    }
                    // 更新起始索引为当前索引，准备处理下一个年份块
                    previousIndex = currentIndex;
                    previousMonthValue = monthValue;
                }
                currentIndex++;
            }
        }

        // A new bitmap is allocated on every draw, and only when forecast columns exist. Its ready
        // flag tells the later steps whether there is anything to draw or blur.
        ForecastRegion forecastRegion = createForecastRegion();
        // 绘制预测区域
        drawForecastRegion(forecastRegion, canvas);

        // 检查Bitmap状态
        checkRegionBitmap(forecastRegion);

        // 同步访问marketPoints集合
        synchronized (marketPoints) {
            // Market points are drawn before the curves, so the lines pass over these halos.
            drawPointMarks(marketPoints, canvas, marketPointPaint);
        }

        // 绘制参考价曲线
        synchronized (greyPoints) {
            greyPointPaint.setColor(Color.parseColor("#333333"));
            drawCurve(greyPoints, canvas, greyPointPaint);
        }
        // 绘制蓝色曲线
        synchronized (bluePoints) {
            drawCurve(bluePoints, canvas, bluePointPaint);
        }

        // Y轴刻度绘制
        axisTextPaint.setTextAlign(Paint.Align.LEFT);
        // Y labels are left-aligned at a fixed x inside the left padding. Label i is drawn at
        // validEnd.y - i * rowSize, so index 0 sits at the bottom, unlike the grid rows, which are
        // counted from the top.
        float baselineX = horizontalPadding + density * 10;
        for (int i = 0; i < rowLabels.size(); i++) {
            String rowText = rowLabels.get(i);
            try {
                // Values of 1000 or more get thousands separators. Text that does not parse as a
                // number is drawn unchanged.
                double num = Double.parseDouble(rowText);
                if (num >= 1000) {
                    rowText = Numb.formatWithThousandsSeparator(num);
                }
            } catch (NumberFormatException e) { // 普通字符串
            }
            canvas.drawText(rowText, baselineX, getValidEnd().y - i * rowSize + baseline, axisTextPaint);
        }

        // 绘制成交价曲线
        synchronized (redPoints) {
            // The red curve is drawn after the Y labels, so it stays on top of them.
            drawCurve(redPoints, canvas, redPointPaint);
        }
        // 绘制成交点
        synchronized (dealPoints) {
            // Deal triangles come after all curves and use the coordinates written during their
            // own projection.
            drawTrianglePoints(dealPoints, canvas, dealPointPaint);
        }

        // 特殊绘制选中的点
        if (selectedX > 0) {

            MPoint housePoint = null;
            if (housePoints.size() > 0) {
                int selectedIndex = -1;
                // This is exact float equality against xPosition. The last match wins.
                for (int i = 0; i < monthPoints.size(); i++) {
                    if (selectedX == monthPoints.get(i).xPosition) {
                        selectedIndex = i;
                    }
                }
                if (selectedIndex >= 0) {
                    // 设置挂牌点索引
                    for (int i = 0; i < housePoints.size(); i++) {
                        // Only a house point in the selected column moves the line.
                        if (indexOfMonth(housePoints.get(i).tagMonth) == selectedIndex) {
                            housePoints.get(i).index = selectedIndex;
                            housePoint = housePoints.get(i);
                        }
                    }
                }
            }
            // In the first column the line moves right by endOffset, and in the last column it
            // moves left, but only when a house point sits in the selected column.
            float markX = selectedX;
            // 设置 endOffset 偏移量
            if (housePoint != null) {
                if (housePoint.index == 0) {
                    markX = markX + endOffset;
                } else if (housePoint.index == monthPoints.size() - 1) {
                    markX = markX - endOffset;
                }
            }
            // 绘制选中的X轴
            gridPaint.setColor(Color.parseColor("#888888"));
            // The selection lines are drawn twice as thick as the grid. The width is put back to
            // density after the Y line.
            gridPaint.setStrokeWidth(density * 2);
            // Ends at the bottom grid row when rows were drawn. Otherwise it uses a fallback
            // derived from the view height.
            float endY = y > 0 ? y : viewHeight - IApplication.getDensity() * 25 + baseline * 3;
            Path linePath = new Path();
            linePath.moveTo(markX, baseline);
            linePath.lineTo(markX, endY);
            canvas.drawPath(linePath, gridPaint);

            // 绘制选中的Y轴
            if (selectedY > 0) {
                // The horizontal line is raised by 3 * circleScale because the halo and triangle
                // markers are centred a little above their point's y.
                int startY = (int) (selectedY - 3 * getCircleScale());
                float startX = getValidStart().x;
                float clipX = getValidEnd().x;
                Path pathX = new Path();
                pathX.moveTo(startX, startY);
                pathX.lineTo(clipX, startY);
                canvas.drawPath(pathX, gridPaint);
                // Drawn together with the horizontal line, so a price label appears only when a
                // marker was picked and selectedY is positive.
                drawSelectedPriceLabel(canvas);
            }
            gridPaint.setStrokeWidth(density);

            if (touchPosition != null) {
                drawDateLabel(canvas, markX);
            }
        }

        // Logged out with forecast columns: the region bitmap, which holds a white background and
        // the forecast curve segments, is blurred into an ImageView from an inflated layout. The
        // layout is laid out by hand and drawn at the forecast's left edge, covering the real
        // segments.
        if (isBlurMaskNeeded()) {
            if (forecastRegion.ready && forecastRegion.bitmap != null) {
                View blurFrameLayout = View.inflate(getContext(), R.layout.fram_price_login, null);
                ImageView viewBytId = blurFrameLayout.findViewById(R.id.image);
                Blurry.Composer composer = Blurry.with(getContext());
                composer.radius(5);
                composer.sampling(2);
                composer.from(forecastRegion.bitmap).into(viewBytId);
                int viewHeight = (int) getValidEnd().y;
                // Width covers the hidden columns plus a 5 * density margin. Height runs from the
                // view top to the plot bottom.
                int viewWidth = (int) (getColumnWidthSize() * hiddenXCount) + density * 5;
                viewBytId.setLayoutParams(new RelativeLayout.LayoutParams(viewWidth, viewHeight));
                blurFrameLayout.measure(viewWidth, viewHeight);
                // 在画布上绘制模糊图像
                int offsetX = (int) (getValidEnd().x - getColumnWidthSize() * hiddenXCount);
                canvas.save();
                canvas.translate(offsetX, 0); // 根据实际位置调整
                blurFrameLayout.layout(0, 0, viewWidth, viewHeight);
                blurFrameLayout.draw(canvas);
                canvas.restore();

            }
        } else if (isPlaceholderNeeded()) {
            int viewHeight = (int) getValidEnd().y;
            int viewWidth = (int) (getColumnWidthSize() * hiddenXCount) + density * 5;
            // 预测区占位
            if (forecastImageView == null) {
                Drawable placeholderDrawable = ContextCompat.getDrawable(getContext(), R.drawable.bg_pingpu_reserve);
                forecastImageView = new ImageView(getContext());
                forecastImageView.measure(viewWidth, viewHeight);
                forecastImageView.setBackground(placeholderDrawable);
            }
            int offsetX = (int) (getValidEnd().x - getColumnWidthSize() * hiddenXCount);
            canvas.save();
            canvas.translate(offsetX, 0); // 根据实际位置调整
            forecastImageView.layout(0, 0, viewWidth, viewHeight);
            forecastImageView.draw(canvas);
            canvas.restore();
        }

        // 同步访问housePoints集合
        synchronized (housePoints) {
            drawAndPlacePoints(housePoints, canvas, housePointPaint);
        }
    }

    /**
     * Exactly one of this and isPlaceholderNeeded holds whenever hiddenXCount is positive. Both
     * are false when there are no forecast columns.
     */
    private boolean isBlurMaskNeeded() {
        return !loggedIn && hiddenXCount > 0;
    }

    /**
     * Reports prices for the last non-forecast column. For example, 15 columns with 3 hidden
     * report index 11. The AbsRefreshPrice detail also carries that column's tag and whether
     * selectedX lies in the forecast area.
     */
    private void notifyRefreshListener() {
        // 先判断是否应该通知
        if (refreshListener == null || redPoints.isEmpty() || greyPoints.isEmpty() || bluePoints.isEmpty()) {
            return;
        }
        // 计算当前月份索引
        int currentMonthIndex = monthPoints.size();
        currentMonthIndex--;  // 调整为最后一个索引
        currentMonthIndex -= hiddenXCount;

        // 索引有效性校验
        if (currentMonthIndex < 0) {
            return;
        }
        String grayPrice = getPriceText(greyPoints, currentMonthIndex);
        String contrastPrice = getPriceText(bluePoints, currentMonthIndex);
        String yellowPrice = getPriceText(redPoints, currentMonthIndex);
        // 触发占位刷新
        refreshListener.onRefresh(false, grayPrice, contrastPrice, yellowPrice);
        if (refreshListener instanceof AbsRefreshPrice) {
            String selectedMonth = "";
            if (currentMonthIndex < monthPoints.size()) {
                selectedMonth = monthPoints.get(currentMonthIndex).month;
            }
            ((AbsRefreshPrice) refreshListener).onRefreshDetail(isInForecastZone(selectedX), grayPrice, contrastPrice, yellowPrice, selectedMonth);

        }
    }

    /**
     * Lookup is by list position, so the curve lists are assumed to hold one entry per column in
     * column order. Out-of-range or null entries give "--".
     */
    private String getPriceText(List<MPoint> points, int index) {
        if (index < points.size() && points.get(index) != null) {
            return formatPrice(points.get(index));
        }
        return "--";
    }


    /**
     * Called by both constructors before anything else reads density. It builds every paint, both
     * label views, the popup and the gesture detector.
     */
    private void initPaints() {
        drawMethod = new BezierDrawMethod();//曲线波浪
        density = (int) getResources().getDisplayMetrics().density;
        // The field defaults are treated as dp and scaled here. The attribute constructor may then
        // overwrite them.
        titleHeight = titleHeight * density;
        titleWidth = titleWidth * density;
        gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);// 参考线画笔
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setStrokeWidth(density);

        // 轴文字画笔
        axisTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        axisTextPaint.setColor(Color.parseColor("#8c8c8c"));
        axisTextPaint.setTextSize(labelTextSize);

        // 自身变价画笔
        redPointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        redPointPaint.setColor(Color.parseColor("#fff25824"));
        redPointPaint.setStyle(Paint.Style.STROKE);
        redPointPaint.setStrokeWidth(1.5f * density);

        // 参考竞品画笔
        bluePointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bluePointPaint.setColor(Color.parseColor("#499DF2"));
        bluePointPaint.setStyle(Paint.Style.STROKE);
        bluePointPaint.setStrokeWidth(1.5f * density);

        // 参考价画笔
        greyPointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        greyPointPaint.setColor(Color.parseColor("#8c8c8c"));
        greyPointPaint.setStyle(Paint.Style.STROKE);
        greyPointPaint.setStrokeWidth(1.5f * density);

        // 挂牌价画笔
        housePointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        housePointPaint.setColor(Color.parseColor("#8c8c8c"));
        housePointPaint.setStyle(Paint.Style.STROKE);
        housePointPaint.setStrokeWidth(1.5f * density);

        // 市场价画笔
        marketPointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        marketPointPaint.setColor(Color.parseColor("#CACACA"));
        marketPointPaint.setStyle(Paint.Style.STROKE);
        marketPointPaint.setStrokeWidth(1.5f * density);

        // 成交价画笔
        dealPointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dealPointPaint.setColor(Color.parseColor("#FDD91A"));
        dealPointPaint.setStyle(Paint.Style.STROKE);
        dealPointPaint.setStrokeWidth(1.5f * density);

        // 年份背景画笔
        monthBandPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        monthBandPaint.setColor(Color.parseColor("#4DE6E6E6"));
        monthBandPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        monthBandPaint.setStrokeWidth(1.5f * density);


        dateLabel = new InfoText(getContext());
        dateLabel.setAlpha(0.8f);
        // Adds 2 px-scaled dp to each side, sets the top to 3 dp and keeps the existing bottom
        // padding. priceLabel then copies these paddings.
        dateLabel.setPadding(dateLabel.getPaddingLeft() + DensityUtils.dp2px(getContext(), 2f), DensityUtils.dp2px(getContext(), 3f), dateLabel.getPaddingRight() + DensityUtils.dp2px(getContext(), 2f), dateLabel.getPaddingBottom());
        Drawable bgBlueCorner = ResUtil.getDrawable(R.drawable.bg_corners_yellow_corner_4dp);
        dateLabel.setBackground(bgBlueCorner);

        priceLabel = new InfoText(getContext());
        priceLabel.setAlpha(0.8f);
        priceLabel.setPadding(dateLabel.getPaddingLeft(), dateLabel.getPaddingTop(), dateLabel.getPaddingRight(), dateLabel.getPaddingBottom());
        Drawable bgYellowCorner = ResUtil.getDrawable(R.drawable.bg_corners_yellow_corner_4dp);
        priceLabel.setBackground(bgYellowCorner);
        // InfoWin inflates its layout and sets its listeners in its constructor, so it relies on
        // the context being ready here.
        infoWindow = new InfoWin();

        gestureDetector = new GestureDetectorCompat(getContext(), new GestureListener());

    }

    /**
     * Returns a region with ready false when there are no forecast columns or the bounds are
     * empty. Otherwise it allocates an ARGB bitmap matching the bounds. For example, a plot end at
     * 260 with column width 20 and 3 hidden columns gives left 200 and width 60.
     */
    private ForecastRegion createForecastRegion() {
        ForecastRegion region = new ForecastRegion();
        // 如果没有预测区域，直接返回
        if (hiddenXCount <= 0) {
            return region;
        }

        // 获取预测区域边界
        region.bounds = getForecastBounds();
        if (region.bounds == null) {
            return region;
        }

        // 区域大小
        int regionWidth = (int) region.bounds.width();
        int regionHeight = (int) region.bounds.height();

        // 检查尺寸有效性
        if (regionWidth <= 0 || regionHeight <= 0) {
            return region;
        }

        // 创建Bitmap及Canvas
        region.bitmap = Bitmap.createBitmap(regionWidth, regionHeight, Bitmap.Config.ARGB_8888);
        // Bitmap pixel (0, 0) corresponds to bounds.left and bounds.top in view coordinates.
        // drawLinePoints subtracts these offsets before drawing into it.
        region.canvas = new Canvas(region.bitmap);
        region.ready = true;

        // 在region的Canvas上绘制背景层
        drawRegionBackground(region.canvas, region);

        return region;
    }

    /**
     * In bitmap coordinates the rectangle spans x 0 to bounds.right and y bounds.top to
     * bounds.bottom. Both far edges are at least the bitmap's size, and bounds.top is half of
     * axisTextPaint's unset stroke width, so the fill covers the whole bitmap.
     */
    private void drawRegionBackground(Canvas canvas, ForecastRegion region) {
        Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setColor(Color.WHITE);
        backgroundPaint.setStyle(Paint.Style.FILL);

        // 在region的Canvas中范围内绘制背景
        canvas.drawRect(0, region.bounds.top, region.bounds.right, region.bounds.bottom, backgroundPaint);
    }

    private boolean isPlaceholderNeeded() {
        return loggedIn && hiddenXCount > 0;
    }

    /**
     * Text is centred horizontally in the forecast area, 8 dp above its bottom. drawForecastLayer
     * calls this only when logged in.
     */
    private void drawForecastLabel(Canvas canvas, RectF bounds) {
        Paint forecastTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        forecastTextPaint.setColor(Color.parseColor("#888888"));
        forecastTextPaint.setTextSize(forecastTextSize);
        forecastTextPaint.setTextAlign(Paint.Align.CENTER);

        canvas.drawText("预测", bounds.centerX(),
                bounds.bottom - DensityUtils.dp2px(getContext(), 8f), forecastTextPaint);
    }

    /**
     * Draws its text directly rather than through TextView's layout. Each draw remeasures, forces
     * the text size to labelTextSize and the colour to the shared black, and starts at the left
     * padding.
     */
    class InfoText extends AppCompatTextView {

        public InfoText(Context context) {
            this(context, null);
        }

        public InfoText(Context context, @Nullable AttributeSet attrs) {
            super(context, attrs);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            measure(-1, -1);
            int measuredHeight = getMeasuredHeight();
            int top = getPaddingTop();
            int left = getPaddingLeft();
            canvas.save();
            canvas.restore();
            canvas.save();
            // 获取文字的TextPaint对象
            Paint.FontMetrics fm = getPaint().getFontMetrics();
            // 文字的高度
            float textHeight = fm.bottom - fm.top;
            Paint textPaint = getPaint();
            textPaint.setTextSize(labelTextSize);
            textPaint.setColor(ResUtil.getColor(R.color.font_black_333));
            // The vertical position is measured height minus half the font-metric height, plus the
            // top padding.
            canvas.drawText(getText().toString(), left, measuredHeight - textHeight / 2 + top, textPaint);
            canvas.restore();
        }
    }


    /**
     * Painted on the main canvas after the forecast bitmap. Logged out adds the noise texture;
     * logged in adds the forecast label.
     */
    private void drawForecastLayer(Canvas canvas, RectF bounds) {
        drawBackgroundLayer(canvas, bounds);
        if (loggedIn) {
            drawForecastLabel(canvas, bounds);
        }
    }


    /**
     * Left edge is the plot end minus hiddenXCount column widths, and the right edge is the plot
     * end. The bottom is truncated to an int pixel.
     */
    private RectF getForecastBounds() {
        float left = getValidEnd().x - getColumnWidthSize() * hiddenXCount;
        float right = getValidEnd().x;
        float offsetX = axisTextPaint.getStrokeWidth() / 2;

        float offsetY = (int) getValidEnd().y;
        RectF rectF = new RectF(left, offsetX, right, offsetY);
        return rectF;
    }

    // 绘制曲线的辅助方法
    private void drawCurve(List<MPoint> points, Canvas canvas, Paint paint) {
        List<PointF> pointF = new ArrayList<>();
        List<MPoint> redPoint = new ArrayList<>();

        for (MPoint point : points) {
            PointF pointFat = pricePointAt(point.index, point.price);
            if (pointFat != null) {
                pointF.add(pointFat);
                point.set(pointFat);
                redPoint.add(point);
            }
        }

        if (pointF.size() > 0) {
            List<PointF> data = new ArrayList<>(pointF);
            drawMethod.buildPath(data);
            drawMethod.draw(canvas, paint, data);
        }
    }

    private float getBottomSealLineY() {
        return getValidEnd().y;
    }

    /**
     * Always returns 0, so the lineOffsetY added in drawLinePoints has no effect.
     */
    private float getLineOffset() {
        float rowSize = getRowHeightSize();
        return 0;
    }

    /**
     * Draws three rings of radius 7, 6 and 5 times scale with alpha rising from 10 to 40, then a
     * filled disc of radius 4 times scale. The centre is raised by radius / 2. For example, with
     * scale 3.24 the rings have radii of about 22.7, 19.4 and 16.2.
     */
    private void drawOrangeHalo(MPoint point, Canvas canvas, Paint paint) {
        float scale = getCircleScale();
        float radius = 7.5f * scale; // 统一基准半径

        // 半透明光晕效果
        Paint strokePaint = new Paint(paint);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(1f * scale);

        // 实心填充
        Paint fillPaint = new Paint(paint);
        fillPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        fillPaint.setColor(Color.parseColor("#fff25824"));
        fillPaint.setStrokeWidth(1f * scale);

        if (point == null || Numb.toFloat(point.price) < 0) {
            return;
        }

        float yPos = point.y; // 获取当前点的Y坐标
        float centerY = yPos - radius / 2f;
        float centerX = point.x;
        // Only the first column is nudged inward here. The triangle and grey halo markers also
        // nudge the last column.
        if (point.index == 0) {
            centerX += endOffset;
        }

        strokePaint.setAlpha(10);
        canvas.drawCircle(centerX, centerY, 7 * scale, strokePaint);
        strokePaint.setAlpha(25);
        canvas.drawCircle(centerX, centerY, 6 * scale, strokePaint);
        strokePaint.setAlpha(40);
        canvas.drawCircle(centerX, centerY, 5 * scale, strokePaint);
        canvas.drawCircle(centerX, centerY, 4 * scale, fillPaint);
    }


    /**
     * Resolves each house point's column from its tagMonth and stores it in index, which the
     * selection line in onDraw reads. A negative price leaves the point's old coordinates in
     * place, but drawOrangeHalo then skips it.
     */
    private void drawAndPlacePoints(List<MPoint> points, Canvas canvas, Paint globalPaint) {
        for (int i = 0; i < points.size(); i++) {
            MPoint point = points.get(i);
            int monthIndex = indexOfMonth(point.tagMonth);
            point.index = monthIndex;
            PointF position = pricePointAt(monthIndex, point.price);
            if (position != null) {
                point.set(position);
            }
            if (monthIndex >= 0) {
                drawOrangeHalo(point, canvas, globalPaint);
            }
        }
    }


    private void drawNoiseBackground(Canvas canvas, RectF bounds) {
        // 白色背景
        Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setColor(Color.WHITE);
        backgroundPaint.setStyle(Paint.Style.FILL);
        canvas.drawRect(bounds, backgroundPaint);

        // 添加噪点纹理
        drawNoiseDots(canvas, bounds);
    }

    /**
     * Dot count is 0.5 percent of the area. For example, a 60 by 200 region gets 60 dots. A new
     * Random on each call means the texture changes on every draw.
     */
    private void drawNoiseDots(Canvas canvas, RectF bounds) {
        Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dotPaint.setStyle(Paint.Style.FILL);

        Random random = new Random();
        int dotCount = (int) (bounds.width() * bounds.height() * 0.005f);

        for (int i = 0; i < dotCount; i++) {
            float x = bounds.left + random.nextFloat() * bounds.width();
            float y = bounds.top + random.nextFloat() * bounds.height();

            // Alpha ranges from 10 to 24 and radius from 0.2 to 0.7 times density, so the dots
            // stay faint.
            int alpha = 10 + random.nextInt(15);
            float radius = (0.2f + random.nextFloat() * 0.5f) * density;

            dotPaint.setColor(Color.argb(alpha, 240, 240, 240));
            canvas.drawCircle(x, y, radius, dotPaint);
        }
    }

    private void drawBackgroundLayer(Canvas canvas, RectF bounds) {
        if (!loggedIn) {
            // 噪点背景
            drawNoiseBackground(canvas, bounds);
        }
    }

    /**
     * length is the index of the first forecast column. onDraw paints this region before drawCurve
     * runs, so on the first frame the curve points have no coordinates yet. The loops below
     * project any point still at (0, 0) so the bitmap segments can be drawn.
     */
    private void drawPointLayers(Canvas canvas, RectF bounds) {
        int length = monthPoints.size();
        length = length - hiddenXCount;

        // 计算3条曲线的偏移量
        float offsetX = bounds.left;
        float offsetY = bounds.top;

        // 补全未计算坐标的点
        for (MPoint point : redPoints) {
            if (point.x == 0 && point.y == 0) { // 假设0为无效坐标
                if (Numb.toFloat(point.price) >= 0) {
                    PointF pricePoint = pricePointAt(point.index, point.price);
                    if (pricePoint != null) {
                        point.x = pricePoint.x;
                        point.y = pricePoint.y;
                    }
                }
            }
        }

        for (MPoint point : greyPoints) {
            if (point.x == 0 && point.y == 0) { // 假设0为无效坐标
                if (Numb.toFloat(point.price) >= 0) {
                    PointF pricePoint = pricePointAt(point.index, point.price);
                    if (pricePoint != null) {
                        point.x = pricePoint.x;
                        point.y = pricePoint.y;
                    }
                }
            }
        }
        for (MPoint point : bluePoints) {
            if (point.x == 0 && point.y == 0) { // 假设0为无效坐标
                if (Numb.toFloat(point.price) >= 0) {
                    PointF pricePoint = pricePointAt(point.index, point.price);
                    if (pricePoint != null) {
                        point.x = pricePoint.x;
                        point.y = pricePoint.y;
                    }
                }
            }
        }

        // The grey, blue and red segments are drawn in that order into the bitmap, so red ends up
        // on top.
        drawLinePoints(greyPoints, canvas, greyPointPaint, length, offsetX, offsetY);
        drawLinePoints(bluePoints, canvas, bluePointPaint, length, offsetX, offsetY);
        drawLinePoints(redPoints, canvas, redPointPaint, length, offsetX, offsetY);
    }

    /**
     * Skipped when no bitmap was allocated, so with no forecast columns nothing from this path is
     * drawn.
     */
    private void drawForecastRegion(ForecastRegion region, Canvas canvas) {
        if (!region.ready) {
            return;
        }

        // 在Bitmap上绘制内容
        drawPointLayers(region.canvas, region.bounds);

        // 将Bitmap绘制到主Canvas
        canvas.drawBitmap(region.bitmap, region.bounds.left, region.bounds.top, null);

        // 在最后绘制前景层
        drawForecastLayer(canvas, region.bounds);
    }

    // 检查Bitmap状态
    private void checkRegionBitmap(ForecastRegion region) {
        Bitmap bitmap = region.bitmap;
        if (bitmap != null) {
            bitmap.isRecycled();
        }
    }

    /**
     * ready becomes true only after the bitmap and its canvas both exist.
     */
    private static class ForecastRegion {
        RectF bounds;
        Canvas canvas;
        Bitmap bitmap;
        boolean ready = false;
    }

    // 获取月份数字
    private int getMonthNumber(MonthPoint monthPoint) {
        String month = monthPoint.month;
        if (!TextUtils.isEmpty(month) && month.length() > 5) {
            return Numb.toInt(month.substring(month.length() - 2));
        }
        return -1;
    }

    // 辅助方法：获取年份数字
    private int getMonthValue(MonthPoint monthPoint) {
        String month = monthPoint.month;
        return Numb.toInt(month.substring(0, month.length() - 3));
    }

    /**
     * Points are taken by list position. For example, with 15 columns and 3 hidden, length is 12,
     * so index 11 joins the solid part and indices 12 to 14 follow. Column 11 sits exactly at
     * bounds.left, so the join point starts at bitmap x 0.
     */
    private void drawLinePoints(List<MPoint> points, Canvas canvas, Paint paint, int length,
                                float offsetX, float offsetY) {
        if (points == null || points.isEmpty()) return;

        List<PointF> paintPoint = new ArrayList<>();

        float lineOffsetY = getLineOffset();

        // 处理连接点（预测区前的最后一个点）
        if (length > 0 && length - 1 < points.size()) {
            MPoint joinPoint = points.get(length - 1);
            if (joinPoint != null && joinPoint.x >= 0 && Numb.toFloat(joinPoint.price) >= 0) {
                float adjustedX = joinPoint.x - offsetX;
                float adjustedY = joinPoint.y - offsetY + lineOffsetY;

                Timber.d("连接点坐标转换 - 全局坐标: (%.2f, %.2f), Bitmap局部坐标: (%.2f, %.2f), 补偿: %.2f",
                        joinPoint.x, joinPoint.y, adjustedX, adjustedY, lineOffsetY);

                paintPoint.add(new PointF(adjustedX, adjustedY));
            }
        }

        // 填充后续点
        for (int i = length; i < points.size(); i++) {
            MPoint point = points.get(i);
            if (point != null && point.x >= 0 && Numb.toFloat(point.price) >= 0) {
                float adjustedX = point.x - offsetX;
                float adjustedY = point.y - offsetY + lineOffsetY;

                paintPoint.add(new PointF(adjustedX, adjustedY));
            }
        }
        // 绘制处理后的点
        if (!paintPoint.isEmpty()) {
            List<PointF> data = new ArrayList<>(paintPoint);
            drawMethod.buildPath(data);
            drawMethod.draw(canvas, paint, data);
        }
    }


    /**
     * Each triangle points up when its price is at least that of the previous drawn deal point,
     * and down otherwise. The first triangle and any comparison involving a null price default to
     * up.
     */
    private void drawTrianglePoints(List<MPoint> points, Canvas canvas, Paint globalPaint) {
        MPoint pre = null;
        for (int i = 0; i < points.size(); i++) {
            MPoint point = points.get(i);
            int index = indexOfMonth(point.tagMonth);
            PointF position = pricePointAt(index, point.price);
            if (position != null) {
                point.set(position);
            }

            if (index >= 0 && index < monthPoints.size()) {
                boolean isGrow = true;
                if (pre != null && point.price != null && pre.price != null) {
                    isGrow = Numb.toFloat(point.price) >= Numb.toFloat(pre.price);
                }
                drawTriangleMarks(point, canvas, globalPaint, isGrow);
                pre = point;
            }
        }
    }


    /**
     * Three translucent triangles at 1.4, 1.35 and 1.3 times the radius form a glow, followed by
     * solid ones at 1.0 and 0.8 times. The centre sits radius / 2 above the point, and the first
     * and last columns are nudged inward by endOffset.
     */
    private void drawTriangleMarks(MPoint point, Canvas canvas, Paint globalPaint, boolean isUp) {
        float scale = getCircleScale();
        float radius = 4f * scale; // 统一基准半径
        if (point == null || Numb.toFloat(point.price) < 0) {
            return;
        }


        int totalPoints = monthPoints.size() > 0 ? monthPoints.size() - 1 : 0;

        float centerX = point.x;
        if (point.index == 0) {
            centerX = centerX + endOffset;
        } else if (totalPoints == point.index) {
            centerX = centerX - endOffset;
        }

        float centerY = point.y - radius / 2f;

        // 半透明光晕效果
        Paint strokePaint = new Paint(globalPaint);
        strokePaint.setStyle(Paint.Style.FILL);
        strokePaint.setColor(Color.parseColor("#FFA500"));


        // 实心填充
        Paint fillPaint = new Paint(globalPaint);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(Color.parseColor("#FFA500"));

        strokePaint.setAlpha(10);
        drawTriangle(canvas, strokePaint, centerX, centerY, 1.4f * radius, isUp);
        strokePaint.setAlpha(25);
        drawTriangle(canvas, strokePaint, centerX, centerY, 1.35f * radius, isUp);
        strokePaint.setAlpha(40);

        drawTriangle(canvas, strokePaint, centerX, centerY, 1.3f * radius, isUp);

        strokePaint = new Paint(globalPaint);
        strokePaint.setStyle(Paint.Style.FILL);
        strokePaint.setColor(Color.parseColor("#FFA500"));
        drawTriangle(canvas, strokePaint, centerX, centerY, 1f * radius, isUp);
        drawTriangle(canvas, fillPaint, centerX, centerY, 0.8f * radius, isUp);

    }

    /**
     * Draws three translucent rings, then a solid disc of radius 4 times scale and a smaller one
     * of 2.5 times scale in the same colour. The first and last columns are nudged inward like the
     * triangles.
     */
    private void drawGreyHalo(MPoint point, Canvas canvas, Paint globalPaint) {
        float scale = getCircleScale();
        float radius = 7.5f * scale; // 统一基准半径
        // 半透明光晕效果
        Paint strokePaint = new Paint(globalPaint);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(1f * scale);

        // 实心填充
        Paint fillPaint = new Paint(globalPaint);
        fillPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        fillPaint.setColor(Color.parseColor("#CACACA"));
        fillPaint.setStrokeWidth(1f * scale);

        if (point == null || Numb.toFloat(point.price) < 0) {
            return;
        }

        float centerY = point.y - radius / 2f;

        int totalPoints = monthPoints.size() > 0 ? monthPoints.size() - 1 : 0;

        // 首尾点向内偏移
        float xPos;
        if (point.index == 0) {
            xPos = point.x + endOffset;
        } else if (totalPoints == point.index) {
            xPos = point.x - endOffset;
        } else {
            xPos = point.x;
        }

        float centerX = xPos;

        strokePaint.setAlpha(10);
        canvas.drawCircle(centerX, centerY, 7f * scale, strokePaint);
        strokePaint.setAlpha(25);
        canvas.drawCircle(centerX, centerY, 6f * scale, strokePaint);
        strokePaint.setAlpha(40);
        canvas.drawCircle(centerX, centerY, 5f * scale, strokePaint);
        strokePaint = new Paint(globalPaint);
        strokePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        strokePaint.setColor(Color.parseColor("#CACACA"));
        canvas.drawCircle(centerX, centerY, 6f * scale - 2f * scale, strokePaint);
        canvas.drawCircle(centerX, centerY, scale * 2.5f, fillPaint);
    }

    /**
     * Market points get their column from tagMonth and are drawn only when that month exists among
     * the columns.
     */
    private void drawPointMarks(List<MPoint> points, Canvas canvas, Paint globalPaint) {
        for (int i = 0; i < points.size(); i++) {
            MPoint point = points.get(i);
            int index = indexOfMonth(point.tagMonth);
            PointF position = pricePointAt(index, point.price);
            if (position != null) {
                point.set(position);
            }
            if (index >= 0 && index < monthPoints.size()) {
                drawGreyHalo(point, canvas, globalPaint);
            }
        }
    }

    /**
     * Builds an equilateral triangle with its apex at distance size from (x, y) and its base size
     * / 2 on the other side. For example, size 10 pointing up gives the apex (x, y - 10) and base
     * corners (x - 8.66, y + 5) and (x + 8.66, y + 5).
     */
    private void drawTriangle(Canvas canvas, Paint paint, float x, float y, float size, boolean drawUp) {
        float deltaY = size * 0.866f; // 底边半宽
        Path path = new Path();
        if (drawUp) {
            path.moveTo(x, y - size);
            path.lineTo(x - deltaY, y + size * 0.5f);
            path.lineTo(x + deltaY, y + size * 0.5f);
        } else {
            path.moveTo(x, y + size);
            path.lineTo(x - deltaY, y - size * 0.5f);
            path.lineTo(x + deltaY, y - size * 0.5f);
        }
        path.close();
        canvas.drawPath(path, paint);
    }


    /**
     * 查找月份在列表中的位置
     */
    private int indexOfMonth(String monthTag) {
        if (monthTag == null) {
            return -1;
        }
        int index = 0;
        for (MonthPoint m : monthPoints) {
            if (!TextUtils.isEmpty(m.month) && m.month.equals(monthTag)) {
                return index;
            } else {
                index++;
            }
        }
        return index < monthPoints.size() ? index : -1;
    }

    /**
     * Shades every second year-block. The target starts at the last column's value, rounded down
     * to even. Walking backwards, each first month or index 0 whose value equals the target gets a
     * band from its x to one column past the most recent twelfth month seen, and the target then
     * drops by 2.
     */
    private void drawMonthBands(Canvas canvas, List<MonthPoint> months, float lineHeight) {
        if (months == null || months.size() <= 1) return;

        int lastIndex = months.size() - 1;

        // 背景带之间相隔的年数
        final int ruleStep = 2;

        // 计算x坐标间隔
        float xInterval = months.get(1).xPosition - months.get(0).xPosition;
        String intervalInfo = "x轴间隔距离: " + xInterval;

        // 以最后一个年份为基准，奇数年份取前一年
        int ruleStartMonth = getMonthValue(months.get(lastIndex));
        if (ruleStartMonth % 2 == 1) {
            ruleStartMonth = ruleStartMonth - 1;
        }
        // 记录12月的位置
        MonthPoint december = months.get(lastIndex);

        // 从后往前，在基准年份的1月（或第一个点）到12月之间绘制背景带
        for (int i = lastIndex; i >= 0; i--) {
            MonthPoint point = months.get(i);
            // 识别月份
            int monthNumber = getMonthNumber(point);
            if (monthNumber == 12) {
                december = point;
            }
            if (monthNumber == 1 || i == 0) {
                // 检查当前年份是否等于基准年份
                if (december != null && ruleStartMonth == getMonthValue(point)) {
                    String debugInfoDD = "december月份: " + december.month + ", x坐标: " + december.xPosition;
                    float december_x = december.xPosition + xInterval;
                    float point_x = point.xPosition;
                    RectF rect = new RectF();
                    rect.top = 0;
                    rect.bottom = lineHeight;
                    rect.right = december_x;
                    rect.left = point_x;
                    canvas.drawRect(rect, monthBandPaint);
                    ruleStartMonth = ruleStartMonth - ruleStep;
                }
            }
        }
    }


    /**
     * The label is at least as wide as its text plus horizontal padding. It is shifted left by
     * half its width and nudged 2 dp towards the centre. Its top comes from the tag stored by
     * selectMonth, falling back to half the view height.
     */
    private void drawDateLabel(Canvas canvas, float x) {
        if (dateLabel == null) {
            return;
        }
        int w = getMeasuredWidth();
        int h = getMeasuredHeight();
        int p = DensityUtils.dp2px(getContext(), 2);
        dateLabel.measure(-1, -1);
        int width = (int) Math.max(dateLabel.getPaint().measureText(dateLabel.getText().toString()) + (dateLabel.getPaddingRight() + dateLabel.getPaddingLeft()), dateLabel.getMeasuredWidth());
        dateLabel.setLayoutParams(new ViewGroup.LayoutParams(dateLabel.getMeasuredWidth(), width));
        dateLabel.layout((int) x, (int) touchPosition.second.floatValue(), (int) (width + x), (int) touchPosition.second.floatValue() + dateLabel.getMeasuredHeight());
        canvas.save();
        Object tag = dateLabel.getTag(R.id.ui_auto_tag);
        float location = 0;
        if (tag != null) {
            location = (float) tag;
        }
        if (touchPosition != null) {
            if (x <= w / 2f) {
                canvas.translate(x + p - width / 2, location > 0 ? location : h / 2f);
            } else
                canvas.translate(x - p - width / 2, location > 0 ? location : h / 2f);
        }
        dateLabel.draw(canvas);
        canvas.restore();

    }

    /**
     * The label shows the selected point's raw price text. Its left edge is the plot start plus a
     * fixed inset minus half its width, and it is centred vertically on selectedY.
     */
    private void drawSelectedPriceLabel(Canvas canvas) {
        if (selectedY <= 0 || selectedPoint == null) {
            return;
        }
        String label = String.format("%s", selectedPoint.price);
        priceLabel.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        priceLabel.setText(label);
        priceLabel.measure(-1, -1);
        priceLabel.setAlpha(0.8f);
        // 计算标签位置
        float labelX = horizontalPadding + density * 10 + density * 8;
        float labelY = selectedY;
        priceLabel.layout((int) (labelX - priceLabel.getMeasuredWidth() / 2), (int) (labelY - priceLabel.getMeasuredHeight() / 2), (int) (labelX + priceLabel.getMeasuredWidth() / 2), (int) (labelY + priceLabel.getMeasuredHeight() / 2));
        canvas.save();
        canvas.translate(getValidStart().x + labelX - priceLabel.getMeasuredWidth() / 2, labelY - priceLabel.getMeasuredHeight() / 2);
        priceLabel.draw(canvas);
        canvas.restore();
    }


    /**
     * Does nothing unless the view is non-null and its tag under the given key is a String. The
     * third argument is not read.
     */
    public void restoreTextFromTag(TextView textView, int tag, boolean isTextViewEmpty) {
        if (textView != null && textView.getTag(tag) instanceof String) {
            String originalText = (String) textView.getTag(tag);
            textView.setText(originalText);
        }
    }


    private class GestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDown(MotionEvent e) {
            // Any new touch dismisses the popup. Its dismiss handler clears the selection before
            // the gesture picks a new one.
            infoWindow.dismiss();
            return true;
        }


        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            if (infoWindow != null) {
                infoWindow.dismiss();
            }
            // 检查是否需要阻止滚动
            if (isBlurMaskNeeded()) {
                float forecastStartX = getValidEnd().x - hiddenXCount * getColumnWidthSize();
                if (e2.getX() >= forecastStartX || e1.getX() >= forecastStartX) {
                    return super.onScroll(e1, e2, distanceX, distanceY);
                }
            }
            selectNearestMonth(e2);
            return super.onScroll(e1, e2, distanceX, distanceY);
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            // 检查是否被遮罩
            if (isBlurMaskNeeded()) {
                float forecastStartX = getValidEnd().x - hiddenXCount * getColumnWidthSize();
                if (e.getX() >= forecastStartX) {
                    // 在预测区域点击时触发回调
                    if (forecastClickListener != null) {
                        forecastClickListener.onClick(PriceGraphView.this);
                    }
                    return true; // 阻止进一步的事件传播
                }
            }
            selectNearestMonth(e);
            return true;
        }
    }


    /**
     * onRefresh is a no-op here. The view checks for this type and calls onRefreshDetail right
     * after onRefresh, adding the column tag.
     */
    public abstract static class AbsRefreshPrice implements RefreshPriceInterface {
        @Override
        public void onRefresh(boolean isForecast, String grayText, String yellowText, String blueText) {
        }

        public abstract void onRefreshDetail(boolean isForecast, String grayText, String yellowText,
                                             String blueText, String month);
    }

    /**
     * 选择最接近点击位置的月份
     */
    private void selectNearestMonth(MotionEvent event) {

        // The nearest month by horizontal distance, truncated to whole pixels. Ties keep the
        // earlier index. InfoWin.showAt returns early when there are no months.
        int selectedIndex = 0;
        // For example, with column positions 20, 40 and 60 and a touch at 49, the distances are
        // 29, 9 and 11, so index 1 wins.
        if (monthPoints != null) {
            int distance = Integer.MAX_VALUE; // 最小距离
            for (int i = 0; i < monthPoints.size(); i++) {
                if (i < monthPoints.size()) {
                    int xDis = 0;
                    if (monthPoints.get(i) != null) {
                        xDis = (int) Math.abs(event.getX() - monthPoints.get(i).xPosition);
                    }
                    if (xDis < distance) {
                        distance = xDis;
                        selectedIndex = i;
                    }
                }
            }
        }
        // Order matters: selectPointAt decides whether the popup uses HTML text, selectMonth sets
        // selectedX and the date label position, and showAt then fills and places the popup.
        selectPointAt(event, selectedIndex);
        touchPosition = new Pair<>(event.getX(), event.getY());
        selectMonth(event.getX(), selectedIndex);
        // 显示信息窗口
        infoWindow.showAt(event.getX(), selectedIndex);
        infoWindow.fadeBackground();


    }

    /**
     * 是否为成交点
     */
    private boolean isDealPoint(MPoint point) {
        return dealPoints.contains(point);
    }

    /**
     * Matches curve points to the column by exact x equality, so it relies on the coordinates
     * written by the last draw. The return value is the label y it also stores in dateLabel's tag.
     */
    private float selectMonth(float x, int selectedIndex) {
        if (selectedIndex >= monthPoints.size()) {
            return 0;
        }
        MonthPoint selectedMonthPoint = monthPoints.get(selectedIndex);

        for (MPoint point : redPoints) {
            if (selectedIndex <= redPoints.size() - 1) {
                if (point.x == selectedMonthPoint.xPosition) {
                    selectedRedPoint = point;
                    break;
                }
            }
        }

        for (MPoint point : greyPoints) {
            if (selectedIndex <= greyPoints.size() - 1) {
                if (point.x == selectedMonthPoint.xPosition) {
                    selectedGreyPoint = point;
                    break;
                }
            }
        }
        for (MPoint point : bluePoints) {
            if (selectedIndex <= bluePoints.size() - 1) {
                if (point.x == selectedMonthPoint.xPosition) {
                    selectedBluePoint = point;
                    break;
                }
            }
        }
        if (selectedIndex >= 0 && monthPoints != null && monthPoints.isEmpty()) {
            return 0;
        }
        selectedX = monthPoints.get(selectedIndex).xPosition;

        boolean isMarketPoint = false;
        MPoint housePoint = null;
        // When several house points share the month, the last one wins. Each house point's
        // tagMonth must be non-null here.
        for (MPoint point : housePoints) {
            if (point.tagMonth.equals(selectedMonthPoint.month)) {
                isMarketPoint = true;
                housePoint = point;
            }
        }
        dateLabel.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        int sui = ViewUtils.getViewYInContent(this, false);

        // Without a house point the date label sits on the bottom axis. With one, the label is
        // placed at the house point's y plus the offset from ViewUtils.getViewYInContent.
        if (!isMarketPoint) {
            Paint.FontMetricsInt fontMetrics = dateLabel.getPaint().getFontMetricsInt();
            float baseline = getValidEnd().y - (fontMetrics.bottom + fontMetrics.top) / 2f;
            dateLabel.setText(String.format("%s", monthPoints.get(selectedIndex).month));
            dateLabel.measure(-1, -1);
            dateLabel.layout((int) selectedX - dateLabel.getMeasuredWidth() / 2, (int) baseline - dateLabel.getMeasuredHeight(), (int) selectedX + dateLabel.getMeasuredWidth() / 2, (int) baseline);
            dateLabel.setTag(R.id.ui_auto_tag, baseline);
            return baseline;
        } else {
            dateLabel.setText(String.format("%s", monthPoints.get(selectedIndex).month));
            dateLabel.measure(-1, -1);
            float location = sui + housePoint.y - dateLabel.getMeasuredHeight() / 2f;
            dateLabel.setTag(R.id.ui_auto_tag, location);
            return location;
        }
    }

    /**
     * Strictly greater than the forecast's left edge. The join column sits exactly on that edge,
     * so it counts as not forecast.
     */
    private boolean isInForecastZone(float selectedX) {
        return selectedX > getValidEnd().x - getColumnWidthSize() * hiddenXCount;
    }

    /**
     * Among the deal, market and house points in the selected column, picks the one nearest the
     * touch vertically. Ties keep the earlier list, so deal points win first. Only a deal point
     * switches the popup to HTML mode.
     */
    private void selectPointAt(MotionEvent event, int selectedIndex) {
        selectedPoint = null;
        selectedY = -1;
        if (selectedIndex >= 0 && selectedIndex < monthPoints.size()) {
            String selectedMonth = monthPoints.get(selectedIndex).month;
            // 获取当前触摸的Y坐标
            float touchY = event.getY();
            // 寻找最接近触摸Y坐标的点
            float minDistance = Float.MAX_VALUE;
            for (MPoint point : dealPoints) {
                if (point.tagMonth != null && point.tagMonth.equals(selectedMonth)) {
                    float distanceY = Math.abs(touchY - point.y);
                    if (distanceY < minDistance) {
                        minDistance = distanceY;
                        selectedPoint = point;
                    }
                }
            }
            for (MPoint point : marketPoints) {
                if (point.tagMonth != null && point.tagMonth.equals(selectedMonth)) {
                    float distanceY = Math.abs(touchY - point.y);
                    if (distanceY < minDistance) {
                        minDistance = distanceY;
                        selectedPoint = point;
                    }
                }
            }
            for (MPoint point : housePoints) {
                if (point.tagMonth != null && point.tagMonth.equals(selectedMonth)) {
                    float distanceY = Math.abs(touchY - point.y);
                    if (distanceY < minDistance) {
                        minDistance = distanceY;
                        selectedPoint = point;
                    }
                }
            }
            if (selectedPoint != null) {
                // 记录选中点的Y坐标
                selectedY = selectedPoint.y;
                if (!isDealPoint(selectedPoint)) {
                    return;
                }
                infoWindow.setHtmlText(buildPointInfo(selectedPoint));
                infoWindow.showAt(event.getX(), selectedIndex);
                infoWindow.fadeBackground();
            }
        }
    }


    /**
     * 成交点的弹窗文案
     */
    private String buildPointInfo(MPoint info) {
        return String.format("同小区成交价 %s<br> %s元/m²(总价%s万)<br>", info.tagMonth, info.price, Numb.roundToIntegerString(info.totalPrice));
    }

    /**
     * Returns "--" for a missing point or a negative price, and otherwise the price text
     * unchanged.
     */
    private String formatPrice(MPoint selectPoint) {
        if (selectPoint != null && Numb.toFloat(selectPoint.price) >= 0) {
            return String.valueOf(selectPoint.price);
        } else {
            return "--";
        }
    }


    /**
     * 设置Y轴范围及刻度
     *
     * @param minValue 最小值
     * @param maxValue 最大值
     * @param rowTitle 标题
     */
    public void setPriceRange(int minValue, int maxValue, List<String> rowTitle) {
        this.minValue = minValue;
        this.maxValue = maxValue;
        rowLabels = rowTitle;
        Timber.d("PriceGraphmin:" + minValue + "  max:" + maxValue);
    }

    /**
     * Rebuilds the x-axis columns from the given tags. Their xPosition stays 0 until the next
     * onDraw.
     */
    public void setRowTitle(List<String> rowTitle) {
        monthPoints.clear();
        for (int i = 0; i < rowTitle.size(); i++) {
            monthPoints.add(new MonthPoint(rowTitle.get(i)));
        }
    }


    /**
     * 选中点的信息弹窗，并刷新底部信息与回调
     */
    public class InfoWin extends PopupWindow {
        private View contentView;
        private TextView infoTextView;
        private TextView bgTextView;
        private String htmlText = null;

        public InfoWin() {
            // 加载布局资源
            contentView = LayoutInflater.from(getContext()).inflate(R.layout.pop_house_price_show, null);
            infoTextView = contentView.findViewById(R.id.tvInfo1);
            bgTextView = contentView.findViewById(R.id.tvInfoBg);
            // 给 contentView 添加点击事件处理
            contentView.setOnClickListener(v -> {
                if (htmlText != null && htmlText.contains("点击查看房源")) {
                    // 触发回调
                    if (trianglePopupClickListener != null && selectedPoint != null) {
                        // 创建临时View用于传递数据
                        Bundle bundle = new Bundle();
                        bundle.putString("selected_point_price", selectedPoint.price);
                        bundle.putString("selected_point_month", selectedPoint.tagMonth);
                        bundle.putString("selected_ngh_id", selectedPoint.nghId);
                        bundle.putString("selected_point_id", selectedPoint.houseOrderId);
                        View tempView = new View(getContext());
                        tempView.setTag(bundle);
                        trianglePopupClickListener.onClick(tempView);
                    }
                    dismiss();
                }
            });
            // 设置 PopupWindow 行为
            setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            setContentView(contentView);
            setTouchable(true);
            setFocusable(false);
            setOutsideTouchable(true);
            setOnDismissListener(new OnDismissListener() {
                @Override
                public void onDismiss() {

                    // Reports the last solid column's prices again, as notifyRefreshListener does,
                    // before clearing the selection.
                    if (refreshListener != null && redPoints.size() > 0 && greyPoints.size() > 0 && bluePoints.size() > 0) {
                        int currentMonthIndex = monthPoints.size() - 1;
                        currentMonthIndex -= hiddenXCount;
                        if (currentMonthIndex >= 0) {
                            String yellowPrice = getPriceText(greyPoints, currentMonthIndex);
                            String grayPrice = getPriceText(bluePoints, currentMonthIndex);
                            String contrastPrice = getPriceText(redPoints, currentMonthIndex);
                            String month = getPriceByMonth(housePoints, currentMonthIndex);
                            refreshListener.onRefresh(false, yellowPrice, grayPrice, contrastPrice);
                            if (refreshListener instanceof AbsRefreshPrice) {
                                String selectedMonth = "";
                                if (currentMonthIndex < monthPoints.size()) {
                                    selectedMonth = monthPoints.get(currentMonthIndex).month;
                                }
                                ((AbsRefreshPrice) refreshListener).onRefreshDetail(isInForecastZone(selectedX), yellowPrice, grayPrice, contrastPrice, selectedMonth);
                            }
                        }
                    }
                    // Clears every piece of selection state so onDraw stops drawing the selection
                    // overlay. The invalidate below then notifies the listener once more.
                    selectedX = -1;
                    selectedY = -1;
                    selectedPoint = null;
                    selectedBluePoint = null;
                    selectedRedPoint = null;
                    selectedGreyPoint = null;
                    htmlText = null;
                    invalidate();
                }
            });


        }


        /**
         * 弹窗背景透明度
         */
        public void fadeBackground() {
            // After 200 ms the background drawable's alpha is set to 178 of 255, which is about 70
            // percent opacity.
            try {
                if (bgTextView == null) {
                    return;
                }
                bgTextView.postDelayed(() -> {
                    Drawable drawable = bgTextView.getBackground();
                    if (drawable != null) {
                        drawable.setAlpha(178); // 直接设置为 70% 透明度
                    }
                }, 200);
            } catch (Exception e) {
                Timber.e("InfoWin init error:" + e.getMessage());
            }
        }

        private String appendTapHint(String rawHtml) {
            String tapLink = "<font color=\"#499df2\"><u>点击查看房源</u></font>";
            return rawHtml + tapLink;
        }

        /**
         * Must be called before showAt for HTML mode to apply. The dismiss handler sets htmlText
         * back to null.
         */
        public void setHtmlText(String text) {
            this.htmlText = appendTapHint(text);

        }

        /**
         * Requires dataIndex to be a valid column. It selects the column, redraws, chooses the
         * text mode, places the popup beside the marker and reports that column's prices.
         */
        public void showAt(float focus, int dataIndex) {
            if (monthPoints.isEmpty()) {
                return;
            }
            // 获取当前月份点数据
            MonthPoint selectedMonthPoint = monthPoints.get(dataIndex);
            selectedRedPoint = null;

            for (MPoint point : redPoints) {
                if (dataIndex <= redPoints.size() - 1) {
                    if (point.x == selectedMonthPoint.xPosition) {
                        selectedRedPoint = point;
                        break;
                    }
                }
            }

            for (MPoint point : greyPoints) {
                if (dataIndex <= greyPoints.size() - 1) {
                    if (point.x == selectedMonthPoint.xPosition) {
                        selectedGreyPoint = point;
                        break;
                    }
                }
            }
            for (MPoint point : bluePoints) {
                if (dataIndex <= bluePoints.size() - 1) {
                    if (point.x == selectedMonthPoint.xPosition) {
                        selectedBluePoint = point;
                        break;
                    }
                }
            }

            if (dataIndex >= 0 && monthPoints != null && monthPoints.isEmpty()) {
                return;
            }

            // 更新选中的X坐标
            selectedX = monthPoints.get(dataIndex).xPosition;
            invalidate(); // 触发重绘


            boolean isMarketPoint = false;
            MPoint housePoint = null;
            for (MPoint point : housePoints) {
                if (point.tagMonth.equals(selectedMonthPoint.month)) {
                    isMarketPoint = true;
                    housePoint = point;
                }
            }
            StringBuilder carouselApi = new StringBuilder();
            if (htmlText != null) {
                infoTextView.setText(Html.fromHtml(htmlText)); // 渲染 HTML 文本
            } else if (isMarketPoint) {
                // Without a red point matched for this month no comparison is shown. new
                // BigDecimal throws on null or non-numeric text.
                float selectPrice = selectedRedPoint != null ? new BigDecimal(selectedRedPoint.price).floatValue() : 0;
                // new BigDecimal needs numeric text, so a house point whose price does not parse
                // stops the popup here.
                float markPrice = new BigDecimal(housePoint.price).floatValue();

                float modifiedSelectedPrice = markPrice - selectPrice;

                carouselApi.append("");
                String markStr = "";
                if (selectPrice > 0) {
                    // 计算百分比
                    float percentage = (modifiedSelectedPrice / selectPrice) * 100;
                    float rate = new BigDecimal(percentage).setScale(2, RoundingMode.HALF_UP).floatValue();
                    if (rate > 0) {
                        markStr = "<br>" + "[#888888]高于小区均价[#GGGGGG]" + Math.abs(rate) + "% ↑";
                    } else if (rate < 0f) {
                        markStr = "<br>" + "[#888888]低于小区均价[#GGGGGG]" + Math.abs(rate) + "% ↓";
                    } else {
                        markStr = "<br>" + "[#888888]与小区均价持平持平[#GGGGGG]";
                    }
                }

                carouselApi.append(markStr);
                String formattedInfo = String.format("[#888888]%s 本房挂牌价<br>[#GGGGGG]¥%s元/m²[#888888](总价%s万)[#GGGGGG]%s", monthPoints.get(dataIndex).month, housePoint.price, Numb.roundToIntegerString(housePoint.totalPrice),
                        carouselApi.toString());
                // The bracketed colour tags pass through TextTool.convertColorTags before
                // Html.fromHtml renders them.
                infoTextView.setText(Html.fromHtml(TextTool.convertColorTags(formattedInfo)));
            } else {
                infoTextView.setText(String.format("%s", monthPoints.get(dataIndex).month));
            }
            // One dp in pixels, used as the unit for the popup's padding.
            int lineHeight = DensityUtils.dp2px(getContext(), 1);
            contentView.measure(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // Used only as a side flag: 3 means the popup opens to the right of the point, and 5
            // means it opens to the left.
            int textSize = 5;
            if (htmlText != null) {
                float offsetX = getValidStart().x;
                float currentX = getValidEnd().x;
                // 显示在左侧
                if (dataIndex > monthPoints.size() / 2) {
                    infoTextView.measure(0, 0);
                    bgTextView.setSelected(false);
                    infoTextView.setPadding(lineHeight * 8, lineHeight * 3, lineHeight * 12, lineHeight * 3);
                } else {
                    // 显示在右侧
                    bgTextView.setSelected(true);
                    infoTextView.setPadding(lineHeight * 12, lineHeight * 3, lineHeight * 8, lineHeight * 3);
                    textSize = 3;
                }

            } else {
                if (dataIndex > monthPoints.size() / 2) {
                    infoTextView.measure(0, 0);
                    bgTextView.setSelected(false);
                    infoTextView.setPadding(lineHeight * 8, lineHeight * 3, lineHeight * 12, lineHeight * 3);
                } else {
                    bgTextView.setSelected(true);
                    infoTextView.setPadding(lineHeight * 12, lineHeight * 3, lineHeight * 8, lineHeight * 3);
                    textSize = 3;
                }
            }

            int sui = ViewUtils.getViewYInContent(PriceGraphView.this, false);
            if (isMarketPoint || htmlText != null) {
                infoTextView.measure(0, 0);
            }
            float scale = getCircleScale();
            float radius = 7.5f * scale; // 统一基准半径
            contentView.measure(-1, -1);
            float popWidth = contentView.getMeasuredWidth();
            float popHeight = contentView.getMeasuredHeight();

            // Right side: x = selectedX + superParentPadding + radius / 2. Left side: x also
            // subtracts the popup's measured width and radius / 2, so the popup ends just before
            // the marker.
            int xPos = (int) selectedX;

            xPos += (int) superParentPadding;
            if (textSize == 3) {
                // 显示在右侧
                xPos = xPos + (int) radius / 2;
            } else {
                // 显示在左侧
                xPos = xPos - (int) popWidth - (int) radius / 2;
            }
            // Only house and deal selections show the popup. It is centred vertically on the
            // marker, which sits radius / 2 above the point.
            if (isMarketPoint) {
                showAtLocation(PriceGraphView.this, Gravity.NO_GRAVITY, xPos, (int) (sui + housePoint.y - popHeight / 2f - radius / 2f));
            } else if (htmlText != null) {
                showAtLocation(PriceGraphView.this, Gravity.NO_GRAVITY, xPos, (int) (sui + selectedY - popHeight / 2f - radius / 2f));
            }
            // 刷新下方信息区显示
            if (refreshListener != null) {
                String yellowPrice = formatPrice(selectedGreyPoint);
                String grayPrice = formatPrice(selectedBluePoint);
                String contrastPrice = formatPrice(selectedRedPoint);
                refreshListener.onRefresh(isInForecastZone(selectedX), yellowPrice, grayPrice, contrastPrice);
                if (refreshListener instanceof AbsRefreshPrice) {
                    String housePrice = "";
                    if (housePoint != null) {
                        housePrice = housePoint.price;
                    }
                    ((AbsRefreshPrice) refreshListener).onRefreshDetail(isInForecastZone(selectedX), yellowPrice, grayPrice, contrastPrice, selectedMonthPoint.month);

                }
            }
        }
    }


    /**
     * 根据月份获取价格
     */
    private String getPriceByMonth(List<MPoint> monthPoint, int index) {
        if (index < monthPoint.size() && monthPoint.get(index) != null) {
            for (int i = 0; i < monthPoint.size(); i++) {
                if (monthPoint.get(i).tagMonth.equals(monthPoints.get(index).month)) {
                    return formatPrice(monthPoint.get(i));
                }
            }
            return formatPrice(monthPoint.get(index));
        } else {
            return "0";
        }
    }


    /**
     * 触控点信息
     */
    public static class MPoint extends PointF {
        public boolean clickable;
        public boolean isForecast;
        public float index;
        public String houseOrderId;
        public String nghId;
        public String price;//均价
        public String tagMonth;
        public long id;
        public String totalPrice;

        public MPoint(float index, String price) {
            this.index = index;
            this.price = price;
            this.clickable = true;
            this.isForecast = false;
        }

        public MPoint(float index, String price, String tagMonth, String totalPrice) {
            this.index = index;
            this.price = price;
            this.tagMonth = tagMonth;
            this.totalPrice = totalPrice;
            this.clickable = true;
            this.isForecast = false;
        }


        public static final Creator<MPoint> CREATOR = new Creator<MPoint>() {
            @Override
            public MPoint createFromParcel(Parcel in) {
                // The point starts with index 0 and price "0", and PointF.readFromParcel then
                // fills in the coordinates.
                MPoint point = new MPoint(0, "0");
                point.readFromParcel(in);
                return point;
            }

            @Override
            public MPoint[] newArray(int size) {
                return new MPoint[size];
            }
        };
    }

    /**
     * A single x-axis column. xPosition is written by onDraw on every frame.
     */
    public class MonthPoint {

        String month; // 显示用的月份
        float xPosition; // 该月份在视图X轴上的位置

        MonthPoint(String month) {
            this.month = month;
        }
    }

    /**
     * 圆点尺寸基准，取屏幕短边的0.3%
     */
    private float getCircleScale() {
        double offsetRatio = 0.003;
        // 选择较短的边计算, 以在不同设备上保持一致性
        return (float) (Math.min(AppConfig.INSTANT.getScreenWidth(), AppConfig.INSTANT.getScreenHeight()) * offsetRatio);
    }

    /**
     * 获取水平方向每列的宽度
     */
    private float getColumnWidthSize() {
        // Spacing between adjacent columns. For example, a plot 240 px wide with 13 columns gives
        // 20.
        return (getValidEnd().x - getValidStart().x) / (monthPoints.size() - 1);
    }

    // 计算每行的高度
    private float getRowHeightSize() {
        // Spacing between grid rows. For example, a plot 200 px tall with 5 row labels gives 50.
        return (getValidEnd().y - getValidStart().y) / (rowLabels.size() - 1);
    }
}
