/*
 * Shows a paged list of sold deals for one house, loaded over HTTP, with pull-to-refresh and
 * load-more. setupListView wires the list and requests page 0. Each successful response appends
 * its items and advances the shared page counter. onRefresh resets that counter and clears the
 * items before requesting again. Tapping a row opens a detail screen for that item's order id.
 */
package com.android.app.activity.house;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.android.app.activity.AppBaseActivity;
import com.android.app.adapter.DealListAdapter;
import com.android.lib.annotation.Initialize;
import com.android.lib.refresh.OnLoadListener;
import com.android.lib.refresh.PullListView;
import com.android.lib.view.EmptyViews;
import com.android.volley.VolleyError;
import com.alsavia.app.pro.R;
import com.braledex.network.tools.ResponseListener;
import com.braledex.network.service.ErrorAnalysis;
import com.alsavia.sell.module.detail.HouseDetailActivity;
import com.braledex.network.service.HttpClient;
import com.braledex.network.modle.HouseData;
import com.braledex.net.comment.modle.SearchEngineData;
import com.braledex.network.net.URL;

import java.util.ArrayList;

public class DealListActivity extends AppBaseActivity implements SwipeRefreshLayout.OnRefreshListener, AdapterView.OnItemClickListener,
        OnLoadListener {

    @Initialize
    PullListView listView;

    /**
     * Next page index to request. It starts at 0, is reset by onRefresh, and is incremented after
     * each successful response, including an empty one.
     */
    private int page;
    DealListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deal_list);
        findAllViewByRId(R.id.class);
        setupListView();
    }

    private void setupListView() {
        page = 0;
        adapter = new DealListAdapter(getActivity(), null);
        adapter.setItems(new ArrayList<HouseData.Summary>());
        ((ListView) listView.getRefreshView()).setOnItemClickListener(this);
        listView.setOnLoadListener(this);
        listView.setOnRefreshListener(this);
        listView.setAdapter(adapter);
        EmptyViews.setEmptyText(listView, "该小区没有房源售出");
        loadDeals(page);
    }

    private void loadDeals(final int page) {
        // The route is filled with the houseId extra first. The query then gets otype (0 when the
        // condition extra equals a fixed label, else 1), the page and the areaid extra, with page
        // size fixed at 16. A missing condition extra throws here.
        HttpClient.request(String.format(String.format(URL.RECOMMEND_HOUSES.toString(),
                getIntent().getStringExtra("houseId")) + "?q=bid_history&otype=%s" +
                "&page=%s&size=16&mtype=5&hfrom=0&status=0&mid=%s",
                getIntent().getStringExtra("condition").equals("出售")?0:1, page,
                getIntent().getStringExtra("areaid")), SearchEngineData.ListSearch.class, new ResponseListener<SearchEngineData.ListSearch>() {
            @Override
            public void onSuccessResponse(SearchEngineData.ListSearch response) {
                if(response!=null && response.getContent()!=null && response.getContent().size()>0) {
                    adapter.addItems(response.getContent());
                    // The parameter, not the field, picks the completion callback: page 0 ends a
                    // refresh, any other page ends a load-more.
                    if(page == 0) {
                        listView.onRefreshComplete();
                    }else{
                        listView.onLoadMoreComplete();
                    }
                }else{
                    // Null or empty content signals that paging has ended.
                    listView.onNoMoreData();
                }
                // This increments the field, so the next loadNextPage asks for the following page;
                // for example, after page 0 succeeds, the next request is page 1.
                DealListActivity.this.page++;
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                ErrorAnalysis.showErrorToast(error);
                // On error the page counter stays unchanged, so the next load repeats the same
                // page.
                if(page == 0) {
                    listView.onRefreshComplete();
                }else{
                    listView.onLoadMoreComplete();
                }
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(getActivity(), HouseDetailActivity.class);
        // The clicked position is used directly as an index into the adapter's item list.
        intent.putExtra("id", adapter.getItems().get(position).getOrderId());
        startActivity(intent);
    }

    @Override
    public void loadNextPage() {
        loadDeals(page);
    }

    @Override
    public void onRefresh() {
        page = 0;
        // Items are cleared first so that page 0 results replace the old rows rather than being
        // appended to them.
        adapter.getItems().clear();
        loadDeals(page);
    }
}
