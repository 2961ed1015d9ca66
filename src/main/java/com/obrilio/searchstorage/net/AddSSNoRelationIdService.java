/*
 * Holds a saved property search without a landmark type or relation ID, addressed to the
 * search-save endpoint. A caller passes a Bundle to initWithBundle, which copies each filter under
 * its key (for example "lat" into latitude and "saveTitle" into name) and turns a "-1" use type or
 * subway line into an empty string. getUrl then names the target address.
 */
package com.obrilio.searchstorage.net;

import android.os.Bundle;

import com.android.lib.utils.Numb;
import com.braledex.network.net.URL;
import com.braledex.net.comment.service.request.BaseRequest;
import com.zenmetor.ui.helper.CheckUtil;

/**
 * <P>做房产搜索收藏 服务</P>
 */

public class AddSSNoRelationIdService extends BaseRequest {



    /**
     * Returns the same URL.POST_SEARCH_SAVE as AddSearchSaveService, so the two requests share one
     * address and differ only in the fields they declare.
     */
    @Override
    public String getUrl() {
        return URL.POST_SEARCH_SAVE.toString();
    }



    /*搜索标题*/
    String name ;
    /*订阅的邮箱地址*/
    String email ;
    /*订阅频率*/
    int frequency ;
    /*圈地的各点经纬度*/
    private String landmarkCoordinates ;
    /*总价*/
    private String totalPrice ;
    /*建筑面积*/
    private String totalArea ;
    /*厅室数*/
    private String parlorNum ;
    /*厕所数*/
    private String toiletNum ;
    /*楼层数*/
    private String floorNum ;
    /*卧室数*/
    private String bedroomNum ;
    /*房的用途类型type*/
    private String useType ;
    /*楼龄*/
    private String buildingAge ;
    /*地铁线*/
    private String loopLine ;
    /*发布时间*/
    private String releaseTime ;
    /*纬度*/
    private String latitude ;
    /*经度*/
    private String longitude ;
    /*纠偏纬度*/
    private String latitudeR ;
    /*纠偏经度*/
    private String longitudeR ;
    /*zoom*/
    private String mapLevel ;
    /**
     * Top-floor filter, read from the "floorTop" key with no normalization.
     */
    private String floorTop ;
    /*装修*/
    private String decorationType = "-1";
    /**
     * Fixed at 19: initWithBundle never sets it, unlike mapLevel, which comes from the Bundle.
     */
    private int childMapLevel = 19;

    /*联动type*/
    int businessType = 0;
    /* 是否有电梯 */
    private String elevator ;


    /**
     * The filter fields are assigned only here, so this must run before the request is used.
     */
    public void initWithBundle(Bundle params) {
        // With a null Bundle every field keeps its initializer: decorationType "-1", businessType
        // 0, childMapLevel 19, frequency 0, the rest null.
        if(params == null){
            return ;
        }
        // An exception stops the copy part-way, so fields set before it hold new values and later
        // ones keep their old values. Bundle.getString returns null for an absent key, so a
        // missing "decorationType" replaces the "-1" default with null.
        try {
            /*搜索标题*/
            name = params.getString("saveTitle");
            /*订阅的邮箱地址*/
            email = params.getString("saveEmail");
            /*订阅频率*/
            frequency = params.getInt("saveFrequency", 0);
            /*圈地的各点经纬度*/
            landmarkCoordinates = params.getString("coordinates");
            /*总价*/
            totalPrice = params.getString("totalPrice");
            /*建筑面积*/
            totalArea = params.getString("totalArea");
            /*厅室数*/
            parlorNum = params.getString("parlorNum");
            /*厕所数*/
            toiletNum = params.getString("toiletNum");
            /*卧室数*/
            bedroomNum = params.getString("bedroomNum");
            /*楼层数*/
            floorNum = params.getString("floorNum");
            /*房的用途类型type*/
            useType = params.getString("useType");
            /*楼龄*/
            buildingAge = params.getString("buildingAge");
            // "-1" counts as no selection here, so a useType of "-1" becomes "", the same as empty
            // input.
            if (CheckUtil.isEmpty(useType) || "-1".equals(useType)) {
                useType = "";
            }
            /*地铁线*/
            loopLine = params.getString("loopLine");
            // Same rule as useType: a "-1" or empty subway line becomes "".
            if (CheckUtil.isEmpty(loopLine) || "-1".equals(loopLine)) {
                loopLine = "";
            }
            /*发布时间*/
            releaseTime = params.getString("releaseTime");
            /*纬度*/
            latitude = params.getString("lat");
            /*经度*/
            longitude = params.getString("lon");
            /*纠偏纬度*/
            latitudeR = params.getString("latR");
            /*纠偏经度*/
            longitudeR = params.getString("lonR");
            /*zoom级别*/
            mapLevel = params.getString("mapLevel");
            floorTop = params.getString("floorTop");
            /*装修*/
            decorationType = params.getString("decorationType");
            // The business type arrives as a string and is converted with Numb.toInt, not read
            // with getInt.
            businessType = Numb.toInt(params.getString("businessType"));
            elevator = params.getString("elevator");
        }catch (Exception e){
            // Errors are only printed, so the caller gets no signal and the object may be partly
            // filled.
            e.printStackTrace();
        }
    }
}
