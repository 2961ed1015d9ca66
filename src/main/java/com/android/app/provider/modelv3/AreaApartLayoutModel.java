/*
 * Holds a response whose payload sorts ApartInfo entries into four lists named one, two, three and
 * more. Because it extends BaseModelV3, callers check the inherited result with respOk before
 * reading getData. The classes only store and return values; nothing converts, validates or sorts
 * them.
 */
package com.android.app.provider.modelv3;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

@SuppressWarnings("ALL")
public class AreaApartLayoutModel extends BaseModelV3 {


    /**
     * Stays null until setData runs. Callers must null-check getData and each list, because a
     * missing group is null rather than empty.
     */
    ApartData data;

    public void setData(ApartData data) {
        this.data = data;
    }

    public ApartData getData() {
        return data;
    }


    public static class ApartData {

        /**
         * Each list getter returns this same List object, so a caller that adds or removes items
         * changes the model.
         */
        List<ApartInfo> more;

        List<ApartInfo> one;

        List<ApartInfo> three;

        List<ApartInfo> two;

        public void setMore(List<ApartInfo> more) {
            this.more = more;
        }

        public void setOne(List<ApartInfo> one) {
            this.one = one;
        }

        public void setThree(List<ApartInfo> three) {
            this.three = three;
        }

        public void setTwo(List<ApartInfo> two) {
            this.two = two;
        }

        public List<ApartInfo> getOne() {
            return one;
        }

        public List<ApartInfo> getTwo() {
            return two;
        }

        public List<ApartInfo> getThree() {
            return three;
        }

        public List<ApartInfo> getMore() {
            return more;
        }
    }

    public static class ApartInfo {

        String bedRoomNum;

        String id;

        /**
         * With fastjson, serialize = false keeps listType out of any JSON written from this
         * object. Reading JSON or calling setListType can still fill it.
         */
        @JSONField(serialize = false)
        String listType;

        String parlorNum;

        String pic;

        String toiletNum;

        /**
         * Room counts and area are held as text and never parsed here, so any string, even a
         * non-numeric one, is accepted.
         */
        String totalArea;

        public void setBedRoomNum(String bedRoomNum) {
            this.bedRoomNum = bedRoomNum;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setListType(String listType) {
            this.listType = listType;
        }

        public void setParlorNum(String parlorNum) {
            this.parlorNum = parlorNum;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public void setToiletNum(String toiletNum) {
            this.toiletNum = toiletNum;
        }

        public void setTotalArea(String totalArea) {
            this.totalArea = totalArea;
        }

        public String getListType() {
            return listType;
        }

        public String getId() {
            return id;
        }

        public String getBedRoomNum() {
            return bedRoomNum;
        }

        public String getToiletNum() {
            return toiletNum;
        }

        public String getTotalArea() {
            return totalArea;
        }

        public String getParlorNum() {
            return parlorNum;
        }

        public String getPic() {
            return pic;
        }
    }
}
