/*
 * Immutable-style model for an image to show zoomed, holding a URL and a description that can be
 * built directly, through the Lombok builder, or rebuilt from a Parcel. The two strings are
 * written and read back in the same order.
 */
package com.android.app.provider.modelv3;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.Builder;
import lombok.Getter;

@Getter
@Builder
public class ImageZoomModel extends BaseModelV3 implements Parcelable {

    /**
     * Package-private with no setters, so only constructors, the builder or same-package code can
     * set these two fields.
     */
    String imageUrl;
    String imageDescription;

    public ImageZoomModel() {
    }

    public ImageZoomModel(String imageUrl, String imageDescription) {
        this.imageUrl = imageUrl;
        this.imageDescription = imageDescription;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // URL first, then description; the Parcel constructor reads in this same order, and either
        // string may be null.
        dest.writeString(this.imageUrl);
        dest.writeString(this.imageDescription);
    }

    protected ImageZoomModel(Parcel in) {
        this.imageUrl = in.readString();
        this.imageDescription = in.readString();
    }

    public static final Parcelable.Creator<ImageZoomModel> CREATOR = new Parcelable.Creator<ImageZoomModel>() {
        @Override
        public ImageZoomModel createFromParcel(Parcel source) {
            return new ImageZoomModel(source);
        }

        @Override
        public ImageZoomModel[] newArray(int size) {
            return new ImageZoomModel[size];
        }
    };
}
