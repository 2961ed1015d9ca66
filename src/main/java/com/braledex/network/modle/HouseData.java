package com.braledex.network.modle;

import android.os.Parcel;
import android.os.Parcelable;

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

}
