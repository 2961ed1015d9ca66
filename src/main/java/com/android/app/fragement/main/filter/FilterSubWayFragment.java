/*
 * Shows a two-pane metro picker, with subway lines on the left and the stations of the selected
 * line on the right, and turns a station tap into the app's location filter. When the activity is
 * created it wires the click and scroll listeners, then loads the line data. The data comes from
 * GlobalCache when present; otherwise a request is posted 300 ms later, and its success fills the
 * cache before binding. Picking a line rebuilds the station list. Picking a station stores the
 * filter, posts events, closes the fragment and moves the map. Both lists' scroll positions are
 * saved when the view is destroyed and restored on bind.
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
import com.android.app.adapter.SubWayLinesAdapter;
import com.android.app.adapter.SubWayStandsAdapter;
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
import com.alsavia.littlebusiness.model.common.MetroLineListBean;
import com.braledex.network.store.UserStore;
import com.braledex.network.tools.ResponseListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements OnScrollListener only so that scrolling either list can hide the soft keyboard.
 */
public class FilterSubWayFragment extends FilterBaseFragment implements AbsListView.OnScrollListener{
	ListView lineList;
	ListView standList;
	View emptyView;
    
	SubWayLinesAdapter lineAdapter;
	SubWayStandsAdapter standAdapter;

	/**
	 * Shared by bindData and both click handlers; the line adapter's selected index always indexes
	 * into this list.
	 */
	List<MetroLineListBean> metroLines;

	/**
	 * Requires the views from onCreateView and a non-empty GlobalCache line list, because
	 * metroLines.get(selectedIndex) throws on an empty or null list.
	 */
	final void bindData() {
		emptyView.setVisibility(View.GONE);

		metroLines = GlobalCache.getMetroLines();

		lineAdapter = new SubWayLinesAdapter(getActivity(), metroLines);
		lineList.setAdapter(lineAdapter);
		// Uses the same key that onDestroyView passes to saveScrollState, so the list returns to
		// where it was left.
		ListViewUtil.INSTANCE.restoreScrollState("AdvanceSubWayFragment", lineList);

		// The right pane starts with the stations of whichever line the line adapter reports as
		// selected.
		standAdapter = new SubWayStandsAdapter(getActivity(), metroLines.get(lineAdapter.getSelectedIndex()).getMetroStationList());
		standList.setAdapter(standAdapter);
		ListViewUtil.INSTANCE.restoreScrollState("AdvanceSubWayFragment", standList);
	}

	private void loadMetroData() {
		if(GlobalCache.getMetroLines() == null){
			// The handler is created here, on the thread running onActivityCreated, so the request
			// is started on that thread after a 300 ms delay.
			new Handler().postDelayed(() -> ServiceUtils.requestWithFields(new PlateMetroRequest(), PlateMetroResponse.class,
					new ResponseListener<PlateMetroResponse>() {

						@Override
						public void onSuccessResponse(PlateMetroResponse data) {
							// The response can arrive after the view is gone; returning here keeps
							// bindData and closeFragment from running on a destroyed view.
							if (FilterSubWayFragment.this.getView() == null) {
								return;
							}
							// A null body, a missing list or an empty list is handled exactly like
							// a network error.
							if(data == null || data.getMetrolineList() == null || data.getMetrolineList().size() <= 0){
								getListener().closeFragment();
								UI.showToast("地铁数据加载失败，请重试");
							}else{
								GlobalCache.setDistrictList(data.getDistrictList());
								// The cache must be filled before bindData, because bindData reads
								// the lines back from GlobalCache.
								GlobalCache.setMetroLines(data.getMetrolineList());
								bindData();
							}
						}

						@Override
						public void onErrorResponse(VolleyError volleyError) {
							if (FilterSubWayFragment.this.getView() == null) {
								return;
							}
							getListener().closeFragment();
							UI.showToast("地铁数据加载失败，请重试");
						}
					}), 300L);
		}else{
			bindData();
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Listeners are set before loading, because loadMetroData may bind the lists immediately
		// when the cache is already filled.
		lineList.setOnItemClickListener(new LeftListOnItemClick());
		standList.setOnItemClickListener(new RightListOnItemClick());
		lineList.setOnScrollListener(this);
		standList.setOnScrollListener(this);

		loadMetroData();
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		// The layout is inflated with a null parent, so the root's layout params from XML are not
		// applied against the container.
		View v = inflater.inflate(R.layout.fragment_advance_sub_year, null);
		emptyView = v.findViewById(R.id.emptyViewAdvanceSubWay);
		lineList = (ListView) v.findViewById(R.id.listLeft);
		standList = (ListView) v.findViewById(R.id.listRight);
		return v;
	}

	@Override
	public void onDestroyView() {
		// Scroll state is saved while the lists still exist, before super.onDestroyView tears the
		// view down.
		ListViewUtil.INSTANCE.saveScrollState("AdvanceSubWayFragment", lineList);
		ListViewUtil.INSTANCE.saveScrollState("AdvanceSubWayFragment", standList);
		super.onDestroyView();
	}

	@Override
	public void onDetach() {
		super.onDetach();
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Any change in scroll state on either list hides the keyboard if it is showing.
		if(SoftInputUtil.isSoftInputActive(getActivity())) {
			SoftInputUtil.setSoftInputVisible(getView(), false);
		}
	}

	/**
	 * Switches the right pane to the tapped line.
	 */
	private class LeftListOnItemClick implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> av, View v, int i, long l) {
			lineAdapter.setSelected(i);
			// A new adapter is built from the newly selected line rather than updating the old
			// one.
			standAdapter = new SubWayStandsAdapter(getActivity(), metroLines.get(lineAdapter.getSelectedIndex()).getMetroStationList());
			standList.setAdapter(standAdapter);
		}
	}

	private class RightListOnItemClick implements AdapterView.OnItemClickListener {
		public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
			// Position i indexes the station list of the currently selected line, which is the
			// list the right adapter was built from.
			MetroLineListBean.MetroStationListBean stationBean = metroLines.get(lineAdapter.getSelectedIndex()).getMetroStationList().get(i);

			EventBusJsonObject obj = new EventBusJsonObject();
			obj.addData("eventbus_key", "clearArea");
			UserStore.setAreaFilterSelect(AreaRangeType.METRO.getMt());
			// Latitude and longitude are parsed with Double.valueOf, so a non-numeric value throws
			// NumberFormatException before any state is changed.
			String json = MapLocationInfoUtils.INSTANCE.buildLocationJson(Double.valueOf(stationBean.getLat()), Double.valueOf(stationBean.getLon()), stationBean.getName(), AreaRangeType.METRO.getMapZoom(), null, null, 0);
			LocationFilterBusiness.INSTANCE.setSellJsonString(json);
			getListener().setTabTitle("1", stationBean.getName(), null);
			// A static flag on FilterLocationFragment records that an area was chosen.
			FilterLocationFragment.areaSelected = true;

			// The clearArea event is posted only after the filter, tab title and flag are updated,
			// so subscribers see the new selection.
			EventBus.getDefault().post(obj);
			getListener().closeFragment();
			BusinessUtils.updateMapLocation(stationBean.getLat(), stationBean.getLon(), AreaRangeType.METRO.getMapZoom(), stationBean.getName(), null, null);
			// Clears any chosen circle and asks for the isochronic overlay to be removed, since a
			// metro station now defines the area.
			GlobalCache.setChoose((ChoseCircle) null);
			IIsochronicCircleEventHelper.postCleanOverlyEvent(true);
		}
	}

}
