/*
 * Defines Android Parcelable containers: an outer object holding a list of records, where each
 * record carries string and int fields plus one nested object of 44 string fields. Writing starts
 * at SearchSaveData.writeToParcel, which hands the list to Parcel.writeTypedList; that calls each
 * SearchListItem.writeToParcel, which nests its OptionBean through writeParcelable. Reading runs
 * the same chain backwards, through the three CREATOR objects or the readFromParcel methods. All
 * three types share one rule: every reader must consume values in exactly the order and types its
 * writer produced, because the parcel stores bare values with no field labels.
 */
package com.braledex.network.modle;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Only the list is parcelled, so the outer object carries no state of its own beyond the records
 * it holds.
 */
public class SearchSaveData implements Parcelable {

    /**
     * Starts as an empty ArrayList, so getList on a freshly built instance returns an empty,
     * non-null list. After a parcel round trip, it holds whatever createTypedArrayList produced
     * instead.
     */
    List<SearchListItem> list = new ArrayList<>();

    public SearchSaveData() {
    }

    public List<SearchListItem> getList() {
        return list;
    }

    /**
     * Stores the caller's list reference as given, so later changes the caller makes to that list
     * show up here. Null is accepted, and writeTypedList then records a null list, which reads
     * back as null rather than as the empty default.
     */
    public void setList(List<SearchListItem> list) {
        this.list = list;
    }

    /**
     * Rebuilds the list by calling createTypedArrayList with SearchListItem.CREATOR. That reads
     * the count written by writeTypedList and then builds each element through the SearchListItem
     * parcel constructor.
     */
    protected SearchSaveData(Parcel in) {
        list = in.createTypedArrayList(SearchListItem.CREATOR);
    }

    /**
     * The Parcelable framework locates this public static field named CREATOR to turn a parcel
     * back into a SearchSaveData. newArray is used when the framework needs a typed array of these
     * objects.
     */
    public static final Creator<SearchSaveData> CREATOR = new Creator<SearchSaveData>() {
        @Override public SearchSaveData createFromParcel(Parcel in) {
            return new SearchSaveData(in);
        }

        @Override public SearchSaveData[] newArray(int size) {
            return new SearchSaveData[size];
        }
    };

    /**
     * Returns 0 because nothing written here is a file descriptor; the contents are only strings,
     * ints and nested parcelables.
     */
    @Override public int describeContents() {
        return 0;
    }

    /**
     * writeTypedList writes the element count (or a null marker for a null list), then calls each
     * element's writeToParcel. The nested SearchListItem and OptionBean data therefore lands
     * inline in this parcel.
     */
    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(list);
    }

    /**
     * Replaces the list reference with a newly built list instead of adding to the existing one.
     * The parcel must be positioned where a writeToParcel of this class began.
     */
    public void readFromParcel(Parcel in) {
        list = in.createTypedArrayList(SearchListItem.CREATOR);
    }

    //<editor-fold desc="OptionBean">

    public static class OptionBean implements Parcelable {
        /**
         * All 44 fields of OptionBean are strings that default to null, and no setter checks or
         * converts its input. Their parcel position is set by writeToParcel, not by declaration
         * order, which is split across two blocks.
         */
        String we;
        String ve;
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
        String re;
        String qe;

        /**
         * Each setter stores its argument unchanged. A null value is allowed and travels through
         * the parcel as null, because writeString and readString both support null.
         */
        public void setWe(String we) {
            this.we = we;
        }

        public void setVe(String ve) {
            this.ve = ve;
        }

        public void setUse_type(String use_type) {
            this.use_type = use_type;
        }

        public void setUseTypeDesc(String useTypeDesc) {
            this.useTypeDesc = useTypeDesc;
        }

        public void setTotal_price(String total_price) {
            this.total_price = total_price;
        }

        public void setTotal_area(String total_area) {
            this.total_area = total_area;
        }

        public void setTotalPriceDesc(String totalPriceDesc) {
            this.totalPriceDesc = totalPriceDesc;
        }

        public void setTotalAreaDesc(String totalAreaDesc) {
            this.totalAreaDesc = totalAreaDesc;
        }

        public void setToilet_num(String toilet_num) {
            this.toilet_num = toilet_num;
        }

        public void setToiletNumDesc(String toiletNumDesc) {
            this.toiletNumDesc = toiletNumDesc;
        }

        public void setRelease_time(String release_time) {
            this.release_time = release_time;
        }

        public void setReleaseTimeDesc(String releaseTimeDesc) {
            this.releaseTimeDesc = releaseTimeDesc;
        }

        public void setRe(String re) {
            this.re = re;
        }

        public void setQe(String qe) {
            this.qe = qe;
        }

        public void setParlor_num(String parlor_num) {
            this.parlor_num = parlor_num;
        }

        public void setParlorNumDesc(String parlorNumDesc) {
            this.parlorNumDesc = parlorNumDesc;
        }

        public void setMap_level(String map_level) {
            this.map_level = map_level;
        }

        public void setLoop_line(String loop_line) {
            this.loop_line = loop_line;
        }

        public void setLoopLineDesc(String loopLineDesc) {
            this.loopLineDesc = loopLineDesc;
        }

        public void setLandmark_type(String landmark_type) {
            this.landmark_type = landmark_type;
        }

        public void setFloor_num(String floor_num) {
            this.floor_num = floor_num;
        }

        public void setFloorNumDesc(String floorNumDesc) {
            this.floorNumDesc = floorNumDesc;
        }

        public void setChild_map_level(String child_map_level) {
            this.child_map_level = child_map_level;
        }

        public void setBusiness_type(String business_type) {
            this.business_type = business_type;
        }

        public void setBuilding_age(String building_age) {
            this.building_age = building_age;
        }

        public void setBuildingAgeDesc(String buildingAgeDesc) {
            this.buildingAgeDesc = buildingAgeDesc;
        }

        public void setBedroom_num(String bedroom_num) {
            this.bedroom_num = bedroom_num;
        }

        public void setBedroomNumDesc(String bedroomNumDesc) {
            this.bedroomNumDesc = bedroomNumDesc;
        }

        public void setLandmark_id(String landmark_id) {
            this.landmark_id = landmark_id;
        }

        public void setLandmark_lat(String landmark_lat) {
            this.landmark_lat = landmark_lat;
        }

        public void setLandmark_lon(String landmark_lon) {
            this.landmark_lon = landmark_lon;
        }

        public void setElevator(String elevator) {
            this.elevator = elevator;
        }

        public void setElevatorDesc(String elevatorDesc) {
            this.elevatorDesc = elevatorDesc;
        }

        public void setFloor_top(String floor_top) {
            this.floor_top = floor_top;
        }

        public void setFloorTopDesc(String floorTopDesc) {
            this.floorTopDesc = floorTopDesc;
        }

        public void setDecoration_type(String decoration_type) {
            this.decoration_type = decoration_type;
        }

        public void setBottom(String bottom) {
            this.bottom = bottom;
        }

        public void setBottomDesc(String bottomDesc) {
            this.bottomDesc = bottomDesc;
        }

        public void setFd(String fd) {
            this.fd = fd;
        }

        public void setFdDesc(String fdDesc) {
            this.fdDesc = fdDesc;
        }

        public void setBnr1(String bnr1) {
            this.bnr1 = bnr1;
        }

        public void setBnr1Desc(String bnr1Desc) {
            this.bnr1Desc = bnr1Desc;
        }

        public void setLabels(String labels) {
            this.labels = labels;
        }

        public void setDt1(String dt1) {
            this.dt1 = dt1;
        }

        /**
         * This second block of field declarations continues the parcel sequence right after qe.
         * Its first field, parlor_num, is the 15th value written.
         */
        String parlor_num;
        String parlorNumDesc;
        String map_level;
        String loop_line;
        String loopLineDesc;
        String landmark_type;
        String floor_num;
        String floorNumDesc;
        String child_map_level;
        String business_type;
        String building_age;
        String buildingAgeDesc;
        String bedroom_num;
        String bedroomNumDesc;
        String landmark_id;
        String landmark_lat;
        String landmark_lon;
        String elevator;
        String elevatorDesc;
        String floor_top;
        String floorTopDesc;
        String decoration_type;
        String bottom;
        String bottomDesc;
        String fd;
        String fdDesc;
        String bnr1;
        String bnr1Desc;
        String labels;
        String dt1;

        /**
         * Each getter returns the stored string as is, so any field never set, or not set in the
         * parcel it came from, is returned as null.
         */
        public String getWe() {
            return we;
        }

        public String getVe() {
            return ve;
        }

        public String getUse_type() {
            return use_type;
        }

        public String getUseTypeDesc() {
            return useTypeDesc;
        }

        public String getTotal_price() {
            return total_price;
        }

        public String getTotal_area() {
            return total_area;
        }

        public String getTotalPriceDesc() {
            return totalPriceDesc;
        }

        public String getTotalAreaDesc() {
            return totalAreaDesc;
        }

        public String getToilet_num() {
            return toilet_num;
        }

        public String getToiletNumDesc() {
            return toiletNumDesc;
        }

        public String getRelease_time() {
            return release_time;
        }

        public String getReleaseTimeDesc() {
            return releaseTimeDesc;
        }

        public String getRe() {
            return re;
        }

        public String getQe() {
            return qe;
        }

        public String getParlor_num() {
            return parlor_num;
        }

        public String getParlorNumDesc() {
            return parlorNumDesc;
        }

        public String getMap_level() {
            return map_level;
        }

        public String getLoop_line() {
            return loop_line;
        }

        public String getLoopLineDesc() {
            return loopLineDesc;
        }

        public String getLandmark_type() {
            return landmark_type;
        }

        public String getFloor_num() {
            return floor_num;
        }

        public String getFloorNumDesc() {
            return floorNumDesc;
        }

        public String getChild_map_level() {
            return child_map_level;
        }

        public String getBusiness_type() {
            return business_type;
        }

        public String getBuilding_age() {
            return building_age;
        }

        public String getBuildingAgeDesc() {
            return buildingAgeDesc;
        }

        public String getBedroom_num() {
            return bedroom_num;
        }

        public String getBedroomNumDesc() {
            return bedroomNumDesc;
        }

        public String getLandmark_id() {
            return landmark_id;
        }

        public String getLandmark_lat() {
            return landmark_lat;
        }

        public String getLandmark_lon() {
            return landmark_lon;
        }

        public String getElevator() {
            return elevator;
        }

        public String getElevatorDesc() {
            return elevatorDesc;
        }

        public String getFloor_top() {
            return floor_top;
        }

        public String getFloorTopDesc() {
            return floorTopDesc;
        }

        public String getDecoration_type() {
            return decoration_type;
        }

        public String getBottom() {
            return bottom;
        }

        public String getBottomDesc() {
            return bottomDesc;
        }

        public String getFd() {
            return fd;
        }

        public String getFdDesc() {
            return fdDesc;
        }

        public String getBnr1() {
            return bnr1;
        }

        public String getBnr1Desc() {
            return bnr1Desc;
        }

        public String getLabels() {
            return labels;
        }

        public String getDt1() {
            return dt1;
        }

        /**
         * Leaves all 44 fields null; instances built this way are filled through the setters
         * before being parcelled.
         */
        public OptionBean() {
        }

        /**
         * Reads 44 strings in the same order writeToParcel writes them. Reading them in a
         * different order would not fail; it would silently put each value into the wrong field.
         * For example, reading ve before we would swap those two values. Any field added to the
         * class must be inserted at the same position here, in writeToParcel and in
         * readFromParcel.
         */
        protected OptionBean(Parcel in) {
            we = in.readString();
            ve = in.readString();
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
            re = in.readString();
            qe = in.readString();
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
            landmark_id = in.readString();
            landmark_lat = in.readString();
            landmark_lon = in.readString();
            elevator = in.readString();
            elevatorDesc = in.readString();
            floor_top = in.readString();
            floorTopDesc = in.readString();
            decoration_type = in.readString();
            bottom = in.readString();
            bottomDesc = in.readString();
            fd = in.readString();
            fdDesc = in.readString();
            bnr1 = in.readString();
            bnr1Desc = in.readString();
            labels = in.readString();
            dt1 = in.readString();
        }

        /**
         * The framework finds this public static CREATOR by reflection when a SearchListItem reads
         * its options with readParcelable. It then calls the parcel constructor above.
         */
        public static final Creator<OptionBean> CREATOR = new Creator<OptionBean>() {
            @Override public OptionBean createFromParcel(Parcel in) {
                return new OptionBean(in);
            }

            @Override public OptionBean[] newArray(int size) {
                return new OptionBean[size];
            }
        };

        /**
         * Returns 0 because only strings are written, with no file descriptors.
         */
        @Override public int describeContents() {
            return 0;
        }

        /**
         * Writes all 44 fields as strings in a fixed sequence. Every field goes through
         * writeString, so null fields take a slot and the positions of later values do not shift.
         */
        @Override public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(we);
            dest.writeString(ve);
            dest.writeString(use_type);
            dest.writeString(useTypeDesc);
            dest.writeString(total_price);
            dest.writeString(total_area);
            dest.writeString(totalPriceDesc);
            dest.writeString(totalAreaDesc);
            dest.writeString(toilet_num);
            dest.writeString(toiletNumDesc);
            dest.writeString(release_time);
            dest.writeString(releaseTimeDesc);
            dest.writeString(re);
            dest.writeString(qe);
            dest.writeString(parlor_num);
            dest.writeString(parlorNumDesc);
            dest.writeString(map_level);
            dest.writeString(loop_line);
            dest.writeString(loopLineDesc);
            dest.writeString(landmark_type);
            dest.writeString(floor_num);
            dest.writeString(floorNumDesc);
            dest.writeString(child_map_level);
            dest.writeString(business_type);
            dest.writeString(building_age);
            dest.writeString(buildingAgeDesc);
            dest.writeString(bedroom_num);
            dest.writeString(bedroomNumDesc);
            dest.writeString(landmark_id);
            dest.writeString(landmark_lat);
            dest.writeString(landmark_lon);
            dest.writeString(elevator);
            dest.writeString(elevatorDesc);
            dest.writeString(floor_top);
            dest.writeString(floorTopDesc);
            dest.writeString(decoration_type);
            dest.writeString(bottom);
            dest.writeString(bottomDesc);
            dest.writeString(fd);
            dest.writeString(fdDesc);
            dest.writeString(bnr1);
            dest.writeString(bnr1Desc);
            dest.writeString(labels);
            dest.writeString(dt1);
        }

        /**
         * Performs the same 44 reads in the same order as the parcel constructor, but into an
         * existing instance, overwriting every field including any set earlier. It must be kept in
         * step with both writeToParcel and that constructor.
         */
        public void readFromParcel(Parcel in) {
            we = in.readString();
            ve = in.readString();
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
            re = in.readString();
            qe = in.readString();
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
            landmark_id = in.readString();
            landmark_lat = in.readString();
            landmark_lon = in.readString();
            elevator = in.readString();
            elevatorDesc = in.readString();
            floor_top = in.readString();
            floorTopDesc = in.readString();
            decoration_type = in.readString();
            bottom = in.readString();
            bottomDesc = in.readString();
            fd = in.readString();
            fdDesc = in.readString();
            bnr1 = in.readString();
            bnr1Desc = in.readString();
            labels = in.readString();
            dt1 = in.readString();
        }
    }

    //</editor-fold>

    public static class SearchListItem implements Parcelable {
        /**
         * The parcel order is id, lastClickTime, lastSendTime, businessType, name, frequency,
         * frequencyDesc, crtDate, mdfDate, newResultCount, then options. This differs from the
         * declaration order: businessType comes before name here. Ints are read with readInt at
         * the 4th, 6th and 10th positions. Using readString there would misread the stream.
         */
        protected SearchListItem(Parcel in) {
            id = in.readString();
            lastClickTime = in.readString();
            lastSendTime = in.readString();
            businessType = in.readInt();
            name = in.readString();
            frequency = in.readInt();
            frequencyDesc = in.readString();
            crtDate = in.readString();
            mdfDate = in.readString();
            newResultCount = in.readInt();
            // readParcelable expects the class name that writeParcelable recorded, and uses
            // OptionBean's class loader to find that class and its CREATOR. A null options value
            // written by writeParcelable reads back as null.
            options = in.readParcelable(OptionBean.class.getClassLoader());
        }

        /**
         * Leaves the strings and options null and the three ints at 0 until the setters fill them.
         */
        public SearchListItem() {
        }

        /**
         * The outer SearchSaveData passes this CREATOR to createTypedArrayList, so each list
         * element is rebuilt through the parcel constructor above.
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

        /**
         * Seven of these fields are strings; businessType, frequency and newResultCount are ints,
         * so they read back as 0 rather than null when never set. The options field is declared
         * further down but is parcelled last.
         */
        String id;
        String lastClickTime;
        String lastSendTime;
        String name;
        int businessType;
        int frequency;
        String frequencyDesc;
        String crtDate;
        String mdfDate;
        int newResultCount;

        public void setId(String id) {
            this.id = id;
        }

        public void setLastClickTime(String lastClickTime) {
            this.lastClickTime = lastClickTime;
        }

        public void setLastSendTime(String lastSendTime) {
            this.lastSendTime = lastSendTime;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setBusinessType(int businessType) {
            this.businessType = businessType;
        }

        public void setFrequency(int frequency) {
            this.frequency = frequency;
        }

        public void setFrequencyDesc(String frequencyDesc) {
            this.frequencyDesc = frequencyDesc;
        }

        public void setCrtDate(String crtDate) {
            this.crtDate = crtDate;
        }

        public void setMdfDate(String mdfDate) {
            this.mdfDate = mdfDate;
        }

        public void setNewResultCount(int newResultCount) {
            this.newResultCount = newResultCount;
        }

        /**
         * Null is accepted and round-trips as null through writeParcelable and readParcelable. The
         * nested OptionBean is stored by reference, not copied.
         */
        public void setOptions(OptionBean options) {
            this.options = options;
        }

        public String getId() {
            return id;
        }

        public String getLastClickTime() {
            return lastClickTime;
        }

        public String getLastSendTime() {
            return lastSendTime;
        }

        public String getName() {
            return name;
        }

        public int getBusinessType() {
            return businessType;
        }

        public int getFrequency() {
            return frequency;
        }

        public String getFrequencyDesc() {
            return frequencyDesc;
        }

        public String getCrtDate() {
            return crtDate;
        }

        public String getMdfDate() {
            return mdfDate;
        }

        public int getNewResultCount() {
            return newResultCount;
        }

        public OptionBean getOptions() {
            return options;
        }

        /**
         * Holds the nested record that is written last in writeToParcel. It may be null, as
         * getOptions returns it unchecked.
         */
        OptionBean options;

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the ten scalar fields in the order the parcel constructor reads them. It then
         * passes the received flags on unchanged to the nested options write.
         */
        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(id);
            parcel.writeString(lastClickTime);
            parcel.writeString(lastSendTime);
            parcel.writeInt(businessType);
            parcel.writeString(name);
            parcel.writeInt(frequency);
            parcel.writeString(frequencyDesc);
            parcel.writeString(crtDate);
            parcel.writeString(mdfDate);
            parcel.writeInt(newResultCount);
            // writeParcelable records the OptionBean class name before calling its writeToParcel.
            // That is why both readers pass a class loader that can resolve OptionBean.
            parcel.writeParcelable(options, i);
        }

        /**
         * Repeats the parcel constructor's read sequence on an existing instance, replacing every
         * field including options. It must stay in step with writeToParcel.
         */
        public void readFromParcel(Parcel in) {
            id = in.readString();
            lastClickTime = in.readString();
            lastSendTime = in.readString();
            businessType = in.readInt();
            name = in.readString();
            frequency = in.readInt();
            frequencyDesc = in.readString();
            crtDate = in.readString();
            mdfDate = in.readString();
            newResultCount = in.readInt();
            options = in.readParcelable(OptionBean.class.getClassLoader());
        }
    }
}
