/*
 * Lists finished orders (tab index 2) using the list, refresh layout, paging indicator and empty
 * and no-network views inherited from BaseOrderFragment. Pages arrive on the main thread through
 * setData, which replaces or appends adapter data depending on whether the indicator has counted a
 * page yet. The adapter's call listener dials a phone or, after a confirm dialog, posts a delete
 * to a URL chosen by business type. A successful delete resets the indicator and starts a fresh
 * refresh, as does a result with request code 10010.
 */
package com.android.app.fragement.main.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.android.app.R;
import com.android.app.provider.request.Gist;
import com.android.app.util.Utils;
import com.android.lib.utils.Numb;
import com.alsavia.main.component.adapter.FinishOrderAdapter;
import com.alsavia.main.component.fragment.BaseOrderFragment;
import com.alsavia.main.component.model.TabOrderResp;
import com.alsavia.nonui.model.BaseModel;
import com.alsavia.nonui.model.BusinessType;
import com.alsavia.ui.base.CommonDialog;
import com.braledex.network.net.URL;
import com.zenmetor.mgr.UI;
import com.zenmetor.ui.helper.CheckUtil;
import com.zenmetor.ui.widgets.dialog.NetWaitDialog;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

    public class FinishOrderFragment extends BaseOrderFragment implements FinishOrderAdapter.CommentServiceListener {
        FinishOrderAdapter orderAdapter;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            tabIndex = 2;//已结束
            View view = super.onCreateView(inflater, container, savedInstanceState);

            orderAdapter = new FinishOrderAdapter(getContext());
            getListView().setAdapter(orderAdapter);
            orderAdapter.setCallListener(new FinishOrderAdapter.Call() {
                @Override
                public void dialPhone(String phone) {
                    setBannerUrl(phone);
                    Utils.callPhone(phone);
                }

                @Override
                public void operate(final String orderId, final int type) {
                    CommonDialog dialog = new CommonDialog();
                    dialog.setDefaultButtonStyle();
                    dialog.setTitleAndContent(null, "你确定要删除吗？");
                    dialog.setDefaultOkCancel(view1 -> {
                        // An empty id returns before any request and leaves the dialog open.
                        if (CheckUtil.isEmpty(orderId))
                            return;
                        String url = URL.DELETE_HOUSE_ORDER.toString();
                        // Non-rent orders use the house-order URL; only the rent category switches
                        // to the rent URL.
                        if (type == BusinessType.RENT.getCategory())
                            url = URL.DELETE_RENT_HOUSE_ORDER.toString();//删除租房已结束订单
                        deleteOrder(view1, url, orderId);
                        // The dialog closes as soon as the request is queued, and deleteOrder's
                        // callbacks handle the outcome.
                        CommonDialog.dismissSafely(dialog);
                    });
                    dialog.show(getChildFragmentManager(), "delete");
                }
            });
            orderAdapter.setCommentListener(this);

            showTipText(TipType.FINISH);
            return view;
        }

        @Override
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void setData(TabOrderResp tabOrderResp) {
            if (tabOrderResp == null)
                return;
            // The indicator counts pages that returned data, so a count of 0 means this response
            // is the first page and replaces the adapter contents instead of appending.
            boolean firstRequest = getListIndicator().getCount() == 0;
            if (tabOrderResp.getDataList() != null) {
                if (firstRequest) {
                    orderAdapter.setData(tabOrderResp.getDataList());
                } else {
                    orderAdapter.addData(tabOrderResp.getDataList());
                }
                orderAdapter.notifyDataSetChanged();
                // The title shows dataTotal from the response, not the adapter size; e.g. 10
                // loaded out of 25 gives 已结束(25).
                if (orderAdapter.getData().size() != 0)
                    getTabOrderInterface().updateOrderTab(2, "已结束(" + tabOrderResp.getDataTotal() + ")");
                else
                    getTabOrderInterface().updateOrderTab(2, "已结束");
                // The empty view appears only when the first page is empty; an empty later page
                // keeps the list visible.
                if (tabOrderResp.getDataList().size() == 0 && firstRequest)
                    getEmptyView().setVisibility(View.VISIBLE);
                else
                    getEmptyView().setVisibility(View.GONE);
                if (getNoNetView() != null)
                    getNoNetView().setVisibility(View.GONE);
                // Empty pages do not advance the count, so after an empty first page the next
                // response is still treated as the first.
                if (tabOrderResp.getDataList().size() > 0)
                    getListIndicator().increment();
            } else {
                // A null list changes the empty state only while nothing has been loaded yet.
                if (getListIndicator().getCount() == 0)
                    updateEmptyState(orderAdapter);
            }
            // Reached from both branches; only a null response skips it.
            endRefreshing();
        }

        private void deleteOrder(View v, String url, String orderId) {
            // The delete runs only when the view's R.id.view_click_tag tag reads as 1 (the dialog's
            // OK button sets it before calling its listener).
            boolean canClick = Numb.toInt("" + v.getTag(R.id.view_click_tag)) == 1;
            if (!canClick)
                return;
            // The wait dialog cannot be cancelled, so both the success and the error callback
            // dismiss it first.
            NetWaitDialog waitDialog = NetWaitDialog.createNonCancelableInFragment(null, this);
            Map<String, String> requestMap = new HashMap<>();
            requestMap.put("id", orderId);
            add(Gist.service().postUrl(url, requestMap), s -> {
                NetWaitDialog.dismissSafely(waitDialog);
                BaseModel<JSONObject> t = JSON.parseObject(s, new TypeReference<BaseModel<JSONObject>>() {
                });
                // Resetting the indicator makes the refresh start again from the first page, so
                // setData replaces the list rather than appending to it.
                if (t.isSuccess()) {
                    getListIndicator().reset();
                    if (getRefreshLayout() != null)
                        getRefreshLayout().beginRefreshing();
                } else
                    UI.instance.show(t.getErrors());
            }, throwable -> {
                NetWaitDialog.dismissSafely(waitDialog);
                BaseModel<Object> model = BaseModel.Companion.getErrorModel(throwable);
                UI.instance.show(model.getErrors());
            });
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            // Only request code 10010 reloads, and only when the tab interface is available; the
            // reload is the same one that follows a successful delete.
            boolean canRefresh = requestCode == 10010;
            if (canRefresh && getTabOrderInterface() != null) {
                getListIndicator().reset();
                if (getRefreshLayout() != null)
                    getRefreshLayout().beginRefreshing();
            }
        }

    }
