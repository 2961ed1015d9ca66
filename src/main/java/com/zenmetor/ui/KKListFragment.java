package com.zenmetor.ui;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

/**
 * A pull-to-refresh list (layout fragment_common_listview): subclasses fill {@link #listView} in
 * {@link #initView(View)} and load in the refresh callbacks.
 */
public abstract class KKListFragment extends Fragment implements BGARefreshLayout.BGARefreshLayoutDelegate {

    protected ListView listView;
    protected BGARefreshLayout refreshLayout;

    protected abstract void initView(View view);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_common_listview, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        if (refreshLayout != null) {
            refreshLayout.setRefreshViewHolder(new BGANormalRefreshViewHolder(view.getContext(), true));
            refreshLayout.setDelegate(this);
        }
        listView = initRefreshLayout();
        initView(view);
    }

    /** The list the fragment shows; by default the layout's listView. */
    protected ListView initRefreshLayout() {
        View view = getView();
        return view == null ? null : (ListView) view.findViewById(R.id.listView);
    }

    /** Ends a running refresh or load-more. */
    public void stopRefreshing() {
        if (refreshLayout != null) {
            refreshLayout.endRefreshing();
            refreshLayout.endLoadingMore();
        }
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        return false;
    }
}
