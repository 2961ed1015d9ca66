// Stand-in for the Baidu map SDK, written for this project from its callers; not the vendor's code.
package com.baidu.mapapi.search.core;

import java.util.List;

/**
 * A route from a start node to an end node over its steps. The callers' search.CommuteRouteSearch
 * reads the length and time through reflection on this class by the field names f (metres) and
 * g (seconds), so the fields carry those names.
 */
public class RouteLine<T extends RouteStep> {
    private RouteNode starting;
    private RouteNode terminal;
    private String title;
    private List<T> steps;
    private int f;
    private int g;

    public RouteNode getStarting() {
        return starting;
    }

    public void setStarting(RouteNode starting) {
        this.starting = starting;
    }

    public RouteNode getTerminal() {
        return terminal;
    }

    public void setTerminal(RouteNode terminal) {
        this.terminal = terminal;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<T> getAllStep() {
        return steps;
    }

    public void setSteps(List<T> steps) {
        this.steps = steps;
    }

    public int getDistance() {
        return f;
    }

    public void setDistance(int distance) {
        this.f = distance;
    }

    public int getDuration() {
        return g;
    }

    public void setDuration(int duration) {
        this.g = duration;
    }
}
