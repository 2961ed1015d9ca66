/*
 * Shows a pull-to-refresh list of house orders, with a banner image as the list footer, and
 * applies favorite changes that arrive over EventBus. onCreateView finds the views, adds the
 * footer and requests a banner. The banner reply comes back as an EventBusJsonObject; it is parsed
 * and its image is loaded into the footer, with a click that opens the resolved URL in a web
 * activity. Reloading is left to the parent fragment, which must implement NewOrderInterface.
 * Registration lasts from onCreate to onDestroy, so events can arrive while no view exists.
 */
package com.android.app.fragement.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.android.app.banner.BannerFactory;
import com.android.app.eventbusobject.BannerOpUtil;
import com.android.app.eventbusobject.FavoriteOpUtil;
import com.alsavia.main.component.business.ReserveTipChangeRequest;
import com.android.app.interfaces.NewOrderInterface;
import com.android.app.util.Utils;
import com.alsavia.nonui.model.EventBusJsonObject;
import com.android.lib.fragment.BaseFragment;
import com.bumptech.glide.Glide;
import com.braledex.net.comment.service.response.GetHouseOrderResponse;

import java.lang.ref.WeakReference;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BaseOrderFragment extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {

    ListView listView;
    BGARefreshLayout refreshLayout;
    View emptyView;
    View noNetView;
    TextView noNetButton;
    NewOrderInterface orderInterface;
    TextView orderTips;
    ImageView footerImage;
    /**
     * Held weakly so the fragment does not keep the context alive, and set only on the first
     * onCreateView.
     */
    private WeakReference<Context> contextRef;

    String pendingTag = null;
    private LinearLayout footerLayout;
    private BannerFactory bannerFactory;



    public enum TipType {
        WAIT,RESERVE,FINISH
    }

    /**
     * orderTips is assigned in onCreateView, so this must not be called before the view exists.
     */
    public void showEmptyTip(TipType tipType){
        switch (tipType){
            case WAIT:
                orderTips.setText("你目前没有等待上门的房子");
                break;
            case RESERVE:
                orderTips.setText("你目前没有预约中的房子");
                break;
            case FINISH:
                orderTips.setText("你目前没有已结束的房子");
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration happens before super.onCreate, so subscribers can receive events from this
        // point on.
        EventBus.getDefault().register(this);
        bannerFactory = BannerFactory.getInstance();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * An empty adapter shows the no-network layout. Its ViewStub is inflated only the first time;
     * later empty lists just make it visible again. A non-empty adapter hides that layout if it
     * exists. lyEmpty is hidden in both cases, so it never shows through this path.
     */
    protected void updateEmptyView(BaseOrderAdapter adapter) {
        if (adapter.getDatas().size() == 0) {
            if (noNetView == null) {
                // getView() must be non-null here. A ViewStub can be inflated only once, which is
                // why noNetView is kept after inflation.
                View vs = ((ViewStub) getView().findViewById(R.id.no_net_viewstub)).inflate();
                if (vs != null) {
                    noNetView = vs.findViewById(R.id.no_net_view);
                    noNetButton = (TextView) vs.findViewById(R.id.no_net_button);
                    // The retry button does not reload anything itself; it asks the parent to
                    // reload the orders.
                    noNetButton.setOnClickListener(this::onNoNetButtonClick);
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

    private void onNoNetButtonClick(View v) {
        orderInterface.onOrderCreated();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_order_localhistory, container, false);
        listView = (ListView) rootView.findViewById(R.id.listView);
        if (contextRef == null) {
            contextRef = new WeakReference<Context>(inflater.getContext());
        }

        // The footer is added before any adapter is set, which older ListView versions require. It
        // also makes getAdapter() return a HeaderViewListAdapter wrapper, which
        // updateFavoriteState unwraps.
        setupFooter();
        refreshLayout = (BGARefreshLayout) rootView.findViewById(R.id.layout_list);
        refreshLayout.setDelegate(this);
        // The false argument turns off the library's load-more view, which matches
        // onBGARefreshLayoutBeginLoadingMore returning false.
        BGANormalRefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(getContext(), false);
        refreshLayout.setRefreshViewHolder(refreshViewHolder);

        emptyView = rootView.findViewById(R.id.lyEmpty);
        // A new view hierarchy has a fresh ViewStub, so the old no-network references are dropped
        // and updateEmptyView will inflate again.
        noNetView = null;
        noNetButton = null;

        orderTips = (TextView) rootView.findViewById(R.id.tvOrderTips);

        // The parent fragment must implement NewOrderInterface, or this cast throws. If there is
        // no parent, orderInterface is null; only onFindClick checks for that.
        orderInterface = (NewOrderInterface) getParentFragment();

        Utils.clicks(rootView.findViewById(R.id.btnFind)).subscribe(this::onFindClick);

        return rootView;
    }

    private void onFindClick(Object o) throws Exception {
        if (orderInterface != null) {
            orderInterface.onOrderCancelled();
        }
    }

    void setupFooter() {
        footerImage = new ImageView(getContext());
        footerLayout = new LinearLayout(getContext());
        footerLayout.setOrientation(LinearLayout.VERTICAL);
        AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        footerLayout.setLayoutParams(layoutParams);
        listView.addFooterView(footerLayout);
        footerLayout.addView(footerImage);
        // The reply is not returned here. It arrives later as an EventBus message handled by
        // bannerMsg.
        BannerOpUtil.getInstance().requestBanner();
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void bannerMsg(EventBusJsonObject msg) {
        // Every EventBusJsonObject reaches this method as well as onReceiveFavAction; each parser
        // acts only on the messages it recognizes.
        BannerOpUtil.getInstance().parseBannerAction(msg,this::showBannerImage);
    }


    private void showBannerImage(String action, String imageUrl) {
        // A banner reply can arrive after the view is gone, so the image is skipped when the
        // footer was never created.
        if (footerImage == null) return;
        Glide.with(this).load(imageUrl).into(footerImage);
        Utils.clicks(footerImage).subscribe(o -> onBannerAction(action, o));
    }

    private void onBannerAction(String action, Object o) throws Exception {
        // The action is resolved into a URL first; openWebPage runs only when resolveUrl hands one
        // back.
        AppSynH5Tools.resolveUrl(getChildFragmentManager(), action, this::openWebPage);
    }

    private void openWebPage(String url) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), JsBridgeWebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("isShare", "0");
        startActivity(intent);
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // A manual refresh fetches the banner again as well as asking the parent to reload the
        // orders.
        BannerOpUtil.getInstance().requestBanner();
        orderInterface.onOrderCreated();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false tells the layout that there is no further page to load.
        return false;
    }



    @Subscribe(threadMode = ThreadMode.MAIN)
    public void shareRefresh(ReserveTipChangeRequest reserveTipChangeRequest) {
        orderInterface.onOrderCreated();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveFavAction(EventBusJsonObject eventBusJsonObject) {
        FavoriteOpUtil.parseChangeMsg(eventBusJsonObject,this::updateFavoriteState);
    }


    private void updateFavoriteState(String orderId,int count,boolean canFav) {
        if (listView == null || listView.getAdapter() == null) {
            return;
        }
        ListAdapter rawAdapter = listView.getAdapter();
        // Because of the footer, the list's adapter is a wrapper; the order adapter sits inside
        // it.
        if (rawAdapter instanceof HeaderViewListAdapter) {
            rawAdapter = ((HeaderViewListAdapter) rawAdapter).getWrappedAdapter();
        }
        // This assumes the wrapped adapter is a BaseOrderAdapter; any other adapter makes the cast
        // throw.
        BaseOrderAdapter adapter = (BaseOrderAdapter) rawAdapter;
        if (TextUtils.isEmpty(orderId)) {
            return;
        }
        List<GetHouseOrderResponse.ListBean> responseOrderList = adapter.getDatas();
        for (GetHouseOrderResponse.ListBean bean:responseOrderList){
            if (orderId.equals(bean.getHouseOrderId())) {
                // The stored flag is the inverse of canFav. For example, canFav true with count 5
                // stores 0 and 5; canFav false stores 1.
                bean.setHouseOrderCanFavorite(!canFav ? 1 : 0);
                bean.setHouseOrderFavoritesNum(count);
                // The list is refreshed only while the fragment is attached and not being removed,
                // so the bean data can change while the screen stays as it is.
                if (this.isAdded() && !isRemoving()) {
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }
}
