/*
 * Loads a house's price trend and reports it through a callback on the UI thread, with null
 * standing for failure. dispatchTrend then turns a loaded HousePrice into three line models,
 * monthly points and axis labels. While doing so it keeps the running bounds in the minValue and
 * maxValue fields. Callers should check or rely on hasCompleteLines, since buildTrendModel indexes
 * the first three lines directly. Forecast values join each line only for logged-in users whose
 * data has a non-empty ctg2.
 */
package com.android.app.presenter;

import com.android.app.provider.Callback;
import com.android.app.provider.GistService;
import com.android.app.provider.request.Gist;
import com.android.lib.utils.Numb;
import com.android.lib.view.PriceGraphView;
import com.alsavia.main.component.model.PriceTrendCalModel;
import com.alsavia.main.component.modelv3.HousePrice;
import com.android.app.presenter.NoHostPresenter;
import com.alsavia.nonui.util.URLParam;
import com.braledex.network.net.URL;
import com.braledex.network.store.UserStore;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class HousePriceGraphEmbedPst extends NoHostPresenter {
    public HousePriceGraphEmbedPst() {
    }

    private void deliverResult(Callback<HousePrice> cb, HousePrice bn) {
        // A null callback drops the result. Otherwise onResult is posted to the UI thread, so
        // callers can touch views directly.
        if (cb != null) {
            this.runOnUiThread(() -> {
                cb.onResult(bn);
            });
        }
    }

    public void loadPriceGraph(String fid, Callback<HousePrice> cb) {
        GistService gv = Gist.service();
        URLParam up = URLParam.Companion.create(URL.HOUSE_TREND_PRICE);
        // Only relationId varies between calls; distant, type and relationType are fixed for a
        // single house.
        up.addParam("distant", 48);
        up.addParam("type", 1);
        up.addParam("relationType", "house");
        up.addParam("relationId", fid);
        this.makeRestExceptCall(gv.getPriceGraph(up.build()), (s) -> {
            this.deliverResult(cb, s);
        }, (e) -> {
            // Failure is reported as a null HousePrice through the same delivery path as success.
            this.deliverResult(cb, null);
        });
    }

    /**
     * Compares with the parsed float and truncates to int, so fractional prices lose their
     * decimals.
     */
    private int minWith(float min, String last) {
        return (int) Math.min(min, Numb.toFloat(last));
    }

    public int maxWith(float max, String last) {
        return (int) Math.max(max, Numb.toFloat(last));
    }

    public void dispatchTrend(HousePrice headerData, OnGraphTrendCallback callback) {
        if (callback != null && this.hasCompleteLines(headerData)) {
            // Both bounds restart at 0. accumulateRange treats a non-positive minValue as unset,
            // so the first line's minimum replaces it.
            this.minValue = this.maxValue = 0;

            PriceTrendCalModel total = this.buildTrendModel(headerData, 0);
            this.accumulateRange(total);

            PriceTrendCalModel bh = this.buildTrendModel(headerData, 1);
            this.accumulateRange(bh);

            PriceTrendCalModel cj = this.buildTrendModel(headerData, 2);
            this.accumulateRange(cj);

            // Monthly prices feed the same bounds, so the axis fits both the trend lines and
            // hpList. Points are indexed from 0 in list order.
            List<PriceGraphView.MPoint> monthlyPoints = new ArrayList<>();
            boolean hasLimited = headerData.getHpList() != null && !headerData.getHpList().isEmpty();
            if (hasLimited) {
                int i = 0;

                for (int len = headerData.getHpList().size(); i < len; ++i) {
                    String yearMonth = headerData.getHpList().get(i).getMonthF();
                    String price = headerData.getHpList().get(i).getPrice();
                    this.minValue = this.minWith(this.minValue, price);
                    this.maxValue = this.maxWith(this.maxValue, price);
                    monthlyPoints.add(i, new PriceGraphView.MPoint(i, price, yearMonth));
                }
            }

            List<String> horizontalScales = new ArrayList<>();
            // Snapped bounds replace the fields. The labels then run from min to max in equal
            // steps, and the last label equals max.
            int[] minAndMax = this.computeAxisRange(this.minValue, this.maxValue);
            this.minValue = minAndMax[0];
            this.maxValue = minAndMax[1];
            int step = minAndMax[2];
            for (int i = this.minValue; i <= this.maxValue; i += step) {
                horizontalScales.add(i + "");
            }

            // The line models are built again here, as new instances with the same content as
            // those used for the range.
            callback.onTrendReady(this.buildTrendModel(headerData, 0), this.buildTrendModel(headerData, 1), this.buildTrendModel(headerData, 2), monthlyPoints, horizontalScales, this.minValue, this.maxValue);
        }
    }

    public boolean hasCompleteLines(HousePrice d) {
        return d != null && d.getCag() != null && d.getLines() != null && d.getLines().size() >= 3 && d.getLines().get(0).getData() != null && d.getLines().get(1).getData() != null && d.getLines().get(2).getData() != null;
    }

    /**
     * Shared scratch state for dispatchTrend, left holding the final axis bounds after each call.
     */
    int minValue;
    int maxValue;

    private void accumulateRange(PriceTrendCalModel model) {
        if (model != null) {
            this.maxValue = Math.max(this.maxValue, model.getMax());
            // The maximum only grows. The minimum takes the model's value while still 0 and the
            // smaller of the two afterwards.
            this.minValue = this.minValue > 0 ? Math.min(this.minValue, model.getMin()) : model.getMin();
        }
    }

    // Widens the range outward to multiples of a step chosen by the size of the range.
    public int[] computeAxisRange(int min0, int max0) {
        double factor = (double) (max0 - min0);
        int step = factor < 1000.0D ? 100 : (factor < 10000.0D ? 1000 : (factor < 100000.0D ? 10000 : (factor < 1000000.0D ? 100000 : 1000000)));
        // Integer division truncates toward zero. Example: 2350 to 4870 spans 2520, giving step
        // 1000, _min 2000 and _max 5000.
        int _min = min0 / step * step;
        int _max = max0 / step * step + (max0 % step == 0 ? 0 : step);
        return new int[]{_min, _max, step};
    }

    // Logged-in users also get the forecast values appended.
    private List<String> loadLineValues(HousePrice bn, HousePrice.LineEntity cur) {
        // The data is copied, so appending forecast values leaves the entity's list unchanged.
        List<String> validValues = new ArrayList<>(cur.getData());
        boolean isForestEnable = UserStore.isLogin() && bn != null && bn.getCtg2() != null && bn.getCtg2().size() > 0;
        if (isForestEnable) {
            validValues.addAll(cur.getDataForecast());
        }

        return validValues;
    }

    private PriceTrendCalModel buildTrendModel(HousePrice bn, int lineIndex) {
        PriceTrendCalModel cm = new PriceTrendCalModel();
        HousePrice.LineEntity cur = bn.getLines().get(lineIndex);
        List<PriceGraphView.MPoint> points = new ArrayList<>();
        cm.setTitle("" + cur.getName());
        int i = 0;
        List validValues = this.loadLineValues(bn, cur);

        // i advances for every element, nulls included, so forecast points continue after the real
        // data on one x scale.
        for (Iterator it = validValues.iterator(); it.hasNext(); ++i) {
            String value = (String) it.next();
            if (value != null) {
                points.add(new PriceGraphView.MPoint(i, value));
                cm.setMin(this.minWith(cm.getMin(), value));
                cm.setMax(this.maxWith(cm.getMax(), value));
            } else {
                // A null keeps its position with a "-1" placeholder and does not affect the
                // model's min or max.
                points.add(new PriceGraphView.MPoint(i, "-1"));
            }
        }

        cm.setPoints(points);
        return cm;
    }

    /**
     * Receives the three line models, the monthly points, the axis labels and the snapped axis
     * bounds.
     */
    public interface OnGraphTrendCallback {
        void onTrendReady(PriceTrendCalModel total, PriceTrendCalModel bh, PriceTrendCalModel cj, List<PriceGraphView.MPoint> monthlyPoints, List<String> horizontalScales, int min, int max);
    }
}
