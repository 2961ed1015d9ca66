/*
 * Keeps process-wide filter and map state in static fields, so any screen can read and change the
 * same values without passing objects around. The current FilterData is created lazily on the
 * first getFilterData call, choosing one of two default sets from businessType. It stays cached
 * until setFilterData replaces it. MapStatus and the chosen circle are shared the same way, and
 * getFilterNumb combines the cached filter's own count with the notBuildingTop flag.
 */
package com.obrilio.searchstorage.bean;

import com.braledex.net.comment.modle.ChoseCircle;
import com.braledex.net.comment.modle.FilterData;

public class FilterSaveGlobalCache {
    public static boolean isNotBuildingTop() {
        return notBuildingTop;
    }

    public static void setNotBuildingTop(boolean notBuildingTop) {
        FilterSaveGlobalCache.notBuildingTop = notBuildingTop;
    }

    /**
     * Set through setNotBuildingTop; getFilterNumb reads it to decide whether to add one to the
     * count.
     */
    private static boolean notBuildingTop;
    private static FilterData filterData;
    /**
     * False selects the sale defaults and true the rent defaults, but only when getFilterData
     * builds the cache. Once filterData is set, this value has no effect until filterData is set
     * back to null.
     */
    private static boolean businessType = false;
    private static boolean autoSort = true;
    private static int sort = 16;
    private static ChoseCircle choose;

    /**
     * Mutable holder for the last map position. The two save overloads update separate fields, so
     * saving the center leaves level and corner values untouched, and the reverse.
     */
    public static class MapStatus {
        double latCenter;
        double lngCenter;
        float level;
        double latL;
        double lngL;
        double latR;
        double lngR;

        public void save(double latCenter, double lngCenter) {
            this.latCenter = latCenter;
            this.lngCenter = lngCenter;
        }

        public void save(float level, double latL, double lngL, double latR, double lngR) {
            this.level = level;
            this.latL = latL;
            this.lngL = lngL;
            this.latR = latR;
            this.lngR = lngR;
        }

        public float getLevel() {
            return level;
        }

        public double getLatL() {
            return latL;
        }

        public double getLngL() {
            return lngL;
        }

        public double getLatR() {
            return latR;
        }

        public double getLngR() {
            return lngR;
        }

    }

    /**
     * Created on first access by getMapStatus and then shared, so every caller reads and changes
     * the same instance.
     */
    private static MapStatus mapStatus;

    public static ChoseCircle getChoose() {
        return choose;
    }

    public static void setChoose(ChoseCircle choose) {
        FilterSaveGlobalCache.choose = choose;
    }

    public static boolean isAutoSort() {
        return autoSort;
    }

    public static MapStatus getMapStatus() {
        if (mapStatus == null) {
            mapStatus = new MapStatus();
        }
        return mapStatus;
    }

    /**
     * The first call, or the first after setFilterData(null), builds a default FilterData. Later
     * calls return that same instance, so changes made to it are seen everywhere.
     */
    public static FilterData getFilterData() {
        if (filterData == null) {
            if (!businessType) {
                filterData = getInitSaleFilterData();
            } else {
                filterData = getInitRentFilterData();
            }
        }
        return filterData;
    }

    public static void setFilterData(FilterData filterData) {
        FilterSaveGlobalCache.filterData = filterData;
    }

    public static boolean getBusinessType() {
        return businessType;
    }

    public static int getSort() {
        return sort;
    }

    private static FilterData getInitSaleFilterData() {
        return new FilterData(new FilterData.SeekBarData(0, 3200, 3200),
                new FilterData.SeekBarData(0, 520, 520),
                new FilterData.RoomData(-1, -1, -1),
                0,
                0,
                "",
                "",
                0,
                0,
                0,
                "");
    }

    /**
     * Differs from the sale defaults only in the first three arguments; the remaining eight match.
     */
    private static FilterData getInitRentFilterData() {
        return new FilterData(new FilterData.SeekBarData(0, 12000, 12000),
                new FilterData.SeekBarData(0, 300, 300),
                new FilterData.RoomData(0, 0, 0),
                0,
                0,
                "",
                "",
                0,
                0,
                0,
                "");
    }

    public static int getFilterNumb() {
        // Example: if getFilterCount returns 2, notBuildingTop is true and unEmpty reports false
        // for the floor, the result is 3; if unEmpty accepts the floor value, the result stays 2.
        // This call may also build the default filter.
        return getFilterData().getFilterCount() + ((isNotBuildingTop() && !getFilterData().unEmpty(getFilterData().getFloor())) ? 1 : 0);
    }
}
