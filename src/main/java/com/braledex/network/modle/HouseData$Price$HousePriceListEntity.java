package com.braledex.network.modle;

import com.android.lib.utils.Numb;

/**
 * Orders entries by crt_date ascending, with Numb.toLong applied to both dates.
 */
public class HouseData$Price$HousePriceListEntity implements Comparable<HouseData$Price$HousePriceListEntity> {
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
    public int compareTo(HouseData$Price$HousePriceListEntity o) {
        // Compares only crt_date; the prices and ids play no part.
        long diff = Numb.toLong(crt_date) - Numb.toLong(o.crt_date);
        return diff > 0 ? 1 : (diff < 0 ? -1 : 0);
    }
}
