/*
 * Lists reserved orders (tab index 0) with the same paging logic as the other order tabs, and
 * reloads itself when certain event-bus events arrive. A reload requested while the fragment is
 * hidden is stored in pendingRefresh and runs when onHiddenChanged reports it visible again. When
 * the first page holds any orders, it sends the wechat check action to the parent fragment, which
 * onAttach captures as the call target.
 */
package com.android.app.fragement.main.order;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.app.adapter.ReserveOrderAdapter;
import com.android.app.eventbusobject.RefreshHouseOrder;
import com.alsavia.littlebusiness.model.FinishHouseDetailActivity;
import com.alsavia.main.component.fragment.BaseOrderFragment;
import com.alsavia.main.component.model.TabOrderResp;
import com.alsavia.nonui.model.EventBusJsonObject;
import com.zenmetor.mgr.cc.CCBundle;
import com.zenmetor.mgr.cc.CCReactCall;
import com.zenmetor.mgr.cc.CCReactManager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

    public class ReserveOrderFragment extends BaseOrderFragment {
        ReserveOrderAdapter reserveOrderAdapter;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            tabIndex = 0;
            View view = super.onCreateView(inflater, container, savedInstanceState);
            reserveOrderAdapter = new ReserveOrderAdapter(getContext());
            getListView().setAdapter(reserveOrderAdapter);

            showTipText(TipType.RESERVE);
            return view;
        }

        /**
         * Set when a reload is requested while hidden and cleared once that reload starts.
         */
        private boolean pendingRefresh = false;
        /**
         * Mirrors the last value passed to onHiddenChanged. It starts false, so events that arrive
         * before any hide refresh at once.
         */
        private boolean hidden = false;

        @Override
        public void onHiddenChanged(boolean hidden) {
            this.hidden = hidden;
            // Only a stored request triggers a refresh on show; being shown without one starts
            // nothing here.
            if (!hidden && pendingRefresh) {
                pendingRefresh = false;
                if (getRefreshLayout() != null)
                    getRefreshLayout().beginRefreshing();
            }
        }

        // Refreshes now when visible, otherwise defers until the fragment is shown again
        private void initHeaderFooter() {
            if (!hidden) {
                if (getRefreshLayout() != null)
                    getRefreshLayout().beginRefreshing();
            } else {
                pendingRefresh = true;
            }
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void refresh(FinishHouseDetailActivity s) {
            initHeaderFooter();
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void refresh(RefreshHouseOrder s) {
            // Only events flagged as needing a refresh reload the list.
            if (s != null && s.getNeedRefresh()) {
                initHeaderFooter();
            }
        }

        @Override
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void setData(TabOrderResp tabOrderResp) {
            if (tabOrderResp == null)
                return;
            // A page count of 0 marks the first page: its data replaces the adapter and may
            // trigger the check action, while later pages append.
            boolean firstRequest = getListIndicator().getCount() == 0;
            if (tabOrderResp.getDataList() != null) {
                if (firstRequest) {
                    reserveOrderAdapter.setData(tabOrderResp.getDataList());
                    // The check action fires only on a first page with at least one order, never
                    // on later pages.
                    if (tabOrderResp.getDataList() != null && tabOrderResp.getDataList().size() > 0)
                        CCReactManager.instance.safeInvoke(getContext(), CCBundle.Companion.create(OrderLoggedFragment.wechatCheckAction).build(), parentCall);
                } else {
                    reserveOrderAdapter.addData(tabOrderResp.getDataList());
                }
                reserveOrderAdapter.notifyDataSetChanged();
                if (reserveOrderAdapter.getData().size() != 0)
                    getTabOrderInterface().updateOrderTab(0, "预约中(" + tabOrderResp.getDataTotal() + ")");
                else
                    getTabOrderInterface().updateOrderTab(0, "预约中");
                if (tabOrderResp.getDataList().size() == 0 && firstRequest)
                    getEmptyView().setVisibility(View.VISIBLE);
                else
                    getEmptyView().setVisibility(View.GONE);
                if (getNoNetView() != null)
                    getNoNetView().setVisibility(View.GONE);
                // Empty pages leave the count unchanged, so an empty first response keeps the next
                // one treated as the first page.
                if (tabOrderResp.getDataList().size() > 0)
                    getListIndicator().increment();
            } else {
                if (getListIndicator().getCount() == 0)
                    updateEmptyState(reserveOrderAdapter);
            }
            endRefreshing();
        }

        private CCReactCall<?> parentCall;

        @Override
        public void onAttach(Context context) {
            super.onAttach(context);
            // The parent fragment must implement CCReactCall or be null; any other parent makes
            // this cast throw ClassCastException.
            parentCall = (CCReactCall<?>) getParentFragment();
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void refresh(EventBusJsonObject baseModel) {
            // Only the reservation action reloads the list; other actions carried by the same
            // event type are ignored.
            if (EventBusJsonObject.parseAction(baseModel).equals("ACTION_RSERVE_SUCCESS_FINISH_RENT_DETAIL")) {//租房发起预约
                initHeaderFooter();
            }
        }
    }
