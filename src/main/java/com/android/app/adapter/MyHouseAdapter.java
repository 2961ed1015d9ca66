package com.android.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.app.R;
import com.braledex.network.service.response.MyHouseItem;

import java.util.List;

/**
 * The older "my houses" list: one row per published house, with its neighborhood, an edit button
 * and the offline and delete operations. The list is held, not copied.
 */
public class MyHouseAdapter extends BaseAdapter {

    public interface OnEditListener {
        void onEdit(MyHouseItem item);
    }

    public interface OnOperateListener {
        /** action is "offline" or "delete". */
        void onOperate(MyHouseItem item, String action);
    }

    public interface OnItemClickListener {
        void onItemClick(MyHouseItem item);
    }

    private final Context context;
    private final List<MyHouseItem> items;
    private OnEditListener onEditListener;
    private OnOperateListener onOperateListener;
    private OnItemClickListener onItemClickListener;

    public MyHouseAdapter(Context context, List<MyHouseItem> items) {
        this.context = context;
        this.items = items;
    }

    public void setOnEditListener(OnEditListener listener) {
        this.onEditListener = listener;
    }

    public void setOnOperateListener(OnOperateListener listener) {
        this.onOperateListener = listener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public MyHouseItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_my_house, parent, false);
        final MyHouseItem item = getItem(position);
        ((TextView) view.findViewById(R.id.tv_house_name)).setText(item.getNeighborhoodName());
        View offline = view.findViewById(R.id.btn_house_offline);
        offline.setVisibility(item.canOffline() ? View.VISIBLE : View.GONE);
        offline.setOnClickListener(v -> {
            if (onOperateListener != null) onOperateListener.onOperate(item, "offline");
        });
        view.findViewById(R.id.btn_house_delete).setOnClickListener(v -> {
            if (onOperateListener != null) onOperateListener.onOperate(item, "delete");
        });
        view.findViewById(R.id.btn_house_edit).setOnClickListener(v -> {
            if (onEditListener != null) onEditListener.onEdit(item);
        });
        view.setOnClickListener(v -> {
            if (onItemClickListener != null) onItemClickListener.onItemClick(item);
        });
        return view;
    }
}
