package com.braledex.network.modle;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.lib.utils.Numb;

import java.util.List;

/**
 * Carries no fields through a Parcel; anything added must be written and read back in the same
 * order.
 */
@Deprecated
public class HouseData implements Parcelable {

    public static final Parcelable.Creator<HouseData> CREATOR = new Parcelable.Creator<HouseData>() {
        @Override
        public HouseData createFromParcel(Parcel source) {
            return new HouseData(source);
        }

        @Override
        public HouseData[] newArray(int size) {
            return new HouseData[size];
        }
    };

    public HouseData() {
    }

    /**
     * Reads nothing, matching writeToParcel.
     */
    protected HouseData(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    /**
     * Price trend of a house: month labels, three area lines and the house's own price points.
     */
    public static class Price {
        private List<String> categories;
        private List<LinedataEntity> linedata;
        private List<HousePriceListEntity> housePriceList;

        public List<String> getCategories() {
            return categories;
        }

        public List<LinedataEntity> getLinedata() {
            return linedata;
        }

        public List<HousePriceListEntity> getHousePriceList() {
            return housePriceList;
        }

        /**
         * One named price line; data holds one value per category.
         */
        public static class LinedataEntity {
            private String name;
            private List<Double> data;

            public String getName() {
                return name;
            }

            public List<Double> getData() {
                return data;
            }
        }

        /**
         * Orders entries by crt_date ascending, with Numb.toLong applied to both dates.
         */
        public static class HousePriceListEntity implements Comparable<HousePriceListEntity> {
            private String id;
            private String crt_date;
            private String monthF;
            private float totalPrice;
            private float old_price;
            private String house_id;
            private String house_order_id;
            private String price;


            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getCrt_date() {
                return crt_date;
            }

            public void setCrt_date(String crt_date) {
                this.crt_date = crt_date;
            }

            public String getMonthF() {
                return monthF;
            }

            public void setMonthF(String monthF) {
                this.monthF = monthF;
            }

            public float getTotalPrice() {
                return totalPrice;
            }

            public void setTotalPrice(float totalPrice) {
                this.totalPrice = totalPrice;
            }

            public float getOld_price() {
                return old_price;
            }

            public void setOld_price(float old_price) {
                this.old_price = old_price;
            }

            public String getHouse_id() {
                return house_id;
            }

            public void setHouse_id(String house_id) {
                this.house_id = house_id;
            }

            public String getHouse_order_id() {
                return house_order_id;
            }

            public void setHouse_order_id(String house_order_id) {
                this.house_order_id = house_order_id;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            /**
             * Prints the dotted nested name, not the class name.
             */
            @Override
            public String toString() {
                return "HouseData.Price.HousePriceListEntity(id=" + this.getId() + ", crt_date=" + this.getCrt_date() + ", monthF=" + this.getMonthF() + ", totalPrice=" + this.getTotalPrice() + ", old_price=" + this.getOld_price() + ", house_id=" + this.getHouse_id() + ", house_order_id=" + this.getHouse_order_id() + ", price=" + this.getPrice() + ")";
            }

            /**
             * Returns only -1, 0 or 1. Equal dates give 0, which sorted sets treat as duplicates although
             * equals is not overridden.
             */
            @Override
            public int compareTo(HousePriceListEntity o) {
                // Compares only crt_date; the prices and ids play no part.
                long diff = Numb.toLong(crt_date) - Numb.toLong(o.crt_date);
                return diff > 0 ? 1 : (diff < 0 ? -1 : 0);
            }
        }
    }
}
