/*
 * Shows visit statistics for one published house inside a FrameLayout: a trend line of browse and
 * favorite counts, a donut of traffic sources with a text summary, an hour-of-day column chart and
 * a phone-brand bar chart. bindHouseOrder either renders data already cached on the order or calls
 * loadVisitingInfo, whose success path goes through handleVisitingInfo to renderCharts, which runs
 * the four model builders and draws each AAChartView. The view's tag holds the bound house id, and
 * a response whose house id no longer matches the tag is dropped, so a rebound view does not show
 * another house's data. Choosing a period in the dropdown clears the order's cached data and
 * fetches again; the constructor binds the views before any of this can run.
 */
package com.android.app.fragement.publish.embed;

import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.ListPopupWindow;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.android.app.R;
import com.android.app.fragement.publish.PieTextView;
import com.android.app.fragement.publish.PubChartTheUtil;
import com.zenmetor.ui.helper.CheckUtil;
import com.android.lib.utils.Numb;
import com.android.volley.VolleyError;
import com.alsavia.main.component.model.PieInfoModel;
import com.android.app.provider.modelv3.PublishedHouseLisResp;
import com.braledex.network.net.URL;
import com.braledex.net.comment.service.ServiceUtils;
import com.braledex.network.service.response.HouseChartData;
import com.braledex.network.tools.ResponseListener;
import com.example.anan.chartcore_slim.AAChartCoreLib.AAChartConfiger.AAChartModel;
import com.example.anan.chartcore_slim.AAChartCoreLib.AAChartConfiger.AAChartView;
import com.example.anan.chartcore_slim.AAChartCoreLib.AAChartConfiger.AAMoveOverEventMessageModel;
import com.example.anan.chartcore_slim.AAChartCoreLib.AAChartConfiger.AAOptionsConstructor;
import com.example.anan.chartcore_slim.AAChartCoreLib.AAChartConfiger.AASeriesElement;
import com.example.anan.chartcore_slim.AAChartCoreLib.AAOptionsModel.AAStyle;
import com.example.anan.chartcore_slim.AAChartCoreLib.AAOptionsModel.AATooltip;
import com.example.anan.chartcore_slim.AAChartCoreLib.AATools.AAGradientColor;
import com.google.gson.JsonObject;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import java9.util.Lists;
import java9.util.stream.StreamSupport;

import timber.log.Timber;

public class HouseReportView extends FrameLayout {

    private AAChartView mainChart;
    private AAChartView browseChart;
    private AAChartView hourChart;
    private AAChartView brandChart;
    private PieTextView summaryText;
    private TextView titleText;
    private TextView sourceText;
    private TextView durationText;
    private TextView favoriteText;
    private TextView browseText;
    private ProgressBar loadingBar;
    private LinearLayout placeholderLayout;
    /**
     * The bound order; its chart response doubles as a cache of the last loaded data, which
     * bindHouseOrder renders without a request and the dropdown clears before refetching.
     */
    private PublishedHouseLisResp.HouseOrder houseOrder;
    /**
     * Pie title template; %s receives the period text of the chosen DurationType.
     */
    private final String onlineTipFormat = "近%s浏览了你的在线挂牌信息的用户";
    /**
     * Serializes handleVisitingInfo so the tag check, caching on the order and rendering for one
     * response finish before another response starts.
     */
    private final Object lock = new Object();
    private Context context;

    /**
     * One traffic source and its percentage share; used to sort the sources and to place them into
     * the pie's rows by list position.
     */
    public class ProductRate {
        String name;
        float rate;

        public ProductRate(String name, float rate) {
            this.name = name;
            this.rate = rate;
        }

        public String getName() {
            return name;
        }

        public float getRate() {
            return rate;
        }
    }

    /**
     * Returns an empty string when no order is bound; the id serves both as the view tag and as
     * the request parameter.
     */
    private String getHouseId() {
        if (houseOrder == null) return "";
        return houseOrder.getHouse_card_info().getId();
    }

    public HouseReportView(@NonNull Context context) {
        this(context, null);
    }

    public HouseReportView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Inflating with this view as the root attaches the layout directly, so bindViews can look
        // up every child before any data arrives.
        bindViews(LayoutInflater.from(this.context).inflate(R.layout.publish_chart_view, this));
    }

    /**
     * desc is the label shown in the dropdown and pie title, duration is the number of points on
     * the trend chart (31 days, 186 days or 12 months), and category is the code sent in the
     * request and read back from HouseChartData.getDurationType.
     */
    enum DurationType {

        month("一个月", 31, 1),
        halfYear("半年", 186, 2),
        year("一年", 12, 3);

        DurationType(String desc, int duration, int category) {
            this.desc = desc;
            this.duration = duration;
            this.category = category;
        }

        private String desc;
        private int duration;
        private int category;
    }

    /**
     * Turns a JSON object of date or hour keys mapped to count strings into a map; a null parse
     * result becomes an empty map so lookups need no null checks.
     */
    private HashMap<String, String> parseAmountMap(String json) {
        HashMap<String, String> data = JSON.parseObject(json, new TypeReference<HashMap<String, String>>() {
        });
        if (data == null) {
            data = new HashMap<>(0);
        }
        return data;
    }

    /**
     * A null order is ignored. The tag is set before any request so handleVisitingInfo can tell
     * whether a response still belongs to this house; cached data renders at once, otherwise the
     * one-month period is fetched.
     */
    public void bindHouseOrder(PublishedHouseLisResp.HouseOrder houseOrder) {
        if (houseOrder != null) {
            this.houseOrder = houseOrder;
            setTag(getHouseId());
            if (houseOrder.getChartResp() != null) {
                renderCharts(houseOrder.getChartResp());
            } else {
                loadVisitingInfo(getHouseId(), DurationType.month);
            }
        }
    }

    /**
     * Draws all four charts and the headline counts from one response; the period code picks the
     * DurationType, with any value other than 2 or 3 falling back to one month.
     */
    private void renderCharts(HouseChartData responseData) {
        if (placeholderLayout != null) {
            placeholderLayout.setVisibility(View.GONE);
        }
        DurationType duration = DurationType.month;
        switch (responseData.getDurationType()) {
            case 2: {
                duration = DurationType.halfYear;
                break;
            }
            case 3: {
                duration = DurationType.year;
                break;
            }
        }
        durationText.setText(duration.desc);
        browseText.setText(String.format("浏览量 %s", responseData.getTotalBrowse()));
        favoriteText.setText(String.format("关注 %s", responseData.getTotalFavorite()));
        AAChartModel mainModel = buildTrendModel(responseData, duration.category);
        HashMap<String, Object> mainOptions = AAOptionsConstructor.configureChartOptions(mainModel);
        mainChart.aa_drawChartWithChartOptions(mainOptions);
        AAChartModel browseModel = buildSourcePieModel(responseData, duration.desc);
        // The pie's title and summary are read before being blanked on the chart model, so they
        // appear in titleText and summaryText rather than inside the chart.
        String title = browseModel.title;
        String subtext = browseModel.subtitle;
        browseModel.title(""); //设置标题文字
        browseModel.subtitle(""); //设置副标题文字
        browseModel.tooltipEnabled(false);
        HashMap<String, Object> browseOptions = AAOptionsConstructor.configureChartOptions(browseModel);
        browseChart.aa_drawChartWithChartOptions(browseOptions);
        summaryText.setText(subtext);
        // getObjects holds the color strings built together with the summary, in the same order as
        // its lines.
        summaryText.setThemeColors((String[]) browseModel.getObjects());
        titleText.setText(title);
        HashMap<String, Object> brandOptions = buildBrandChartOptions(responseData);
        brandChart.aa_drawChartWithChartOptions(brandOptions);
        HashMap<String, Object> hourOptions = buildHourChartOptions(responseData);
        hourChart.aa_drawChartWithChartOptions(hourOptions);
    }

    /**
     * Builds the date keys for the period, looks each one up in the browse and favorite maps, and
     * turns the counts into two series sharing one label axis. Keys missing from the maps count as
     * zero.
     */
    private AAChartModel buildTrendModel(HouseChartData responseData, int durationCategory) {
        DurationType duration = DurationType.month;
        switch (durationCategory) {
            case 2: {
                duration = DurationType.halfYear;
                break;
            }
            case 3: {
                duration = DurationType.year;
                break;
            }
        }
        Calendar calendar = Calendar.getInstance();
        int day = calendar.get(Calendar.DATE);
        // endYear and the 1-based endMonth are read by the yearly branch below.
        int endYear = calendar.get(Calendar.YEAR);
        int endMonth = calendar.get(Calendar.MONTH) + 1;
        calendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH) - 1);
        calendar.set(Calendar.DATE, 1);
        calendar.roll(Calendar.DATE, -1);
        int maxDate = calendar.get(Calendar.DATE);
        String[] dates = new String[duration.duration];
        if (duration == DurationType.month) {
            // Entry 0 is 30 days before today and each later entry is one day on, so the 31 keys
            // end today and may span more than two calendar months.
            Calendar dayCalendar = Calendar.getInstance();
            dayCalendar.add(Calendar.DATE, 1 - duration.duration);
            for (int i = 0; i < duration.duration; i++) {
                int year = dayCalendar.get(Calendar.YEAR);
                int month = dayCalendar.get(Calendar.MONTH) + 1;
                int date = dayCalendar.get(Calendar.DATE);
                dayCalendar.add(Calendar.DATE, 1);
                // Keys are year, two-digit month and two-digit day joined by dashes, so month 3 is
                // written as 03; the amount maps are looked up with exactly these strings.
                dates[i] = String.format("%s-%02d-%02d".toLowerCase(), year, month, date);
            }
        } else if (duration == DurationType.halfYear) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            List<CharSequence> list = new ArrayList<>();
            long time = System.currentTimeMillis();
            Calendar calendar1 = Calendar.getInstance();
            // The cursor starts 186 days back and each pass moves it one day before formatting, so
            // the first key is 185 days ago and the loop stops once the cursor reaches the current
            // time, normally after 186 keys ending today.
            calendar1.setTimeInMillis(time - 186 * 86400000L);
            Date date = new Date(time);
            while (date.after(calendar1.getTime())) {
                calendar1.add(Calendar.DATE, 1);
                list.add(sdf.format(calendar1.getTime()));
            }
            String[] oldDates = new String[list.size()];
            list.toArray(oldDates);
            // copyOfRange fixes the array at the 186 entries allocated from duration.duration.
            dates = Arrays.copyOfRange(oldDates, 0, dates.length);
        } else {
            dates = new String[12];
            // offsetMonth is 11 minus the current month and marks the last index taken from the
            // previous year. With endMonth 3 it is 8: entries 0 to 8 are months 4 to 12 of last
            // year and entries 9 to 11 are months 1 to 3 of this year. With endMonth 12 it is -1
            // and all twelve months fall in this year.
            int offsetMonth = 12 - endMonth - 1;
            for (int i = 0; i < 12; i++) {
                int month;
                int year = endYear;
                if (i <= offsetMonth) {
                    month = (12 - offsetMonth) + i;
                    year -= 1;
                } else {
                    month = i - offsetMonth;
                }
                dates[i] = String.format("%s-%02d".toLowerCase(), year, month);
            }
            // duration.duration is 12 here, so start is 0 and the whole array is kept.
            int start = dates.length - duration.duration;
            dates = Arrays.copyOfRange(dates, start, dates.length);
        }
        String[] labels = new String[dates.length];
        float maxValue = 0;
        Integer[] browseData = new Integer[dates.length];
        Integer[] favoriteData = new Integer[dates.length];
        int result;
        HashMap<String, String> favoriteAmount = parseAmountMap(responseData.getFavoriteAmount());
        HashMap<String, String> browseAmount = parseAmountMap(responseData.getBrowseAmount());
        String yearStr = null;
        for (int index = 0; index < dates.length; index++) {
            String dateStr = dates[index];
            result = getAmount(browseAmount, dateStr);
            browseData[index] = result;
            result = getAmount(favoriteAmount, dateStr);
            favoriteData[index] = result;
            // maxValue tracks the larger of both series so the y-axis ticks cover every point.
            maxValue = Math.max(maxValue, browseData[index]);
            maxValue = Math.max(maxValue, favoriteData[index]);
            if (duration == DurationType.month) {
                // Daily labels drop the year and keep the last five characters, month and day.
                labels[index] = dateStr.substring(dateStr.length() - 5);
            } else if (duration == DurationType.halfYear) {
                // In the half-year view the first key of each year is labelled with its four-digit
                // year, marking where the year changes, and the other keys show month and day.
                String currentYear = dateStr.length() >= 4 ? dateStr.substring(0, 4) : dateStr;
                if (yearStr == null || !yearStr.equals(currentYear)) {
                    labels[index] = currentYear;
                    yearStr = currentYear;
                } else {
                    labels[index] = dateStr.substring(dateStr.length() - 5);
                }
            } else {
                labels[index] = dateStr;
            }
        }
        // duration.duration / 6 gives 5 for a month, 31 for half a year and 2 for a year under
        // integer division.
        AAChartModel mainModel = PubChartTheUtil.createChartModel(duration.duration / 6, labels);
        mainModel.tickPositions(buildTickPositions(maxValue));
        // Both series take theme color 4 and differ only in the boolean flag, true for browse and
        // false for favorite.
        AASeriesElement browseSeriesElement = PubChartTheUtil.createSeries((String) mainModel.colorsTheme[4], true)
                .name("浏览量").data(browseData);
        AASeriesElement favoriteSeriesElement = PubChartTheUtil.createSeries((String) mainModel.colorsTheme[4], false)
                .name("关注").data(favoriteData);
        mainModel.series(new AASeriesElement[]{browseSeriesElement, favoriteSeriesElement});
        // When the browse, message and favorite maps are all empty, fixed ticks 0, 10 and 20
        // replace the computed ones so the empty chart still has a scale.
        boolean browseEmpty = isEmptyJson(responseData.getBrowseAmount());
        boolean msgEmpty = isEmptyJson(responseData.getMessageAmount());
        boolean favoriteEmpty = isEmptyJson(responseData.getFavoriteAmount());
        if (msgEmpty && favoriteEmpty && browseEmpty) {
            mainModel.tickPositions = new Object[]{0, 10, 20};
        }
        mainModel.markerSymbolStyle("borderBlank");
        return mainModel;
    }

    /**
     * Returns five y-axis ticks. Up to a maximum of 4 the ticks are 0 to 4; above that they are
     * rounded multiples of a quarter of the maximum, topped by the maximum plus one. For maxValue
     * 10, inc is round(2.5) = 3 and the ticks are 0, 3, 6, 9, 11. concatMap keeps the order and
     * blockingGet makes the caller wait for the finished list.
     */
    private Object[] buildTickPositions(float maxValue) {
        int inc = Math.round(maxValue / 4);
        Object[] result = new Object[5];
        List<Float> ticks = Observable.just(0f, 1f, 2f, 3f, 4f)
                .observeOn(Schedulers.io())
                .concatMap(step -> {
                    if (maxValue <= 4) {
                        return Observable.just(step);
                    } else if (step != 4) {
                        return Observable.just((float) Math.round(step * inc));
                    } else {
                        return Observable.just(maxValue + 1);
                    }
                })
                .toList()
                .blockingGet();
        ticks.toArray(result);
        return result;
    }

    /**
     * Null, empty and brace-only text count as empty: "{}" strips to nothing, while an object with
     * any key does not. Braces are removed everywhere, not only at the ends.
     */
    private boolean isEmptyJson(String json) {
        if (TextUtils.isEmpty(json)) {
            return true;
        }
        json = json.replaceAll("\\{", "");
        json = json.replaceAll("\\}", "");
        return TextUtils.isEmpty(json);
    }

    /**
     * A null map or missing key yields 0; otherwise the stored string goes through Numb.toInt.
     */
    private int getAmount(Map<String, String> source, String dateStr) {
        return source == null || source.get(dateStr) == null ? 0 : Numb.toInt(source.get(dateStr));
    }

    /**
     * Builds the donut of visits by website, APP, H5 and other, plus the summary text and its
     * colors, stored in the model's subtitle and objects. Each share is a rounded percent of the
     * four totals, and sources are sorted by share, largest first, before being placed into rows.
     */
    private AAChartModel buildSourcePieModel(HouseChartData responseData, String durationDesc) {
        Hashtable hashtable = new Hashtable();
        Hashtable hoverContent = new Hashtable();
        // Disabling the hover state keeps slices from changing look when touched.
        hoverContent.put("enabled", false);
        hashtable.put("hover", hoverContent);
        int h5Amount = responseData.getTotalH5Browse();
        int webAmount = responseData.getTotalWebBrowse();
        int appAmount = responseData.getTotalAppBrowse();
        int otherAmount = responseData.getTotalOtherBrowse();
        int totalAmount = h5Amount + webAmount + appAmount + otherAmount;
        List<ProductRate> pieItems = new ArrayList<>();
        pieItems.add(new ProductRate("网站", Numb.toFloat(formatPercent(webAmount, totalAmount))));
        pieItems.add(new ProductRate("APP", Numb.toFloat(formatPercent(appAmount, totalAmount))));
        pieItems.add(new ProductRate("H5", Numb.toFloat(formatPercent(h5Amount, totalAmount))));
        pieItems.add(new ProductRate("其他", Numb.toFloat(formatPercent(otherAmount, totalAmount))));
        // Sorts by share, largest first; the float difference is cast to int for the comparator.
        Lists.sort(pieItems, (o1, o2) -> (int) (o2.rate - o1.rate));
        List<ProductRate> pieFilters = Observable.fromIterable(pieItems)
                .observeOn(Schedulers.io())
                .filter(rate -> rate.getRate() > 0f)
                .toList()
                .blockingGet();
        // The 4 by 4 array allocates every row, so a source with zero share keeps a row whose name
        // and rate stay null.
        Object[][] data = new Object[pieItems.size()][pieItems.size()];
        // each non-zero source keeps its row from the sorted list
        StreamSupport.stream(pieFilters).forEach(rate -> {
            int position = pieItems.indexOf(rate);
            data[position][0] = rate.getName();
            data[position][1] = rate.getRate();
        });
        String[] colors = new String[4];
        int index = 0;
        AAChartModel model = new AAChartModel();
        // colors is indexed by row so each slice's color lines up with its data row; each source
        // has a fixed theme slot (website 0, APP 1, H5 2, other 3), and a row without a name
        // leaves its slot null.
        for (Object[] item : data) {
            if (item != null) {
                String name = (String) item[0];
                if ("网站".equals(name)) {
                    colors[index] = (String) model.colorsTheme[0];
                } else if ("APP".equals(name)) {
                    colors[index] = (String) model.colorsTheme[1];
                } else if ("H5".equals(name)) {
                    colors[index] = (String) model.colorsTheme[2];
                } else if ("其他".equals(name)) {
                    colors[index] = (String) model.colorsTheme[3];
                }
            }
            index++;
        }
        AAChartModel chartModel = new AAChartModel()
                .title("")
                .yAxisTitle("")
                .marginLeft(50f)
                .marginright(50f)
                .legendEnabled(false)
                .dataLabelEnabled(true)
                .chartType("pie")
                .backgroundColor("#ffffff")
                .colorsTheme(colors)
                .series(new AASeriesElement[]{
                        new AASeriesElement()
                                .size(108)
                                .name("访客值")
                                .innerSize("60%")
                                .allowPointSelect(false)
                                .statesSet(hashtable)
                                .data(data)
                });
        ArrayList<PieInfoModel> ls = new ArrayList<>(4);
        // The summary entries use the same theme slots as the slices, so each summary line's color
        // matches its slice.
        PieInfoModel appInfoModel = new PieInfoModel((String) model.colorsTheme[1], Numb.toFloat(formatPercent(appAmount, totalAmount)), "%s来自APP\n");
        PieInfoModel webInfoModel = new PieInfoModel((String) model.colorsTheme[0], Numb.toFloat(formatPercent(webAmount, totalAmount)), "%s来自网站\n");
        PieInfoModel h5InfoModel = new PieInfoModel((String) model.colorsTheme[2], Numb.toFloat(formatPercent(h5Amount, totalAmount)), "%s来自H5\n");
        PieInfoModel otherModel = new PieInfoModel((String) model.colorsTheme[3], Numb.toFloat(formatPercent(otherAmount, totalAmount)), "%s来自其他\n");
        ls.add(appInfoModel);
        ls.add(webInfoModel);
        ls.add(h5InfoModel);
        ls.add(otherModel);
        // Sorting by percentage, largest first, puts the summary lines and the color array into
        // the same order.
        ls = (ArrayList<PieInfoModel>) Observable.fromIterable(ls)
                .observeOn(Schedulers.io())
                .sorted((o1, o2) -> {
                    return (int) (o2.getPercentage() - o1.getPercentage());
                })
                .toList()
                .blockingGet();
        String[] strings = new String[ls.size()];
        StringBuilder content = new StringBuilder();
        Observable.fromIterable(ls)
                .observeOn(Schedulers.io())
                .map(pieInfoModel -> {
                    // Each template's %s receives the percentage followed by a percent sign,
                    // adding one line per source; the color returned here fills strings in the
                    // same order as those lines.
                    content.append(String.format(pieInfoModel.getDesContent(), pieInfoModel.getPercentage() + "%"));
                    return pieInfoModel.getColorRes();
                })
                .toList()
                .blockingGet().
                toArray(strings);
        String desStr = content.toString();
        // The trailing newline of the last line is removed so the summary does not end with a
        // blank line.
        if (CheckUtil.isNotEmpty(desStr) && desStr.endsWith("\n")) {
            content.deleteCharAt(content.length() - 1);
        }
        chartModel.title(String.format(onlineTipFormat, durationDesc));
        chartModel.subtitle(content.toString());
        chartModel.setObjects(strings);
        chartModel.markerSymbolStyle("borderBlank");
        if (sourceText != null) {
            sourceText.setText("访客来源");
        }
        if (browseChart != null) {
            // The callback is replaced on every render, so it reads the data rows of the latest
            // response. A touched slice's index selects its row, and that source's name and share
            // are shown in sourceText.
            browseChart.setCallBack(new AAChartView.AAChartViewCallBack() {
                @Override
                public void chartViewDidFinishedLoad(AAChartView aaChartView) {

                }

                @Override
                public void chartViewMoveOverEventMessage(AAChartView aaChartView, AAMoveOverEventMessageModel aaMoveOverEventMessageModel) {
                    int index = (int) aaMoveOverEventMessageModel.index;
                    String sourceName = (String) data[index][0];
                    float rate = (float) data[index][1];
                    sourceText.setText(sourceName + "\n" + rate + "%");
                }
            });
        }
        return chartModel;
    }

    /**
     * A zero total gives "0" instead of dividing by zero; otherwise the share is value * 100 /
     * total, so 3 of 8 passes 37.5 to Numb.roundToInteger.
     */
    private String formatPercent(int value, int total) {
        return total == 0 ? "0" : Numb.roundToInteger(value * 100f / total);
    }

    /**
     * Shows the spinner and dims the trend chart to half opacity while the request for this house
     * and period runs; the placeholder is shown only for the one-month period, which is the one
     * bindHouseOrder fetches first.
     */
    private void loadVisitingInfo(String houseId, DurationType durationType) {
        loadingBar.setVisibility(View.VISIBLE);
        if (durationType == DurationType.month) {
            placeholderLayout.setVisibility(View.VISIBLE);
        }
        mainChart.setAlpha(0.5f);
        // The URL template is filled with the house id and the period's category code.
        String url = String.format(URL.GET_USER_HOUSE_VISITING_INFO.toString(), houseId, durationType.category);
        ServiceUtils.requestIfLoggedIn(url, JsonObject.class, new ResponseListener<JsonObject>() {
            @Override
            public void onSuccessResponse(JsonObject result) {
                if (loadingBar != null) {
                    loadingBar.setVisibility(View.INVISIBLE);
                }
                if (placeholderLayout != null) {
                    placeholderLayout.setVisibility(View.GONE);
                }
                // An exception while parsing or drawing is logged and the chart goes back to full
                // opacity, because the delayed restore in handleVisitingInfo is not reached.
                try {
                    handleVisitingInfo(result, houseId, durationType);
                } catch (Exception e) {
                    Timber.d(e);
                    if (mainChart != null) {
                        mainChart.setAlpha(1.0f);
                    }
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure the spinner, the placeholder and the opacity are restored.
                if (loadingBar != null) {
                    loadingBar.setVisibility(View.GONE);
                }
                if (placeholderLayout != null) {
                    placeholderLayout.setVisibility(View.GONE);
                }
                if (mainChart != null) {
                    mainChart.setAlpha(1.0f);
                }
            }
        });
    }

    /**
     * Checks that the response still belongs to the bound house, copies the four amount maps into
     * the parsed data as JSON text, caches the data on the order with the requested period and
     * draws it.
     */
    private void handleVisitingInfo(JsonObject result, String houseId, DurationType durationType) {
        synchronized (lock) {
            Object tag = getTag();
            // A tag different from the requested id means the view was rebound to another house;
            // the result is dropped, and opacity is restored here only when the current order
            // already has cached data.
            if (houseId != null && !houseId.equals(tag)) {
                if (mainChart != null && houseOrder != null && houseOrder.getChartResp() != null) {
                    mainChart.setAlpha(1.0f);
                }
                return;
            }
            // fastjson fills the totals; the four amount maps are then read from the Gson tree as
            // JSON object text, which parseAmountMap parses later. A missing or non-object key
            // throws, and the caller's catch handles it.
            HouseChartData chartData = JSON.parseObject(result.toString(), HouseChartData.class);
            String messageAmount = result.get("messageAmount").getAsJsonObject().toString();
            String favoriteAmount = result.get("favoriteAmount").getAsJsonObject().toString();
            String browseAmount = result.get("browseAmount").getAsJsonObject().toString();
            String hourBrowseAmount = result.get("hourBrowseAmount").getAsJsonObject().toString();
            chartData.setMessageAmount(messageAmount);
            chartData.setFavoriteAmount(favoriteAmount);
            chartData.setBrowseAmount(browseAmount);
            chartData.setHourBrowseAmount(hourBrowseAmount);
            // The cache stores the requested category as the duration type, so a later
            // renderCharts or a rebind through bindHouseOrder shows the same period without a new
            // request.
            boolean equal = getHouseId().equals(getTag());
            if (houseOrder != null && equal) {
                chartData.setDurationType(durationType.category);
                houseOrder.setChartResp(chartData);
            }
            renderCharts(chartData);
            // Full opacity returns one second after drawing starts.
            postDelayed(() -> {
                if (mainChart != null) {
                    mainChart.setAlpha(1.0f);
                }
            }, 1000);
        }
    }

    /**
     * Turns the hourly counts into each hour's percentage of the total and draws them as 24
     * columns, with the y-axis top set to the largest percentage.
     */
    private HashMap buildHourChartOptions(HouseChartData responseData) {
        HashMap<String, String> hourAmountJson = parseAmountMap(responseData.getHourBrowseAmount());
        Integer[] hourData = new Integer[24]; //24小时
        int sum = 0;
        float maxValue = 0;
        // 设置 0-23 小时点击量
        for (int i = 0; i < 24; i++) {
            // Keys are two-digit hours, 00 to 23.
            String hourKey = String.format("%02d".toLowerCase(), i);
            String result = hourAmountJson.get(hourKey);
            hourData[i] = result == null ? 0 : Numb.toInt(result);
            sum += hourData[i];
        }
        // 设置 0-23 小时点击百分比
        for (int i = 0; i < 24; i++) {
            // hourData[i] * 100 / sum is integer division, so each share is truncated before
            // becoming a float: 7 of 30 becomes 23. A zero sum gives 0 for every hour.
            float result = sum == 0 ? 0 : (hourData[i] * 100 / sum);
            maxValue = Math.max(result, maxValue);
            hourData[i] = Math.round(result);
        }
        // The cap keeps the axis maximum at 100 or below.
        maxValue = Math.min(100, maxValue);
        AAChartModel chartModel = new AAChartModel()
                .chartType("column")
                .title("")
                .subtitle("")
                .zoomType("none")
                .yAxisGridLineWidth(0)
                .colorsTheme(createGradientColors(hourData.length))
                .gradientColorEnable(true)
                .yAxisLabelsEnabled(true)
                .legendEnabled(false)
                .yAxisMax(maxValue)
                .xAxisTickInterval(2f)
                .series(
                        new AASeriesElement[]{
                                new AASeriesElement()
                                        .name("")// 设置图表数列名称
                                        .allowPointSelect(false)
                                        .statesSet(PubChartTheUtil.createHoverConfig())
                                        .data(hourData)
                        });
        // The formatter is JavaScript run by the chart and shows the percentage followed by the
        // hour.
        AATooltip chartViewTooltip = new AATooltip()
                .useHTML(true)
                .formatter(" function () {\n" +
                        "        return ''\n" +
                        "        +  this.y +'%  '" +
                        "        +  this.x+'时浏览量';" +
                        "        }").valueDecimals(2).backgroundColor("#ffffff")
                .style(new AAStyle().color("#888888").fontSize("12 px"));
        HashMap<String, Object> aaOptions = AAOptionsConstructor.configureChartOptions(chartModel);
        aaOptions.put("tooltip", chartViewTooltip);
        return aaOptions;
    }

    /**
     * Shows each phone brand's share of visits as bars. Only brands with a positive count are
     * added, and totalModelBrowse sums exactly those counts, so the shares are taken over the
     * listed brands.
     */
    private HashMap buildBrandChartOptions(HouseChartData responseData) {
        // 各种手机浏览量占比
        HashMap<String, Integer> modelAmount = new HashMap<>();
        int totalModelBrowse = 0;
        if (responseData != null) {
            if (responseData.getTotalIphoneBrowse() > 0) {
                modelAmount.put("苹果", responseData.getTotalIphoneBrowse());
                totalModelBrowse += responseData.getTotalIphoneBrowse();
            }
            if (responseData.getTotalVivoBrowse() > 0) {
                modelAmount.put("VIVO", responseData.getTotalVivoBrowse());
                totalModelBrowse += responseData.getTotalVivoBrowse();
            }
            if (responseData.getTotalMiBrowse() > 0) {
                modelAmount.put("小米", responseData.getTotalMiBrowse());
                totalModelBrowse += responseData.getTotalMiBrowse();
            }
            if (responseData.getTotalHuaweiBrowse() > 0) {
                modelAmount.put("华为", responseData.getTotalHuaweiBrowse());
                totalModelBrowse += responseData.getTotalHuaweiBrowse();
            }
            if (responseData.getTotalOppoBrowse() > 0) {
                modelAmount.put("Oppo", responseData.getTotalOppoBrowse());
                totalModelBrowse += responseData.getTotalOppoBrowse();
            }
            if (responseData.getTotalOneplusBrowse() > 0) {
                modelAmount.put("一加", responseData.getTotalOneplusBrowse());
                totalModelBrowse += responseData.getTotalOneplusBrowse();
            }
            if (responseData.getTotalSamsungBrowse() > 0) {
                modelAmount.put("三星", responseData.getTotalSamsungBrowse());
                totalModelBrowse += responseData.getTotalSamsungBrowse();
            }
            if (responseData.getTotalZhongxingBrowse() > 0) {
                modelAmount.put("中兴", responseData.getTotalZhongxingBrowse());
                totalModelBrowse += responseData.getTotalZhongxingBrowse();
            }
            if (responseData.getTotalMeizuBrowse() > 0) {
                modelAmount.put("魅族", responseData.getTotalMeizuBrowse());
                totalModelBrowse += responseData.getTotalMeizuBrowse();
            }
            if (responseData.getTotalLenovoBrowse() > 0) {
                modelAmount.put("联想", responseData.getTotalLenovoBrowse());
                totalModelBrowse += responseData.getTotalLenovoBrowse();
            }
            if (responseData.getTotalOtherModelBrowse() > 0) {
                modelAmount.put("其他", responseData.getTotalOtherModelBrowse());
                totalModelBrowse += responseData.getTotalOtherModelBrowse();
            }
        }
        String[] names = new String[modelAmount.size()];
        modelAmount.keySet().toArray(names);
        Object[][] data = new Object[names.length][names.length];
        // HashMap key order is not fixed, so the pairs are sorted by count, largest first, with
        // the other category pushed to the end.
        List<Object[]> tList = Observable.fromArray(names)
                .observeOn(Schedulers.io())
                .map(name -> new Object[]{name, modelAmount.get(name)})
                .sorted((o1, o2) -> {
                    if ("其他".equals(o1[0])) {
                        return 1;
                    }
                    if ("其他".equals(o2[0])) {
                        return -1;
                    }
                    return (Integer) o2[1] - (Integer) o1[1];
                })
                .toList()
                .blockingGet();
        // toArray replaces the preallocated rows with the two-element name and count pairs.
        tList.toArray(data);
        float maxValue = 0;
        String key;
        // At least three bars are drawn; missing ones get an empty name and 0. For counts 30 and
        // 10 the total is 40, giving bars of 75 and 25 plus one empty bar at 0.
        Float[] browseData = new Float[Math.max(data.length, 3)];
        String[] brands = new String[browseData.length];
        for (int i = 0; i < brands.length; i++) {
            if (i < data.length) {
                key = (String) data[i][0];
                brands[i] = key;
                String percent = Numb.formatTwoDecimals(((Integer) data[i][1]) * 100f / totalModelBrowse);
                browseData[i] = totalModelBrowse == 0 ? 0f : Numb.toFloat(percent);
            } else {
                brands[i] = "";
                browseData[i] = 0f;
            }
            maxValue = Math.max(maxValue, browseData[i]);
        }
        // inverted lays the columns out as horizontal bars, and the ticks come from the largest
        // share through buildTickPositions.
        AAChartModel chartModel = new AAChartModel()
                .chartType("column")
                .title("")
                .subtitle("")
                .zoomType("none")
                .yAxisGridLineWidth(0)
                .colorsTheme(createGradientColors(browseData.length))
                .gradientColorEnable(true)
                .inverted(true)
                .xAxisReversed(true)
                .yAxisLabelsEnabled(false)
                .categories(brands)
                .yAxisVisible(false)
                .legendEnabled(false)
                .tickPositions(buildTickPositions(maxValue))
                .series(
                        new AASeriesElement[]{
                                new AASeriesElement()
                                        .name("")// 设置图表数列名称
                                        .allowPointSelect(false)
                                        .statesSet(PubChartTheUtil.createHoverConfig())
                                        .data(browseData)
                        });
        AATooltip chartViewTooltip = new AATooltip()
                .useHTML(true)
                .formatter(" function () {" +
                        " return this.y +'%  ' +" +
                        "this.x +'访问量'  }")
                .valueDecimals(2)
                .backgroundColor("#ffffff")
                .style(new AAStyle().color("#888888").fontSize("12 px"));
        HashMap<String, Object> options = AAOptionsConstructor.configureChartOptions(chartModel);
        options.put("tooltip", chartViewTooltip);
        return options;
    }

    /**
     * Returns count copies of the same orange-red gradient, one per column.
     */
    private Object[] createGradientColors(int count) {
        Object[] colors = new Object[count];
        for (int i = 0; i < count; i++) {
            colors[i] = AAGradientColor.orangeRedColor();
        }
        return colors;
    }

    /**
     * Looks up the child views and sets up the period dropdown. Its items follow the enum order,
     * so positions 0, 1 and 2 map to month, half year and year in the item click handler.
     */
    private void bindViews(View view) {
        mainChart = view.findViewById(R.id.main_chart);
        browseChart = view.findViewById(R.id.browse_chart);
        hourChart = view.findViewById(R.id.hour_chart);
        brandChart = view.findViewById(R.id.brand_chart);
        summaryText = view.findViewById(R.id.summary_text);
        titleText = view.findViewById(R.id.title_text);
        sourceText = view.findViewById(R.id.tv_browse_source);
        loadingBar = view.findViewById(R.id.load_data_progress);
        durationText = view.findViewById(R.id.duration);
        favoriteText = view.findViewById(R.id.favorite_num);
        browseText = view.findViewById(R.id.browse_num);
        placeholderLayout = view.findViewById(R.id.placeholder_layout);
        String[] durationArr = new String[]{DurationType.month.desc, DurationType.halfYear.desc, DurationType.year.desc};
        ArrayAdapter adapter = new ArrayAdapter<>(getContext(), R.layout.list_dropdown_simple_item, durationArr);
        durationText.setText(DurationType.month.desc);
        ListPopupWindow listPopupWindow = new ListPopupWindow(getContext());
        listPopupWindow.setAdapter(adapter);
        listPopupWindow.setModal(true);
        listPopupWindow.setWidth(ListPopupWindow.WRAP_CONTENT);
        listPopupWindow.setHeight(ListPopupWindow.WRAP_CONTENT);
        view.findViewById(R.id.duration_layout).setVisibility(View.VISIBLE);
        // Each touch event shows the popup anchored to the period text and is consumed;
        // performClick on ACTION_DOWN keeps the view reporting a click.
        view.findViewById(R.id.duration_layout).setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                v.performClick();
            }
            // Drop-down gravity and the animation style are applied only on the API levels that
            // support them.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                listPopupWindow.setDropDownGravity(Gravity.END);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                listPopupWindow.setAnimationStyle(R.style.DropdownMenu);
            }
            listPopupWindow.setAnchorView(durationText);
            listPopupWindow.show();
            return true;
        });
        listPopupWindow.setOnItemClickListener((parent, view1, position, id) -> {
            DurationType duration = DurationType.month;
            switch (position) {
                case 1: {
                    duration = DurationType.halfYear;
                    break;
                }
                case 2: {
                    duration = DurationType.year;
                    break;
                }
            }
            // Clearing the cached data makes the chosen period load from the server; the period
            // text changes only when renderCharts draws the result.
            houseOrder.setChartResp(null);
            loadVisitingInfo(getHouseId(), duration);
            listPopupWindow.dismiss();
        });
    }
}
