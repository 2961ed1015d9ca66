// Stand-in for AAChartCore (slim), written for this project from its callers (not the library's code).
package com.example.anan.chartcore_slim.AAChartCoreLib.AAChartConfiger;

/** One data series: its values (numbers, or [name, value] rows for a pie) and how to draw them. */
public class AASeriesElement {
    public String name;
    public Object[] data;
    public String color;
    public String negativeColor;
    public String fillColor;
    public String dashStyle;
    public float lineWidth = 2f;
    public Object size;
    public String innerSize;
    public boolean allowPointSelect;
    public Object states;

    public AASeriesElement name(String name) {
        this.name = name;
        return this;
    }

    public AASeriesElement data(Object[] data) {
        this.data = data;
        return this;
    }

    public AASeriesElement color(String color) {
        this.color = color;
        return this;
    }

    public AASeriesElement negativeColor(String negativeColor) {
        this.negativeColor = negativeColor;
        return this;
    }

    public AASeriesElement fillColor(String fillColor) {
        this.fillColor = fillColor;
        return this;
    }

    public AASeriesElement dashStyle(String dashStyle) {
        this.dashStyle = dashStyle;
        return this;
    }

    public AASeriesElement lineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
        return this;
    }

    public AASeriesElement size(Object size) {
        this.size = size;
        return this;
    }

    public AASeriesElement innerSize(String innerSize) {
        this.innerSize = innerSize;
        return this;
    }

    public AASeriesElement allowPointSelect(boolean allowPointSelect) {
        this.allowPointSelect = allowPointSelect;
        return this;
    }

    /** The hover/select state settings (a map such as {"hover": {"enabled": false}}). */
    public AASeriesElement statesSet(Object states) {
        this.states = states;
        return this;
    }
}
