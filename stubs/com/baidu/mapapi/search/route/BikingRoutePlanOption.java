// Stand-in for the Baidu map SDK, written for this project from its callers; not the vendor's code.
package com.baidu.mapapi.search.route;

public class BikingRoutePlanOption {
    public PlanNode mFrom;
    public PlanNode mTo;

    public BikingRoutePlanOption from(PlanNode from) {
        this.mFrom = from;
        return this;
    }

    public BikingRoutePlanOption to(PlanNode to) {
        this.mTo = to;
        return this;
    }

}
