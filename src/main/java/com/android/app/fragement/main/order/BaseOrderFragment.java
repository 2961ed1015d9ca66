/*
 * Base fragment for an order tab, built from a pull-to-refresh list with a banner footer, an
 * empty-state tip and a no-network placeholder inflated from a ViewStub. loadOrders requests a
 * page through Gist and routes every outcome into setData, which subclasses override; failures
 * show a toast and pass an empty response. The fragment is on the EventBus from onCreate to
 * onDestroy and receives banner, favorite and reserve-tip events, which reload orders or update
 * the banner and list cells.
 */
package com.android.app.fragement.main.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.AbsListView;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.android.app.R;
import com.android.app.activity.set.AppSynH5Tools;
import com.android.app.activity.set.web.JsBridgeWebActivity;
import com.android.app.adapter.BaseOrderAdapter;
import com.android.app.eventbusobject.BannerOpUtil;
import com.android.app.eventbusobject.FavoriteOpUtil;
import com.android.app.eventbusobject.ReserveTipChangeRequest;
import com.android.app.interfaces.TabOrderInterface;
import com.android.app.provider.modelv3.BaseModelV3;
import com.android.app.provider.modelv3.TabOrderResp;
import com.android.app.provider.request.Gist;
import com.android.app.util.Utils;
import com.android.lib.EventBusJsonObject;
import com.android.lib.fragment.BaseFragment;
import com.android.lib.toast.UI;
import com.android.lib.utils.ListIndicator;
import com.bumptech.glide.Glide;
import com.tendcloud.dot.DotOnclickListener;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BaseOrderFragment extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {

    BGARefreshLayout refreshLayout;
    View emptyView;
    View noNetView;
    TextView noNetButton;
    ListView listView;
    String selectedId = null;
    TextView tipsView;
    TabOrderInterface tabInterface;
    ImageView bannerImage;

    /**
     * Set only in the first onCreateView and kept when the view is recreated.
     */
    private WeakReference<Context> contextRef;

    public void showNetError() {
        UI.showToast("您的网络不好");
        // An empty response is passed on so a subclass can still show its empty state.
        setData(new TabOrderResp());
    }

    public void onOrdersLoaded(TabOrderResp data) {
        // A response failing respOk is replaced by an empty one, so setData does not get a failed
        // result.
        setData(!BaseModelV3.respOk(data) ? new TabOrderResp() : data);
    }

    /**
     * No-op hook; subclasses fill the list here.
     */
    public void setData(TabOrderResp data){}

    public enum TipType {
        WAIT, RESERVE, FINISH
    }

    /**
     * tipsView exists only after onCreateView, so this must not run before the view is created.
     */
    public void showTip(TipType type) {
        switch (type) {
            case WAIT:
                tipsView.setText("你目前没有等待上门的房子");
                break;
            case RESERVE:
                tipsView.setText("你目前没有预约中的房子");
                break;
            case FINISH:
                tipsView.setText("你目前没有已结束的房子");
                break;
            default:
                break;
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration lasts for the fragment's whole lifetime, not only its view's, so events can
        // arrive while no view exists.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public int page = 0;

    protected void updateEmptyView(BaseOrderAdapter emptyAdapter) {
        // For an empty adapter, the first call inflates the stub, which shows the placeholder, and
        // later calls show it again; a non-empty adapter hides it. getView must not be null here.
        if (emptyAdapter.getData().size() == 0) {
            if (noNetView == null) {
                View inflate = ((ViewStub) getView().findViewById(R.id.no_net_viewstub)).inflate();
                if (inflate != null) {
                    noNetView = inflate.findViewById(R.id.no_net_view);
                    noNetButton = (TextView) inflate.findViewById(R.id.no_net_button);
                    noNetButton.setOnClickListener(DotOnclickListener.getDotOnclickListener(v -> onRetryClick(v)));
                }
            } else {
                noNetView.setVisibility(View.VISIBLE);
            }
        } else {
            if (noNetView != null) {
                noNetView.setVisibility(View.GONE);
            }
        }
        emptyView.setVisibility(View.GONE);
    }


    private void onRetryClick(View v) {
        loadOrders();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(2131493063, container, false);
        listView = (ListView) view.findViewById(R.id.listView);
        // A new layout has a new stub, so the view kept from the old layout is dropped.
        noNetView = null;
        noNetButton = null;
        if (null == this.contextRef) {
            this.contextRef = new WeakReference<>(inflater.getContext());
        }

        // Must follow the listView lookup, since the footer is added to that list.
        setupFooter();

        refreshLayout = (BGARefreshLayout) view.findViewById(R.id.layout_list);
        refreshLayout.setDelegate(this);
        BGANormalRefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(getContext(), true);
        refreshLayout.setRefreshViewHolder(refreshViewHolder);

        emptyView = view.findViewById(R.id.lyEmpty);
        tipsView = (TextView) view.findViewById(R.id.tvOrderTips);
        // A parent that is not a TabOrderInterface throws here; with no parent this is null and
        // loadOrders does nothing.
        tabInterface = (TabOrderInterface) getParentFragment();

        Utils.clicks(view.findViewById(R.id.btnFind)).subscribe(o -> onFindClick(o));
        return view;
    }

    private void onFindClick(Object o) throws Exception {
        if (tabInterface != null) {
            tabInterface.onTabReset();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        endRefreshing();
    }

    void setupFooter() {
        bannerImage = new ImageView(getContext());
        LinearLayout lyFooter = new LinearLayout(getContext());
        lyFooter.setOrientation(LinearLayout.VERTICAL);
        // List children need AbsListView.LayoutParams; the footer holds only the banner image.
        lyFooter.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
        listView.addFooterView(lyFooter);
        lyFooter.addView(bannerImage);
        //第一次加载
        BannerOpUtil.getInstance().loadAlwaysBanner();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void bannerMsg(EventBusJsonObject obj) {
        // readBanner hands the banner's type and url to loadBanner.
        BannerOpUtil.getInstance().readBanner(obj, this::loadBanner);
    }

    private void loadBanner(String type, String url) {
        // Banner events can arrive before the first onCreateView, when the image does not exist
        // yet.
        if (bannerImage == null) {
            return;
        }
        Glide.with(this).load(url).into(bannerImage);
        // A click resolves the banner type into a URL and opens it in JsBridgeWebActivity.
        Utils.clicks(bannerImage).subscribe(o -> showH5Page(type, o));
    }

    private void showH5Page(String type, Object o) throws Exception {
        AppSynH5Tools.resolveUrl(getChildFragmentManager(), type, (String url) -> openUrl(url));
    }

    private void openUrl(String url) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), JsBridgeWebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("isShare", "0");
        startActivity(intent);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        loadOrders();
        return true;
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // The indicator is reset before loadOrders so that the request uses the reset value from
        // current().
        BannerOpUtil.getInstance().loadAlwaysBanner();
        listIndicator.reset();
        loadOrders();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void shareRefresh(ReserveTipChangeRequest event) {
        loadOrders();
    }

    ListIndicator listIndicator = ListIndicator.create();

    public void loadOrders() {
        if (tabInterface != null) {
            // Asks for pages of 16 orders, passing the indicator's current value.
            add(Gist.getInstance().getTabOrders(page, 16, listIndicator.current()),
                    this::onOrdersResponse,
                    this::onOrdersError);
        }
    }

    private void onOrdersResponse(TabOrderResp data) throws Exception {
        onOrdersLoaded(data);
    }

    private void onOrdersError(Throwable error) throws Exception {
        showNetError();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveFavAction(EventBusJsonObject action) {
        FavoriteOpUtil.parseChangeMsg(action, this::updateFavorite);
    }

    private void updateFavorite(String houseId, int collectNum, boolean favorite) {
        // A list with a footer view wraps its adapter in HeaderViewListAdapter, so the adapter is
        // unwrapped before the cells are searched.
        if (listView != null && listView.getAdapter() != null) {
            ListAdapter adapter = listView.getAdapter();
            BaseOrderAdapter baseAdapter = null;
            if (adapter instanceof BaseOrderAdapter) {
                baseAdapter = (BaseOrderAdapter) adapter;
            } else if (adapter instanceof HeaderViewListAdapter) {
                adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
                if (adapter instanceof BaseOrderAdapter) {
                    baseAdapter = (BaseOrderAdapter) adapter;
                }
            }
            if (null == baseAdapter) return;
            if (!TextUtils.isEmpty(houseId)) {
                for (TabOrderResp.Cell cell : baseAdapter.getData()) {
                    if (houseId.equals(cell.getHouse_card_info().getHouse_id())) {
                        // Every cell with the matching house id is updated; favorite=true with
                        // collectNum 5 stores status "0" and count "5".
                        cell.getHouse_card_info().setCollect_status("" + (favorite ? 0 : 1));
                        cell.getHouse_card_info().setFavorites_num("" + collectNum);
                        // Refreshing only while attached avoids touching the adapter during
                        // removal.
                        if (isAdded() && !isRemoving()) {
                            baseAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        }
    }


    public void endRefreshing() {
        // The null check covers calls made before onCreateView assigns the layout.
        if (refreshLayout != null) {
            refreshLayout.a();
        }
    }

    public void finishRefreshing() {
        if (refreshLayout != null) {
            refreshLayout.b();
            refreshLayout.d();
        }
    }

}
