/*
 * Shows the user's favourite houses as a paged list with pull-to-refresh and load-more, and opens
 * a house detail screen on tap. Every load goes through getFavoriteHouses, which asks the server
 * for one page of 16. On success, page 0 replaces the list and any later page is appended, while
 * mPage and mHasMore track the next load-more. Refresh, the retry button and two EventBus events
 * all reload page 0. A failure stops the active spinner, shows a toast, and swaps in a no-network
 * view when the list is empty.
 */
package com.android.app.fragement.house;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.alsavia.sell.module.detail.HouseDetailActivity;
import com.android.app.adapter.MyFavoriteHouseAdapter;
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

/**
 * 我的收藏 里面的房源收藏
 */
public class MyFavouriteHouseFragment extends BaseFragment implements AdapterView.OnItemClickListener , BGARefreshLayout.BGARefreshLayoutDelegate {

    @Initialize
    TextView title;
    @Initialize
    TextView txtDesc;
    @Click
    Button btnFind;
    /**
     * Index of the last page appended. Load-more requests mPage + 1, and a page-0 success resets
     * it to 0.
     */
    private int mPage;
    /**
     * Cleared when an appended page is short. After that, load-more is a no-op until the next
     * page-0 success sets it back.
     */
    private boolean mHasMore = true;
    ListView listView;
    BGARefreshLayout mRefreshLayout;
    MyFavoriteHouseAdapter adapter;
    OrderInterface orderInterface;
    /**
     * Inflated lazily from a ViewStub on the first failure with an empty list, and null until
     * then.
     */
    private View no_net_view;
    private TextView no_net_button;

    /**
     * Both subscribers reload from page 0, this one for the "cancel_fav" key and the next for
     * "change_favor_house". They run on the main thread, so they can update the list views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void cancelFavs(EventBusJsonObject jsonObject) {
        String stringE = jsonObject.getJsonObject().get("eventbus_key").getAsString();
        if (stringE.equals("cancel_fav")) {
            getFavoriteHouses(0);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void cancelFavses(EventBusJsonObject jsonObject) {
        String stringE = jsonObject.getJsonObject().get("eventbus_key").getAsString();
        if (stringE.equals("change_favor_house")) {
            getFavoriteHouses(0);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        findAllViewByRId(R.id.class);


        mPage = 0;
        listView.setOnItemClickListener(this);
        adapter = new MyFavoriteHouseAdapter(getActivity(), null);
        adapter.setType(0, getView().findViewById(R.id.lyEmpty));
        listView.setAdapter(adapter);
        txtDesc.setText("关注喜欢的房子，随时查看房子最新信息");
        title.setText("你目前没有关注房子");
        // The first page is requested before registering with EventBus. Registration is undone in
        // onDestroyView.
        getFavoriteHouses(0);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        if (context instanceof OrderInterface)
            orderInterface = (OrderInterface) context;
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false tells the refresh layout there is nothing more to load, so no load-more
        // request is sent after a short page.
        if (!mHasMore) {
            return false;
        }
        getFavoriteHouses(mPage + 1);
        return true;
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        getFavoriteHouses(0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnFind:
                // orderInterface is set in onAttach only when the host activity implements
                // OrderInterface.
                orderInterface.switchToSearchView();
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragement_my_favourite, null);
        listView = (ListView) view.findViewById(R.id.listView);
        mRefreshLayout = (BGARefreshLayout) view.findViewById(R.id.list_layout);
        mRefreshLayout.setDelegate(this);
        BGANormalRefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(getContext(), true);
        mRefreshLayout.setRefreshViewHolder(refreshViewHolder);
        return view;
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        orderInterface = null;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(getActivity(), HouseDetailActivity.class);
        // The clicked position indexes the adapter's current data, and only the entity id is
        // passed to the detail screen.
        ResultList.FavouriteHouseList.ListEntity entity = adapter.getDatas().get(position);
        intent.putExtra("id", entity.getId());
        startActivity(intent);
    }

    private void getFavoriteHouses(int pos) {
        FavouriteListRequest listRequest = new FavouriteListRequest();
        listRequest.setHouseList(true);
        listRequest.setUserid(UserStore.getId());
        // Page size 16 here must agree with the short-page test below, where a page of fewer than
        // 16 entries ends paging.
        ServiceUtils.requestIfLoggedIn(listRequest.getUrl() + "&size=16&page=" + pos,
                ResultList.FavouriteHouseList.class, new ResponseListener<ResultList.FavouriteHouseList>() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // The response can arrive after the view is destroyed, so each callback
                        // does nothing once getView() is null.
                        if (getView() == null) {
                            return;
                        }
                        // pos decides which spinner to stop: 0 came from a refresh, anything else
                        // from load-more.
                        if (pos == 0) {
                            mRefreshLayout.endRefreshing();
                        } else {
                            mRefreshLayout.endLoadingMore();
                        }
                        ToastUtil.show("加载失败，请检查你的网络");
                        // When the list is empty, the no-network view is shown: the stub is
                        // inflated on first use, and its button is wired to start a refresh, which
                        // reloads page 0 through onBGARefreshLayoutBeginRefreshing. When the list
                        // still has rows, the no-network view is hidden instead.
                        if (adapter.getCount() == 0) {
                            if (no_net_view == null) {
                                ViewStub no_net_viewstub = (ViewStub) getView().findViewById(R.id.no_net_viewstub);
                                View view = no_net_viewstub.inflate();
                                if (view != null) {
                                    no_net_view = view.findViewById(R.id.no_net_view);
                                    no_net_button = ((TextView) view.findViewById(R.id.no_net_button));
                                    no_net_button.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            mRefreshLayout.beginRefreshing();
                                        }
                                    });
                                }
                            } else {
                                no_net_view.setVisibility(View.VISIBLE);
                            }
                        } else if (no_net_view != null) {
                            no_net_view.setVisibility(View.GONE);
                        }
                        // The empty-favourites view is hidden on every failure, whatever the list
                        // holds.
                        getView().findViewById(R.id.lyEmpty).setVisibility(View.GONE);
                    }

                    @Override
                    public void onSuccessResponse(ResultList.FavouriteHouseList favouriteHouseList) {
                        if (getView() == null) {
                            return;
                        }
                        if (pos == 0) {
                            // A page-0 success replaces the list and resets paging, so a later
                            // load-more starts again from page 1.
                            adapter.setDatas(favouriteHouseList.getDataList());
                            mRefreshLayout.endRefreshing();
                            mPage = 0;
                            mHasMore = true;
                            // Example: the server returns 0 entries, setDatas leaves the adapter
                            // empty, and the empty view shows. Any entries hide it.
                            if (favouriteHouseList.getDataList().size() == 0 && adapter.getCount() == 0) {
                                getView().findViewById(R.id.lyEmpty).setVisibility(View.VISIBLE);
                            } else {
                                getView().findViewById(R.id.lyEmpty).setVisibility(View.GONE);
                            }
                        } else {
                            // A short page marks the last one, so load-more stops; mPage advances
                            // only here, on success.
                            adapter.addDatas(favouriteHouseList.getDataList());
                            if (favouriteHouseList.getDataList().size() < 16) {
                                mHasMore = false;
                                mRefreshLayout.endLoadingMore();
                            } else {
                                mRefreshLayout.endLoadingMore();
                            }
                            // Example: after page 0, load-more fetches page 1, gets 16 entries and
                            // moves mPage to 1. The next load-more fetches page 2, gets 5 entries,
                            // clears mHasMore and moves mPage to 2.
                            mPage++;
                        }
                        // Any success hides the no-network view if it was ever inflated.
                        if (no_net_view != null) {
                            no_net_view.setVisibility(View.GONE);
                        }
                    }
                });
    }

}
