/*
 * Builds price-chart input for an IPriceGraphView presenter in the same way as
 * HousePriceGraphEmbedPst. Line models, listing, deal and market points and tick labels are
 * produced the same way, with minValue and maxValue as shared running bounds. fillGraph can also
 * leave out market points through marketHide. Line points come from DataPointInfo records that
 * mark forecast values, and a "-1" value is treated as a gap in the same way as null.
 */
package com.alsavia.main.component.module.house.graph;

import com.android.lib.utils.Numb;
import com.android.lib.view.price.PriceGraphView.MPoint;
import com.android.lib2.ui.mvp.presenter.BasePresenter;
import com.alsavia.main.component.model.PriceTrendCalModel;
import com.alsavia.main.component.modelv3.HousePrice;
import com.alsavia.main.component.mvp.MainMvp.IPriceGraphView;
import com.alsavia.nonui.AreaRangeType;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

public class PriceGraphOldPst extends BasePresenter<IPriceGraphView> {

    /**
     * Running y-axis bounds for one fillGraph call, reset to 0 at its start and finally replaced
     * by the rounded bounds from computeTicks.
     */
    int minValue;
    int maxValue;

    /**
     * Parses dataY with Numb.toFloat and truncates the smaller value to int: minOf(800, "750.5")
     * gives 750.
     */
    private int minOf(float data, String dataY) {
        return (int) Math.min(data, Numb.toFloat(dataY));
    }

    /**
     * Returns without calling the callback when it is null or the data fails isDataComplete.
     */
    public void fillGraph(HousePrice graphEntity, boolean marketHide, boolean isCompact, HousePriceGraphEmbedPst.OnGraphTrendCallback callback) {
        if (callback == null || !isDataComplete(graphEntity)) {
            return;
        }

        boolean hasData;

        // Resetting here keeps bounds from an earlier call out of this one.
        minValue = 0;
        maxValue = 0;

        // These models only widen the range; new ones are built for the callback.
        PriceTrendCalModel districtModel = buildLineModel(graphEntity, AreaRangeType.DISTRICT.getMt());
        updateRange(districtModel);

        PriceTrendCalModel plateModel = buildLineModel(graphEntity, AreaRangeType.PLATE.getMt());
        updateRange(plateModel);

        PriceTrendCalModel nghModel = buildLineModel(graphEntity, AreaRangeType.NEIGHBOR.getMt());
        updateRange(nghModel);

        // 房源点
        List<MPoint> hpPoints = new ArrayList<>();
        hasData = graphEntity.getHpList() != null && !graphEntity.getHpList().isEmpty();

        if (hasData) {
            for (int i = 0; i < graphEntity.getHpList().size(); i++) {
                String dataX = graphEntity.getHpList().get(i).getMonthF();
                String dataY = graphEntity.getHpList().get(i).getPrice();
                String extra = graphEntity.getHpList().get(i).getTotalPrice() + "";

                // Each listing price widens the shared bounds.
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
                // Deal points also carry the neighborhood id and house order id.
                point.nghId = item.getNeighborhoodId();
                point.houseOrderId = item.getHouseOrderId();

                dealPoints.add(i, point);
            }
        }

        // 市调点
        List<MPoint> marketPoints = new ArrayList<>();
        hasData = graphEntity.getHouseMarketPriceList() != null && !graphEntity.getHouseMarketPriceList().isEmpty();
        // With marketHide set, the market list stays empty and its prices do not affect the bounds
        // or ticks.
        if (!marketHide && hasData) {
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
        // Labels run from min to max inclusive by the step. For example, bounds 120000 and 380000
        // give step 100000 and labels 100000 through 400000.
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
     * A null model is ignored; a min of 0 counts as unset and is replaced outright by the model's
     * min.
     */
    private void updateRange(PriceTrendCalModel model) {
        if (model != null) {
            maxValue = Math.max(maxValue, model.getMax());
            minValue = minValue > 0 ? Math.min(minValue, model.getMin()) : model.getMin();
        }
    }

    /**
     * Keeps the larger of data and the parsed dataY, truncated: maxOf(800, "912.4") gives 912.
     */
    public int maxOf(float data, String dataY) {
        return (int) Math.max(data, Numb.toFloat(dataY));
    }

    /**
     * Requires a non-null entity and cag, at least three lines, and non-null data on the first
     * three.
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
     * Picks a power-of-ten step from the size of the range (100 up to 1000000), floors min and
     * raises max to that step: 5230 and 6870 give 5000, 7000 and step 1000.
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
     * One value for a line, with a flag for whether it came from the forecast list and its x index
     * on the chart.
     */
    public static class DataPointInfo {
        public String value;
        public boolean forecast;
        public int index;

        public DataPointInfo(String value, boolean forecast, int index) {
            this.value = value;
            this.forecast = forecast;
            this.index = index;
        }
    }

    /**
     * Actual values are indexed from 0. Forecast values are appended only when ctg2 is non-empty
     * and continue the numbering: 12 actual and 3 forecast values give forecast indexes 12, 13 and
     * 14.
     */
    private List<DataPointInfo> buildLinePoints(HousePrice dataModel, HousePrice.LineEntity line) {

        List<DataPointInfo> pointList = new ArrayList<>();
        if (null != line.getData()) {
            for (int i = 0; i < line.getData().size(); i++) {
                pointList.add(new DataPointInfo(line.getData().get(i), false, i));
            }
        }

        if (dataModel != null && dataModel.getCtg2() != null && dataModel.getCtg2().size() > 0) {
            if (line.getDataForecast() != null) {
                for (int i = 0; i < line.getDataForecast().size(); i++) {
                    pointList.add(new DataPointInfo(line.getDataForecast().get(i), true, line.getData().size() + i));
                }
            }
        }

        return pointList;
    }

    /**
     * Returns an empty model when no line of the requested type exists, and uses the first match.
     * Each point keeps its index and forecast flag. Null or "-1" values become "-1" gap points and
     * are left out of the model's min and max.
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

        for (DataPointInfo valueInfo : buildLinePoints(graphEntity, line)) {
            String valueStr = valueInfo.value;
            if (valueStr != null && !valueStr.equals("-1")) {
                MPoint point = new MPoint(valueInfo.index, valueStr);
                point.isForecast = valueInfo.forecast;
                points.add(point);
                child.setMin(minOf(child.getMin(), valueStr));
                child.setMax(maxOf(child.getMax(), valueStr));
            } else {
                MPoint point = new MPoint(valueInfo.index, "-1");
                point.isForecast = valueInfo.forecast;
                points.add(point);
            }
        }

        child.setPoints(points);

        return child;
    }
}
