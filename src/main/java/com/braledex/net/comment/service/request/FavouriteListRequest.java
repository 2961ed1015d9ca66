/*
 * Requests a user's favourites list, choosing the house list URL or the area list URL by
 * isHouseList.
 */
package com.braledex.net.comment.service.request;

import com.braledex.network.net.URL;
import com.braledex.net.comment.service.ParamsIgnore;

public class FavouriteListRequest extends BaseRequest {
    String userid;
    @ParamsIgnore
    boolean isHouseList;

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setHouseList(boolean houseList) {
        isHouseList = houseList;
    }

    @Override
    public String getUrl() {
        // isHouseList defaults to false, so without setHouseList(true) the area list URL is
        // returned.
        return (isHouseList ? URL.HOUSE_FAVOURITE_LIST : URL.AREA_FAVOURITE_LIST).toString();
    }
}
