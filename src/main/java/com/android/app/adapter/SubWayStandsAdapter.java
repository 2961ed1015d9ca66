/*
 * Lists the stations of a metro line, one MetroStationListBean per row, each titled with the
 * station name in a LineSelectedBar from item_area_plate. It marks no row as selected and keeps
 * the inherited getCount. getView places the row's ViewHandler into viewHandler, taken from the
 * tag when a row is recycled and newly created otherwise. bindItem then sets the title.
 */
package com.android.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.app.R;
import com.android.lib.adapter.DataBaseAdapter;
import com.android.lib.view.LineSelectedBar;
import com.android.lib.utils.Auto;
import com.android.lib.annotation.Initialize;
import com.alsavia.littlebusiness.model.common.MetroLineListBean;
import java.util.List;

public class SubWayStandsAdapter extends DataBaseAdapter<MetroLineListBean.MetroStationListBean> {
    public SubWayStandsAdapter(Context context, List<MetroLineListBean.MetroStationListBean> list) {
        super(context, list);
    }

    public static class ViewHandler implements View.OnClickListener {
        int position;
        @Initialize
        LineSelectedBar lineBar;

        @Override
        public void onClick(View v) {
        }
    }

    ViewHandler viewHandler = null;

    public void bindItem(int position) {
        viewHandler.position = position;
        viewHandler.lineBar.setTitle(this.getData().get(position).getName());
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view != null) {
            viewHandler = (ViewHandler) view.getTag();
        } else {
            view = LayoutInflater.from(getContext()).inflate(
                R.layout.item_area_plate, null);
            try {
                viewHandler = new ViewHandler();
                Auto.injectViews(R.id.class, view, viewHandler,
                    viewHandler, null);
                view.setTag(viewHandler);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // bindItem writes into whichever handler getView just stored, so these two steps must stay
        // in this order.
        bindItem(position);

        return view;
    }
}
