/*
 * Fills a list view with one TextView row per DistrictListBean, showing its name and marking the
 * row at getSelectedIndex() as selected. Rows are inflated from item_search_second on first use.
 * Later they are recycled, with their ViewHandler read back from the tag. The handler in use is
 * placed in the viewHandler field for bindItem to read.
 */
package com.android.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.app.R;
import com.android.lib.adapter.DataBaseAdapter;
import com.android.lib.utils.Auto;
import com.android.lib.annotation.Initialize;
import com.alsavia.littlebusiness.model.common.DistrictListBean;
import java.util.List;

public class AreaReginAdapter extends DataBaseAdapter<DistrictListBean> {
    public AreaReginAdapter(Context context, List<DistrictListBean> list) {
        super(context, list);
    }

    public static class ViewHandler implements View.OnClickListener {
        int position;
        @Initialize
        TextView tvTitle;

        @Override
        public void onClick(View v) {
        }
    }

    ViewHandler viewHandler = null;

    public void bindItem(int position) {
        viewHandler.position = position;
        viewHandler.tvTitle.setText(this.getData().get(position).getName());
    }

    @Override
    public int getCount() {
        return super.getCount();
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view != null) {
            viewHandler = (ViewHandler) view.getTag();
        } else {
            view = LayoutInflater.from(getContext()).inflate(
                    R.layout.item_search_second, null);
            try {
                viewHandler = new ViewHandler();
                Auto.injectViews(R.id.class, view, viewHandler,
                        viewHandler, null);
                view.setTag(viewHandler);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        bindItem(position);
        // The selected state is set on every call, not only for new rows, because a recycled row
        // keeps whatever state it had before. For example, with index 2 selected, row 2 turns
        // selected and every other row is cleared.
        viewHandler.tvTitle.setSelected(position == getSelectedIndex());
        return view;
    }
}
