package com.android.app.fragement.main;

import com.alsavia.app.rent.model.ChoseCircle;
import com.braledex.net.comment.modle.FilterData;
import com.braledex.network.modle.LatLngData;

/**
 * The older process-wide cache of the main find-house screens (map, list, filters): the business type,
 * the filter, the chosen circle and the map position. The business type and the chosen / history circle
 * are kept in the current cache, com.alsavia.sell.GlobalCache, so both screens see the same values.
 */
public class GlobalCache {

    private static final GlobalCache INSTANCE = new GlobalCache();

    private static FilterData filterData;
    private static final MapStatus mapStatus = new MapStatus();
    private static MapStatus savedMapStatus;

    public static GlobalCache getInstance() {
        return INSTANCE;
    }

    /** true: rent, false: sale. Setting it clears the filter, so the next read builds the default of the new type. */
    public static boolean getBusinessType() {
        return com.alsavia.sell.GlobalCache.getBusinessType();
    }

    public static void setBusinessType(boolean rent) {
        com.alsavia.sell.GlobalCache.setBusinessType(rent);
        filterData = null;
    }

    public static boolean isRentMode() {
        return getBusinessType();
    }

    /** Built lazily with the default ranges of the current business type; kept until null is set. */
    public static FilterData getFilterData() {
        if (filterData == null) {
            filterData = isRentMode()
                    ? new FilterData(new com.alsavia.littlebusiness.module.filter.SeekBarData(0, 12000, 12000),
                    new com.alsavia.littlebusiness.module.filter.SeekBarData(0, 300, 300),
                    new FilterData.RoomData(0, 0, 0), 0, 0, "", "", 0, 0, 0, "")
                    : new FilterData(new com.alsavia.littlebusiness.module.filter.SeekBarData(0, 3200, 3200),
                    new com.alsavia.littlebusiness.module.filter.SeekBarData(0, 520, 520),
                    new FilterData.RoomData(-1, -1, -1), 0, 0, "", "", 0, 0, 0, "");
        }
        return filterData;
    }

    public static void setFilterData(FilterData data) {
        filterData = data;
    }

    public static int getSort() {
        return com.alsavia.sell.GlobalCache.getSort();
    }

    /** The city of the search: the business location (a BusLocationType category). */
    public static int getCityId() {
        return com.alsavia.littlebusiness.helper.cache.MGlobalCache.INSTANCE.loadBusLocation();
    }

    /** The current filter as the terms of a house search. */
    public static Filter getFilter() {
        return new Filter(getFilterData());
    }

    public static int getSortType() {
        return getSort();
    }

    private static String keyword = "";

    /** The typed search text; empty when none. */
    public static String getKeyword() {
        return keyword;
    }

    public static void setKeyword(String text) {
        keyword = text == null ? "" : text;
    }

    /** The circle (district, plate, neighborhood...) chosen now; null when none is. */
    public static ChoseCircle getChoseCircle() {
        return com.alsavia.sell.GlobalCache.getChoose();
    }

    public static void setChoseCircle(ChoseCircle circle) {
        com.alsavia.sell.GlobalCache.setChoose(circle);
    }

    public static ChoseCircle getChoose() {
        return getChoseCircle();
    }

    /** The last circle chosen, kept after the choice is cleared; it also holds the last map level and centre. */
    public static ChoseCircle getLastChoseCircle() {
        return getHistoryCircle();
    }

    public static ChoseCircle getHistoryCircle() {
        return com.alsavia.sell.GlobalCache.getHisChoose();
    }

    /** The map centre and level, also kept in the history circle so the map opens there again. */
    public static void setMapCenter(float level, LatLngData center) {
        mapStatus.zoom = level;
        if (center != null) {
            mapStatus.setCenter(center.getLat(), center.getLng());
        }
        com.alsavia.sell.GlobalCache.setHistoryChoose(level, center);
    }

    public void saveMapCenter(double lat, double lng) {
        mapStatus.setCenter(lat, lng);
    }

    /** The bounds and centre of the map as last shown. */
    public static MapStatus getMapStatus() {
        return mapStatus;
    }

    /** The first status the map reached after it was ready; null before. */
    public static MapStatus getSavedMapStatus() {
        return savedMapStatus;
    }

    public static void setSavedMapStatus(MapStatus status) {
        savedMapStatus = status;
    }

    /** Search terms of a FilterData: price and size ranges, rooms, house use type (tags) and loop line (others). */
    public static class Filter {
        private final FilterData data;

        Filter(FilterData data) {
            this.data = data;
        }

        public com.alsavia.littlebusiness.module.filter.SeekBarData getPrice() {
            return data.getPrice();
        }

        public com.alsavia.littlebusiness.module.filter.SeekBarData getSize() {
            return data.getAreaSize();
        }

        public FilterData.RoomData getRoom() {
            return data.getRooms();
        }

        public int getTags() {
            return data.getProperty();
        }

        public int getOthers() {
            return data.getLoopLine();
        }
    }

    public static class MapStatus {
        private float zoom;
        private double southwestLat;
        private double southwestLng;
        private double northeastLat;
        private double northeastLng;
        private double centerLat;
        private double centerLng;

        public void setBounds(float zoom, double southwestLat, double southwestLng, double northeastLat,
                double northeastLng) {
            this.zoom = zoom;
            this.southwestLat = southwestLat;
            this.southwestLng = southwestLng;
            this.northeastLat = northeastLat;
            this.northeastLng = northeastLng;
            this.centerLat = (southwestLat + northeastLat) / 2;
            this.centerLng = (southwestLng + northeastLng) / 2;
        }

        public void setCenter(double lat, double lng) {
            centerLat = lat;
            centerLng = lng;
        }

        public float getZoom() {
            return zoom;
        }

        public float getLevel() {
            return zoom;
        }

        public double getSouthwestLat() {
            return southwestLat;
        }

        public double getSouthwestLng() {
            return southwestLng;
        }

        public double getNortheastLat() {
            return northeastLat;
        }

        public double getNortheastLng() {
            return northeastLng;
        }

        public double getLatL() {
            return southwestLat;
        }

        public double getLngL() {
            return southwestLng;
        }

        public double getLatR() {
            return northeastLat;
        }

        public double getLngR() {
            return northeastLng;
        }

        public double getCenterLat() {
            return centerLat;
        }

        public double getCenterLng() {
            return centerLng;
        }
    }
}
