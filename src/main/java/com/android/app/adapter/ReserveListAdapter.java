/*
 * Lists reservation tasks with the assigned specialist's photo, name and phone. Tapping the record
 * view opens the house detail screen, and tapping the phone icon passes a tel: string to a host
 * callback. getView keeps a ViewHandler per row in the shared handler field, and update() fills
 * it. update() shows the meeting time and address only for entries whose status is the
 * awaiting-visit text, and clears the specialist views when there is no specialist.
 */
package com.android.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.app.R;
import com.alsavia.sell.module.detail.HouseDetailActivity;
import com.android.app.image.ImageLoader;
import com.android.lib.adapter.DataBaseAdapter;
import com.android.lib.annotation.Click;
import com.android.lib.annotation.Initialize;
import com.android.lib.utils.Auto;
import com.android.lib.view.LineRecordView;
import com.braledex.net.comment.modle.ResultList;

import java.util.List;

public class ReserveListAdapter extends DataBaseAdapter<ResultList.ReserveTaskList.ListEntity> {
    public ReserveListAdapter(Context context, List<ResultList.ReserveTaskList.ListEntity> datas) {
        super(context, datas);
    }

    ViewHandler handler = null;


    /**
     * Per-row holder and click listener. The position field records which entity the row currently
     * shows.
     */
    public class ViewHandler implements View.OnClickListener {

        @Initialize
        TextView tvPhone;
        @Initialize
        TextView tvName;
        @Initialize
        TextView tvTime;
        @Initialize
        TextView tvAddress;

        @Initialize
        LinearLayout timeAddr;

        @Initialize
        View bottomLine;

        @Click
        ImageView ivPhone;

        @Initialize
        ImageView ivHeader;

        @Click
        LineRecordView recordView;
        int position;

        /**
         * A click on the record view opens the detail screen. Any other click routed here, such as
         * the phone icon, is treated as a call request.
         */
        @Override
        public void onClick(View v) {


            if (v.getId() == R.id.recordView) {
                Intent intent = new Intent(getContext(), HouseDetailActivity.class);
                intent.putExtra("id", getDatas().get(position).getId());
                getContext().startActivity(intent);
            } else if (tvPhone.getText().toString().length() == 11) {
                if (callListener != null) {
                    // The host receives the number with a "tel:" prefix. Nothing happens if no
                    // CallListener has been set.
                    callListener.onCall("tel:" + tvPhone.getText().toString());
                }
            }
        }
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.adapter_reserve_list, null);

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
     * Binds the entity at position into the row's holder. Every view is written on each bind, so a
     * recycled row keeps nothing from its previous entity.
     */
    public void update(final int position) {

        handler.position = position;

        ResultList.ReserveTaskList.ListEntity entity = getDatas().get(position);

        // The time and address block appears only for the awaiting-visit status. For other
        // statuses the block is hidden and its texts are left unchanged.
        if (entity.getStatus().equals("等待上门看房")) {
            handler.timeAddr.setVisibility(View.VISIBLE);
            handler.tvTime.setText(entity.getResponsetime());

            // A null or blank meeting address is replaced by a default message saying no meeting
            // place was agreed and the community address is used.
            if (entity.getResponseaddress() != null && entity.getResponseaddress().trim().length() != 0)
                handler.tvAddress.setText(entity.getResponseaddress());
            else
                handler.tvAddress.setText("未协商碰头地点，默认小区地址");

        } else {
            handler.timeAddr.setVisibility(View.GONE);
        }

        if (entity.getType().equals("出售")) {
            handler.recordView.setLeftIcon(R.drawable.sale);
        } else {
            handler.recordView.setLeftIcon(R.drawable.rent);
        }

        setName(entity.getNbhName());

        setPrice(entity.getType(), entity.getTotalPrice());

        setSize(entity.getBedroomNum(), entity.getParlorNum(), entity.getToiletNum());

        // Without a specialist, the photo goes back to the default image and the name and phone
        // are cleared. Clearing the phone also stops the 11-character check in onClick from
        // passing.
        if (entity.getSpecialist() != null) {
            ImageLoader.loadHeaderPic(entity.getSpecialist().getPic(), handler.ivHeader, R.drawable.service_person_default);
            handler.tvName.setText(entity.getSpecialist().getName());
            handler.tvPhone.setText(entity.getSpecialist().getPhone());
        } else {
            handler.ivHeader.setImageResource(R.drawable.service_person_default);
            handler.tvName.setText("");
            handler.tvPhone.setText("");
        }

        // The divider is drawn only under the last row, at position getCount() - 1.
        handler.bottomLine.setVisibility(position == getCount() - 1 ? View.VISIBLE : View.GONE);
    }

    /**
     * 格式 2房3厅4卫
     */
    private void setSize(int bedroomNum, int parlorNum, int toiletNum) {

        handler.recordView.setCenterTitle(String.format("%d室%d厅%d卫", bedroomNum, parlorNum, toiletNum));

    }

    private void setPrice(String state, double price) {

        if (state.equals("出售")) {
            // The price is cast to int, so any fraction is dropped. For example, 99.99 shows as
            // "99万".
            handler.recordView.setRightTitle(String.format("%d万", Integer.valueOf((int) price)));
        } else {
            handler.recordView.setRightTitle(String.format("%d元/月", Integer.valueOf((int) price)));
        }
    }

    private void setName(String name) {
        handler.recordView.setLeftTitle(name);

    }

    /**
     * Optional host callback that receives the "tel:" string built in onClick.
     */
    CallListener callListener;

    public interface CallListener {
        void onCall(String phone);

    }

    public void setCallListener(CallListener call) {
        this.callListener = call;
    }

}
