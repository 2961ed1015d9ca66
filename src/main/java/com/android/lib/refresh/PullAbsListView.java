package com.android.lib.refresh;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListAdapter;

/**
 * Pull-to-refresh around a list that subclasses create: pulling down asks for a refresh,
 * reaching the last row asks the {@link OnLoadListener} for the next page (until
 * {@link #onNoMoreData()}).
 */
public abstract class PullAbsListView extends SwipeRefreshLayout implements AbsListView.OnScrollListener {

    private final AbsListView refreshView;
    private OnLoadListener onLoadListener;
    private boolean loading;
    private boolean noMoreData;

    public PullAbsListView(Context context) {
        this(context, null);
    }

    public PullAbsListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        refreshView = createRefreshView(context, attrs);
        refreshView.setOnScrollListener(this);
        addView(refreshView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    protected abstract AbsListView createRefreshView(Context context, AttributeSet attrs);

    public AbsListView getRefreshView() {
        return refreshView;
    }

    public void setAdapter(ListAdapter adapter) {
        refreshView.setAdapter(adapter);
    }

    public void setOnLoadListener(OnLoadListener listener) {
        onLoadListener = listener;
    }

    /** A refresh is done: shows the list again from the first page. */
    public void onRefreshComplete() {
        setRefreshing(false);
        noMoreData = false;
    }

    public void onLoadMoreComplete() {
        loading = false;
    }

    /** The last page has come: no more loading at the end of the list. */
    public void onNoMoreData() {
        loading = false;
        noMoreData = true;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (onLoadListener != null && !loading && !noMoreData && !isRefreshing()
                && totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
            loading = true;
            onLoadListener.loadNextPage();
        }
    }
}
