/*
 * Shows the houses of one saved search in either a list or a map fragment, with a filter bar whose
 * tab titles are read from the shared FilterSaveGlobalCache. The saved item arrives as the "bean"
 * intent extra. The fragments report result counts over EventBus, which this activity shows as a
 * caption that fades out. On back, the cached filters are compared field by field with the saved
 * item's options. If any differ, the user is asked whether to save them; saving sends an edit
 * request built from the cache. The cache is cleared before the activity finishes and again in
 * onDestroy.
 */
package com.obrilio.searchstorage.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.alsavia.nonui.model.EventBusJsonObject;
import com.android.lib.activity.BaseActivity;
import com.zenmetor.ui.widgets.dialog.CommonDialog;
import com.android.lib.toast.UI;
import com.android.lib.view.NavigateBar;
import com.android.app.helper.UserSession;
import com.braledex.net.comment.modle.FilterDataUtil;
import com.braledex.network.tools.ResponseListener;
import com.braledex.network.service.ErrorParser;
import com.braledex.network.service.HttpClient;
import com.google.gson.JsonObject;
import com.tendcloud.tenddata.TCAgent;
import com.obrilio.searchstorage.R;
import com.obrilio.searchstorage.tools.FilterSaveGlobalCache;
import com.obrilio.searchstorage.bean.FilterSaveBean;
import com.obrilio.searchstorage.dialog.FilterConditionSaveDialog;
import com.zenmetor.ui.widgets.dialog.NetWaitDialog;
import com.obrilio.searchstorage.fragment.FilterBaseSeekBarFragment;
import com.obrilio.searchstorage.fragment.FilterSaveHousesListFragment;
import com.obrilio.searchstorage.fragment.FilterSaveHousesMapFragment;
import com.obrilio.searchstorage.fragment.PriceFilterFragment;
import com.obrilio.searchstorage.fragment.SearchFilterFragment;
import com.obrilio.searchstorage.tools.FilterSaveBusinessUtils;
import com.obrilio.searchstorage.tools.Common;
import com.obrilio.searchstorage.net.SearchStorageEditService;
import com.obrilio.searchstorage.view.SearchStorageFilterView;
import com.obrilio.searchstorage.dialogView.CommonTipsView;

import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SSDetailActivity extends BaseActivity {

    /**
     * Each field is set only when this activity adds its fragment in doChangeFragment.
     * mMapFragment stays null until map mode is first shown, so the back handling tests it for
     * null.
     */
    private FilterSaveHousesMapFragment mMapFragment;
    private FilterSaveHousesListFragment mListFragment;

    NavigateBar navigateBar;
    FrameLayout container;
    TextView textSearchInfo;
    SearchStorageFilterView filterView;

    private TextView vViewModule;
    /**
     * Saved search item from the "bean" extra. needSubmitFilter compares against it, it is
     * forwarded to SSFilterActivity, and its id, name, frequency and map options go into the save
     * request.
     */
    private FilterSaveBean.SearchListItem searchStorageBean;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_detail);
        TCAgent.onEvent(this, "");

        searchStorageBean = getIntent().getParcelableExtra("bean");

        // Runs before any read of FilterSaveGlobalCache in this activity; refreshFilterUI reads
        // the cache from onResume, which follows onCreate.
        Common.searchCacheParse(searchStorageBean);

        navigateBar = (NavigateBar) findViewById(R.id.navigateBar);
        navigateBar.setOnIconClickListener(new NavigateBar.OnIconClickListener() {
            @Override
            public void onIconClick(View v) {
                // The map fragment gets the first chance to handle the icon press; the save prompt
                // appears only when there is no map fragment or its onKeyDown returns false. This
                // is the same rule as the hardware back key.
                if (mMapFragment == null || !mMapFragment.onKeyDown()) {
                    showSaveDialTip();
                }
            }
        });

        container = (FrameLayout) findViewById(R.id.frame_container);
        vViewModule = (TextView) findViewById(R.id.view_mode);
        vViewModule.setOnClickListener(this);
        textSearchInfo = (TextView) findViewById(R.id.search_info);
        filterView = (SearchStorageFilterView) findViewById(R.id.filterView);

        // Tabs are keyed by the strings "1" to "4". The first three open fragments inside the
        // filter view. Tab "4" has no fragment class, and its clicks go to this activity's
        // onClick, which opens the full filter screen.
        filterView.setViewFlag(false);
        filterView.setManager(null, getSupportFragmentManager());
        filterView.addClickListener(this);
        filterView.addTabInfo(PriceFilterFragment.class, null, "1", "", null);
        filterView.addTabInfo(SearchFilterFragment.class, null, "2", "", null);
        filterView.addTabInfo(SearchFilterFragment.class, null, "3", "", null);
        filterView.addTabInfo(null, null, "4", "(0)", null);
        // Tab "3" is hidden here and hidden again on every mode switch in switchViewModel.
        filterView.setTabVisiable("3", View.GONE);
        filterView.setTabOnClick("4", this);

        // The flag is forced to false so that the toggle in switchViewModel flips it to true,
        // which means the first screen shown is the list fragment.
        vViewModule.setSelected(false);
        switchViewModel();

        // Paired with the unregister in onDestroy; showTotalCount receives events only between
        // these two calls.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so tab titles catch up with filter changes made in
        // SSFilterActivity after returning from it.
        refreshFilterUI();
    }


    private void refreshFilterUI() {
        filterView.setTabTitle("1", FilterBaseSeekBarFragment.getTabTitle(FilterSaveGlobalCache.INSTANCE.getFilterData().getPriceSeekBar().getTotal(), FilterSaveGlobalCache.INSTANCE.getFilterData().getPriceSeekBar().getStart(), FilterSaveGlobalCache.INSTANCE.getFilterData().getPriceSeekBar().getEnd(), ""), null);

        filterView.setTabTitle("2", FilterBaseSeekBarFragment.getTabTitle(FilterSaveGlobalCache.INSTANCE.getFilterData().getAreaSeekBar().getTotal(), FilterSaveGlobalCache.INSTANCE.getFilterData().getAreaSeekBar().getStart(), FilterSaveGlobalCache.INSTANCE.getFilterData().getAreaSeekBar().getEnd(), ""), null);

        // Tab "4" gets a null title when no filter is active, and a formatted title otherwise.
        // countActiveFilters is called once for the test and once more for the text.
        filterView.setTabTitle("4", FilterSaveGlobalCache.INSTANCE.getFilterData().countActiveFilters() == 0 ? null : String.format("", FilterSaveGlobalCache.INSTANCE.getFilterData().countActiveFilters()), null);

    }

    @Override
    public void onClick(View v) {
        int idView = v.getId();
        // The view_mode button toggles between list and map. Its selected state is the single
        // source for which mode is current.
        if (idView == R.id.view_mode) {   //地图列表切换
            switchViewModel();

        } else if (idView == R.id.filter4) {
            // The filter view's open panel is closed before starting SSFilterActivity. Request
            // code 1010 is the one onActivityResult checks.
            filterView.closeFragment();

            Intent intent = new Intent();
            intent.setClass(this, SSFilterActivity.class);
            Bundle bundle = new Bundle();
            bundle.putParcelable("bean", searchStorageBean);
            intent.putExtras(bundle);
            startActivityForResult(intent, 1010);

            overridePendingTransition(R.anim.activity_translate_bottom_enter, R.anim.exit_none);

        } else if (idView == R.id.filter1 || idView == R.id.filter2 || idView == R.id.filter3) {
            // Opening one of the inline filter tabs hides the map fragment's house page, if map
            // mode has ever been shown.
            if (mMapFragment != null) {
                mMapFragment.onHideHousePage();
            }
        }
    }

    /**
     * Empty or null titles are ignored, as are calls made before onCreate has found the navigate
     * bar, so the current centre title is kept.
     */
    public void setTitle(String title) {
        if (navigateBar != null && !TextUtils.isEmpty(title)) {
            navigateBar.setCenterTitle(title);
        }
    }

    private void clearSearchCache() {
        // Sets the shared filter data to null. Any later read of getFilterData in this activity,
        // for example in needSubmitFilter, depends on whatever the cache does with null.
        FilterSaveGlobalCache.INSTANCE.setFilterData(null);
    }

    private void switchViewModel() {
        // Open panels are closed without animation before the toggle, so no filter panel stays
        // over the fragment being swapped in.
        hideOpenView();
        vViewModule.setSelected(!vViewModule.isSelected());
        vViewModule.setText(vViewModule.isSelected() ? "" : "");
        filterView.setTabVisiable("3", View.GONE);
        // The count caption is hidden at once. It reappears through show5SHidden when the newly
        // shown fragment posts its count.
        textSearchInfo.setAlpha(0f);
        doChangeFragment(vViewModule.isSelected());
    }

    private boolean hideOpenView() {
        filterView.closeFragmentNoAnimation();
        if (mMapFragment != null) {
            mMapFragment.onHideHousePage();
        }
        // Always returns true; callers here ignore the value.
        return true;
    }

    /**
     * isList true means list mode. A fragment is reused when one with tag "list" or "map" is
     * already in the manager; otherwise a new one is added with the activity's intent extras as
     * arguments. The other fragment is hidden rather than removed, so both keep their state across
     * switches.
     */
    private void doChangeFragment(boolean isList) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (isList) {
            Fragment f = fragmentManager.findFragmentByTag("list");
            if (f == null) {
                mListFragment = new FilterSaveHousesListFragment();
                mListFragment.setArguments(getIntent().getExtras());
                transaction.add(R.id.frame_container, mListFragment, "list");
            } else {
                transaction.show(f);
            }
            f = fragmentManager.findFragmentByTag("map");
            if (f != null) {
                transaction.hide(f);
            }
        } else {
            Fragment f = fragmentManager.findFragmentByTag("map");
            if (f == null) {
                mMapFragment = new FilterSaveHousesMapFragment();
                mMapFragment.setArguments(getIntent().getExtras());
                transaction.add(R.id.frame_container, mMapFragment, "map");
            } else {
                transaction.show(f);
            }
            f = fragmentManager.findFragmentByTag("list");
            if (f != null) {
                transaction.hide(f);
            }
        }
        // commitAllowingStateLoss lets the switch run even after the activity state has been
        // saved, at the cost of losing the change if the state is restored.
        transaction.commitAllowingStateLoss();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showTotalCount(EventBusJsonObject je) {
        // Only events whose "eventbus_key" equals the house-count key are handled. This lookup
        // sits outside the try, so an event without that key throws rather than being caught
        // below.
        boolean isUpdateCount = je.getJsonObject().get("eventbus_key").getAsString().equals("show_search_storage_house_count");
        try {
            if (isUpdateCount) {
                int count;
                // type and level default to 0 when the event omits them. With level 0 the
                // city-wide message in the default branch can never be chosen.
                int type = 0, level = 0;
                if (je.getJsonObject().has("type"))
                    type = je.getJsonObject().get("type").getAsInt();

                if (je.getJsonObject().has("level"))
                    level = je.getJsonObject().get("level").getAsInt();

                count = je.getJsonObject().get("count").getAsInt();

                String area = null;
                if (je.getJsonObject().get("area") != null) {
                    area = je.getJsonObject().get("area").getAsString();
                }

                // Negative counts are status codes rather than totals: -1 means a search is
                // running, -2 clears the caption, and -3 either clears it or, with visible=false,
                // hides it. Any other value is a real count.
                switch (count) {
                    case -1: {
                        textSearchInfo.setText("小窝猫努力搜索中");
                    }
                    break;
                    case -2: {
                        textSearchInfo.setText("");
                    }
                    break;
                    case -3: {
                        // With visible=false the method returns before show5SHidden, so the
                        // caption is not flashed again. Its alpha is zeroed only when the text is
                        // already empty.
                        if (je.getJsonObject().has("visible") && !je.getJsonObject().get("visible").getAsBoolean()) {
                            if (textSearchInfo.getText().toString().equals("")) {
                                textSearchInfo.setAlpha(0f);
                            }
                            return;
                        }
                        textSearchInfo.setText("");
                    }
                    break;
                    default:
                        // Example: count=12 in map mode, level=10, type=0 gives the city-wide
                        // message. With level=15, type=0, no choice in the cache and count=0, the
                        // no-results message is shown instead. In list mode the list total is
                        // shown regardless of level or type.
                        if (vViewModule.isSelected()) {
                            textSearchInfo.setText(String.format("当前列表共有%d套房源", count));
                        } else if (level > 0 && level <= 14 && type != 2 && type != 3) {
                            textSearchInfo.setText(String.format("上海范围内共有%d套房源", count));
                        } else {
                            // For type 2 or 3, or when the cache holds a choice, the area name and
                            // count are used. If the event has no "area", the previous text is
                            // left as it was.
                            if (type == 2 || type == 3) {
                                if (area != null) {
                                    textSearchInfo.setText(String.format("", area, count));
                                }
                            } else if (FilterSaveGlobalCache.INSTANCE.getChoose() != null) {
                                if (area != null)
                                    textSearchInfo.setText(String.format("", area, count));
                            } else {
                                if (count == 0) {
                                    textSearchInfo.setText("没有符合你要求的房源，请调整筛选条件或更改位置");
                                } else {
                                    textSearchInfo.setText(String.format("当前地图范围%d套房源", count));
                                }
                            }
                        }
                }
                // Reached for every count except a -3 event with visible=false. The caption is
                // shown at full alpha and then faded.
                show5SHidden();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void show5SHidden() {
        // Alpha is reset to 1 because switchViewModel and the -3 branch can leave it at 0, and the
        // animation only multiplies the view's alpha.
        textSearchInfo.setAlpha(1.0F);
        AlphaAnimation aa = new AlphaAnimation(1.0F, 0.0F);
        aa.setDuration(3000L);
        aa.setFillAfter(true);
        // The caption stays fully visible for the first 80% of the 3000 ms, which is 2400 ms, then
        // fades linearly over the last 600 ms. For example, input 0.9 gives (0.9-0.8)/0.2 = 0.5,
        // so alpha is 0.5. setFillAfter keeps the caption invisible after the animation ends.
        aa.setInterpolator(new Interpolator() {
            @Override
            public float getInterpolation(float input) {
                if (input < 0.8D) {
                    return 0.0F;
                }
                return (input - 0.8F) / 0.2F;
            }
        });
        textSearchInfo.startAnimation(aa);
    }


    /**
     * 修改订阅进行比较
     */
    public boolean needSubmitFilter(FilterSaveBean.SearchListItem saveBean) {
        // The fields are checked in a fixed order, and the first mismatch returns true. The saved
        // values are compared with the same string forms that saveFilterData sends, except for use
        // type and loop line, which are handled at the end.
        boolean propertyPass = false, loopLinePass = false;

        String subTotalPrice = saveBean.getOptions().getTotal_price();
        String newTotalPrice = FilterDataUtil.getSeekBarSortByData(FilterSaveGlobalCache.INSTANCE.getFilterData().getPriceSeekBar());
        // A price range that differs as text still counts as unchanged when correctEqual treats
        // both ends as equal, for example "0|2100" against "-1|520".
        if (!subTotalPrice.equals(newTotalPrice) && !correctEqual(subTotalPrice, newTotalPrice)) {
            return true;
        }

        String subTotalArea = saveBean.getOptions().getTotal_area();
        String newTotalArea = FilterDataUtil.getSeekBarSortByData(FilterSaveGlobalCache.INSTANCE.getFilterData().getAreaSeekBar());
        if (!subTotalArea.equals(newTotalArea) && !correctEqual(subTotalArea, newTotalArea)) {
            return true;
        }

        String subParlorNum = saveBean.getOptions().getParlor_num();
        // Parlor, bedroom and toilet counts come from getMaxRoom, getMinRoom and getRoomType, the
        // same mapping saveFilterData uses for parlorNum, bedroomNum and toiletNum.
        String newParlorNum = FilterDataUtil.getRoomSortByNum(FilterSaveGlobalCache.INSTANCE.getFilterData().getRoomData().getMaxRoom());
        if (!subParlorNum.equals(newParlorNum)) {
            return true;
        }

        String subBedroomNum = saveBean.getOptions().getBedroom_num();
        String newBedroomNum = FilterDataUtil.getRoomSortByNum(FilterSaveGlobalCache.INSTANCE.getFilterData().getRoomData().getMinRoom());
        if (!subBedroomNum.equals(newBedroomNum)) {
            return true;
        }

        String subToiletNum = saveBean.getOptions().getToilet_num();
        String newToiletNum = FilterDataUtil.getRoomSortByNum(FilterSaveGlobalCache.INSTANCE.getFilterData().getRoomData().getRoomType());
        if (!subToiletNum.equals(newToiletNum)) {
            return true;
        }

        String subFloorNum = saveBean.getOptions().getFloor_num();
        String newFloorNum = FilterSaveGlobalCache.INSTANCE.getFilterData().getPriceRange();
        if (!subFloorNum.equals(newFloorNum)) {
            return true;
        }

        String subFilterAge = saveBean.getOptions().getBuilding_age();
        String newFilterAge = FilterSaveGlobalCache.INSTANCE.getFilterData().getAreaRange();
        if (!subFilterAge.equals(newFilterAge)) {
            return true;
        }

        String subReleasetime = saveBean.getOptions().getRelease_time();
        // The cached lease type is used as an index into timeParams. The value sent on save is
        // derived the same way.
        String newReleasetime = FilterDataUtil.timeParams[FilterSaveGlobalCache.INSTANCE.getFilterData().getLeaseType()];
        if (!subReleasetime.equals(newReleasetime)) {
            return true;
        }

        String subUseType = saveBean.getOptions().getUse_type();
        // Decoration type 0 becomes "" and any other value n becomes n-1. Example: 3 gives "2",
        // which matches a saved use type of "2". A saved null or empty value is normalised to ""
        // before comparing.
        String mPropertyExtra = FilterSaveGlobalCache.INSTANCE.getFilterData().getDecorationType() == 0 ? "" : (FilterSaveGlobalCache.INSTANCE.getFilterData().getDecorationType() - 1) + "";
        subUseType = TextUtils.isEmpty(subUseType) ? "" : subUseType;
        if (mPropertyExtra.equals("" + subUseType)) {
            propertyPass = true;
        }

        String subLoopLine = saveBean.getOptions().getLoop_line();
        // House type 0 becomes "" and other values are used as they are. Saved null or empty loop
        // lines are normalised to "" in the same way.
        String mLoopLineExtra = FilterSaveGlobalCache.INSTANCE.getFilterData().getHouseType() == 0 ? "" : FilterSaveGlobalCache.INSTANCE.getFilterData().getHouseType() + "";
        subLoopLine = TextUtils.isEmpty(subLoopLine) ? "" : subLoopLine;
        if (mLoopLineExtra.equals("" + subLoopLine)) {
            loopLinePass = true;
        }

        //经纬度等的修改不需要弹窗
        return !(propertyPass && loopLinePass);


    }


    /**
     * 判断"-1","0","2100","520" 一致，都是全部
     */
    private boolean correctEqual(String str1, String str2) {
        // A split on the escaped pipe is required because split takes a regex. Only values of
        // exactly two parts are compared; anything else, including empty strings, gives false.
        List<String> correctList = Arrays.asList(new String[]{"-1", "0", "2100", "520"});
        boolean flag = true;
        String[] splitStr1 = str1.split("\\|");
        String[] splitStr2 = str2.split("\\|");
        if (TextUtils.isEmpty(str1) || TextUtils.isEmpty(str2) || splitStr1.length != 2 || splitStr2.length != 2) {
            flag = false;
        } else {
            // Each end matches if the texts are equal, or if both are in the list. Example:
            // "0|300" against "-1|2100" has matching minimums, but "300" is not in the list, so
            // the result is false.
            boolean minPrice = splitStr1[0].equals(splitStr2[0]) || (correctList.contains(splitStr1[0]) && correctList.contains(splitStr2[0]));
            boolean maxPrice = splitStr1[1].equals(splitStr2[1]) || (correctList.contains(splitStr1[1]) && correctList.contains(splitStr2[1]));
            flag = minPrice && maxPrice;
        }
        return flag;
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed. Either the map fragment handles it, or the save prompt
        // or finish path runs. Other keys go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mMapFragment == null || !mMapFragment.onKeyDown()) {
                showSaveDialTip();
            }
        } else {
            return super.onKeyDown(keyCode, event);
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 1010 with RESULT_OK and an extra "refresh" of true reloads both the list
        // and the map. A cancelled filter screen, or one that returns without that flag, changes
        // nothing here.
        if (requestCode == 1010 && resultCode == Activity.RESULT_OK) {
            if (data != null)
                if (data.getBooleanExtra("refresh", false)) {
                    FilterSaveBusinessUtils.refreshListHouse();
                    FilterSaveBusinessUtils.refreshMapHouse(true);
                }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The cache is cleared here as well as before each finish, so it is also emptied when the
        // activity is destroyed some other way.
        clearSearchCache();
        EventBus.getDefault().unregister(this);
    }

    private void showSaveDialTip() {
        // The activity finishes at once when nothing changed. Otherwise it stays open until the
        // user picks a dialog button.
        if (needSubmitFilter(searchStorageBean)) {
            CommonDialog commonDialog = new CommonDialog();
            commonDialog.setTitleAndContent(null, "是否保存新的搜索条件");
            commonDialog.setButtons("", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The save button does not finish the activity. It only closes after a
                    // successful save response, through the success dialog's button.
                    commonDialog.dismissAllowingStateLoss();
                    saveFilterData();
                }
            }, "", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    commonDialog.dismissAllowingStateLoss();
                    // Discarding clears the edited filters before finishing, so later readers of
                    // the cache do not see them.
                    clearSearchCache();
                    finish();
                }
            });
            commonDialog.show(getSupportFragmentManager(), "confirm");
        } else {
            clearSearchCache();
            finish();
        }
    }


    public void saveFilterData() {
        // With no saved item there is nothing to edit, and the call does nothing.
        if (searchStorageBean != null) {
            TCAgent.onEvent(this, "");
            Bundle bundle = new Bundle();

            FilterSaveBean.OptionBean option = searchStorageBean.getOptions();

            // The map position and landmark are taken from the saved options, not from the cache,
            // so moving the map is not saved. The coordinates are written as latitude then
            // longitude, joined by a comma.
            bundle.putString("lon", option.getWe());
            bundle.putString("lat", option.getVe());
            bundle.putString("lonR", option.getRe());
            bundle.putString("latR", option.getQe());
            bundle.putString("coordinates", option.getLandmark_lat() + "," + option.getLandmark_lon());
            bundle.putString("mapLevel", option.getMap_level());

            bundle.putString("totalPrice", FilterDataUtil.getSeekBarSortByData(FilterSaveGlobalCache.INSTANCE.getFilterData().getPriceSeekBar()));
            bundle.putString("totalArea", FilterDataUtil.getSeekBarSortByData(FilterSaveGlobalCache.INSTANCE.getFilterData().getAreaSeekBar()));

            bundle.putString("parlorNum", FilterDataUtil.getRoomSortByNum(FilterSaveGlobalCache.INSTANCE.getFilterData().getRoomData().getMaxRoom()));
            bundle.putString("bedroomNum", FilterDataUtil.getRoomSortByNum(FilterSaveGlobalCache.INSTANCE.getFilterData().getRoomData().getMinRoom()));
            bundle.putString("toiletNum", FilterDataUtil.getRoomSortByNum(FilterSaveGlobalCache.INSTANCE.getFilterData().getRoomData().getRoomType()));

            bundle.putString("floorNum", FilterSaveGlobalCache.INSTANCE.getFilterData().getPriceRange());

            bundle.putString("buildingAge", FilterSaveGlobalCache.INSTANCE.getFilterData().getAreaRange());
            bundle.putString("releaseTime", FilterDataUtil.timeParams[FilterSaveGlobalCache.INSTANCE.getFilterData().getLeaseType()]);

            // Unlike needSubmitFilter, a decoration or house type of 0 is sent as "-1" rather than
            // "".
            bundle.putString("useType", FilterSaveGlobalCache.INSTANCE.getFilterData().getDecorationType() == 0 ? "-1" : (FilterSaveGlobalCache.INSTANCE.getFilterData().getDecorationType() - 1) + "");
            bundle.putString("loopLine", FilterSaveGlobalCache.INSTANCE.getFilterData().getHouseType() == 0 ? "-1" : FilterSaveGlobalCache.INSTANCE.getFilterData().getHouseType() + "");

            bundle.putString("saveEmail", UserSession.getEmail());
            bundle.putInt("saveFrequency", searchStorageBean.getFrequency());
            bundle.putString("saveTitle", searchStorageBean.getName());


            // The request carries the bundle values and the saved item's id.
            SearchStorageEditService request = new SearchStorageEditService();
            request.initWithBundle(bundle);
            request.setId(searchStorageBean.getId());


            // The wait dialog is dismissed first in both the success and the error callback.
            final NetWaitDialog waitDialog = new NetWaitDialog();
            waitDialog.show(getSupportFragmentManager(), "wait save");


            HttpClient.send(request, JsonObject.class, new ResponseListener<JsonObject>() {
                @Override
                public void onSuccessResponse(JsonObject response) {
                    waitDialog.dismissAllowingStateLoss();
                    // result stays 0 when "result" is missing or not numeric. Only 1 and -3
                    // produce a dialog; any other value only closes the wait dialog.
                    int result = 0;
                    try {
                        result = response.get("result").getAsInt();
                    } catch (Exception ignore) {
                    }

                    if (result == 1) {
                        final FilterConditionSaveDialog successDial = new FilterConditionSaveDialog();
                        CommonTipsView mView = new CommonTipsView(SSDetailActivity.this);
                        mView.withMsg("");
                        mView.withBtListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                successDial.dismissAllowingStateLoss();
                                // The refresh string is posted on EventBus before finishing, for
                                // subscribers that reload the saved search list.
                                EventBus.getDefault().post("refresh_list_search_save");
                                clearSearchCache();
                                finish();
                            }
                        });
                        mView.init();
                        successDial.setContentView(mView);
                        successDial.show(getSupportFragmentManager(), "alter success ");
                    } else if (result == -3) {
                        final FilterConditionSaveDialog dial = new FilterConditionSaveDialog();
                        CommonTipsView mView = new CommonTipsView(SSDetailActivity.this);
                        // -3 reports that the email is already taken. The dialog only closes
                        // itself, and the activity stays open with its edits.
                        mView.withMsg("该邮箱被占用，请更换其他邮箱");
                        mView.withBtListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dial.dismissAllowingStateLoss();
                            }
                        });
                        mView.init();
                        dial.setContentView(mView);
                        dial.show(getSupportFragmentManager(), "unavailable email");
                    }
                }

                @Override
                public void onErrorResponse(VolleyError error) {
                    waitDialog.dismissAllowingStateLoss();
                    // The message is parsed from the network response. An empty result falls back
                    // to the default toast text, and the activity stays open.
                    String emsg = ErrorParser.parseMessage(error.networkResponse);
                    UI.showToast(TextUtils.isEmpty(emsg) ? "" : emsg);
                }
            });
        }
    }
}
