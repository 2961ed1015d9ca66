/*
 * Mutable holder for house-list filter selections: price and area seek bars with their "start|end"
 * range strings, room data, integer option codes, keyword, floor option, listing time and ring
 * road. countActiveFilters adds one for each selection group that differs from its unset value.
 * copySelf gives a copy that later edits do not reach, for rolling back. favoriteOnly and
 * hasDefault are static, so one value is shared by all instances.
 */
package com.alsavia.littlebusiness.module.filter;

import android.text.TextUtils;

import com.android.lib.utils.TextTool;

@Deprecated
public class FilterData implements Cloneable {

    private SeekBarData priceSeekBar;
    private String priceRange;
    private SeekBarData areaSeekBar;
    private String areaRange;
    private RoomData roomData;
    private int roomCount;
    private int orientation;
    private int leaseType;
    private int decorationType;
    private int houseType;
    private String keyword;
    /** The floor option picked in the filter ("floor" values). */
    private String keyOption;
    /** The listing-time and ring-road option rows picked in FilterOtherFragment. */
    private int listingTime, loopLine;
    /**
     * Shared by every instance; when true, the price group counts as active even if priceRange has
     * no meaningful value.
     */
    private static boolean hasDefault;

    /**
     * Each group adds at most one. Example: RoomData(-1,-1,2), orientation 3, priceRange "-1|-1",
     * hasDefault false and the other fields unset give 2.
     */
    public int countActiveFilters() {
        int result = 0;
        if (favoriteOnly) {
            result++;
        }

        // The else-if chain counts the room group once, whichever of max, min or type is not -1; a
        // null roomData adds nothing.
        if (roomData != null && roomData.getMaxRoom() != -1) {
            result++;
        } else if (roomData != null && roomData.getMinRoom() != -1) {
            result++;
        } else if (roomData != null && roomData.getRoomType() != -1) {
            result++;
        }

        // For the integer options 0 means unset, so any non-zero code counts.
        if (roomCount != 0) {
            result++;
        }
        if (hasMeaningfulValue(areaRange)) {
            result++;
        }
        if (orientation != 0) {
            result++;
        }
        if (leaseType != 0) {
            result++;
        }
        if (decorationType != 0) {
            result++;
        }
        if (!TextTool.isEmptyOrNull(keyword)) {
            result++;
        }
        if (houseType != 0) {
            result++;
        }
        if (hasMeaningfulValue(priceRange)) {
            // A price range counts on its own, or through the shared hasDefault flag, but never
            // twice.
            result++;
        } else if (hasDefault) {
            result++;
        }
        return result;
    }

    /**
     * 去掉分隔符 "|" 与 "-1" 后是否仍有内容
     */
    public boolean hasMeaningfulValue(String value) {
        // "-1|-1" strips to "" (false) and "-1|3000" strips to "3000" (true); any "-1" substring
        // is removed, so "-10|" leaves "0" and counts as true.
        if (TextUtils.isEmpty(value)) {
            return false;
        }

        if (TextUtils.isEmpty(value.replaceAll("\\|", "").replaceAll("-1", ""))) {
            return false;
        }

        return true;
    }

    /**
     * Static, so it is shared by all instances.
     */
    private static boolean favoriteOnly;

    /**
     * keyOption, listingTime and loopLine are not set here and keep null or 0 until their setters
     * are called.
     */
    public FilterData(SeekBarData priceSeekBar, SeekBarData areaSeekBar, RoomData roomData, int roomCount,
                      int orientation, String priceRange, String areaRange, int leaseType, int decorationType, int houseType, String keyword) {
        this.priceSeekBar = priceSeekBar;
        this.areaSeekBar = areaSeekBar;
        this.roomData = roomData;
        this.roomCount = roomCount;
        this.orientation = orientation;
        this.priceRange = priceRange;
        this.areaRange = areaRange;
        this.leaseType = leaseType;
        this.decorationType = decorationType;
        this.houseType = houseType;
        this.keyword = keyword;
    }

    public void setAreaSeekBar(SeekBarData seekbar) {
        this.areaSeekBar = seekbar;
    }

    public void setKeyword(String key) {
        this.keyword = key;
    }

    public void setHouseType(int houseType) {
        this.houseType = houseType;
    }

    public String getKeyword() {
        return this.keyword;
    }

    public String getKeyOption() {
        return this.keyOption;
    }

    public void setKeyOption(String keyOption) {
        this.keyOption = keyOption;
    }

    public void setLeaseType(int leaseType) {
        this.leaseType = leaseType;
    }

    public String getPriceRange() {
        return this.priceRange;
    }

    public int getOrientation() {
        return this.orientation;
    }

    public int getHouseType() {
        return this.houseType;
    }

    public SeekBarData getPriceSeekBar() {
        return this.priceSeekBar;
    }

    public int getDecorationType() {
        return this.decorationType;
    }

    public int getLeaseType() {
        return this.leaseType;
    }

    public RoomData getRoomData() {
        return this.roomData;
    }

    public void setRoomCount(int roomCount) {
        this.roomCount = roomCount;
    }

    public void setPriceSeekBar(SeekBarData seekBar) {
        this.priceSeekBar = seekBar;
    }

    public int getRoomCount() {
        return this.roomCount;
    }

    @Override
    public FilterData clone() throws CloneNotSupportedException {
        return (FilterData) super.clone();
    }

    /**
     * A copy to roll an edit back to: the seek bars and room data are copied as well, so later
     * changes made through this instance leave the copy as it was.
     */
    public FilterData copySelf() {
        // Strings are immutable and the other fields are primitives, so only the three mutable
        // objects need their own clones.
        try {
            FilterData copy = clone();
            copy.priceSeekBar = priceSeekBar == null ? null : priceSeekBar.clone();
            copy.areaSeekBar = areaSeekBar == null ? null : areaSeekBar.clone();
            copy.roomData = roomData == null ? null : roomData.clone();
            return copy;
        } catch (CloneNotSupportedException e) {
            // If cloning fails, the caller gets this same instance back and holds no separate copy
            // to roll back to.
            return this;
        }
    }

    public void setDecorationType(int decorationType) {
        this.decorationType = decorationType;
    }

    public String getAreaRange() {
        return this.areaRange;
    }

    public SeekBarData getAreaSeekBar() {
        return this.areaSeekBar;
    }

    public void setPriceRange(String priceRange) {
        this.priceRange = priceRange;
    }

    public void setAreaRange(String areaRange) {
        this.areaRange = areaRange;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public int getListingTime() {
        return this.listingTime;
    }

    public void setListingTime(int listingTime) {
        this.listingTime = listingTime;
    }

    public int getLoopLine() {
        return this.loopLine;
    }

    public void setLoopLine(int loopLine) {
        this.loopLine = loopLine;
    }

    /**
     * Room bounds and type; -1 in any field is treated by countActiveFilters as not chosen.
     */
    public static class RoomData implements Cloneable {
        int minRoom, maxRoom, roomType;

        public RoomData(int min, int max, int type) {
            this.minRoom = min;
            this.maxRoom = max;
            this.roomType = type;
        }

        public int getMaxRoom() {
            return this.maxRoom;
        }

        public int getMinRoom() {
            return this.minRoom;
        }

        public int getRoomType() {
            return this.roomType;
        }

        public void setMaxRoom(int max) {
            this.maxRoom = max;
        }

        public void setMinRoom(int min) {
            this.minRoom = min;
        }

        public void setRoomType(int type) {
            this.roomType = type;
        }

        @Override
        protected RoomData clone() throws CloneNotSupportedException {
            return (RoomData) super.clone();
        }
    }
}
