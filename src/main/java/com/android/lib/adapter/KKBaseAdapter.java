/*
 * List adapter base that keeps its own copy of the data and leaves getView to subclasses;
 * positions double as item ids.
 */
package com.android.lib.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用适配器
 */

public abstract class KKBaseAdapter<T> extends BaseAdapter {
    private Context   context;
    private List<T> data = new ArrayList<>();


    /**
     * A null list is ignored and no refresh happens, unlike setData.
     */
    public void addData(List<T> newList) {
        if (newList != null) {
            data.addAll(newList);
            notifyDataSetChanged();
        }
    }

    /**
     * Always refreshes, so passing null leaves the adapter empty.
     */
    public void setData(List<T> newList) {
        data.clear();
        if (newList != null) {
            data.addAll(newList);
        }
        notifyDataSetChanged();
    }

    public KKBaseAdapter(Context context, List<T> newList) {
        this.context = context;
        this.data.clear();
        if (newList != null) {
            this.data.addAll(newList);
        }
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an item's id changes when items are inserted or removed before
        // it.
        return position;
    }

    public Context getContext() {
        return context;
    }

    /**
     * Returns the live backing list; edits made through it show only after notifyDataSetChanged.
     */
    public List<T> getData() {
        return data;
    }
}
