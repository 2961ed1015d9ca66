/*
 * Shows up to two visit entries for a published house, each rendered by a HouseTimelineItemView,
 * under a title that opens the visit detail screen. bindData uses visit history already cached on
 * the item, or requests the house's timeline by item id, parses the JSON with fastjson and caches
 * the result on the item. As with the other embedded views, the tag holds the bound item's id, and
 * responses for another item are dropped. Only entries whose house card id equals the item id are
 * displayed.
 */
package com.android.app.fragement.publish.embed;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.android.app.R;
import com.android.app.activity.publish.PublishVisitDetailActivity;
import com.android.app.util.CompatArrowUtils;
import com.android.lib.view.LineRecordView;
import com.android.volley.VolleyError;
import com.alsavia.main.component.modelv3.PublishHouseVisitCell;
import com.alsavia.main.component.modelv3.PublishHouseVisitResp;
import com.alsavia.main.component.modelv3.PublishedHouseItemBean;
import com.alsavia.nonui.util.IntentUtil;
import com.alsavia.ui.base.UIUtils;
import com.braledex.network.net.URL;
import com.braledex.network.service.ServiceUtils;
import com.braledex.network.tools.ResponseListener;
import com.zenmetor.ui.helper.ResUtil;

import java.util.List;

public class HouseVisitHistoryView extends FrameLayout {
    /**
     * The number of entries the loop in setListView adds before it stops.
     */
    private int maxVisibleCount = 2;
    PublishedHouseItemBean houseItem;

    private LinearLayout cellContainer;
    private LineRecordView titleView;
    private View emptyView;
    private Context context;

    public HouseVisitHistoryView(@NonNull Context context) {
        this(context, null);
    }

    public HouseVisitHistoryView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    private void initViews() {
        LayoutInflater inflater = LayoutInflater.from(context);
        View rootView = inflater.inflate(R.layout.item_published_house_visit_history_view_layout, this);
        cellContainer = rootView.findViewById(R.id.ll_published_house_visit_history);
        titleView = rootView.findViewById(R.id.lrv_title);
        emptyView = rootView.findViewById(R.id.empty_view);
        // Taps on the title are throttled, so a quick double tap does not open the detail screen
        // twice.
        UIUtils.throttleClicks(titleView).subscribe(o -> {
            openVisitDetail();
        });
    }


    public void bindData(PublishedHouseItemBean item) {
        this.houseItem = item;
        setTag(item.getId());
        // Without a cache, the container is cleared and the empty view stays hidden while the
        // request runs. Otherwise the cached list is rendered again from scratch.
        if (item.getVisitHistory() == null) {
            cellContainer.removeAllViews();
            emptyView.setVisibility(GONE);
            loadVisitHistory(this.houseItem);
        } else {
            cellContainer.removeAllViews();
            setListView(item.getVisitHistory().getDataList());
        }
    }

    private void openVisitDetail() {
        if (houseItem != null && !TextUtils.isEmpty(houseItem.getId())) {
            Intent intent = new Intent();
            intent.setClass(getContext(), PublishVisitDetailActivity.class);
            // The detail screen receives the item id under the "houseOrderId" key. Nothing opens
            // when that id is empty.
            intent.putExtra("houseOrderId", houseItem.getId());
            IntentUtil.INSTANCE.jump(intent, getContext());
        }
    }

    private void setListView(List<PublishHouseVisitCell> dataList) {
        // A null list leaves the view as bindData left it.
        if (dataList == null) {
            return;
        }
        emptyView.setVisibility(dataList.size() == 0 ? VISIBLE : GONE);
        titleView.setLeftTitle(ResUtil.getString(R.string.house_timeline_title));

        // More than two entries adds an "all" link with the count in parentheses. For example,
        // five entries give the "all" text followed by "(5)".
        if (dataList.size() <= 2) {
            titleView.setRightIcon(0);
            titleView.setRightTitle("");
        } else {
            CompatArrowUtils.INSTANCE.styleArrow(titleView.findViewById(R.id.right_view));
            titleView.setRightTitleColor(ResUtil.getColor(R.color.base_color));
            titleView.setRightTitle(String.format("%s(%s)", ResUtil.getString(R.string.all), dataList.size()));
        }

        int visibleCount = 0;

        for (PublishHouseVisitCell dataListBean : dataList) {
            if (visibleCount >= maxVisibleCount) {
                return;
            }

            // An entry without a house card yields an empty id, so it never matches the item and
            // is skipped.
            String houseId = "" + ((dataListBean != null && dataListBean.getHouseCardInfo() != null) ? dataListBean.getHouseCardInfo().getId() : "");

            // Entries for other houses are skipped without counting toward the cap.
            if (!houseId.equals(houseItem.getId())) {
                continue;
            }

            HouseTimelineItemView timelineView = new HouseTimelineItemView(getContext());
            timelineView.bindData(dataListBean);
            cellContainer.addView(timelineView);

            // The first entry shown hides its top line, and each later entry shows it.
            if (visibleCount == 0) {
                timelineView.setTopLineVisible(GONE); //第一个item不显示flag线
            } else {
                timelineView.setTopLineVisible(VISIBLE);
            }
            visibleCount++;
        }

        // If no entry matched, the empty view is shown even when the list itself was non-empty.
        // For example, three entries that all belong to other houses show the empty view.
        if (visibleCount == 0) {
            emptyView.setVisibility(VISIBLE);
            titleView.setLeftTitle(getResources().getString(R.string.house_timeline_title));
        }
    }

    void loadVisitHistory(PublishedHouseItemBean item) {
        String url = String.format(URL.PUBLISH_GET_TIME_LINE.toString(), item.getId()
        );

        ServiceUtils.requestAuto(url, String.class, new ResponseListener<String>() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The tag is compared as text, so a view rebound to another item ignores this
                // result.
                if (!(getTag() + "").equals(item.getId())) {
                    return;
                }
                cellContainer.removeAllViews();
                emptyView.setVisibility(VISIBLE);
            }

            @Override
            public void onSuccessResponse(String response) {
                // The success path parses the JSON before it checks the tag. A null parse result
                // is ignored.
                PublishHouseVisitResp repo = JSON.parseObject(response, PublishHouseVisitResp.class);
                if (repo != null) {
                    if (!(getTag() + "").equals(item.getId())) {
                        return;
                    }
                    // Caching the response on the item lets later binds of this item skip the
                    // request.
                    item.setVisitHistory(repo);

                    cellContainer.removeAllViews();
                    setListView(repo.getDataList());
                }

            }
        });
    }
}
