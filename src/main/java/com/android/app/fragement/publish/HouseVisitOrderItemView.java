/*
 * Renders one visit order: its visit time, a status label with icon, and a trace list driven by
 * HouseVisitOrderCellAdapter. initViews inflates the layout, attaches the adapter, remembers the
 * default status colours and sets up the "more" footer. bindOrder then fills everything from the
 * order. A DataSetObserver, registered once per view, runs refreshTraceLayout after each adapter
 * change; this waits for the next layout pass and hands every visible child to the adapter. A
 * finished order that can still be rated turns the status into a link that resolves an evaluation
 * URL and opens a web screen.
 */
package com.android.app.fragement.publish;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.database.DataSetObserver;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.android.app.R;
import com.android.app.activity.house.ServiceRatingWebActivity;
import com.android.app.activity.set.AppSynH5Tools;
import com.android.app.util.ResUtil;
import com.android.lib.annotation.Initialize;
import com.android.lib.utils.Auto;
import com.android.lib.utils.DateUtil;
import com.android.lib.utils.DensityUtils;
import com.android.lib.utils.Numb;
import com.android.lib.view.ExtendListView;
import com.braledex.network.net.URL;
import com.braledex.net.comment.service.response.PublishListResponse;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

import java9.util.stream.IntStream;

/**
 * 房源-来访清单-订单项视图
 */
public class HouseVisitOrderItemView extends FrameLayout {

    private Context context;

    /**
     * Order set by bindOrder; onEvaluateClick reads its id when the status link is tapped.
     */
    PublishListResponse.OrderBean order;

    @Initialize
    ExtendListView orderTraceList;

    @Initialize
    View topLine;

    @Initialize
    TextView tvVisitTime;
    @Initialize
    TextView tvVisitStatus;
    @Initialize
    FrameLayout bottomShowMoreFt;
    @Initialize
    TextView tvBottomMore;
    public HouseVisitOrderCellAdapter traceAdapter;
    /**
     * Default status colours captured after inflation, so a rebind can undo the blue used for the
     * evaluate state.
     */
    private ColorStateList statusTextColors;
    /**
     * Created lazily on the first bind that has a timeline, so repeated bindOrder calls do not
     * register duplicate observers.
     */
    private DataSetObserver traceObserver;

    public HouseVisitOrderItemView(@NonNull Context context) {
        this(context, null);
    }

    public HouseVisitOrderItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        this.context = context;

        initViews();
    }

    private void initViews() {
        // The adapter is created before inflation so it exists when it is attached to
        // orderTraceList below.
        traceAdapter = new HouseVisitOrderCellAdapter(context);

        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.house_visit_order_item_view, this);
        try {
            Auto.a(R.id.class, view, this, null, null);
        } catch (Exception e) {
        }

        orderTraceList.setAdapter(traceAdapter);
        // Read once here, before bindOrder can change the colour.
        statusTextColors = tvVisitStatus.getTextColors();

        bottomShowMoreFt.setOnClickListener(this::onShowMoreClick);

        // The icon becomes a padding-by-padding square right of the text, with half of padding as
        // the gap; a padding of 26 gives 26x26 bounds and a gap of 13.
        int padding = DensityUtils.a(getContext(), 13.0F);
        Drawable drawable;
        drawable = ResUtil.b(com.android.lib.R.drawable.publish_icon_more);
        // setCompoundDrawables draws with the drawable's own bounds, so they must be set first.
        drawable.setBounds(0, 0, padding, padding);
        tvBottomMore.setCompoundDrawables(null, null, drawable, null);
        tvBottomMore.setCompoundDrawablePadding(padding / 2);
    }

    private void onShowMoreClick(View view) {
        traceAdapter.a();
        // The footer is hidden after one tap.
        bottomShowMoreFt.setVisibility(GONE);
    }

    public void bindOrder(PublishListResponse.OrderBean order) {
        this.order = order;

        if( this.order!=null ) {
            // Statuses 0, 1, 8 and 9 (the "预约中" and "待看房" cases below) pass true; status 6, for
            // example, passes false.
            boolean showVisitTime = Arrays.asList(0, 1, 8, 9).contains(order.getStatus());
            traceAdapter.a(showVisitTime);
        }

        // finalTime wins when it is non-empty, else firstTime is used; any parse or format
        // exception leaves the previous time text unchanged.
        try {
            String visitTime;
            if (TextUtils.isEmpty(this.order.getFinalTime())) {
                visitTime = this.order.getFirstTime();
            } else {
                visitTime = this.order.getFinalTime();
            }
            // The pattern places the string from DateUtil.a, computed for the same timestamp,
            // between the date and the hour.
            String format = String.format("yyyy/MM/dd %s HH:mm", DateUtil.a(Numb.d(visitTime)));
            SimpleDateFormat sdf = new SimpleDateFormat(format);
            this.tvVisitTime.setText("看房时间" + sdf.format(new Date(Numb.d(visitTime))));
        } catch (Exception e) {
        }

        String statusText = "";
        int statusIcon = com.android.lib.R.drawable.publish_status_wait;
        // Every case starts from the wait icon; statuses outside the listed cases get empty text
        // and no icon.
        switch (this.order.getStatus())
        {
            case 0:
            case 8:
            case 9:
                statusText = "预约中";
                break;
            case 1:
                statusText = "待看房";
                break;
            case 6:
                statusText = "已看房";
                statusIcon = com.android.lib.R.drawable.publish_status_done;
                break;
            case 5:
                statusText = "预约失败";
                statusIcon = com.android.lib.R.drawable.publish_status_failure;
                break;
            case 7:
                statusText = "预约已失效";
                statusIcon = com.android.lib.R.drawable.publish_status_failure;
                break;
            case 10:
                statusText = "带看失败";
                statusIcon = com.android.lib.R.drawable.publish_status_failure;
                break;
            default:
                statusIcon = 0;
                break;
        }

        // Becomes a rating link only for status 6 with isEvaluate 1 and upStatus 0, 1 or 3; status
        // 6 with upStatus 2 shows "已看房" and the done icon.
        boolean isCanEvaluate = this.order.getStatus() == 6 && this.order.getIsEvaluate() == 1;
        boolean canUseEvaluate = this.order.getUpStatus() == 0 || this.order.getUpStatus() == 1 || this.order.getUpStatus() == 3;
        // 待评价
        if( isCanEvaluate && canUseEvaluate ) {
            tvVisitStatus.setOnClickListener(this::onEvaluateClick);
            tvVisitStatus.setText(R.string.publish_status_to_evaluate);
            tvVisitStatus.setTextColor(ResUtil.e(com.alsavia.login.R.color.font_blue));
            // In the evaluate state the status icon is dropped.
            statusIcon = 0;
        } else {
            // Listener, colour and text are reset explicitly because a view can be rebound from an
            // evaluate-state order.
            tvVisitStatus.setOnClickListener(null);
            tvVisitStatus.setTextColor(statusTextColors);
            tvVisitStatus.setText(statusText);
        }

        setStatusIcon(statusIcon);

        // With a null timeline the footer and adapter keep whatever an earlier bind gave them.
        if (this.order.getTimeline() != null) {
            // The footer appears only when the timeline has more than HouseVisitOrderCellAdapter.d
            // entries.
            if (this.order.getTimeline().size() > HouseVisitOrderCellAdapter.d)
            {
                this.bottomShowMoreFt.setVisibility(VISIBLE);
            }
            else
            {
                this.bottomShowMoreFt.setVisibility(GONE);
            }

            if (traceObserver == null) {
                traceObserver = new DataSetObserver() {
                    @Override
                    public void onChanged() {
                        refreshTraceLayout();
                    }
                };
                traceAdapter.registerDataSetObserver(traceObserver);
            }

            traceAdapter.a(this.order.getAdviserId());
            traceAdapter.b(this.order.getCommunityAdvisorUsername());
            traceAdapter.a(this.order.getTimeline());
        }

    }

    private void onEvaluateClick(View view) {
        loadEvaluate(this.order.getId());
    }

    /**
     * Does nothing when topLine was not set during initViews.
     */
    public void setTopLineVisible(int visibility) {
        if ( topLine!=null ) {
            topLine.setVisibility(visibility);
        }
    }

    /**
     * Registers a one-shot layout listener, so after each data change the adapter sees the child
     * views only once the list has laid them out.
     */
    void refreshTraceLayout()
    {
        if ( this.orderTraceList==null )
        {
            return;
        }

        this.orderTraceList.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                // removeOnGlobalLayoutListener exists from API 16; older releases need the
                // deprecated removeGlobalOnLayoutListener.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    orderTraceList.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    orderTraceList.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }

                // Only the currently attached children are visited, indexed 0 to getChildCount() -
                // 1.
                IntStream.range(0, orderTraceList.getChildCount()).boxed().forEach(this::refreshChild);
            }

            private void refreshChild(Integer integer) {
                View childAt = orderTraceList.getChildAt(integer);

                if (traceAdapter != null)
                {
                    traceAdapter.a(childAt);
                }
            }
        });
    }

    void loadEvaluate(String orderId)
    {
        // An empty order id means there is nothing to rate, so no URL is requested.
        if( TextUtils.isEmpty(orderId) ) {
            return;
        }

        // The order id is formatted into the H5 evaluation URL, and openEvaluateWeb is passed as
        // the callback that receives a uri string.
        AppSynH5Tools.a(null, String.format(URL.GET_EVALUATE.toH5(), orderId),
                this::openEvaluateWeb);
    }

    private void openEvaluateWeb(String uri) {
        Intent it = new Intent();
        it.setClass(this.getContext(), ServiceRatingWebActivity.class);
        it.putExtra("url", uri);
        it.putExtra("navTitle", "来访清单");
        // isShare is passed as the string "0", not as a number or boolean.
        it.putExtra("isShare", "0");
        this.getContext().startActivity(it);
    }

    /**
     * Icon id 0 removes all compound drawables; any other id is drawn at the left as a square of
     * padding, with half of padding as the gap.
     */
    void setStatusIcon(int statusIcon) {
        Drawable drawable;
        if (statusIcon==0) {
            tvVisitStatus.setCompoundDrawables(null, null, null, null );
        } else {
            drawable = ResUtil.b(statusIcon);
            int padding = DensityUtils.a(getContext(), 12.0F);
            drawable.setBounds(0, 0, padding, padding);
            tvVisitStatus.setCompoundDrawables(drawable, null, null, null);
            tvVisitStatus.setCompoundDrawablePadding(padding / 2);
        }
    }
}
