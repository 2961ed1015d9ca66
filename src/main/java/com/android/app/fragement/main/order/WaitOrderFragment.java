/*
 * Lists orders waiting to be viewed (tab index 1) using the shared BaseOrderFragment list, paging
 * indicator and empty views. Each setData event replaces the adapter on the first page or appends
 * on later ones and updates the tab title with the server total. On a non-empty first page it also
 * sends the wechat check action to the parent fragment captured in onAttach. The adapter's call
 * listener passes the phone number to setBannerUrl and then dials it.
 */
package com.android.app.fragement.main.order;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.android.app.adapter.WaitOrderAdapter;
import com.android.app.util.Utils;
import com.alsavia.main.component.fragment.BaseOrderFragment;
import com.alsavia.main.component.model.TabOrderResp;
import com.zenmetor.mgr.cc.CCBundle;
import com.zenmetor.mgr.cc.CCReactCall;
import com.zenmetor.mgr.cc.CCReactManager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

    public class WaitOrderFragment extends BaseOrderFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {
        WaitOrderAdapter waitOrderAdapter;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            tabIndex = 1;//待看房
            View view = super.onCreateView(inflater, container, savedInstanceState);

            waitOrderAdapter = new WaitOrderAdapter(getContext());
            getListView().setAdapter(waitOrderAdapter);
            waitOrderAdapter.setCallListener(phone -> {
                setBannerUrl(phone);
                Utils.callPhone(phone);
            });

            showTipText(TipType.WAIT);
            return view;
        }

        @Override
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void setData(TabOrderResp tabOrderResp) {
            if (tabOrderResp == null)
                return;
            // A zero page count marks the first page, which replaces the adapter data; later pages
            // append.
            boolean firstRequest = getListIndicator().getCount() == 0;
            if (tabOrderResp.getDataList() != null) {
                if (firstRequest) {
                    waitOrderAdapter.setData(tabOrderResp.getDataList());
                    // The check action fires only on a first page with at least one order.
                    if (tabOrderResp.getDataList() != null && tabOrderResp.getDataList().size() > 0)
                        CCReactManager.instance.safeInvoke(getContext(), CCBundle.Companion.create(OrderLoggedFragment.wechatCheckAction).build(), parentCall);
                } else {
                    waitOrderAdapter.addData(tabOrderResp.getDataList());
                }
                waitOrderAdapter.notifyDataSetChanged();
                // The title uses dataTotal from the response, so 10 loaded out of 40 shows
                // 待看房(40); an empty adapter shows the bare title.
                if (waitOrderAdapter.getData().size() == 0)
                    getTabOrderInterface().updateOrderTab(1, "待看房");
                else
                    getTabOrderInterface().updateOrderTab(1, "待看房(" + tabOrderResp.getDataTotal() + ")");
                if (tabOrderResp.getDataList().size() == 0 && firstRequest)
                    getEmptyView().setVisibility(View.VISIBLE);
                else
                    getEmptyView().setVisibility(View.GONE);
                if (getNoNetView() != null)
                    getNoNetView().setVisibility(View.GONE);
                // Only non-empty pages advance the indicator, so after an empty first response the
                // first-page test stays true.
                if (tabOrderResp.getDataList().size() > 0)
                    getListIndicator().increment();
            } else {
                if (getListIndicator().getCount() == 0)
                    updateEmptyState(waitOrderAdapter);
            }
            // Runs for both a filled and a null list; only a null response skips it.
            endRefreshing();
        }

        private CCReactCall<?> parentCall;

        @Override
        public void onAttach(Context context) {
            super.onAttach(context);
            // The parent must be a CCReactCall or null, or this cast throws ClassCastException.
            parentCall = (CCReactCall<?>) getParentFragment();
        }
    }
