// Stand-in for AAChartCore (slim), written for this project from its callers (not the library's code).
package com.example.anan.chartcore_slim.AAChartCoreLib.AAChartConfiger;

/** Everything a chart shows, set through chained calls. */
public class AAChartModel {
    public String chartType = "line";
    public String title = "";
    public String subtitle = "";
    public String backgroundColor = "#ffffff";
    public Object[] colorsTheme = {"#fe117c", "#ffc069", "#06caf4", "#7dffc0", "#1e90ff", "#ef476f", "#ffd066", "#04d69f"};
    public Object[] series;
    public String[] categories;
    public Object[] tickPositions;
    public Object[] objects;
    public boolean legendEnabled = true;
    public boolean tooltipEnabled = true;
    public String legendVerticalAlign;
    public boolean dataLabelEnabled;
    public boolean gradientColorEnable;
    public boolean inverted;
    public boolean xAxisReversed;
    public float xAxisTickInterval = 1f;
    public boolean yAxisVisible = true;
    public boolean yAxisLabelsEnabled = true;
    public String yAxisTitle = "";
    public Float yAxisMax;
    public float yAxisGridLineWidth = 1f;
    public float marginLeft;
    public float marginRight;
    public String stacking;
    public String zoomType;
    public String markerSymbol;
    public String markerSymbolStyle;

    public AAChartModel chartType(String chartType) {
        this.chartType = chartType;
        return this;
    }

    public AAChartModel title(String title) {
        this.title = title;
        return this;
    }

    public AAChartModel subtitle(String subtitle) {
        this.subtitle = subtitle;
        return this;
    }

    public AAChartModel backgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
        return this;
    }

    public AAChartModel colorsTheme(Object[] colorsTheme) {
        this.colorsTheme = colorsTheme;
        return this;
    }

    public AAChartModel series(Object[] series) {
        this.series = series;
        return this;
    }

    public AAChartModel categories(String[] categories) {
        this.categories = categories;
        return this;
    }

    public AAChartModel tickPositions(Object[] tickPositions) {
        this.tickPositions = tickPositions;
        return this;
    }

    /** Extra objects carried with the model for the caller's own use. */
    public void setObjects(Object[] objects) {
        this.objects = objects;
    }

    public Object[] getObjects() {
        return objects;
    }

    public AAChartModel legendEnabled(boolean legendEnabled) {
        this.legendEnabled = legendEnabled;
        return this;
    }

    public AAChartModel tooltipEnabled(boolean tooltipEnabled) {
        this.tooltipEnabled = tooltipEnabled;
        return this;
    }

    public AAChartModel legendVerticalAlign(String legendVerticalAlign) {
        this.legendVerticalAlign = legendVerticalAlign;
        return this;
    }

    public AAChartModel dataLabelEnabled(boolean dataLabelEnabled) {
        this.dataLabelEnabled = dataLabelEnabled;
        return this;
    }

    public AAChartModel gradientColorEnable(boolean gradientColorEnable) {
        this.gradientColorEnable = gradientColorEnable;
        return this;
    }

    public AAChartModel inverted(boolean inverted) {
        this.inverted = inverted;
        return this;
    }

    public AAChartModel xAxisReversed(boolean xAxisReversed) {
        this.xAxisReversed = xAxisReversed;
        return this;
    }

    public AAChartModel xAxisTickInterval(float xAxisTickInterval) {
        this.xAxisTickInterval = xAxisTickInterval;
        return this;
    }

    public AAChartModel yAxisVisible(boolean yAxisVisible) {
        this.yAxisVisible = yAxisVisible;
        return this;
    }

    public AAChartModel yAxisLabelsEnabled(boolean yAxisLabelsEnabled) {
        this.yAxisLabelsEnabled = yAxisLabelsEnabled;
        return this;
    }

    public AAChartModel yAxisTitle(String yAxisTitle) {
        this.yAxisTitle = yAxisTitle;
        return this;
    }

    public AAChartModel yAxisMax(float yAxisMax) {
        this.yAxisMax = yAxisMax;
        return this;
    }

    public AAChartModel yAxisGridLineWidth(float yAxisGridLineWidth) {
        this.yAxisGridLineWidth = yAxisGridLineWidth;
        return this;
    }

    public AAChartModel marginLeft(float marginLeft) {
        this.marginLeft = marginLeft;
        return this;
    }

    public AAChartModel marginright(float marginRight) {
        this.marginRight = marginRight;
        return this;
    }

    public AAChartModel stacking(String stacking) {
        this.stacking = stacking;
        return this;
    }

    public AAChartModel zoomType(String zoomType) {
        this.zoomType = zoomType;
        return this;
    }

    public AAChartModel markerSymbol(String markerSymbol) {
        this.markerSymbol = markerSymbol;
        return this;
    }

    public AAChartModel markerSymbolStyle(String markerSymbolStyle) {
        this.markerSymbolStyle = markerSymbolStyle;
        return this;
    }
}
