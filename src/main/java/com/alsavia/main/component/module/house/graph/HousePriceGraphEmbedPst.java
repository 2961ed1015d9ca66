/*
 * Fetches a house's price-trend data and turns it into chart input. loadTrend sends a request with
 * fixed query parameters, parses a successful response into HousePrice with fastjson, and hands
 * the result, or null on error, to the callback on the UI thread. fillGraph checks the data,
 * builds the district, plate and neighborhood line models, collects listing, deal and market
 * points, widens the shared minValue and maxValue fields as it goes, rounds them to a tick step
 * with computeTicks, and passes everything to an OnGraphTrendCallback. Those two fields are
 * written across the whole fillGraph call.
 */
package com.alsavia.main.component.module.house.graph;

import com.alibaba.fastjson.JSON;
import com.android.lib.utils.Numb;
import com.android.lib.view.price.PriceGraphView.MPoint;
import com.alsavia.main.component.model.PriceTrendCalModel;
import com.alsavia.main.component.modelv3.HousePrice;
import com.alsavia.nonui.AreaRangeType;
import com.android.app.presenter.NoHostPresenter;
import com.alsavia.nonui.util.URLParam;
import com.braledex.network.net.URL;
import com.zenmetor.component.detail.provider.DetailService;
import com.zenmetor.ui.base.Callback;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

public class HousePriceGraphEmbedPst extends NoHostPresenter {

    /**
     * Running y-axis bounds for one fillGraph call: reset to 0 at its start, widened by
     * updateRange and the point loops, then replaced by the rounded bounds from computeTicks.
     */
    int minValue;
    int maxValue;

    public HousePriceGraphEmbedPst() {
    }

    /**
     * Synchronized on this presenter. The request carries distant=48, type=1 and
     * relationType=house with the given house id; the callback receives the parsed HousePrice on
     * success and null on failure, so it must handle null.
     */
    public synchronized void loadTrend(String houseId, Callback<HousePrice> callback) {
        URLParam urlParam = URLParam.Companion.create(URL.HOUSE_TREND_PRICE);
        urlParam.addParam("distant", 48);
        urlParam.addParam("type", 1);
        urlParam.addParam("relationType", "house");
        urlParam.addParam("relationId", houseId);
        String url = urlParam.build();

        makeRestExceptCall(
                DetailService.Companion.create().getUrl(url),
                (response -> dispatchResult(callback, JSON.parseObject(response, HousePrice.class))),
                (throwable -> dispatchResult(callback, null)));
    }

    /**
     * Parses dataY with Numb.toFloat, takes the smaller of it and data, and truncates to int:
     * minOf(5200, "5123.7") gives 5123.
     */
    private int minOf(float data, String dataY) {
        return (int) Math.min(data, Numb.toFloat(dataY));
    }

    /**
     * A null callback is ignored; otherwise the result is posted to the UI thread.
     */
    private void dispatchResult(Callback<HousePrice> callback, HousePrice data) {
        if (callback != null) {
            runOnUiThread(() -> callback.onResult(data));
        }
    }

    /**
     * Returns without calling the callback when it is null or isDataComplete rejects the data, so
     * the caller gets no signal in those cases.
     */
    public void fillGraph(HousePrice graphEntity, OnGraphTrendCallback callback) {
        if (callback == null || !isDataComplete(graphEntity)) {
            return;
        }

        boolean hasData;

        // Resetting here keeps bounds from a previous call out of this one.
        minValue = 0;
        maxValue = 0;

        // These three models only feed the range; fresh models of the same types are built again
        // for the callback.
        PriceTrendCalModel districtModel = buildLineModel(graphEntity, AreaRangeType.DISTRICT.getMt());
        updateRange(districtModel);

        PriceTrendCalModel plateModel = buildLineModel(graphEntity, AreaRangeType.PLATE.getMt());
        updateRange(plateModel);

        PriceTrendCalModel nghModel = buildLineModel(graphEntity, AreaRangeType.NEIGHBOR.getMt());
        updateRange(nghModel);

        // 房源点
        List<MPoint> hpPoints = new ArrayList<>();
        // Each listing point uses its list position as x index, the month as label, the price as y
        // value and the total price as extra text.
        hasData = graphEntity.getHpList() != null && !graphEntity.getHpList().isEmpty();

        if (hasData) {
            for (int i = 0; i < graphEntity.getHpList().size(); i++) {
                String dataX = graphEntity.getHpList().get(i).getMonthF();
                String dataY = graphEntity.getHpList().get(i).getPrice();
                String extra = graphEntity.getHpList().get(i).getTotalPrice() + "";

                // Every listing point widens the overall bounds, so the y-axis covers the line
                // models and all point sets together.
                minValue = minOf(minValue, dataY);
                maxValue = maxOf(maxValue, dataY);

                hpPoints.add(i, new MPoint(i, dataY, dataX, extra));
            }
        }

        // 成交点
        List<MPoint> dealPoints = new ArrayList<>();
        hasData = graphEntity.getHouseDealPriceList() != null && !graphEntity.getHouseDealPriceList().isEmpty();
        if (hasData) {

            for (int i = 0; i < graphEntity.getHouseDealPriceList().size(); i++) {
                HousePrice.HousePriceListEntity item = graphEntity.getHouseDealPriceList().get(i);

                String dataX = item.getMonthF();
                String dataY = String.valueOf(item.getUnitPrice());
                String extra = item.getTotalPrice() + "";

                minValue = minOf(minValue, dataY);
                maxValue = maxOf(maxValue, dataY);

                MPoint point = new MPoint(i, dataY, dataX, extra);
                // Deal points also carry the neighborhood id and house order id, which the other
                // point sets do not.
                point.nghId = item.getNeighborhoodId();
                point.houseOrderId = item.getHouseOrderId();

                dealPoints.add(i, point);
            }
        }

        // 市调点
        List<MPoint> marketPoints = new ArrayList<>();
        // Market points follow the same shape as listing points but take the unit price as their y
        // value.
        hasData = graphEntity.getHouseMarketPriceList() != null && !graphEntity.getHouseMarketPriceList().isEmpty();
        if (hasData) {
            for (int i = 0; i < graphEntity.getHouseMarketPriceList().size(); i++) {
                HousePrice.HousePriceListEntity item = graphEntity.getHouseMarketPriceList().get(i);

                String dataX = item.getMonthF();
                String dataY = String.valueOf(item.getUnitPrice());
                String extra = item.getTotalPrice() + "";

                minValue = minOf(minValue, dataY);
                maxValue = maxOf(maxValue, dataY);
                marketPoints.add(i, new MPoint(i, dataY, dataX, extra));
            }
        }

        List<String> tickValues = new ArrayList<>();

        // 计算刻度值
        int[] result = computeTicks(minValue, maxValue);

        minValue = result[0];
        maxValue = result[1];
        int ticksCount = result[2];
        // Ticks run from the rounded min to the rounded max inclusive. For example, bounds 42000
        // and 58000 give a difference of 16000, a step of 10000 and labels 40000, 50000 and 60000.
        for (int value = minValue; value <= maxValue; value += ticksCount) {
            tickValues.add(value + "");
        }

        callback.onTrendReady(
                buildLineModel(graphEntity, AreaRangeType.DISTRICT.getMt()), // 区域
                buildLineModel(graphEntity, AreaRangeType.PLATE.getMt()),//板块
                buildLineModel(graphEntity, AreaRangeType.NEIGHBOR.getMt()),//小区
                hpPoints,
                dealPoints,
                marketPoints,
                tickValues,
                minValue,
                maxValue);
    }

    /**
     * A null model is ignored. The max only grows; a current min of 0, the reset value, is treated
     * as unset and replaced outright by the model's min rather than compared with it.
     */
    private void updateRange(PriceTrendCalModel model) {
        if (model != null) {
            maxValue = Math.max(maxValue, model.getMax());
            minValue = minValue > 0 ? Math.min(minValue, model.getMin()) : model.getMin();
        }
    }

    /**
     * Same parsing and truncation as minOf but keeps the larger value: maxOf(5200, "5380.9") gives
     * 5380.
     */
    public int maxOf(float data, String dataY) {
        return (int) Math.max(data, Numb.toFloat(dataY));
    }

    /**
     * Requires a non-null entity, a non-null cag, at least three lines, and non-null data on the
     * first three. It does not check line types; buildLineModel finds lines by type separately.
     */
    public boolean isDataComplete(HousePrice graphEntity) {
        if (graphEntity == null
                || graphEntity.getCag() == null
                || graphEntity.getLines() == null || graphEntity.getLines().size() < 3 ||
                graphEntity.getLines().get(0).getData() == null ||
                graphEntity.getLines().get(1).getData() == null ||
                graphEntity.getLines().get(2).getData() == null
        ) {
            return false;
        }
        return true;
    }

    /**
     * The step grows with the size of the range: 100 below 1000, then 1000, 10000, 100000, and
     * 1000000 from a million up. Min is floored and max raised to a multiple of the step: 5230 and
     * 6870 differ by 1640, giving step 1000 and bounds 5000 and 7000. The result array holds min,
     * max and step in that order.
     */
    public int[] computeTicks(int minValue, int maxValue) {
        int diffValue = maxValue - minValue;

        int ticksCount = 100;
        if (diffValue >= 1000 && diffValue < 10000) {
            ticksCount = 1000;
        } else if (diffValue >= 10000 && diffValue < 100000) {
            ticksCount = 10000;
        } else if (diffValue >= 100000 && diffValue < 1000000) {
            ticksCount = 100000;
        } else if (diffValue >= 1000000) {
            ticksCount = 1000000;
        }

        minValue = minValue / ticksCount * ticksCount;

        maxValue = maxValue / ticksCount * ticksCount + (maxValue % ticksCount == 0 ? 0 : ticksCount);

        return new int[]{minValue, maxValue, ticksCount};
    }

    /**
     * Works on a copy of the line's data, and appends the forecast values only when ctg2 is
     * non-empty.
     */
    private List<String> mergeLineData(HousePrice dataModel, HousePrice.LineEntity line) {
        List<String> lineData = new ArrayList<>(line.getData());
        if (dataModel != null && dataModel.getCtg2() != null && dataModel.getCtg2().size() > 0) {
            lineData.addAll(line.getDataForecast());
        }
        return lineData;
    }

    /**
     * Returns an empty model when there are no lines or none of the requested type; otherwise the
     * first matching line is used. Values get consecutive x indexes, and a null value becomes a
     * "-1" placeholder point that is left out of the model's min and max.
     */
    private PriceTrendCalModel buildLineModel(HousePrice graphEntity, int type) {
        PriceTrendCalModel child = new PriceTrendCalModel();
        List<HousePrice.LineEntity> lines = graphEntity.getLines();
        if (lines == null || lines.isEmpty()) {
            return child;
        }

        Optional<HousePrice.LineEntity> lineOptional = graphEntity.getLines().stream()
                .filter(line -> line.getType() == type)
                .findFirst();

        if (!lineOptional.isPresent()) {
            return child;
        }

        HousePrice.LineEntity line = lineOptional
                .get();

        List<MPoint> points = new ArrayList<>();

        child.setTitle(line.getName() + "");
        int index = 0;
        List<String> lineData = mergeLineData(graphEntity, line);
        for (String valueStr : lineData) {
            if (valueStr != null) {
                points.add(new MPoint(index, valueStr));

                child.setMin(minOf(child.getMin(), valueStr));
                child.setMax(maxOf(child.getMax(), valueStr));
                index++;
            } else {
                points.add(new MPoint(index, "-1"));
                index++;
            }
        }
        child.setPoints(points);

        return child;
    }

    /**
     * Receives the three line models, the listing, deal and market points, the tick labels, and
     * the rounded y bounds.
     */
    public interface OnGraphTrendCallback {
        void onTrendReady(
                PriceTrendCalModel district, // 区域
                PriceTrendCalModel plate,//板块
                PriceTrendCalModel nb,//小区
                List<MPoint> hp,//房源
                List<MPoint> deal,//成交
                List<MPoint> market,//市调
                List<String> tickValues,
                int minValue, int maxValue);
    }
}
