// Stand-in for AAChartCore (slim), written for this project from its callers (not the library's code).
package com.example.anan.chartcore_slim.AAChartCoreLib.AAChartConfiger;

/** The point under the user's finger: its index in the series, its category or name, its value. */
public class AAMoveOverEventMessageModel {
    public double index;
    public String name;
    public Object y;
}
