// Stand-in for the Baidu map SDK, written for this project from its callers; not the vendor's code.
package com.baidu.mapapi.search.route;

public class TransitRoutePlanOption {
    public PlanNode mFrom;
    public PlanNode mTo;
    public String mCityName;

    public TransitRoutePlanOption from(PlanNode from) {
        this.mFrom = from;
        return this;
    }

    public TransitRoutePlanOption to(PlanNode to) {
        this.mTo = to;
        return this;
    }

    public TransitRoutePlanOption city(String city) {
        this.mCityName = city;
        return this;
    }
}
