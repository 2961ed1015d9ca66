/*
 * Configures a BGARefreshLayout in two ways. It installs a normal refresh header holder with a
 * grey background and a 0.8 pull scale. It also forces the layout's private load-more footer setup
 * through reflection. The reflective path reads two private fields and calls two private methods
 * by their exact names, so it depends on those names staying the same in the library class.
 */
package com.android.lib.utils;

import android.content.Context;
import android.view.View;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.BGARefreshViewHolder;

import com.android.lib.R;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class BGListViewUtil {

    public static void initRefreshViewHolder(Context context, BGARefreshLayout refreshLayout) {
        BGARefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(context, true);
        refreshViewHolder.setRefreshViewBackgroundColorRes(R.color.bg_grey_f5);
        refreshViewHolder.setPullDistanceScale(0.8f);
        refreshLayout.setRefreshViewHolder(refreshViewHolder);
    }

    // Attaches the load-more footer through reflection when the layout has not set up its scroll listeners yet
    public static void attachLoadMoreFooter(BGARefreshLayout refreshLayout) {
        try {
            Class<?> clazz = refreshLayout.getClass();
            // All four members are looked up before anything is changed, so a renamed member
            // throws here and leaves the layout as it was.
            Field mIsInitedContentViewScrollListeners = clazz.getDeclaredField("mIsInitedContentViewScrollListener");
            mIsInitedContentViewScrollListeners.setAccessible(true);

            Field mLoadMoreFooterViews = clazz.getDeclaredField("mLoadMoreFooterView");
            mLoadMoreFooterViews.setAccessible(true);

            Method setRecyclerViewOnScrollListeners = clazz.getDeclaredMethod("setRecyclerViewOnScrollListener");
            setRecyclerViewOnScrollListeners.setAccessible(true);

            Method setAbsListViewOnScrollListeners = clazz.getDeclaredMethod("setAbsListViewOnScrollListener");
            setAbsListViewOnScrollListeners.setAccessible(true);

            boolean mIsInitedContentViewScrollListener = (boolean) mIsInitedContentViewScrollListeners.get(refreshLayout);
            View mLoadMoreFooterView = (View) mLoadMoreFooterViews.get(refreshLayout);
            // The flag guard stops a second call from adding the footer view twice; nothing
            // happens when the layout has no footer view.
            if (!mIsInitedContentViewScrollListener && mLoadMoreFooterView != null) {
                setRecyclerViewOnScrollListeners.invoke(refreshLayout);
                setAbsListViewOnScrollListeners.invoke(refreshLayout);
                // Appends the footer as the last child, after the scroll listeners are in place.
                refreshLayout.addView(mLoadMoreFooterView, refreshLayout.getChildCount());
                // Marks the setup as done so that later calls skip it.
                mIsInitedContentViewScrollListeners.set(refreshLayout, true);
            }
        } catch (Exception e) {
            // Any reflection failure is only printed, and the caller gets no signal.
            e.printStackTrace();
        }
    }
}
