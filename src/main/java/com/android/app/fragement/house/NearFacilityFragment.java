/*
 * Shows a place's name and a static map image built from coordinates in the fragment arguments,
 * then searches for points of interest within 1000 meters for four keywords in turn. Each search
 * starts only from the previous search's callback, because all four share one PoiSearch and its
 * single result listener. Each result list is stored in resultsByCategory under its keyword. Taps
 * on the map, the nearby area or any of the four tabs open MapDetailActivity with the coordinates,
 * name, area id and a tab position. The search object is destroyed and the views unbound when the
 * view is torn down.
 */
package com.android.app.fragement.house;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.android.app.R;
import com.android.app.activity.house.MapDetailActivity;
import com.android.app.image.ImageLoader;
import com.android.lib.fragment.BaseFragment;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.utils.DistanceUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Locale;

import java9.util.Optional;

public class NearFacilityFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.ivBaiduMap)
    ImageView ivBaiduMap;
    @BindView(R.id.near)
    View near;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.tv4)
    TextView tv4;

    /**
     * Keyed by search keyword. The LinkedHashMap keeps the order in which results arrived, which
     * is the fixed search order below; a second result for the same keyword would replace the
     * first.
     */
    private LinkedHashMap<String, ArrayList<SearchResultBean>> resultsByCategory = new LinkedHashMap<>();

    /**
     * Stay 0.0 when no arguments are given, and are then used as they are for the searches and the
     * intent.
     */
    double lat;
    double lon;

    PoiSearch poiSearch;
    String areaName;
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(2131493055, null);
        // Binding must happen here, since onViewCreated writes to tvName and selectTab uses the
        // tabs; the returned Unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Created before the searches start in loadAllCategories; searchNearby does nothing while
        // this is null.
        poiSearch = PoiSearch.newInstance();
        Bundle arg = getArgs();
        if (arg != null) {
            lat = arg.getDouble("lat");
            lon = arg.getDouble("lon");
            areaName = arg.getString("area");
            // Without an area name the label keeps its space in the layout but is hidden.
            if (areaName != null) {
                tvName.setText(areaName);
            } else {
                tvName.setVisibility(View.INVISIBLE);
            }
            // Locale.US keeps a dot as the decimal separator, and %f writes six decimals, so 31.2
            // becomes 31.200000; longitude comes before latitude in the marker.
            String url = String.format(Locale.US, "http://api.map.baidu.com/staticimage?width=740&height=720&markers=%f,%f&zoom=17&markerStyles=-1,http://static.example/ll.png", lon, lat);
            ImageLoader.load(url, ivBaiduMap);
        }
        // Only starts the search chain; results arrive later through callbacks, so onLoadComplete
        // runs before any category is stored.
        loadAllCategories();
        onLoadComplete();
        selectTab(tv1);
    }

    @Override
    public void onDestroyView() {
        // Releases the search object before unbinding; unbind may run only once per bind, since
        // the binding throws if its bindings were already cleared.
        if (poiSearch != null) {
            poiSearch.destroy();
        }
        unbinder.unbind();
        super.onDestroyView();
    }

    @OnClick({R.id.ivBaiduMap, R.id.tv1, R.id.tv2, R.id.tv3, R.id.tv4, R.id.near})
    void viewClick(View v) {
        switch (v.getId()) {
            // The map image, the nearby area and the first tab all open the detail screen at
            // position 0; the other three tabs map to 1 to 3.
            case R.id.ivBaiduMap:
            case R.id.near:
            case R.id.tv1:
                openMapDetail(0);
                break;
            case R.id.tv2:
                openMapDetail(1);
                break;
            case R.id.tv3:
                openMapDetail(2);
                break;
            case R.id.tv4:
                openMapDetail(3);
                break;
        }
    }

    void openMapDetail(int position) {
        Intent intent = new Intent(getActivity(), MapDetailActivity.class);
        intent.putExtra("lat", lat);
        intent.putExtra("lon", lon);
        intent.putExtra("areaName", areaName);
        intent.putExtra("position", position);
        intent.putExtra("areaId", getAreaId());
        startActivity(intent);
    }

    /**
     * Falls back to an empty Bundle when there are no arguments, so the result is "" rather than
     * null in that case.
     */
    private String getAreaId() {
        Bundle arg = Optional.ofNullable(getArgs()).orElse(new Bundle());
        return arg.getString("areaId", "");
    }

    /**
     * Clears the selected state of all four tabs first, so exactly one is selected when v is one
     * of them.
     */
    void selectTab(View v) {
        tv1.setSelected(false);
        tv2.setSelected(false);
        tv3.setSelected(false);
        tv4.setSelected(false);
        v.setSelected(true);

    }

    /**
     * Starts the first of four chained searches; each handler stores its list and starts the next,
     * and onParkResult ends the chain without starting another.
     */
    void loadAllCategories() {
        searchNearby("学校", (filter, results) -> onSchoolResult(filter, results));
    }

    private void onSchoolResult(String s, ArrayList<SearchResultBean> results) {
        // Only this first handler calls onCategoryLoaded; the later ones store their list and move
        // on.
        resultsByCategory.put("学校", results);
        onCategoryLoaded("学校");
        searchNearby("交通", (filter, results2) -> onTrafficResult(filter, results2));
    }

    private void onTrafficResult(String s, ArrayList<SearchResultBean> results2) {
        resultsByCategory.put("交通", results2);
        searchNearby("超市", (filter2, results3) -> onSupermarketResult(filter2, results3));
    }

    private void onSupermarketResult(String s, ArrayList<SearchResultBean> results3) {
        resultsByCategory.put("超市", results3);
        searchNearby("公园", (filter3, results4) -> onParkResult(filter3, results4));
    }

    private void onParkResult(String s, ArrayList<SearchResultBean> results4) {
        resultsByCategory.put("公园", results4);
    }

    interface OnLoadPoiResultListener {
        /**
         * The first argument is the result count as text, such as "12" or "50+", not the keyword.
         */
        void onGetPoiResult(String filterCount, ArrayList<SearchResultBean> results);
    }

    /**
     * Asks for up to 50 results on the first page within 1000 meters of the stored coordinates.
     * Setting the listener replaces any earlier one on the shared PoiSearch, so a search started
     * before the previous one answered would send both results to the newest listener.
     */
    void searchNearby(String filter, OnLoadPoiResultListener listener) {
        PoiNearbySearchOption para = new PoiNearbySearchOption()
                .keyword(filter)
                .location(new LatLng(lat, lon))
                .radius(1000)
                .pageCapacity(50)
                .pageNum(0);
        if (poiSearch != null) {
            poiSearch.setOnGetPoiSearchResultListener(new OnGetPoiSearchResultListener() {
                @Override
                public void onGetPoiResult(PoiResult result) {
                    ArrayList<SearchResultBean> list = new ArrayList<>();
                    int count = 0;
                    // Entries without a location are skipped and not counted, so the count can be
                    // lower than the number of returned POIs.
                    if (result.getAllPoi() != null) {
                        for (PoiInfo info : result.getAllPoi()) {
                            if (info != null && info.location != null) {
                                SearchResultBean b = new SearchResultBean();
                                b.setAddress(info.address);
                                // The distance in meters is truncated to an int, so 356.8 becomes
                                // "356米".
                                b.setDistance((int) DistanceUtil.getDistance(info.location, new LatLng(lat, lon)) + "米");
                                list.add(b);
                                count++;
                            }
                        }
                    }
                    // The count can reach at most the page capacity of 50, where a "+" is added to
                    // show more may exist: 50 gives "50+", 12 gives "12".
                    String filterCount = "" + count;
                    if (count >= 50) {
                        filterCount += "+";
                    }
                    if (listener != null) {
                        listener.onGetPoiResult(filterCount, list);
                    }
                }

                @Override
                public void onGetPoiDetailResult(PoiDetailResult result) {

                }

                @Override
                public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

                }
            });
            poiSearch.searchNearby(para);
        }

    }

    /**
     * Holds one result's address and distance text, filled only through the setters.
     */
    public static class SearchResultBean {
        String address;
        String distance;

        public void setAddress(String address) {
            this.address = address;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }
    }

    /**
     * Empty hook, called only from onSchoolResult.
     */
    void onCategoryLoaded(String filter) {

    }

    /**
     * Empty hook, called once right after the search chain is started, not when it ends.
     */
    void onLoadComplete() {

    }

}
