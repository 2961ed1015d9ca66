/*
 * Draws a price-trend chart for one house: three comparison lines, the house's own monthly prices
 * when present, and a popup to pick a one, two or three year span. bindData wires the chart
 * callback and the popup, then either restores the last graph for that house from the shared
 * SyncAdapterCache or requests the three-year span. The loading flag lets only one request run at
 * a time, and the duration label's tag remembers the last requested index so that picking it again
 * is ignored. renderGraph fills the chart and axis labels, stores the result in the cache and,
 * when house prices exist, posts the latest price over EventBus.
 */
package com.android.app.fragement.publish;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.ListPopupWindow;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.app.R;
import com.android.app.activity.house.area.NeighborDetailActivity;
import com.android.app.adapter.SyncAdapterCache;
import com.android.app.util.ResUtil;
import com.alsavia.nonui.model.EventBusJsonObject;
import com.android.lib.toast.UI;
import com.android.lib.utils.Numb;
import com.android.lib.view.PriceGraphView;
import com.android.volley.VolleyError;
import com.braledex.network.modle.HouseData;
import com.braledex.network.net.URL;
import com.braledex.net.comment.service.ServiceUtils;
import com.braledex.net.comment.service.response.GetMyHouseListResponse;
import com.braledex.network.tools.ResponseListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HousePriceGraphView extends FrameLayout implements View.OnClickListener {
    private View rootView;

    @BindView(R.id.priceView)
    PriceGraphView priceView;

    @BindView(R.id.areaNameLeftTv)
    TextView areaNameLeftTv;
    @BindView(R.id.areaPriceLeftTv)
    TextView areaPriceLeftTv;

    @BindView(R.id.areaNameMiddleTv)
    TextView areaNameMiddleTv;
    @BindView(R.id.areaPriceMiddleTv)
    TextView areaPriceMiddleTv;

    @BindView(R.id.areaNameRightTv)
    TextView areaNameRightTv;
    @BindView(R.id.areaPriceRightTv)
    TextView areaPriceRightTv;

    @BindView(R.id.tvPriceTitle)
    TextView tvPriceTitle;
    @BindView(R.id.durationTv)
    TextView durationTv;
    @BindView(R.id.priceWait)
    LinearLayout mWaiting;

    private int neighborhoodId;
    private String houseId;
    /**
     * Appended to the house id to form the cache key, e.g. id "42" gives "42priceGraph";
     * loadCachedGraph and fetchPriceGraph build the key the same way.
     */
    private final String graphKeySuffix = "priceGraph";
    /**
     * Months of the selected span. It starts at 12, while bindData loads index 2 (36 months) when
     * nothing is cached.
     */
    private int durationMonths = GraphDuration.ONEYEAR.toDuration();
    /**
     * True from the start of a request until its result has been drawn or its error handled; while
     * it is true, selectDuration starts no request.
     */
    private boolean loading = false;

    private String[] durationNames;

    private SyncAdapterCache cache;

    private GetMyHouseListResponse.ListBeanXX house;
    /**
     * Set in bindData and read in renderGraph, which scales the three comparison lines by 0.66
     * when it is true.
     */
    private Boolean nonResidential;

    public HousePriceGraphView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public HousePriceGraphView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }


    /**
     * durationNames is ordered so that popup positions 0, 1 and 2 match the indices selectDuration
     * maps to 12, 24 and 36 months.
     */
    private void init(Context context) {
        rootView = LayoutInflater.from(context).inflate(R.layout.view_pricegraph, this);
        ButterKnife.bind(this, rootView);
        durationNames = new String[]{
                GraphDuration.ONEYEAR.toName(), GraphDuration.TOWYEAR.toName(), GraphDuration.THREEYEAR.toName()
        };
    }

    /**
     * The request, the cache key and the scaling all come from the house passed here, so this must
     * run before any graph loads. The popup and its listeners are created anew on each call.
     */
    public void bindData(SyncAdapterCache cache, GetMyHouseListResponse.ListBeanXX house) {
        this.cache = cache;
        this.house = house;
        houseId = house.getHouseId();
        neighborhoodId = house.getNeighborhoodId();
        // Needs both the neighborhood use type and the house use type to be 2, while the title
        // change below depends on the house use type alone.
        nonResidential = house.getNbhHouseUseType() == 2
                && Numb.toInt(house.getUseType()) == 2;
        if (Numb.toInt(house.getUseType()) == 2) {
            tvPriceTitle.setText("价格走势(非住宅)");
        }
        // The chart passes three prices as strings, which setAreaPrices writes under the line
        // names; the hidden flag is not used.
        priceView.setRefreshInf((hidden, leftPrice, middlePrice, rightPrice) -> {
            setAreaPrices(leftPrice, middlePrice, rightPrice);
        });

        ArrayAdapter<String> durationAdapter = new ArrayAdapter<>(getContext(), R.layout.layout_new_year, durationNames);
        // Index 2 matches the three-year span requested when there is no cached graph.
        durationTv.setText(durationNames[2]);
        ListPopupWindow durationPopupWindow = new ListPopupWindow(getContext());
        durationPopupWindow.setAdapter(durationAdapter);
        durationPopupWindow.setModal(true);
        durationPopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        durationPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        // Any touch event on the label shows the popup, and returning true consumes it, so the
        // label gets no normal click handling.
        durationTv.setOnTouchListener((v, event) -> {
            // Gravity is set from KitKat on, and the animation style only from Nougat on.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                durationPopupWindow.setDropDownGravity(Gravity.END);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                durationPopupWindow.setAnimationStyle(com.android.lib.R.style.dialog_center_animation);
            }
            durationPopupWindow.setAnchorView(durationTv);
            durationPopupWindow.show();
            return true;
        });

        // The clicked position is the span index; the popup closes after selectDuration runs.
        durationPopupWindow.setOnItemClickListener((ParentView, view, position, id) -> {
            selectDuration(durationTv, view, position);
            durationPopupWindow.dismiss();
        });

        loadCachedGraph(durationTv, house.getId());

    }

    /**
     * Writes only when all three values are non-empty; each is parsed as a double and truncated,
     * e.g. "12345.6" shows as 12345.
     */
    private void setAreaPrices(String leftPrice, String middlePrice, String rightPrice){
        if (!TextUtils.isEmpty(leftPrice) && !TextUtils.isEmpty(middlePrice) && !TextUtils.isEmpty(rightPrice)){
            areaPriceLeftTv.setText(String.valueOf((int) Numb.toDouble(leftPrice)));
            areaPriceMiddleTv.setText(String.valueOf((int) Numb.toDouble(middlePrice)));
            areaPriceRightTv.setText(String.valueOf((int) Numb.toDouble(rightPrice)));
        }
    }

    /**
     * A cached entry restores the stored time, data and span index, so no request is sent and the
     * label shows the cached span.
     */
    private void loadCachedGraph(View v, String key) {
        key = key + graphKeySuffix;
        if (cache != null && cache.get(key) != null) {
            SyncAdapterCache.WrapBg wrap = cache.get(key);
            renderGraph(key, wrap.getTime(), (HouseData.Price) wrap.getData(), wrap.getPosition());
            updateDurationText(wrap.getPosition());
        } else {
            // Without a cache entry the three-year span is requested.
            selectDuration(v, null, 2);
        }
    }

    /**
     * Ignored while a request runs, and when which equals the index stored in v's tag. Otherwise
     * it sets the months, updates the label, starts the request and stores which as the new tag.
     * line is only recolored.
     */
    private void selectDuration(View v, View line, int which) {
        if (!loading) {
            // The tag is a boxed Integer, so equals compares it with the boxed which.
            if (v.getTag() != null && v.getTag().equals(which)) {
                return;
            }
            if (which == 0) {
                durationMonths = GraphDuration.ONEYEAR.toDuration();
            } else if (which == 1) {
                durationMonths = GraphDuration.TOWYEAR.toDuration();
            } else if (which == 2) {
                durationMonths = GraphDuration.THREEYEAR.toDuration();
            }
            updateDurationText(which);
            fetchPriceGraph(durationMonths, which, house);
            // Stored after the request starts; the error handler clears it so the same span can be
            // retried.
            v.setTag(which);
        } else {
            Object savedId = v.getTag();
            if (savedId != null && !loading) {
                selectDuration(v, line, (int) savedId);
            }
        }

        if (line instanceof TextView) {
            ((TextView) line).setTextColor(ResUtil.getColor(com.alsavia.login.R.color.font_blue));
        }
    }

    /**
     * Indices outside 0 to 2 leave the label as it is.
     */
    private void updateDurationText(int which) {
        if (which >= 0 && which <= durationNames.length - 1 && durationTv != null) {
            durationTv.setText(durationNames[which]);
        }
    }

    /**
     * Sends nothing while another request runs or when house is null. For a three-year span the
     * query reads distant=36&type=1&relationType=house&relationId=<house id>.
     */
    private void fetchPriceGraph(int months, int which, GetMyHouseListResponse.ListBeanXX house) {
        if (!loading && house != null) {
            loading = true;
            mWaiting.setVisibility(View.VISIBLE);
            String urlStr = URL.HOUSE_TREND_PRICE.toString()
                    + "?distant=" + months
                    + "&type=1"
                    + "&relationType=" + "house"
                    + "&relationId=" + house.getId();
            final String key = house.getId() + graphKeySuffix;
            // Taken before sending; it is stored with the result in the cache and handed back by
            // loadCachedGraph.
            final long startTime = System.currentTimeMillis();
            ResponseListener listener = new ResponseListener() {
                @Override
                public void onSuccessResponse(Object response) {
                    handleResponse((HouseData.Price) response);
                }

                public void handleResponse(HouseData.Price respone) {
                    if (rootView == null) {
                        return;
                    }
                    mWaiting.setVisibility(View.GONE);
                    renderGraph(key, startTime, respone, which);
                    priceView.invalidate();
                    // Cleared only after the graph is drawn, so from here a new selection can
                    // start a request.
                    loading = false;
                }

                @Override
                public void onErrorResponse(VolleyError error) {
                    // The in-flight flag, waiting indicator and last requested index are cleared, so
                    // any duration, including the same one, can be requested again.
                    mWaiting.setVisibility(View.GONE);
                    if (durationTv != null) {
                        durationTv.setTag(null);
                    }
                    loading = false;
                }
            };
            ServiceUtils.requestIfLoggedIn(urlStr, HouseData.Price.class, listener);
        }
    }

    private void renderGraph(String key, long startTime, HouseData.Price response, int which) {
        if (response != null && response.getCategories() != null
                && response.getLinedata() != null && response.getLinedata().size() >= 3
                && response.getLinedata().get(0).getData() != null
                && response.getLinedata().get(1).getData() != null
                && response.getLinedata().get(2).getData() != null) {

            if (cache != null) {
                cache.put(key, which, startTime, response);
            }

            float ratio = 1;
            // Comparison line values are multiplied by ratio; the house's own prices below are
            // not.
            if (nonResidential) {
                ratio = 0.66f;
            }

            // Range of all plotted values, used for the price axis; each value is truncated to int
            // when compared.
            int maxPrice = Integer.MIN_VALUE;
            int minPrice = Integer.MAX_VALUE;
            HouseData.Price.LinedataEntity lineR = response.getLinedata().get(0);
            areaNameRightTv.setText(lineR.getName() + "");
            List<PriceGraphView.MPoint> rPointList = new ArrayList<>();
            int rowId = 0;
            for (Double rd : lineR.getData()) {
                if (rd != null) {
                    rPointList.add(new PriceGraphView.MPoint(rowId, rd.floatValue() * ratio));
                    minPrice = (int) Math.min(minPrice, rd.floatValue() * ratio);
                    maxPrice = (int) Math.max(maxPrice, rd.floatValue() * ratio);
                    rowId++;
                } else {
                    // A missing value in the first line is kept as a point at -1 so positions stay
                    // aligned. The other two lines skip missing values but still advance rowId, so
                    // later points keep their x position.
                    rPointList.add(new PriceGraphView.MPoint(rowId, (float) -1));
                    rowId++;
                }
            }
            priceView.setTitle1(lineR.getName());
            priceView.setRedPoints(rPointList);

            HouseData.Price.LinedataEntity linem = response.getLinedata().get(1);
            areaNameMiddleTv.setText(linem.getName() + "");
            List<PriceGraphView.MPoint> mPointList = new ArrayList<>();

            rowId = 0;
            for (Double md : linem.getData()) {
                if (md != null) {
                    mPointList.add(new PriceGraphView.MPoint(rowId, md.floatValue() * ratio));
                    minPrice = (int) Math.min(minPrice, md.floatValue() * ratio);
                    maxPrice = (int) Math.max(maxPrice, md.floatValue() * ratio);
                    rowId++;
                } else {
                    rowId++;
                }
            }
            priceView.setBlueTitle(linem.getName());
            priceView.setBluePoints(mPointList);

            HouseData.Price.LinedataEntity lineL = response.getLinedata().get(2);
            areaNameLeftTv.setText(lineL.getName() + "");
            List<PriceGraphView.MPoint> lPointList = new ArrayList<>();
            rowId = 0;
            for (Double ld : lineL.getData()) {
                if (ld != null) {
                    lPointList.add(new PriceGraphView.MPoint(rowId, ld.floatValue() * ratio));
                    minPrice = (int) Math.min(minPrice, ld.floatValue() * ratio);
                    maxPrice = (int) Math.max(maxPrice, ld.floatValue() * ratio);
                    rowId++;
                } else {
                    rowId++;
                }
            }
            priceView.setTitle2(lineL.getName());
            priceView.setGreyPoints(lPointList);

            boolean hasHP = response.getHousePriceList() != null && !response.getHousePriceList().isEmpty();

            // House prices use the list index as x and carry their month label; they also widen
            // the axis range.
            if (hasHP) {
                List<PriceGraphView.MPoint> hPointList = new ArrayList<>();

                for (int i = 0; i < response.getHousePriceList().size(); i++) {
                    float price = Numb.toFloat(response.getHousePriceList().get(i).getPrice());
                    String month = response.getHousePriceList().get(i).getMonthF();
                    minPrice = (int) Math.min(minPrice, price);
                    maxPrice = (int) Math.max(maxPrice, price);
                    hPointList.add(i, new PriceGraphView.MPoint(i, price, month));
                }
                priceView.setTargetHorsePoints(hPointList);
                postAveragePrice(response);
            }

            // Category strings label the x axis in order.
            ArrayList<String> rowTitles = new ArrayList<>();
            for (String s : response.getCategories()) {
                rowTitles.add(s);
            }
            priceView.setRowTitle(rowTitles);
            // step of the price axis, chosen from the price spread
            int carry = 1000000;
            double dif = maxPrice - minPrice;
            if (dif < 1000) {
                carry = 100;
            } else if (dif < 10000) {
                carry = 1000;
            } else if (dif < 100000) {
                carry = 10000;
            } else if (dif < 1000000) {
                carry = 100000;
            }
            // Example: min 23456 and max 31234 give a spread of 7778, a step of 1000, an axis from
            // 23000 to 32000 and ten labels. The max is rounded up only when it is not already a
            // multiple of the step.
            int colTitleMin = (minPrice / carry) * carry;
            int colTitleMax = (maxPrice / carry) * carry + (maxPrice % carry != 0 ? carry : 0);
            ArrayList<String> colTitles = new ArrayList<>();
            for (int i = colTitleMin; i <= colTitleMax; i = i + carry) {
                colTitles.add(i + "");
            }
            priceView.setColTitles(colTitleMin, colTitleMax, colTitles);
        }
    }

    /**
     * Sorts the house price list in place by its entries' natural order, then posts the last
     * entry's price as an int under "price" with the event key "CHANGE_HOUSE_AERAGE_PRICE". The
     * cast needs the list to be an ArrayList, and the list is non-empty whenever renderGraph calls
     * this.
     */
    void postAveragePrice(HouseData.Price respone) {
        int averagePrice;
        int index = respone.getHousePriceList().size() - 1;
        ArrayList<HouseData.Price.HousePriceListEntity> list = (ArrayList<HouseData.Price.HousePriceListEntity>) respone.getHousePriceList();
        Collections.sort(list);
        averagePrice = (int) Numb.toFloat(respone.getHousePriceList().get(index).getPrice());
        EventBusJsonObject eb = new EventBusJsonObject();
        eb.addData("price", averagePrice);
        eb.addData("eventbus_key", "CHANGE_HOUSE_AERAGE_PRICE");
        EventBus.getDefault().post(eb);
    }

    /**
     * Span choices in popup order; toDuration gives the months sent as the distant parameter.
     */
    enum GraphDuration {
        ONEYEAR("一年", 12), TOWYEAR("两年", 24), THREEYEAR("三年", 36);

        String name;
        int duration;

        GraphDuration(String name, int duration) {
            this.name = name;
            this.duration = duration;
        }

        public String toName() {
            return name;
        }

        public int toDuration() {
            return duration;
        }
    }

    /**
     * Opens the neighborhood detail page with neighborhoodId as "areaId". This happens only for
     * the view with id llModuleTitleRightCtr, and only when bindData has set a positive id.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.llModuleTitleRightCtr) {
            if (neighborhoodId > 0) {
                Bundle b = new Bundle();
                b.putInt("areaId", neighborhoodId);
                UI.startActivity(NeighborDetailActivity.class, b);
            }
        }
    }
}
