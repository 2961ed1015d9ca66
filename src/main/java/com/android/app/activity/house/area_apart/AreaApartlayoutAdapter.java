/*
 * Pager adapter that turns each layout entry into a full-width image page and loads its picture
 * through ImageLoader.
 */
package com.android.app.activity.house.area_apart;

import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.app.R;
import com.android.app.image.ImageLoader;
import com.android.app.provider.modelv3.AreaApartLayoutModel;
import com.android.lib.adapter.BasePagerAdapter;
import com.android.lib.utils.DensityUtils;

public class AreaApartlayoutAdapter extends BasePagerAdapter<AreaApartLayoutModel.ApartInfo> {

  @Override
  public View createItemView(AreaApartLayoutModel.ApartInfo itemData, ViewGroup container, int position) {
    ImageView iv = new ImageView(container.getContext());
    int dialogWith = DensityUtils.getScreenWidth(container.getContext());
    // Height is 9/16 of the screen width, so 1080 gives 607 after integer truncation. This matches
    // the pager height the fragment sets.
    int height = dialogWith * 9 / 16;
    iv.setLayoutParams(new ViewGroup.LayoutParams(dialogWith, height));
    iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
    iv.setTag(R.id.viewTag, itemData.getPic());
    ImageLoader.loadImage(itemData.getPic(), iv);
    return iv;
  }

  @Override
  public int getItemPosition(@NonNull Object object) {
    // POSITION_NONE makes the pager rebuild every page on notifyDataSetChanged, which the fragment
    // needs when a filter swaps the items.
    return POSITION_NONE;
  }
}
