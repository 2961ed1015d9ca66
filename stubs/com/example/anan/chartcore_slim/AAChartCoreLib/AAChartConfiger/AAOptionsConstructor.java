// Stand-in for AAChartCore (slim), written for this project from its callers (not the library's code).
package com.example.anan.chartcore_slim.AAChartCoreLib.AAChartConfiger;

import java.util.HashMap;

/** Turns a model into the options map a chart view draws; callers may add entries (e.g. "tooltip"). */
public class AAOptionsConstructor {
    public static HashMap<String, Object> configureChartOptions(AAChartModel model) {
        HashMap<String, Object> options = new HashMap<>();
        options.put("chartType", model.chartType);
        options.put("title", model.title);
        options.put("subtitle", model.subtitle);
        options.put("backgroundColor", model.backgroundColor);
        options.put("colors", model.colorsTheme);
        options.put("series", model.series);
        options.put("categories", model.categories);
        options.put("tickPositions", model.tickPositions);
        options.put("yAxisMax", model.yAxisMax);
        options.put("inverted", model.inverted);
        options.put("xAxisReversed", model.xAxisReversed);
        options.put("xAxisTickInterval", model.xAxisTickInterval);
        options.put("yAxisLabelsEnabled", model.yAxisLabelsEnabled && model.yAxisVisible);
        options.put("yAxisGridLineWidth", model.yAxisGridLineWidth);
        options.put("dataLabelEnabled", model.dataLabelEnabled);
        return options;
    }
}
