/*
 * Draws a price history chart: grey, blue and red price curves over month columns, a price axis
 * with horizontal grid lines, year labels and alternate-year bands, and circled house-mark points.
 * Callers set the months with setRowTitle and the price range and labels with setPriceRange, then
 * fill the series and marks. Both column and row spacing divide by their list sizes minus one, so
 * both lists need at least two entries before a draw. onDraw recomputes each month's x, writes
 * screen coordinates back into the MPoints and reports the last visible prices. A tap or drag
 * selects the nearest month, InfoWin shows a popup for it and passes the matched prices to
 * RefreshPriceInterface. Trailing hiddenColumns are covered by a login mask when logged out or by
 * a slash image when logged in.
 */
package com.android.lib.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.view.GestureDetectorCompat;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.lib.R;
import com.android.lib.application.IApplication;
import com.android.lib.utils.DensityUtils;
import com.android.lib.utils.Numb;
import com.android.lib.utils.TextTool;
import com.android.lib.view.bezier.BezierDrawMethod;
import com.android.lib.view.bezier.IDrawMethod;
import com.alsavia.ui.tools.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class PriceGraphView extends View {

    /**
     * Measured size in pixels, set in onMeasure and read by getValidEnd and the guide line; both
     * stay 0 until the first measure pass.
     */
    int viewWidth;
    int viewHeight;
    /**
     * Display density truncated to an int, so a density of 2.75 gives 2 and every size multiplied
     * by it uses only the whole part.
     */
    int density;
    /**
     * Half of the summed left and right padding, and of the top and bottom padding, applied
     * equally to both sides; paddings of 10 and 30 give 20 on each side.
     */
    int horizontalPadding;
    int verticalPadding;
    /**
     * Height of the strip below the plot that holds year labels, and width added to each grid
     * line's right end; scaled by density in initPaints or replaced by layout attributes.
     */
    int titleHeight = 25;
    int titleWidth = 50;
    Paint redPointPaint;
    Paint greyPointPaint;
    Paint bluePointPaint;
    Paint axisPaint;
    Paint textPaint;
    Paint hiddenBandPaint;
    Paint houseMarkPaint;

    /**
     * Single popup built in initPaints and reused for every tap and drag.
     */
    InfoWin infoWin;
    /**最小价格*/
    int minPrice;
    /**最大价格*/
    int maxPrice;

    /**
     * 图形点的偏移量
     */
    private final int edgeOffset = DensityUtils.dip2px(getContext(), 4f);
    /**
     * Field initializers run after the View constructor, so getContext() already works here;
     * edgeOffset moves markers at the first and last month inward.
     */
    private final int textSize = DensityUtils.dip2px(getContext(), 12);

    /**
     * Price-axis labels from bottom to top: label 0 sits on the lowest grid line. setPriceRange
     * replaces this list with the caller's own list.
     */
    List<String> rowLabels = new ArrayList<>();
    /**
     * One entry per month column, in display order; xPosition is recomputed on every draw.
     */
    List<MonthPoint> monthPoints = new ArrayList<>();

    /**
     * Series points are placed by their index field but looked up by list position when prices are
     * reported; drawLineSeries stores each point's screen x and y in it. Each list is locked while
     * it is drawn or replaced.
     */
    List<MPoint> redPoints = new ArrayList<>();
    List<MPoint> greyPoints = new ArrayList<>();
    List<MPoint> bluePoints = new ArrayList<>();

    /**
     * 挂牌价，显示圈圈
     */
    List<MPoint> houseMarkPoints = new ArrayList<>();

    private View.OnClickListener clickListener;
    private RefreshPriceInterface refreshListener;
    /**
     * 需要隐藏部分（未登录部分，预测部分）占据日期长度
     */
    private int hiddenColumns = 0;
    private boolean loggedIn = false;
    /**
     * Screen x of the selected month, copied from its xPosition in showForIndex; -1 means no
     * selection, so no guide line is drawn.
     */
    private float selectedX = -1;
    /**
     * Chosen in showForIndex by matching x with the selected month, and cleared when the popup is
     * dismissed.
     */
    MPoint selectedBluePoint = null;
    MPoint selectedRedPoint = null;
    MPoint selectedGreyPoint = null;
    private ImageView slashView;
    private GestureDetectorCompat gestureDetector;
    private String unit = "";
    /**
     * Down position and drag distances used by onTouchEvent to tell horizontal drags from vertical
     * ones.
     */
    private float downX, downY;
    private float touchDeltaX;
    private float touchDeltaY;
    /**
     * Set after onDraw's first price report; nothing in this class clears it, so that report goes
     * out once per view.
     */
    private boolean refreshSent = false;

    /**
     * 绘制工具
     */
    private IDrawMethod drawMethod;

    /**
     * Keeps the default title sizes, scaled by density in initPaints.
     */
    public PriceGraphView(Context context) {
        super(context);
        initPaints();
    }

    public PriceGraphView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();

        // Runs after initPaints, so attribute values replace the scaled defaults; when an
        // attribute is absent its default is 25 or 50 times the truncated density, the same value
        // initPaints gives.
        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.PriceGraphView);
        titleHeight = a.getLayoutDimension(R.styleable.PriceGraphView_price_graph_title_height,
                25 * density);
        titleWidth = a.getLayoutDimension(R.styleable.PriceGraphView_price_graph_title_width,
                50 * density);
        a.recycle();
    }

    /**
     * Called once from each constructor; creates the drawing method, every paint, the popup and
     * the gesture detector, and scales the title sizes by density.
     */
    private void initPaints() {
        drawMethod = new BezierDrawMethod();
        density = (int) getResources().getDisplayMetrics().density;
        titleHeight = titleHeight * density;
        titleWidth = titleWidth * density;
        axisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        axisPaint.setColor(Color.parseColor("#B2B2AF"));
        axisPaint.setStyle(Paint.Style.STROKE);
        axisPaint.setStrokeWidth(density * 0.5f);
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.parseColor("#8c8c8c"));
        textPaint.setTextSize(textSize);
        // The year labels are centred for right alignment, which onDraw leaves set after each draw.
        textPaint.setTextAlign(Paint.Align.RIGHT);

        // The three series and the house-mark paint use the same 1.5-density stroke, so the curves
        // differ only in colour.
        redPointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        redPointPaint.setColor(Color.parseColor("#fff25824"));
        redPointPaint.setStyle(Paint.Style.STROKE);
        redPointPaint.setStrokeWidth(density * 1.5f);

        bluePointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bluePointPaint.setColor(Color.parseColor("#499DF2"));
        bluePointPaint.setStyle(Paint.Style.STROKE);
        bluePointPaint.setStrokeWidth(density * 1.5f);

        greyPointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        greyPointPaint.setColor(Color.parseColor("#8c8c8c"));
        greyPointPaint.setStyle(Paint.Style.STROKE);
        greyPointPaint.setStrokeWidth(density * 1.5f);

        houseMarkPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        houseMarkPaint.setColor(Color.parseColor("#8c8c8c"));
        houseMarkPaint.setStyle(Paint.Style.STROKE);
        houseMarkPaint.setStrokeWidth(density * 1.5f);

        // Low-alpha fill that drawYearBands uses to shade alternate years; it is drawn after the
        // curves, and its transparency keeps them visible.
        hiddenBandPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        hiddenBandPaint.setColor(Color.parseColor("#4DE6E6E6"));
        hiddenBandPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        hiddenBandPaint.setStrokeWidth(density * 1.5f);

        infoWin = new InfoWin();
        gestureDetector = new GestureDetectorCompat(getContext(), new GestureListener());
    }

    /**
     * 月轴宽度
     */
    private float getColumnWidthSize() {
        // With 13 months across 600 px, the width is 600 / 12 = 50.
        return (getValidEnd().x - getValidStart().x) / (monthPoints.size() - 1);
    }

    /**
     * 值轴高度
     */
    private float getRowHeightSize() {
        // Five labels over 200 px of plot height give 200 / 4 = 50 px between grid lines.
        return (getValidEnd().y - getValidStart().y) / (rowLabels.size() - 1);
    }

    /**
     * True only when logged out with a hidden tail; this selects the login mask in onDraw and
     * sends taps on the tail to the click listener.
     */
    private boolean isHidingColumns() {
        return !loggedIn && hiddenColumns > 0;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        float columnWidthSize = getColumnWidthSize();
        float rowHeightSize = getRowHeightSize();
        //绘制值轴杠杠
        for (int i = 0; i < rowLabels.size(); i++) {
            // Grid lines are placed from the top down and labels from the bottom up with the same
            // spacing, so label i lands on line count - 1 - i.
            float x1 = getValidStart().x;
            float y1 = getValidStart().y + i * rowHeightSize;//第一根线的高度+每根长度的累加
            // Each line reaches 20 density px past the plot's right edge, plus titleWidth more,
            // which buildLinePath adds to x2.
            float x2 = getValidEnd().x + 20 * density;//长度
            float y2 = getValidStart().y + i * rowHeightSize;//第一根线的高度+每根长度的累加
            Path linePath = buildLinePath(x1, y1, x2, y2);
            canvas.drawPath(linePath, axisPaint);
        }
        //绘制值轴文本
        Paint.FontMetricsInt fontMetricsInt = textPaint.getFontMetricsInt();
        // Half the sum of the font's negative top and positive bottom; adding it raises a baseline
        // and subtracting it lowers one. For example, top -30 and bottom 8 give -11.
        int y = (fontMetricsInt.bottom + fontMetricsInt.top) / 2;//baseline

        // Recomputed on every draw, so a new size or month list is picked up before anything below
        // reads xPosition.
        for (int i = 0; i < monthPoints.size(); i++) {
            //月点的X位置 =第一个点的x坐标 + 月轴总长 *第i个点比例 / (月点总数 - 1)
            monthPoints.get(i).xPosition = getValidStart().x + (getValidEnd().x
                    - getValidStart().x) * i / (monthPoints.size() - 1);
        }

        // When the year changes, or at the last month, the run that just ended is labelled at its
        // middle index. With 2019 at indices 0–1 and 2020 at 2–13, the change at 2 gives (0 + 2) /
        // 2 = 1 and the last month gives (2 + 13) / 2 = 7. A middle index of 0 is skipped, so a
        // first year with a single month gets no label.
        if (monthPoints.size() > 1) {
            int lastYear = getYear(monthPoints.get(0));
            int yearIndex = 0;
            int lastYearIndex = 0;
            for (MonthPoint monthPoint : monthPoints) {
                int year = getYear(monthPoint);
                if (lastYear != year || yearIndex == monthPoints.size() - 1) {
                    lastYear = year;
                    int targetIndex = Math.round(lastYearIndex + yearIndex) / 2;
                    lastYearIndex = yearIndex;
                    if (targetIndex > 0) {
                        MonthPoint yearTargetMonth = monthPoints.get(targetIndex);
                        String yearText = "" + getYear(yearTargetMonth);
                        //当前Y点
                        float newY = getValidEnd().y + titleHeight / 2 - y;
                        //求出文字宽度(居中)
                        float textWidth = textPaint.measureText(yearText + unit) / 2;
                        // textPaint is right-aligned, so moving x right by half the text width
                        // centres the label on the month. The baseline is half of titleHeight
                        // below the plot and lowered by -y to centre the glyphs.
                        canvas.drawText(yearText + unit, yearTargetMonth.xPosition + textWidth,
                                newY, textPaint);
                    }
                }
                yearIndex++;
            }
        }

        // Row labels are drawn right-aligned, so each one ends at x1.
        textPaint.setTextAlign(Paint.Align.RIGHT);

        for (int i = 0; i < rowLabels.size(); i++) {
            //值轴标题
            float x1 = getValidEnd().x;
            // While logged out with a hidden tail, labels end at the left edge of the masked band
            // rather than at the plot's right edge.
            if (isHidingColumns()) {
                x1 = getValidEnd().x - hiddenColumns * columnWidthSize;
            }
            float y1 = getValidEnd().y - i * rowHeightSize + y;
            canvas.drawText(rowLabels.get(i), x1, y1, textPaint);
        }

        // Drawn grey, then blue, then red, so the red curve paints over the others; each lock
        // matches the one its setter takes.
        synchronized (greyPoints) {
            //绘制灰色价格曲线
            drawLineSeries(greyPoints, canvas, greyPointPaint);
        }
        synchronized (bluePoints) {
            //绘制蓝色价格曲线
            drawLineSeries(bluePoints, canvas, bluePointPaint);
        }
        synchronized (redPoints) {
            //绘制红色价格曲线
            drawLineSeries(redPoints, canvas, redPointPaint);
        }
        // With house marks present, the guide line at the first or last month is shifted by
        // edgeOffset, so it runs through the marker that drawPointMarker shifts the same way.
        if (selectedX > 0) {
            MPoint selectPoint = null;
            boolean isIn = isHouseMarkPoints();
            if (isIn) {
                int selectIndex = -1;
                for (int i = 0; i < monthPoints.size(); i++) {
                    MonthPoint item = monthPoints.get(i);
                    // An exact float match works because selectedX was copied from this xPosition,
                    // and positions are computed the same way on each draw.
                    if (selectedX == item.xPosition) {
                        selectIndex = i;
                    }
                }
                if (selectIndex >= 0) {
                    for (int i = 0; i < houseMarkPoints.size(); i++) {
                        MPoint item = houseMarkPoints.get(i);
                        // The last house mark in the selected column becomes selectPoint.
                        if (indexOfMonth(item.tagMonth) == selectIndex) {
                            selectPoint = item;
                        }
                    }
                }
            }
            float index = selectedX;
            if (selectPoint != null) {
                if (selectPoint.index == 0) {
                    index = index + edgeOffset;
                } else if (selectPoint.index == monthPoints.size() - 1) {
                    index = index - edgeOffset;
                }
            }
            //点击选取的点的线
            float y2 = viewHeight - IApplication.getDensity() * 25;
            canvas.drawLine(index, y, index, y2 + y * 3, axisPaint);
        }

        // Marks are drawn after the curves and guide line so they sit on top; drawMarkedPoints
        // also rewrites each mark's index and coordinates.
        synchronized (houseMarkPoints) {
            //绘制一个挂牌价的
            drawMarkedPoints(houseMarkPoints, canvas, houseMarkPaint);
        }

        // Once all three series hold points, reports the prices of the last column before the
        // hidden tail. With 24 months and 6 hidden, item is 24 - 6 - 1 = 17, looked up by list
        // position.
        if (refreshListener != null
                && redPoints.size() > 0 && greyPoints.size() > 0 && bluePoints.size() > 0 && refreshSent == false) {
            refreshSent = true;
            int item = monthPoints.size() - hiddenColumns - 1;
            String greyPriceText = getPriceText(greyPoints, item);
            String bluePriceText = getPriceText(bluePoints, item);
            String redPriceText = getPriceText(redPoints, item);

            boolean inHiddenArea = isInHiddenArea(selectedX);
            refreshListener.onPriceChanged(inHiddenArea, greyPriceText, bluePriceText, redPriceText);
        }

        // This equals the plot's bottom edge, so the year bands span the full plot height.
        float newY = getValidStart().y + rowHeightSize * (rowLabels.size() - 1);
        drawYearBands(canvas, monthPoints, newY);

        //此处表明未登录，绘制带文字的图层
        if (isHidingColumns()) {
            View mask = View.inflate(getContext(), R.layout.fram_price_login, null);
            int newH = (int) getValidEnd().y;
            int newW = (int) (getColumnWidthSize() * hiddenColumns) + 5 * density;
            mask.measure(newW, newH);
            //偏移
            float translateX = getValidEnd().x - getColumnWidthSize() * hiddenColumns;
            int tuX = (int) (translateX);
            canvas.translate(tuX, 0);
            mask.layout(0, 0, newW, newH);
            mask.draw(canvas);
        }else if(shouldShowSlash()){
            int newH = (int) getValidEnd().y;
            int newW = (int) (getColumnWidthSize() * hiddenColumns) + 5 * density;
            if (slashView == null) {
                Bitmap s = BitmapFactory.decodeResource(getResources(), R.drawable.img_bg_slash);
                BitmapDrawable bd = new BitmapDrawable(s);
                slashView = new ImageView(getContext());
                slashView.measure(newW, newH);
                slashView.setBackground(bd);
            }
            //偏移
            float translateX = getValidEnd().x - getColumnWidthSize() * hiddenColumns;
            int tuX = (int) (translateX);
            canvas.translate(tuX, 0);
            slashView.layout(0, 0, newW, newH);
            slashView.draw(canvas);
        }
    }

    private boolean shouldShowSlash() {
        return loggedIn && hiddenColumns > 0;
    }

    /**
     * 绘制偶数年份的背景带
     */
    private void drawYearBands(Canvas canvas, List<MonthPoint> monthEntities, float yearBaseY) {
        // Walks months from last to first. It remembers the latest December, or the last month for
        // a final partial year, and at each January or at index 0 shades that year if it equals
        // band, then moves band back two years. Band starts at the even year not above the last
        // year. Example: from 2019-11 to 2021-03, band starts at 2020. January 2021 does not
        // match, January 2020 shades through December 2020 and band becomes 2018, so 2019-11 at
        // index 0 gets no band.
        if (monthEntities == null || monthEntities.size() <= 1) {
            return;
        }

        int lastIndex = monthEntities.size() - 1;

        // Column width taken from positions already set by onDraw; a band whose start and end are
        // the same month gets this width, so it is not empty.
        float monthSize = monthEntities.get(1).xPosition
                - monthEntities.get(0).xPosition;
        int year = getYear(monthEntities.get(lastIndex));
        MonthPoint lastMonth = monthEntities.get(lastIndex);

        int band = year % 2 == 1 ? year - 1 : year;
        for (int i = lastIndex; i >= 0; i--) {
            MonthPoint model = monthEntities.get(i);
            int month = getMonth(model);
            if (12 == month) {
                lastMonth = model;
            }
            if (1 == month || i == 0) {
                if (lastMonth != null) {
                    if (band == getYear(model)) {
                        float x1 = model.xPosition;
                        float x2;
                        if (lastMonth == model) {
                            x2 = lastMonth.xPosition + monthSize;
                        } else {
                            x2 = lastMonth.xPosition;
                        }
                        RectF bandRect = new RectF();
                        bandRect.top = 0;
                        bandRect.bottom = yearBaseY;
                        bandRect.right = x2;
                        bandRect.left = x1;
                        canvas.drawRect(bandRect, hiddenBandPaint);
                        band -= 2;
                    }
                }
            }
        }
    }

    /**
     * Converts each point's index and price to screen coordinates and skips negative prices. The
     * coordinates are written back into the point so showForIndex can match it by x. The remaining
     * list goes to drawMethod to build and stroke; an empty result draws nothing.
     */
    private void drawLineSeries(List<MPoint> points, Canvas canvas, Paint paint) {
        ArrayList<PointF> pointFList = new ArrayList<>();
        List<MPoint> mm = new ArrayList<>();
        for (MPoint point : points) {
            PointF newPoint = priceToPoint(point.index, point.price);
            if (newPoint != null) {
                pointFList.add(newPoint);
                point.set(newPoint);
                mm.add(point);
            }
        }
        if (pointFList.size() > 0) {
            drawMethod.buildPath(pointFList);
            drawMethod.draw(canvas, paint, pointFList);
        }
    }

    /**
     * y轴的绘制单位
     */
    public void setUnit(String unit) {
        this.unit = unit;
    }

    /**
     * 获取年份
     */
    private int getYear(MonthPoint point) {
        // Drops the last three characters and parses the rest, so "2020-07" gives 2020; it expects
        // non-null text at least three characters long.
        String monthText = point.monthText;
        monthText = monthText.substring(0, monthText.length() - 3);
        return Numb.toInt(monthText);
    }

    /**
     * 获取月份
     */
    private int getMonth(MonthPoint point) {
        // Parses the last two characters when the text is longer than five, so "2020-07" gives 7.
        // Empty, null or shorter text gives -1, which matches neither January nor December in
        // drawYearBands.
        String monthText = point.monthText;
        if (TextUtils.isEmpty(monthText)) {
            return -1;
        }
        if (monthText.length() > 5) {
            return Numb.toInt(monthText.substring(monthText.length() - 2));
        }
        return -1;
    }

    /**
     * 设置x轴名
     */
    public void setRowTitle(List<String> months) {
        // Copies the labels into new MonthPoints, whose xPosition stays 0 until the next onDraw.
        monthPoints.clear();
        for (int i = 0; i < months.size(); i++) {
            monthPoints.add(new MonthPoint(months.get(i)));
        }
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Caches the size and averaged paddings here because onDraw and the touch code read these
        // fields rather than querying the view.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();
        horizontalPadding = (getPaddingLeft() + getPaddingRight()) / 2;
        verticalPadding = (getPaddingTop() + getPaddingBottom()) / 2;
    }

    /**
     * The end point is pushed right by titleWidth beyond the x2 it is given.
     */
    public Path buildLinePath(float x1, float y1, float x2, float y2) {
        Path path = new Path();
        path.moveTo(x1, y1);
        path.lineTo(x2 + titleWidth, y2);//长度
        return path;
    }

    private PointF priceToPoint(float index, String s) {
        // The price text is parsed as a float and truncated; a negative value yields null. With
        // min 10000, max 20000, a plot from y 20 to 220 and price "15000", y = 220 - 200 × 5000 /
        // 10000 = 120. Needs maxPrice different from minPrice and at least two months.
        int price = (int) Numb.toFloat(s);
        if (price < 0) {
            return null;//小于0 屏蔽
        }
        PointF pointF = new PointF();
        pointF.x = getValidStart().x + ((getValidEnd().x - getValidStart().x) * index) / (monthPoints.size() - 1);
        pointF.y = getValidEnd().y - ((getValidEnd().y - getValidStart().y) * (price - minPrice)) / (maxPrice - minPrice);
        return pointF;
    }

    /**
     * Top-left of the plot: average padding plus 5 density px on both axes.
     */
    private PointF getValidStart() {
        return new PointF(horizontalPadding + 5 * density, verticalPadding + 5 * density);
    }

    /**
     * Bottom-right of the plot; the bottom has no 5 density px inset, and year labels are drawn
     * below it, inside the bottom padding.
     */
    private PointF getValidEnd() {
        return new PointF(viewWidth - horizontalPadding - 5 * density, viewHeight - verticalPadding);
    }

    /**
     * Picks the month whose x is closest to the touch, using truncated integer distances; on a
     * tie, the earlier month wins. An empty list leaves index 0, and showForIndex returns early
     * for it.
     */
    private void selectNearestMonth(MotionEvent event) {
        int resultIndex = 0;
        if (monthPoints != null) {
            int oldX = Integer.MAX_VALUE;
            for (int i = 0; i < monthPoints.size(); i++) {
                if (i < monthPoints.size()) {
                    int newX = 0;
                    if (monthPoints.get(i) != null) {
                        newX = (int) Math.abs(event.getX() - monthPoints.get(i).xPosition);
                    }

                    if (newX < oldX) {
                        oldX = newX;
                        resultIndex = i;
                    }
                }
            }
        }
        infoWin.showForIndex(event.getX(), resultIndex);
    }

    /**
     * Keeps the caller's label list itself, so later changes to that list appear on the next draw.
     */
    public void setPriceRange(int min, int max, List<String> labelY) {
        this.minPrice = min;
        this.maxPrice = max;
        this.rowLabels = labelY;
        Timber.d("PriceGraphmin:" + min + "  max:" + max);
    }

    /**
     * 当滑动在图中不可见那一部分摇更新的标识
     */
    private boolean isInHiddenArea(float x) {
        // With the plot ending at x 600, columns 50 px wide and 2 hidden, any x above 500 counts
        // as hidden; a selectedX of -1 never does.
        return x > getValidEnd().x - getColumnWidthSize() * hiddenColumns;
    }

    /**
     * A negative index, an index past the end, or a null entry, gives "--".
     */
    private String getPriceText(List<MPoint> points, int index) {
        if (index >= 0 && index < points.size() && points.get(index) != null) {
            return formatPrice(points.get(index));
        } else {
            return "--";
        }
    }

    /**
     * Returns the stored price text unchanged, or "--" for a null point or a negative price.
     */
    private String formatPrice(MPoint point) {
        String priceText = "--";
        if (point != null && Numb.toFloat(point.price) >= 0) {
            priceText = String.valueOf(point.price);
        }
        return priceText;
    }

    /**
     * 设置红色价格点
     */
    public void setRedPoints(List<MPoint> arrayList) {
        // Replaces the contents under the same lock onDraw takes; none of these setters calls
        // invalidate.
        synchronized (redPoints) {
            redPoints.clear();
            redPoints.addAll(arrayList);
        }
    }

    public void setGreyPoints(List<MPoint> arrayList) {
        synchronized (greyPoints) {
            greyPoints.clear();
            greyPoints.addAll(arrayList);
        }
    }

    public void setBluePoints(List<MPoint> bluePoints) {
        synchronized (this.bluePoints) {
            this.bluePoints.clear();
            this.bluePoints.addAll(bluePoints);
        }
    }

    /**
     * Number of trailing month columns treated as hidden; 0 turns off the mask, the slash image,
     * the forecast title and the tap routing.
     */
    public void setHideXRSize(int sizeMiss) {
        hiddenColumns = sizeMiss;
    }

    public void setHouseMark(List<MPoint> list) {
        synchronized (houseMarkPoints) {
            houseMarkPoints.clear();
            houseMarkPoints.addAll(list);
        }
    }

    /** The older name of setHouseMark: the points of the target house. */
    public void setTargetHorsePoints(List<MPoint> list) {
        setHouseMark(list);
    }

    /** The older name of setPriceRange: the price axis from min to max with its labels. */
    public void setColTitles(int min, int max, List<String> colTitles) {
        setPriceRange(min, max, colTitles);
    }

    private boolean isHouseMarkPoints() {
        return houseMarkPoints.size() > 0;
    }

    /**
     * Called when a logged-out user taps inside the hidden tail.
     */
    public void setForecastClickCall(View.OnClickListener call) {
        clickListener = call;
    }

    /**
     * Switches onDraw between the login mask and the slash image.
     */
    public void setLogin(boolean b) {
        loggedIn = b;
    }

    /**
     * Receives price reports from onDraw, from a popup dismiss and from each selection.
     */
    public void setRefreshInf(RefreshPriceInterface infc) {
        refreshListener = infc;
    }

    /**
     * Shows the tag stored under key k when it is a String; otherwise the text is left unchanged.
     */
    public void bindTagText(TextView container, int k, boolean _loginState) {
        if (container != null && container.getTag(k) instanceof String) {
            container.setText((String) container.getTag(k));
        }
    }

    public void setTitle1(String asStr) {

    }

    public void setTitle2(String asStr) {

    }

    /**
     * A chart point: x and y hold screen coordinates written during drawing, index is its
     * fractional column, price is text that may be negative to mark a missing value, and tagMonth
     * ties a house mark to a month label.
     */
    public static class MPoint extends PointF {
        public float index;
        public long id;
        public String tagMonth;
        public boolean clickable;
        public String price;

        public MPoint(float index, String price) {
            this.index = index;
            this.price = price;
            this.clickable = true;
        }

        public MPoint(float index, String price, String tag) {
            this.index = index;
            this.price = price;
            this.tagMonth = tag;
            this.clickable = true;
        }

        /** A price given as a number is kept as its text. */
        public MPoint(float index, float price) {
            // 15000f becomes "15000.0", which priceToPoint parses back and truncates to 15000.
            this(index, String.valueOf(price));
        }

        public MPoint(float index, float price, String tag) {
            this(index, String.valueOf(price), tag);
        }

        /**
         * readFromParcel, inherited from PointF, fills x and y; the other fields keep the values
         * the constructor gave.
         */
        public static final Parcelable.Creator<MPoint> CREATOR = new Parcelable.Creator<MPoint>() {
            @Override
            public MPoint createFromParcel(Parcel in) {
                MPoint result = new MPoint(0, "0");
                result.readFromParcel(in);
                return result;
            }

            @Override
            public MPoint[] newArray(int size) {
                return new MPoint[size];
            }
        };

    }

    /**
     * Month label plus the x position onDraw assigns; getYear and getMonth read the year and month
     * from its text.
     */
    public class MonthPoint {

        String monthText;
        float xPosition;

        MonthPoint(String monthText) {
            this.monthText = monthText;
        }

    }

    /**
     * isInHiddenArea tells whether the selection lies in the hidden tail; a missing price arrives
     * as "--".
     */
    public interface RefreshPriceInterface {
        void onPriceChanged(boolean isInHiddenArea, String greyPriceText, String bluePriceText, String redPriceText);
    }

    /**
     * Resets each mark's index to the column whose label equals its tagMonth, or -1 when none
     * does. Coordinates are updated unless the price is negative, and only marks with a matching
     * column are drawn.
     */
    private void drawMarkedPoints(List<MPoint> list, Canvas canvas, Paint paint) {
        for (int i = 0; i < list.size(); i++) {
            MPoint mPoint = list.get(i);

            int tag = indexOfMonth(mPoint.tagMonth);
            mPoint.index = tag;
            PointF markPoint = priceToPoint(tag, mPoint.price);
            // 价格为负时没有坐标
            if (markPoint != null) {
                mPoint.set(markPoint);
            }
            if (tag >= 0) {
                drawPointMarker(mPoint, canvas, paint);
            }
        }
    }

    /**
     * Returns the first matching column; when the loop ends, index equals the size, so the result
     * is -1. Null or unmatched text gives -1, and empty labels never match.
     */
    private int indexOfMonth(String s) {
        int result = -1;
        if (s == null) {
            return result;
        }
        int index = 0;
        for (MonthPoint point : monthPoints) {
            if (!TextUtils.isEmpty(point.monthText) && point.monthText.equals(s)) {
                return index;
            }
            index++;
        }
        return index < monthPoints.size() ? index : result;
    }

    /**
     * Draws a filled dot of radius 3b and a faint ring of radius 6b, where b is 0.3% of the screen
     * width: 1080 px gives b = 3.24, so the radii are about 9.7 and 19.4. Markers at the first and
     * last column move inward by edgeOffset.
     */
    private void drawPointMarker(MPoint mPoint, Canvas canvas, Paint paint) {
        Paint paint2 = new Paint(paint);
        paint2.setStyle(Paint.Style.STROKE);
        paint2.setAlpha(90);
        float b = (float) (DensityUtils.getScreenWidth(getContext()) * 0.003);
        paint2.setStrokeWidth(1 * b);
        Paint paint3 = new Paint(paint);
        paint3.setStyle(Paint.Style.FILL_AND_STROKE);
        paint3.setColor(Color.parseColor("#fff25824"));
        paint3.setStrokeWidth(1 * b);
        if (mPoint == null || Numb.toFloat(mPoint.price) < 0) {
            return;
        }
        int maxMonthIndex = monthPoints.size() > 0 ? monthPoints.size() - 1 : 0;
        float centerX = mPoint.x;
        float centerY = mPoint.y;
        if (mPoint.index == 0) {
            centerX = mPoint.x + edgeOffset;
        } else if (maxMonthIndex == mPoint.index) {
            centerX = mPoint.x - edgeOffset;
        }
        //中间的点
        canvas.drawCircle(centerX, centerY, 3 * b, paint3);
        canvas.drawCircle(centerX, centerY, 2 * 3 * b, paint2);
    }

    public void setBlueTitle(String asStr) {

    }

    /**
     * Turns taps and drags into month selections; the popup is dismissed first, so its dismiss
     * listener resets the previous selection.
     */
    private class GestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onDown(MotionEvent e) {
            // Returning true keeps the detector receiving the taps and scrolls that follow this
            // down event.
            infoWin.dismiss();
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            // While logged out, a tap inside the hidden tail goes to the click listener and
            // selects nothing.
            if (isHidingColumns()) {
                if (e.getX() >= getValidEnd().x - hiddenColumns * getColumnWidthSize()) {
                    if (clickListener != null) {
                        clickListener.onClick(PriceGraphView.this);
                    }
                    return true;
                }
            }
            selectNearestMonth(e);
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // Dismissing before reselecting lets the popup follow the finger along the months.
            if (infoWin != null) {
                infoWin.dismiss();
            }
            selectNearestMonth(e2);
            return super.onScroll(e1, e2, distanceX, distanceY);
        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector sees every event first. A drag that is more horizontal than vertical stops
        // the parent from intercepting until the finger lifts, and returning true keeps the
        // gesture here.
        gestureDetector.onTouchEvent(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                touchDeltaX = Math.abs(downX - event.getX());
                touchDeltaY = Math.abs(downY - event.getY());
                if (touchDeltaX > touchDeltaY) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        return true;
    }

    /**
     * Non-touchable, non-focusable popup built from a layout, with text and background at 80%
     * alpha.
     */
    public class InfoWin extends PopupWindow {

        private TextView infoText;
        private TextView infoBackground;

        public InfoWin() {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            View view = inflater.inflate(R.layout.pop_house_price_show, null);
            infoText = (TextView) view.findViewById(R.id.tvInfo1);
            infoBackground = (TextView) view.findViewById(R.id.tvInfoBg);
            infoBackground.setAlpha(0.80f);
            infoText.setAlpha(0.80f);
            setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            setContentView(view);
            setTouchable(false);
            setFocusable(false);
            setOutsideTouchable(true);
            setOnDismissListener(new PopupWindow.OnDismissListener() {

                 @Override
                 public void onDismiss() {
                     // On dismiss, reports the last visible column's prices as not hidden, clears
                     // the selection and redraws to remove the guide line.
                     if (refreshListener != null && redPoints.size() > 0 && greyPoints.size() > 0 && bluePoints.size() > 0) {
                         int item = monthPoints.size() - 1 - hiddenColumns;
                         if (item >= 0) {
                             String greyPriceText = getPriceText(greyPoints, item);
                             String bluePriceText = getPriceText(bluePoints, item);
                             String redPriceText = getPriceText(redPoints, item);
                             refreshListener.onPriceChanged(false, greyPriceText, bluePriceText, redPriceText);
                         }
                     }
                     selectedX = -1;
                     selectedBluePoint = null;
                     selectedRedPoint = null;
                     selectedGreyPoint = null;
                     invalidate();
                 }
             }
            );
        }


        /**
         * Selects month nearest, shows the popup for it and reports the matched prices. The series
         * points are matched by the x written during the last draw, so this relies on the chart
         * having been drawn first.
         */
        public void showForIndex(float x, int nearest) {
            if (monthPoints.isEmpty()) {
                return;
            }
            // For each series, takes the first point lying on the selected month's x, and only
            // when the series has more than nearest points.
            for (MPoint mRedPoint : redPoints) {
                if (nearest <= redPoints.size() - 1 &&
                        mRedPoint.x == monthPoints.get(nearest).xPosition) {
                    selectedRedPoint = mRedPoint;
                    break;
                }
            }
            for (MPoint mGreyPoint : greyPoints) {
                if (nearest <= greyPoints.size() - 1 &&
                        mGreyPoint.x == monthPoints.get(nearest).xPosition) {
                    selectedGreyPoint = mGreyPoint;
                    break;
                }
            }
            for (MPoint mBluePoint : bluePoints) {
                if (nearest <= bluePoints.size() - 1 &&
                        mBluePoint.x == monthPoints.get(nearest).xPosition) {
                    selectedBluePoint = mBluePoint;
                    break;
                }
            }

            if (nearest >= 0 && monthPoints != null && monthPoints.isEmpty()) {
                return;
            }
            //记住点位置
            selectedX = monthPoints.get(nearest).xPosition;
            // Months inside the hidden tail get the "(预测)" suffix after their label.
            String title = "%s";
            if (isInHiddenArea(selectedX)) {
                title = "%s(预测)";
            }

            invalidate();
            String s = monthPoints.get(nearest).monthText;
            MPoint mPoint = null;
            boolean should = false;
            // Takes the last house mark whose month label equals the selected one; a match
            // switches the popup to the coloured price text and anchors it near the mark.
            for (MPoint ks : houseMarkPoints) {
                if (ks.tagMonth.equals(s)) {
                    should = true;
                    mPoint = ks;
                }
            }

            if (should) {
                String cp = String.format("[#999999]本房挂牌价 %s元/m²[#GGGGGG]<br>[#484848]%s[#GGGGGG]", mPoint.price, monthPoints.get(nearest).monthText);
                cp = TextTool.convertColorTags(cp);
                infoText.setText(Html.fromHtml(cp));
            } else {
                infoText.setText(String.format(title, monthPoints.get(nearest).monthText));
            }
            // Screen x is the selected month's x plus the view's offset from ViewUtils.getScreenX.
            int popupX = (int) selectedX;

            int i = ViewUtils.getScreenX(PriceGraphView.this);
            popupX += i;

            int px1 = DensityUtils.dip2px(getContext(), 1);
            // Months past the middle open the popup to the left of the line. With 13 months, 13 /
            // 2 = 6, so indices 7 to 12 do. The popup moves left by its measured width, plus 8 dp
            // when a mark sits on the last month, and the padding swaps sides.
            if (nearest > monthPoints.size() / 2) {
                infoText.measure(0, 0);
                int width = infoText.getMeasuredWidth() + infoText.getPaddingLeft() + infoText.getPaddingRight();
                int maxMonthIndex = monthPoints.size() > 0 ? monthPoints.size() - 1 : 0;
                int marginRight = (should && maxMonthIndex == mPoint.index) ? DensityUtils.dip2px(getContext(), 8) : 0;
                popupX -= width;
                popupX -= marginRight;
                infoBackground.setSelected(false);
                infoText.setPadding(px1 * 8, px1 * 3, px1 * 12, px1 * 3);
            } else {
                infoBackground.setSelected(true);
                infoText.setPadding(px1 * 12, px1 * 3, px1 * 8, px1 * 3);
            }
            // By default the popup is 60 dp below the view's top. With a mark, its bottom is
            // placed at the mark's y and then lowered by four times edgeOffset.
            int locationY = ViewUtils.getViewYInContent(PriceGraphView.this, false);
            float y = DensityUtils.dip2px(getContext(), 60) + locationY;

            if (should) {
                infoText.measure(0, 0);
                float markTop = locationY + mPoint.y - infoText.getMeasuredHeight();
                y = edgeOffset * 4 + markTop;
            }
            showAtLocation(PriceGraphView.this, Gravity.TOP | Gravity.LEFT, popupX, (int) y);
            // Reports the selected prices, or "--" for series with no point at this month.
            if (refreshListener != null) {
                String greyPriceText = formatPrice(selectedGreyPoint);
                String bluePriceText = formatPrice(selectedBluePoint);
                String redPriceText = formatPrice(selectedRedPoint);
                refreshListener.onPriceChanged(isInHiddenArea(selectedX), greyPriceText, bluePriceText, redPriceText);
            }
        }


    }
}
