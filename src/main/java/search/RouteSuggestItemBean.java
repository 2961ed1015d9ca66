/*
 * Holds one address suggestion (name, address, coordinates, a search result string and a data
 * type) so it can be shown in a list and passed in a Parcel. writeToParcel, the Parcel constructor
 * and readFromParcel must all use the same field order: name, address, latLng, searchResult,
 * dataType.
 */
package search;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.mapapi.model.LatLng;
import com.zenmetor.ui.base.list.KKBean;

public class RouteSuggestItemBean extends KKBean implements Parcelable {


    String name;
    String address;
    LatLng latLng;
    String searchResult;
    int dataType;


    /**
     * Android uses this to rebuild the bean from a Parcel and to make typed arrays when
     * unparcelling.
     */
    public static final Creator<RouteSuggestItemBean> CREATOR = new Creator<RouteSuggestItemBean>() {
        @Override
        public RouteSuggestItemBean createFromParcel(Parcel in) {
            return new RouteSuggestItemBean(in);
        }

        @Override
        public RouteSuggestItemBean[] newArray(int size) {
            return new RouteSuggestItemBean[size];
        }
    };

    public String getAddress() {
        return address;
    }

    public int getDataType() {
        return dataType;
    }


    public LatLng getLatLng() {
        return latLng;

    }

    public String getName() {
        return name;
    }


    public String getSearchResult() {
        return searchResult;
    }

    /**
     * Fills an existing bean from a Parcel in the same order as the Parcel constructor, so the two
     * must change together.
     */
    public void readFromParcel(Parcel in) {
        name = in.readString();
        address = in.readString();
        // LatLng is read with its own class loader so the SDK class can be found while
        // unparcelling.
        latLng = in.readParcelable(LatLng.class.getClassLoader());
        searchResult = in.readString();
        dataType = in.readInt();
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public void setLatLng(LatLng latLng) {
        this.latLng = latLng;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSearchResult(String searchResult) {
        this.searchResult = searchResult;
    }

    public RouteSuggestItemBean() {

    }

    @Override
    public int describeContents() {
        // Zero because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(address);
        // Written as a nested Parcelable with the caller's flags; a null latLng is written as null
        // and read back as null.
        dest.writeParcelable(latLng, flags);
        dest.writeString(searchResult);
        dest.writeInt(dataType);
    }

    protected RouteSuggestItemBean(Parcel in) {
        name = in.readString();
        address = in.readString();
        latLng = in.readParcelable(LatLng.class.getClassLoader());
        searchResult = in.readString();
        dataType = in.readInt();
    }
}
