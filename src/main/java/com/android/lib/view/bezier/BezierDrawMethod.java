/*
 * Builds a smooth curve through a list of points and strokes it; buildPath stores the path that
 * draw later renders, and draw ignores its list argument.
 */
package com.android.lib.view.bezier;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;

import java.util.List;

public class BezierDrawMethod implements IDrawMethod {

    /**
     * Set only by buildPath; draw renders whatever the last build produced.
     */
    private Path path;

    @Override
    public void buildPath(List<PointF> mPointList) {
        // Pads the caller's list in place, with the first point once in front and the last point
        // twice behind, so each segment has the neighbors computeControlPoints reads; an empty
        // list throws here.
        mPointList.add(0, new PointF(mPointList.get(0).x, mPointList.get(0).y));
        mPointList.add(new PointF(mPointList.get(mPointList.size() - 1).x, mPointList.get(mPointList.size() - 1).y));
        mPointList.add(new PointF(mPointList.get(mPointList.size() - 1).x, mPointList.get(mPointList.size() - 1).y));
        path = new Path();
        path.moveTo(mPointList.get(0).x, mPointList.get(0).y);
        // A padded list A,A,B,C,C,C of size 6 gives i = 1 and 2, curving from A to B and then from
        // B to C.
        for (int i = 1; i < mPointList.size() - 3; i++) {
            PointF c1 = new PointF();
            PointF c2 = new PointF();
            computeControlPoints(mPointList, i, c1, c2);
            path.cubicTo(c1.x, c1.y, c2.x, c2.y, mPointList.get(i + 1).x, mPointList.get(i + 1).y);
        }
    }

    @Override
    public void draw(Canvas canvas, Paint paint, List<PointF> mPointList) {
        if (paint == null) {
            paint = new Paint();
            paint.setColor(Color.parseColor("#499DF2"));
            paint.setStyle(Paint.Style.STROKE);
            paint.setAntiAlias(true);
            paint.setStrokeWidth(4);
        }
        canvas.drawPath(path, paint);
    }

    /**
     * Control points follow the neighbors' direction: x values 0, 10, 20, 30 at i = 1 give c1.x =
     * 10 + 20 * 0.2 = 14 and c2.x = 20 - 20 * 0.2 = 16.
     */
    private void computeControlPoints(List<PointF> points, int i, PointF c1, PointF c2) {
        float factorX = 0.2f;
        c1.x = points.get(i).x + (points.get(i + 1).x - points.get(i - 1).x)
                * factorX;
        c1.y = points.get(i).y + (points.get(i + 1).y - points.get(i - 1).y)
                * factorX;

        c2.x = points.get(i + 1).x - (points.get(i + 2).x - points.get(i).x)
                * factorX;
        c2.y = points.get(i + 1).y - (points.get(i + 2).y - points.get(i).y)
                * factorX;
    }
}
