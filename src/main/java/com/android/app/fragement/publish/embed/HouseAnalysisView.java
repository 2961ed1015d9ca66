/*
 * Shows visit statistics for one published house listing as four charts: a browse and favorite
 * trend line, a visitor-source pie with a text legend, a phone-brand percentage bar chart and a
 * per-hour percentage column chart. bindData tags the view with the house id. It then either
 * renders the HouseChartData cached on the bound item or fetches data for the one-month range.
 * Picking another range from the popup clears that cache and fetches again. loadChartData dims the
 * trend chart and shows a progress bar; applyResponse drops any reply whose house id no longer
 * matches the view tag, and otherwise caches the parsed data on the item and passes it to
 * renderCharts, which builds each chart from the server's count maps and totals.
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
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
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
import com.alsavia.main.component.modelv3.PublishedHouseItemBean;
import com.braledex.network.net.URL;
import com.braledex.network.service.ServiceUtils;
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
import java.util.Collections;
import java.util.Date;
import java.util.Dictionary;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

/**
 * 描述：在线挂牌房源统计
 */
public class HouseAnalysisView extends FrameLayout {

    private AAChartView trendChart;// 浏览量-关注-访客趋势
    private AAChartView brandChart;// 手机品牌占比
    private AAChartView hourChart;// 时段
    private AAChartView sourcePieChart;// 流量来源占比
    /**
     * Receives the pie subtitle text and its colors from renderCharts, so the legend lines and
     * colors follow the order sorted in buildSourcePieModel.
     */
    private PieTextView pieText;
    private TextView titleText;
    /**
     * Set to a fixed heading by buildSourcePieModel, then overwritten with the hovered slice's
     * name and percentage by the pie chart's move-over callback.
     */
    private TextView sourceText;
    private ProgressBar loadingBar; // 进度条
    private TextView durationText; // 筛选 - 时段
    private TextView favoriteText; // 关注
    private TextView browseText; // 浏览量
    /**
     * Shown while a one-month request is pending; hidden once a reply arrives or data is rendered.
     */
    private LinearLayout hintLayout;
    /**
     * Set by bindData only when it gets a non-null item. Its chart response doubles as a cache, so
     * binding the same item again renders without a request.
     */
    private PublishedHouseItemBean houseItem;
    private Context context;

    // 筛选时段枚举 (描述, 时长, 对应的分类)
    enum DurationType {
        month("一个月", 31, 1),
        halfYear("半年", 186, 2),
        year("一年", 12, 3);

        private String desc;
        /**
         * For month and halfYear this is the number of daily x points (31, 186); for year it is
         * the number of monthly points (12).
         */
        private int duration;
        /**
         * Value placed in the request URL and stored back as HouseChartData's duration type.
         * renderCharts and buildTrendModel map 2 and 3 back and treat any other number as month.
         */
        private int category;

        DurationType(String desc, int duration, int category) {
            this.desc = desc;
            this.duration = duration;
            this.category = category;
        }
    }

    /**
     * Held for the whole of applyResponse, so the tag check, caching and rendering of one reply
     * finish before another reply is handled.
     */
    private final Object lock = new Object();

    public HouseAnalysisView(@NonNull Context context) {
        this(context, null);
    }

    public HouseAnalysisView(@NonNull Context context, @Nullable AttributeSet attrs) {
        // The layout is inflated with this view as its root, and bindViews must run afterwards
        // because it looks up the inflated children.
        super(context, attrs);
        this.context = context;
        View view = LayoutInflater.from(this.context)
                .inflate(R.layout.layout_health_house_anal_constain, this);
        bindViews(view);
    }

    /**
     * 填充数据
     */
    public void bindData(PublishedHouseItemBean item) {
        // A null item is ignored and the previously shown data stays.
        if (item != null) {
            houseItem = item;
            // The tag is the house id that applyResponse compares against, so replies for a house
            // this view showed earlier are dropped after the view is reused.
            setTag(getHouseId());
            // 数据不为空直接填充
            if (item.getChartResp() != null) {
                renderCharts(item.getChartResp());
            } else {
                // No cached data yet, so the default one-month range is fetched.
                loadChartData(getHouseId(), DurationType.month);
            }
        }
    }

    /**
     * Looks up the child views and wires the range selector: a touch on the range row opens a
     * ListPopupWindow of the three range names, and choosing one refetches with that range.
     */
    private void bindViews(View view) {
        trendChart = view.findViewById(R.id.chart_view);
        sourcePieChart = view.findViewById(R.id.pie_view);
        hourChart = view.findViewById(R.id.time_interval_chart_view);
        brandChart = view.findViewById(R.id.phone_brand_chart_view);
        pieText = view.findViewById(R.id.pie_view_label_tv);
        titleText = view.findViewById(R.id.title_tv);
        sourceText = view.findViewById(R.id.pie_text);
        loadingBar = view.findViewById(R.id.progress_loading_bar);
        durationText = view.findViewById(R.id.duration_text_view);
        favoriteText = view.findViewById(R.id.favorite_text_view);
        browseText = view.findViewById(R.id.browse_text_view);
        hintLayout = view.findViewById(R.id.layout_hint);

        // 时段弹出框的文案
        String[] datas = new String[]{
                DurationType.month.desc,
                DurationType.halfYear.desc,
                DurationType.year.desc,
        };
        // The rows follow the enum order month, halfYear, year, which the item click listener
        // relies on when mapping positions.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), R.layout.view_house_analysis_00b1, datas);
        durationText.setText(DurationType.month.desc);

        // 弹出窗口
        final ListPopupWindow listPopupWindow = new ListPopupWindow(getContext());
        listPopupWindow.setListSelector(getResources().getDrawable(R.drawable.listview_drawable_selector));
        listPopupWindow.setAdapter(adapter);
        listPopupWindow.setModal(true);
        listPopupWindow.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        listPopupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        view.findViewById(R.id.layout_duration).setVisibility(View.VISIBLE);
        // ACTION_DOWN also triggers performClick. Every touch event that reaches this listener
        // re-applies the popup settings and calls show(), and returning true consumes the event.
        view.findViewById(R.id.layout_duration).setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                v.performClick();
            }
            // Drop-down gravity is only set on API 19 and up, and the animation style only on API
            // 24 and up.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                listPopupWindow.setDropDownGravity(Gravity.END);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                listPopupWindow.setAnimationStyle(R.style.AppBaseTheme_Dialog_XPopup_Divider);
            }
            listPopupWindow.setAnchorView(durationText);
            listPopupWindow.show();
            // The popup's ListView only exists after show(), so divider and background are applied
            // 200 ms later. They are skipped if the list is still null.
            v.postDelayed(() -> {
                ListView listView = listPopupWindow.getListView();
                if (listView != null) {
                    listView.setDividerHeight(2);
                    listView.setBackground(getResources().getDrawable(R.drawable.alert_shape_non_circular_bottom_bg));
                }
            }, 200);
            return true;
        });
        listPopupWindow.setOnItemClickListener((parent, view1, position, id) -> {
            DurationType durationType = DurationType.month;
            if (position == 1) {
                durationType = DurationType.halfYear;
            } else if (position == 2) {
                durationType = DurationType.year;
            }
            // 请求前先清空之前的数据
            houseItem.setChartResp(null);
            loadChartData(getHouseId(), durationType);
            listPopupWindow.dismiss();
        });
    }

    // 提示内容
    private final String visitorHintFormat = "近%s浏览了你的在线挂牌信息的用户";

    /**
     * Returns an empty string when no item has been bound; applyResponse compares this value with
     * the view tag.
     */
    private String getHouseId() {
        return houseItem == null ? "" : houseItem.getHouseCardInfo().getHouseId();
    }

    /**
     * Parses a JSON object of string keys to string counts with fastjson. A null result becomes an
     * empty map, so callers can look up keys without a null check.
     */
    private HashMap<String, String> parseAmountMap(String amount) {
        HashMap<String, String> map = JSON.parseObject(amount, new TypeReference<HashMap<String, String>>() {
        });
        return map == null ? new HashMap<>(0) : map;
    }

    /**
     * 渲染数据以及视图
     */
    private void renderCharts(HouseChartData item) {
        if (hintLayout != null) {
            hintLayout.setVisibility(GONE);
        }
        // 填充筛选时段, 浏览量, 关注
        int durationType = item.getDurationType();
        String durationStr = DurationType.month.desc;
        if (durationType == 2) {
            durationStr = DurationType.halfYear.desc;
        } else if (durationType == 3) {
            durationStr = DurationType.year.desc;
        }
        durationText.setText(durationStr);
        browseText.setText(String.format("浏览量 %s", item.getTotalBrowse()));
        favoriteText.setText(String.format("关注 %s", item.getTotalFavorite()));
        // 填充浏览量-关注趋势
        HashMap trendOptions = AAOptionsConstructor.configureChartOptions(buildTrendModel(item, durationType));
        trendChart.aa_drawChartWithChartOptions(trendOptions);
        // 填充饼状图
        AAChartModel pieModel = buildSourcePieModel(item, durationStr);
        // Title and subtitle are read from the pie model and then blanked before configuring, so
        // the chart draws without them. They are shown in titleText and pieText instead. The
        // tooltip is off because the hover detail goes to sourceText through the callback.
        String title = pieModel.title;
        String subtitle = pieModel.subtitle;
        pieModel.title("");
        pieModel.subtitle("");
        pieModel.tooltipEnabled(false);
        HashMap pieOptions = AAOptionsConstructor.configureChartOptions(pieModel);
        sourcePieChart.aa_drawChartWithChartOptions(pieOptions);
        pieText.setText(subtitle);
        // getObjects holds the String[] of colors set in buildSourcePieModel, in the same order as
        // the subtitle lines.
        pieText.setThemeColors((String[]) pieModel.getObjects());
        titleText.setText(title);
        // 填充手机品牌
        HashMap brandOptions = buildBrandChartOptions(item);
        brandChart.aa_drawChartWithChartOptions(brandOptions);
        // 填充时段
        HashMap hourOptions = buildHourChartOptions(item);
        hourChart.aa_drawChartWithChartOptions(hourOptions);
    }

    /**
     * 渲染【浏览量-关注趋势】图表
     *
     * @param data 服务端返回数据
     * @return 折线图
     */
    private AAChartModel buildTrendModel(HouseChartData data, int durationType) {
        // Same mapping as renderCharts: 2 is half year, 3 is year, anything else is month.
        DurationType typeItem = DurationType.month;
        if (durationType == 2) {
            typeItem = DurationType.halfYear;
        } else if (durationType == 3) {
            typeItem = DurationType.year;
        }
        // 当前日期部分
        Calendar calendar = Calendar.getInstance();
        int currentDay = calendar.get(Calendar.DATE);
        int currentYear = calendar.get(Calendar.YEAR);
        // Calendar months are zero-based, so one is added here; currentMonth runs from 1 to 12.
        int currentMonth = calendar.get(Calendar.MONTH) + 1;
        // Computes the previous month's length. The month is set back by one (January wraps to the
        // prior December through the lenient Calendar), the day is set to 1, then rolling the day
        // by -1 wraps within that month to its last day. For example, in March this gives 28 or
        // 29.
        calendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH) - 1);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.roll(Calendar.DAY_OF_MONTH, -1);
        int maxDayOfLastMonth = calendar.get(Calendar.DAY_OF_MONTH); // 上个月最大天数
        // x 轴标签
        String[] xLabels = new String[typeItem.duration];
        if (typeItem == DurationType.month) {
            // 一个月
            for (int i = 0, max = typeItem.duration; i < max; i++) {
                //本月前置天数
                int predayNum = (DurationType.month.duration - currentDay - 1);
                if (i <= predayNum) {
                    int day = maxDayOfLastMonth - predayNum + i;
                    int month = currentMonth - 1;
                    // A previous month of 0 means the current month is January, so the label uses
                    // December of the previous year.
                    boolean changed = month == 0;
                    int year;
                    if (changed) {
                        month = 12;
                        year = currentYear - 1;
                    } else {
                        year = currentYear;
                    }
                    // The day drops to zero or below when the previous month is too short to hold
                    // all leading days. For example, on the 1st after a 28-day February, predayNum
                    // is 29 and i=0 gives -1. Such labels are counted back from today by max - 1 -
                    // i days, which is 30 days for i=0.
                    if (day <= 0) {
                        // The day falls in the month before the previous one.
                        Calendar earlier = Calendar.getInstance();
                        earlier.add(Calendar.DATE, i - max + 1);
                        xLabels[i] = String.format("%s-%02d-%02d", earlier.get(Calendar.YEAR),
                                earlier.get(Calendar.MONTH) + 1, earlier.get(Calendar.DAY_OF_MONTH));
                    } else {
                        xLabels[i] = String.format("%s-%02d-%02d", year, month, day);
                    }
                } else {
                    int day = i - predayNum;
                    xLabels[i] = String.format("%s-%02d-%02d", currentYear, currentMonth, day);
                }
                xLabels[i] = xLabels[i].toLowerCase();
            }
        } else if (typeItem == DurationType.halfYear) {
            // 六个月
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            List<String> dates = new ArrayList<>();
            calendar = Calendar.getInstance();
            // 获取将近 186 天之前的date
            long endMs = System.currentTimeMillis();
            calendar.setTimeInMillis(endMs - 186 * 24 * 60 * 60 * 1000L);
            Date endD = new Date(endMs);

            while (endD.after(calendar.getTime())) {
                calendar.add(Calendar.DAY_OF_MONTH, 1); // 这里是天数相加
                dates.add(sdf.format(calendar.getTime()));
            }
            String[] dataArr = new String[dates.size()];
            dates.toArray(dataArr);
            String[] copyValue2 = Arrays.copyOfRange(dataArr, 0, typeItem.duration);
            xLabels = copyValue2;
        } else {
            // 一年
            String[] xLabels12 = new String[12];
            // Builds 12 yyyy-MM labels ending with the current month. predayNum is 11 -
            // currentMonth. For example, in April predayNum is 7: i=0 gives month 05 of last year,
            // i=7 gives 12, and i=8 to 11 give 01 to 04 of this year. In December predayNum is -1,
            // so all twelve labels fall in the current year.
            for (int i = 0; i < 12; i++) {
                int predayNum = 12 - currentMonth - 1;
                if (i <= predayNum) {
                    int month = 12 - predayNum + i;
                    int year = currentYear - 1;
                    xLabels12[i] = String.format("%s-%02d", year, month);
                } else {
                    int month = i - predayNum;
                    int year = currentYear;
                    xLabels12[i] = String.format("%s-%02d", year, month);
                }
                xLabels12[i] = xLabels12[i].toLowerCase();
            }
            // With duration 12 this range is 0 to 12, so all twelve labels are kept.
            String[] copyValue = Arrays.copyOfRange(xLabels12, 12 - typeItem.duration, 12);
            xLabels = copyValue;
        }

        // xLabelsCopy holds the shortened display text, while xLabels keeps the full labels used
        // as count keys.
        String[] xLabelsCopy = new String[xLabels.length];
        Integer[] React_S_Js = new Integer[xLabels.length];
        Integer[] Mysql_Linux = new Integer[xLabels.length];
        // y
        float maxValue = 0.0f;
        HashMap<String, String> favoriteMap = parseAmountMap(data.getFavoriteAmount());
        HashMap<String, String> browseMap = parseAmountMap(data.getBrowseAmount());
        String prefix = null;
        for (int i = 0, max = xLabels.length; i < max; i++) {
            String label = xLabels[i];
            if (typeItem == DurationType.month) {
                // The last five characters of yyyy-MM-dd are the MM-dd part.
                xLabelsCopy[i] = label.substring(label.length() - 5);
            } else if (typeItem == DurationType.halfYear) {
                // 同一年内只显示月-日, 年份变化时显示年份
                String year = label.length() >= 4 ? label.substring(0, 4) : label;
                if (prefix != null && prefix.equals(year)) {
                    xLabelsCopy[i] = label.substring(label.length() - 5);
                } else {
                    xLabelsCopy[i] = year;
                    prefix = year;
                }
            } else {
                xLabelsCopy[i] = label;
            }
            // y
            React_S_Js[i] = countAmount(browseMap, label);
            Mysql_Linux[i] = countAmount(favoriteMap, label);
            // max
            maxValue = Math.max(Math.max(maxValue, React_S_Js[i]), Mysql_Linux[i]);
        }
        // 初始化图表
        AAChartModel chartModel = PubChartTheUtil.createChartModel(typeItem.duration / 6, xLabelsCopy);
        // Both series take colorsTheme[4] and differ only in the boolean passed to createSeries.
        chartModel.tickPositions(buildAxisTicks(maxValue))
                .series(new AASeriesElement[]{
                        PubChartTheUtil.createSeries((String) chartModel.colorsTheme[4], true).name("浏览量").data(React_S_Js),
                        PubChartTheUtil.createSeries((String) chartModel.colorsTheme[4], false).name("关注").data(Mysql_Linux),
                });
        // 没有数据的时候使用固定的 y 轴刻点
        Boolean hasBrowseData = isEmptyJson(data.getBrowseAmount());
        Boolean hasChatWithoutViewData = isEmptyJson(data.getMessageAmount());
        Boolean hasAgencyViewData = isEmptyJson(data.getFavoriteAmount());
        if (hasChatWithoutViewData && hasAgencyViewData && hasBrowseData) {
            Object[] packageNumArr = new Object[]{0, 10, 20}; //重新配置 y 轴的刻点
            chartModel.tickPositions = packageNumArr;
        }
        chartModel.markerSymbolStyle("borderBlank");
        return chartModel;
    }

    /**
     * Returns true for null, for "", and for text made only of braces. For example, "{}" gives
     * true and {"a":"1"} gives false; whitespace between the braces counts as content.
     */
    private boolean isEmptyJson(String jsonString) {
        if (TextUtils.isEmpty(jsonString)) {
            return true;
        }
        String value = jsonString.replaceAll("\\{", "").replaceAll("\\}", "");
        return TextUtils.isEmpty(value);
    }

    /**
     * Returns 0 when the map or the key is absent; otherwise the stored string is converted by
     * Numb.toInt.
     */
    private int countAmount(Map<String, String> map, String key) {
        return map != null && map.get(key) != null ? Numb.toInt(map.get(key)) : 0;
    }

    /**
     * 手机品牌占比
     */
    private HashMap buildBrandChartOptions(HouseChartData chartData) {
        // Only brands with a positive count enter the map and the total, so the map is empty when
        // chartData is null or every count is zero.
        Map<String, Integer> brandMap = new HashMap<>();
        //计算手机品牌数所占的 品牌占比
        int totalNum = 0;
        if (chartData != null) {
            if (chartData.getTotalIphoneBrowse() > 0) {
                brandMap.put("苹果", chartData.getTotalIphoneBrowse());
                totalNum += chartData.getTotalIphoneBrowse();
            }
            if (chartData.getTotalVivoBrowse() > 0) {
                brandMap.put("VIVO", chartData.getTotalVivoBrowse());
                totalNum += chartData.getTotalVivoBrowse();
            }
            if (chartData.getTotalMiBrowse() > 0) {
                brandMap.put("小米", chartData.getTotalMiBrowse());
                totalNum += chartData.getTotalMiBrowse();
            }
            if (chartData.getTotalHuaweiBrowse() > 0) {
                brandMap.put("华为", chartData.getTotalHuaweiBrowse());
                totalNum += chartData.getTotalHuaweiBrowse();
            }
            if (chartData.getTotalOppoBrowse() > 0) {
                brandMap.put("Oppo", chartData.getTotalOppoBrowse());
                totalNum += chartData.getTotalOppoBrowse();
            }
            if (chartData.getTotalOneplusBrowse() > 0) {
                brandMap.put("一加", chartData.getTotalOneplusBrowse());
                totalNum += chartData.getTotalOneplusBrowse();
            }
            if (chartData.getTotalSamsungBrowse() > 0) {
                brandMap.put("三星", chartData.getTotalSamsungBrowse());
                totalNum += chartData.getTotalSamsungBrowse();
            }
            if (chartData.getTotalZhongxingBrowse() > 0) {
                brandMap.put("中兴", chartData.getTotalZhongxingBrowse());
                totalNum += chartData.getTotalZhongxingBrowse();
            }
            if (chartData.getTotalMeizuBrowse() > 0) {
                brandMap.put("魅族", chartData.getTotalMeizuBrowse());
                totalNum += chartData.getTotalMeizuBrowse();
            }
            if (chartData.getTotalLenovoBrowse() > 0) {
                brandMap.put("联想", chartData.getTotalLenovoBrowse());
                totalNum += chartData.getTotalLenovoBrowse();
            }
            if (chartData.getTotalOtherModelBrowse() > 0) {
                brandMap.put("其他", chartData.getTotalOtherModelBrowse());
                totalNum += chartData.getTotalOtherModelBrowse();
            }
        }
        int brandSize = brandMap.size();
        String[] strings = new String[brandSize];
        Object[] brandArr = brandMap.keySet().toArray(strings);
        // The n-by-n array is only a container. toArray below replaces every row with a
        // two-element [name, count] row, because the sorted list has exactly n entries.
        Object[][] brandDataArr = new Object[brandArr.length][brandArr.length];
        //品牌排序，根据数量的大小, "其他" 排在最后
        int finalTotalNum = totalNum;
        // Sorts with "其他" always last and the other brands by count, descending. blockingGet waits
        // for the io-thread result, so brandDataArr is filled before the loop below reads it.
        Observable.fromArray(brandArr)
                .observeOn(Schedulers.io())
                .map(item -> {
                    String itemStr = (String) item;
                    return new Object[]{itemStr, brandMap.get(itemStr)};
                })
                .sorted((item1, item2) -> {
                    String nickName = (String) item1[0];
                    if ("其他".equals(nickName)) {
                        return 1;
                    }
                    nickName = (String) item2[0];
                    if ("其他".equals(nickName)) {
                        return -1;
                    }
                    int num1 = (int) item1[1];
                    int num2 = (int) item2[1];
                    return num2 - num1;
                })
                .toList()
                .blockingGet()
                .toArray(brandDataArr);
        // Produces at least three bars; positions beyond the data get an empty label and 0. For
        // example, with 3 Apple and 1 Huawei views the bars are 75.00, 25.00 and one empty bar at
        // 0.
        int i = Math.max(brandDataArr.length, 3); //至少显示3根柱子
        Float[] dataArr = new Float[i];
        String[] labelArr = new String[i];
        float maxValue = 0.0f;
        for (int a = 0, max = i; a < max; a++) {
            if (a < brandDataArr.length) {
                //构建百分比
                labelArr[a] = (String) brandDataArr[a][0];
                int brandNum = (int) brandDataArr[a][1];
                // Percentage is count * 100 / total, formatted to two decimals by
                // Numb.formatTwoDecimals and then parsed back to a float.
                String rate = Numb.formatTwoDecimals((brandNum * 100f / finalTotalNum));
                dataArr[a] = finalTotalNum == 0 ? 0 : Numb.toFloat(rate);
            } else {
                labelArr[a] = "";
                dataArr[a] = 0f;
            }
            maxValue = Math.max(maxValue, dataArr[a]);
        }

        // inverted swaps the axes so the bars are horizontal, and there is one gradient color per
        // bar, i in all.
        AAChartModel model = new AAChartModel()
                .chartType("column")//图表类型
                .title("")//图表主标题
                .subtitle("")//图表副标题
                .zoomType("none")//不可缩放
                .yAxisGridLineWidth(0)
                .colorsTheme(buildGradientColors(i))//亮橙-橘红
                .gradientColorEnable(true)
                .inverted(true)
                .xAxisReversed(true)
                .yAxisLabelsEnabled(false) //隐藏y轴文字
                .categories(labelArr)//x轴坐标标签
                .yAxisVisible(false) //隐藏y轴
                .legendEnabled(false)//是否显示图例
                .tickPositions(buildAxisTicks(maxValue)) //重新配置 y 轴的刻点
                .series(new AASeriesElement[]{
                        new AASeriesElement()
                                .name("")
                                .allowPointSelect(false)
                                .statesSet(PubChartTheUtil.createHoverConfig())
                                .data(dataArr)
                });

        // The JavaScript formatter shows the percentage followed by the brand name. Putting it
        // under "tooltip" replaces whatever tooltip entry configureChartOptions produced.
        AATooltip tooltip = new AATooltip()
                .useHTML(true)
                .formatter(" function () { return this.y +'%  ' +this.x +'访问量'  }")
                .valueDecimals(2)//设置取值精确到小数点后几位
                .backgroundColor("#ffffff")
                .style(new AAStyle()
                        .color("#888888")
                        .fontSize("12 px")
                );

        HashMap options = AAOptionsConstructor.configureChartOptions(model);
        options.put("tooltip", tooltip);
        return options;
    }

    /**
     * 构建y轴自定义刻点
     */
    private Object[] buildAxisTicks(float maxValue) {
        // y 轴分5个刻点, 大小略高于最大值
        int valueCeil = Math.round(maxValue / 4);
        // concatMap keeps the emission order, so the ticks stay ascending, and blockingGet waits
        // for the io-thread result.
        Object[] rows = Observable.just(0f, 1f, 2f, 3f, 4f)
                .observeOn(Schedulers.io())
                .concatMap(item -> {
                    // 0.0 1.0 ... 4.0
                    Float value;
                    if (maxValue <= 4) {
                        // 直接使用 0 ~ 4
                        value = item;
                    } else {
                        // 0.0 ~ 3.0
                        if (item != 4) {
                            value = (float) Math.round(item * valueCeil);
                        } else {
                            // 4.0
                            value = maxValue + 1f;
                        }
                    }
                    return Observable.just(value);
                })
                .toList()
                .blockingGet()
                .toArray(new Object[5]);
        return rows;
    }

    /**
     * 渲染【时段】图表
     *
     * @param data 服务端返回数据
     * @return 图表配置选项
     */
    private HashMap buildHourChartOptions(HouseChartData data) {
        // Counts are read under the two-digit hour keys "00" to "23"; a missing hour counts as 0.
        HashMap<String, String> map = parseAmountMap(data.getHourBrowseAmount());
        Integer[] visitorDataArr = new Integer[24];
        int totalNum = 0;
        // 填充24个值
        for (int i = 0, max = visitorDataArr.length; i < max; i++) {
            String key = String.format("%02d", i);
            String value = map.get(key.toLowerCase());
            int result;
            result = value == null ? 0 : Numb.toInt(value);
            visitorDataArr[i] = result;
            totalNum += result;
        }
        float maxValue = 0.0f;
        // 按百分比填充24个值
        for (int i = 0, max = visitorDataArr.length; i < max; i++) {
            // The product and division are integer arithmetic and truncate before the float
            // conversion. For example, 1 of 3 views gives 33; a total of 0 gives 0 for every hour.
            float rate = totalNum == 0 ? 0 : visitorDataArr[i] * 100 / totalNum; // 取整
            visitorDataArr[i] = Math.round(rate);
            maxValue = Math.max(rate, maxValue);
        }
        // The y-axis maximum is the largest hourly percentage, so the tallest bar reaches the top
        // of the chart.
        maxValue = Math.min(100, maxValue);

        AAChartModel model = new AAChartModel()
                .chartType("column")//图表类型
                .title("")//图表主标题
                .subtitle("")//图表副标题
                .zoomType("none")//不可缩放
                .yAxisGridLineWidth(0)
                .colorsTheme(buildGradientColors(24))//亮橙-橘红
                .gradientColorEnable(true)
                .legendEnabled(false)//是否显示图例
                .yAxisLabelsEnabled(true) //显示y轴文字
                .yAxisMax(maxValue)
                .xAxisTickInterval(2f) // x轴每隔2个显示刻度
                .series(new AASeriesElement[]{
                        new AASeriesElement()
                                .name("")
                                .allowPointSelect(false)
                                .statesSet(PubChartTheUtil.createHoverConfig()).data(visitorDataArr)
                });

        AATooltip tooltip = new AATooltip()
                .useHTML(true)
                .formatter(" function () {\n" +
                        "        return ''\n" +
                        "        +  this.y +'%  '" +
                        "        +  this.x+'时浏览量';" +
                        "        }")
                .valueDecimals(2)//设置取值精确到小数点后几位
                .backgroundColor("#ffffff")
                .style(new AAStyle()
                        .color("#888888")
                        .fontSize("12 px")
                );


        HashMap options = AAOptionsConstructor.configureChartOptions(model);
        options.put("tooltip", tooltip);
        return options;
    }

    /**
     * 渲染 【流量来源占比】
     *
     * @param data 服务端返回数据
     * @return 饼图
     */
    private AAChartModel buildSourcePieModel(HouseChartData data, String durationType) {
        // Builds the states map with hover.enabled set to false, which is passed to the pie
        // series.
        Dictionary<String, Object> hoverMap = new Hashtable<>();
        Dictionary<String, Boolean> hoverItems = new Hashtable<>();
        hoverItems.put("enabled", false);
        hoverMap.put("hover", hoverItems);

        int h5Count = data.getTotalH5Browse();
        int webCount = data.getTotalWebBrowse();
        int appCount = data.getTotalAppBrowse();
        int otherCount = data.getTotalOtherBrowse();
        // The total covers the four sources and is the denominator for every percentage here.
        int totalNum = webCount + appCount + h5Count + otherCount;

        List<ProductRate> productRateList = new ArrayList<>();
        productRateList.add(new ProductRate("网站", Numb.toFloat(formatPercent(webCount, totalNum))));
        productRateList.add(new ProductRate("APP", Numb.toFloat(formatPercent(appCount, totalNum))));
        productRateList.add(new ProductRate("微信", Numb.toFloat(formatPercent(h5Count, totalNum))));
        productRateList.add(new ProductRate("其他", Numb.toFloat(formatPercent(otherCount, totalNum))));
        // 按大小排序
        Collections.sort(productRateList, (o1, o2) -> Float.compare(o2.rate, o1.rate));
        // 过滤数量为0的数据
        List itemList = Observable.fromIterable(productRateList)
                .observeOn(Schedulers.io())
                .filter(item -> item.getRate() > 0)
                .toList().blockingGet();

        // One row per source, in sorted order. Rows with a positive rate get [name, rate] in their
        // first two cells; rows with a zero rate keep null cells.
        Object[][] arrayData = new Object[productRateList.size()][productRateList.size()];
        try {
            for (Object item : itemList) {
                ProductRate rate = (ProductRate) item;
                int index = productRateList.indexOf(item);
                // 按排序后的位置填充
                arrayData[index][0] = rate.getName();
                arrayData[index][1] = rate.getRate();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The color for each row position is chosen by source name from a default AAChartModel
        // theme, so a source keeps its color whatever its rank. Rows with a null name leave their
        // color null.
        String[] colors = new String[4];
        AAChartModel defModel = new AAChartModel();
        int index = 0;
        for (Object[] obj : arrayData) {
            if (obj != null) {
                String name = (String) obj[0];
                if ("网站".equals(name)) {
                    colors[index] = (String) defModel.colorsTheme[0];
                } else if ("APP".equals(name)) {
                    colors[index] = (String) defModel.colorsTheme[1];
                } else if ("微信".equals(name)) {
                    colors[index] = (String) defModel.colorsTheme[2];
                } else if ("其他".equals(name)) {
                    colors[index] = (String) defModel.colorsTheme[3];
                }
            }
            index++;
        }

        AAChartModel chartModel = new AAChartModel()
                .title("")
                .yAxisTitle("")
                .marginLeft(50)
                .marginright(50)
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
                                .statesSet(hoverMap)
                                .data(arrayData)
                });

        // Legend entries cover all four sources, zero ones included. Each uses the same theme
        // color as its pie slice and a template line of "%s来自<source>" plus a newline.
        List<PieInfoModel> models = new ArrayList<>(4);
        PieInfoModel appModel = new PieInfoModel(
                (String) defModel.colorsTheme[1],
                Numb.toFloat(formatPercent(appCount, totalNum)),
                "%s" + "来自" + "APP" + "\n"
        );
        PieInfoModel webModel = new PieInfoModel(
                (String) defModel.colorsTheme[0],
                Numb.toFloat(formatPercent(webCount, totalNum)),
                "%s" + "来自" + "网站" + "\n"
        );
        PieInfoModel wxModel = new PieInfoModel(
                (String) defModel.colorsTheme[2],
                Numb.toFloat(formatPercent(h5Count, totalNum)),
                "%s" + "来自" + "微信" + "\n"
        );
        PieInfoModel otherModel = new PieInfoModel(
                (String) defModel.colorsTheme[3],
                Numb.toFloat(formatPercent(otherCount, totalNum)),
                "%s" + "来自" + "其他" + "\n"
        );
        models.add(appModel);
        models.add(webModel);
        models.add(wxModel);
        models.add(otherModel);
        // Sorted by percentage, descending, so the legend lists the largest source first.
        ArrayList<PieInfoModel> sortModels = (ArrayList<PieInfoModel>)
                Observable.fromIterable(models)
                        .observeOn(Schedulers.io())
                        .sorted((item1, item2) -> Double.compare(item2.getPercentage(), item1.getPercentage()))
                        .toList().blockingGet();
        String[] objects = new String[sortModels.size()];
        StringBuilder stringBuilder = new StringBuilder();
        // One pass fills the legend text and collects the colors in the same order into objects.
        // blockingGet waits, so stringBuilder is complete before it is read.
        Observable.fromIterable(sortModels)
                .observeOn(Schedulers.io())
                .map(item -> {
                    stringBuilder.append(String.format(item.getDesContent(), item.getPercentage() + "%"));
                    return item.getColorRes();
                })
                .toList().blockingGet()
                .toArray(objects);
        String htmlValue = stringBuilder.toString();
        // Removes the final newline so the legend does not end with an empty line.
        if (CheckUtil.isNotEmpty(htmlValue) && htmlValue.endsWith("\n")) {
            stringBuilder.deleteCharAt(stringBuilder.length() - 1);
        }

        // The title carries the range text, such as 一个月. renderCharts moves title, subtitle and
        // colors into views and blanks them on the chart.
        chartModel.title(String.format("近%s浏览了你的在线挂牌信息的用户", durationType));
        chartModel.subtitle(stringBuilder.toString());
        chartModel.setObjects(objects);
        chartModel.markerSymbolStyle("borderBlank");
        if (sourceText != null) {
            sourceText.setText("访客来源");
        }
        if (sourcePieChart != null) {
            // Each build replaces the callback, which captures this build's arrayData. A move-over
            // event uses the hovered point index to pick the row whose name and rate go into
            // sourceText.
            sourcePieChart.setCallBack(new AAChartView.AAChartViewCallBack() {
                @Override
                public void chartViewDidFinishedLoad(AAChartView aaChartView) {
                }

                @Override
                public void chartViewMoveOverEventMessage(AAChartView aaChartView, AAMoveOverEventMessageModel aaMoveOverEventMessageModel) {
                    double index = aaMoveOverEventMessageModel.index;
                    int indexValue = (int) index;
                    String label = (String) arrayData[indexValue][0];
                    float rate = (float) arrayData[indexValue][1];
                    HouseAnalysisView.this.sourceText.setText(label + "\n" + rate + "%");
                }
            });
        }
        return chartModel;
    }

    /**
     * Returns "0" for a zero total, which avoids dividing by zero. Otherwise count * 100 / total,
     * for example 33.333… for 1 of 3, is passed through Numb.formatOneDecimal and then
     * Numb.trimDecimalZeros.
     */
    private String formatPercent(int count, int totalNum) {
        return totalNum == 0
                ? "0"
                : Numb.trimDecimalZeros(Numb.formatOneDecimal((count * 100f / totalNum)));
    }

    /**
     * 加载网络数据
     *
     * @param houseId 房源id
     */
    private void loadChartData(String houseId, DurationType durationType) {
        // The progress bar, the hint and the 0.5 alpha stay until the reply is handled.
        loadingBar.setVisibility(VISIBLE);
        // 一个月时段显示提示
        if (durationType == DurationType.month) {
            // The hint is shown only for the one-month range.
            hintLayout.setVisibility(VISIBLE);
        }
        trendChart.setAlpha(0.5f);
        // The URL template is filled with the house id and the range category (1, 2 or 3).
        String url = String.format(URL.GET_USER_HOUSE_VISITING_INFO.toString(), houseId, durationType.category);
        ServiceUtils.requestAuto(url, JsonObject.class, new ResponseListener<JsonObject>() {
            @Override
            public void onSuccessResponse(JsonObject data) {
                // Bar and hint are hidden before the reply is applied. An exception while parsing
                // or rendering is logged, and the trend chart's alpha is restored.
                if (loadingBar != null) {
                    loadingBar.setVisibility(INVISIBLE);
                }
                if (hintLayout != null) {
                    hintLayout.setVisibility(GONE);
                }
                try {
                    applyResponse(data, houseId, durationType);
                } catch (Exception ex) {
                    Timber.d(ex);
                    if (trendChart != null) {
                        trendChart.setAlpha(1.0f);
                    }
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                // 恢复
                if (loadingBar != null) {
                    loadingBar.setVisibility(GONE);
                }
                if (trendChart != null) {
                    trendChart.setAlpha(1.0f);
                }
            }
        });
    }

    /**
     * 应用服务端返回数据
     *
     * @param data       http 响应数据
     * @param houseId    房源ID
     * @param baseMonths 时段
     */
    private void applyResponse(JsonObject data, String houseId, DurationType baseMonths) {
        synchronized (lock) {
            Object tag = getTag();
            // houseId is the id captured when the request was made. If it differs from the current
            // tag, the view now shows another house and the reply is dropped. The alpha is
            // restored only when that house already has cached data.
            if (houseId != null && !houseId.equals(tag)) {
                if (trendChart != null && houseItem != null && houseItem.getChartResp() != null) {
                    trendChart.setAlpha(1.0f);
                }
                return; // 非当前房源的返回数据, 直接忽略
            }
            // fastjson fills the scalar fields. The four count maps are then taken as raw JSON
            // text through gson; a missing member or a non-object value throws, which the caller's
            // catch logs.
            HouseChartData item = JSON.parseObject(data.toString(), HouseChartData.class);
            // 用 gson 取出各统计字段的原始 json
            String messageAmount = data.get("messageAmount").getAsJsonObject().toString();
            String favoriteAmount = data.get("favoriteAmount").getAsJsonObject().toString();
            String browseAmount = data.get("browseAmount").getAsJsonObject().toString();
            String hourBrowseAmount = data.get("hourBrowseAmount").getAsJsonObject().toString();
            item.setMessageAmount(messageAmount);
            item.setFavoriteAmount(favoriteAmount);
            item.setBrowseAmount(browseAmount);
            item.setHourBrowseAmount(hourBrowseAmount);
            // 确认为当前房源 (复用问题)
            boolean isCurrent = getHouseId().equals(getTag());
            if (houseItem != null && isCurrent) {
                item.setDurationType(baseMonths.category);
                houseItem.setChartResp(item);
            }
            renderCharts(item);
            // The trend chart returns to full opacity 1000 ms after rendering.
            postDelayed(() -> {
                // 恢复
                if (trendChart != null) {
                    trendChart.setAlpha(1.0f);
                }
            }, 1000);
        }
    }

    /**
     * 返回颜色对象数组
     *
     * @param colorsLength 数组大小
     * @return 数组
     */
    private Object[] buildGradientColors(int colorsLength) {
        // Each of the colorsLength entries gets the same orange-red gradient; callers pass their
        // bar count.
        Object[] colors = new Object[colorsLength];
        for (int i = 0; i < colorsLength; i++) {
            colors[i] = AAGradientColor.orangeRedColor();
        }
        return colors;
    }

    // 流量来源 bean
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
}
