/*
 * Adds spacing around RecyclerView items as item offsets and draws nothing itself. In a grid,
 * every cell gets left and top spacing, the last column also gets right spacing and the last row
 * also gets bottom spacing. In a linear list, each item gets spacing on both sides of the cross
 * axis and before itself, and only the last item gets trailing spacing. As a result, every gap is
 * a single spacing wide.
 */
package com.android.lib.helper.album;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

// 定义 RecyclerView 的 分隔
public class ListItemDecoration extends RecyclerView.ItemDecoration {

    private int horizontalSpacing;
    private int verticalSpacing;

    public ListItemDecoration(int horizontalSpacing, int verticalSpacing) {
        this.horizontalSpacing = horizontalSpacing;
        this.verticalSpacing = verticalSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // GridLayoutManager extends LinearLayoutManager, so the cast holds for grids and the
        // instanceof test below tells the two apart.
        LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();
        // 只有在 LinearLayoutManager 时才支持
        if (layoutManager instanceof GridLayoutManager) {
            //获取 layout manager 全部的条目数量。
            final int itemCount = layoutManager.getItemCount();
            final int spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
            int childAdapterPosition = parent.getChildAdapterPosition(view);
            //右部
            if ((childAdapterPosition % spanCount == spanCount - 1)) {
                outRect.right = horizontalSpacing;
            }
            //下部（最后一行）
            if ((itemCount - 1) / spanCount == childAdapterPosition / spanCount) {
                outRect.bottom = verticalSpacing;
            }
            //左部、顶部
            outRect.left = horizontalSpacing;
            outRect.top = verticalSpacing;
        } else {
            //只处理 LinearLayoutManager
            //判断是横向布局还是竖向布局
            if (layoutManager.getOrientation() == LinearLayoutManager.VERTICAL) {//竖向
                // 设置左，右分割
                outRect.right = outRect.left = horizontalSpacing;
                // 设置顶部，底部分割
                outRect.top = verticalSpacing;
                if (parent.getChildAdapterPosition(view) == layoutManager.getItemCount() - 1){
                    outRect.bottom = verticalSpacing;
                }
            } else {//横向
                //设置左侧分割
                outRect.left = horizontalSpacing;
                //判断是否为最后一项，是的话绘制右边间距
                if (parent.getChildAdapterPosition(view) == layoutManager.getItemCount() - 1) {
                    outRect.right = horizontalSpacing;
                }
                outRect.bottom = outRect.top = verticalSpacing;
            }
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
    }
}
