/*
 * Shows the user's favourite neighborhoods as a paged list of 16 items per page, with
 * pull-to-refresh and load-more, and opens a detail screen on tap. loadFavourites is the only
 * fetch path. Page 0 replaces the adapter data and resets paging, and later pages append and
 * advance pageIndex. Each response's total goes to the parent fragment as a tab badge, which "fav"
 * actions then adjust. EventBus events either reload the list or patch it in place; a reload is
 * deferred while the fragment is hidden.
 */
package com.android.app.fragement.house;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.android.app.R;
import com.android.app.activity.house.area.NeighborDetailActivity;
import com.android.app.adapter.AreaFavoriteAdapter;
import com.android.app.eventbusobject.FavoriteOpUtil;
import com.android.app.util.CCReactCallConst;
import com.android.app.util.ResUtil;
import com.alsavia.nonui.model.EventBusJsonObject;
import com.android.lib.annotation.Click;
import com.android.lib.annotation.Initialize;
import com.android.lib.fragment.BaseFragment;
import com.android.lib.refresh.NoMoreTool;
import com.android.lib.toast.UI;
import com.android.lib.utils.Bundler;
import com.android.lib.utils.BGListViewUtil;
import com.android.volley.VolleyError;
import com.braledex.net.comment.modle.ResultList;
import com.braledex.network.net.URL;
import com.braledex.net.comment.service.ServiceUtils;
import com.braledex.network.tools.ResponseListener;
import com.tendcloud.dot.DotOnItemClickListener;
import com.tendcloud.dot.DotOnclickListener;
import com.zenmetor.mgr.cc.CCReactCall;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AreaFavoriteFragment extends BaseFragment implements AdapterView.OnItemClickListener, BGARefreshLayout.BGARefreshLayoutDelegate, CCReactCall {
    ListView listView;
    BGARefreshLayout refreshLayout;
    AreaFavoriteAdapter adapter;
    private int pageIndex;
    private boolean hasMore = true;
    private View noNetView;
    private TextView noNetButton;
    /**
     * Set in onAttach(Context) when the parent fragment implements CCReactCall, and receives badge
     * counts. Cleared in onDetach.
     */
    private CCReactCall parentCallback;
    /**
     * Host activity as a CCReactCall, used by the find button. Cleared in onDetach.
     */
    private CCReactCall activityCallback;
    private boolean hidden = false;
    /**
     * Set when a change arrives for an unlisted id while the fragment is hidden or has no layout.
     * Consumed in onHiddenChanged.
     */
    private boolean pendingRefresh;
    /**
     * Last server total, lowered by one on each "fav" action in handleTabNumb.
     */
    private int unreadCount;
    private NoMoreTool noMoreTool;
    @Click
    Button btnFind;
    @Initialize
    TextView title;
    @Initialize
    TextView txtDesc;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if(activity instanceof CCReactCall){
            this.activityCallback = (CCReactCall) activity;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if(getParentFragment() instanceof CCReactCall){
            this.parentCallback = (CCReactCall) getParentFragment();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.parentCallback = null;
        this.activityCallback = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_area_find_favor, null);
        noMoreTool = new NoMoreTool();
        listView = (ListView) view.findViewById(R.id.listView);
        refreshLayout = (BGARefreshLayout) view.findViewById(R.id.list_layout);
        refreshLayout.setDelegate(this);
        BGListViewUtil.initRefreshViewHolder(getContext(), refreshLayout);
        return view;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        this.hidden = hidden;
        // Only a refresh requested while hidden is replayed when the fragment is shown again.
        // Becoming visible alone does not reload.
        if (!hidden && pendingRefresh) {
            pendingRefresh = false;
            if (refreshLayout != null) {
                refreshLayout.beginRefreshing();
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        refreshLayout.beginRefreshing();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // title and txtDesc are assigned nowhere else in this class, so this call must fill them
        // before setText below.
        this.findAllViewByRId(R.id.class);
        this.pageIndex = 0;
        listView.setOnItemClickListener(DotOnItemClickListener.getDotOnItemClickListener(this));
        adapter = new AreaFavoriteAdapter(getActivity(), null);
        adapter.setReactCall(this);
        adapter.setEmptyView(getView().findViewById(R.id.lyEmpty));
        // 16 matches the page size requested in loadFavourites.
        noMoreTool.attachNoMoreView(listView, adapter, 16);
        listView.setAdapter(adapter);
        txtDesc.setText("关注喜欢的小区，随时查看小区新上线的房子");
        title.setText("你目前没有关注小区");
        loadFavourites(0);
        // Registered here and unregistered in onDestroyView.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(getActivity(), NeighborDetailActivity.class);
        // position indexes the adapter data directly, and the neighborhood id is narrowed to int
        // for the extra.
        intent.putExtra("areaId", (int) adapter.getData().get(position).getNeighborhoodId());
        startActivity(intent);
    }

    private void loadFavourites(final int page) {
        // The page size 16 is also the full-page threshold in handleFavouriteList.
        ServiceUtils.requestIfLoggedIn(URL.AREA_FAVOURITE_LIST.toString() + "?size=16&page=" + page, ResultList.FavouriteNbhList.class, new ResponseListener<ResultList.FavouriteNbhList>() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Ends the spinner this page started: the refresh spinner for page 0, the
                // load-more spinner otherwise.
                if (page == 0)
                    refreshLayout.endRefreshing();
                else
                    refreshLayout.endLoadingMore();

                int statusCode = 0;

                // Volley leaves networkResponse null for errors with no HTTP response, such as no
                // connection. statusCode then stays 0, and the toast is shown.
                try {
                    statusCode = error.networkResponse.statusCode;
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // A 500 response ends the spinner without a toast.
                if(statusCode != 500){
                    UI.showToast(ResUtil.getString(R.string.not_onconnected_service));
                }

                // With nothing listed, the first error inflates the no-network view from its stub,
                // and later errors make it visible again. With data listed, the view is hidden and
                // the existing rows stay.
                if (adapter.getCount() == 0) {
                    if (noNetView == null) {
                        if (getView() != null) {
                            ViewStub stub = (ViewStub) getView().findViewById(R.id.no_net_viewstub);
                            View inflate = stub.inflate();
                            if (inflate != null) {
                                noNetView = inflate.findViewById(R.id.no_net_view);
                                noNetButton = (TextView) inflate.findViewById(R.id.no_net_button);
                                noNetButton.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Retrying goes through the refresh spinner rather than
                                        // calling loadFavourites directly.
                                        refreshLayout.beginRefreshing();
                                    }
                                }));
                            }
                        }
                    } else {
                        noNetView.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (noNetView != null)
                        noNetView.setVisibility(View.GONE);
                }
                // The empty-list view is hidden on every error, so an empty list shows at most the
                // no-network view.
                if (getView() != null)
                    getView().findViewById(R.id.lyEmpty).setVisibility(View.GONE);
            }

            @Override
            public void onSuccessResponse(ResultList.FavouriteNbhList list) {
                handleFavouriteList(list);
            }

            // The server total sets the tab badge and seeds unreadCount for later "fav" actions.
            public void handleFavouriteList(ResultList.FavouriteNbhList list) {
                if (list != null) {
                    notifyTabNumb(list.getDataTotal());
                    unreadCount = list.getDataTotal();
                }
                // Page 0 replaces the data and resets paging. For example, a fresh load of 16
                // items leaves pageIndex at 0 and hasMore true, so the next load-more asks for
                // page 1.
                if (page == 0) {
                    adapter.setData(list.getDataList());
                    refreshLayout.endRefreshing();
                    AreaFavoriteFragment.this.pageIndex = 0;
                    hasMore = true;
                    // The empty view shows only when the server returns an empty list and the
                    // adapter is also empty.
                    if (list.getDataList() != null && list.getDataList().size() == 0 && adapter.getCount() == 0) {
                        if (getView() != null) {
                            getView().findViewById(R.id.lyEmpty).setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (getView() != null) {
                            getView().findViewById(R.id.lyEmpty).setVisibility(View.GONE);
                        }
                    }
                } else {
                    adapter.addData(list.getDataList());
                    // A short page, such as 10 items, ends paging. A full page of 16 keeps hasMore
                    // true, even when it happens to be the last page.
                    if (list.getDataList().size() < 16) {
                        hasMore = false;
                        refreshLayout.endLoadingMore();
                    } else {
                        refreshLayout.endLoadingMore();
                    }
                    // pageIndex advances only on success, so a failed load-more asks for the same
                    // page next time.
                    AreaFavoriteFragment.this.pageIndex = pageIndex + 1;
                }
                if (noNetView != null)
                    noNetView.setVisibility(View.GONE);
            }
        });
    }



    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        if (!hasMore) {
            return false;
        }
        // Asks for the page after the last one loaded: after pages 0 and 1, pageIndex is 1, so
        // this requests page 2. Returning false tells the layout there is nothing more to load.
        int myPage = pageIndex + 1;
        loadFavourites(myPage);
        return true;
    }


    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        loadFavourites(0);
        // Resets the no-more footer along with the page-0 reload.
        noMoreTool.reset(null);
    }



    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnFind) {
            CCReactCallConst.dispatchAction(this.activityCallback, CCReactCallConst.buildTabBundle("tag_main"));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeFavor(EventBusJsonObject object) {
        // Both subscribers in this class receive every EventBusJsonObject on the main thread. This
        // one reacts only to "change_favor_area" and reloads page 0.
        if (object.getJsonObject().get("eventbus_key").getAsString().equals("change_favor_area")) {
            loadFavourites(0);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }


    @Override
    public Object action(String action, Bundle values) {
        if (action.equals("fav")) {
            this.handleTabNumb(values);
        }
        return null;
    }

    private void handleTabNumb(Bundle values) {
        // Example: with unreadCount 5 and numb 3, unreadCount becomes 4 and the badge shows 4.
        // With numb 7, the badge would show 7.
        int pushNumber = values.getInt("numb");
        unreadCount = unreadCount - 1;
        int finalNumber = Math.max(pushNumber, unreadCount);
        notifyTabNumb(finalNumber);
    }

    private void notifyTabNumb(int n) {
        if (parentCallback != null) {
            // Sent under "tabNumb" with index 1. Nothing is sent while no parent callback is
            // attached.
            Bundle start = Bundler.create().put("numb", n).put("index", 1).build();
            parentCallback.action("tabNumb", start);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(EventBusJsonObject object) {
        // The count passed to the lambda is forwarded to updateFavoriteEntry, which does not use
        // it.
        FavoriteOpUtil.parseChangeMsg(object, (id, count, fav) -> updateFavoriteEntry(id, count, fav));
    }

    /**
     * Matches on the string form of the neighborhood id. A found entry that is no longer a
     * favourite is removed locally, and one still favoured is left as is. An unknown id refreshes
     * immediately when visible with a layout present; otherwise it sets pendingRefresh for
     * onHiddenChanged.
     */
    private void updateFavoriteEntry(String id, int count, boolean fav) {
        ResultList.FavouriteNbhList.ListEntity target = null;
        // The search stops at the first entry whose id matches.
        for (ResultList.FavouriteNbhList.ListEntity listEntity : adapter.getData()) {
            if (String.valueOf(listEntity.getNeighborhoodId()).equals(id)) {
                target = listEntity;
                break;
            }
        }
        if (target != null) {
            if (!fav) {
                // Removes the entry from the adapter's list, then notifies the adapter so the
                // ListView redraws without a reload.
                adapter.getData().remove(target);
                adapter.notifyDataSetChanged();
            }
        } else {
            if (!hidden && refreshLayout != null) {
                refreshLayout.beginRefreshing();
            } else {
                pendingRefresh = true;
            }
        }
    }
}
