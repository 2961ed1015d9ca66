/*
 * Shows a house's trace records as a titled list. bindData either reuses history already cached on
 * the item or requests the first page of up to 10 records from the server. Fetched results are
 * stored back on the item, so binding the same item again skips the network. The view's tag holds
 * the bound item's id, and a response is applied only while that tag still matches, because the
 * view may have been bound to another item while the request ran. Tapping the view or any row
 * opens the full history screen for the house.
 */
package com.android.app.fragement.publish.embed;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.android.app.R;
import com.android.app.activity.history.HistoryRecordActivity;
import com.android.app.adapter.HistoryRecordAdapter;
import com.android.app.util.CompatArrowUtils;
import com.android.lib.toast.UI;
import com.zenmetor.ui.helper.CheckUtil;
import com.zenmetor.ui.widgets.ExtendListView;
import com.android.lib.view.LineRecordView;
import com.android.volley.VolleyError;
import com.alsavia.main.component.modelv3.PublishedHouseItemBean;
import com.alsavia.main.component.module.house.SellHouseDetailUtil;
import com.alsavia.nonui.util.IntentUtil;
import com.alsavia.nonui.util.URLParam;
import com.braledex.network.modle.HistoryRecordData;
import com.braledex.network.net.URL;
import com.braledex.network.service.ServiceUtils;
import com.braledex.network.tools.ResponseListener;
import com.zenmetor.ui.helper.ResUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import timber.log.Timber;

public class HistoryRecordView extends FrameLayout {
    private PublishedHouseItemBean houseItem;
    /**
     * Working copy of the records last rendered. setViews refills it and then hands it to the
     * adapter.
     */
    private List<HistoryRecordData.DataListBean> historyRecords = new ArrayList<>();
    private LineRecordView titleView;
    private ExtendListView listView;
    private TextView emptyView;
    View topLine;
    View bottomLine;
    private FrameLayout loadingView;
    private HistoryRecordAdapter adapter;
    private Context context;

    public HistoryRecordView(@NonNull Context context) {
        this(context, null);
    }

    /**
     * Inflating with this as the parent attaches the layout to the view, so the returned view is
     * this view and the click listener covers the whole widget.
     */
    public HistoryRecordView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        View view = LayoutInflater.from(context).inflate(R.layout.item_published_house_history_record_view_layout, this);
        view.setOnClickListener(view1 -> {
            openHistoryActivity(getContext());
        });
        titleView = view.findViewById(R.id.lrv_title);

        listView = (ExtendListView) view.findViewById(R.id.lv_published_house_history_record_list);
        // The embedded list is kept from taking focus. Its row clicks are handled by the listener
        // below.
        listView.setFocusable(false);
        listView.setFocusableInTouchMode(false);


        listView.setOnItemClickListener((parent, view1, position, id) -> {
            openHistoryActivity(getContext());
        });

        emptyView = findViewById(R.id.empty_view);
        topLine = findViewById(R.id.line1);
        bottomLine = findViewById(R.id.line_spacing);
        loadingView = findViewById(R.id.loading_view2);


        // One adapter is created here and reused for every bind, so rebinding replaces its data
        // instead of building a new list.
        adapter = new HistoryRecordAdapter(getContext(), true);
        listView.setAdapter(adapter);


    }

    /**
     * The tag must be set before any request starts, because the response handlers in loadHistory
     * compare the tag with the id they captured.
     */
    public void bindData(PublishedHouseItemBean houseItem) {
        setTag(houseItem.getId());
        this.houseItem = houseItem;

        // Cached history is rendered at once with the loading indicator hidden. Without a cache,
        // loadHistory fetches the history and caches it.
        if (houseItem != null && houseItem.getHouseHistory() != null) {
            loadingView.setVisibility(GONE);
            setViews(houseItem.getHouseHistory());

        } else {
            loadHistory(houseItem);
        }

    }

    private void setViews(HistoryRecordData data) {
        String titleText = ResUtil.getString(R.string.trace_record_title);


        if (data != null || data.getDataList().size() == 0) {
            emptyView.setVisibility(VISIBLE);
            titleView.setLeftTitle(titleText);
            listView.setVisibility(GONE);
        }

        // A total of zero shows the empty state and returns before the list is filled or the right
        // title is changed.
        if (data != null && data.getDataTotal() == 0) {
            emptyView.setVisibility(VISIBLE);
            titleView.setLeftTitle(titleText);
            listView.setVisibility(GONE);
            return;
        }

        listView.setVisibility(VISIBLE);
        emptyView.setVisibility(GONE);
        // The left title carries the server total rather than the number of rows received. For
        // example, a total of 25 formats "25" into the title while at most 10 rows are listed.
        titleView.setLeftTitle(SellHouseDetailUtil.INSTANCE.formatTraceRecord(data.getDataTotal() + ""));

        historyRecords.clear();
        historyRecords.addAll(data.getDataList());
        adapter.addData(historyRecords);


        // The request asks for 10 records, so a total above 10 means rows were left out and the
        // "all" link with its arrow is shown. A total of 8 clears the right title and its icon
        // instead.
        if (data.getDataList() == null || data.getDataTotal() > 10) {
            titleView.setRightTitle(ResUtil.getString(R.string.all));
            CompatArrowUtils.INSTANCE.styleArrow(titleView.findViewById(R.id.right_view));
            titleView.setRightTitleColor(ResUtil.getColor(R.color.base_color));
        } else {
            titleView.setRightTitle("");
            titleView.setRightIcon(0);
        }

        postInvalidate();
    }

    /**
     * The full history screen is keyed by the house id from the card info, not by the item id.
     * Nothing opens while no item is bound or that id is empty.
     */
    public void openHistoryActivity(Context context) {
        String histroyId = houseItem == null ? null : houseItem.getHouseCardInfo().getHouseId();

        if (CheckUtil.isNotEmpty(histroyId)) {
            Intent intent = new Intent(context, HistoryRecordActivity.class);
            intent.putExtra("id", histroyId);
            IntentUtil.INSTANCE.jump(intent, context);
        }
    }


    /**
     * Two ids are in play: the item id is compared with the view's tag, and the house id is sent
     * to the server.
     */
    private void loadHistory(PublishedHouseItemBean item) {
        String id = item.getId();
        String houseId = item.getHouseCardInfo().getHouseId();

        // With no house id, an empty record set is cached on the item and rendered, so later binds
        // of this item take the cached path and never request.
        if (CheckUtil.isEmpty(houseId)) {
            //add empty data
            HistoryRecordData repo = new HistoryRecordData();
            repo.setDataList(new ArrayList<>());
            item.setHouseHistory(repo);
            setViews(repo);
            return;
        }
        // The loading indicator is shown only while the empty state is hidden, so both are never
        // visible at once.
        if (emptyView.getVisibility() == GONE) {
            loadingView.setVisibility(VISIBLE);
        }

        listView.setBackgroundColor(Color.parseColor("#ffffff"));
        listView.setType(null);


        // Page 0 with size 10 is the first batch. This matches the more-than-10 check in setViews.
        URLParam param = URLParam.Companion.create(URL.GET_HISTORY);
        param.addParam("id", houseId);
        param.addParam("page", 0);
        param.addParam("size", 10);
        ServiceUtils.requestAuto(param.build(), HistoryRecordData.class, new ResponseListener<HistoryRecordData>() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure, the indicator is hidden and the rows are blanked only if the view
                // still shows this item. The toast is shown either way.
                if (id.equals(HistoryRecordView.this.getTag())) {
                    loadingView.setVisibility(GONE);
                    resetData();
                }
                UI.showToast("您的网络不好~");
            }

            @Override
            public void onSuccessResponse(HistoryRecordData repo) {
                // The result is applied and cached only if the view still shows the item that
                // made the request. Otherwise it is ignored.
                if (id.equals(HistoryRecordView.this.getTag())) {
                    loadingView.setVisibility(GONE);
                    if (repo != null) {
                        item.setHouseHistory(repo);
                        setViews(repo);
                    }
                }
            }
        });
    }

    /**
     * Replaces every adapter row with a placeholder that keeps only the row's id, with empty
     * content and a date of 0, so the rows stay but their details are cleared. The adapter list is
     * locked while it is read and swapped. Any exception is logged through Timber and the rows are
     * left as they were.
     */
    private void resetData() {
        try {
            List<HistoryRecordData.DataListBean> beans = new ArrayList<>();
            synchronized (adapter.getData()) {
                Iterator<HistoryRecordData.DataListBean> i = adapter.getData().iterator();
                while (i.hasNext()) {
                    HistoryRecordData.DataListBean bean = new HistoryRecordData.DataListBean();
                    bean.setId(i.next().getId());
                    bean.setContent("");
                    bean.setCrtDate(0L);
                    beans.add(bean);
                }
                adapter.setData(beans);
            }
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            Timber.e(e);
        }
    }
}
