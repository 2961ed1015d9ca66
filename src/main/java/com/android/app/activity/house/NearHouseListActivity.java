/*
 * Shows houses recommended for the id passed in the launching intent and keeps their favorite
 * counts current. The recommendation response is turned into HouseData.Summary rows that are
 * appended to the summaries list, and the adapter holds that same list. A tapped row opens
 * HouseDetailActivityV3 with that row's order id. A failed request shows a no-network view,
 * inflated from a ViewStub the first time, whose button retries. EventBus favorite messages update
 * matching rows while the activity is registered between onCreate and onDestroy.
 */
package com.android.app.activity.house;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.android.app.R;
import com.android.app.adapter.SearchListAdapter;
import com.android.app.eventbusobject.FavoriteOpUtil;
import com.android.app.presenter.HouseCardUtil;
import com.android.app.provider.modelv3.BaseCardInfo;
import com.android.app.util.Utils;
import com.alsavia.nonui.model.EventBusJsonObject;
import com.android.app.activity.AppBaseActivity;
import com.android.lib.annotation.Initialize;
import com.android.lib.toast.UI;
import com.android.lib.utils.Numb;
import com.android.volley.VolleyError;
import com.braledex.network.modle.HouseData;
import com.braledex.network.net.URL;
import com.braledex.network.service.ServiceUtils;
import com.braledex.network.tools.ResponseListener;
import com.jakewharton.rxbinding2.widget.RxAdapterView;
import com.tendcloud.tenddata.TCAgent;
import com.zenmetor.ui.net.GistModel;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NearHouseListActivity extends AppBaseActivity {

	@Initialize
	ListView listview;
	@Initialize
	TextView no_data;

	private SearchListAdapter adapter;
	/**
	 * The adapter is built on this same list, so appending here and calling notifyDataSetChanged
	 * is enough to refresh the rows.
	 */
	private List<HouseData.Summary> summaries = new ArrayList<>();
	/**
	 * Stays null until the first network error inflates the stub.
	 */
	private View noNetView;
	private TextView noNetButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_near_house_list_layout);
		findAllViewByRId(R.id.class);

		adapter = new SearchListAdapter(getActivity(), summaries);
		listview.setAdapter(adapter);
		// The emitted value is the clicked position, used directly as an index into summaries
		// because the adapter shows that list in the same order.
		RxAdapterView.itemClicks(listview).subscribe(integer->{
			openHouseDetail(integer);
		});

		loadRecommendList();
		EventBus.getDefault().register(this);
	}

	private void openHouseDetail(Integer integer) throws Exception {
		TCAgent.onEvent(getActivity(), "房源详情007");
		Intent intent = new Intent(this, HouseDetailActivityV3.class);
		// The order id was set from the card id during parsing.
		intent.putExtra("id", summaries.get(integer).getOrderId());
		startActivity(intent);
	}

	private void loadRecommendList() {
		String url = String.format(URL.RECOMMEND_HOUSES.toString(), getIntent().getStringExtra("id"));
		ServiceUtils.requestAuto(url, String.class, new ResponseListener<String>() {
			@Override
			public void onSuccessResponse(String response) {
				parseRecommendList(response);
			}

			/**
			 * Reads "house_card_info_list" from the response data and appends the houses to the list.
			 */
			public void parseRecommendList(String realJson) {
				try {
					// Goes from the response data object to its "house_card_info_list" array and
					// re-serialises it so it can be parsed into BaseCardInfo. If the data or the
					// array is missing, the exception is caught below and the list is left as it
					// was.
					String dataJson = JSON.parseObject(realJson, new TypeReference<GistModel<JSONObject>>() {}).getData().getJSONArray("house_card_info_list").toString();

					List<BaseCardInfo> list = JSON.parseArray(dataJson, BaseCardInfo.class);
					if (null != list) {
						for (BaseCardInfo cardInfo : list) {
							HouseData.Summary summary = new HouseData.Summary();
							summary.setId(cardInfo.getId());
							summary.setNeighborhood(cardInfo.getNeighborhood_id());
							summary.setDistrictName(cardInfo.getDistrict_name());
							summary.setPlateName(cardInfo.getPlate_name());
							summary.setNeighborhoodName(cardInfo.getNeighborhood_name());
							summary.setMainPic(cardInfo.getMain_img());
							summary.setOrderId(cardInfo.getId());
							// Off-shelf cards get one of two labels, chosen by isOffline; on-shelf
							// cards get an empty label.
							if (HouseCardUtil.isOffShelf(cardInfo)){
								boolean offline = HouseCardUtil.isOffline(cardInfo);
								summary.setOfflineDesc(offline ? "下线" : "已售");
							}else {
								summary.setOfflineDesc("");
							}
							summary.setOrderType(Numb.toInt(cardInfo.getBusiness_type()));
							summary.setParlorNum(Numb.toInt(cardInfo.getParlor_num()));
							summary.setBedroomNum(Numb.toInt(cardInfo.getBedroom_num()));
							summary.setToiletNum(Numb.toInt(cardInfo.getToilet_num()));
							summary.setArea(Numb.toFloat(cardInfo.getTotal_area()));
							summary.setPrice(Numb.toFloat(cardInfo.getTotal_price()));

							// Flags are stored as numbers: status 1 when on sale and -1 otherwise,
							// sourcesType -1 for special sources and 0 otherwise, photoStatus 0
							// when verified and -1 otherwise.
							summary.setStatus(HouseCardUtil.isOnSale(cardInfo) ? 1 : -1);
							summary.setSourcesType(HouseCardUtil.isSpecialSource(cardInfo) ? -1 : 0);
							summary.setFavoriteNum(Numb.toInt(cardInfo.getFavorites_num()));
							// The favorite flag is true only when collect_status is exactly "1".
							summary.setFavoriteFlag("1".equals(cardInfo.getCollect_status()));
							summary.setMetroLines(cardInfo.getMetro_numbers());
							// updateFavoriteState matches on houseId first, so it is kept
							// alongside id.
							summary.setHouseId(cardInfo.getHouse_id());
							summary.setPhotoStatus(HouseCardUtil.isPhotoVerified(cardInfo) ? 0 : -1);
							summaries.add(summary);
						}
						adapter.notifyDataSetChanged();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				// The empty-state text is only ever shown here and is never hidden again.
				if (summaries.size() == 0) {
					no_data.setVisibility(View.VISIBLE);
				}
				// Hides the no-network view after a retry succeeds.
				if (noNetView != null) {
					noNetView.setVisibility(View.GONE);
				}
			}

			@Override
			public void onErrorResponse(com.android.volley.VolleyError e) {
				UI.showToast("您的网络不好~");
				// A ViewStub inflates only once, so the first error inflates it and wires the
				// retry button, and later errors just make the view visible again.
				if (noNetView == null) {
					ViewStub viewStub = (ViewStub) findViewById(R.id.no_net_viewstub);
					View inflate = viewStub.inflate();
					if (inflate != null) {
						noNetView = inflate.findViewById(R.id.no_net_view);
						noNetButton = (TextView) inflate.findViewById(R.id.no_net_button);
						Utils.viewClicks(noNetButton).subscribe(this::retryLoad);
					}
				} else {
					noNetView.setVisibility(View.VISIBLE);
				}
			}

			private void retryLoad(Object o) throws Exception {
				// Issues the whole request again, and its results are appended to summaries.
				loadRecommendList();
			}
		});
	}

	/**
	 * MAIN thread mode lets the handler touch the adapter directly.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onReceiveEvent(EventBusJsonObject event) {
		FavoriteOpUtil.parseChangeMsg(event, (id, favoriteCount, isFavorite) -> updateFavoriteState(id, favoriteCount, isFavorite));
	}

	/**
	 * An empty id is ignored. Each row's key is its houseId, or its id when houseId is empty. For
	 * example, a row with houseId "" and id "42" matches event id "42". Every matching row is
	 * updated, and the list is refreshed once at the end.
	 */
	private void updateFavoriteState(String id, int favoriteCount, boolean isFavorite) {
		if (TextUtils.isEmpty(id)) {
			return;
		}
		for (HouseData.Summary summary : adapter.getData()) {
			String s = summary.getHouseId();
			String houseId = TextUtils.isEmpty(s) ? summary.getId() : s;
			if (id.equals(houseId)) {
				summary.setFavoriteNum(favoriteCount);
				summary.setFavoriteFlag(isFavorite);
			}
		}
		if (adapter != null) adapter.notifyDataSetChanged();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the register call in onCreate.
		EventBus.getDefault().unregister(this);
	}
}
