/*
 * Static builders for AAChartCore settings: a thin series style, a spline chart model with no
 * title or legend, and a dictionary that turns off the hover state.
 */
package com.android.app.fragement.publish;

import com.example.anan.chartcore_slim.AAChartCoreLib.AAChartConfiger.AAChartModel;
import com.example.anan.chartcore_slim.AAChartCoreLib.AAChartConfiger.AASeriesElement;

import java.util.Dictionary;
import java.util.Hashtable;

public class PubChartTheUtil {

    public static AASeriesElement createSeries(String color, boolean dashed) {
        // The line, negative and fill colours all use the given colour; dashed chooses "Dash" over
        // "Solid".
        return new AASeriesElement()
                .allowPointSelect(false)
                .lineWidth(1.0F)
                .color(color)
                .negativeColor(color)
                .fillColor(color)
                .dashStyle(dashed ? "Dash" : "Solid");
    }

    /**
     * The given interval is applied as the x-axis tick interval.
     */
    public static AAChartModel createChartModel(float yAxisTickInterval, String[] categories) {
        return new AAChartModel()
                .chartType("spline")
                .title("")
                .legendEnabled(false)
                .xAxisTickInterval(yAxisTickInterval)
                .backgroundColor("#ffffff")
                .markerSymbolStyle("borderBlank")
                .stacking("normal")
                .categories(categories)
                .zoomType("")
                .markerSymbol("circle")
                .legendVerticalAlign("bottom");
    }

    public static Dictionary<String, Object> createHoverConfig() {
        // Builds {"hover": {"enabled": false}}; Hashtable rejects null keys and values.
        Dictionary<String, Object> hoverObj = new Hashtable<>();
        Dictionary<String, Object> hoverEnableObj = new Hashtable<>();
        hoverEnableObj.put("enabled", false);
        hoverObj.put("hover", hoverEnableObj);
        return hoverObj;
    }
}
