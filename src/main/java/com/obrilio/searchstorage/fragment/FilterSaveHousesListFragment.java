/*
 * Shows the houses found by one saved search, passed in as the "bean" argument, in a paged list
 * with pull-to-refresh. initView reads the bean, sets the activity title, builds the adapter and
 * starts the first load. load sets the global landmark choice from the bean's options and requests
 * a page, with this fragment as the response listener. Refresh resets the page and hs values, and
 * load-more moves to the next page. The response callbacks fill the list, switch the empty and
 * no-network views and close the wait dialog. EventBus handlers, registered in onCreateView and
 * removed in onDestroy, update favorite marks and trigger refreshes, holding a refresh back while
 * the fragment is hidden.
 */
package com.obrilio.searchstorage.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.alsavia.nonui.model.EventBusJsonObject;
import com.android.lib.fragment.BaseFragment;
import com.android.lib.refresh.NoMoreTool;
import com.android.lib.toast.UI;
import com.android.lib.utils.AndUtil;
import com.android.lib.utils.Numb;
import com.android.volley.VolleyError;
import com.annimon.stream.Optional;
import com.alsavia.app.rent.model.ChoseCircle;
import com.braledex.network.modle.HouseData;
import com.braledex.net.comment.modle.SearchEngineData;
import com.braledex.net.comment.service.ServiceUtils;
import com.braledex.network.tools.ResponseListener;
import com.obrilio.searchstorage.R;
import com.obrilio.searchstorage.activity.FilterSaveHousesActivity;
import com.obrilio.searchstorage.adapter.FilterHousesListAdapter;
import com.obrilio.searchstorage.bean.FilterSaveBean;
import com.obrilio.searchstorage.tools.FilterSaveGlobalCache;
import com.zenmetor.ui.widgets.dialog.NetWaitDialog;
import com.android.app.eventbusobject.FavoriteOpUtil;
import com.obrilio.searchstorage.tools.FilterSaveBusinessUtils;
import com.obrilio.searchstorage.tools.FilterSaveClsUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 收藏中 搜藏夹的房源单个列表
 */
public class FilterSaveHousesListFragment extends BaseFragment implements
        AdapterView.OnItemClickListener, BGARefreshLayout.BGARefreshLayoutDelegate, ResponseListener<SearchEngineData.ListSearch> {
    protected TextView nonNetButton;
    BGARefreshLayout mBgaRefreshLayout;
    ListView mPullListView;
    /**
     * Page index sent with each request, starting at 0. A failed load-more decrements it so that
     * the next attempt asks for the same page again.
     */
    private int mPage;
    /**
     * Records whether the latest load was a refresh. If it was, onSuccessResponse clears the list
     * before adding the new page.
     */
    private boolean mRefresh;
    private NoMoreTool tool;
    List<HouseData.Summary> lists = new ArrayList<>();
    private FilterHousesListAdapter mAdapter;
    private NetWaitDialog vWaitDial;
    private View nonNetView;
    private FilterSaveBean.SearchListItem itemBean;
    RelativeLayout lyEmpty;
    private int mHs = 1;//重置Hs用
    /**
     * Set from the first facet's value on each page-0 response and sent with every later request.
     * A refresh does not reset it directly; it keeps the old value until the new page-0 response
     * arrives.
     */
    private long mTimeStamp = 0;//重置时间戳用

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_detail_list, null);
        tool = new NoMoreTool();
        mBgaRefreshLayout = (BGARefreshLayout) view.findViewById(R.id.layout_list);
        mBgaRefreshLayout.setDelegate(this);
        BGANormalRefreshViewHolder normalRefreshViewHolder = new BGANormalRefreshViewHolder(getContext(), true);
        mBgaRefreshLayout.setRefreshViewHolder(normalRefreshViewHolder);
        mPullListView = (ListView) view.findViewById(R.id.listview);
        mPullListView.setOnItemClickListener(this);
        mPullListView.setHeaderDividersEnabled(false);
        lyEmpty = (RelativeLayout) view.findViewById(R.id.lyEmpty);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // mAdapter is already set here, because onViewCreated runs initView before
        // onActivityCreated is called.
        tool.attachNoMoreView(mPullListView, mAdapter, 16);
        vWaitDial = new NetWaitDialog();
        // The dialog stays up until the first success or error response. Either one dismisses it
        // and sets the field to null, so it is dismissed only once.
        vWaitDial.showInFragment(this);
    }

    private void initView() {
        // Requires a "bean" argument. Names longer than 9 characters are cut to their first 9
        // characters plus "…"; a 12-character name, for example, shows 9 characters and the
        // ellipsis.
        itemBean = (FilterSaveBean.SearchListItem) getArgs().getParcelable("bean");
        String title = itemBean.getName();
        if (!TextUtils.isEmpty(title) && title.length() > 9) {
            title = title.substring(0, 9) + "…";
        }
        ((FilterSaveHousesActivity) getActivity()).setTitle(title);
        mAdapter = new FilterHousesListAdapter(getContext(), lists);
        mPullListView.setAdapter(mAdapter);
        load(true);
    }

    /**
     * Landmark type "4" becomes a ChoseCircle with 2, type "6" one with 6, and any other type
     * clears the choice. The request combines the option's map level and four coordinate values
     * converted by Numb with the global filter data, sort order, page, hs and timestamp. The
     * synchronized keyword only serializes issuing requests; the responses arrive later through
     * the listener.
     */
    private synchronized void load(boolean refresh) {
        mRefresh = refresh;

        final FilterSaveBean.OptionBean option = itemBean.getOptions();
        if ("4".equals(option.getLandmark_type())) {
            FilterSaveGlobalCache.INSTANCE.setChoose(new ChoseCircle(option.getLandmark_id(), 2, option.getLandmark_type()));
        } else if ("6".equals(option.getLandmark_type())) {
            FilterSaveGlobalCache.INSTANCE.setChoose(new ChoseCircle(option.getLandmark_id(), 6, option.getLandmark_type()));
        } else {
            FilterSaveGlobalCache.INSTANCE.setChoose(null);
        }

        ServiceUtils.requestWithToken(FilterSaveBusinessUtils.formatListSearchUrl(null, FilterSaveGlobalCache.INSTANCE.getBusinessType(), Numb.toFloat(option.getMap_level()), Numb.toDouble(option.getVe()),
                Numb.toDouble(option.getWe()), Numb.toDouble(option.getQe()), Numb.toDouble(option.getRe()), FilterSaveGlobalCache.INSTANCE.getFilterData(), FilterSaveGlobalCache.sort, mPage,
                mHs, mTimeStamp), SearchEngineData.ListSearch.class, this);
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // A refresh scrolls back to the top and restarts from page 0 with hs 1. That pair of
        // values is what onErrorResponse checks to tell a failed refresh from a failed load-more.
        tool.reset(null);
        if (mAdapter.getCount() > 0) {
            mPullListView.setSelection(0);
        }
        mPage = 0;
        mHs = 1;// 重置hs
        load(true);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // The page is advanced before the request is sent. Returning true keeps the layout in its
        // loading-more state until a response calls endLoadingMore.
        mPage += 1;
        load(false);
        return true;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Clicks are ignored while a refresh or load-more is running. The position is checked
        // against the list size before the house id and index are passed to the "houseDetail"
        // screen.
        if (!(mBgaRefreshLayout.isLoadingMore() || mBgaRefreshLayout.getCurrentRefreshStatus() == BGARefreshLayout.RefreshStatus.REFRESHING)) {
            if (lists != null && position < lists.size() && lists.get(position) != null) {
                Intent intent = new Intent(getActivity(), FilterSaveClsUtil.build().getClass("houseDetail"));
                intent.putExtra("id", lists.get(position).getId());
                intent.putExtra("indexs", position);
                startActivity(intent);
            }
        }
    }


    /**
     * cancelFav and addFav take the same event type, so each posted EventBusJsonObject reaches
     * both of them and refreshListHouse. The favorite update sets the same values each time, so
     * running it twice gives the same result.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void cancelFav(EventBusJsonObject event) {
        optionFavItemView(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addFav(EventBusJsonObject event) {
        optionFavItemView(event);
    }

    public void optionFavItemView(EventBusJsonObject event) {
        final FilterSaveHousesListFragment mineRef = this;
        // Events with an empty favId are dropped. Every summary whose house id matches gets the
        // new flag and count, and the adapter is then redrawn once.
        FavoriteOpUtil.parseChangeMsg(event, (favId, favNum, collectFlag) -> {
            if (TextUtils.isEmpty(favId)) {
                return;
            }
            for (HouseData.Summary summary : mineRef.lists) {
                String id = summary.getHouseId();
                if (!TextUtils.isEmpty(id) && id.equals(favId)) {
                    summary.setFavoriteFlag(collectFlag);
                    summary.setFavoriteNum(favNum);
                }
            }
            if (mineRef.mAdapter != null) {
                mineRef.mAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Marks a refresh request that arrived while the fragment was not visible. onHiddenChanged
     * acts on it later.
     */
    private boolean mIsChanged;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshListHouse(EventBusJsonObject event) {
        // Only the "refresh_ss_list_house" key matters here. A visible list refreshes at once;
        // otherwise the refresh waits until the fragment is shown.
        if (event.getJsonObject().get("eventbus_key").getAsString().equals("refresh_ss_list_house")) {
            if (isVisible()) {
                mIsChanged = false;
                mBgaRefreshLayout.beginRefreshing();
            } else {
                mIsChanged = true;
            }
        }
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs the refresh that was held back once the fragment becomes visible again.
        if (!hidden && mIsChanged) {
            mIsChanged = false;
            mBgaRefreshLayout.beginRefreshing();
        }
    }

    @Override
    public void onSuccessResponse(SearchEngineData.ListSearch o) {
        // Responses that arrive after the fragment is no longer usable are dropped.
        if (!isSafe()) {
            return;
        }
        // A page-0 response replaces the list and takes a new timestamp from its first facet, when
        // one is present.
        if (mPage == 0) {
            lists.clear();
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }

            if (null != o.getFacets() && !o.getFacets().isEmpty() && o.getFacets().get(0) != null) {
                mTimeStamp = o.getFacets().get(0).getValue();
            }
        }
        // Every response updates the global house count with the server's total element count.
        FilterSaveBusinessUtils.updateGlobalSearchHouseNum(0f, o.getTotalElements(), -1, null);

        // After a refresh the list is cleared again before the page is added, so the list shows
        // only the newly loaded page.
        if (mRefresh) {
            lists.clear();
        }

        lists.addAll(o.getContent());
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
        mBgaRefreshLayout.endLoadingMore();

        try {
            // The empty-state setup runs in a try block. Its exceptions are only logged, and only
            // when AndUtil.isDebuggable(getContext()) holds.
            if (mAdapter != null && mAdapter.getCount() == 0) {
                getView().findViewById(R.id.lyEmpty).setVisibility(View.VISIBLE);
                TextView tv = ((TextView) getView().findViewById(R.id.txtDesc));
                final SpannableStringBuilder sp = new SpannableStringBuilder(tv.getText());
                final StyleSpan bss = new StyleSpan(android.graphics.Typeface.BOLD);
                // Bolds the first 10 characters of the empty-state text. If the text is shorter
                // than 10, setSpan throws and the catch below handles it.
                sp.setSpan(bss, 0, 10, 0);
                tv.setText(sp);
            } else {
                getView().findViewById(R.id.lyEmpty).setVisibility(View.GONE);
            }
        } catch (Exception e) {
            if (AndUtil.isDebuggable(getContext())) {
                Log.e("FilterSaveHousesListFra", "onSuccessResponse: " + e.getMessage());
            }
        }

        if (null != nonNetView)
            nonNetView.setVisibility(View.GONE);
        // endRefreshing is called after every success, including load-more pages, so neither
        // indicator stays stuck.
        mBgaRefreshLayout.endRefreshing();
        if (vWaitDial != null) {
            vWaitDial.dismissAllowingStateLoss();
            vWaitDial = null;
        }
    }


    @Override
    public void onErrorResponse(VolleyError error) {
        // Page 0 with hs 1 means the first load or a refresh failed. Anything else is a failed
        // load-more, whose page is taken back, so a failure on page 2 leaves mPage at 1 and the
        // next load-more asks for page 2 again.
        if (mPage == 0 && mHs == 1) {
            mBgaRefreshLayout.endRefreshing();
        } else {
            mPage--;
            mBgaRefreshLayout.endLoadingMore();
        }
        UI.showToast("加载失败，请检查你的网络");
        if (vWaitDial != null) {
            vWaitDial.dismissAllowingStateLoss();
            vWaitDial = null;
        }
        // The toast and dialog cleanup still happen when the view is gone; only the view changes
        // below are skipped.
        if (getView() == null) {
            return;
        }
        // With an empty list, the no-network stub is inflated on the first failure and its button
        // calls mBgaRefreshLayout.beginRefreshing(). Later failures show the kept view.
        if (mAdapter.getCount() == 0) {
            if (null == nonNetView) {
                View vStub = ((ViewStub) getView().findViewById(R.id.no_net_viewstub)).inflate();
                if (null != vStub) {
                    nonNetView = vStub.findViewById(R.id.no_net_view);
                    nonNetButton = (TextView) vStub.findViewById(R.id.no_net_button);
                    nonNetButton.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            mBgaRefreshLayout.beginRefreshing();
                        }
                    });
                }
            } else {
                nonNetView.setVisibility(View.VISIBLE);
            }
        } else {
            // With houses already in the list, a failure keeps them visible and hides any
            // no-network view.
            if (null != nonNetView)
                nonNetView.setVisibility(View.GONE);
        }
        // The empty hint is hidden as well.
        Optional.ofNullable(getView()).ifPresent(v -> v.findViewById(R.id.lyEmpty).setVisibility(View.GONE));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreateView, which checks isRegistered because the view
        // can be created again while the fragment stays alive.
        EventBus.getDefault().unregister(this);
    }
}
