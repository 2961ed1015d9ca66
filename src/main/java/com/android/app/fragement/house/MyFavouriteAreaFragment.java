/*
 * Shows the user's followed neighbourhoods in a pull-to-refresh list, fetching 16 per page. The
 * first load, pull-to-refresh and the "change_favor_area" EventBus event all request page 0, which
 * replaces the list and resets paging. Load-more requests mPage+1 and appends the results, and a
 * page shorter than 16 ends paging. Tapping an item opens the neighbourhood detail, and the find
 * button asks the host activity, through OrderInterface, to switch to search. A failure while the
 * list is empty shows a no-network panel whose button starts a refresh.
 */
package com.android.app.fragement.house;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.android.app.R;
import com.android.app.activity.house.area.NeighborDetailActivity;
import com.android.app.adapter.MyFavoriteAreaAdapter;
import com.android.app.fragement.main.OrderInterface;
import com.alsavia.nonui.model.EventBusJsonObject;
import com.android.lib.annotation.Click;
import com.android.lib.annotation.Initialize;
import com.android.lib.fragment.BaseFragment;
import com.android.lib.toast.ToastUtil;
import com.android.volley.VolleyError;
import com.braledex.net.comment.modle.ResultList;
import com.braledex.net.comment.service.ServiceUtils;
import com.braledex.net.comment.service.request.FavouriteListRequest;
import com.braledex.network.store.UserStore;
import com.braledex.network.tools.ResponseListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyFavouriteAreaFragment extends BaseFragment implements
		AdapterView.OnItemClickListener,BGARefreshLayout.BGARefreshLayoutDelegate {

	@Initialize
	TextView title;
	@Initialize
	TextView txtDesc;
	@Click
	Button btnFind;
	BGARefreshLayout mRefreshLayout;
	ListView listView;
	MyFavoriteAreaAdapter adapter;
	OrderInterface orderInterface;
	/**
	 * Index of the last page appended. Page 0 resets it, and it goes up only after a load-more
	 * succeeds, so a failed load-more retries the same page.
	 */
	private int mPage;
	/**
	 * Cleared by a short page and set again by every page-0 success.
	 */
	private boolean mHasMore = true;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		View root = inflater.inflate(R.layout.fragement_my_favourite, null);
		listView = (ListView)root.findViewById(R.id.listView);
        mRefreshLayout = ((BGARefreshLayout) root.findViewById(R.id.list_layout));
        // This fragment receives the layout's pull-to-refresh and load-more callbacks.
        mRefreshLayout.setDelegate(this);
        BGANormalRefreshViewHolder refreshView = new BGANormalRefreshViewHolder(getContext(), true);
        mRefreshLayout.setRefreshViewHolder(refreshView);
		return root;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		findAllViewByRId(R.id.class);
		mPage = 0;
		listView.setOnItemClickListener(this);
		// Starts with no data; the adapter is given the empty panel view.
		adapter = new MyFavoriteAreaAdapter(getActivity(), null);
		adapter.setViewEmpty(getView().findViewById(R.id.lyEmpty));
		listView.setAdapter(adapter);
		txtDesc.setText("关注喜欢的小区，随时查看小区新上线的房子");
		title.setText("你目前没有关注小区");
		getFavouriteAreas(mPage);
		// Registered once per view and unregistered in onDestroyView.
		EventBus.getDefault().register(this);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void changeFavor(EventBusJsonObject jsonObject){
		// Only the "eventbus_key" value is read; keys other than "change_favor_area" are ignored.
		String type = jsonObject.getJsonObject().get("eventbus_key").getAsString();
		if(type.equals("change_favor_area")){
			// Reloads page 0 directly, so the refresh header is not shown.
			getFavouriteAreas(0);
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Stays null when the host activity does not implement OrderInterface.
		if(activity instanceof OrderInterface){
			orderInterface = (OrderInterface)activity;
		}
	}

	@Override
	public void onDetach() {
		super.onDetach();
		orderInterface = null;
	}

	private void getFavouriteAreas(final int page) {
		FavouriteListRequest favouriteListRequest = new FavouriteListRequest();
		favouriteListRequest.setHouseList(false);
		favouriteListRequest.setUserid(UserStore.getId());
		// Sends the request through requestIfLoggedIn, with the page size of 16 and the page index
		// appended to the request URL.
		ServiceUtils.requestIfLoggedIn(favouriteListRequest.getUrl()+"&size=16&page="+page, ResultList.FavouriteNbhList.class,new ResponseListener<ResultList.FavouriteNbhList>() {
			@Override
			public void onErrorResponse(VolleyError error) {
                // page shows which indicator is running: refresh for page 0 and load-more for any
                // other page.
                if(page == 0){
                    mRefreshLayout.endRefreshing();
                }else{
                    mRefreshLayout.endLoadingMore();
                }
                ToastUtil.show("加载失败，请检查你的网络");
                // The no-network panel is used only when nothing is listed; when rows are shown,
                // the toast alone reports the failure.
                if(adapter.getCount() == 0){
                    if (no_net_view == null) {
                        if (getView() != null) {
                            View stub = ((ViewStub) getView().findViewById(R.id.no_net_viewstub)).inflate();
                            if (stub != null) {
                                no_net_view = stub.findViewById(R.id.no_net_view);
                                no_net_button = (TextView) stub.findViewById(R.id.no_net_button);
                                no_net_button.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Retry starts a refresh on the layout instead of calling
                                        // getFavouriteAreas directly.
                                        mRefreshLayout.beginRefreshing();
                                    }
                                });
                            }
                        }
                    } else {
                        no_net_view.setVisibility(View.VISIBLE);
                    }
                }else {
                    if(no_net_view != null){
                        no_net_view.setVisibility(View.GONE);
                    }
                }
                if(getView() != null){
                    // The empty panel is hidden on failure so it does not claim the user follows
                    // nothing.
                    getView().findViewById(R.id.lyEmpty).setVisibility(View.GONE);
                }
			}
			
			@Override
			public void onSuccessResponse(ResultList.FavouriteNbhList obj) {
				if(page == 0){
                    // Page 0 replaces the data and resets paging, and mHasMore becomes true even
                    // if this page is short.
                    adapter.setDatas(obj.getDataList());
                    mRefreshLayout.endRefreshing();
                    mPage = 0;
                    mHasMore = true;
                    if(obj.getDataList().size() == 0 && adapter.getCount() == 0){
                        if(getView() != null){
                            getView().findViewById(R.id.lyEmpty).setVisibility(View.VISIBLE);
                        }
                    }else {
                        if(getView() != null){
                            getView().findViewById(R.id.lyEmpty).setVisibility(View.GONE);
                        }
                    }
				}else{
                    adapter.addDatas(obj.getDataList());
                    // A page with fewer than 16 rows is the last. For example, 16, 16 and then 5
                    // rows fill pages 0 to 2, after which load-more returns false.
                    if (obj.getDataList().size() < 16) {
                        mHasMore = false;
                        mRefreshLayout.endLoadingMore();
                    } else {
                        mRefreshLayout.endLoadingMore();
                    }
                    mPage++;
                }
                if(no_net_view != null){
                    no_net_view.setVisibility(View.GONE);
                }
			}
		});

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(getActivity(), NeighborDetailActivity.class);
		// position indexes the adapter data directly; the neighbourhood id is cast to int for the
		// extra.
		intent.putExtra("areaId", (int) adapter.getDatas().get(position).getNeighborhoodId());
		startActivity(intent);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnFind:
			orderInterface.switchToSearchView();
			break;
		}
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		EventBus.getDefault().unregister(this);
	}

	/**
	 * Created on the first failure that happens while the list is empty, and kept for reuse.
	 */
	private View no_net_view;
	private TextView no_net_button;

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout bgaRefreshLayout) {
        // When no more pages exist, the method returns false and no request is sent.
        if (!mHasMore) {
            return false;
        }
        getFavouriteAreas(mPage+1);
        return true;
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout bgaRefreshLayout) {
        // Pull-to-refresh always starts again from page 0.
        getFavouriteAreas(0);
    }
}
