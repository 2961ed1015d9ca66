/*
 * Holds a list of saved search entries in a form that can travel inside an Android Parcel.
 * FilterSaveBean wraps an ArrayList of SearchListItem, and each item carries string and int fields
 * plus an optional nested OptionBean of filter strings. Writing runs top-down: the bean's
 * writeToParcel writes the list as a typed list, which calls each item's writeToParcel, which in
 * turn writes its OptionBean as a Parcelable. Reading goes back through the three CREATOR objects
 * in the same nesting. In each class the Parcel constructor must read fields in exactly the order
 * writeToParcel writes them, because Parcel values carry no names.
 */
package com.obrilio.searchstorage.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class FilterSaveBean implements Parcelable {

    /**
     * Returns the live list held by the bean, not a copy, so adding to or removing from the result
     * changes what a later writeToParcel writes.
     */
    public ArrayList<SearchListItem> getList() {
        return list;
    }

    /**
     * Replaces the list reference without copying it. Null is accepted here; writeTypedList then
     * writes a null marker, and the Parcel constructor reads that back as null rather than as an
     * empty list.
     */
    public void setList(ArrayList<SearchListItem> list) {
        this.list = list;
    }

    /**
     * Package-private, so code in this package can reach it directly. It starts as an empty list
     * in the public constructor but may be null after setList(null) or after reading a Parcel that
     * held a null list.
     */
    ArrayList<SearchListItem> list;

    /**
     * Starts with an empty list so getList on a freshly built bean does not return null.
     */
    public FilterSaveBean() {
        list = new ArrayList<>();
    }

    /**
     * createTypedArrayList rebuilds each element through SearchListItem.CREATOR, consuming exactly
     * what writeTypedList produced, including the leading length; a length of -1 yields null
     * instead of a list.
     */
    protected FilterSaveBean(Parcel in) {
        this.list = in.createTypedArrayList(SearchListItem.CREATOR);
    }

    /**
     * The framework, readParcelable and createTypedArrayList look this up to rebuild beans, so the
     * field must stay public, static and named CREATOR.
     */
    public static final Creator<FilterSaveBean> CREATOR = new Creator<FilterSaveBean>() {
        @Override
        public FilterSaveBean createFromParcel(Parcel in) {
            return new FilterSaveBean(in);
        }

        @Override
        public FilterSaveBean[] newArray(int size) {
            // Only allocates the array; its slots stay null until the caller fills them.
            return new FilterSaveBean[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero means no file descriptors are written, which holds because the list contains only
        // strings, ints and nested Parcelables built the same way.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Writes the list size and then each element through its own writeToParcel; the flags
        // argument is not passed on, so items are written with flags of zero.
        parcel.writeTypedList(this.list);
    }

    /**
     * One saved search entry: an id, a name, time and date values kept as plain strings that are
     * never parsed here, two ints, and the filter options in an OptionBean. No field is validated,
     * and any string or the options may be null.
     */
    public static class SearchListItem implements Parcelable {
        String id;
        String lastClickTime;
        String lastSendTime;
        String name;
        int frequency;
        String frequencyDesc;
        String crtDate;
        String mdfDate;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getLastClickTime() {
            return lastClickTime;
        }

        public void setLastClickTime(String lastClickTime) {
            this.lastClickTime = lastClickTime;
        }

        public String getLastSendTime() {
            return lastSendTime;
        }

        public void setLastSendTime(String lastSendTime) {
            this.lastSendTime = lastSendTime;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getFrequency() {
            return frequency;
        }

        public void setFrequency(int frequency) {
            this.frequency = frequency;
        }

        public String getFrequencyDesc() {
            return frequencyDesc;
        }

        public void setFrequencyDesc(String frequencyDesc) {
            this.frequencyDesc = frequencyDesc;
        }

        public String getCrtDate() {
            return crtDate;
        }

        public void setCrtDate(String crtDate) {
            this.crtDate = crtDate;
        }

        public String getMdfDate() {
            return mdfDate;
        }

        public void setMdfDate(String mdfDate) {
            this.mdfDate = mdfDate;
        }

        public int getNewResultCount() {
            return newResultCount;
        }

        public void setNewResultCount(int newResultCount) {
            this.newResultCount = newResultCount;
        }

        public OptionBean getOptions() {
            return options;
        }

        public void setOptions(OptionBean options) {
            this.options = options;
        }

        int newResultCount;
        OptionBean options;

        /**
         * Leaves every field at its Java default: strings and options null, ints zero.
         */
        public SearchListItem() {
        }

        /**
         * Reads ten values in the order writeToParcel wrote them: four strings, frequency, three
         * strings, newResultCount, then options. Adding or moving a field in only one of the two
         * methods shifts every later read and corrupts the item.
         */
        protected SearchListItem(Parcel in) {
            id = in.readString();
            lastClickTime = in.readString();
            lastSendTime = in.readString();
            name = in.readString();
            frequency = in.readInt();
            frequencyDesc = in.readString();
            crtDate = in.readString();
            mdfDate = in.readString();
            newResultCount = in.readInt();
            // readParcelable first reads the class name that writeParcelable stored and resolves
            // it with this class loader, which matters when the Parcel is read in another process;
            // a null options value comes back as null.
            options = in.readParcelable(OptionBean.class.getClassLoader());
        }

        /**
         * FilterSaveBean's Parcel constructor calls this once per list element through
         * createTypedArrayList.
         */
        public static final Creator<SearchListItem> CREATOR = new Creator<SearchListItem>() {
            @Override
            public SearchListItem createFromParcel(Parcel in) {
                return new SearchListItem(in);
            }

            @Override
            public SearchListItem[] newArray(int size) {
                return new SearchListItem[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            // Write order must match the Parcel constructor field for field; writeString accepts
            // null, so unset strings round-trip as null.
            parcel.writeString(id);
            parcel.writeString(lastClickTime);
            parcel.writeString(lastSendTime);
            parcel.writeString(name);
            parcel.writeInt(frequency);
            parcel.writeString(frequencyDesc);
            parcel.writeString(crtDate);
            parcel.writeString(mdfDate);
            parcel.writeInt(newResultCount);
            // Passes the incoming flags on to OptionBean. writeParcelable also writes the class
            // name so the reader can find OptionBean.CREATOR.
            parcel.writeParcelable(this.options, i);
        }
    }

    /**
     * A flat set of filter options, all held as strings, with several filters stored as a raw
     * value plus a separate description string. Nothing here parses or checks a value. Four fields
     * have getters but no setters, so outside a Parcel read they are filled through package access
     * to the fields.
     */
    public static class OptionBean implements Parcelable {

        String regionTag;
        String regionCode;
        String use_type;
        String useTypeDesc;
        String total_price;
        String total_area;
        String totalPriceDesc;
        String totalAreaDesc;
        String toilet_num;
        String toiletNumDesc;
        String release_time;
        String releaseTimeDesc;
        String roomRange;
        String qualityTag;
        String parlor_num;
        String parlorNumDesc;
        String map_level;
        String loop_line;
        String loopLineDesc;
        String landmark_type;
        String landmark_id;
        String floor_num;
        String floorNumDesc;
        String child_map_level;
        String business_type;
        String building_age;
        String buildingAgeDesc;
        String bedroom_num;
        String bedroomNumDesc;
        String landmark_lat;
        String landmark_lon;
        String elevator;
        String floor_top;
        /** The saved map view's bounds: ve/qe the latitudes, we/re the longitudes. */
        String ve;
        String we;
        String qe;
        String re;

        /**
         * Read-only accessors; this class has no matching setters for these four values.
         */
        public String getVe() {
            return ve;
        }

        public String getWe() {
            return we;
        }

        public String getQe() {
            return qe;
        }

        public String getRe() {
            return re;
        }

        public String getRegionTag() {
            return regionTag;
        }

        public void setRegionTag(String regionTag) {
            this.regionTag = regionTag;
        }

        public String getRegionCode() {
            return regionCode;
        }

        public void setRegionCode(String regionCode) {
            this.regionCode = regionCode;
        }

        public String getUse_type() {
            return use_type;
        }

        public void setUse_type(String use_type) {
            this.use_type = use_type;
        }

        public String getUseTypeDesc() {
            return useTypeDesc;
        }

        public void setUseTypeDesc(String useTypeDesc) {
            this.useTypeDesc = useTypeDesc;
        }

        public String getTotal_price() {
            return total_price;
        }

        public void setTotal_price(String total_price) {
            this.total_price = total_price;
        }

        public String getTotal_area() {
            return total_area;
        }

        public void setTotal_area(String total_area) {
            this.total_area = total_area;
        }

        public String getTotalPriceDesc() {
            return totalPriceDesc;
        }

        public void setTotalPriceDesc(String totalPriceDesc) {
            this.totalPriceDesc = totalPriceDesc;
        }

        public String getTotalAreaDesc() {
            return totalAreaDesc;
        }

        public void setTotalAreaDesc(String totalAreaDesc) {
            this.totalAreaDesc = totalAreaDesc;
        }

        public String getToilet_num() {
            return toilet_num;
        }

        public void setToilet_num(String toilet_num) {
            this.toilet_num = toilet_num;
        }

        public String getToiletNumDesc() {
            return toiletNumDesc;
        }

        public void setToiletNumDesc(String toiletNumDesc) {
            this.toiletNumDesc = toiletNumDesc;
        }

        public String getRelease_time() {
            return release_time;
        }

        public void setRelease_time(String release_time) {
            this.release_time = release_time;
        }

        public String getReleaseTimeDesc() {
            return releaseTimeDesc;
        }

        public void setReleaseTimeDesc(String releaseTimeDesc) {
            this.releaseTimeDesc = releaseTimeDesc;
        }

        public String getFloor_top() {
            return floor_top;
        }

        public void setFloor_top(String floor_top) {
            this.floor_top = floor_top;
        }

        public String getRoomRange() {
            return roomRange;
        }

        public void setRoomRange(String roomRange) {
            this.roomRange = roomRange;
        }

        public String getQualityTag() {
            return qualityTag;
        }

        public void setQualityTag(String qualityTag) {
            this.qualityTag = qualityTag;
        }

        public String getParlor_num() {
            return parlor_num;
        }

        public void setParlor_num(String parlor_num) {
            this.parlor_num = parlor_num;
        }

        public String getParlorNumDesc() {
            return parlorNumDesc;
        }

        public void setParlorNumDesc(String parlorNumDesc) {
            this.parlorNumDesc = parlorNumDesc;
        }

        public String getMap_level() {
            return map_level;
        }

        public void setMap_level(String map_level) {
            this.map_level = map_level;
        }

        public String getLoop_line() {
            return loop_line;
        }

        public void setLoop_line(String loop_line) {
            this.loop_line = loop_line;
        }

        public String getLoopLineDesc() {
            return loopLineDesc;
        }

        public void setLoopLineDesc(String loopLineDesc) {
            this.loopLineDesc = loopLineDesc;
        }

        public String getLandmark_type() {
            return landmark_type;
        }

        public void setLandmark_type(String landmark_type) {
            this.landmark_type = landmark_type;
        }

        public String getLandmark_id() {
            return landmark_id;
        }

        public void setLandmark_id(String landmark_id) {
            this.landmark_id = landmark_id;
        }

        public String getFloor_num() {
            return floor_num;
        }

        public void setFloor_num(String floor_num) {
            this.floor_num = floor_num;
        }

        public String getFloorNumDesc() {
            return floorNumDesc;
        }

        public void setFloorNumDesc(String floorNumDesc) {
            this.floorNumDesc = floorNumDesc;
        }

        public String getChild_map_level() {
            return child_map_level;
        }

        public void setChild_map_level(String child_map_level) {
            this.child_map_level = child_map_level;
        }

        public String getBusiness_type() {
            return business_type;
        }

        public void setBusiness_type(String business_type) {
            this.business_type = business_type;
        }

        public String getBuilding_age() {
            return building_age;
        }

        public void setBuilding_age(String building_age) {
            this.building_age = building_age;
        }

        public String getBuildingAgeDesc() {
            return buildingAgeDesc;
        }

        public void setBuildingAgeDesc(String buildingAgeDesc) {
            this.buildingAgeDesc = buildingAgeDesc;
        }

        public String getBedroom_num() {
            return bedroom_num;
        }

        public void setBedroom_num(String bedroom_num) {
            this.bedroom_num = bedroom_num;
        }

        public String getBedroomNumDesc() {
            return bedroomNumDesc;
        }

        public void setBedroomNumDesc(String bedroomNumDesc) {
            this.bedroomNumDesc = bedroomNumDesc;
        }

        public String getLandmark_lat() {
            return landmark_lat;
        }

        public void setLandmark_lat(String landmark_lat) {
            this.landmark_lat = landmark_lat;
        }

        public String getLandmark_lon() {
            return landmark_lon;
        }

        public void setLandmark_lon(String landmark_lon) {
            this.landmark_lon = landmark_lon;
        }

        public String getElevator() {
            return elevator;
        }

        public void setElevator(String elevator) {
            this.elevator = elevator;
        }

        /**
         * Leaves all thirty-seven strings null until setters or a Parcel read fill them.
         */
        public OptionBean() {
        }

        /**
         * Reads 37 strings in the exact order writeToParcel writes them, which is not the
         * declaration order. landmark_id comes after bedroomNumDesc rather than after
         * landmark_type, and floor_top and the four map values come last. A new field must be
         * added at the same position in both methods.
         */
        protected OptionBean(Parcel in) {
            regionTag = in.readString();
            regionCode = in.readString();
            use_type = in.readString();
            useTypeDesc = in.readString();
            total_price = in.readString();
            total_area = in.readString();
            totalPriceDesc = in.readString();
            totalAreaDesc = in.readString();
            toilet_num = in.readString();
            toiletNumDesc = in.readString();
            release_time = in.readString();
            releaseTimeDesc = in.readString();
            roomRange = in.readString();
            qualityTag = in.readString();
            parlor_num = in.readString();
            parlorNumDesc = in.readString();
            map_level = in.readString();
            loop_line = in.readString();
            loopLineDesc = in.readString();
            landmark_type = in.readString();
            floor_num = in.readString();
            floorNumDesc = in.readString();
            child_map_level = in.readString();
            business_type = in.readString();
            building_age = in.readString();
            buildingAgeDesc = in.readString();
            bedroom_num = in.readString();
            bedroomNumDesc = in.readString();
            // This matches where writeToParcel writes landmark_id. Reading it anywhere else would
            // shift landmark_lat, landmark_lon and every later string by one.
            landmark_id = in.readString();
            landmark_lat = in.readString();
            landmark_lon = in.readString();
            elevator = in.readString();
            floor_top = in.readString();
            // The four map values are read last, after floor_top, matching the tail of
            // writeToParcel.
            ve = in.readString();
            we = in.readString();
            qe = in.readString();
            re = in.readString();
        }

        /**
         * SearchListItem's Parcel constructor reaches this through readParcelable once the stored
         * class name is resolved.
         */
        public static final Creator<OptionBean> CREATOR = new Creator<OptionBean>() {
            @Override
            public OptionBean createFromParcel(Parcel in) {
                return new OptionBean(in);
            }

            @Override
            public OptionBean[] newArray(int size) {
                return new OptionBean[size];
            }
        };

        @Override
        public int describeContents() {
            // The fields are strings only, so no file descriptors are written.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            // All values are strings; writeString accepts null and the reader gets null back, so
            // unset filters survive a round trip unchanged.
            parcel.writeString(regionTag);
            parcel.writeString(regionCode);
            parcel.writeString(use_type);
            parcel.writeString(useTypeDesc);
            parcel.writeString(total_price);
            parcel.writeString(total_area);
            parcel.writeString(totalPriceDesc);
            parcel.writeString(totalAreaDesc);
            parcel.writeString(toilet_num);
            parcel.writeString(toiletNumDesc);
            parcel.writeString(release_time);
            parcel.writeString(releaseTimeDesc);
            parcel.writeString(roomRange);
            parcel.writeString(qualityTag);
            parcel.writeString(parlor_num);
            parcel.writeString(parlorNumDesc);
            parcel.writeString(map_level);
            parcel.writeString(loop_line);
            parcel.writeString(loopLineDesc);
            parcel.writeString(landmark_type);
            parcel.writeString(floor_num);
            parcel.writeString(floorNumDesc);
            parcel.writeString(child_map_level);
            parcel.writeString(business_type);
            parcel.writeString(building_age);
            parcel.writeString(buildingAgeDesc);
            parcel.writeString(bedroom_num);
            parcel.writeString(bedroomNumDesc);
            // Kept after bedroomNumDesc so the position matches the read order in the Parcel
            // constructor.
            parcel.writeString(landmark_id);
            parcel.writeString(landmark_lat);
            parcel.writeString(landmark_lon);
            parcel.writeString(elevator);
            parcel.writeString(floor_top);
            parcel.writeString(ve);
            parcel.writeString(we);
            parcel.writeString(qe);
            parcel.writeString(re);
        }
    }

}
