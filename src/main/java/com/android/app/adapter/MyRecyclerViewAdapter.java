/*
 * Lists PublishListCommonItem titles and marks chosen ones with a coloured title and a visible
 * check icon. The colour and icon come from the static PublishHouseStep1Activity.publishModel
 * business type: Sell uses orange with sell_ico, any other type uses blue with lease_ico. Taps are
 * forwarded by position to the listener set through setOnRecycleClickListener.
 */
package com.android.app.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.android.app.R;
import com.android.app.activity.publish.step1.PublishHouseStep1Activity;
import com.android.app.viewholder.MyViewHolder;
import com.braledex.network.modle.PublishListCommonItem;
import com.braledex.network.modle.PublishModel;

import java.util.List;

public class MyRecyclerViewAdapter extends RecyclerView.Adapter<MyViewHolder> {

    /**
     * Holds the caller's list reference as is, so later changes to that list appear only after the
     * adapter is notified.
     */
    private List<PublishListCommonItem> items;
    private Activity context;
    private OnRecycleClickListener itemClickListener;

    public MyRecyclerViewAdapter(Activity context, List<PublishListCommonItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        // Uses the holder's adapter position, and the click lambda below captures this value as it
        // was at bind time.
        final int itemPosition = holder.getAdapterPosition();
        holder.titleText.setText(items.get(itemPosition).getTitle());
        if (items.get(itemPosition).isChoose()) {
            if (PublishHouseStep1Activity.publishModel.getBusinessType() == PublishModel.BusinessType.Sell) {
                holder.titleText.setTextColor(Color.parseColor("#F25824"));
                holder.checkIcon.setImageResource(R.mipmap.sell_ico);
            } else {
                holder.titleText.setTextColor(Color.parseColor("#499FF5"));
                holder.checkIcon.setImageResource(R.mipmap.lease_ico);
            }
            holder.checkIcon.setVisibility(View.VISIBLE);
        } else {
            // Unchosen rows reset the colour and hide the icon, because a recycled holder may
            // still carry a chosen row's styling.
            holder.titleText.setTextColor(Color.parseColor("#333333"));
            holder.checkIcon.setVisibility(View.GONE);
        }

        holder.itemLayout.setOnClickListener(v -> {
            // When no listener is set, taps are ignored.
            if (itemClickListener != null) {
                itemClickListener.onItemClick(itemPosition);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed only for layout params and the view is not attached, since
        // RecyclerView attaches it itself.
        View view = context.getLayoutInflater().inflate(R.layout.publish_house_step_item, parent, false);
        return new MyViewHolder(view);
    }


    /**
     * 设置点击事件
     */
    public void setOnRecycleClickListener(OnRecycleClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * 点击接口
     */
    public interface OnRecycleClickListener {
        void onItemClick(int position);
    }
}
