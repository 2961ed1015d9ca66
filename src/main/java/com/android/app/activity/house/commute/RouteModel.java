/*
 * Holds one route's duration and distance as ints, filled by CommuteRouteSearch; both stay 0 when
 * reading them fails.
 */
package com.android.app.activity.house.commute;

/**
 * 查询常用地址路线模型
 */
public class RouteModel {
    int duration;
    int distance;

    public int getDuration() {
        return duration;
    }

    public int getDistance() {
        return distance;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }
}
