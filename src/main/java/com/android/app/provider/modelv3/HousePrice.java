/*
 * Carries price-chart data read with fastjson: chart lines, two label lists and a list of
 * per-record price entries. @JSONField names map the JSON keys linedata, categories, categories2
 * and housePriceList onto shorter field names, so the payload must use those keys, not the field
 * names. HousePriceListEntity orders itself by crt_date against
 * HouseData.Price.HousePriceListEntity, and LineEntity keeps its series values as strings.
 */
package com.android.app.provider.modelv3;

import com.alibaba.fastjson.annotation.JSONField;
import com.android.app.provider.model.BaseModel;
import com.android.lib.utils.Numb;
import com.braledex.network.modle.HouseData;

import java.io.Serializable;
import java.util.List;

public class HousePrice extends BaseModel implements Serializable {

    /**
     * 折线图数据
     */
    @JSONField(name = "linedata")
    private List<LineEntity> lines;
    /**
     * 表格百分比
     */
    @JSONField(name = "categories")
    private List<String> cag;
    /**
     * 表格区域名
     */
    @JSONField(name = "categories2")
    private List<String> ctg2;
    /**
     * 表格详情
     */
    @JSONField(name = "housePriceList")
    private List<HousePriceListEntity> hpList;

    public void setCag(List<String> categories) {
        this.cag = categories;
    }

    public void setCtg2(List<String> categories2) {
        this.ctg2 = categories2;
    }

    public void setHpList(List<HousePriceListEntity> housePriceList) {
        this.hpList = housePriceList;
    }

    public void setLines(List<LineEntity> linedata) {
        this.lines = linedata;
    }

    public List<LineEntity> getLines() {
        return lines;
    }

    public List<String> getCag() {
        return cag;
    }

    public List<String> getCtg2() {
        return ctg2;
    }

    public List<HousePriceListEntity> getHpList() {
        return hpList;
    }


    /**
     * Comparable against HouseData.Price.HousePriceListEntity, not against this class; it reads
     * that type's crt_date through getCrt_date.
     */
    public static class HousePriceListEntity implements Comparable<HouseData.Price.HousePriceListEntity> {
        /**
         * id : 0a008b1068244811821597745bfc2eeb
         * crt_date : 2015-12-03T00:00:00
         * monthF : 1449072000000
         * totalPrice : 1160000.0
         * old_price : 0.0
         * house_id : 97aeb69d7e9f415a9593ebb690499584
         * house_order_id : bad42b00e5584dcdb0ac4b5f0f81b954
         * price : 11000
         */

        private String id;
        private String crt_date;
        private String monthF;
        /**
         * totalPrice and old_price are floats while price is a String, so they need different
         * handling before they can be compared.
         */
        private float totalPrice;
        private float old_price;
        private String house_id;
        private String house_order_id;
        private String price;

        public void setCrt_date(String crt_date) {
            this.crt_date = crt_date;
        }

        public void setHouse_id(String house_id) {
            this.house_id = house_id;
        }

        public void setHouse_order_id(String house_order_id) {
            this.house_order_id = house_order_id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setMonthF(String monthF) {
            this.monthF = monthF;
        }

        public void setOld_price(float old_price) {
            this.old_price = old_price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setTotalPrice(float totalPrice) {
            this.totalPrice = totalPrice;
        }

        @Override
        public String toString() {
            // Built from the getters, so unset strings print as null and unset floats as 0.0.
            return "HousePrice.HousePriceListEntity(" +
                    "id=" + getId() +
                    ", crt_date=" + getCrt_date() +
                    ", monthF=" + getMonthF() +
                    ", totalPrice=" + getTotalPrice() +
                    ", old_price=" + getOld_price() +
                    ", house_id=" + getHouse_id() +
                    ", house_order_id=" + getHouse_order_id() +
                    ", price=" + getPrice() +
                    ')';
        }

        public String getId() {
            return id;
        }

        public String getCrt_date() {
            return crt_date;
        }

        public String getMonthF() {
            return monthF;
        }

        public float getTotalPrice() {
            return totalPrice;
        }

        public float getOld_price() {
            return old_price;
        }

        public String getHouse_id() {
            return house_id;
        }

        public String getHouse_order_id() {
            return house_order_id;
        }

        public String getPrice() {
            return price;
        }

        @Override
        public int compareTo(HouseData.Price.HousePriceListEntity another) {
            // Each crt_date string is converted by Numb.toLong, and the difference sets the order;
            // example: converted values 9 and 4 give c = 5, which returns 1.
            long c = Numb.toLong(crt_date) - Numb.toLong(another.getCrt_date());
            // Tie-break: only when the converted values are equal and both strings exist does the
            // natural String order decide; if either string is null, a tie stays 0.
            if (c == 0 && crt_date != null && another.getCrt_date() != null)
                c = crt_date.compareTo(another.getCrt_date());
            // Maps the long to -1, 0 or 1 instead of casting it, since casting a long difference
            // to int can drop the high bits; a difference of 4294967296 would cast to 0 and read
            // as equal.
            if (c > 0) return 1;
            else if (c == 0) return 0;
            else
                return -1;
        }
    }

    /**
     * One chart series: data and dataForecast hold values as strings, so numeric use needs parsing
     * first, and type is an int that is 0 until set.
     */
    public static class LineEntity {
        /**
         * name : 市场指导价
         * data : [438282.6172,458745.2158000001,455640.64490000004,439853.6992000001,447113.4187]
         * dataForecast : []
         * type : 3
         */

        private String name;
        private List<String> data;
        private List<String> dataForecast;
        private int type;

        public void setData(List<String> data) {
            this.data = data;
        }

        public void setDataForecast(List<String> dataForecast) {
            this.dataForecast = dataForecast;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setType(int type) {
            this.type = type;
        }

        @Override
        public String toString() {
            // The lists are printed through their own toString, so a null list shows as null and
            // an empty one as [].
            return "HousePrice.LineEntity(" +
                    "name=" + getName() +
                    ", data=" + getData() +
                    ", dataForecast=" + getDataForecast() +
                    ", type=" + getType() +
                    ')';
        }

        public String getName() {
            return name;
        }

        public List<String> getData() {
            return data;
        }

        public List<String> getDataForecast() {
            return dataForecast;
        }

        public int getType() {
            return type;
        }
    }
}
