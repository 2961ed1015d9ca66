/*
 * Describes a saved search as a name, an email, a frequency and a JSON content string. The full
 * constructor flattens the map viewport from LockSearchData and the filter choices from FilterData
 * into a map, converts the filter values through FilterDataUtil lookups, adds fixed defaults, and
 * serialises the map with Gson into content. The no-arg constructor and the setters store values
 * as given, so content can also be set to raw JSON directly.
 */
package com.braledex.net.comment.modle;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class FavouriteSearchData implements Serializable {

    private String id;
    private String name;
    private String email;
    private String content;
    private String frequency;


    /**
     * Leaves every field null, for callers that fill the object through setters.
     */
    public FavouriteSearchData() {

    }
//    publishType 0 出售  1 出租
    public FavouriteSearchData(String name, String email, String frequency, boolean baoOrshou, LockSearchData lockSearchData, FilterData filterData, int listSort) {

        // lockSearchData, filterData and filterData.getRooms() must all be non-null, or the getter
        // calls below throw NullPointerException.
        this.name = name;
        this.email = email;
        this.frequency = frequency;
        Map<String, Object> contentMap = new HashMap<>();
        LockSearchData saveSearchData = lockSearchData;
        // The viewport corners go under the short keys we, ve, re and qe, holding lonL, latL, lonR
        // and latR in that order.
        contentMap.put("we", saveSearchData.getLonL());
        contentMap.put("ve", saveSearchData.getLatL());
        contentMap.put("re", saveSearchData.getLonR());
        contentMap.put("qe", saveSearchData.getLatR());
        contentMap.put("mapLevel", saveSearchData.getLevel());
        // baoOrshou true stores 0 and false stores 1.
        contentMap.put("publishType", baoOrshou ? 0 : 1);
        FilterData saveFilterData = filterData;
        contentMap.put("totalPrice", FilterDataUtil.getSeekBarSortByData(saveFilterData.getPrice()));
        contentMap.put("totalArea", FilterDataUtil.getSeekBarSortByData(saveFilterData.getAreaSize()));
        contentMap.put("parlorNum", FilterDataUtil.getRoomSortByNum(saveFilterData.getRooms().getParlor()));
        contentMap.put("bedroomNum", FilterDataUtil.getRoomSortByNum(saveFilterData.getRooms().getRoom()));
        contentMap.put("toiletNum", FilterDataUtil.getRoomSortByNum(saveFilterData.getRooms().getToilet()));
        // getFloor, getAge and getPtime are used as array indexes, so each must lie within its
        // FilterDataUtil array or ArrayIndexOutOfBoundsException is thrown.
        contentMap.put("floorNum", FilterDataUtil.floorParams[saveFilterData.getFloor()]);
        contentMap.put("buildingAge", FilterDataUtil.ageParams[saveFilterData.getAge()]);
        contentMap.put("releaseTime", FilterDataUtil.timeParams[saveFilterData.getPtime()]);
        contentMap.put("sort", FilterDataUtil.getSortStrOfList(listSort));
        // Searches built here always get isMap 1 and isMetro 0.
        contentMap.put("isMap", 1);
        contentMap.put("isMetro", 0);

        // Placeholders keep these keys in the JSON: empty strings for the text fields and -1 for
        // the two type fields.
        contentMap.put("markId", "");
        contentMap.put("address", "");
        contentMap.put("markName", "");
        contentMap.put("coordinates", "");
        contentMap.put("childMapLevel", "");
        contentMap.put("decorationType", -1);
        contentMap.put("publishTypeSubclass", -1);

        Gson gson = new Gson();

        // HashMap keeps no key order, so keys in the JSON string may not follow the order of the
        // puts above.
        this.content = gson.toJson(contentMap);

    }


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getFrequency() {
        return frequency;
    }

    public void setFrequency(String frequency) {
        this.frequency = frequency;
    }

    @Override
    public String toString() {
        // The label reads SaveSearchData, not the class name, so printed instances show that
        // label.
        return "SaveSearchData{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", email='" + email + '\'' +
                ", content='" + content + '\'' +
                ", frequency='" + frequency + '\'' +
                '}';
    }
}
