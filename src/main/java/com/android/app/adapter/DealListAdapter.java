package com.android.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.lib.utils.Numb;
import com.braledex.network.modle.HouseData;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of a neighborhood's deal history: the neighborhood and rooms on the first line, the area
 * and price on the second.
 */
public class DealListAdapter extends BaseAdapter {

    private final Context context;
    private List<HouseData.Summary> items;

    public DealListAdapter(Context context, List<HouseData.Summary> items) {
        this.context = context;
        this.items = items == null ? new ArrayList<>() : items;
    }

    public List<HouseData.Summary> getItems() {
        return items;
    }

    public void setItems(List<HouseData.Summary> items) {
        this.items = items == null ? new ArrayList<>() : items;
        notifyDataSetChanged();
    }

    public void addItems(List<HouseData.Summary> more) {
        if (more != null) {
            items.addAll(more);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
        HouseData.Summary item = items.get(position);
        ((TextView) view.findViewById(android.R.id.text1)).setText(String.format("%s %s室%s厅",
                item.getNeighborhoodName() == null ? "" : item.getNeighborhoodName(), item.getBedroomNum(), item.getParlorNum()));
        ((TextView) view.findViewById(android.R.id.text2)).setText(String.format("%s㎡  %s万",
                Numb.toTrimmedString(item.getArea()), Numb.toTrimmedString(item.getPrice())));
        return view;
    }
}
