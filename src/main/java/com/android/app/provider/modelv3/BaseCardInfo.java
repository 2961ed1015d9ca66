/*
 * Carries one listing card as 40 string fields, each with a getter and setter, and implements
 * Android Parcelable so a card can be passed through a Parcel. writeToParcel writes the fields in
 * one fixed order. The Parcel constructor, which CREATOR uses, and readFromParcel read them back
 * in that same order. The format stores no field names or count, so the three sequences match only
 * by position. Prices, areas, counts, dates and flags are all text, and nothing here parses or
 * checks them.
 */
package com.android.app.provider.modelv3;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The class is not final and the Parcel constructor is protected, so a subclass can extend the
 * card. A subclass must call super(in) before reading its own values and call super.writeToParcel
 * before writing them. It also needs its own CREATOR, because this one always builds a plain
 * BaseCardInfo.
 */
public class BaseCardInfo implements Parcelable {


    /**
     * Fields are package-private, so other classes in this package can read or assign them
     * directly. The setters add nothing beyond a plain assignment.
     */
    String main_img;
    String toilet_num;
    String neighborhood_name;
    String neighborhood_id;
    /**
     * type, status and business_type are free text with no enum or range check, so any value the
     * data carries is stored as is.
     */
    String type;
    String bedroom_num;
    String parlor_num;
    String id;
    String total_area;
    /**
     * Dates are strings in whatever format the source used. Nothing here parses them, so comparing
     * two dates means parsing them in the caller.
     */
    String offline_date;
    /**
     * Each tag number has separate _type and _text fields. Nothing ties a pair together, so one
     * can be set while the other stays null.
     */
    String tag0_type;
    String metro_numbers;
    String neighborhood_loop_line;
    String favorites_num;
    String collect_status;
    String plate_name;
    String tag1_type;
    /**
     * is_agent, is_proxy and is_owner are strings, not booleans. Callers must compare against the
     * exact text the data uses, and an unset flag is null.
     */
    String is_agent;
    String is_proxy;
    String status;
    String booking_status;
    String short_link;
    /**
     * total_price and average_price are text, so they keep any formatting the source gave. They
     * must be parsed before any arithmetic.
     */
    String total_price;
    String message_board_num;
    String wish_look_num;
    String average_price;
    String tag0_text;
    String is_owner;
    String district_name;
    String tag2_type;
    String tag1_text;
    String browse_num;
    String house_id;
    String tag2_text;
    String house_user_node; // 业主Id
    String online_date;
    String last_update_date; // 维护日期
    String description; //房源标题
    String status_supplement_note; // 下架详细原因
    String business_type; // 业务类型

    /**
     * Setters only assign. They accept null or any string, and none of them touches another field.
     */
    public void setAverage_price(String average_price) {
        this.average_price = average_price;
    }

    public void setBedroom_num(String bedroom_num) {
        this.bedroom_num = bedroom_num;
    }

    public void setBooking_status(String booking_status) {
        this.booking_status = booking_status;
    }

    public void setBrowse_num(String browse_num) {
        this.browse_num = browse_num;
    }

    public void setBusiness_type(String business_type) {
        this.business_type = business_type;
    }

    public void setCollect_status(String collect_status) {
        this.collect_status = collect_status;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDistrict_name(String district_name) {
        this.district_name = district_name;
    }

    public void setFavorites_num(String favorites_num) {
        this.favorites_num = favorites_num;
    }

    public void setHouse_id(String house_id) {
        this.house_id = house_id;
    }

    public void setHouse_user_node(String house_user_node) {
        this.house_user_node = house_user_node;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIs_agent(String is_agent) {
        this.is_agent = is_agent;
    }

    public void setIs_owner(String is_owner) {
        this.is_owner = is_owner;
    }

    public void setIs_proxy(String is_proxy) {
        this.is_proxy = is_proxy;
    }

    public void setLast_update_date(String last_update_date) {
        this.last_update_date = last_update_date;
    }

    public void setMain_img(String main_img) {
        this.main_img = main_img;
    }

    public void setMessage_board_num(String message_board_num) {
        this.message_board_num = message_board_num;
    }

    public void setMetro_numbers(String metro_numbers) {
        this.metro_numbers = metro_numbers;
    }

    public void setNeighborhood_id(String neighborhood_id) {
        this.neighborhood_id = neighborhood_id;
    }

    public void setNeighborhood_loop_line(String neighborhood_loop_line) {
        this.neighborhood_loop_line = neighborhood_loop_line;
    }

    public void setNeighborhood_name(String neighborhood_name) {
        this.neighborhood_name = neighborhood_name;
    }

    public void setOffline_date(String offline_date) {
        this.offline_date = offline_date;
    }

    public void setOnline_date(String online_date) {
        this.online_date = online_date;
    }

    public void setParlor_num(String parlor_num) {
        this.parlor_num = parlor_num;
    }

    public void setPlate_name(String plate_name) {
        this.plate_name = plate_name;
    }

    public void setShort_link(String short_link) {
        this.short_link = short_link;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStatus_supplement_note(String status_supplement_note) {
        this.status_supplement_note = status_supplement_note;
    }

    public void setTag0_text(String tag0_text) {
        this.tag0_text = tag0_text;
    }

    public void setTag0_type(String tag0_type) {
        this.tag0_type = tag0_type;
    }

    public void setTag1_text(String tag1_text) {
        this.tag1_text = tag1_text;
    }

    public void setTag1_type(String tag1_type) {
        this.tag1_type = tag1_type;
    }

    public void setTag2_text(String tag2_text) {
        this.tag2_text = tag2_text;
    }

    public void setTag2_type(String tag2_type) {
        this.tag2_type = tag2_type;
    }

    public void setToilet_num(String toilet_num) {
        this.toilet_num = toilet_num;
    }

    public void setTotal_area(String total_area) {
        this.total_area = total_area;
    }

    public void setTotal_price(String total_price) {
        this.total_price = total_price;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setWish_look_num(String wish_look_num) {
        this.wish_look_num = wish_look_num;
    }

    /**
     * Getters return the stored String. Since String is immutable, a caller cannot change the card
     * through the value it gets.
     */
    public String getMain_img() {
        return main_img;
    }

    public String getToilet_num() {
        return toilet_num;
    }

    public String getNeighborhood_name() {
        return neighborhood_name;
    }

    public String getNeighborhood_id() {
        return neighborhood_id;
    }

    public String getType() {
        return type;
    }

    public String getBedroom_num() {
        return bedroom_num;
    }

    public String getParlor_num() {
        return parlor_num;
    }

    public String getId() {
        return id;
    }

    public String getTotal_area() {
        return total_area;
    }

    public String getOffline_date() {
        return offline_date;
    }

    public String getTag0_type() {
        return tag0_type;
    }

    public String getMetro_numbers() {
        return metro_numbers;
    }

    public String getNeighborhood_loop_line() {
        return neighborhood_loop_line;
    }

    public String getFavorites_num() {
        return favorites_num;
    }

    public String getCollect_status() {
        return collect_status;
    }

    public String getPlate_name() {
        return plate_name;
    }

    public String getTag1_type() {
        return tag1_type;
    }

    public String getIs_agent() {
        return is_agent;
    }

    public String getIs_proxy() {
        return is_proxy;
    }

    public String getStatus() {
        return status;
    }

    public String getBooking_status() {
        return booking_status;
    }

    public String getShort_link() {
        return short_link;
    }

    public String getTotal_price() {
        return total_price;
    }

    public String getMessage_board_num() {
        return message_board_num;
    }

    public String getWish_look_num() {
        return wish_look_num;
    }

    public String getAverage_price() {
        return average_price;
    }

    public String getTag0_text() {
        return tag0_text;
    }

    public String getIs_owner() {
        return is_owner;
    }

    public String getDistrict_name() {
        return district_name;
    }

    public String getTag2_type() {
        return tag2_type;
    }

    public String getTag1_text() {
        return tag1_text;
    }

    public String getBrowse_num() {
        return browse_num;
    }

    public String getHouse_id() {
        return house_id;
    }

    public String getTag2_text() {
        return tag2_text;
    }

    public String getHouse_user_node() {
        return house_user_node;
    }

    public String getOnline_date() {
        return online_date;
    }

    public String getLast_update_date() {
        return last_update_date;
    }

    public String getDescription() {
        return description;
    }

    public String getStatus_supplement_note() {
        return status_supplement_note;
    }

    public String getBusiness_type() {
        return business_type;
    }

    /**
     * Leaves every field null. The setters or readFromParcel fill them in afterwards.
     */
    public BaseCardInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the wire format: the constructor and readFromParcel must read main_img
        // first, then toilet_num, and so on through business_type. A new field must be added at
        // the same position in all three sequences.
        dest.writeString(this.main_img);
        dest.writeString(this.toilet_num);
        dest.writeString(this.neighborhood_name);
        dest.writeString(this.neighborhood_id);
        dest.writeString(this.type);
        dest.writeString(this.bedroom_num);
        dest.writeString(this.parlor_num);
        dest.writeString(this.id);
        dest.writeString(this.total_area);
        dest.writeString(this.offline_date);
        dest.writeString(this.tag0_type);
        dest.writeString(this.metro_numbers);
        dest.writeString(this.neighborhood_loop_line);
        dest.writeString(this.favorites_num);
        dest.writeString(this.collect_status);
        dest.writeString(this.plate_name);
        dest.writeString(this.tag1_type);
        dest.writeString(this.is_agent);
        dest.writeString(this.is_proxy);
        dest.writeString(this.status);
        dest.writeString(this.booking_status);
        dest.writeString(this.short_link);
        dest.writeString(this.total_price);
        dest.writeString(this.message_board_num);
        dest.writeString(this.wish_look_num);
        dest.writeString(this.average_price);
        dest.writeString(this.tag0_text);
        dest.writeString(this.is_owner);
        dest.writeString(this.district_name);
        dest.writeString(this.tag2_type);
        dest.writeString(this.tag1_text);
        dest.writeString(this.browse_num);
        dest.writeString(this.house_id);
        dest.writeString(this.tag2_text);
        dest.writeString(this.house_user_node);
        dest.writeString(this.online_date);
        dest.writeString(this.last_update_date);
        dest.writeString(this.description);
        dest.writeString(this.status_supplement_note);
        dest.writeString(this.business_type);
    }

    /**
     * Overwrites every field of an existing card, starting at the Parcel's current read position
     * and advancing it by 40 strings. It must mirror writeToParcel exactly. For example, if the
     * read of type were dropped, bedroom_num would get the value written for type. Each later
     * field, through business_type, would then get its predecessor's value, and the last written
     * string would be left unread.
     */
    public void readFromParcel(Parcel source) {
        this.main_img = source.readString();
        this.toilet_num = source.readString();
        this.neighborhood_name = source.readString();
        this.neighborhood_id = source.readString();
        this.type = source.readString();
        this.bedroom_num = source.readString();
        this.parlor_num = source.readString();
        this.id = source.readString();
        this.total_area = source.readString();
        this.offline_date = source.readString();
        this.tag0_type = source.readString();
        this.metro_numbers = source.readString();
        this.neighborhood_loop_line = source.readString();
        this.favorites_num = source.readString();
        this.collect_status = source.readString();
        this.plate_name = source.readString();
        this.tag1_type = source.readString();
        this.is_agent = source.readString();
        this.is_proxy = source.readString();
        this.status = source.readString();
        this.booking_status = source.readString();
        this.short_link = source.readString();
        this.total_price = source.readString();
        this.message_board_num = source.readString();
        this.wish_look_num = source.readString();
        this.average_price = source.readString();
        this.tag0_text = source.readString();
        this.is_owner = source.readString();
        this.district_name = source.readString();
        this.tag2_type = source.readString();
        this.tag1_text = source.readString();
        this.browse_num = source.readString();
        this.house_id = source.readString();
        this.tag2_text = source.readString();
        this.house_user_node = source.readString();
        this.online_date = source.readString();
        this.last_update_date = source.readString();
        this.description = source.readString();
        this.status_supplement_note = source.readString();
        this.business_type = source.readString();
    }

    /**
     * Does the same reads as readFromParcel, but during construction, and is what CREATOR calls.
     * The two bodies are separate copies, so any change to the field order must be made in both.
     */
    protected BaseCardInfo(Parcel in) {
        this.main_img = in.readString();
        this.toilet_num = in.readString();
        this.neighborhood_name = in.readString();
        this.neighborhood_id = in.readString();
        this.type = in.readString();
        this.bedroom_num = in.readString();
        this.parlor_num = in.readString();
        this.id = in.readString();
        this.total_area = in.readString();
        this.offline_date = in.readString();
        this.tag0_type = in.readString();
        this.metro_numbers = in.readString();
        this.neighborhood_loop_line = in.readString();
        this.favorites_num = in.readString();
        this.collect_status = in.readString();
        this.plate_name = in.readString();
        this.tag1_type = in.readString();
        this.is_agent = in.readString();
        this.is_proxy = in.readString();
        this.status = in.readString();
        this.booking_status = in.readString();
        this.short_link = in.readString();
        this.total_price = in.readString();
        this.message_board_num = in.readString();
        this.wish_look_num = in.readString();
        this.average_price = in.readString();
        this.tag0_text = in.readString();
        this.is_owner = in.readString();
        this.district_name = in.readString();
        this.tag2_type = in.readString();
        this.tag1_text = in.readString();
        this.browse_num = in.readString();
        this.house_id = in.readString();
        this.tag2_text = in.readString();
        this.house_user_node = in.readString();
        this.online_date = in.readString();
        this.last_update_date = in.readString();
        this.description = in.readString();
        this.status_supplement_note = in.readString();
        this.business_type = in.readString();
    }

    /**
     * Android looks up this static field by name to rebuild BaseCardInfo objects from a Parcel, so
     * it must stay public, static and named CREATOR.
     */
    public static final Creator<BaseCardInfo> CREATOR = new Creator<BaseCardInfo>() {
        @Override
        public BaseCardInfo createFromParcel(Parcel source) {
            // Delegates to the protected constructor, which consumes exactly the 40 strings that
            // writeToParcel produced.
            return new BaseCardInfo(source);
        }

        @Override
        public BaseCardInfo[] newArray(int size) {
            // Returns an array of the requested size with every slot null, for the framework to
            // fill when reading a typed array of cards.
            return new BaseCardInfo[size];
        }
    };
}
