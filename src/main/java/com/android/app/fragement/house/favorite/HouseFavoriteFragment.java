/*
 * Shows the user's followed houses in a pull-to-refresh list and keeps it in step with favorite
 * and note messages arriving from elsewhere. Refresh and load-more callbacks from the refresh
 * layout ask the presenter for a page at the list indicator's index under the current filter type.
 * The presenter answers through the View methods with cards, counts, a network failure or
 * wait-dialog calls. EventBus messages remove cards, update notes or schedule reloads, and a
 * hidden fragment defers its reload through the need-refresh flag until it is shown again. Counts
 * live in the static Params fields, which removals lower locally and updateCounts overwrites; both
 * then push them to the filter labels and the parent.
 */
package com.android.app.fragement.house.favorite;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.android.app.R;
import com.android.app.activity.house.HouseDetailActivityV3;
import com.android.app.adapter.HouseFavoriteAdapter;
import com.android.app.dialog.NetWaitDialog;
import com.android.app.eventbusobject.FavoriteOpUtil;
import com.android.app.eventbusobject.NoteOpUtil;
import com.android.app.presenter.HouseCardUtil;
import com.android.app.provider.modelv3.BaseCardInfo;
import com.android.app.provider.modelv3.HouseFavoriteResp.HouseCard;
import com.android.app.provider.rent.MainRentCC;
import com.android.app.util.CCReactCallConst;
import com.android.lib.EventBusJsonObject;
import com.android.lib.annotation.Click;
import com.android.lib.fragment.CommonDialog;
import com.android.lib.refresh.NoMoreTool;
import com.android.lib.utils.Bundler;
import com.zenmetor.ui.helper.CheckUtil;
import com.android.lib.utils.ListIndicator;
import com.android.lib.utils.ListViewUtil;
import com.android.lib.utils.Numb;
import com.tendcloud.dot.DotOnItemClickListener;
import com.tendcloud.dot.DotOnclickListener;
import com.zenmetor.mgr.cc.CCReactCall;
import com.zenmetor.ui.SmartMVPFragment;

import java.util.List;

import java9.util.stream.Stream;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

public class HouseFavoriteFragment extends SmartMVPFragment<HouseFavoriteFragmentPresenter>
    implements HouseFavoriteFragmentMvp.View, BGARefreshLayout.BGARefreshLayoutDelegate, AdapterView.OnItemClickListener, CCReactCall {

    /**
     * Looked up by hand in onCreateView rather than bound, so several methods null-check it before
     * starting or ending a refresh.
     */
    BGARefreshLayout refreshLayout;

    @BindView(R.id.listView)
    ListView listView;

    /**
     * Page cursor created in initView: reset on refresh, read as the page index of each request,
     * and advanced only when a page returned cards.
     */
    private ListIndicator listIndicator;

    @BindView(R.id.lyEmpty)
    View lyEmpty;

    @BindView(R.id.houseFilter)
    HouseFavoriteFilterView houseFilter;

    HouseFavoriteAdapter adapter;

    @Click
    Button btnFind;

    /**
     * Attached to the list and adapter in onActivityCreated; every refresh clears its no-more
     * adapter so a new first page does not start from the previous state.
     */
    private NoMoreTool noMoreTool = new NoMoreTool();
    private View noNetView;
    private TextView noNetButton;
    /**
     * Mirrors onHiddenChanged; reloadIfVisible reads it to choose between reloading now and
     * deferring.
     */
    private boolean hidden = false;
    private NetWaitDialog waitDialog;
    /**
     * Set in onAttach only when the parent fragment implements CCReactCall and cleared in
     * onDetach; it receives the tab and offline counts.
     */
    private CCReactCall parentCall;
    /**
     * Set in onAttach only when the activity implements CCReactCall and cleared in onDetach; the
     * find button sends its tab switch here.
     */
    private CCReactCall activityCall;
    /**
     * Set by the filter view and sent with every load; 2 is the only value for which the
     * delete-offline button can appear.
     */
    private int filterType = 0;

    @BindView(R.id.tvDeleteOffline) TextView tvDeleteOffline;
    @BindView(R.id.title) TextView title;
    @BindView(R.id.txtDesc)
    TextView txtDesc;
    @Override public HouseFavoriteFragmentPresenter providePresenter() {
        return buildPresenter();
    }

    @Override public void onAttach(Context context) {
        super.onAttach(context);
        if (getParentFragment() instanceof CCReactCall) {
            parentCall = (CCReactCall) getParentFragment();
        }
        if (getActivity() instanceof CCReactCall) {
            activityCall = (CCReactCall) getActivity();
        }
    }

    /**
     * Clearing the flag before the refresh makes sure a later show does not reload a second time
     * for the same change.
     */
    @Override public void onHiddenChanged(boolean hidden) {
        this.hidden = hidden;
        if (!hidden && isNeedRefresh()) {
            setNeedRefresh(false);
            if (refreshLayout != null)
                refreshLayout.beginRefreshing();
        }
    }

    public HouseFavoriteFragmentPresenter buildPresenter() {
        return new HouseFavoriteFragmentPresenter();
    }

    @Override public int getTitleResId() {
        return 0;
    }

    /**
     * The delegate must be set here, before onViewCreated calls beginRefreshing, or the first
     * refresh would never reach the presenter.
     */
    @Nullable @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        refreshLayout = (BGARefreshLayout) view.findViewById(R.id.list_layout);
        refreshLayout.setDelegate(this);

        houseFilter.setCallback(this::onFilterChanged);
        ListViewUtil.initRefreshLayout(getContext(), refreshLayout);
        return view;
    }



    /**
     * The title is the empty-state text for the chosen filter: 2 and 1 get their own messages, any
     * other value the general one. The refresh that follows resets the page, so the new filter
     * loads from its first page.
     */
    private void onFilterChanged(Integer filterType) {
        this.filterType = filterType;
        if (this.filterType == 2){
            title.setText("你目前关注的没有下线房子");
        }else if(this.filterType == 1) {
            title.setText("你目前关注的没有降价房子");
        }else {
            title.setText("你目前没有关注房子");
        }
        if (refreshLayout!=null)
            refreshLayout.beginRefreshing();
    }

    @Override protected int getLayoutId() {
        return R.layout.fragment_af_liked_house;
    }

    @Override protected void initView(@NonNull View view, @Nullable Bundle savedInstanceState) {
        listIndicator = ListIndicator.create();
    }


    @Override public void onDetach() {
        super.onDetach();
        parentCall = null;
        activityCall = null;
    }

    @Override public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The delegate is already set in onCreateView, so this first refresh calls
        // onBGARefreshLayoutBeginRefreshing and loads page one.
        refreshLayout.beginRefreshing();
    }

    @Override public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Passes false so the response is appended; the load-more state ends in onHouseListLoaded
        // or showNoNetView through endLoadingMore.
        getPresenter().loadFavorites(listIndicator.getIndex(), filterType,false);
        return true;
    }

    @Override public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // The reset must come before the request so it asks for the first page; true marks the
        // answer as a refresh that replaces the adapter data.
        listIndicator.reset();
        getPresenter().loadFavorites(listIndicator.getIndex(), filterType,true);
        if (noMoreTool != null) {
            noMoreTool.setNoMoreAdapter(null);
        }
    }
    @Override public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The adapter starts with null data; the EventBus check keeps a repeated call from
        // registering this object twice, which EventBus rejects.
        listView.setOnItemClickListener(DotOnItemClickListener.getDotOnItemClickListener(this));
        adapter = new HouseFavoriteAdapter(getActivity(), null);
        adapter.setCallback(this);

        noMoreTool.attach(listView, adapter, 16);
        listView.setAdapter(adapter);
        txtDesc.setText("关注喜欢的房子，随时查看房子最新信息");
        title.setText("你目前没有关注房子");
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position indexes the adapter data directly. Rental cards open through MainRentCC with
        // the card id; all others start HouseDetailActivityV3 with the id as the "id" extra.
        HouseCard houseCard = adapter.getData().get(position);
        if (HouseCardUtil.isRent(houseCard)) {
            MainRentCC.openDetail(getContext(), houseCard.getId());
        } else {
            Intent intent = new Intent(getActivity(), HouseDetailActivityV3.class);
            intent.putExtra("id", adapter.getData().get(position).getId());
            startActivity(intent);
        }
    }

    /**
     * spec_houses are appended on a refresh, and on a load-more only when the current adapter
     * data holds no card whose isAdditionalLine is true.
     */
    @Override public void onHouseListLoaded(List<HouseCard> houses, List<HouseCard> spec_houses, boolean refresh) {
        if (spec_houses.size() > 0){
            // Snapshot of the current adapter data, or an empty array when there is none, used
            // only to look for an additional-line card.
            HouseCard[] tempHouses = copyCards(new HouseCard[adapter.getCount()]);
            // nullCard makes a missing match come back as null, so card == null means no loaded
            // card is an additional line. Example: loaded [A, B], a load-more brings spec [S] and
            // S is appended; if S reports isAdditionalLine, the next load-more finds it and skips
            // the spec cards.
            HouseCard card = Stream.of(tempHouses).filter(it -> it.isAdditionalLine()).findFirst().orElseGet(() -> nullCard());
            if (refresh || card == null)
                houses.addAll(houses.size(), spec_houses);
        }
        // After setData the adapter holds exactly this page, so the empty layout shows only when
        // the page was empty; a non-empty page also hides any leftover no-net view.
        if (refresh) {
            adapter.setData(houses);
            refreshLayout.endRefreshing();
            if (getView() != null){
                if (houses.size() ==0 && adapter.getCount() == 0){
                    getView().findViewById(R.id.lyEmpty).setVisibility(View.VISIBLE);
                }else{
                    hideNoNetView();
                    getView().findViewById(R.id.lyEmpty).setVisibility(View.GONE);
                }
            }
            refreshLayout.endRefreshing();
        } else {
            adapter.addData(houses);
            if (noNetView != null) noNetView.setVisibility(View.GONE);
            refreshLayout.endLoadingMore();
        }
        // Appended spec cards count toward the size. An empty page leaves the index alone, so the
        // next load-more asks for the same page again.
        if (houses.size() > 0) {
            listIndicator.next();
        }
    }


    /**
     * toArray fills temp when it is large enough and otherwise returns a new array; a missing
     * adapter or data list yields an empty array, so the search finds nothing.
     */
    private HouseCard[] copyCards(HouseCard[] temp){
        if (adapter != null && adapter.getData() != null) {
            temp =   adapter.getData().toArray(temp);
        } else {
            temp = new HouseCard[0];
        }
        return temp;
    }

    @Override public void showNoNetView(boolean refresh) {
        // Ends whichever indicator started the failed request, refresh or load-more.
        if (refresh) {
            refreshLayout.endRefreshing();
        } else {
            refreshLayout.endLoadingMore();
        }

        try {
            // The no-net view appears only over an empty list; the stub is inflated on the first
            // failure and afterwards only toggled. When cards are already shown, the existing list
            // stays and the no-net view stays hidden.
            if (adapter.getCount() == 0 && getView() != null) {
                if (noNetView == null) {
                    View inflatedView = ((ViewStub) getView().findViewById(R.id.no_net_viewstub)).inflate();
                    if (inflatedView != null) {
                        noNetView = inflatedView.findViewById(R.id.no_net_view);
                        noNetButton = (TextView) inflatedView.findViewById(R.id.no_net_button);
                        noNetButton.setOnClickListener(DotOnclickListener.getDotOnclickListener(this::onRetryClick));
                    }
                } else {
                    noNetView.setVisibility(View.VISIBLE);
                }
            } else {
                if (noNetView != null) noNetView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            Timber.c(e);
        }


        // The empty layout is hidden in every case so it never shows together with the no-net
        // view.
        if (getView() != null)
            getView().findViewById(R.id.lyEmpty).setVisibility(View.GONE);
    }

    private void onRetryClick(View view) {
        refreshLayout.beginRefreshing();
    }

    protected void hideNoNetView() {
        if (getView() != null) {
            View view = getView().findViewById(R.id.no_net_view);
            if (view != null)
                view.setVisibility(View.GONE);
        }
    }

    @Override
    public void updateCounts(int total, int down, int offline) {
        // Server counts overwrite the locally lowered Params values; the offline count also drives
        // the delete button and the parent's offline badge.
        updateOfflineCount(offline);
        notifyTabNumb(total);
        Params.total= total;
        Params.priceDropCount = down;
        Params.offlineCount = offline;

        if (houseFilter != null)
            houseFilter.setFilterLabels(total,down,offline);
    }

    @Override public void onFavoriteCanceled(BaseCardInfo house) {
        // The new favorite number is the old one minus one, floored at zero: "3" gives 2, "0"
        // gives 0.
        if (refreshLayout != null)
            FavoriteOpUtil.sendChangeMsg(house.getHouse_id(),
                Math.max(Numb.toInt(house.getFavorites_num()) - 1, 0), false);
        // Shows the empty layout once the adapter holds no cards.
        lyEmpty.setVisibility(adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
    }

    private void removeFavorite(String houseId) {
        // Searches the adapter data by house id while holding the list's lock; the matched card
        // decides which extra count to lower.
        if(CheckUtil.isEmpty(houseId))return;
        int intFind = -1;
        HouseCard houseCard = null;
        synchronized (adapter.getData()) {
            int len = adapter.getData().size();
            for (int i = 0; i < len; i++) {
                HouseCard card = adapter.getData().get(i);
                if (card.getHouse_id().equals(houseId)) {
                    intFind = i;
                    houseCard = card;
                    break;
                }
            }

            // Every removal lowers total. A loaded card with a positive cha lowers the price-drop
            // count; otherwise a status of 0 lowers the offline count.
            Params.total--;
            if (houseCard != null && Numb.toFloat(houseCard.getCha()) > 0){
                Params.priceDropCount--;
            }else{
                if (houseCard != null && Numb.toInt(houseCard.getStatus()) == 0)
                  Params.offlineCount--;
            }


            notifyTabNumb(Params.total);
            if (houseFilter != null)
                houseFilter.setFilterLabels(Params.total,
                        Params.priceDropCount,
                        Params.offlineCount);
            // Only a loaded card is removed from the list; the counts above change either way.
            if (intFind >= 0) {
                adapter.getData().remove(intFind);
                adapter.notifyDataSetChanged();
            }
        }
    }

    // Counts shown in the filter view: all, price dropped and offline houses.
    static class Params {
        /**
         * Static, so the values belong to the class and are shared by every instance of this
         * fragment.
         */
        static int total ;
        static int priceDropCount ;
        static int offlineCount;
    }

    private void notifyTabNumb(int numb) {
        // Reports the count for tab index 0 to the parent under the "tabNumb" action.
        Bundle bundle = Bundler.create().put("index", 0).put("numb", numb).build();
        parentCall.action("tabNumb", bundle);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void cancelFav(EventBusJsonObject event) {
        // Every EventBusJsonObject reaches this subscriber, noteChange and onReceiveEvent, so one
        // message can act in all three.
        FavoriteOpUtil.parseChangeMsg(event, (houseId, favoriteNumb, isFav) -> onFavChanged(houseId, favoriteNumb, isFav));
    }

    private void onFavChanged(String houseId, int numb, boolean isFav) {
        // Only unfollow messages matter here; a follow leaves the list unchanged.
        if (!isFav) removeFavorite(houseId);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void noteChange(EventBusJsonObject event) {
        NoteOpUtil.parseNoteMsg(event, (remove, houseId, note) -> updateHouseNote(remove, houseId, note));
    }

    private void updateHouseNote(boolean remove, String houseId, String note) {
        // Every card with the given house id takes the note, or an empty string when the note is
        // empty.
        for (HouseCard card : adapter.getData()) {
            if (houseId != null && houseId.equals(card.getHouse_id())){
                card.setHouse_user_node(CheckUtil.isNotEmpty(note)? note:"");
                adapter.notifyDataSetChanged();
            }
        }
    }

    private void updateOfflineCount(int numb){
        if (tvDeleteOffline!=null) {
            // Example: 3 offline houses under filter 2 show the button; under filter 0 it stays
            // hidden. The parent is told the count whenever it is attached.
            boolean show = false;
            if (numb > 0) {
                if (filterType == 2) {
                    show = true;
                }
            }
            tvDeleteOffline.setVisibility(show? View.VISIBLE:View.GONE);
        }

        if (parentCall != null){
            parentCall.action("offlineNumb", Bundler.create().put("numb",numb).build());
        }
    }

    @OnClick(R.id.tvFind)
    public void onViewClick(View view) {
        // Asks the activity to switch to the "tag_main" tab.
        CCReactCallConst.dispatchAction(activityCall, CCReactCallConst.buildTabBundle("tag_main"));
    }

    @OnClick(R.id.tvDeleteOffline)
    public void onDeleteOfflineClick(View view) {
        // The dialog cannot be cancelled outside its buttons; confirming dismisses it first and
        // then starts the deletion.
        CommonDialog dialog = new CommonDialog();
        dialog.setGravity(Gravity.CENTER);
        dialog.setContent(null, "确定要删除所有已售和下线的房子吗？");
        dialog.setCancelable(false);
        dialog.setButtons("确定", v -> {
            CommonDialog.dismissSafely((DialogFragment) dialog);
            deleteOfflineHouses(dialog);
        }, "取消", v -> {
            CommonDialog.dismissSafely((DialogFragment) dialog);
        });
        dialog.show(getChildFragmentManager(), "tips");
    }

    private void deleteOfflineHouses(CommonDialog dialog) {
        // The wait dialog stays up until the presenter calls hideWaitDialog.
        waitDialog = NetWaitDialog.showDialog(waitDialog, this);
        getPresenter().deleteOffline();
    }


    @Override public void hideWaitDialog() {
        // The refresh after deletion reloads the list and, through updateCounts, the counts.
        NetWaitDialog.dismissDialog(waitDialog);
        if (refreshLayout != null)
          refreshLayout.beginRefreshing();
    }


    @Override
    public Object action(String action, Bundle args) {
        // "refresh" resets the page and reloads; "fav" asks to confirm unfollowing the card in
        // args; any other action does nothing, and null is always returned.
        switch (action){
            case "refresh":
                if (listIndicator != null) {
                    listIndicator.reset();
                }
                if (refreshLayout != null) {
                    refreshLayout.beginRefreshing();
                }
                break;
            case "fav":
                showCancelFavDialog(args);
                break;
        }
        return null;
    }

    private void showCancelFavDialog(Bundle args) {
        // A missing "data" card ends here without a dialog; the presenter is asked to cancel only
        // after the user confirms.
        BaseCardInfo house = args.getParcelable("data");
        if (house == null) return;
        CommonDialog dialog = new CommonDialog();
        dialog.setContent(null, "确定要取消关注吗?")
                .setButtonsRes(com.zenmetor.ui.R.string.ok, view -> {
                    getPresenter().cancelFavorite(house);
                    CommonDialog.dismissSafely((DialogFragment) dialog);
                }, com.zenmetor.ui.R.string.cancel, view -> {
                    CommonDialog.dismissSafely((DialogFragment) dialog);
                });
        dialog.show(getChildFragmentManager(), "cancelFav");
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onActivityCreated.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(EventBusJsonObject event){
        FavoriteOpUtil.parseChangeMsg(event, (houseId, favoriteNumb, isFav) -> removeFavoriteCard(houseId, favoriteNumb, isFav));
        // Besides removing a card, an "action_house_favorite" message reloads the list now or once
        // it is shown.
        if ("action_house_favorite".equals(EventBusJsonObject.parseAction(event))) {
            reloadIfVisible();
        }
    }

    private void removeFavoriteCard(String houseId, int favoriteNumb, boolean isFav) {
        HouseCard removeHouseCard = null;
        for (HouseCard houseCard : adapter.getData()) {
            // String.valueOf lets a card with a null house id be compared without failing.
            if (String.valueOf(houseCard.getHouse_id()).equals(houseId)) {
                removeHouseCard = houseCard;
                break;
            }
        }

        // A loaded card is dropped only on unfollow; a house not among the loaded cards triggers a
        // reload instead, so a follow made elsewhere still appears.
        if (removeHouseCard != null){
            if (!isFav) {
                adapter.getData().remove(removeHouseCard);
                adapter.notifyDataSetChanged();
            }
        } else {
            reloadIfVisible();
        }
    }

    // Refreshes at once while visible, otherwise marks the list for a refresh.
    private void reloadIfVisible() {
        // With no refresh layout yet, the flag is set even while visible, so the next time the
        // fragment is shown it reloads.
        if (!hidden) {
            if (refreshLayout != null) {
                refreshLayout.beginRefreshing();
                return;
            }
        }
        setNeedRefresh(true);
    }

    @Override public void showToast(int tip) {
        // Shows the shared wait dialog, reusing the instance held in waitDialog; hideLoading
        // dismisses it.
        waitDialog = NetWaitDialog.showDialog(waitDialog, this);
    }

    @Override public void hideLoading() {
        NetWaitDialog.dismissDialog(waitDialog);
    }

    /**
     * Supplier for orElseGet, so a failed search yields null rather than throwing.
     */
    private static HouseCard nullCard(){
        return null;
    }
}
