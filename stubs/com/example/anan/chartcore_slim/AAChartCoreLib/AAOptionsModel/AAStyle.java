// Stand-in for AAChartCore (slim), written for this project from its callers (not the library's code).
package com.example.anan.chartcore_slim.AAChartCoreLib.AAOptionsModel;

public class AAStyle {
    public String color;
    public String fontSize;

    public AAStyle color(String color) {
        this.color = color;
        return this;
    }

    public AAStyle fontSize(String fontSize) {
        this.fontSize = fontSize;
        return this;
    }
}
