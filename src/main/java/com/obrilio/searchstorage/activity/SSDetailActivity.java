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

import com.android.d.u;
import com.android.lib.JsonEvent;
import com.android.lib.base.BaseActivity;
import com.android.lib.dialog.CommonDialog;
import com.android.lib.util.ToastUtils;
import com.android.lib.view.NavigateBar;
import com.android.app.helper.UserSession;
import com.base.lib.core.filter.FilterParams;
import com.braledex.network.tools.ResponseListener;
import com.braledex.network.service.ErrorParser;
import com.braledex.network.service.HttpClient;
import com.google.gson.JsonObject;
import com.tendcloud.tenddata.TCAgent;
import com.obrilio.searchstorage.R;
import com.obrilio.searchstorage.data.SearchCache;
import com.obrilio.searchstorage.data.bean.SearchSaveBean;
import com.obrilio.searchstorage.data.bean.SearchSaveOptions;
import com.obrilio.searchstorage.dialog.MessageDialog;
import com.obrilio.searchstorage.dialog.WaitDialog;
import com.obrilio.searchstorage.fragment.FilterTitleUtil;
import com.obrilio.searchstorage.fragment.HouseListFragment;
import com.obrilio.searchstorage.fragment.HouseMapFragment;
import com.obrilio.searchstorage.fragment.PriceFilterFragment;
import com.obrilio.searchstorage.fragment.SearchFilterFragment;
import com.obrilio.searchstorage.helper.HouseRefresher;
import com.obrilio.searchstorage.helper.SearchCacheHelper;
import com.obrilio.searchstorage.request.SaveSearchRequest;
import com.obrilio.searchstorage.view.SearchStorageFilterView;
import com.obrilio.searchstorage.widget.MessageDialogView;

import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SSDetailActivity extends BaseActivity {

    private HouseMapFragment mMapFragment;
    private HouseListFragment mListFragment;

    NavigateBar navigateBar;
    FrameLayout container;
    TextView textSearchInfo;
    SearchStorageFilterView filterView;

    private TextView vViewModule;
    private SearchSaveBean searchStorageBean;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_detail);
        TCAgent.onEvent(this, "");

        searchStorageBean = getIntent().getParcelableExtra("bean");

        SearchCacheHelper.searchCacheParse(searchStorageBean);

        navigateBar = (NavigateBar) findViewById(R.id.navigateBar);
        navigateBar.setOnIconClickListener(new NavigateBar.OnIconClickListener() {
            @Override
            public void OnIconClick(View v) {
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

        filterView.setViewFlag(false);
        filterView.setManager(null, getSupportFragmentManager());
        filterView.addClickListener(this);
        filterView.addTabInfo(PriceFilterFragment.class, null, "1", "", null);
        filterView.addTabInfo(SearchFilterFragment.class, null, "2", "", null);
        filterView.addTabInfo(SearchFilterFragment.class, null, "3", "", null);
        filterView.addTabInfo(null, null, "4", "(0)", null);
        filterView.setTabVisiable("3", View.GONE);
        filterView.setTabOnClick("4", this);

        vViewModule.setSelected(false);
        switchViewModel();

        EventBus.getDefault().a(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshFilterUI();
    }


    private void refreshFilterUI() {
        filterView.setTabTitle("1", FilterTitleUtil.getTabTitle(SearchCache.getFilterData().getPrice().getTotal(), SearchCache.getFilterData().getPrice().getStart(), SearchCache.getFilterData().getPrice().getEnd(), ""), null);

        filterView.setTabTitle("2", FilterTitleUtil.getTabTitle(SearchCache.getFilterData().getAreaSize().getTotal(), SearchCache.getFilterData().getAreaSize().getStart(), SearchCache.getFilterData().getAreaSize().getEnd(), ""), null);

        filterView.setTabTitle("4", SearchCache.getFilterData().getFilterCount() == 0 ? null : String.format("", SearchCache.getFilterData().getFilterCount()), null);

    }

    @Override
    public void onClick(View v) {
        int idView = v.getId();
        if (idView == R.id.view_mode) {   //地图列表切换
            switchViewModel();

        } else if (idView == R.id.filter4) {
            filterView.closeFragment();

            Intent intent = new Intent();
            intent.setClass(this, SSFilterActivity.class);
            Bundle bundle = new Bundle();
            bundle.putParcelable("bean", searchStorageBean);
            intent.putExtras(bundle);
            startActivityForResult(intent, 1010);

            getActivity().overridePendingTransition(R.anim.activity_translate_bottom_enter, R.anim.exit_none);

        } else if (idView == R.id.filter1 || idView == R.id.filter2 || idView == R.id.filter3) {
            if (mMapFragment != null) {
                mMapFragment.onHideHousePage();
            }
        }
    }

    public void setTitle(String title) {
        if (navigateBar != null && !TextUtils.isEmpty(title)) {
            navigateBar.setCenterTitle(title);
        }
    }

    private void clearSearchCache() {
        SearchCache.setFilterData(null);
    }

    private void switchViewModel() {
        hideOpenView();
        vViewModule.setSelected(!vViewModule.isSelected());
        vViewModule.setText(vViewModule.isSelected() ? "" : "");
        filterView.setTabVisiable("3", View.GONE);
        textSearchInfo.setAlpha(0f);
        doChangeFragment(vViewModule.isSelected());
    }

    private boolean hideOpenView() {
        filterView.closeFragmentNoAnimation();
        if (mMapFragment != null) {
            mMapFragment.onHideHousePage();
        }
        return true;
    }

    private void doChangeFragment(boolean isList) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (isList) {
            Fragment f = fragmentManager.findFragmentByTag("list");
            if (f == null) {
                mListFragment = new HouseListFragment();
                mListFragment.setArguments(getIntent().getExtras());
                transaction.a(R.id.frame_container, mListFragment, "list");
            } else {
                transaction.c(f);
            }
            f = fragmentManager.findFragmentByTag("map");
            if (f != null) {
                transaction.b(f);
            }
        } else {
            Fragment f = fragmentManager.findFragmentByTag("map");
            if (f == null) {
                mMapFragment = new HouseMapFragment();
                mMapFragment.setArguments(getIntent().getExtras());
                transaction.a(R.id.frame_container, mMapFragment, "map");
            } else {
                transaction.c(f);
            }
            f = fragmentManager.findFragmentByTag("list");
            if (f != null) {
                transaction.b(f);
            }
        }
        transaction.i();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showTotalCount(JsonEvent je) {
        boolean isUpdateCount = je.getData().get("eventbus_key").getAsString().equals("show_search_storage_house_count");
        try {
            if (isUpdateCount) {
                int count;
                int type = 0, level = 0;
                if (je.getData().has("type"))
                    type = je.getData().get("type").getAsInt();

                if (je.getData().has("level"))
                    level = je.getData().get("level").getAsInt();

                count = je.getData().get("count").getAsInt();

                String area = null;
                if (je.getData().get("area") != null) {
                    area = je.getData().get("area").getAsString();
                }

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
                        if (je.getData().has("visible") && !je.getData().get("visible").getAsBoolean()) {
                            if (textSearchInfo.getText().toString().equals("")) {
                                textSearchInfo.setAlpha(0f);
                            }
                            return;
                        }
                        textSearchInfo.setText("");
                    }
                    break;
                    default:
                        if (vViewModule.isSelected()) {
                            textSearchInfo.setText(String.format("当前列表共有%d套房源", count));
                        } else if (level > 0 && level <= 14 && type != 2 && type != 3) {
                            textSearchInfo.setText(String.format("上海范围内共有%d套房源", count));
                        } else {
                            if (type == 2 || type == 3) {
                                if (area != null) {
                                    textSearchInfo.setText(String.format("", area, count));
                                }
                            } else if (SearchCache.getChoose() != null) {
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
                show5SHidden();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void show5SHidden() {
        textSearchInfo.setAlpha(1.0F);
        AlphaAnimation aa = new AlphaAnimation(1.0F, 0.0F);
        aa.setDuration(3000L);
        aa.setFillAfter(true);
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
    public boolean needSubmitFilter(SearchSaveBean saveBean) {
        boolean propertyPass = false, loopLinePass = false;

        String subTotalPrice = saveBean.getOptions().getTotal_price();
        String newTotalPrice = FilterParams.getSeekBarSortByData(SearchCache.getFilterData().getPrice());
        if (!subTotalPrice.equals(newTotalPrice) && !correctEqual(subTotalPrice, newTotalPrice)) {
            return true;
        }

        String subTotalArea = saveBean.getOptions().getTotal_area();
        String newTotalArea = FilterParams.getSeekBarSortByData(SearchCache.getFilterData().getAreaSize());
        if (!subTotalArea.equals(newTotalArea) && !correctEqual(subTotalArea, newTotalArea)) {
            return true;
        }

        String subParlorNum = saveBean.getOptions().getParlor_num();
        String newParlorNum = FilterParams.getRoomSortByNum(SearchCache.getFilterData().getRooms().getParlor());
        if (!subParlorNum.equals(newParlorNum)) {
            return true;
        }

        String subBedroomNum = saveBean.getOptions().getBedroom_num();
        String newBedroomNum = FilterParams.getRoomSortByNum(SearchCache.getFilterData().getRooms().getRoom());
        if (!subBedroomNum.equals(newBedroomNum)) {
            return true;
        }

        String subToiletNum = saveBean.getOptions().getToilet_num();
        String newToiletNum = FilterParams.getRoomSortByNum(SearchCache.getFilterData().getRooms().getToilet());
        if (!subToiletNum.equals(newToiletNum)) {
            return true;
        }

        String subFloorNum = saveBean.getOptions().getFloor_num();
        String newFloorNum = FilterParams.floorParams[SearchCache.getFilterData().getFloor()];
        if (!subFloorNum.equals(newFloorNum)) {
            return true;
        }

        String subFilterAge = saveBean.getOptions().getBuilding_age();
        String newFilterAge = FilterParams.ageParams[SearchCache.getFilterData().getAge()];
        if (!subFilterAge.equals(newFilterAge)) {
            return true;
        }

        String subReleasetime = saveBean.getOptions().getRelease_time();
        String newReleasetime = FilterParams.timeParams[SearchCache.getFilterData().getPtime()];
        if (!subReleasetime.equals(newReleasetime)) {
            return true;
        }

        String subUseType = saveBean.getOptions().getUse_type();
        String mPropertyExtra = SearchCache.getFilterData().getProperty() == 0 ? "" : (SearchCache.getFilterData().getProperty() - 1) + "";
        subUseType = TextUtils.isEmpty(subUseType) ? "" : subUseType;
        if (mPropertyExtra.equals("" + subUseType)) {
            propertyPass = true;
        }

        String subLoopLine = saveBean.getOptions().getLoop_line();
        String mLoopLineExtra = SearchCache.getFilterData().getLoopLine() == 0 ? "" : SearchCache.getFilterData().getLoopLine() + "";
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
        List<String> correctList = Arrays.asList(new String[]{"-1", "0", "2100", "520"});
        boolean flag = true;
        String[] splitStr1 = str1.split("\\|");
        String[] splitStr2 = str2.split("\\|");
        if (TextUtils.isEmpty(str1) || TextUtils.isEmpty(str2) || splitStr1.length != 2 || splitStr2.length != 2) {
            flag = false;
        } else {
            boolean minPrice = splitStr1[0].equals(splitStr2[0]) || (correctList.contains(splitStr1[0]) && correctList.contains(splitStr2[0]));
            boolean maxPrice = splitStr1[1].equals(splitStr2[1]) || (correctList.contains(splitStr1[1]) && correctList.contains(splitStr2[1]));
            flag = minPrice && maxPrice;
        }
        return flag;
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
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
        if (requestCode == 1010 && resultCode == Activity.RESULT_OK) {
            if (data != null)
                if (data.getBooleanExtra("refresh", false)) {
                    HouseRefresher.refreshListHouse();
                    HouseRefresher.refreshMapHouse(true);
                }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        clearSearchCache();
        EventBus.getDefault().c(this);
    }

    private void showSaveDialTip() {
        if (needSubmitFilter(searchStorageBean)) {
            CommonDialog commonDialog = new CommonDialog();
            commonDialog.setContent(null, "是否保存新的搜索条件");
            commonDialog.setButtons("", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    commonDialog.dismissAllowingStateLoss();
                    saveFilterData();
                }
            }, "", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    commonDialog.dismissAllowingStateLoss();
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
        if (searchStorageBean != null) {
            TCAgent.onEvent(this, "");
            Bundle bundle = new Bundle();

            SearchSaveOptions option = searchStorageBean.getOptions();

            bundle.putString("lon", option.getWe());
            bundle.putString("lat", option.getVe());
            bundle.putString("lonR", option.getWe());
            bundle.putString("latR", option.getQe());
            bundle.putString("coordinates", option.getLandmark_lat() + "," + option.getLandmark_lon());
            bundle.putString("mapLevel", option.getMap_level());

            bundle.putString("totalPrice", FilterParams.getSeekBarSortByData(SearchCache.getFilterData().getPrice()));
            bundle.putString("totalArea", FilterParams.getSeekBarSortByData(SearchCache.getFilterData().getAreaSize()));

            bundle.putString("parlorNum", FilterParams.getRoomSortByNum(SearchCache.getFilterData().getRooms().getParlor()));
            bundle.putString("bedroomNum", FilterParams.getRoomSortByNum(SearchCache.getFilterData().getRooms().getRoom()));
            bundle.putString("toiletNum", FilterParams.getRoomSortByNum(SearchCache.getFilterData().getRooms().getToilet()));

            bundle.putString("floorNum", FilterParams.floorParams[SearchCache.getFilterData().getFloor()]);

            bundle.putString("buildingAge", FilterParams.ageParams[SearchCache.getFilterData().getAge()]);
            bundle.putString("releaseTime", FilterParams.timeParams[SearchCache.getFilterData().getPtime()]);

            bundle.putString("useType", SearchCache.getFilterData().getProperty() == 0 ? "-1" : (SearchCache.getFilterData().getProperty() - 1) + "");
            bundle.putString("loopLine", SearchCache.getFilterData().getLoopLine() == 0 ? "-1" : SearchCache.getFilterData().getLoopLine() + "");

            bundle.putString("saveEmail", UserSession.getEmail());
            bundle.putInt("saveFrequency", searchStorageBean.getFrequency());
            bundle.putString("saveTitle", searchStorageBean.getName());


            SaveSearchRequest request = new SaveSearchRequest();
            request.initWithBundle(bundle);
            request.setId(searchStorageBean.getId());


            final WaitDialog waitDialog = new WaitDialog();
            waitDialog.show(getSupportFragmentManager(), "wait save");


            HttpClient.send(request, JsonObject.class, new ResponseListener<JsonObject>() {
                @Override
                public void onSuccessResponse(JsonObject response) {
                    waitDialog.dismissAllowingStateLoss();
                    int result = 0;
                    try {
                        result = response.get("result").getAsInt();
                    } catch (Exception ignore) {
                    }

                    if (result == 1) {
                        final MessageDialog successDial = new MessageDialog();
                        MessageDialogView mView = new MessageDialogView(SSDetailActivity.this);
                        mView.withMsg("");
                        mView.withBtListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                successDial.dismissAllowingStateLoss();
                                EventBus.getDefault().d("refresh_list_search_save");
                                clearSearchCache();
                                finish();
                            }
                        });
                        mView.init();
                        successDial.setContentView(mView);
                        successDial.show(getSupportFragmentManager(), "alter success ");
                    } else if (result == -3) {
                        final MessageDialog dial = new MessageDialog();
                        MessageDialogView mView = new MessageDialogView(SSDetailActivity.this);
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
                public void onErrorResponse(u error) {
                    waitDialog.dismissAllowingStateLoss();
                    String emsg = ErrorParser.parse(error.a);
                    ToastUtils.show(TextUtils.isEmpty(emsg) ? "" : emsg);
                }
            });
        }
    }
}
