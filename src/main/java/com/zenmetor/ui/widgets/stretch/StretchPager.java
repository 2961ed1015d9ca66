/*
 * Lets the user drag a ViewPager past its first or last page and springs it back on release.
 * dispatchTouchEvent records where each gesture starts, works out whether it is horizontal and, on
 * the first qualifying move, latches a head or tail stretch state. onTouchEvent then consumes the
 * moves, scrolling with growing resistance. On release, finishStretch reports the distance and
 * starts an animation that scrolls back to the page boundary. Optional head and tail views are
 * added as decor children while stretching, laid out one page beside the current one, and removed
 * when the animation ends.
 */
package com.zenmetor.ui.widgets.stretch;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

/**
 * 弹性效果的翻页
 * 翻页偏移百分比默认80%
 */
public class StretchPager extends ViewPager implements ValueAnimator.AnimatorUpdateListener{

    /**
     * Pointer whose X drives the stretch; onTouchEvent switches it to a newly pressed finger.
     */
    private int activePointerId;
    private View headView;
    private View tailView;
    /**
     * True from ACTION_DOWN until the first move that settles the drag direction.
     */
    private boolean isDragPending;
    /**
     * 当前滑动方向是否水平
     */
    private boolean isHorizontalDrag;

    /**
     * Scroll X of the page boundary nearest the gesture start; the return animation scrolls back
     * here.
     */
    private int scrollStart;

    private OnStretchListener stretchListener;

    /**
     * 刷新事件相关，配置刷新模式
     */
    private int refreshModel = 0;
    /**
     * 拉伸事件相关，配置拉伸模式
     */
    private int stretchModel = 17;
    /**
     * 当前拉伸的状态
     */
    private int stretchState = 0;
    /**
     * 每次触摸的时候，记录上一次X坐标
     */
    private int lastTouchX = 0;
    /**
     * 每次触摸的时候，记录上一次Y坐标
     */
    private int lastTouchY = 0;
    /**
     * 两次触摸时间的delta距离值
     */
    private int dragDeltaX = 0;
    /**
     * 是否在拉伸中
     */
    private boolean isStretching = false;
    /**
     * 拉伸动画过程
     */
    private final ValueAnimator stretchAnimator;
    /**
     * 手指移到屏幕上X轴的起始位置
     */
    private int startScrollX = 0;

    /**
     * 当前动画已偏移距离
     */
    private int animatedOffset = 0;

    /**
     * 是否在动画中
     */
    private boolean isAnimating = false;

    /**
     * 是否可以拉伸
     */
    private boolean canStretch = false;

    /**
     * 是否在加载数据中 loading
     */
    private boolean isLoading = false;

    public StretchPager(@NonNull Context context) {
        this(context, null);
    }

    /**
     * Marked as a decor view so ViewPager does not treat it as a page; onLayout gives it its
     * position.
     */
    private void addStretchView(View stretchView) {
        ViewPager.LayoutParams lp = new ViewPager.LayoutParams();
        lp.isDecor = true;
        this.addView(stretchView, lp);
    }

    /**
     * 是否开启左右拉伸（触发前、触发后）效果
     * @param delta x坐标移到的方向值
     * @return true 开启拉伸效果
     */
    private boolean updateStretchState(int delta) {
        // In both models bit 1 is the head and bit 16 the tail; the default stretchModel of 17
        // enables both.
        boolean isAllowedHeadRefresh = (this.refreshModel & 1) > 0;
        boolean isAllowedTailRefresh = (this.refreshModel & 16) > 0;
        boolean isAllowedHeadStretch = (this.stretchModel & 1) > 0;
        boolean isAllowedTailStretch = (this.stretchModel & 16) > 0;
        boolean result = true;
        // Head stretch needs the first item with the finger moving right (delta > 0); tail stretch
        // needs the last item with the finger moving left. Anything else resets the state to 0 and
        // returns false.
        if ((isAllowedHeadStretch || isAllowedHeadRefresh) && 0 == this.getCurrentItem() && delta > 0) {
            //拉伸或下拉刷新--第一条数据左滑
            this.stretchState = 1;
        } else if ((isAllowedTailStretch || isAllowedTailRefresh) && this.getAdapter().getCount() == this.getCurrentItem() + 1 && delta < 0) {
            //拉伸或上拉刷新--最后一条数据右滑
            this.stretchState = 16;
        } else {
            //不合格则重置状态，同时后面的逻辑也不进行
            this.stretchState = 0;
            result = false;
        }

        return result;
    }

    /**
     * 执行拉伸滚动
     * @param delta 移动距离
     */
    private void applyStretchScroll(int delta) {
        this.attachPendingView();
        // Resistance, for width 1000: sv is 800. Below 720 px of pull each move scrolls 0.75 of
        // the finger delta (20 px gives 15); from 720 to 800 it scrolls 1 px; past 800 it stops.
        final int sv = 8*getWidth()/10;
        final int distance = Math.abs(getScrollX() - startScrollX);
        final double step = distance > sv*0.9 ? ((distance > sv) ? 0 : 1) : 0.75 * Math.abs(delta);
        // Scrolls opposite to the delta's sign so the content follows the finger: a rightward
        // delta gives a negative scroll.
        int scrollXDel = (int) (Math.signum(-delta) * step);
        scrollBy(scrollXDel, 0);
        if(null != this.stretchListener) {
            this.stretchListener.onStretchScroll(stretchState, this.getScrollDistance());
        }
    }

    /**
     * 验证当前拉伸方向的head/tail View是否已添加
     */
    private void attachPendingView(){
        // Adds the head or tail view only while it has no parent, so repeated moves add it once.
        if(stretchState == 1 && null != headView && headView.getParent() == null) {
            addStretchView(headView);
        } else if(stretchState == 16 && null != tailView && tailView.getParent() == null) {
            addStretchView(tailView);
        }
    }

    /**
     * 开启拉伸动画
     */
    private void startStretchAnimation() {
        isAnimating = true;
        // The listener is removed again in onAnimationUpdate when the animation ends, so repeated
        // runs do not stack listeners.
        stretchAnimator.addUpdateListener(this);
        stretchAnimator.start();
    }

    /**
     * 当前滑动的距离
     */
    private int getScrollDistance(){
        // Positive when scrolled left of scrollStart (a head pull), negative for a tail pull.
        return this.scrollStart - this.getScrollX();
    }

    private void finishStretch() {
        int currDistance = getScrollDistance();
        // The listener gets the absolute distance, so head and tail pulls are told apart only by
        // the state.
        int distance = Math.abs(currDistance);
        if (null != this.stretchListener) {
            this.stretchListener.onStretchRelease(stretchState, distance);
        }
        startStretchAnimation();
    }

    /**
     * 分发事件，内置拉伸切换的条件判断
     * @param ev 触摸事件
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        final int action = ev.getAction();
        switch (action & MotionEvent.ACTION_MASK) {
            //首指落屏
            case MotionEvent.ACTION_DOWN: {
                // No new stretch can begin while the return animation runs.
                this.canStretch = !this.isAnimating;
                if (this.canStretch) {
                    // A stretch that the previous gesture never released is dropped here.
                    this.isStretching = false;
                }
                if (this.canStretch && !this.isLoading) {
                    //拉伸机制
                    startScrollX = this.getScrollX();
                    final int width = getWidth();
                    //四舍五入
                    scrollStart = (int) Math.round(startScrollX * 1.0 / width) * width;
                }

                isDragPending = true;
                isHorizontalDrag = false;

                final int x = (int) ev.getX();
                final int y = (int) ev.getY();
                lastTouchX = x;
                lastTouchY = y;
                activePointerId = ev.getPointerId(0);

                break;
            }

            //手指滑动
            case MotionEvent.ACTION_MOVE: {
                final int activePointerIndex = ev.findPointerIndex(activePointerId);
                if (getAdapter() == null || -1 == activePointerIndex) {
                    break;
                }
                final int x = (int) ev.getX(activePointerIndex);
                dragDeltaX = x - lastTouchX;

                if(isDragPending) {
                    //判断滑动方向
                    final int y = (int)ev.getY(activePointerIndex) - lastTouchY;
                    // The direction is settled on the first move where dx is nonzero and differs
                    // from dy; until then isHorizontalDrag stays false.
                    if(dragDeltaX != 0 && dragDeltaX != y) {
                        isDragPending = false;
                        isHorizontalDrag = Math.abs(dragDeltaX) > Math.abs(y);
                    }
                }
                if(isHorizontalDrag) {
                    // lastTouchX advances only during horizontal drags, so there dragDeltaX is the
                    // change since the previous event.
                    lastTouchX = x;
                    // Once latched true, the stretch state is not checked again until the next
                    // gesture or the end of the animation.
                    if(!isStretching){
                        //这里单次事件满足则更新，不满足则保留
                        isStretching = canStretch && updateStretchState(dragDeltaX);
                    }

                }
                break;
            }
        }

        // Every event is forwarded, so this method only observes and never consumes.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 获取刷新标识 使用int的位标识来控制扩展，实现按位标识
     */
    public int getRefreshModel() {
        return this.refreshModel;
    }

    /**
     * 获取拉伸标识 使用int的位标识来控制扩展，实现按位标识
     */
    public int getStretchModel() {
        return this.stretchModel;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        float fraction = 0.0F;
        if (null != animator) {
            fraction = animator.getAnimatedFraction();
        }
        int scrollDistance = getScrollDistance();
        // animatedOffset + scrollDistance stays equal to the distance at release, because each
        // step moves both by offset. For 300 px: fraction 0.5 gives 150 and scrolls 150; fraction
        // 1 gives 300 and the distance reaches 0.
        int animatingDistance = (int)((fraction > 1.0F ? 1.0 :fraction) * (animatedOffset + scrollDistance));
        int offset = animatingDistance - animatedOffset;
        animatedOffset += offset;
        scrollBy(offset, 0);
        // Ends on a full fraction or once back at the boundary. It notifies the listener, removes
        // the stretch views and clears the flags so the next gesture can stretch.
        if(fraction >= 1.0F || 0 == scrollDistance) {
            stretchAnimator.removeAllUpdateListeners();
            OnStretchListener listener = stretchListener;
            if(null != listener) {
                listener.onStretchStateChanged(stretchState);
            }
            removeView(headView);
            removeView(tailView);
            animatedOffset = 0;
            isAnimating = false;
            isStretching = false;
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Only the last child is positioned, since addStretchView appends the head or tail view at
        // the end.
        View lastPager = this.getChildAt(this.getChildCount() - 1);
        if (null != lastPager && (this.headView == lastPager || this.tailView == lastPager)) {
            final int currentViewWidth = this.getMeasuredWidth();
            // The head sits one page width left of scrollStart and the tail one page width right,
            // so it scrolls into view as the pull grows.
            final int startScrollX =  this.scrollStart + ((lastPager == this.headView) ? -currentViewWidth :  currentViewWidth);
            int currentViewHeight = this.getMeasuredHeight();
            lastPager.layout(startScrollX, 0, startScrollX + currentViewWidth, currentViewHeight);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // While stretching, moves and releases bypass the pager's own handling so it does not
        // change pages.
        if(isStretching && !isLoading) {
            int action = ev.getAction() & MotionEvent.ACTION_MASK;
            switch(action){
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL: {
                    if(canStretch || isLoading) {
                        // Cleared so the release calls finishStretch once per gesture.
                        canStretch = false;
                        if(!isLoading) {
                            finishStretch();
                        }
                        return true;
                    }

                    break;
                }
                case MotionEvent.ACTION_MOVE: {
                    if(this.getAdapter() != null && -1 != ev.findPointerIndex(activePointerId)) {
                        if(!isLoading) {
                            // Uses the dragDeltaX that dispatchTouchEvent computed for this same
                            // event.
                            applyStretchScroll(dragDeltaX);
                        }
                    }
                    return true;
                }
                case MotionEvent.ACTION_POINTER_DOWN: {
                    // A new finger takes over; resetting lastTouchX avoids a jump from the old
                    // finger's position.
                    final int index = ev.getActionIndex();
                    final int xValue = (int) ev.getX(index);
                    lastTouchX = xValue;
                    activePointerId = ev.getPointerId(index);
                    return true;
                }
            }

            return super.onTouchEvent(ev);
        } else {
            return super.onTouchEvent(ev);
        }
    }

    /**
     * 配置动画执行时长
     */
    public void setAnimDuration(int timeMillis) {
        stretchAnimator.setDuration(timeMillis);
    }

    /**
     * 配置自带的动画执行器
     * @param interpolater 执行器
     */
    public void setAnimInterpolator(Interpolator interpolater) {
        stretchAnimator.setInterpolator(interpolater);
    }

    /**
     * loading结束后延迟1秒恢复
     */
    @Deprecated
    public void setLoading(boolean loading) {
        // Clearing is delayed by 1 second on the calling thread's Looper, while setting is
        // immediate. During loading, ACTION_DOWN records no new start and onTouchEvent does no
        // stretching.
        if (!loading) {
            (new Handler()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    isLoading = false;
                }
            }, 1000L);
        } else {
            isLoading = true;
        }

    }

    /**
     * 配置拉伸监听
     */
    public void setOnStretchListener(OnStretchListener listener) {
        stretchListener = listener;
    }

    /**
     * 设置拉伸标识 使用int的位标识来控制扩展，实现按位标识
     */
    public void setStretchModel(int stretchModel) {
        this.stretchModel = stretchModel;
    }

    public StretchPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // The values 0 to 1 only drive the fraction; onAnimationUpdate computes the scrolling from
        // getAnimatedFraction.
        stretchAnimator = ValueAnimator.ofInt(0, 1);
        stretchAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        stretchAnimator.setDuration(300);
    }

    public void setStretchViews(View headView, View tailView){
        this.headView = headView;
        this.tailView = tailView;
        // Refresh bits are only ever set here; passing null later leaves a bit that an earlier
        // call set.
        refreshModel = (null!=headView? (refreshModel | 1) : refreshModel);
        refreshModel = (null!=tailView? (refreshModel | 16) : refreshModel);
    }


}
