package com.braledex.net.comment.modle;



import com.braledex.network.modle.LatLngData;
import com.braledex.network.modle.DataUtils;
import java.io.Serializable;

/**
 * Holder for nested data types only; it has no members of its own.
 */
public class SearchEngineData {
    @Deprecated
    public static class MarkerData implements Serializable {
        private int childMapLevel;
        private String id;
        private String location;
        private String name;
        private String nextLevelCenter;
        private String relationId;
        private int rents;
        private int sells;
        private int type;

        public void setChildMapLevel(int childMapLevel) {
            this.childMapLevel = childMapLevel;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNextLevelCenter(String nextLevelCenter) {
            this.nextLevelCenter = nextLevelCenter;
        }

        public void setRelationId(String relationId) {
            this.relationId = relationId;
        }

        public void setRents(int rents) {
            this.rents = rents;
        }

        public void setSells(int sells) {
            this.sells = sells;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getId() {
            return id;
        }

        public int getChildMapLevel() {
            return childMapLevel;
        }

        public String getName() {
            return name;
        }

        public String getRelationId() {
            return relationId;
        }

        public int getRents() {
            return rents;
        }

        public int getSells() {
            return sells;
        }

        public int getType() {
            return type;
        }

        public String getNextLevelCenter() {
            return nextLevelCenter;
        }

        /**
         * The location is stored as the raw string from setLocation and converted on every call,
         * so the getter and setter use different types.
         */
        public LatLngData getLocation() {
            return DataUtils.getLatLng(location);
        }
    }

    /**
     * One page of the list search: the houses in content (a search for a neighborhood's houses
     * answers them all in one page).
     */
    public static class ListSearch implements Serializable {
        private java.util.List<com.braledex.network.modle.HouseData.Summary> content;

        public java.util.List<com.braledex.network.modle.HouseData.Summary> getContent() {
            return content;
        }

        public void setContent(java.util.List<com.braledex.network.modle.HouseData.Summary> content) {
            this.content = content;
        }

        private java.util.List<TimeS> facets;
        private int totalElements;

        /** The facets the search answers with; the first holds the time the result was taken. */
        public java.util.List<TimeS> getFacets() {
            return facets;
        }

        /** How many houses match in all, over every page. */
        public int getTotalElements() {
            return totalElements;
        }

        /** A facet holding a time stamp (milliseconds). */
        public static class TimeS implements Serializable {
            private long value;

            public long getValue() {
                return value;
            }
        }
    }
}
