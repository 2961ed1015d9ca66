/*
 * Shows the houses matched by one saved search as a map or a list, lets the user change its
 * filters, and on leaving offers to save the changed filters back to the server. The saved search
 * arrives as the "bean" intent extra. The live filter values sit in the shared
 * FilterSaveGlobalCache singleton, which the filter tabs, the filter screen and this activity all
 * read. The cache is cleared before each finish() here and again in onDestroy. Fragments post
 * house counts over EventBus, and the counts appear in a briefly shown info line. The back key and
 * the nav icon both run needSubmitFilter to compare the cache with the bean, and saveFilterData
 * sends an edit request only when the user agrees.
 */
package com.obrilio.searchstorage.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.alsavia.nonui.model.EventBusJsonObject;
import com.android.lib.activity.BaseActivity;
import com.android.lib.fragment.CommonDialog;
import com.android.lib.toast.UI;
import com.android.lib.utils.Bundler;
import com.android.lib.utils.TextTool;
import com.android.lib.view.NavigateBar;
import com.android.volley.VolleyError;
import com.annimon.stream.Optional;
import com.annimon.stream.function.Consumer;
import com.braledex.net.comment.modle.FilterDataUtil;
import com.braledex.net.comment.service.ErrorAnalysis;
import com.braledex.net.comment.service.ServiceUtils;
import com.braledex.network.store.UserStore;
import com.braledex.network.tools.ResponseListener;
import com.tendcloud.tenddata.TCAgent;
import com.obrilio.searchstorage.R;
import com.obrilio.searchstorage.bean.FilterSaveBean;
import com.obrilio.searchstorage.tools.FilterSaveGlobalCache;
import com.obrilio.searchstorage.dialog.FilterConditionSaveDialog;
import com.zenmetor.ui.widgets.dialog.NetWaitDialog;
import com.obrilio.searchstorage.dialogView.CommonTipsView;
import com.obrilio.searchstorage.fragment.FilterBaseSeekBarFragment;
import com.obrilio.searchstorage.fragment.FilterSaveAreaBarFragment;
import com.obrilio.searchstorage.fragment.FilterSaveHousesListFragment;
import com.obrilio.searchstorage.fragment.FilterSaveHousesMapFragment;
import com.obrilio.searchstorage.fragment.FilterSavePriceBarFragment;
import com.obrilio.searchstorage.net.SearchStorageEditService;
import com.obrilio.searchstorage.tools.Common;
import com.obrilio.searchstorage.tools.FilterSaveBusinessUtils;
import com.obrilio.searchstorage.view.SSFilterView;

import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 搜索列表页详细
 */

public class FilterSaveHousesActivity extends BaseActivity {

    NavigateBar navigateBar;
    FrameLayout container;
    /**
     * Toggle between map and list mode; its selected state doubles as the current mode, where
     * selected means the list is showing.
     */
    private TextView vViewModule;
    /**
     * Info line for house counts and search status, hidden by alpha 0 and shown briefly by
     * show5SHidden.
     */
    TextView textSearchInfo;
    SSFilterView filterView;

    /**
     * The saved search being edited, read from the "bean" extra; it is the baseline
     * needSubmitFilter compares against and the source of the id, name and frequency sent on save.
     */
    private FilterSaveBean.SearchListItem searchStorageBean;
    /**
     * Set only when doChangeFragment creates the fragment, so it stays null until map mode has
     * been shown through that path; callers null-check it.
     */
    private FilterSaveHousesMapFragment mMapFragment;
    private FilterSaveHousesListFragment mListFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_detail);
        // Records an analytics event on entering the screen.
        TCAgent.onEvent(this, "保存搜索006");
        searchStorageBean = getIntent().getParcelableExtra("bean");
        // Runs on the bean before any view reads the shared cache, so the tabs and refreshFilterUI
        // in onResume see state prepared from this search.
        Common.searchCacheParse(searchStorageBean);

        navigateBar = ((NavigateBar) findViewById(R.id.navigateBar));
        // The map fragment gets the first chance to consume the icon tap, as with the back key in
        // onKeyDown; only if it does not is the save prompt shown.
        navigateBar.setOnIconClickListener(v -> {
                if (mMapFragment == null || !mMapFragment.onKeyDown()) {
                    showSaveDialTip();
                }
            });
        container = ((FrameLayout) findViewById(R.id.frame_container));
        vViewModule = ((TextView) findViewById(R.id.view_mode));
        vViewModule.setOnClickListener(this);
        textSearchInfo = ((TextView) findViewById(R.id.search_info));

        filterView = (SSFilterView) findViewById(R.id.filterView);
        filterView.setViewFlag(false);
        filterView.setManager(null, getSupportFragmentManager());
        // Tab clicks are routed to this activity's onClick, which closes the map's house page for
        // the first three filter ids.
        filterView.addClickListener(this);
        filterView.addTabInfo(FilterSavePriceBarFragment.class, null, "1", "价格", null);
        filterView.addTabInfo(FilterSaveAreaBarFragment.class, null, "2", "面积", null);
        // Tab "3" reuses the area fragment class with an empty title and is kept hidden here and
        // in switchViewModel.
        filterView.addTabInfo(FilterSaveAreaBarFragment.class, null, "3", "", null);
        // Tab "4" has no fragment class; its click opens FilterActivity instead of a drop-down,
        // and its title shows how many extra filters are active.
        filterView.addTabInfo(null, null, "4", "(0)", null);
        filterView.setTabVisible("3", View.GONE);
        filterView.setTabOnClick("4", this);
        // Set to true so that the toggle in switchViewModel flips it to false: the first screen is
        // the map, and the toggle reads "列表".
        vViewModule.setSelected(true);
        switchViewModel();
        EventBus.getDefault().register(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on each resume, including the return from FilterActivity, so the tab titles follow
        // any filter change made there.
        refreshFilterUI();
    }

    private void refreshFilterUI() {
        // Price and area titles come from the cached seek bars (total, start, end) with their unit
        // suffixes.
        filterView.setTabTitle("1", FilterBaseSeekBarFragment.getTabTitle(FilterSaveGlobalCache.INSTANCE.getFilterData().getPriceSeekBar().getTotal(), FilterSaveGlobalCache.INSTANCE.getFilterData().getPriceSeekBar().getStart(), FilterSaveGlobalCache.INSTANCE.getFilterData().getPriceSeekBar().getEnd(), "万"), null);
        filterView.setTabTitle("2", FilterBaseSeekBarFragment.getTabTitle(FilterSaveGlobalCache.INSTANCE.getFilterData().getAreaSeekBar().getTotal(), FilterSaveGlobalCache.INSTANCE.getFilterData().getAreaSeekBar().getStart(), FilterSaveGlobalCache.INSTANCE.getFilterData().getAreaSeekBar().getEnd(), "㎡"), null);
        int numb = FilterSaveGlobalCache.INSTANCE.getFilterNumb();
        // A count of 0 passes a null title, which clears the "(n)" suffix instead of showing
        // "(0)".
        filterView.setTabTitle("4", (numb == 0 ? null : String.format("(%d)", numb)), null);
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.view_mode) {
            switchViewModel();
        } else if (id == R.id.filter4) {
            // The open drop-down tab is closed before the full filter screen slides in; request
            // code 1010 is matched in onActivityResult.
            filterView.closeFragment();
            Intent intent = new Intent();
            intent.setClass(this, FilterActivity.class);
            Bundle bundle = new Bundle();
            bundle.putParcelable("bean", searchStorageBean);
            intent.putExtras(bundle);
            startActivityForResult(intent, 1010);
            overridePendingTransition(R.anim.activity_translate_bottom_enter, R.anim.exit_none);
        } else if (((id == R.id.filter1) || (id == R.id.filter2) || (id == R.id.filter3)) && mMapFragment != null) {
            mMapFragment.onHideHousePage();
        }
    }

    /**
     * Empty or null titles are ignored, so the current title stays.
     */
    public void setTitle(String title) {
        if (navigateBar != null) {
            if (!TextUtils.isEmpty(title)) {
                navigateBar.setCenterTitle(title);
            }
        }
    }

    final void clearSearchCache() {
        // Nulls the shared filter data so that the next screen using the cache does not inherit
        // this search's edits.
        FilterSaveGlobalCache.INSTANCE.setFilterData(null);
    }

    /**
     * 切换模式
     */
    private void switchViewModel() {
        // Open drop-downs and the map's house page are closed first, so no overlay stays over the
        // fragment being swapped in.
        hideOpenView();
        vViewModule.setSelected(!vViewModule.isSelected());
        vViewModule.setText(vViewModule.isSelected() ? "地图" : "列表");
        filterView.setTabVisible("3", View.GONE);
        // Hides any message left from the previous mode until a new count event arrives.
        textSearchInfo.setAlpha(0);
        doChangeFragment(vViewModule.isSelected());
    }

    /**
     * 关闭图层
     *
     * @return 始终为 true
     */
    private boolean hideOpenView() {
        // Closes without animation because the view is about to change under it.
        filterView.closeFragmentNoAnimation();
        if (mMapFragment != null)
            mMapFragment.onHideHousePage();
        return true;
    }

    /**
     * 切换碎片
     *
     * @param isList 是否显示列表
     */
    private void doChangeFragment(boolean isList) {
        // Looks fragments up by tag ("list" or "map"), so a fragment is created and added only the
        // first time its mode is shown; later switches only show one fragment and hide the other.
        // Both fragments get the activity's intent extras as arguments. The add and the show run
        // in the same transaction. commitAllowingStateLoss lets the switch happen even after state
        // has been saved.
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        if (isList) {
            transaction.show(Optional.ofNullable(fm.findFragmentByTag("list")).orElseGet(() -> {
                mListFragment = new FilterSaveHousesListFragment();
                mListFragment.setArguments(getIntent().getExtras());
                transaction.add(R.id.frame_container, mListFragment, "list");
                return mListFragment;
            }));
            Optional.ofNullable(fm.findFragmentByTag("map")).ifPresent((Consumer<Fragment>) transaction::hide);
        } else {
            transaction.show(Optional.ofNullable(fm.findFragmentByTag("map")).orElseGet(() -> {
                mMapFragment = new FilterSaveHousesMapFragment();
                mMapFragment.setArguments(getIntent().getExtras());
                transaction.add(R.id.frame_container, mMapFragment, "map");
                return mMapFragment;
            }));
            Optional.ofNullable(fm.findFragmentByTag("list")).ifPresent((Consumer<Fragment>) transaction::hide);
        }
        transaction.commitAllowingStateLoss();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showTotalCount(EventBusJsonObject model) {
        // Only events keyed "show_search_storage_house_count" are handled. Missing "type" and
        // "level" default to 0, and "area" may be absent. A missing "count" or a wrong type
        // throws, and the catch swallows it.
        if (model.getJsonObject().get("eventbus_key").getAsString().equals("show_search_storage_house_count")) {
            try {
                int type = 0;
                if (model.getJsonObject().has("type")) {
                    type = model.getJsonObject().get("type").getAsInt();
                }
                int level = 0;
                if (model.getJsonObject().has("level")) {
                    level = model.getJsonObject().get("level").getAsInt();
                }
                int count = model.getJsonObject().get("count").getAsInt();
                String area = null;
                if (model.getJsonObject().get("area") != null) {
                    area = model.getJsonObject().get("area").getAsString();
                }
                // Negative counts are status codes rather than totals: -1 means searching, -2
                // means failure, and -3 is the satellite-view notice.
                switch (count) {
                    case -1: {
                        textSearchInfo.setText("大房鸭努力搜索中");
                        break;
                    }
                    case -2: {
                        textSearchInfo.setText("大房鸭搜索失败，请重试");
                        break;
                    }
                    case -3: {
                        // When the event has "visible" set to false, the notice is hidden only if
                        // it is still the text on show. The method returns before show5SHidden, so
                        // nothing is flashed.
                        if (model.getJsonObject().has("visible") && !model.getJsonObject().get("visible").getAsBoolean()) {
                            if (textSearchInfo.getText().toString().equals("卫星视图流量消耗较大，请确保网络环境畅通"))
                                textSearchInfo.setAlpha(0);
                            return;
                        }
                        textSearchInfo.setText("卫星视图流量消耗较大，请确保网络环境畅通");
                        break;
                    }
                    default: {
                        // List mode always shows the list total. In map mode, the message depends
                        // on zoom level, result type and whether a choice is set. Example: level
                        // 12, type 0, count 50 gives the city-wide message. Type 2 with area "X"
                        // gives "X共有50套房源". Type 0, level 16, no choice and count 0 gives the
                        // no-results text.
                        if (vViewModule.isSelected()) {
                            textSearchInfo.setText(String.format("当前列表共有%d套房源", count));
                        } else {
                            if (level > 0 && level <= 14 && type != 2 && type != 3) {
                                textSearchInfo.setText(String.format("上海范围内共有%d套房源", count));
                            } else if (type == 2 || type == 3) {
                                // With no area name the text is left as it was, but the line is
                                // still flashed below.
                                if (area != null)
                                    textSearchInfo.setText(String.format("%s共有%d套房源", area, count));
                            } else {
                                if (FilterSaveGlobalCache.INSTANCE.getChoose() != null) {
                                    if (area != null)
                                        textSearchInfo.setText(String.format("%s共有%d套房源", area, count));
                                } else if (count == 0) {
                                    textSearchInfo.setText("没有符合你要求的房源，请调整筛选条件或更改位置");
                                } else {
                                    textSearchInfo.setText(String.format("当前地图范围%d套房源", count));
                                }
                            }
                        }
                    }
                }
                // Every handled count, including the -1 and -2 statuses, re-shows the line and
                // restarts the fade.
                show5SHidden();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void show5SHidden() {
        // Alpha is set to 1 first because switchViewModel and the -3 case may have left the view
        // at alpha 0.
        textSearchInfo.setAlpha(1);
        // Runs for 3000 ms from opaque to transparent. fillAfter keeps it hidden at the end.
        AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
        alphaAnimation.setDuration(3000);
        alphaAnimation.setFillAfter(true);
        alphaAnimation.setInterpolator((float time) -> {
            // The interpolator holds progress at 0 for the first 80% (2400 ms), then ramps
            // linearly. For example, time 0.9 gives 0.5, so the text is half faded, and 1.0 gives
            // full fade. The text stays fully visible for 2.4 s and fades over the last 0.6 s.
            float factor = time < 0.8 ? 0 : (time - 0.8f) / 0.2f;
            return factor;
        });
        textSearchInfo.startAnimation(alphaAnimation);
    }

    /**
     * Compares each option of the saved search with the value derived from the shared cache and
     * returns true at the first difference. Price and area strings that differ still count as
     * unchanged when correctEqual treats them as equivalent. Any option getter returning null,
     * other than elevator, would throw here.
     */
    public boolean needSubmitFilter(FilterSaveBean.SearchListItem detailBean) {
        String old_price = detailBean.getOptions().getTotal_price();
        String new_price = FilterDataUtil.getSeekBarSortByData(FilterSaveGlobalCache.INSTANCE.getFilterData().getPriceSeekBar());
        if (!old_price.equals(new_price) && !correctEqual(old_price, new_price)) {
            return true;
        }
        String old_area = detailBean.getOptions().getTotal_area();
        String new_area = FilterDataUtil.getSeekBarSortByData(FilterSaveGlobalCache.INSTANCE.getFilterData().getAreaSeekBar());
        if (!old_area.equals(new_area) && !correctEqual(old_area, new_area)) {
            return true;
        }
        if (!detailBean.getOptions().getParlor_num().equals(FilterDataUtil.getRoomSortByNum(FilterSaveGlobalCache.INSTANCE.getFilterData().getRoomData().getMaxRoom()))) {
            return true;
        }
        if (!detailBean.getOptions().getBedroom_num().equals(FilterDataUtil.getRoomSortByNum(FilterSaveGlobalCache.INSTANCE.getFilterData().getRoomData().getMinRoom()))) {
            return true;
        }
        if (!detailBean.getOptions().getToilet_num().equals(FilterDataUtil.getRoomSortByNum(FilterSaveGlobalCache.INSTANCE.getFilterData().getRoomData().getRoomType()))) {
            return true;
        }
        if (!detailBean.getOptions().getFloor_num().equals(FilterSaveGlobalCache.INSTANCE.getFilterData().getPriceRange())) {
            return true;
        }
        if (!detailBean.getOptions().getBuilding_age().equals(FilterSaveGlobalCache.INSTANCE.getFilterData().getAreaRange())) {
            return true;
        }
        if (!detailBean.getOptions().getRelease_time().equals(FilterDataUtil.timeParams[FilterSaveGlobalCache.INSTANCE.getFilterData().getLeaseType()])) {
            return true;
        }
        // A null saved elevator counts as unchanged only while the cached keyword is empty or
        // null.
        if (detailBean.getOptions().getElevator() == null) {
            if (!TextTool.isEmptyOrNull(FilterSaveGlobalCache.INSTANCE.getFilterData().getKeyword())) {
                return true;
            }
        } else if (!detailBean.getOptions().getElevator().equals(FilterSaveGlobalCache.INSTANCE.getFilterData().getKeyword())) {
            return true;
        }

        // Decoration type 0 maps to "" and any other value n maps to n - 1, so 3 gives "2". House
        // type 0 maps to "" and any other value maps to itself. Empty saved values are also
        // normalised to "", so "unset" on both sides compares equal.
        String new_property = FilterSaveGlobalCache.INSTANCE.getFilterData().getDecorationType() == 0 ? "" : (FilterSaveGlobalCache.INSTANCE.getFilterData().getDecorationType() - 1) + "";
        String new_loopLine = FilterSaveGlobalCache.INSTANCE.getFilterData().getHouseType() == 0 ? "" : FilterSaveGlobalCache.INSTANCE.getFilterData().getHouseType() + "";
        String old_property = TextUtils.isEmpty(detailBean.getOptions().getUse_type()) ? "" : detailBean.getOptions().getUse_type();
        String old_loopLine = TextUtils.isEmpty(detailBean.getOptions().getLoop_line()) ? "" : detailBean.getOptions().getLoop_line();

        if (!new_property.equals(old_property + "")) {
            return true;
        }
        if (!new_loopLine.equals(old_loopLine + "")) {
            return true;
        }

        return false;
    }

    /**
     * Treats two "a|b" range strings as equal when each half is either identical or both halves
     * come from the code set {-1, 0, 2100, 520}. Example: "0|2100" and "-1|520" are equal.
     * "100|200" and "100|300" are not. Strings that are empty or do not split into exactly two
     * parts are never equal by this rule.
     */
    private boolean correctEqual(String old_price, String new_price) {
        List<String> codes = Arrays.asList("-1", "0", "2100", "520");
        String[] oneStrs = old_price.split("\\|");
        String[] twoStrs = new_price.split("\\|");
        if (TextUtils.isEmpty(old_price) || TextUtils.isEmpty(new_price) || oneStrs.length != 2 || twoStrs.length != 2) {
            return false;
        }

        boolean firstEqual;
        if (oneStrs[0].equals(twoStrs[0]) || (codes.contains(oneStrs[0]) && codes.contains(twoStrs[0]))) {
            firstEqual = true;
        } else {
            firstEqual = false;
        }

        boolean secondEqual;
        if (oneStrs[1].equals(twoStrs[1]) || (codes.contains(oneStrs[1]) && codes.contains(twoStrs[1]))) {
            secondEqual = true;
        } else {
            secondEqual = false;
        }
        return firstEqual && secondEqual;
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed. The map fragment may handle it first; otherwise the save prompt
        // decides whether the activity finishes.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mMapFragment != null && mMapFragment.onKeyDown()) {
                return true;
            }
            showSaveDialTip();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on request 1010 with RESULT_OK and a "refresh" extra set to true. It then
        // reloads both the list and the map houses, because either fragment may be showing.
        Optional.ofNullable(data).filter(intent-> requestCode == 1010 && resultCode == RESULT_OK && data != null)
            .filter(intent -> data.getBooleanExtra("refresh", false))
            .ifPresent(intent ->{
                FilterSaveBusinessUtils.refreshListHouse();
                FilterSaveBusinessUtils.refreshMapHouse(true);
            });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the shared cache again in case the activity is destroyed without passing through
        // a finish() path here, then unregisters from EventBus.
        clearSearchCache();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 显示保存提示框
     */
    private void showSaveDialTip() {
        // If the filters changed, a dialog that cannot be dismissed by tapping outside or by back
        // asks whether to save. "保存" starts the request and leaves the activity open until it
        // succeeds. "取消" drops the edits and finishes. With no changes, the activity finishes at
        // once.
        if (needSubmitFilter(searchStorageBean)) {
            CommonDialog commonDialog = new CommonDialog();
            commonDialog.setOnOutAndBackCancel(false, false);
            commonDialog.setTitleAndContent(null, "是否保存新的搜索条件");
            commonDialog.setButtons("保存", v -> {
                commonDialog.dismissAllowingStateLoss();
                saveFilterData();
            }, "取消", v -> {
                commonDialog.dismissAllowingStateLoss();
                clearSearchCache();
                finish();
            });
            commonDialog.show(getSupportFragmentManager(), "confirm");
        } else {
            clearSearchCache();
            finish();
        }
    }

    /**
     * 保存搜索
     */
    public void saveFilterData() {
        // Does nothing without a saved search, since its id is required by the edit request.
        if (searchStorageBean == null) {
            return;
        }
        TCAgent.onEvent(this, "保存搜索007");
        FilterSaveBean.OptionBean options = searchStorageBean.getOptions();
        // Location and map values are copied unchanged from the saved options, while every filter
        // value is rebuilt from the shared cache the same way needSubmitFilter derives it. One
        // difference: unset use type and loop line are sent as "-1" here, but compared as ""
        // there. floorTop is "0" when the cache's isNotBuildingTop is true and "-1" otherwise.
        Bundle bundle = Bundler.create()
                .put("lon", options.getWe())
                .put("lat", options.getVe())
                .put("lonR", options.getRe())
                .put("latR", options.getQe())
                .put("coordinates", options.getLandmark_lat() + "," + options.getLandmark_lon())
                .put("mapLevel", options.getMap_level())
                .put("totalPrice", FilterDataUtil.getSeekBarSortByData(FilterSaveGlobalCache.INSTANCE.getFilterData().getPriceSeekBar()))
                .put("totalArea", FilterDataUtil.getSeekBarSortByData(FilterSaveGlobalCache.INSTANCE.getFilterData().getAreaSeekBar()))
                .put("parlorNum", FilterDataUtil.getRoomSortByNum(FilterSaveGlobalCache.INSTANCE.getFilterData().getRoomData().getMaxRoom()))
                .put("bedroomNum", FilterDataUtil.getRoomSortByNum(FilterSaveGlobalCache.INSTANCE.getFilterData().getRoomData().getMinRoom()))
                .put("toiletNum", FilterDataUtil.getRoomSortByNum(FilterSaveGlobalCache.INSTANCE.getFilterData().getRoomData().getRoomType()))
                .put("floorNum", FilterSaveGlobalCache.INSTANCE.getFilterData().getPriceRange())
                .put("buildingAge", FilterSaveGlobalCache.INSTANCE.getFilterData().getAreaRange())
                .put("releaseTime", FilterDataUtil.timeParams[FilterSaveGlobalCache.INSTANCE.getFilterData().getLeaseType()])
                .put("useType", FilterSaveGlobalCache.INSTANCE.getFilterData().getDecorationType() == 0 ? "-1" : ((FilterSaveGlobalCache.INSTANCE.getFilterData().getDecorationType() - 1) + ""))
                .put("loopLine", FilterSaveGlobalCache.INSTANCE.getFilterData().getHouseType() == 0 ? "-1" : FilterSaveGlobalCache.INSTANCE.getFilterData().getHouseType() + "")
                .put("saveEmail", UserStore.getEmail())
                .put("saveFrequency", searchStorageBean.getFrequency())
                .put("saveTitle", searchStorageBean.getName())
                .put("elevator", FilterSaveGlobalCache.INSTANCE.getFilterData().getKeyword())
                .put("floorTop", FilterSaveGlobalCache.INSTANCE.isNotBuildingTop() ? "0" : "-1").build();
        SearchStorageEditService service = new SearchStorageEditService();
        service.initWithBundle(bundle);
        service.setId(searchStorageBean.getId());

        // The wait dialog is dismissed in both callbacks, so it never outlives the request.
        NetWaitDialog dialog = new NetWaitDialog();
        dialog.show(getSupportFragmentManager(), "wait save");

        com.braledex.network.service.ServiceUtils.requestWithParams(service, JSONObject.class, new ResponseListener<JSONObject>() {
            @Override
            public void onSuccessResponse(JSONObject response) {
                dialog.dismissAllowingStateLoss();
                // A null response or result 0 is ignored silently. Result 1 shows a success tip;
                // its button posts "refresh_list_search_save" so that other screens can reload,
                // then clears the cache and finishes. Result -3 reports that the email is taken
                // and keeps the user here. Other values show nothing.
                Optional.ofNullable(response).filter(r->response.getInteger("result") != 0).ifPresent(r->{
                    int result = response.getInteger("result");
                    if (result == 1) {
                        FilterConditionSaveDialog message = new FilterConditionSaveDialog();
                        CommonTipsView tipsView = new CommonTipsView(FilterSaveHousesActivity.this);
                        tipsView.withMsg("保存成功");
                        tipsView.withBtListener(v -> {
                            message.dismissAllowingStateLoss();
                            EventBus.getDefault().post("refresh_list_search_save");
                            clearSearchCache();
                            finish();
                        });
                        tipsView.init();
                        message.setContentView(tipsView);
                        message.show(getSupportFragmentManager(), "alter success ");
                    } else if (result == -3) {
                        FilterConditionSaveDialog message = new FilterConditionSaveDialog();
                        CommonTipsView dialog = new CommonTipsView(FilterSaveHousesActivity.this);
                        dialog.withMsg("该邮箱被占用，请更换其他邮箱");
                        dialog.withBtListener(v -> {
                            message.dismissAllowingStateLoss();
                        });
                        dialog.init();
                        message.setContentView(dialog);
                        message.show(getSupportFragmentManager(), "unavailable email");
                    }
                });
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                dialog.dismissAllowingStateLoss();
                // Shows the server's error message when it can be parsed from the network
                // response, and the generic save-failed text otherwise. The activity stays open so
                // the user can retry.
                String reqErrorMsg = ErrorAnalysis.getErrorMessage(error.networkResponse);
                UI.showToast(TextUtils.isEmpty(reqErrorMsg) ? "保存搜索失败" : reqErrorMsg);
            }
        });
    }
}
