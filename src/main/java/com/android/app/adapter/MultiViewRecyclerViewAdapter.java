/*
 * Shows a list of publish options. Each item supplies its own layout resource as its view type, so
 * onCreateViewHolder inflates whatever layout getMultiRes returns. onBindViewHolder sets the
 * title, colour and icon for each item. Chosen items take an orange or a blue style, depending on
 * the business type in PublishHouseStep1Activity's static publishModel. Only touchable items get a
 * click listener, which passes the position to recycleClickListener. The items list is held by
 * reference, not copied.
 */
package com.android.app.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;

import com.android.app.R;
import com.android.app.activity.publish.step1.PublishHouseStep1Activity;
import com.android.app.viewholder.MultipleViewHolder;
import com.braledex.network.modle.PublishListCommonItem;
import com.braledex.network.modle.PublishModel;

import java.util.ArrayList;
import java.util.regex.Pattern;

public class MultiViewRecyclerViewAdapter extends RecyclerView.Adapter<MultipleViewHolder> {

    private ArrayList<PublishListCommonItem> items;

    private Activity activity;

    private OnRecycleClickListener recycleClickListener;

    public MultiViewRecyclerViewAdapter(Activity activity, ArrayList<PublishListCommonItem> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void onBindViewHolder(MultipleViewHolder holder, final int position) {
        // Chosen titles are shown with their tags removed; other titles are rendered as HTML
        // through Html.fromHtml.
        holder.titleView.setText(items.get(position).isChoose() ? stripHtml(items.get(position).getTitle()) : Html.fromHtml(items.get(position).getTitle()));

        // Not every item layout has a divider; when one is present, it is shown for every item.
        if (holder.divider != null) {
            holder.divider.setVisibility(View.VISIBLE);
        }
        // Items that cannot be touched get the title, divider and unselected colour and icon,
        // and no click listener.
        if (!items.get(position).isCanTouch()) {
            holder.titleView.setTextColor(Color.parseColor("#333333"));
            if (holder.iconView != null) {
                holder.iconView.setImageResource(R.drawable.ic_publish_type_choose);
            }
            if (holder.container != null) {
                holder.container.setOnClickListener(null);
            }
            return;
        }

        if (items.get(position).isChoose()) {
            // The static publishModel must already be set when binding. Sell uses orange with the
            // self icon; any other business type uses blue with the other icon.
            if (PublishHouseStep1Activity.publishModel.getBusinessType() == PublishModel.BusinessType.Sell) {
                holder.titleView.setTextColor(Color.parseColor("#F25824"));
                holder.iconView.setImageResource(R.drawable.ic_publish_type_choose_self);
            } else {
                holder.titleView.setTextColor(Color.parseColor("#499FF5"));
                holder.iconView.setImageResource(R.drawable.ic_publish_type_choose_other);
            }
            // Unlike the untouchable branch, this path uses iconView and container without null
            // checks, so every touchable item's layout must contain both.
            holder.iconView.setVisibility(View.VISIBLE);
        } else {
            holder.titleView.setTextColor(Color.parseColor("#333333"));
            holder.iconView.setImageResource(R.drawable.ic_publish_type_choose);
        }

        // The listener reports the position captured when the item was bound.
        holder.container.setOnClickListener(v -> {
            if (recycleClickListener != null) {
                recycleClickListener.onRecycleClick(position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The view type is a layout resource id and is passed straight to inflate.
        return items.get(position).getMultiRes();
    }

    @Override
    public MultipleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = activity.getLayoutInflater().inflate(viewType, parent, false);
        return new MultipleViewHolder(v);
    }

    /**
     * Deletes every run from "<" to the next ">", so "<b>两室</b>" becomes "两室".
     */
    private String stripHtml(String html) {
        String pattern = "<[^>]+>";
        return Pattern.compile(pattern, Pattern.CASE_INSENSITIVE).matcher(html).replaceAll("");
    }

    public void setRecycleClickListener(OnRecycleClickListener recycleClickListener) {
        this.recycleClickListener = recycleClickListener;
    }

    public interface OnRecycleClickListener {
        void onRecycleClick(int position);
    }

}
