package com.braledex.network.service.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One city goods item (a pack of viewing appointments) as the older pay screen shows it: price,
 * sales, image, text, the time-limited discount and the number of viewings in its content.
 */
public class CityGoodsResponse implements Parcelable {
    private String id;
    private String price;
    private String sales_volume;
    private String main_img;
    private String explain;
    private String discount_percentage;
    private String discount_end_time;
    private String discount_price;
    private Content content;
    private String stock_amount;

    public CityGoodsResponse() {
    }

    protected CityGoodsResponse(Parcel in) {
        id = in.readString();
        price = in.readString();
        sales_volume = in.readString();
        main_img = in.readString();
        explain = in.readString();
        discount_percentage = in.readString();
        discount_end_time = in.readString();
        discount_price = in.readString();
        String number = in.readString();
        if (number != null) {
            content = new Content();
            content.number = number;
        }
        stock_amount = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(price);
        dest.writeString(sales_volume);
        dest.writeString(main_img);
        dest.writeString(explain);
        dest.writeString(discount_percentage);
        dest.writeString(discount_end_time);
        dest.writeString(discount_price);
        dest.writeString(content == null ? null : content.number);
        dest.writeString(stock_amount);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CityGoodsResponse> CREATOR = new Creator<CityGoodsResponse>() {
        @Override
        public CityGoodsResponse createFromParcel(Parcel in) {
            return new CityGoodsResponse(in);
        }

        @Override
        public CityGoodsResponse[] newArray(int size) {
            return new CityGoodsResponse[size];
        }
    };

    public String getId() {
        return id;
    }

    /** Viewings in stock for this goods, as text. */
    public String getStock_amount() {
        return stock_amount;
    }

    public String getPrice() {
        return price;
    }

    public String getSales_volume() {
        return sales_volume;
    }

    public String getMain_img() {
        return main_img;
    }

    public String getExplain() {
        return explain;
    }

    public String getDiscount_percentage() {
        return discount_percentage;
    }

    public String getDiscount_end_time() {
        return discount_end_time;
    }

    public String getDiscount_price() {
        return discount_price;
    }

    public Content getContent() {
        return content;
    }

    /**
     * The goods content: how many viewings the pack holds.
     */
    public static class Content {
        private String number;

        public String getNumber() {
            return number;
        }
    }
}
