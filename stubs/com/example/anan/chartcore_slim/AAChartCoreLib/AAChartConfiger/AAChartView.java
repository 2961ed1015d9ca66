// Stand-in for AAChartCore (slim), written for this project from its callers (not the library's code).
package com.example.anan.chartcore_slim.AAChartCoreLib.AAChartConfiger;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

import java.util.Map;

/**
 * Draws the chart of an options map on its own canvas: lines (line/spline/area), bars
 * (column/bar, horizontal when inverted) or a pie/donut. Touching a point reports its index.
 */
public class AAChartView extends WebView {

    public interface AAChartViewCallBack {
        void chartViewDidFinishedLoad(AAChartView aaChartView);

        void chartViewMoveOverEventMessage(AAChartView aaChartView, AAMoveOverEventMessageModel messageModel);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF plot = new RectF();
    private Map<String, Object> options;
    private AAChartViewCallBack callBack;
    private int pointCount;

    public AAChartView(Context context) {
        this(context, null);
    }

    public AAChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public void setCallBack(AAChartViewCallBack callBack) {
        this.callBack = callBack;
    }

    @SuppressWarnings("unchecked")
    public void aa_drawChartWithChartOptions(Map options) {
        this.options = options;
        invalidate();
        post(new Runnable() {
            @Override
            public void run() {
                if (callBack != null) {
                    callBack.chartViewDidFinishedLoad(AAChartView.this);
                }
            }
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (options == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        canvas.drawColor(parseColor(options.get("backgroundColor"), Color.WHITE));
        float top = 8 * density;
        String title = (String) options.get("title");
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(13 * density);
        paint.setColor(Color.DKGRAY);
        if (title != null && !title.isEmpty()) {
            top += paint.getTextSize();
            canvas.drawText(title, 8 * density, top, paint);
            top += 6 * density;
        }
        plot.set(16 * density, top, getWidth() - 8 * density, getHeight() - 20 * density);
        Object[] series = (Object[]) options.get("series");
        if (series == null || series.length == 0 || plot.width() <= 0 || plot.height() <= 0) {
            return;
        }
        String type = String.valueOf(options.get("chartType"));
        if ("pie".equals(type)) {
            drawPie(canvas, (AASeriesElement) series[0]);
        } else if ("column".equals(type) || "bar".equals(type)) {
            drawBars(canvas, series, "bar".equals(type) || Boolean.TRUE.equals(options.get("inverted")), density);
        } else {
            drawLines(canvas, series, density);
        }
    }

    private void drawLines(Canvas canvas, Object[] series, float density) {
        float max = maxValue(series);
        pointCount = 0;
        for (int s = 0; s < series.length; s++) {
            AASeriesElement element = (AASeriesElement) series[s];
            Object[] data = element.data == null ? new Object[0] : element.data;
            pointCount = Math.max(pointCount, data.length);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(Math.max(1f, element.lineWidth) * density);
            paint.setColor(parseColor(element.color != null ? element.color : colorAt(s), Color.BLUE));
            paint.setPathEffect("Dash".equals(element.dashStyle) ? new DashPathEffect(new float[]{6 * density, 4 * density}, 0) : null);
            Path path = new Path();
            for (int i = 0; i < data.length; i++) {
                float x = xAt(i, data.length);
                float y = plot.bottom - plot.height() * valueOf(data[i]) / max;
                if (i == 0) {
                    path.moveTo(x, y);
                } else {
                    path.lineTo(x, y);
                }
            }
            canvas.drawPath(path, paint);
        }
        paint.setPathEffect(null);
        drawCategories(canvas, density);
    }

    private void drawBars(Canvas canvas, Object[] series, boolean horizontal, float density) {
        float max = maxValue(series);
        AASeriesElement element = (AASeriesElement) series[0];
        Object[] data = element.data == null ? new Object[0] : element.data;
        pointCount = data.length;
        paint.setStyle(Paint.Style.FILL);
        boolean reversed = Boolean.TRUE.equals(options.get("xAxisReversed"));
        for (int i = 0; i < data.length; i++) {
            int slot = reversed ? data.length - 1 - i : i;
            float share = valueOf(data[i]) / max;
            paint.setColor(parseColor(element.color != null ? element.color : colorAt(i), Color.BLUE));
            if (horizontal) {
                float band = plot.height() / data.length;
                float y = plot.top + band * slot;
                canvas.drawRect(plot.left, y + band * 0.2f, plot.left + plot.width() * share, y + band * 0.8f, paint);
            } else {
                float band = plot.width() / data.length;
                float x = plot.left + band * slot;
                canvas.drawRect(x + band * 0.2f, plot.bottom - plot.height() * share, x + band * 0.8f, plot.bottom, paint);
            }
        }
        if (!horizontal) {
            drawCategories(canvas, density);
        }
    }

    private void drawPie(Canvas canvas, AASeriesElement element) {
        Object[] data = element.data == null ? new Object[0] : element.data;
        pointCount = data.length;
        float total = 0;
        for (Object row : data) {
            total += valueOf(row);
        }
        float radius = Math.min(plot.width(), plot.height()) / 2;
        RectF oval = new RectF(plot.centerX() - radius, plot.centerY() - radius, plot.centerX() + radius, plot.centerY() + radius);
        float start = -90;
        paint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < data.length && total > 0; i++) {
            float sweep = 360 * valueOf(data[i]) / total;
            paint.setColor(parseColor(colorAt(i), Color.GRAY));
            canvas.drawArc(oval, start, sweep, true, paint);
            start += sweep;
        }
        String inner = element.innerSize;
        if (inner != null && inner.endsWith("%")) {
            float hole = radius * Float.parseFloat(inner.substring(0, inner.length() - 1)) / 100f;
            paint.setColor(parseColor(options.get("backgroundColor"), Color.WHITE));
            canvas.drawCircle(plot.centerX(), plot.centerY(), hole, paint);
        }
    }

    private void drawCategories(Canvas canvas, float density) {
        String[] categories = (String[]) options.get("categories");
        if (categories == null || categories.length == 0) {
            return;
        }
        Object interval = options.get("xAxisTickInterval");
        int step = Math.max(1, interval instanceof Number ? Math.round(((Number) interval).floatValue()) : 1);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.GRAY);
        paint.setTextSize(10 * density);
        paint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < categories.length; i += step) {
            if (categories[i] != null) {
                canvas.drawText(categories[i], xAt(i, categories.length), getHeight() - 6 * density, paint);
            }
        }
        paint.setTextAlign(Paint.Align.LEFT);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (options == null || pointCount == 0 || callBack == null) {
            return super.onTouchEvent(event);
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            int index = indexAt(event.getX(), event.getY());
            if (index >= 0) {
                AAMoveOverEventMessageModel message = new AAMoveOverEventMessageModel();
                message.index = index;
                Object[] series = (Object[]) options.get("series");
                Object[] data = ((AASeriesElement) series[0]).data;
                if (data != null && index < data.length) {
                    message.y = data[index] instanceof Object[] ? ((Object[]) data[index])[1] : data[index];
                    if (data[index] instanceof Object[]) {
                        message.name = String.valueOf(((Object[]) data[index])[0]);
                    }
                }
                String[] categories = (String[]) options.get("categories");
                if (message.name == null && categories != null && index < categories.length) {
                    message.name = categories[index];
                }
                callBack.chartViewMoveOverEventMessage(this, message);
            }
            return true;
        }
        return super.onTouchEvent(event);
    }

    private int indexAt(float x, float y) {
        String type = String.valueOf(options.get("chartType"));
        if ("pie".equals(type)) {
            Object[] data = ((AASeriesElement) ((Object[]) options.get("series"))[0]).data;
            float total = 0;
            for (Object row : data) {
                total += valueOf(row);
            }
            double angle = (Math.toDegrees(Math.atan2(y - plot.centerY(), x - plot.centerX())) + 90 + 360) % 360;
            float start = 0;
            for (int i = 0; i < data.length && total > 0; i++) {
                start += 360 * valueOf(data[i]) / total;
                if (angle < start) {
                    return i;
                }
            }
            return -1;
        }
        boolean horizontal = "bar".equals(type) || Boolean.TRUE.equals(options.get("inverted"));
        float share = horizontal ? (y - plot.top) / plot.height() : (x - plot.left) / plot.width();
        int index = Math.min(pointCount - 1, Math.max(0, (int) (share * pointCount)));
        return Boolean.TRUE.equals(options.get("xAxisReversed")) && !"line".equals(type) ? pointCount - 1 - index : index;
    }

    private float xAt(int i, int count) {
        return count <= 1 ? plot.centerX() : plot.left + plot.width() * (i + 0.5f) / count;
    }

    private float maxValue(Object[] series) {
        Object yMax = options.get("yAxisMax");
        float max = yMax instanceof Number ? ((Number) yMax).floatValue() : 0;
        Object[] ticks = (Object[]) options.get("tickPositions");
        if (ticks != null) {
            for (Object tick : ticks) {
                max = Math.max(max, valueOf(tick));
            }
        }
        for (Object element : series) {
            Object[] data = ((AASeriesElement) element).data;
            if (data != null) {
                for (Object point : data) {
                    max = Math.max(max, valueOf(point));
                }
            }
        }
        return max > 0 ? max : 1;
    }

    /** A point's value: a number, a numeric string, or the second item of a [name, value] row. */
    private static float valueOf(Object point) {
        if (point instanceof Object[]) {
            Object[] row = (Object[]) point;
            return row.length > 1 ? valueOf(row[1]) : 0;
        }
        if (point instanceof Number) {
            return ((Number) point).floatValue();
        }
        if (point instanceof String) {
            try {
                return Float.parseFloat((String) point);
            } catch (NumberFormatException e) {
                return 0;
            }
        }
        return 0;
    }

    private Object colorAt(int i) {
        Object[] colors = (Object[]) options.get("colors");
        return colors == null || colors.length == 0 ? null : colors[i % colors.length];
    }

    /** A colour string, or the first stop of a gradient map. */
    private static int parseColor(Object color, int fallback) {
        if (color instanceof Map) {
            Object stops = ((Map<?, ?>) color).get("stops");
            if (stops instanceof Object[][] && ((Object[][]) stops).length > 0) {
                return parseColor(((Object[][]) stops)[0][1], fallback);
            }
            return fallback;
        }
        if (color instanceof String) {
            try {
                return Color.parseColor((String) color);
            } catch (IllegalArgumentException e) {
                return fallback;
            }
        }
        return fallback;
    }
}
