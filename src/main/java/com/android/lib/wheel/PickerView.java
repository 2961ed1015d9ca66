/*
 * Vertical wheel picker that draws adapter items around a centered selected row and lets the user
 * drag or fling between them. Its state is selectedIndex plus a pixel offset from the resting
 * position. Touch handling on the UI thread and a background ScrollThread both change that state
 * through adjustSelection, which steps the index each time the offset passes half a row. Each
 * index change is sent as a Handler message whose what is the new index. Each draw also rebuilds a
 * StaticLayout for the centered item, so touches can trigger its ClickableSpans.
 */
package com.android.lib.wheel;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.FontMetricsInt;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.GestureDetectorCompat;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.android.lib.R;
import com.android.lib.utils.DensityUtils;

public class PickerView extends View implements Handler.Callback {
    private int height;
    private int width;
    /**
     * Display density truncated to an int; it is used as a stroke width and as ScrollThread's
     * pixel step.
     */
    private int density;
    private ScrollThread scrollThread;
    private Handler handler;
    private Paint paint;
    private int selectedIndex;
    private WheelAdapter adapter;
    private GestureDetectorCompat gestureDetector;
    /**
     * Row height in pixels, height / visibleCount with integer division: a 500 px view showing 5
     * rows gives 100.
     */
    private int itemHeight;
    // 是否为循环滚动
    private boolean circular = false;
    private int visibleCount = 5;
    /**
     * A positive offset moves rows down: dragging the finger down makes distanceY negative, so
     * offset grows and earlier items come toward the center.
     */
    private float offset = 0f;
    // 是否正在 Fling 滚动
    boolean flinging = false;
    OnWheelChangedListener changeListener;
    // 文本是否缩小显示
    private boolean textSmall;
    private Paint defaultPaint;
    private TextPaint textPaint;
    private boolean touching = false;

    public PickerView(Context context) {
        super(context);
        init();
    }

    public PickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.PickerView);
        textSmall = typedArray.getBoolean(R.styleable.PickerView_is_text_small, false);
        visibleCount = textSmall ? 9 : visibleCount;
        init();
    }

    public int getItemCount() {
        return adapter == null ? 0 : adapter.getCount();
    }

    public int getSelected() {
        if (scrollThread != null && scrollThread.isAlive())
            return selectedIndex;
        else {
            return selectedIndex;
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // msg.what carries the new index; the wheel and oldValue arguments passed here are always
        // null and 0.
        if (changeListener != null)
            changeListener.onChanged(null, 0, msg.what);
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawWheel(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        height = getMeasuredHeight();
        width = getMeasuredWidth();
        itemHeight = height / visibleCount;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any action other than ACTION_UP and ACTION_CANCEL counts as touching.
        if (event.getAction() != MotionEvent.ACTION_UP && event.getAction() != MotionEvent.ACTION_CANCEL) {
            touching = true;
        } else {
            touching = false;
        }
        // The detector runs first so that onDown has cleared flinging, and onFling has set it,
        // before the snap-back check reads it.
        gestureDetector.onTouchEvent(event);
        if (!flinging && !touching) {
            // A release or cancel that is not a fling snaps back to the current index.
            scrollThread = new ScrollThread(selectedIndex);
            scrollThread.start();
        }
        // layout is null until the first draw that reaches an item, and after that it holds the
        // centered item of the latest such draw.
        if (layout != null && layout.getText() instanceof Spannable) {
            handleSpanClick(event, (Spannable) layout.getText(), layout);
        }
        return true;
    }

    public void setChangeListener(OnWheelChangedListener changeListener) {
        this.changeListener = changeListener;
    }

    public void setCircleFlag(boolean flag) {
        circular = flag;
    }

    /**
     * The position is not range-checked; drawWheel skips the items while it is at or past the item
     * count.
     */
    public void setSelected(int position) {
        selectedIndex = position;
        offset = 0f;
        handler.sendEmptyMessage(selectedIndex);
        invalidate();
    }

    public void setWheelAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        // Starts on the middle item: 5 items give index 2, 4 items give 2, and none give 0.
        selectedIndex = getItemCount() / 2;
        handler.sendEmptyMessage(selectedIndex);
        invalidate();
    }

    /**
     * Keeps the picture continuous while the index changes: with itemHeight 100, an offset of 60
     * becomes index - 1 and offset -40. At a non-circular end the index is clamped, but the offset
     * still shifts by a row. This runs on both the UI thread and ScrollThread, hence
     * postInvalidate.
     */
    private void adjustSelection() {
        if (getItemCount() == 1) {
            selectedIndex = 0;
            return;
        }

        if (offset > itemHeight / 2) {
            --selectedIndex;
            if (selectedIndex < 0)
                if (circular)
                    selectedIndex = getItemCount() - 1;
                else
                    selectedIndex = 0;
            handler.sendEmptyMessage(selectedIndex);
            offset -= itemHeight;
        } else if (offset < -itemHeight / 2) {
            selectedIndex = selectedIndex + 1;
            if (selectedIndex > getItemCount() - 1)
                if (!circular)
                    selectedIndex = getItemCount() - 1;
                else
                    selectedIndex = 0;
            handler.sendEmptyMessage(selectedIndex);
            offset += itemHeight;
        }
        postInvalidate();
    }

    /**
     * Maps a row index to an adapter index, or to -1 to stop drawing. Circular mode wraps by one
     * lap only: with 5 items, -1 gives 4, 5 gives 0 and -6 gives -1.
     */
    private int resolveIndex(int index) {
        if (circular) {
            if (index < 0)
                index += getItemCount();
            if (index >= getItemCount())
                index -= getItemCount();
        }
        if (index < 0 || index >= getItemCount())
            return -1;
        return index;
    }

    private void init() {
        // Truncated to int, but at least 1: a density of 2.75 gives 2 and 0.75 gives 1. It is also
        // the per-step pixel amount in ScrollThread, which never settles with a step of 0.
        density = Math.max(1, (int) getContext().getResources().getDisplayMetrics().density);

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(textSmall ? Paint.Align.LEFT : Paint.Align.CENTER);

        // Bound to the constructing thread's Looper, so handleMessage runs there even for messages
        // sent from ScrollThread.
        handler = new Handler(this);
        gestureDetector = new GestureDetectorCompat(getContext(), new GestureListener());
    }

    private void drawWheel(Canvas canvas) {
        int xPadding = 0;

        // 绘制分隔线
        paint.setColor(0xFFA6A6A6);
        paint.setStrokeWidth(1);
        // The two dividers frame the center row: height 500 and itemHeight 100 put them at y 200
        // and y 300.
        canvas.drawLine(xPadding * density, height / 2 - itemHeight / 2, width - xPadding
                * density, height / 2 - itemHeight / 2, paint);
        canvas.drawLine(xPadding * density, height / 2 + itemHeight / 2, width - xPadding
                * density, height / 2 + itemHeight / 2, paint);

        // 如果条目为空，表盘不再进行绘制
        if (adapter == null || selectedIndex >= getItemCount())
            return;
        paint.setColor(0xFF333333);
        paint.setTextSize(DensityUtils.dp2px(getContext(), 13));
        paint.setStrokeWidth(1 * density);
        float x = width / 2.0f;
        float y = (float) (height / 2.0 + offset);

        FontMetricsInt fmi = paint.getFontMetricsInt();
        // Centers the text on y: the font metrics top is negative, so top -12 and bottom 4 give a
        // baseline of y + 4.
        float baseline = (float) (y - (fmi.bottom / 2.0 + fmi.top / 2.0));
        CharSequence item = adapter.getItem(selectedIndex);
        // 初始化FontPaint
        if (null == defaultPaint) {
            defaultPaint = new Paint(paint);
        }
        Paint itemPaint = adapter.getItemPaint(paint, selectedIndex);
        if (null != itemPaint) {
            paint = new Paint(itemPaint);
        } else {
            paint = new Paint(defaultPaint);
        }
        int itemTextWidth = (int) paint.measureText(item.toString());

        if (textSmall && itemTextWidth > width) {
            TextPaint paint = new TextPaint(this.paint);
            item = TextUtils.ellipsize(item, paint, width, TextUtils.TruncateAt.END).toString();
        }
        canvas.save();
        // textPaint is made once from the first draw's paint, so later adapter paints do not
        // change the centered item's layout.
        if (null == textPaint) {
            textPaint = new TextPaint(paint);
        }
        layout = new StaticLayout(item, textPaint, getWidth(), Layout.Alignment.ALIGN_NORMAL, 1, 0, false);
        // Moves the layout up from the baseline by half its height plus half the text size.
        int layoutOffset = (int) (layout.getHeight() / 2 + textPaint.getTextSize() / 2);
        layoutLeft = textSmall ? 0 : x;
        layoutTop = baseline - layoutOffset;
        canvas.translate(layoutLeft, layoutTop);
        layout.draw(canvas);
        canvas.translate(-layoutLeft, -layoutTop);
        paint.setColor(0xFFA6A6A6);
        paint.setTextSize(DensityUtils.dp2px(getContext(), 13));
        // 初始化绘制上滑区域文字的基线坐标
        int index = selectedIndex - 1;
        // Draws upward until the index leaves the adapter range or the row center passes
        // -itemHeight / 2. With height 500, itemHeight 100 and offset 0, rows land at 150, 50 and
        // -50, and the next row, at -150, stops the loop.
        while (true) {
            y = (float) (height / 2.0 - itemHeight * (selectedIndex - index) + offset);
            int idx = resolveIndex(index);
            if (idx == -1 || y < -itemHeight / 2)
                break;
            drawItem(canvas, idx, y);
            --index;
        }
        index = selectedIndex + 1;
        while (true) {
            y = (float) (height / 2.0 + itemHeight * (index - selectedIndex) + offset);
            int idx = resolveIndex(index);
            if (idx == -1 || y > height + itemHeight / 2)
                break;
            drawItem(canvas, idx, y);
            ++index;
        }
        canvas.restore();
    }

    //控制按下的文字弹起
    private class ScrollThread extends Thread {
        private int targetIndex = selectedIndex;
        private boolean stopped = false;

        /**
         * Clamps the target to 0 .. count - 1, in circular mode too.
         */
        public ScrollThread(int target) {
            if (target < 0)
                targetIndex = 0;
            else if (target > getItemCount() - 1)
                targetIndex = getItemCount() - 1;
            else
                targetIndex = target;
        }

        public void requestStop() {
            stopped = true;
        }

        @Override
        public void run() {
            while (!stopped) {
                // At the target, offset shrinks by density each step until it is within density of
                // zero, then snaps to 0.
                if (selectedIndex == targetIndex) {
                    if (offset > density) {
                        offset -= density;
                        adjustSelection();
                    } else if (offset < -density) {
                        offset += density;
                        adjustSelection();
                    } else {
                        offset = 0f;
                        adjustSelection();
                        return;
                    }
                } else {
                    // Short of the target, the speed grows with the distance: density 2, index 5
                    // and target 2 add 6 px per step, and adjustSelection steps the index once
                    // offset passes half a row.
                    adjustSelection();
                    offset += density * (selectedIndex - targetIndex);
                }
                try {
                    Thread.sleep(8);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private class GestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onDown(MotionEvent e) {
            // A new touch halts any running animation, so the finger takes over.
            if (scrollThread != null && scrollThread.isAlive())
                scrollThread.requestStop();
            flinging = false;
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                               float velocityY) {
            // The cast binds before the division: a velocityY of 1000 moves the target 5 rows
            // back, and -700 moves it 3 rows forward.
            scrollThread = new ScrollThread(selectedIndex - (int) velocityY / 200);
            scrollThread.start();
            flinging = true;
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                                float distanceY) {
            // Refuses a drag that would move the first item more than half a row down, or the last
            // item more than half a row up, whatever the circular flag.
            if (selectedIndex == 0 && offset - distanceY > itemHeight / 2)
                return true;
            else if (selectedIndex == getItemCount() - 1
                    && offset - distanceY < -itemHeight / 2)
                return true;
            offset -= distanceY;
            adjustSelection();
            return true;
        }
    }

    private StaticLayout layout;
    // Where the last draw placed the layout in the view, so touches can be taken into its coordinates.
    private float layoutLeft, layoutTop;

    public void stopScroll() {
        if (scrollThread != null && scrollThread.isAlive()) {
            scrollThread.requestStop();
        }
        flinging = false;
        offset = 0f;
        postInvalidate();
    }

    private void drawItem(Canvas canvas, int idx, float y) {
        Paint itemPaint = adapter.getItemPaint(paint, idx);
        if (null != itemPaint) {
            paint = new Paint(itemPaint);
        } else {
            paint = new Paint(defaultPaint);
        }
        // Neighbor rows are drawn partly transparent; they are drawn as plain text, so only the
        // centered row's spans respond to touch.
        paint.setAlpha(180);
        FontMetricsInt fmi = paint.getFontMetricsInt();
        float baseline = (float) (y - (fmi.bottom / 2.0 + fmi.top / 2.0));
        CharSequence item = adapter.getItem(idx);
        int itemTextWidth = (int) paint.measureText(item.toString());
        if (textSmall && itemTextWidth > width) {
            TextPaint paint = new TextPaint(this.paint);
            item = TextUtils.ellipsize(item, paint, width, TextUtils.TruncateAt.END).toString();
        }
        canvas.drawText(item, 0, item.length(), textSmall ? 0 : width / 2.0f, baseline, paint);
    }

    /**
     * 处理文字的点击事件
     */
    private void handleSpanClick(MotionEvent event, Spannable spannable, Layout layout) {
        // Only UP and DOWN are mapped to a character of the last drawn layout, and only UP clicks
        // the first span found there.
        int action = event.getAction();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
            int x = (int) event.getX();
            int y = (int) event.getY();
            // Converts view coordinates to layout coordinates through padding, scroll and the
            // translation that the layout was drawn with.
            x -= getPaddingLeft();
            y -= getPaddingTop();
            x += getScrollX();
            y += getScrollY();
            x -= layoutLeft;
            y -= layoutTop;
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);
            ClickableSpan[] spans = spannable.getSpans(off, off, ClickableSpan.class);
            if (spans.length != 0 && action == MotionEvent.ACTION_UP) {
                // 点击事件
                spans[0].onClick(this);
            }
        }
        // Runs for every action and clears any selection left on the spannable.
        Selection.removeSelection(spannable);
    }

    public CharSequence getItemText(int position) {
        // Returns null when there is no adapter or the position is at or past the count; negative
        // positions go to the adapter unchecked.
        if (null != adapter && (position < getItemCount())) {
            return adapter.getItem(position);
        }
        return null;
    }

    public boolean isTouching() {
        return touching;
    }
}
