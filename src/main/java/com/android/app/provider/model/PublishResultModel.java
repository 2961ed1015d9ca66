/*
 * Holds the outcome of a publish call: an int result, three error strings and an optional Data
 * payload. Data in turn carries a repeat count, a description and two independent sub-objects,
 * TempInfo with the submitted listing fields and House with the resulting order fields.
 * TempPhotoInfo is shared by both, as the elements of TempInfo's photo list and as House's main
 * picture. Every type is a plain holder with matching getters and setters and no validation, so
 * missing values stay null for objects and 0 or false for primitives.
 */
package com.android.app.provider.model;

import java.util.List;

@Deprecated
public class PublishResultModel extends BaseModel {

    /**
     * Defaults to 0 until setResult is called, so an unset result cannot be told apart from an
     * explicit 0.
     */
    int result;
    /**
     * The three error fields are independent strings: nothing here links a code to its message or
     * object, and each stays null unless its own setter is called.
     */
    String errorCode;
    String errorCodeMsg;
    String errorCodeObj;
    /**
     * Null until setData is called, so callers must check getData for null before reading repeat,
     * temp_info or house.
     */
    Data data;
    /**
     * Stores the reference as given; passing null clears any earlier payload.
     */
    public void setData(Data data) {
        this.data = data;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorCodeMsg(String errorCodeMsg) {
        this.errorCodeMsg = errorCodeMsg;
    }

    public void setErrorCodeObj(String errorCodeObj) {
        this.errorCodeObj = errorCodeObj;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public int getResult() {
        return result;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorCodeMsg() {
        return errorCodeMsg;
    }

    public String getErrorCodeObj() {
        return errorCodeObj;
    }

    public  Data getData(){
        return  data;
    }

    /**
     * Static, like the other nested types, so it can be created without an enclosing
     * PublishResultModel instance; its fields are public and can be read or written directly as
     * well as through the accessors.
     */
    public static class Data {

        public int repeat;
        public String description;
        /**
         * temp_info and house are separate references, and either may be null independently of the
         * other, so each needs its own null check.
         */
        public TempInfo temp_info;
        public House house;
        public int getRepeat(){return repeat;}
        public String getDescription(){return  description;}
        public void setRepeat(int repeat) {
            this.repeat = repeat;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setTemp_info(TempInfo temp_info) {
            this.temp_info = temp_info;
        }

        public void setHouse(House house) {
            this.house = house;
        }
        public TempInfo getTemp_info(){return  temp_info;}
        public House getHouse(){return  house;}
    }
    /**
     * The accessor names keep the field names, such as getOrder_id for order_id, so property names
     * derived from the accessors keep the same underscores as the fields.
     */
    public static class House {

        public String order_id;
        public int order_business_type;
        public int order_status;
        public String order_district_name;
        public String order_plate_name;
        public String order_address;
        public String order_metro_numbers;
        /**
         * Price and area are float, which keeps only about seven significant digits: a value of
         * 12345678.5 is stored as 12345678.
         */
        public float order_price;
        public float order_area;
        public int order_toilet_num;
        public int order_bedroom_num;
        public int order_parlor_num;
        /**
         * order_time is a long number while offline_date is a String, so the two time values need
         * different parsing and comparison.
         */
        public long order_time;
        public String order_owner_phone;
        /**
         * Same TempPhotoInfo type as the entries of TempInfo.temp_photo_list, so code that reads
         * one picture record works for both places.
         */
        public TempPhotoInfo order_main_pic_info;
        public String order_type;
        public String offline_date;

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public void setOrder_business_type(int order_business_type) {
            this.order_business_type = order_business_type;
        }

        public void setOrder_status(int order_status) {
            this.order_status = order_status;
        }

        public void setOrder_district_name(String order_district_name) {
            this.order_district_name = order_district_name;
        }

        public void setOrder_plate_name(String order_plate_name) {
            this.order_plate_name = order_plate_name;
        }

        public void setOrder_address(String order_address) {
            this.order_address = order_address;
        }

        public void setOrder_metro_numbers(String order_metro_numbers) {
            this.order_metro_numbers = order_metro_numbers;
        }

        public void setOrder_price(float order_price) {
            this.order_price = order_price;
        }

        public void setOrder_area(float order_area) {
            this.order_area = order_area;
        }

        public void setOrder_toilet_num(int order_toilet_num) {
            this.order_toilet_num = order_toilet_num;
        }

        public void setOrder_bedroom_num(int order_bedroom_num) {
            this.order_bedroom_num = order_bedroom_num;
        }

        public void setOrder_parlor_num(int order_parlor_num) {
            this.order_parlor_num = order_parlor_num;
        }

        public void setOrder_time(long order_time) {
            this.order_time = order_time;
        }

        public void setOrder_owner_phone(String order_owner_phone) {
            this.order_owner_phone = order_owner_phone;
        }

        public void setOrder_main_pic_info(TempPhotoInfo order_main_pic_info) {
            this.order_main_pic_info = order_main_pic_info;
        }

        public void setOrder_type(String order_type) {
            this.order_type = order_type;
        }

        public void setOffline_date(String offline_date) {
            this.offline_date = offline_date;
        }

        public int getOrder_business_type(){return order_business_type;}
        public int getOrder_bedroom_num(){return order_bedroom_num;}
        public float getOrder_area(){return order_area;}
        public long getOrder_time(){return order_time;}
        public int getOrder_toilet_num(){return order_toilet_num;}
        public String getOrder_address(){return order_address;}
        public String getOrder_owner_phone(){return  order_owner_phone;}
        public  int getOrder_parlor_num(){return  order_parlor_num;}
        public String getOrder_id(){return order_id;}
        public float getOrder_price(){return order_price;}
        public int getOrder_status(){return order_status;}
        public String getOrder_type(){return order_type;}
        public String getOrder_plate_name(){return order_plate_name;}
        public String getOrder_district_name(){return  order_district_name;}
        public String getOrder_metro_numbers(){return order_metro_numbers;}
        public String getOffline_date(){return offline_date;}
        public TempPhotoInfo getOrder_main_pic_info(){return order_main_pic_info;}
    }

    /**
     * Carries the submitted listing values; every accessor is a direct get or set of the matching
     * public field with no conversion, defaulting or range check.
     */
    public static class TempInfo {

        public String id;
        public int bedroom_num;
        public int parlor_num;
        public int toilet_num;
        public float total_area;
        /**
         * total_price and total_area are float, unlike the double totalArea of the layout entries,
         * so comparing the two can show small rounding gaps after widening.
         */
        public float total_price;
        public String neighborhood_address;
        public int decoration_type;
        public int floor_num;
        public int floor_total;
        /**
         * Its accessors below are named set_proxy and is_proxy rather than after the full field
         * name; the public field can also be read and written directly.
         */
        public boolean is_proxy;
        public String neighborhood_name;


        /**
         * owner_phone and owner_phone2 are stored separately; nothing here merges, orders or
         * checks them.
         */
        public String owner_name;
        public String owner_phone;
        public String owner_phone2;

        public int business_type;
        public int business_type_subclass;
        public String room_num;
        public String unit_num;
        /**
         * need_photograph is a String, not a boolean, so its value is whatever text was set, with
         * null when it was never set.
         */
        public String need_photograph;
        public String photograph_time;
        public String proxy_remark;
        public String feature;
        public String look_time;
        public String look_time_note;
        public String description;
        public int elevator;
        public String completion_time;
        public int use_type;
        public String orientation;
        /**
         * neighborhood_id is a String here, whereas the layout entries carry neighborhoodId as an
         * int, so moving a value between them needs a conversion.
         */
        public String neighborhood_id;
        /**
         * An int rather than a boolean, so it can hold any number, not only 0 and 1.
         */
        public int is_auto_update_price;
        /**
         * May be null or empty; the setter and getter store and return the same list reference
         * without a copy, so changes made through either reference show up in both.
         */
        public List<TempPhotoInfo> temp_photo_list;

        public void setId(String id) {
            this.id = id;
        }

        public void setBedroom_num(int bedroom_num) {
            this.bedroom_num = bedroom_num;
        }

        public void setParlor_num(int parlor_num) {
            this.parlor_num = parlor_num;
        }

        public void setToilet_num(int toilet_num) {
            this.toilet_num = toilet_num;
        }

        public void setTotal_area(float total_area) {
            this.total_area = total_area;
        }

        public void setTotal_price(float total_price) {
            this.total_price = total_price;
        }

        public void setNeighborhood_address(String neighborhood_address) {
            this.neighborhood_address = neighborhood_address;
        }

        public void setDecoration_type(int decoration_type) {
            this.decoration_type = decoration_type;
        }

        public void setFloor_num(int floor_num) {
            this.floor_num = floor_num;
        }

        public void setFloor_total(int floor_total) {
            this.floor_total = floor_total;
        }

        public void set_proxy(boolean is_proxy) {
            this.is_proxy = is_proxy;
        }

        public void setNeighborhood_name(String neighborhood_name) {
            this.neighborhood_name = neighborhood_name;
        }

        public void setOwner_name(String owner_name) {
            this.owner_name = owner_name;
        }

        public void setOwner_phone(String owner_phone) {
            this.owner_phone = owner_phone;
        }

        public void setOwner_phone2(String owner_phone2) {
            this.owner_phone2 = owner_phone2;
        }

        public void setBusiness_type(int business_type) {
            this.business_type = business_type;
        }

        public void setBusiness_type_subclass(int business_type_subclass) {
            this.business_type_subclass = business_type_subclass;
        }

        public void setRoom_num(String room_num) {
            this.room_num = room_num;
        }

        public void setUnit_num(String unit_num) {
            this.unit_num = unit_num;
        }

        public void setNeed_photograph(String need_photograph) {
            this.need_photograph = need_photograph;
        }

        public void setPhotograph_time(String photograph_time) {
            this.photograph_time = photograph_time;
        }

        public void setProxy_remark(String proxy_remark) {
            this.proxy_remark = proxy_remark;
        }

        public void setFeature(String feature) {
            this.feature = feature;
        }

        public void setLook_time(String look_time) {
            this.look_time = look_time;
        }

        public void setLook_time_note(String look_time_note) {
            this.look_time_note = look_time_note;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setElevator(int elevator) {
            this.elevator = elevator;
        }

        public void setCompletion_time(String completion_time) {
            this.completion_time = completion_time;
        }

        public void setUse_type(int use_type) {
            this.use_type = use_type;
        }

        public void setOrientation(String orientation) {
            this.orientation = orientation;
        }

        public void setNeighborhood_id(String neighborhood_id) {
            this.neighborhood_id = neighborhood_id;
        }

        public void setIs_auto_update_price(int is_auto_update_price) {
            this.is_auto_update_price = is_auto_update_price;
        }

        public void setTemp_photo_list(List<TempPhotoInfo> temp_photo_list) {
            this.temp_photo_list = temp_photo_list;
        }
        public String getId(){return  id;}
        public int getBedroom_num(){return bedroom_num;}
        public int getParlor_num(){return  parlor_num;}
        public  int getToilet_num(){ return  toilet_num;}
        public  float getTotal_area(){return  total_area;}
        public float getTotal_price(){return total_price;}
        public  String getNeighborhood_address(){return  neighborhood_address;}
        public int getDecoration_type(){return decoration_type;}
        public int getFloor_num(){return  floor_num;}

        public int getFloor_total(){return floor_total;}
        public boolean is_proxy(){return  is_proxy;}
        public String getNeighborhood_name(){return  neighborhood_name;}
        public String getOwner_name(){return  owner_name;}
        public String getOwner_phone(){return  owner_phone;}
        public int getBusiness_type(){return business_type;}
        public int getBusiness_type_subclass(){return business_type_subclass;}
        public String getRoom_num(){return room_num;}
        public String getUnit_num(){return unit_num;}
        public String getNeed_photograph(){return  need_photograph;}
        public  String getPhotograph_time(){return photograph_time;}
        public String getProxy_remark(){return proxy_remark;}
        public String getFeature(){return feature;}
        public String getLook_time(){return look_time;}
        public String getLook_time_note(){return look_time_note;}
        public String getDescription(){return  description;}
        public String getCompletion_time(){return completion_time;}
        public int getUse_type(){return use_type;}
        public String getOrientation(){return  orientation;}
        public int getElevator(){return elevator;}
        public String getNeighborhood_id(){return neighborhood_id;}
        public String getOwner_phone2(){return owner_phone2;}
        public int getIs_auto_update_price(){return is_auto_update_price;}
        public List<TempPhotoInfo> getTemp_photo_list(){return temp_photo_list;}
    }

    /**
     * Describes one picture; width and height are float and uploadTime a String, whereas the
     * layout entries use int sizes and a long picUploadTime.
     */
    public static class TempPhotoInfo {

        public String id;
        public String picName;
        public String pic;
        public String ownerUsername;
        /**
         * sequence defaults to 0 when never set, which looks the same as an explicit 0.
         */
        public int sequence;
        public int size;
        public float width;
        public float height;
        public String format;
        public String uploadTime;
        /**
         * isFormal is a String rather than a boolean, so any text is kept exactly as set.
         */
        public String isFormal;

        public void setId(String id) {
            this.id = id;
        }

        public void setPicName(String picName) {
            this.picName = picName;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public void setOwnerUsername(String ownerUsername) {
            this.ownerUsername = ownerUsername;
        }

        public void setSequence(int sequence) {
            this.sequence = sequence;
        }

        public void setSize(int size) {
            this.size = size;
        }

        public void setWidth(float width) {
            this.width = width;
        }

        public void setHeight(float height) {
            this.height = height;
        }

        public void setFormat(String format) {
            this.format = format;
        }

        public void setUploadTime(String uploadTime) {
            this.uploadTime = uploadTime;
        }
        public void setIsFormal(String isFormal) {
            this.isFormal = isFormal;
        }
        public String getId(){return  id;}
        public String getPicName(){return  picName;}
        public String getPic(){return  pic;}
        public String getOwnerUsername(){return  ownerUsername;}
        public int getSequence(){return sequence;}
        public String getIsFormal(){return isFormal;}
        public int getSize(){return size;}
        public float getWidth(){return width;}
        public float getHeight(){return  height;}
        public String getFormat(){return format;}
        public String getUploadTime(){return uploadTime;}
    }

}
