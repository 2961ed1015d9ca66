/*
 * Lists favorited houses in pages of 16, fetched from the FavouriteListRequest URL with size and
 * page query parameters and shown through HouseFavoriteAdapter inside a BGARefreshLayout. Every
 * load goes through loadPage: the first one in onActivityCreated, a pull-down refresh, a
 * load-more, refresh() and a favorite-change event. Its callback either replaces the list (page 0)
 * or appends to it and advances the page field. On success the callback also reports the total to
 * the tab-number listener and the offline count to the parent fragment; on error it shows or hides
 * a no-network view that is inflated on first need. EventBus registration lasts from
 * onActivityCreated to onDestroyView.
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
import com.android.app.activity.house.HouseDetailActivityV3;
import com.android.app.adapter.HouseFavoriteAdapter;
import com.android.app.dialog.NetWaitDialog;
import com.android.app.eventbusobject.FavoriteOpUtil;
import com.android.app.eventbusobject.NoteOpUtil;
import com.android.app.fragement.favorite.TabNumbChangeInterface;
import com.android.app.fragement.main.TabSwitchInterface;
import com.android.lib.EventBusJsonObject;
import com.android.lib.annotation.Click;
import com.android.lib.annotation.Initialize;
import com.android.lib.fragment.BaseFragment;
import com.android.lib.refresh.NoMoreTool;
import com.android.lib.toast.UI;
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
 * 房子收藏
 */

public class HouseFavoriteFragment extends BaseFragment implements AdapterView.OnItemClickListener ,BGARefreshLayout.BGARefreshLayoutDelegate {

    @Initialize
    TextView title;

    @Initialize
    TextView txtDesc;

    /**
     * Looked up directly in onCreateView, because the refresh delegate and refresh header are
     * attached to them there, before onActivityCreated runs.
     */
    ListView listView;
    BGARefreshLayout refreshLayout;
    @Click
    Button btnFind;


    HouseFavoriteAdapter adapter;

    /**
     * Holds the value returned by the latest ServiceUtils.a call in loadPage, and onDestroy passes
     * it back to ServiceUtils.a; each load overwrites it, so only the most recent request is kept.
     */
    private String requestId;
    /**
     * Makes loadPage create the wait dialog only on the first load; the callbacks of every later
     * load dismiss that same instance.
     */
    private boolean firstLoad = true;
    /**
     * Index of the last page loaded successfully, starting at 0; load-more asks for page + 1 and
     * the success callback increments this field.
     */
    private int page;
    private TabNumbChangeInterface tabNumbListener;



    private NetWaitDialog waitDialog;

    private NoMoreTool noMoreTool = new NoMoreTool();



    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // tabSwitcher stays null when the host activity does not implement TabSwitchInterface, and
        // onDetach clears it again.
        if(activity instanceof TabSwitchInterface)
            tabSwitcher = (TabSwitchInterface)activity;
    }
    @Override
    public void onDetach() {
        super.onDetach();
        tabSwitcher = null;
    }
    TabSwitchInterface tabSwitcher;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater,container,savedInstanceState);
        View view = inflater.inflate(2131493054,null);
        listView = (ListView) view.findViewById(R.id.listView);
        refreshLayout = (BGARefreshLayout)view.findViewById(R.id.list_layout);
        refreshLayout.setDelegate(this);

        // The true argument enables the load-more footer, which is what lets
        // onBGARefreshLayoutBeginLoadingMore fire.
        BGANormalRefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(getContext(), true);
        refreshLayout.setRefreshViewHolder(refreshViewHolder);
        return view;
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // With page at 2, page 3 is requested and a successful response moves page to 3; returning
        // true tells the layout that loading more has started.
        loadPage(page+1);
        return   true;
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // A pull-down reloads from page 0, and the success callback then resets page to 0 and
        // replaces the adapter data.
        loadPage(0);
        if(noMoreTool!=null)
            noMoreTool.a(null);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        findAllViewByRId(R.id.class);
        page = 0;

        listView.setOnItemClickListener(this);

        // The adapter gets tabNumbListener as it stands at this moment, so setTabNumbListener has
        // to be called before this point for the adapter to see it; updateTabNumb reads the field
        // afresh on each response.
        adapter = new HouseFavoriteAdapter(getActivity(),null);
        adapter.a(tabNumbListener);
        adapter.a(0,getView().findViewById(R.id.lyEmpty));
        // The 16 matches the size=16 page size in loadPage's URL.
        noMoreTool.a(listView,adapter,16);
        listView.setAdapter(adapter);

        txtDesc.setText("关注喜欢的房子，随时查看房子最新信息");
        title.setText("你目前没有关注房子");
        loadPage(0);
        // Registered after the first load is started and unregistered in onDestroyView, so the
        // event handlers only run while the view exists.
        EventBus.getDefault().register(this);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if(requestId!=null)
            ServiceUtils.a(requestId);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(getActivity(), HouseDetailActivityV3.class);
        // position indexes the adapter's data directly, and the "id" extra carries the house order
        // id rather than the house id.
        intent.putExtra("id", adapter.getDatas().get(position).getHouseOrderId());
        startActivity(intent);
    }

    public void refresh() {
        loadPage(0);
    }

    /**
     * The parameter page shadows the field: the callbacks branch on the requested page, while
     * HouseFavoriteFragment.this.page holds the stored progress.
     */
    private void loadPage(final int page) {
        FavouriteListRequest request = new FavouriteListRequest();
        request.setHouseList(true);
        request.setUserid(UserStore.a());
        if (firstLoad) {
            waitDialog = new NetWaitDialog();
            waitDialog.a(this);
            waitDialog.setCancelable(false);
            firstLoad = false;
        }
        // For page 2 the request URL ends in "?size=16&page=2".
        requestId = ServiceUtils.a(request.getUrl() + "?size=16&page=" + (page), ResultList.FavouriteHouseList.class, new ResponseListener<ResultList.FavouriteHouseList>() {
            @Override
            public void onSuccessResponse(ResultList.FavouriteHouseList response) {
                handleSuccess(response);
            }

            public void handleSuccess(ResultList.FavouriteHouseList houseList) {
                // Casts the parent fragment to FavoriteLoggedFragment, so that cast throws unless
                // the parent has that type; the offline count is forwarded only when the
                // additional data is present.
                if( houseList!=null && houseList.getAdditionalData()!=null && getParentFragment()!=null ) {
                    ((FavoriteLoggedFragment) getParentFragment()).setInvalidCount(houseList.getAdditionalData()==null?0: houseList.getAdditionalData().getOfflineHouseCount());
                }

                if(houseList !=null ){
                    updateTabNumb(houseList.getDataTotal());
                }
                // On page 0 the empty view appears only when the list is non-null and empty and
                // the adapter has no items; a null response or a null list hides it.
                if (page == 0) {
                    adapter.setDatas(houseList != null ? houseList.getDataList() : null);
                    refreshLayout.b();
                    HouseFavoriteFragment.this.page = 0;
                    if ( getView()!=null ) {
                        int adapterVisible = (houseList != null && houseList.getDataList() != null && houseList.getDataList().size() == 0 && adapter.getCount() == 0) ? View.VISIBLE : View.GONE;
                        getView().findViewById(R.id.lyEmpty).setVisibility(adapterVisible);
                    }
                } else {
                    if (houseList != null && houseList.getDataList() != null)
                        adapter.addDatas(houseList.getDataList());
                    if ( houseList == null || houseList.getDataList() == null || houseList.getDataList().size()<16) {
                        refreshLayout.d();
                    }else
                        refreshLayout.d();
                    // The stored page advances by one even when the response or its list is null.
                    HouseFavoriteFragment.this.page++;
                }
                if(noNetView!=null) noNetView.setVisibility(View.GONE);
                // waitDialog is non-null here because the first loadPage call creates it before
                // any request is sent.
                waitDialog.dismissAllowingStateLoss();

            }

            @Override
            public void onErrorResponse(VolleyError error) {
                // The requested page chooses which layout state to end: page 0 ends the refresh,
                // any other page ends the load-more.
                if (page == 0) {
                    refreshLayout.b();
                } else {
                    refreshLayout.d();
                }
                // A missing error or network response counts as status 0, so only an actual HTTP
                // 500 suppresses the failure toast.
                int statusCode = error!=null && error.networkResponse!=null?error.networkResponse.statusCode:0;
                if(statusCode!=500) UI.a("加载失败，请检查你的网络");
                try {
                    // The no-network view appears only while the list is empty. The first failure
                    // inflates the ViewStub, and since a stub inflates only once, noNetView is
                    // checked for null; later failures just make it visible. When the list has
                    // items the view is hidden, and any exception here is swallowed.
                    if (adapter.getCount() == 0 && getView() != null) {
                        if(noNetView==null) {
                            View  stub = ((ViewStub)getView().findViewById(R.id.no_net_viewstub)).inflate();
                            if(stub!=null) {
                                noNetView = stub.findViewById(R.id.no_net_view);
                                noNetButton = (TextView) stub.findViewById(R.id.no_net_button);
                                noNetButton.setOnClickListener(v -> onRetryClick(v));
                            }
                        }else{
                            noNetView.setVisibility(View.VISIBLE);
                        }
                    }else if(noNetView!=null){
                        noNetView.setVisibility(View.GONE);
                    }
                } catch (Exception e) {

                }
                // After an error the empty-favorites view stays hidden; only a successful, empty
                // page 0 shows it.
                if(getView()!=null)
                    getView().findViewById(R.id.lyEmpty).setVisibility(View.GONE);
                waitDialog.dismissAllowingStateLoss();
            }

            private void onRetryClick(View v) {
                refreshLayout.a();
            }
        });
    }

    void updateTabNumb(int last) {
        if(tabNumbListener!=null){
            // Passes the response's total with 0 as the first argument; without a listener nothing
            // happens.
            tabNumbListener.onTabNumbChange(0,last);
        }
    }

    @Override
    public void onDestroyView() {
        // Pairs with the register call in onActivityCreated.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Subscribe(a = ThreadMode.MAIN) //在ui线程执行
    public  void cancelFavs(EventBusJsonObject data){
        // Any change that FavoriteOpUtil parses triggers a full reload from page 0;
        // onFavoriteChanged ignores the type, count and flag it receives.
        FavoriteOpUtil.parseChangeMsg(data, (type, n, lastLike)->onFavoriteChanged(type,n,lastLike));
    }

    private void onFavoriteChanged(String type, int n, boolean lastLike) {
        loadPage(0);
    }

    @Subscribe(a = ThreadMode.MAIN)
    public  void noteChange(EventBusJsonObject data){
        NoteOpUtil.a(data, (type,id,note)->updateHouseNote(type,id,note));
    }

    private void updateHouseNote(boolean type,String houseId, String note) {
        // Matches on house id, sets the note in place and notifies the adapter once per matching
        // entry; a null houseId matches nothing, and type is ignored.
        for (ResultList.FavouriteHouseList.ListEntity entity : adapter.getDatas()){
            if(houseId!=null && houseId.equals(entity.getHouseId())){
                entity.setHouseUserNode(note);
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.btnFind){
            // tabSwitcher is set in onAttach only when the host implements TabSwitchInterface.
            tabSwitcher.switchTab("tag_main");

        }
    }

    private TextView noNetButton;
    private View noNetView;

    public void setTabNumbListener(TabNumbChangeInterface tabNumbListener) {
        this.tabNumbListener = tabNumbListener;
    }
}
