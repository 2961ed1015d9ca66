package com.braledex.network.modle;

import java.io.Serializable;

/**
 * Holds the map search models.
 */
public class SearchEngineData {
    /**
     * Serializable marker record. Its location is stored as text and exposed as LatLngData.
     */
    @Deprecated
    public static class MarkerData implements Serializable {
        private int type;

        private int rents;

        private int sells;

        private String location;

        private String id;

        private String name;

        private String nextLevelCenter;

        private int childMapLevel;

        private String relationId;

        public int getChildMapLevel() {
            return childMapLevel;
        }

        public String getId() {
            return id;
        }

        /**
         * Parses the stored string on every call, with no caching. The return type differs from
         * setLocation's String parameter, so bean-style mappers see no matching getter and setter
         * pair.
         */
        public LatLngData getLocation() {
            return DataUtils.getLatLng(location);
        }

        public String getName() {
            return name;
        }

        /**
         * Unlike location, this is returned as the raw string without parsing.
         */
        public String getNextLevelCenter() {
            return nextLevelCenter;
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
    }
}
