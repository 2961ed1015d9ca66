/*
 * Shows a price-trend chart with three comparison lines, an optional per-house price line and a
 * duration picker. setupPriceGraph reads the fragment arguments into areaOrHouseId (an Integer for
 * an area, a String for a house), wires the priceView refresh callback and the drop-down, then
 * starts the three-year load. selectDuration maps a picked position to 12, 24 or 36 months and
 * calls requestPriceData, which builds the query and, on success, turns the response lines into
 * points, computes a rounded y-axis range and redraws priceView. requestInFlight and the tag on
 * durationTv are shared by these steps: the flag blocks overlapping requests and the tag holds the
 * position last loaded.
 */
package com.android.app.fragement.house;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.ListPopupWindow;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.app.R;
import com.android.app.activity.house.area.AreaDetailActivity;
import com.android.app.util.ResUtil;
import com.android.lib.EventBusJsonObject;
import com.android.lib.fragment.BaseFragment;
import com.android.lib.utils.Numb;
import com.android.lib.view.PriceGraphView;
import com.android.volley.VolleyError;
import com.braledex.network.modle.HouseData;
import com.braledex.network.net.URL;
import com.braledex.net.comment.service.ServiceUtils;
import com.braledex.network.tools.ResponseListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PriceGraphFragment extends BaseFragment {

    @BindView(R.id.areaNameLeftTv)
    TextView areaNameLeftTv;
    @BindView(R.id.areaNameMiddleTv)
    TextView areaNameMiddleTv;
    @BindView(R.id.areaNameRightTv)
    TextView areaNameRightTv;

    @BindView(R.id.areaPriceLeftTv)
    TextView areaPriceLeftTv;
    @BindView(R.id.areaPriceMiddleTv)
    TextView areaPriceMiddleTv;
    @BindView(R.id.areaPriceRightTv)
    TextView areaPriceRightTv;

    @BindView(R.id.tvPriceTitle)
    TextView tvPriceTitle;
    @BindView(R.id.priceView)
    PriceGraphView priceView;
    @BindView(R.id.durationTv)
    TextView durationTv;
    @BindView(R.id.priceWait)
    View priceWait;
    @BindView(R.id.tvPriceGraphBottomTips)
    TextView bottomTips;

    /**
     * Holds an Integer areaId for area requests or a String houseId otherwise; selectDuration
     * tells the two apart with instanceof String. It stays null when there are no arguments, and
     * then no request is ever made.
     */
    private Object areaOrHouseId;
    /**
     * Picker labels for one, two and three years; each index matches the position handled in
     * selectDuration.
     */
    private final String[] durationLabels = new String[]{"一年", "两年", "三年"};
    // 走势时长，月为单位
    private int durationMonths = 12;
    /**
     * Set just before a request goes out and cleared in both listener callbacks; while it is true,
     * selectDuration and requestPriceData start nothing new.
     */
    private boolean requestInFlight = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View root = inflater.inflate(R.layout.fragment_price_view, null);
        // Binding must come before setupPriceGraph, which writes to the bound views.
        ButterKnife.bind(this, root);
        setupPriceGraph();
        return root;
    }

    public void setupPriceGraph() {
        if (getArguments() != null) {
            boolean isAreaRequest = getArguments().getBoolean("area", false);
            if (isAreaRequest) {
                areaOrHouseId = Integer.valueOf(getArguments().getInt("areaId"));
            } else {
                areaOrHouseId = getArguments().getString("houseId");
            }
            // A matching use type switches the chart title to its non-residential variant.
            if ("非住宅".equals(getArgs().getString("useType"))) {
                tvPriceTitle.setText("价格走势(非住宅)");
            }
            // The bottom tips stay visible only when the source argument equals this literal,
            // ignoring case.
            if (!"Dfy".equalsIgnoreCase(getArgs().getString("source"))) {
                bottomTips.setVisibility(View.GONE);
            }
        }
        // priceView reports three price strings back through this callback, shown in left, middle
        // and right order.
        priceView.setRefreshInf((area1Price, area2Price, area3Price) -> showAveragePrices(area1Price, area2Price, area3Price));
        // 时长选择器下拉菜单
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), R.layout.durationtv_dropdown_item, durationLabels);
        TextView durationView = (TextView) this.durationTv;
        // 默认选择3年
        durationView.setText(durationLabels[2]);
        ListPopupWindow durationDropDown = new ListPopupWindow(getContext());
        durationDropDown.setAdapter(adapter);
        durationDropDown.setModal(true);
        durationDropDown.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        durationDropDown.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Touching the label opens the drop-down anchored under it; a picked item goes through
        // onDurationItemSelected, which also dismisses it.
        durationView.setOnTouchListener((v, e) -> showDurationDropDown(durationDropDown, durationView, v, e));
        durationDropDown.setOnItemClickListener((parent, view, position, id) -> onDurationItemSelected(durationView, durationDropDown, parent, view, position, id));
        // Starts the initial 36-month load; the tag is still null here, so the same-position check
        // cannot skip it.
        selectDuration(durationView, null, 2);
    }

    /**
     * 显示均价
     */
    private void showAveragePrices(String area1Price, String area2Price, String nbhPrice) {
        // All three values must be non-empty, otherwise the previous texts stay; each shown value
        // is the result of Numb.b truncated to int, so any fraction is dropped.
        if (!TextUtils.isEmpty(area1Price) && !TextUtils.isEmpty(area2Price) && !TextUtils.isEmpty(nbhPrice)) {
            areaPriceLeftTv.setText(String.valueOf((int) Numb.b(area1Price)));
            areaPriceMiddleTv.setText(String.valueOf((int) Numb.b(area2Price)));
            areaPriceRightTv.setText(String.valueOf((int) Numb.b(nbhPrice)));
        }
    }

    /**
     * Returning true consumes the touch event. Drop-down gravity is set only from API 19 and the
     * animation style only from API 24.
     */
    private static boolean showDurationDropDown(ListPopupWindow duration, View view, View v, MotionEvent e) {
        if (Build.VERSION.SDK_INT >= 19) {
            duration.setDropDownGravity(Gravity.END);
        }
        if (Build.VERSION.SDK_INT >= 24) {
            duration.setAnimationStyle(com.android.lib.R.style.dialog_center_animation);
        }
        duration.setAnchorView(view);
        duration.show();
        return true;

    }

    private void onDurationItemSelected(View durationView, ListPopupWindow duration, AdapterView<?> parent, View view, int position, long id) {
        selectDuration(durationView, view, position);
        duration.dismiss();
    }

    private void selectDuration(View durationView, View selectedView, int position) {
        // With no id, or while a request is running, no request is made and the label keeps its
        // text; only the tapped row's colour may still change below.
        if (areaOrHouseId == null || requestInFlight) {
            Object cachedPos = durationView.getTag();
            if (cachedPos != null && !requestInFlight && areaOrHouseId != null) {
                selectDuration(durationView, selectedView, (Integer) cachedPos);
            }
        } else {
            boolean areaFlag = areaOrHouseId instanceof String == false;
            // 如果不需要重新请求，直接返回
            Object cachedPos = durationView.getTag();
            // The tag holds the last position whose data loaded, so picking it again does nothing.
            // The tag is cleared when a response arrives and restored only after a full success,
            // so a failed or discarded load lets the same position be requested again.
            if (cachedPos != null && cachedPos.equals(position)) {
                return;
            }
            // Positions 0, 1 and 2 map to 12, 24 and 36 months; any other position keeps the
            // previous durationMonths and label but still sends a request.
            if (position == 0) durationMonths = 12;
            else if (position == 1) durationMonths = 24;
            else if (position == 2) durationMonths = 36;
            if (position >= 0 && position <= 2) ((TextView) durationView).setText(durationLabels[position]);
            requestPriceData(areaFlag, areaOrHouseId, durationMonths);
            // The tag is written right after the request starts, so the success callback can read
            // back which position it served.
            durationView.setTag(position);
        }
        // The tapped drop-down row is recoloured whether or not a request was made.
        if (selectedView != null && selectedView instanceof TextView) {
            ((TextView) selectedView).setTextColor(ResUtil.e(com.alsavia.login.R.color.font_blue));
        }
    }

    /**
     * distant is the span in months. Area requests use type=4 with relationType=nbh, house
     * requests type=1 with relationType=house, and the id is appended as relationId; e.g. house id
     * H1 over 24 months gives ?distant=24&type=1&relationType=house&relationId=H1.
     */
    private void requestPriceData(boolean areaRequest, Object houseId, int distant) {
        if (requestInFlight) return;
        requestInFlight = true;
        priceWait.setVisibility(View.VISIBLE);
        String url = URL.HOUSE_TREND_PRICE.toString();
        if (!areaRequest) {
            url += "?distant=" + distant + "&type=1&relationType=house&relationId=" + houseId;
        } else {
            url += "?distant=" + distant + "&type=4&relationType=nbh&relationId=" + houseId;
        }
        ServiceUtils.a(url, HouseData.Price.class, new ResponseListener<HouseData.Price>() {
            @Override
            public void onSuccessResponse(HouseData.Price price) {
                requestInFlight = false;
                // Saves the requested position and clears the tag; it is restored only at the very
                // end, so every early return below leaves it null.
                Object requestedPos = PriceGraphFragment.this.durationTv.getTag();
                PriceGraphFragment.this.durationTv.setTag(null);
                // Stop if the fragment's view is gone, since every step below writes to views.
                if (PriceGraphFragment.this.getView() == null) return;
                PriceGraphFragment.this.getView().findViewById(R.id.priceWait).setVisibility(View.GONE);

                if (PriceGraphFragment.this.getArguments() == null) return;
                // The response needs categories and at least three lines, each with a data list;
                // otherwise nothing is redrawn.
                if (price == null || price.getCategories() == null || price.getLinedata() == null || price.getLinedata().size() < 3 || price.getLinedata().get(0).getData() == null) return;
                if (price.getLinedata().get(1).getData() == null || price.getLinedata().get(2).getData() == null) return;
                // House charts are scaled to 66% when needPriceDiscount is set, while area charts
                // never are; e.g. 30000 becomes 19800.
                float discount = 1F;
                if (PriceGraphFragment.this.getArgs().getBoolean("needPriceDiscount") && !areaRequest) {
                    discount = 0.66F;
                }
                // The first response line supplies the right-hand name and the red series.
                HouseData.Price.LinedataEntity area1PriceLine = price.getLinedata().get(0);
                PriceGraphFragment.this.areaNameRightTv.setText(String.valueOf(area1PriceLine.getName()));
                int xStart = 0;
                List<PriceGraphView.MPoint> redPoints = new ArrayList<>();
                // minYValue and maxYValue gather the extremes over all plotted series, truncated
                // to int at each step, to size the y-axis.
                int minYValue = Integer.MAX_VALUE;
                int maxYValue = Integer.MIN_VALUE;
                for (Double data : area1PriceLine.getData()) {
                    if (data != null) {
                        redPoints.add(new PriceGraphView.MPoint(xStart, data.floatValue() * discount));
                        minYValue = (int) Math.min(minYValue, data.floatValue() * discount);
                        maxYValue = (int) Math.max(maxYValue, data.floatValue() * discount);
                        ++xStart;
                    } else {
                        // A missing value in this first series is kept as a point with y = -1; in
                        // the other two series it is dropped, but x still advances so later points
                        // stay aligned with their months.
                        redPoints.add(new PriceGraphView.MPoint(xStart, -1F));
                        ++xStart;
                    }
                }
                PriceGraphFragment.this.priceView.setTitle1(area1PriceLine.getName());
                PriceGraphFragment.this.priceView.setRedPoints(redPoints);

                // The second response line supplies the middle name and the blue series.
                HouseData.Price.LinedataEntity houseLine = price.getLinedata().get(1);
                PriceGraphFragment.this.areaNameMiddleTv.setText(String.valueOf(houseLine.getName()));
                List<PriceGraphView.MPoint> bluePoints = new ArrayList<>();
                xStart = 0;

                for (Double data : houseLine.getData()) {
                    if (data != null) {
                        bluePoints.add(new PriceGraphView.MPoint(xStart, data.floatValue() * discount));
                        minYValue = (int) Math.min(minYValue, data.floatValue() * discount);
                        maxYValue = (int) Math.max(maxYValue, data.floatValue() * discount);
                        ++xStart;
                    } else {
                        ++xStart;
                    }
                }
                PriceGraphFragment.this.priceView.setBlueTitle(houseLine.getName());
                PriceGraphFragment.this.priceView.setBluePoints(bluePoints);

                // The third response line supplies the left-hand name and the grey series; the
                // bluePoints variable is reused for it.
                HouseData.Price.LinedataEntity area2PriceLine = price.getLinedata().get(2);
                PriceGraphFragment.this.areaNameLeftTv.setText(String.valueOf(area2PriceLine.getName()));
                bluePoints = new ArrayList<>();
                xStart = 0;
                for (Double data : area2PriceLine.getData()) {
                    if (data != null) {
                        bluePoints.add(new PriceGraphView.MPoint(xStart, data.floatValue() * discount));
                        minYValue = (int) Math.min(minYValue, data.floatValue() * discount);
                        maxYValue = (int) Math.max(maxYValue, data.floatValue() * discount);
                        ++xStart;
                    } else {
                        ++xStart;
                    }
                }
                PriceGraphFragment.this.priceView.setTitle2(area2PriceLine.getName());
                PriceGraphFragment.this.priceView.setGreyPoints(bluePoints);

                // Per-house prices are plotted only for house requests with a non-empty
                // housePriceList; they are not discounted but still widen the axis range, and each
                // point carries its month text for the x label.
                boolean isHouseRequest = !getArguments().getBoolean("area", false);
                boolean hasHousePriceData = price.getHousePriceList() != null && !price.getHousePriceList().isEmpty();
                List<PriceGraphView.MPoint> housePoints = null;

                if (isHouseRequest && hasHousePriceData) {
                    housePoints = new ArrayList();
                    for (int j = 0; j < price.getHousePriceList().size(); ++j) {
                        float z = price.getHousePriceList().get(j).getPrice();
                        String bottomStr = price.getHousePriceList().get(j).getMonthF();
                        minYValue = (int) Math.min(minYValue, z);
                        maxYValue = (int) Math.max(maxYValue, z);
                        PriceGraphView.MPoint pt = new PriceGraphView.MPoint(j, z, bottomStr);
                        housePoints.add(j, pt);
                    }
                    PriceGraphFragment.this.priceView.setTargetHorsePoints(housePoints);
                    // 当前价格展示给上面的房屋价格
                    postAveragePrice(price);
                }
                // Categories become the x-axis row titles.
                ArrayList<String> categoryLabels = new ArrayList<>();
                for (String category : price.getCategories()) {
                    categoryLabels.add(category);
                }
                PriceGraphFragment.this.priceView.setRowTitle(categoryLabels);

                // The grid step comes from the spread maxYValue - minYValue: under 1000 gives 100,
                // under 10000 gives 1000, under 100000 gives 10000, under 1000000 gives 100000,
                // otherwise it stays 1000000.
                int validRange = 10 * 100 * 1000;
                if (maxYValue - minYValue < 1000) validRange = 100;
                else if (maxYValue - minYValue < 10000) validRange = 1000;
                else if (maxYValue - minYValue < 100000) validRange = 10000;
                else if (maxYValue - minYValue < validRange) validRange = 100000;

                // Bounds are snapped outward to whole steps: min 23456 and max 31200 give a spread
                // of 7744 and a step of 1000, so minLimit is 23000, maxLimit 32000 and ten labels
                // 23000 to 32000 are made; a max of exactly 31000 would stay 31000.
                int minLimit = minYValue / validRange * validRange;
                int maxLimit = maxYValue / validRange * validRange + (maxYValue % validRange == 0 ? 0 : validRange);
                ArrayList labels = new ArrayList();
                for (int labelValue = minLimit; labelValue <= maxLimit; labelValue += validRange) {
                    labels.add("" + labelValue);
                }
                PriceGraphFragment.this.priceView.a(minLimit, maxLimit, labels);
                PriceGraphFragment.this.priceView.invalidate();
                // Restoring the tag marks this position as loaded, so picking it again is skipped.
                PriceGraphFragment.this.durationTv.setTag(requestedPos);
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure the tag is cleared so the same duration can be retried; the spinner
                // is hidden only while the view exists.
                requestInFlight = false;
                PriceGraphFragment.this.durationTv.setTag(null);
                if (PriceGraphFragment.this.getView() != null) PriceGraphFragment.this.priceWait.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 房源价格回传
     *
     * @param price
     */
    void postAveragePrice(HouseData.Price price) {
        // Sorts housePriceList in place by its entities' natural order and posts the price of the
        // last element, truncated to int, on the default EventBus under this key. The cast
        // requires an ArrayList, and the caller only gets here with a non-empty list.
        int maxIndex = price.getHousePriceList().size() - 1;
        ArrayList<HouseData.Price.HousePriceListEntity> list = (ArrayList) price.getHousePriceList();
        Collections.sort(list);
        float z = list.get(maxIndex).getPrice();
        EventBusJsonObject obj = new EventBusJsonObject();
        obj.addData("price", (int) z);
        obj.addData("eventbus_key", "CHANGE_HOUSE_AERAGE_PRICE");
        EventBus.getDefault().post(obj);
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only the llModuleTitleRightCtr view opens AreaDetailActivity; the areaId extra falls
        // back to 0 when the argument is absent.
        if (id == R.id.llModuleTitleRightCtr && getArguments() != null) {
            Intent intent = new Intent(getActivity(), AreaDetailActivity.class);
            intent.putExtra("areaId", getArguments().getInt("areaId"));
            startActivity(intent);
        }
    }

}
