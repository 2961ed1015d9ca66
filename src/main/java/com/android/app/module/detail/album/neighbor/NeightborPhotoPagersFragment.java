/*
 * Fragment that shows an area's photos in a ViewPager that wraps around. The adapter pads its URL
 * list and photoEntities with a copy of the last photo in front and the first photo at the end.
 * The page listener then jumps off those copies without animation. onCreateView binds the views;
 * onActivityCreated reads the arguments, sizes the layout, builds the adapter and starts a nearby
 * subway search whose address numbers fill numbersContainer. onDestroyView releases the search and
 * the EventBus registration. Prices arrive over EventBus, and host code calls action() or the
 * setters; setIndicatorTopPadding only counts before onActivityCreated, and setPageLimit applies
 * then or at once.
 */
package com.android.app.module.detail.album.neighbor;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.app.R;
import com.android.app.activity.house.PhotosZoomShowActivity;
import com.android.app.databinding.FragementAreaDetailPhotoPagersBinding;
import com.android.app.fragement.house.ImageViewFragment;
import com.android.app.presenter.AreaPresenter;
import com.android.app.presenter.NetResponseCallback;
import com.android.lib.application.IApplication;
import com.android.lib.fragment.BaseFragment;
import com.android.lib.utils.DensityUtils;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.alsavia.nonui.base.AppConfig;
import com.android.app.interfaces.KnifePageChangeListener;
import com.alsavia.nonui.model.EventBusJsonObject;
import com.alsavia.nonui.model.PhotosEntity;
import com.zenmetor.mgr.cc.CCReactCall;
import com.zenmetor.ui.CommonFragment;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NeightborPhotoPagersFragment extends BaseFragment implements CCReactCall {

    @Override
    public Object action(String action, Bundle data) {
        // Only this action is handled; a null bundle sets padding 0, which keeps the computed
        // title margin. Every call returns null.
        if ("setIndicatorTopPadding".equals(action)) {
            this.setIndicatorTopPadding(data == null ? 0 : data.getInt("topPadding"));
        }
        return null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void areaPrice(EventBusJsonObject object) {
        if (object != null) {
            String actionKey = EventBusJsonObject.parseAction(object);
            // Only events with this action key touch the price, e.g. 4500 shows "4500元/m²" and 0
            // shows the fixed text 暂无. The subscription exists only between onActivityCreated and
            // onDestroyView, so priceView is bound when this runs.
            if ("areaPriceKey" .equals(actionKey)) {
                int areaPriceValue = object.getJsonObject().get("areaPriceValue").getAsInt();


                String textPrice = areaPriceValue == 0 ? "暂无"
                                                       : areaPriceValue + "元/m\u00B2";
                priceView.setText(textPrice);
            }
        }
    }

    ViewPager photoPager;
    /**
     * 0 keeps the pager default; onActivityCreated applies it only when positive.
     */
    private int pageLimit;

    TextView priceView;

    TextView districtPlateView;

    TextView navigateTitleView;

    TextView addressNumbersView;

    LinearLayout numbersContainer;

    FrameLayout photoContainer;

    AreaPhotosShowAdapter photosAdapter;

    Bundle arguments;

    private View.OnTouchListener touchListener;

    /**
     * Copy of the photosParcle argument. The adapter constructor pads it like its URL list so that
     * positions in both stay aligned.
     */
    ArrayList<PhotosEntity> photoEntities;
    /**
     * Held only while a search runs; both callbacks and onDestroyView destroy and clear it.
     */
    private PoiSearch poiSearch;
    private NetResponseCallback poiCallback;
    /**
     * Set in onActivityCreated before updateLayoutParams reads it to hide the page indicator.
     */
    private boolean noPhotos = false;

    private void updateLayoutParams() {
        // 按屏幕宽度和宽高比调整顶部照片区域的高度
        ViewGroup.LayoutParams params = photoContainer.getLayoutParams();
        int screenWidth = AppConfig.INSTANT.getScreenWidth();
        // Default height is two thirds of the screen width, e.g. 1080 px wide gives 720.
        int screenHeight = (screenWidth * 2) / 3;
        params.height = screenHeight;
        if (getArgs() != null) {
            // HWRate is a height-to-width factor; 0.5 on a 1080 px screen gives 540.
            float heightRate = getArgs().getFloat("HWRate");
            if (heightRate != 0) {
                params.height = (int) (screenWidth * heightRate);
            }
        }

        photoContainer.setLayoutParams(params);

        FrameLayout.LayoutParams frameLayoutParams =
                (FrameLayout.LayoutParams) navigateTitleView.getLayoutParams();

        if (IApplication.needsExtraTopMargin()) {
            frameLayoutParams.topMargin += DensityUtils.dip2px(getContext(), 13);
        }

        TextPaint paint = navigateTitleView.getPaint();
        float titleHeight = Math.abs(paint.getFontMetrics().descent -
                                     paint.getFontMetrics().ascent);
        // Centres the title text in a 35 dp band under the status bar, e.g. a 105 px band and 45
        // px text add (105 - 45) / 2 = 30 px to the status bar height.
        frameLayoutParams.topMargin = AppConfig.INSTANT.getCompatStatusBarHeight() +
                                      (DensityUtils.dip2px(getContext(), 35) - (int) titleHeight) / 2;
        if (IApplication.needsExtraTopMargin()) {
            frameLayoutParams.topMargin += DensityUtils.dip2px(getContext(), 10);
        }
        navigateTitleView.setLayoutParams(frameLayoutParams);

        // 外部指定了指示器顶部间距时覆盖上边距
        if (indicatorTopPadding > 0) {
            ViewGroup.MarginLayoutParams marginLayoutParams =
                    (ViewGroup.MarginLayoutParams) navigateTitleView.getLayoutParams();
            marginLayoutParams.topMargin = DensityUtils.dip2px(navigateTitleView.getContext(), indicatorTopPadding);
            navigateTitleView.setLayoutParams(marginLayoutParams);
        }

        // 无照片时隐藏页码指示
        navigateTitleView.setVisibility(noPhotos ? View.GONE : View.VISIBLE);

    }

    /**
     * Value in dp, used only when positive and only when updateLayoutParams runs in
     * onActivityCreated.
     */
    private int indicatorTopPadding = 0;

    /**
     * 搜索周边地铁，提取地址中的编号
     */

    private void searchNearbyPois() {

        poiCallback = new NetResponseCallback<PoiResult>() {
            @Override
            public void onSuccess(PoiResult result) {
                // The search is released before the isSafe check, so it is freed even when the
                // view is gone.
                if (poiSearch != null) {
                    poiSearch.destroy();
                    poiSearch = null;
                }
                // Stops here if the fragment is no longer safe to update, before any view is
                // touched.
                if (!NeightborPhotoPagersFragment.this.isSafe()) {
                    return;
                }
                if (result != null && result.getAllPoi() != null) {
                    StringBuilder tagAddress = new StringBuilder();
                    // 抽取地址中的数字，去重后以 / 连接
                    for (PoiInfo info : result.getAllPoi()) {
                        String address = info.address;
                        Pattern p = Pattern.compile("[\\d]+");
                        Matcher m = p.matcher(address);
                        if (m.find()) {
                            // The first find() only tested for a match and used it up, so the
                            // matcher is reset to collect every number from the start.
                            m.reset();
                            while (m.find()) {
                                // Duplicates are matched as whole numbers between slashes, so "1"
                                // is still added when "10/" is present.
                                if (("/" + tagAddress).indexOf("/" + m.group() + "/") == -1) {
                                    tagAddress.append(m.group()).append("/");
                                }
                            }
                        }
                    }
                    // Any entry ends with "/", so length above 1 means at least one number; e.g.
                    // "1/10/" becomes "1/10".
                    if (tagAddress.length() > 1) {
                        tagAddress.deleteCharAt(tagAddress.length() - 1);
                        addressNumbersView.setText(tagAddress.toString());
                        numbersContainer.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onError() {
                if (poiSearch != null) {
                    poiSearch.destroy();
                    poiSearch = null;
                }
            }
        };

        poiSearch = AreaPresenter.getInstance()
                                 .searchNearbyPoi("地铁", poiCallback);
    }

    /**
     * Shown 1-based, e.g. index 0 of 5 reads "1/5".
     */
    private void setTvNavigateTitle(int currentIndex, int count) {
        navigateTitleView.setText(
                String.format("%d/%d", currentIndex + 1, count));
    }

    /**
     * 获取在列表中的位置
     */
    public int index() {
        int index = 0;
        // With padding, real photo i sits at pager item i + 1, e.g. item 1 is index 0.
        if (photosAdapter.getCount() > 1) {
            index = photoPager.getCurrentItem() - 1;
        } else {
            index = photoPager.getCurrentItem();
        }
        return index;
    }

    /**
     * 图集总数目
     */
    public int count() {
        int count;
        if (photosAdapter.getCount() > 1) {
            // Drops the two edge copies, e.g. 5 photos give an adapter count of 7 and a count of
            // 5.
            count = photosAdapter.getCount() - 2;
        } else {
            // getCount() returns 1 even with no photos, so count is then 1.
            count = photosAdapter.getCount();
        }
        return count;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Registered before the adapter is set, so the initial jump to item 1 in this method also
        // reaches this listener.
        photoPager.addOnPageChangeListener(new KnifePageChangeListener() {
            @Override
            public void onPageSelected(int position) {

                if (photosAdapter.getCount() > 1) {
                    // 滑到首位的占位页时，跳到最后一张真实图片
                    if (position == 0) {
                        // E.g. with 5 photos (count 7), landing on item 0 jumps to item 5, the
                        // real last photo.
                        position = photosAdapter.getCount() - 2;
                        photoPager.setCurrentItem(position, false);
                    }
                    // 滑到末尾的占位页时，跳到第一张真实图片
                    if (position == photosAdapter.getCount() - 1) {
                        photoPager.setCurrentItem(1, false);
                    }
                }
                // Reads the pager's current item after any jump, so the text names the real photo.
                setTvNavigateTitle(index(), count());
            }
        });

        // Paired with the unregister in onDestroyView.
        EventBus.getDefault().register(this);

        arguments = getArguments();
        if (arguments != null) {
            ArrayList<PhotosEntity> entities = arguments.getParcelableArrayList("photosParcle");
            // Copied so the adapter's padding does not change the list held in the arguments.
            photoEntities = entities == null ? null : new ArrayList<PhotosEntity>(entities);
            noPhotos = photoEntities == null || photoEntities.size() <= 0;

            String districtName = getArgs().getString("districName");
            String plateName = getArgs().getString("plateName");
            districtPlateView.setText(districtName + "  " + plateName);


            if (isSafe() && getView() != null) {

                // 如果需要显示左右的箭头
                boolean tabArrowVisible = getArgs().getBoolean("tabArrowVisible", false);
                if (tabArrowVisible) {
                    View actionbar = getView().findViewById(R.id.toolbar);
                    actionbar.setVisibility(View.VISIBLE);

                    View leftButton = getView().findViewById(R.id.interact_left_button);
                    leftButton.setOnClickListener(view -> showPreviousPhoto());

                    View rightButton = getView().findViewById(R.id.interact_right_button);
                    rightButton.setOnClickListener(view -> showNextPhoto());
                }
            }
        }

        // Runs after noPhotos is set so the indicator visibility matches the arguments.
        updateLayoutParams();

        // Must come after photoEntities is assigned, because the constructor pads it alongside the
        // URLs.
        photosAdapter = new AreaPhotosShowAdapter(getChildFragmentManager());
        photoPager.setAdapter(photosAdapter);
        if (pageLimit > 0) {
            photoPager.setOffscreenPageLimit(pageLimit);
        }

        // Writes the raw item and adapter count first; when the next line changes the item, the
        // page listener rewrites the text.
        setTvNavigateTitle(photoPager.getCurrentItem(), photosAdapter.getCount());

        // Starts on item 1, the first real photo, whenever the list is padded.
        photoPager.setCurrentItem(photosAdapter.getCount() > 1 ? 1 : 0, false);
        searchNearbyPois();
        // Applies a listener given to setTouchListener before the pager existed.
        photoPager.setOnTouchListener(this.touchListener);
    }

    @Override
    public void onClick(View view) {
        view.getId();
        Intent intent;
        //全图
        intent = new Intent(getActivity(), PhotosZoomShowActivity.class);
        // Opens the full-screen photo page for the area named in the arguments.
        intent.putExtra("areaName", getArgs().getString("areaNameInput"));
        startActivity(intent);
    }


    private FragementAreaDetailPhotoPagersBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // The view from super is replaced by this inflation, and the binding below reads its views
        // from it.
        rootView = inflater.inflate(R.layout.fragement_area_detail_photo_pagers, null);

        binding = FragementAreaDetailPhotoPagersBinding.bind(rootView);

        navigateTitleView = binding.navigateText;
        photoPager = binding.viewPager;
        addressNumbersView = binding.subWayText;
        priceView = binding.areaPriceText;
        districtPlateView = binding.areaLocationText;
        numbersContainer = binding.subWayParentLayout;
        photoContainer = binding.heightsLayout;

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releasing the search here keeps its callbacks from touching views after they are gone.
        if (poiSearch != null) {
            poiSearch.destroy();
            poiSearch = null;
        }
        poiCallback = null;
        EventBus.getDefault().unregister(this);
    }

    // 设置图片翻页区域的触摸监听
    public void setTouchListener(View.OnTouchListener listener) {
        this.touchListener = listener;
        if (photoPager != null) {
            photoPager.setOnTouchListener(this.touchListener);
        }
    }

    /** Sets how many pages beside the current one the pager keeps; applied at once if the pager is there. */
    public void setPageLimit(int limit) {
        this.pageLimit = limit;
        if (photoPager != null) {
            photoPager.setOffscreenPageLimit(limit);
        }
    }

    public void setIndicatorTopPadding(int indicatorTopPadding) {
        this.indicatorTopPadding = indicatorTopPadding;
    }

    /**
     * Takes a raw pager position, so with padding real photo i is at position i + 1.
     */
    public void setCurrentPage(int page) {
        if (photoPager != null) {
            photoPager.setCurrentItem(page);
        }
    }

    public void showNextPhoto() {
        if (photoPager == null || photosAdapter == null || photosAdapter.getCount() == 0) {
            return;
        }
        // Wraps to item 0 after the last item, e.g. count 7 and item 6 give 0; the page listener
        // then moves off the edge copy.
        int currentItem = (photoPager.getCurrentItem() + 1) % photosAdapter.getCount();
        photoPager.setCurrentItem(currentItem);
    }

    public void showPreviousPhoto() {
        if (photoPager == null || photosAdapter == null || photosAdapter.getCount() == 0) {
            return;
        }
        // Stays at item 0 rather than wrapping; the modulo cannot change a value already in range.
        int currentItem =
                (photoPager.getCurrentItem() - 1) < 0 ? 0 : (photoPager.getCurrentItem() - 1);
        currentItem = currentItem % photosAdapter.getCount();
        photoPager.setCurrentItem(currentItem);
    }

    private class AreaPhotosShowAdapter extends FragmentStatePagerAdapter {

        ArrayList<String> photoUrls;

        public AreaPhotosShowAdapter(FragmentManager fm) {
            super(fm);
            // Reads the URLs from the fragment's arguments field, so onActivityCreated must assign
            // it first.
            if (arguments != null) {
                ArrayList<String> urls = arguments.getStringArrayList("photos");
                photoUrls = urls == null ? null : new ArrayList<String>(urls);
                if (photoUrls != null && photoUrls.size() > 1) {                    /* 0, 1, 2, 3, 4 */
                    photoUrls.add(0, photoUrls.get(photoUrls.size() - 1)); /* 4, 0, 1, 2, 3, 4 */
                    photoUrls.add(photoUrls.get(1));                     /* 4, 0, 1, 2, 3, 4, 0 */

                    // Expects photoEntities to hold the same photos in the same order as the URLs,
                    // with at least as many entries.
                    photoEntities.add(0, photoEntities.get(photoEntities.size() - 1));
                    photoEntities.add(photoEntities.get(1));
                }
            }
        }

        @Override
        public int getCount() {
            int count = photoUrls == null ? 0 : photoUrls.size();
            // Never returns 0, so with no photos the pager still shows one empty page.
            return count == 0 ? 1 : count;
        }

        @Override
        public Fragment getItem(int position) {
            CommonFragment imageFragment = new ImageViewFragment();
            Bundle args = new Bundle();
            args.putBoolean("isAreaPic", true);

            // Positions past the URL list get only the isAreaPic flag, as on the single empty
            // page.
            if (photoUrls != null && position < photoUrls.size()) {
                args.putString("pic", photoUrls.get(position));
                args.putInt("width", photoEntities.get(position).getWidth());
                args.putInt("height", photoEntities.get(position).getHeight());

            }
            imageFragment.setArguments(args);
            return imageFragment;
        }

    }
}
