/*
 * Shows reservation task entries as compact list rows and opens the house detail screen when a
 * row's record view is tapped. getView inflates or reuses a row and keeps its ViewHandler in the
 * shared handler field. update() then writes the entity's name, type icon, price and room counts
 * into the LineRecordView, shows a refusal line for cancelled viewings, and draws the bottom
 * divider only under the last row.
 */
package com.android.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.app.R;
import com.alsavia.sell.module.detail.HouseDetailActivity;
import com.android.lib.adapter.DataBaseAdapter;
import com.android.lib.annotation.Click;
import com.android.lib.annotation.Initialize;
import com.android.lib.utils.Auto;
import com.android.lib.view.LineRecordView;
import com.braledex.net.comment.modle.ResultList;

import java.util.List;

public class ReserveList2Adapter extends DataBaseAdapter<ResultList.ReserveTaskList.ListEntity> {
    public ReserveList2Adapter(Context context, List<ResultList.ReserveTaskList.ListEntity> datas) {
        super(context, datas);
    }

    ViewHandler handler = null;


    /**
     * Per-row holder. It stores the bound position so onClick can look up the current entity's id
     * at click time.
     */
    public class ViewHandler implements View.OnClickListener {

        @Initialize
        TextView tvRefuse;
        @Initialize
        View bottomLine;

        @Click
        LineRecordView recordView;
        /**
         * Updated on every bind. Because the view is recycled, a stale value would open the wrong
         * house.
         */
        int position;

        @Override
        public void onClick(View v) {

            Intent intent = new Intent(getContext(), HouseDetailActivity.class);
            intent.putExtra("id", getDatas().get(position).getId());
            getContext().startActivity(intent);
        }
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.adapter_reserve_list2, null);

            try {

                handler = new ViewHandler();

                Auto.injectViews(R.id.class, convertView, handler, handler, null);

                convertView.setTag(handler);

            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            handler = (ViewHandler) convertView.getTag();
        }

        update(position);

        return convertView;
    }

    /**
     * Reads the row through the handler field, so getView must have set it first.
     */
    public void update(final int position) {

        handler.position = position;

        ResultList.ReserveTaskList.ListEntity entity = getDatas().get(position);

        // The refusal text appears only when the status string matches the cancelled-viewing text
        // and a refusal is present. In every other case the line is hidden.
        if (entity.getStatus().equals("已取消看房") && entity.getRefuse() != null) {
            handler.tvRefuse.setVisibility(View.VISIBLE);
            handler.tvRefuse.setText(entity.getRefuse());
        } else {
            handler.tvRefuse.setVisibility(View.GONE);
        }

        // A type equal to "出售" gets the sale icon. Every other type, including an unexpected one,
        // gets the rent icon.
        if (entity.getType().equals("出售")) {
            handler.recordView.setLeftIcon(R.drawable.sale);
        } else {
            handler.recordView.setLeftIcon(R.drawable.rent);
        }

        setName(entity.getNbhName());

        setPrice(entity.getType(), entity.getTotalPrice());

        setSize(entity.getBedroomNum(), entity.getParlorNum(), entity.getToiletNum());

        // The divider is shown only on the last row. For a list of 5 rows, only position 4 shows
        // it.
        handler.bottomLine.setVisibility(position == getCount() - 1 ? View.VISIBLE : View.GONE);
    }

    /**
     * 格式 2房3厅4卫
     */
    private void setSize(int bedroomNum, int parlorNum, int toiletNum) {

        // Unlike the publish list, counts of 0 are printed as "0" rather than "-".
        handler.recordView.setCenterTitle(String.format("%d室%d厅%d卫", bedroomNum, parlorNum, toiletNum));

    }

    private void setPrice(String state, double price) {

        if (state.equals("出售")) {
            // The price is cut to an integer before formatting, so 123.9 shows as "123万".
            handler.recordView.setRightTitle(String.format("%d万", Integer.valueOf((int) price)));
        } else {
            handler.recordView.setRightTitle(String.format("%d元/月", Integer.valueOf((int) price)));
        }
    }

    private void setName(String name) {
        handler.recordView.setLeftTitle(name);

    }

}
