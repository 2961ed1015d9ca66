/*
 * Shows up to three visit orders for one house under a title that carries the order count.
 * setHouse stores the house and tags the view with its id, then clears the rows. It either
 * rebuilds from history cached on the house or fetches it through loadVisitHistory. Either way,
 * addVisitOrders flattens the three tabs into the shared orders list, and setListView renders it.
 * The tag lets a late response for a house the view no longer shows be dropped. Tapping the title
 * opens the detail screen for the current house id.
 */
package com.android.app.fragement.publish;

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

import com.android.app.R;
import com.android.app.activity.publish.PublishVisitDetailActivity;
import com.android.app.util.Utils;
import com.android.lib.view.LineRecordView;
import com.android.volley.VolleyError;
import com.braledex.network.net.URL;
import com.braledex.net.comment.service.ServiceUtils;
import com.braledex.net.comment.service.response.GetMyHouseListResponse;
import com.braledex.net.comment.service.response.PublishListResponse;
import com.braledex.network.tools.ResponseListener;

import java.util.ArrayList;

public class HouseVisitHistoryView extends FrameLayout {

    private Context context;

    /**
     * Current house; stays null until setHouse runs, and openVisitDetail does nothing while it is
     * null.
     */
    GetMyHouseListResponse.ListBeanXX house;


    private LinearLayout visitOrderLayout;

    private LineRecordView recordTitle;

    private View emptyView;

    /**
     * Shared flattened order list. addVisitOrders only appends to it, so each caller clears it
     * first to avoid duplicate rows.
     */
    ArrayList<PublishListResponse.OrderBean> orders = new ArrayList<>();

    /**
     * Caps the rendered rows and decides the "查看全部" link; with 5 orders the title says 5, three
     * rows are added and the link is shown.
     */
    private final int maxVisible = 3 ;

    public HouseVisitHistoryView(@NonNull Context context) {
        this(context, null);
    }

    public HouseVisitHistoryView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        this.context = context;

        initView();
    }

    private void initView() {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.house_visit_history_view, this);
        visitOrderLayout = (LinearLayout) view.findViewById(R.id.visitOrderLl);
        recordTitle = (LineRecordView) view.findViewById(R.id.record_title);
        emptyView = view.findViewById(R.id.empty);
        // Title events are routed to onTitleClick, which opens the visit detail screen.
        Utils.b(recordTitle).subscribe(this::onTitleClick);
    }

    private void onTitleClick(Object o) throws Exception {
        openVisitDetail();
    }

    private void openVisitDetail() {
        // With no house or an empty house id there is nothing to open, so the tap is ignored.
        if(this.house == null || TextUtils.isEmpty(this.house.getId())){
            return;
        }

        Intent it = new Intent();
        it.setClass(this.getContext(), PublishVisitDetailActivity.class);
        it.putExtra("houseOrderId", this.house.getId());
        this.getContext().startActivity(it);
    }

    /**
     * 设置初始数据
     *
     * @param house
     */
    public void setHouse(GetMyHouseListResponse.ListBeanXX house){
        this.house = house;

        // The tag records which house this view currently shows; the request callback compares it
        // with its own house id to discard stale results.
        setTag(house.getId());

        if (house.getVisitHistory() == null) {
            // The previous house's rows and title are cleared while the history loads.
            visitOrderLayout.removeAllViews();
            this.orders.clear();
            // Rendering the just-cleared list shows the empty view until the request returns.
            setListView(this.orders);
            loadVisitHistory(this.house);
        } else {
            visitOrderLayout.removeAllViews();
            this.orders.clear();
            // History already cached on the house is rendered synchronously, with no network
            // request.
            addVisitOrders(house.getVisitHistory());
            setListView(this.orders);
        }
    }

    void loadVisitHistory(GetMyHouseListResponse.ListBeanXX house) {
        // The house id is formatted into the timeline URL, and the reply is parsed as a Visit.
        ServiceUtils.a(String.format(URL.PUBLISH_GET_TIME_LINE.toString(), house.getId()), PublishListResponse.Visit.class, new ResponseListener() {
            @Override
            public void onSuccessResponse(Object o) {
                handleVisitResponse((PublishListResponse.Visit)o);
            }

            public void  handleVisitResponse(PublishListResponse.Visit response) {
                if (!(response == null)) {
                    // 如果等待期间，数据更换为其他房源了，就不再更新视图
                    if( !house.getId().equals(getTag()) ) {
                        return;
                    }

                    // Caching the response on the house lets the next setHouse for the same house
                    // take the synchronous branch.
                    house.setVisitHistory(response);

                    orders.clear();
                    addVisitOrders(response);

                    // The layout is emptied right before rendering because setListView only
                    // appends rows.
                    visitOrderLayout.removeAllViews();
                    setListView(orders);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
    }

    /**
     * Appends tab1, tab2 and tab3 in that order, first tagging each order with its tab name; a
     * null tab or one with an empty list is skipped. For example, two tab1 orders and one tab3
     * order give [tab1, tab1, tab3].
     */
    public void addVisitOrders(PublishListResponse.Visit response) {
        if (response.getTab1() != null && response.getTab1().getList().size() > 0) {
            for (PublishListResponse.OrderBean order: response.getTab1().getList()) {
                order.setOderTag("tab1");
            }

            this.orders.addAll(response.getTab1().getList());
        }
        if (response.getTab2() != null && response.getTab2().getList().size() > 0) {
            for (PublishListResponse.OrderBean order: response.getTab2().getList()) {
                order.setOderTag("tab2");
            }

            this.orders.addAll(response.getTab2().getList());
        }
        if (response.getTab3() != null && response.getTab3().getList().size() > 0) {
            for (PublishListResponse.OrderBean order: response.getTab3().getList()) {
                order.setOderTag("tab3");
            }

            this.orders.addAll(response.getTab3().getList());
        }
    }

    /**
     * Sets the empty view and title from the full list size, then appends rows to a layout the
     * caller has already emptied.
     */
    private void setListView(ArrayList<PublishListResponse.OrderBean> orders) {
        if( orders==null ) {
            return;
        }

        if (orders.size() == 0) {
            this.emptyView.setVisibility(View.VISIBLE);
            this.recordTitle.setLeftTitle("来访清单");
        } else {
            this.emptyView.setVisibility(View.GONE);
            // The count covers the whole list, including orders that the loop below later skips.
            this.recordTitle.setLeftTitle("来访清单(" + orders.size() + ")");
        }

        // Four or more orders show the link and arrow; three or fewer clear the right title and
        // pass icon 0.
        if (orders.size() > maxVisible)
        {
            this.recordTitle.setRightTitle("查看全部");
            this.recordTitle.setRightIcon(com.android.lib.R.drawable.line_arrow_right);
        } else
        {
            this.recordTitle.setRightTitle("");
            this.recordTitle.setRightIcon(0);
        }

        int cnt = 0;
        for (PublishListResponse.OrderBean order:orders) {
            if( cnt>=maxVisible ) {
                break;
            }

            // Orders whose houseOrderId is null or differs from the current house id are skipped
            // and do not count toward the cap.
            if( order==null || order.getHouseOrderId() == null || !order.getHouseOrderId().equals(this.house.getId()) ) {
                continue;
            }
            HouseVisitOrderItemView orderView = new HouseVisitOrderItemView(getContext());
            orderView.bindOrder(order);
            this.visitOrderLayout.addView(orderView);
            // The first row hides its top divider, and later rows show it as a separator.
            if (cnt == 0) {
                orderView.setTopLineVisible(GONE);
            } else {
                orderView.setTopLineVisible(VISIBLE);
            }
            cnt++;
        }

        // If every order was filtered out, the view falls back to the empty state and the plain
        // title, overriding the count set above.
        if( cnt==0 ) {
            this.emptyView.setVisibility(View.VISIBLE);
            this.recordTitle.setLeftTitle("来访清单");
        }
    }
}
