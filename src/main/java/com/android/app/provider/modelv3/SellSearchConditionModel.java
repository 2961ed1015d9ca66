/*
 * Extends SearchConditionModel with three string search filters for sell listings, loop line,
 * building age and release time, each with a plain getter and setter.
 */
package com.android.app.provider.modelv3;

import com.alsavia.nonui.module.searchcc.SearchConditionModel;

public class SellSearchConditionModel extends SearchConditionModel {

    /**
     * The fields are package-private, so classes in this package can also read and write them
     * directly.
     */
    String loopLine; // 环线

    String buildingAge;// 房龄

    String releaseTime;// 发布时间

    public String getBuildingAge() {
        return buildingAge;
    }

    public String getLoopLine() {
        return loopLine;
    }

    public String getReleaseTime() {
        return releaseTime;
    }

    public void setBuildingAge(String buildingAge) {
        this.buildingAge = buildingAge;
    }

    public void setLoopLine(String loopLine) {
        this.loopLine = loopLine;
    }

    public void setReleaseTime(String releaseTime) {
        this.releaseTime = releaseTime;
    }
}
