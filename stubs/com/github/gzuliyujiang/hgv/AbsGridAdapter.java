// Stand-in for the gzu-liyujiang HorizontalGridView library, written for this project from its callers (not the library's code).
package com.github.gzuliyujiang.hgv;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/** A list adapter for the grid's cells: subclasses make a cell view and bind an item to it. */
public abstract class AbsGridAdapter<T> extends BaseAdapter {
    private final List<T> data = new ArrayList<>();

    public AbsGridAdapter(List<T> data) {
        if (data != null) {
            this.data.addAll(data);
        }
    }

    protected abstract View onCreateView(ViewGroup parent);

    protected abstract void onBindViewHolder(ViewHolder holder, int position);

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

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = onCreateView(parent);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        onBindViewHolder(holder, position);
        return convertView;
    }

    public static class ViewHolder {
        private final View itemView;
        private final SparseArray<View> views = new SparseArray<>();

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        public View getItemView() {
            return itemView;
        }

        public View findView(int id) {
            View view = views.get(id);
            if (view == null) {
                view = itemView.findViewById(id);
                views.put(id, view);
            }
            return view;
        }
    }
}
