/*
 * Lists MetroLineListBean entries as single-TextView rows from item_search_second, showing each
 * line's name and highlighting the one at getSelectedIndex(). For a row that is passed in, getView
 * reads its ViewHandler from the tag. Otherwise it inflates a new row, creates a handler, passes
 * both to Auto.injectViews and tags the row with the handler. Either way, viewHandler ends up
 * pointing at the row being filled.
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
import com.alsavia.littlebusiness.model.common.MetroLineListBean;
import java.util.List;

public class SubWayLinesAdapter extends DataBaseAdapter<MetroLineListBean> {
    public SubWayLinesAdapter(Context context, List<MetroLineListBean> list) {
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
        // This reads the shared viewHandler, so it must run after getView has set that field for
        // the same row. position indexes getData() directly, so it must be a valid list index.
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
        // The selection is reapplied for every row, so a recycled view loses any highlight left
        // over from the position it showed before.
        viewHandler.tvTitle.setSelected(position == getSelectedIndex());
        return view;
    }
}
