/*
 * Shows a two-level location picker: districts in the left list and the plates of the selected
 * district in the right list. The district data comes from GlobalCache, or from a delayed network
 * request that fills the cache when it is empty. Picking a plate clears any subway choice, stores
 * the plate as the current location in several shared stores, updates the map, sets the tab title
 * and closes the filter. Both lists share one saved-scroll key, which is stored when the view is
 * destroyed and restored when the adapters are built.
 */
package com.android.app.fragement.main.filter;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.android.app.R;
import com.android.app.adapter.AreaPlateAdapter;
import com.android.app.adapter.AreaReginAdapter;
import com.android.app.fragement.main.BusinessUtils;
import com.android.lib.base.FilterBaseFragment;
import com.android.lib.toast.UI;
import com.alsavia.nonui.util.ListViewUtil;
import com.android.lib.utils.SoftInputUtil;
import com.android.volley.VolleyError;
import com.alsavia.littlebusiness.module.filter.LocationFilterBusiness;
import com.alsavia.littlebusiness.module.isochronic.IIsochronicCircleEventHelper;
import com.alsavia.nonui.AreaRangeType;
import com.alsavia.nonui.model.EventBusJsonObject;
import com.alsavia.nonui.util.MapLocationInfoUtils;
import com.alsavia.sell.GlobalCache;
import com.alsavia.app.rent.model.ChoseCircle;
import com.braledex.net.comment.service.ServiceUtils;
import com.braledex.net.comment.service.request.PlateMetroRequest;
import com.alsavia.littlebusiness.model.common.PlateMetroResponse;
import com.alsavia.littlebusiness.model.common.DistrictListBean;
import com.alsavia.littlebusiness.model.common.DistrictListBean.PlateListMapBean;
import com.braledex.network.store.UserStore;
import com.braledex.network.tools.ResponseListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FilterAreaFragment extends FilterBaseFragment implements
        AbsListView.OnScrollListener {

    /**
     * Assigned in onCreateView; onActivityCreated relies on them being set already.
     */
    ListView leftListView;
    ListView rightListView;
    View loadingView;

    AreaReginAdapter regionAdapter;
    AreaPlateAdapter plateAdapter;

    /**
     * Same list as GlobalCache.getDistrictList() once setupAdapters has run. Both click handlers
     * index into it with the selected district, so they need setupAdapters to have run first.
     */
    List<DistrictListBean> districtList;

    /**
     * 右侧区域的按钮点击事件
     */
    private class RightListOnItemClick implements
            android.widget.AdapterView.OnItemClickListener {

        /**
         * Turns a tapped plate into the current location. The plate is found as
         * districtList[selected district].plateListMap[position], so position indexes the plates
         * of the district highlighted on the left.
         */
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {
            // 清空地铁选择
            EventBusJsonObject e = new EventBusJsonObject();
            // The "clearSubway" event tells other subscribers to drop a subway selection, so that
            // area and subway choices do not both stay active.
            e.addData("eventbus_key", "clearSubway");
            EventBus.getDefault().post(e);

            // 区域数据
            UserStore.setAreaFilterSelect(AreaRangeType.PLATE.getMt());

            // The tab title and close happen only when a listener is attached, but the cache,
            // location JSON and map updates below run either way.
            if (getListener() != null) {
                PlateListMapBean area = districtList
                        .get(regionAdapter.getSelectedIndex()).getPlateListMap()
                        .get(position);
                getListener().setTabTitle("1", area.getName(), null);

                // Static flag shared with FilterLocationFragment; it stays true until
                // resetAreaSelected is called.
                FilterLocationFragment.areaSelected = true;
                getListener().closeFragment();
            }

            // Replaces the cached chosen circle with this plate's code and name.
            GlobalCache.setChoose(new ChoseCircle(
                    districtList
                            .get(regionAdapter.getSelectedIndex()).getPlateListMap()
                            .get(position).getCode(), 2,
                    districtList
                            .get(regionAdapter.getSelectedIndex()).getPlateListMap()
                            .get(position).getName()));
            PlateListMapBean area = districtList
                    .get(regionAdapter.getSelectedIndex()).getPlateListMap()
                    .get(position);
            // Double.valueOf throws NumberFormatException if the plate's lat or lon string cannot
            // be parsed, which would stop the remaining updates.
            String regionList = MapLocationInfoUtils.INSTANCE.buildLocationJson(Double.valueOf(area.getLat()), Double.valueOf(area.getLon()), area.getName(),
                    area.getMapLevel(), null,
                    area.getCode(), 0);

            // The JSON built above becomes the stored location string for the sell filter.
            LocationFilterBusiness.INSTANCE.setSellJsonString(regionList);
            // Passes the same plate's lat, lon, map level, name and code to the map, with null in
            // the fifth slot just as in the JSON call.
            BusinessUtils.updateMapLocation(districtList
                            .get(regionAdapter.getSelectedIndex()).getPlateListMap()
                            .get(position).getLat()
                    , districtList
                            .get(regionAdapter.getSelectedIndex()).getPlateListMap()
                            .get(position).getLon(), districtList
                            .get(regionAdapter.getSelectedIndex()).getPlateListMap()
                            .get(position).getMapLevel(), districtList
                            .get(regionAdapter.getSelectedIndex()).getPlateListMap()
                            .get(position).getName(),
                    null, districtList
                            .get(regionAdapter.getSelectedIndex()).getPlateListMap()
                            .get(position).getCode());

            // Clears the isochronic circle overlay with true, so it does not stay on top of the
            // newly chosen plate.
            IIsochronicCircleEventHelper.postCleanOverlyEvent(true);
        }
    }

    /**
     * 左侧区列表点击事件
     */
    private class LeftListOnItemClick implements
            android.widget.AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {
            // The left adapter's selection is the index that both click handlers read back through
            // getSelectedIndex.
            regionAdapter.setSelected(position);

            // Builds a new plate adapter instead of updating the old one, so the right list shows
            // the new district's plates from the top.
            plateAdapter = new AreaPlateAdapter(getActivity(),
                    districtList.get(regionAdapter.getSelectedIndex())
                            .getPlateListMap());
            rightListView.setAdapter(plateAdapter);
        }
    }

    /**
     * The listeners are attached here rather than in onCreateView, but both run before any data is
     * loaded.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        leftListView.setOnItemClickListener(new LeftListOnItemClick());
        rightListView.setOnItemClickListener(new RightListOnItemClick());

        leftListView.setOnScrollListener(this);
        rightListView.setOnScrollListener(this);

        // Fills the lists from cache right away, or after the delayed request.
        loadDistricts();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // Inflated with a null parent, so root layout params from the XML are not applied against
        // the container.
        View fragmentView = inflater.inflate(R.layout.fragment_fragment_filter_area, null);
        leftListView = (ListView) fragmentView
                .findViewById(R.id.leftListView);
        rightListView = (ListView) fragmentView
                .findViewById(R.id.rightListView);
        loadingView = fragmentView.findViewById(R.id.loadingLayout);
        return fragmentView;
    }

    @Override
    public void onDestroyView() {
        // Both lists save under the same key, "AdvanceAreaFragment", in the same order that
        // setupAdapters later restores them.
        ListViewUtil.INSTANCE.saveScrollState("AdvanceAreaFragment", leftListView);
        ListViewUtil.INSTANCE.saveScrollState("AdvanceAreaFragment", rightListView);

        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
    }

    /**
     * Hides the soft keyboard as soon as either list starts or stops scrolling while the keyboard
     * is showing.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (SoftInputUtil.isSoftInputActive(getActivity())) {
            SoftInputUtil.setSoftInputVisible(getView(), false);
        }
    }

    /**
     * Assumes districtList holds an entry at the selected index. loadDistricts calls this only
     * after a non-empty list was stored, or when GlobalCache.getDistrictList() was already non-null.
     */
    final void setupAdapters() {
        // Hides the loading view; it stays visible while the delayed request is pending.
        loadingView.setVisibility(View.GONE);

        districtList = GlobalCache.getDistrictList();
        regionAdapter = new AreaReginAdapter(getActivity(),
                districtList);
        leftListView.setAdapter(regionAdapter);
        // Restored only after the adapter is set, so the list has rows to scroll to.
        ListViewUtil.INSTANCE.restoreScrollState("AdvanceAreaFragment", leftListView);

        // The right list starts with the plates of whatever district the region adapter reports as
        // selected.
        plateAdapter = new AreaPlateAdapter(getActivity(),
                districtList.get(regionAdapter.getSelectedIndex())
                        .getPlateListMap());
        rightListView.setAdapter(plateAdapter);
        ListViewUtil.INSTANCE.restoreScrollState("AdvanceAreaFragment", rightListView);
    }

    /**
     * Called once from onActivityCreated; every path ends in setupAdapters, or in closing the
     * filter with a toast.
     */
    private void loadDistricts() {
        // If GlobalCache.getDistrictList() is already non-null, the lists are built at once. Otherwise the
        // request is sent after a 300 ms delay.
        if (GlobalCache.getDistrictList() == null) {
            // The Handler is bound to the calling thread's looper, which here is the main thread,
            // so the request starts on the UI thread after the delay.
            new Handler().postDelayed(() -> {
                PlateMetroRequest request = new PlateMetroRequest();
                ServiceUtils.requestWithFields(request, PlateMetroResponse.class,
                        new ResponseListener<PlateMetroResponse>() {

                            @Override
                            public void onSuccessResponse(PlateMetroResponse resp) {
                                // The fragment's view may have been destroyed while the request
                                // was running. Returning here avoids touching lists that no longer
                                // exist.
                                if (getView() == null)
                                    return;

                                // A null response, a null district list or an empty one are all
                                // treated as failures: the filter closes, a toast appears, and the
                                // cache is left unset so the next open tries again.
                                if (resp == null
                                        || resp.getDistrictList() == null
                                        || resp.getDistrictList().size() <= 0) {
                                    getListener().closeFragment();
                                    UI.showToast("区域数据加载失败，请重试");
                                    return;
                                }

                                // Metro lines come from the same response and are cached here as
                                // well, before the adapters are built.
                                GlobalCache.setDistrictList(resp.getDistrictList());
                                GlobalCache.setMetroLines(resp.getMetrolineList());

                                setupAdapters();
                            }

                            @Override
                            public void onErrorResponse(VolleyError error) {
                                if (getView() == null)
                                    return;

                                // Any network error gets the same close-and-toast handling as an
                                // empty response.
                                getListener().closeFragment();
                                UI.showToast("区域数据加载失败，请重试");
                            }
                        });

                }, 300);

        } else {
            setupAdapters();
        }
    }


}
