package com.braledex.network.service.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The charge information a reservation passes on to the older pay screen: the city goods to buy.
 */
public class ChargeInfoResponse implements Parcelable {
    private CityGoodsResponse cityGoods;
    private String surplusNumber;
    private String paidDescription;

    public ChargeInfoResponse() {
    }

    protected ChargeInfoResponse(Parcel in) {
        cityGoods = in.readParcelable(CityGoodsResponse.class.getClassLoader());
        surplusNumber = in.readString();
        paidDescription = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(cityGoods, flags);
        dest.writeString(surplusNumber);
        dest.writeString(paidDescription);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ChargeInfoResponse> CREATOR = new Creator<ChargeInfoResponse>() {
        @Override
        public ChargeInfoResponse createFromParcel(Parcel in) {
            return new ChargeInfoResponse(in);
        }

        @Override
        public ChargeInfoResponse[] newArray(int size) {
            return new ChargeInfoResponse[size];
        }
    };

    public CityGoodsResponse getCityGoods() {
        return cityGoods;
    }

    /** Viewings the user has left, as the server sends it (text). */
    public String getSurplusNumber() {
        return surplusNumber;
    }

    /** The paid members' note shown on the charge screen; may be null. */
    public String getPaidDescription() {
        return paidDescription;
    }
}
