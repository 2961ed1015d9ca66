/*
 * Shows a house's history records as a short list card whose title carries the record count.
 * setHouse either renders history already stored on the house object or fetches the first ten
 * records from the server, stores them on that house and renders them through setViews. The view's
 * tag holds the id of the house being shown, so replies that arrive after the view has been bound
 * to another house are dropped. A click on the card or on any row opens HistoryRecordActivity for
 * the current house.
 */
package com.android.app.fragement.publish;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.android.app.R;
import com.android.app.activity.history.HistoryRecordActivity;
import com.android.app.adapter.HistoryRecordAdapter;
import com.android.lib.toast.UI;
import com.android.lib.view.ExtendListView;
import com.android.lib.view.LineRecordView;
import com.android.volley.VolleyError;
import com.braledex.network.modle.HistoryRecordData;
import com.braledex.network.net.URL;
import com.braledex.net.comment.service.ServiceUtils;
import com.braledex.net.comment.service.response.GetMyHouseListResponse;
import com.braledex.network.tools.ResponseListener;

import java.util.ArrayList;
import java.util.List;

public class HistoryRecordView extends FrameLayout {
    private Context context;
    private LineRecordView titleView;
    private ExtendListView listView;
    private TextView emptyView;
    View topLine;
    View bottomLine;
    private FrameLayout loadingView;
    private HistoryRecordAdapter adapter;
    /**
     * The last house passed to setHouse; openHistory reads it, and the reply handlers check it to
     * decide whether to hide the spinner.
     */
    private GetMyHouseListResponse.ListBeanXX currentHouse;
    /**
     * One list reused for the adapter; setViews clears and refills it with each result.
     */
    private List<HistoryRecordData.DataListBean> dataList = new ArrayList<>();

    public HistoryRecordView(@NonNull Context context) {
        this(context, null);
    }

    public HistoryRecordView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Inflating with this view as the root attaches the layout and returns this view itself,
        // so the click listener below covers the whole card.
        View v = LayoutInflater.from(context).inflate(R.layout.view_record, this);
        v.setOnClickListener(this::onTitleClick);
        titleView = (LineRecordView) v.findViewById(R.id.record_title);
        listView = (ExtendListView) v.findViewById(R.id.listView);
        listView.setOnItemClickListener(this::onItemClick);
        emptyView = (TextView) findViewById(R.id.empty);
        topLine = findViewById(R.id.line1);
        bottomLine = findViewById(R.id.line);
        loadingView = (FrameLayout) findViewById(R.id.loadingFt);
        adapter = new HistoryRecordAdapter(getContext(), new ArrayList<>(), true);
        listView.setAdapter(adapter);
    }

    private void onTitleClick(View v) {
        openHistory(getContext());
    }

    private void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        openHistory(getContext());
    }

    /**
     * The tag is set first so that a reply for an earlier house no longer matches it. A fetched
     * history is kept on the house, so binding the same house again renders it without a request.
     */
    public void setHouse(GetMyHouseListResponse.ListBeanXX house) {
        setTag(house.getId());
        currentHouse = house;
        if (currentHouse == null || currentHouse.getHouseHistory() == null) {
            loadHistory(currentHouse);
        } else {
            setViews(house.getHouseHistory());
        }
    }

    /**
     * Does nothing until a house is set; the activity receives the house's houseId, not its id,
     * under the key "id".
     */
    public void openHistory(Context context) {
        if (currentHouse != null) {
            Intent intent = new Intent(context, HistoryRecordActivity.class);
            intent.putExtra("id", currentHouse.getHouseId());
            context.startActivity(intent);
        }
    }

    /**
     * id is captured for the tag comparison when the reply comes back, and houseId is used for the
     * request. With an empty houseId an empty history is stored on the house, so later binds of it
     * render the empty state without asking the server.
     */
    private void loadHistory(GetMyHouseListResponse.ListBeanXX house) {
        String id = house.getId();
        String houseId = house.getHouseId();
        if (TextUtils.isEmpty(houseId)) {
            HistoryRecordData data = new HistoryRecordData();
            data.setDataList(new ArrayList<HistoryRecordData.DataListBean>());
            house.setHouseHistory(data);
            setViews(data);
            return;
        }
        // The spinner is shown only while the empty placeholder is hidden, that is while a list is
        // on screen.
        if (emptyView.getVisibility() == View.GONE) {
            loadingView.setVisibility(View.VISIBLE);
        }
        // Requests page 0 with size 10, e.g. "?id=H7&page=0&size=10"; setViews relies on this page
        // size when it decides whether to offer the full list.
        StringBuffer urlStr = new StringBuffer(URL.GET_HISTORY.toString() + "?id=" + houseId + "&page=" + 0).append
                ("&size=10");
        listView.setBackgroundColor(Color.parseColor("#ffffff"));
        listView.setType(null);

        ServiceUtils.requestData(urlStr.toString(), HistoryRecordData.class, new ResponseListener() {

            @Override
            public void onSuccessResponse(Object response) {
                handleHistory((HistoryRecordData) response);
            }

            public void handleHistory(HistoryRecordData record) {
                if (record != null) {
                    // apply the result only while the view still shows the same house
                    if (id.equals(getTag())) {
                        house.setHouseHistory(record);
                        loadingView.setVisibility(View.GONE);
                        setViews(record);
                    } else {
                        // The reply belongs to a house this view no longer shows. It is dropped,
                        // and the spinner is hidden when the current house needs no request.
                        if (currentHouse != null && currentHouse.getHouseHistory() != null) {
                            loadingView.setVisibility(View.GONE);
                        }
                    }
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                // Only a view still showing this house blanks its rows; in every case a network
                // toast is shown.
                if (id.equals(getTag())) {
                    loadingView.setVisibility(View.GONE);
                    resetRecords();
                } else if (currentHouse != null && currentHouse.getHouseHistory() != null) {
                    loadingView.setVisibility(View.GONE);
                }
                UI.showToast("您的网络不好~");
            }
        });
    }

    /**
     * Replaces each adapter row with a copy that keeps only the row id, with empty content and a
     * zero date, so the row count stays the same.
     */
    private void resetRecords() {
        List<HistoryRecordData.DataListBean> ds = new ArrayList<>();
        for (HistoryRecordData.DataListBean data : adapter.getDatas()) {
            HistoryRecordData.DataListBean ds0 = new HistoryRecordData.DataListBean();
            ds0.setId(data.getId());
            ds0.setContent("");
            ds0.setCrtDate(0L);
            ds.add(ds0);
            adapter.setDatas(ds);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Chooses between the empty placeholder and the list and sets the title count, capped at 999+:
     * a total of 1500 shows 999+, and a total of 8 shows 8.
     */
    private void setViews(HistoryRecordData data) {
        if (data != null || data.getDataList().size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
            titleView.setLeftTitle("历史记录");
            listView.setVisibility(View.GONE);
        }
        if (data != null) {
            // A total of zero keeps the placeholder and returns before the list or its data are
            // touched.
            if (data.getDataTotal() == 0) {
                emptyView.setVisibility(View.VISIBLE);
                titleView.setLeftTitle("历史记录");
                listView.setVisibility(View.GONE);
                return;
            }
        }

        listView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
        if (data.getDataTotal() > 999) {
            titleView.setLeftTitle("历史记录(999+)");
        } else {
            titleView.setLeftTitle(String.format("历史记录(%d)", data.getDataTotal()));
        }

        dataList.clear();
        dataList.addAll(data.getDataList());
        adapter.setDatas(dataList);
        // More than ten records means the list holds only part of them, so the right title and
        // arrow offer the full history. Otherwise both are cleared, with icon 0 meaning none.
        if (data.getDataList() == null || data.getDataTotal() > 10) {
            titleView.setRightTitle("显示全部");
            titleView.setRightIcon(com.android.lib.R.drawable.line_arrow_right);
        } else {
            titleView.setRightTitle("");
            titleView.setRightIcon(0);
        }
        // Visibility and row count may change the card's height, so a new layout pass is
        // requested.
        requestLayout();
    }

}
