/*
 * Loads the visit timeline for the houseOrderId intent extra and draws one HouseTimelineItemView
 * per returned cell. The request URL is filled in from a template with that id. On success the
 * JSON is parsed and, under loadLock, the first cell's house card id is compared with the
 * requested id before the container is rebuilt. Failures are not handled.
 */
package com.android.app.activity.publish;

import android.os.Bundle;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.android.app.R;
import com.android.app.activity.AppBaseActivity;
import com.android.app.fragement.publish.embed.HouseTimelineItemView;
import com.zenmetor.ui.helper.CheckUtil;
import com.android.lib.view.NavigateBar;
import com.android.volley.VolleyError;
import com.alsavia.main.component.modelv3.PublishHouseVisitCell;
import com.alsavia.main.component.modelv3.PublishHouseVisitResp;
import com.braledex.network.net.URL;
import com.braledex.network.service.ServiceUtils;
import com.braledex.network.tools.ResponseListener;
import com.zenmetor.ui.helper.ResUtil;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 房源带看记录
 */
public class PublishVisitDetailActivity extends AppBaseActivity {

    LinearLayout timelineContainer;
    NavigateBar navigateBar;
    ArrayList<PublishHouseVisitCell> visitCells = new ArrayList<>();

    /**
     * 处理请求结果时使用的同步锁
     */
    final AtomicBoolean loadLock = new AtomicBoolean(true);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_house_visit_detail);

        timelineContainer = (LinearLayout) findViewById(R.id.ll_content);
        navigateBar = (NavigateBar) findViewById(R.id.right_single_navigate);
        navigateBar.setCenterTitle(ResUtil.getString3(R.string.publish_call_house_record_content));

        // Each loadTimeline call carries its own id into the response check.
        String houseOrderId = getIntent().getStringExtra("houseOrderId");
        loadTimeline(houseOrderId);
    }

    void loadTimeline(final String houseOrderId) {
        // The id is placed into the URL template through String.format.
        ServiceUtils.requestAuto(String.format(URL.PUBLISH_GET_TIME_LINE.toString(), houseOrderId), String.class, new ResponseListener<String>() {
            @Override
            public void onSuccessResponse(String response) {
                PublishHouseVisitResp resp = JSON.parseObject(response, PublishHouseVisitResp.class);
                if (resp != null) {
                    // Holding loadLock keeps one response's clear-and-rebuild from interleaving
                    // with another's.
                    synchronized (loadLock) {
                        String visitHouseOrderId = "";
                        if (resp.getDataList() != null && resp.getDataList().size() > 0) {
                            if (resp.getDataList().get(0) != null) {
                                // Only the first cell is checked, so a response is accepted or
                                // dropped as a whole.
                                visitHouseOrderId = resp.getDataList().get(0).getHouseCardInfo().getId();
                            }
                        }
                        //当前已经搜索其他的房源信息，不用处理本地的数据
                        if (CheckUtil.isNotEmpty(visitHouseOrderId) && houseOrderId.equals(visitHouseOrderId)) {
                            visitCells.clear();
                            // Old views are removed before the new ones are added, so a later
                            // matching response replaces the timeline instead of adding to it.
                            timelineContainer.removeAllViews();
                            for (PublishHouseVisitCell cell : resp.getDataList()) {
                                HouseTimelineItemView itemView = new HouseTimelineItemView(PublishVisitDetailActivity.this);
                                itemView.bindData(cell);
                                timelineContainer.addView(itemView);
                            }
                        }
                    }
                }
            }

            // Errors leave the current timeline as it is.
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
    }

}
