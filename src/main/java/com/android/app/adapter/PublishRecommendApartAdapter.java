/*
 * Shows recommended layout thumbnails, each with a check icon that reflects the item's selected
 * flag. setApartList copies the given list into the adapter's own list and refreshes the view.
 * getView sizes each newly inflated row from the screen width and then calls bindApartView.
 * bindApartView loads the thumbnail and wires the icon click to iconClickListener.
 */
package com.android.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.android.app.R;
import com.android.app.image.ImageLoader;
import com.android.lib.utils.DensityUtils;
import com.alsavia.main.component.model.ApartLayoutListBean;

import java.util.ArrayList;
import java.util.List;

public class PublishRecommendApartAdapter extends BaseAdapter {

    /**
     * The adapter owns this list; setApartList replaces its contents rather than the reference.
     */
    ArrayList<ApartLayoutListBean> apartList = new ArrayList<>();

    private Context context;

    private OnIconClickListener iconClickListener;

    public PublishRecommendApartAdapter(Context context) {
        this.context = context;
    }

    private void bindApartView(final int position, View view) {
        ApartLayoutListBean apart = apartList.get(position);
        ImageView picIv = view.findViewById(R.id.image);
        ImageLoader.loadThumbnail640x480(apart.getPic(), picIv);

        ImageView iconIv = view.findViewById(R.id.iv_check);
        iconIv.setOnClickListener(v -> {
            if (iconClickListener != null) {
                iconClickListener.onIconClick(v, position);
            }
        });
        // Without a listener, the icon is hidden.
        if (iconClickListener == null) {
            iconIv.setVisibility(View.GONE);
        }
        iconIv.setSelected(apart.getSelected());
    }

    public void setApartList(List<ApartLayoutListBean> apartList) {
        // A null argument keeps the current items and skips the refresh; an empty list clears
        // them.
        if (apartList == null) {
            return;
        }
        this.apartList.clear();
        this.apartList.addAll(apartList);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return apartList.size();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.view_apart_thumbnail_item, null);

            int actualScreenWidth = DensityUtils.getActualScreenWidth(context);
            int screenWidth = DensityUtils.getScreenWidth(context);
            // Takes the narrower of the actual and the reported screen width, less 4dp.
            int containerWidth = actualScreenWidth < screenWidth
                    ? actualScreenWidth - DensityUtils.dp2px(context, 4)
                    : screenWidth - DensityUtils.dp2px(context, 4);

            // The integer math gives a quarter of the width. A container 1072px wide gives a
            // height of 1072 * 93 / 372 = 268 and a row width of 1072 / 3 = 357.
            int containerHeight = containerWidth * 93 / 372;
            // The size is set only when a row is inflated; recycled rows keep it.
            convertView.setLayoutParams(new ViewGroup.LayoutParams(containerWidth / 3, containerHeight));
        }
        bindApartView(position, convertView);
        return convertView;
    }

    @Override
    public ApartLayoutListBean getItem(int position) {
        // Positions at or past the end return null instead of throwing. A negative position still
        // reaches get and throws.
        if (position < apartList.size()) {
            return apartList.get(position);
        }

        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public interface OnIconClickListener {
        void onIconClick(View view, int position);
    }
}
