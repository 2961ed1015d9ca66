/*
 * Two-step drawing strategy: buildPath turns a point list into a path, then draw renders it with a
 * canvas and paint.
 */
package com.android.lib.view.bezier;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;

import java.util.List;

public interface IDrawMethod {
    /**
     * 构建PATH
     */
    void buildPath(List<PointF> list);

    /**
     * 绘制路径
     */
    void draw(Canvas canvas, Paint paint, List<PointF> list);
}
