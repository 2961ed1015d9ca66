/*
 * Shows a full-screen, rotatable pager of zoomable images that loops without end and reports the
 * last viewed image back to its caller. The adapter pads a multi-image list with a copy of the
 * last image in front and a copy of the first image behind. Once scrolling stops, the page
 * listener jumps off those copies, and the position helpers convert between pager indices and real
 * image indices. position and list are restored through DataAutoAccess before initViews builds the
 * pager from them.
 */
package com.android.app.activity.house;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.android.app.activity.AppBaseActivity;
import com.android.app.databinding.ActivityImagesZoomShowBinding;
import com.android.app.fragement.house.ZoomImageViewFragment;
import com.alsavia.littlebusiness.helper.AndUtils;
import com.alsavia.main.component.modelv3.ImageZoomModel;
import com.android.app.interfaces.KnifePageChangeListener;
import com.thirtydegreesray.dataautoaccess.DataAutoAccess;
import com.thirtydegreesray.dataautoaccess.annotation.AutoAccess;

import java.util.ArrayList;
import java.util.List;

public class ImagesZoomShowActivity extends AppBaseActivity {

  @AutoAccess int position;
  @AutoAccess ArrayList<ImageZoomModel> list;
  PhotosZoomAdapter adapter;
  int currentPosition;
  private ActivityImagesZoomShowBinding binding;

  /**
   * Maps the pager index back to a real image index: with padding, pager 1 is image 0 and pager 3
   * of [C,A,B,C,A] is image 2; a single image is not padded, so there is no shift.
   */
  private int getCurrentRealPosition() {
    int position = binding.viewPager.getCurrentItem();
    return adapter.getCount() > 1 ? position - 1 : position;
  }

  private void initPager() {
    binding.viewPager.addOnPageChangeListener(new KnifePageChangeListener() {

      @Override public void onPageScrollStateChanged(int state) {
        // With [C,A,B,C,A] (count 5), resting on pager 0 (the copy of C) jumps to 3, and resting
        // on 4 (the copy of A) jumps to 1; jumping without animation keeps the loop seamless.
        if (state == ViewPager.SCROLL_STATE_IDLE) {
          if (adapter != null && adapter.getCount() > 1) {
            if (currentPosition == 0) {
              currentPosition = adapter.getCount() - 2;
              binding.viewPager.setCurrentItem(currentPosition, false);
            }
            if (currentPosition == adapter.getCount() - 1) {
              currentPosition = 1;
              binding.viewPager.setCurrentItem(currentPosition, false);
            }
          }
          showImageInfo(currentPosition);
        }
      }

      @Override public void onPageSelected(int position) {
        currentPosition = position;
      }
    });
  }

  private void showImageInfo(int index) {
    ImageZoomModel imageZoomModel = null;
    if(index<adapter.getCount()){
      imageZoomModel = adapter.getImageModel(index);
    }
    if (imageZoomModel != null) {
      binding.descriptionText.setText(imageZoomModel.getImageDescription());
    }
    // The counter reads the pager's current item rather than index, so it shows the real 1-based
    // position over the unpadded count, e.g. "3/3" on pager 3 of five padded pages.
    binding.indicatorText.setText(
        String.format("%s/%s", getCurrentRealPosition() + 1, getPageCount()));
  }

  /**
   * Number of real images: the padded count minus the two copies, so 5 pages give 3.
   */
  public int getPageCount() {
    return adapter.getCount() > 1 ? adapter.getCount() - 2 : adapter.getCount();
  }

  void initViews() {
    adapter = new PhotosZoomAdapter(getSupportFragmentManager());
    binding.viewPager.setAdapter(adapter);
    if (list != null) {
      adapter.addImages(list);
      adapter.notifyDataSetChanged();
    }
    // Opens on the requested image, shifted past the leading copy when the list is padded.
    binding.viewPager.setCurrentItem(toPagerPosition(position));

    if(AndUtils.INSTANCE.siMiStrictModel()){
      binding.viewPager.setOffscreenPageLimit(2);
    }
    showImageInfo(toPagerPosition(position));
  }

  @Override public void finish() {
    Intent data = new Intent();
    // Returns the real index, not the padded pager index, so the caller gets the same numbering it
    // passed in.
    data.putExtra("position", getCurrentRealPosition());
    setResult(RESULT_OK, data);
    super.finish();
  }

  protected int toPagerPosition(int position) {
    return adapter.getCount() > 1 ? position + 1 : position;
  }

  @Override public void onClick(View v) {
    super.onClick(v);
    finish();
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    DataAutoAccess.getData(this,savedInstanceState);

    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
    binding = ActivityImagesZoomShowBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());
    initPager();
    initViews();
  }

  private class PhotosZoomAdapter extends FragmentStatePagerAdapter {

    List<ImageZoomModel> images = new ArrayList<>();

    public PhotosZoomAdapter(FragmentManager fm) {
      super(fm);
    }

    public void addImages(List<ImageZoomModel> list) {
      this.images.addAll(list);
      if (images.size() > 1) {
        // After the last image is inserted at the front, index 1 holds the original first image,
        // which is then appended as the trailing copy: [A,B,C] becomes [C,A,B,C,A].
        this.images.add(0, images.get(images.size() - 1));
        this.images.add(images.get(1));
      }
    }

    @Override public Fragment getItem(int i) {
      String imageUrl = "";
      if (i < images.size()) {
        imageUrl = images.get(i).getImageUrl();
      }
      // An out-of-range index yields an empty URL and mode 0; local images pass 1.
      return ZoomImageViewFragment.newInstance(i < images.size() ? (images.get(i).isLocal() ? 1 : 0) : 0,
          imageUrl);
    }

    public ImageZoomModel getImageModel(int position){
      return position<images.size()?images.get(position):null;
    }

    @Override public int getCount() {
      return images.size();
    }
  }

  @Override protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    DataAutoAccess.saveData(this,outState);
  }
}
