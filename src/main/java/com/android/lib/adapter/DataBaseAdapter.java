package com.android.lib.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * BaseAdapter over a list of T with a selected row; subclasses write getView.
 */
public abstract class DataBaseAdapter<T> extends BaseAdapter {

    private final Context context;
    private List<T> data;
    private int selectedIndex = -1;

    public DataBaseAdapter(Context context) {
        this(context, null);
    }

    public DataBaseAdapter(Context context, List<T> data) {
        this.context = context;
        this.data = data == null ? new ArrayList<T>() : data;
    }

    public Context getContext() {
        return context;
    }

    public List<T> getData() {
        return data;
    }

    public List<T> getDatas() {
        return data;
    }

    /** Shows list instead of the current rows. */
    public void setData(List<T> list) {
        data = list == null ? new ArrayList<T>() : list;
        notifyDataSetChanged();
    }

    public void setDatas(List<T> list) {
        setData(list);
    }

    public void refreshData(List<T> list) {
        setData(list);
    }

    /** Appends list after the current rows. */
    public void addData(List<T> list) {
        if (list != null) {
            if (!(data instanceof ArrayList)) {
                data = new ArrayList<T>(data);
            }
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void addDatas(List<T> list) {
        addData(list);
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int index) {
        selectedIndex = index;
        notifyDataSetChanged();
    }

    public void setSelected(int index) {
        setSelectedIndex(index);
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
