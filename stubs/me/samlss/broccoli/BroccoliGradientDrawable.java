// Stand-in for the Broccoli placeholder library, written for this project from its callers (not the library's code).
package me.samlss.broccoli;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.animation.Interpolator;

/** A rounded block of baseColor with a highlightColor band sweeping across it, once per duration. */
public class BroccoliGradientDrawable extends Drawable implements Animatable {
    private final int baseColor;
    private final int highlightColor;
    private final float cornerRadius;
    private final ValueAnimator animator;
    private final Paint basePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint shinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix shineMatrix = new Matrix();
    private final RectF rect = new RectF();
    private float progress;

    public BroccoliGradientDrawable(int baseColor, int highlightColor, float cornerRadius, int duration, Interpolator interpolator) {
        this.baseColor = baseColor;
        this.highlightColor = highlightColor;
        this.cornerRadius = cornerRadius;
        basePaint.setColor(baseColor);
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(duration);
        animator.setInterpolator(interpolator);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (float) animation.getAnimatedValue();
                invalidateSelf();
            }
        });
    }

    @Override
    public void draw(Canvas canvas) {
        rect.set(getBounds());
        if (rect.isEmpty()) {
            return;
        }
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, basePaint);
        if (shinePaint.getShader() == null) {
            shinePaint.setShader(new LinearGradient(0, 0, rect.width() / 2, 0,
                    new int[]{baseColor, highlightColor, baseColor}, null, Shader.TileMode.CLAMP));
        }
        shineMatrix.setTranslate(rect.left - rect.width() / 2 + progress * rect.width() * 1.5f, 0);
        shinePaint.getShader().setLocalMatrix(shineMatrix);
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, shinePaint);
    }

    @Override
    protected void onBoundsChange(android.graphics.Rect bounds) {
        super.onBoundsChange(bounds);
        shinePaint.setShader(null);
    }

    @Override
    public void start() {
        if (!animator.isStarted()) {
            animator.start();
        }
    }

    @Override
    public void stop() {
        animator.cancel();
    }

    @Override
    public boolean isRunning() {
        return animator.isRunning();
    }

    @Override
    public void setAlpha(int alpha) {
        basePaint.setAlpha(alpha);
        shinePaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        basePaint.setColorFilter(colorFilter);
        shinePaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
