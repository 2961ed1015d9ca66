/*
 * Holds a saved property search tied to a drawn landmark, addressed to the search-save endpoint.
 * It has the same filter fields as AddSSNoRelationIdService plus a landmark type fixed at "5" and
 * a landmark ID read from the "relationId" key. A caller passes a Bundle to initWithBundle, which
 * maps keys such as "lat", "lonR" and "saveTitle" onto fields and turns a "-1" use type or subway
 * line into an empty string. getUrl gives the target address.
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

public class AddSearchSaveService extends BaseRequest {



    /**
     * Uses the same address as AddSSNoRelationIdService; what sets this class apart is
     * landmarkType and landmarkId.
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
    /*搜索类型 type 地标type=5
    */
    private String landmarkType = "5";
    /*圈地ID*/
    private String landmarkId = "";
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
     * Top-floor filter, copied from "floorTop" as is.
     */
    private String floorTop ;
    /*装修*/
    private String decorationType = "-1";
    /**
     * Stays 19 because initWithBundle never assigns it.
     */
    private int childMapLevel = 19;

    /*联动type*/
    int businessType = 0;
    /* 是否有电梯 */
    private String elevator ;


    /**
     * Fills every field except landmarkType and childMapLevel, which keep their initializers, so
     * call it before the request is used.
     */
    public void initWithBundle(Bundle params) {
        // With a null Bundle, landmarkId stays "", decorationType "-1" and businessType 0.
        if(params == null){
            return ;
        }
        // An exception ends the copy early: earlier fields hold new values and later ones keep
        // their previous values.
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
            /*卧室数*/
            bedroomNum = params.getString("bedroomNum");
            /*厕所数*/
            toiletNum = params.getString("toiletNum");
            /*楼层数*/
            floorNum = params.getString("floorNum");
            /*楼龄*/
            buildingAge = params.getString("buildingAge");
            /*房的用途类型type*/
            useType = params.getString("useType");
            // Placeholder rule: useType "-1" or empty becomes "".
            if (CheckUtil.isEmpty(useType) || "-1".equals(useType)) {
                useType = "";
            }
            /*地铁线*/
            loopLine = params.getString("loopLine");
            // Same "-1"-to-"" rule for the subway line.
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
            /*圈地ID*/
            landmarkId = params.getString("relationId");
            // The line above overwrites landmarkId's "" default with null when "relationId" is
            // absent, as getString returns null for a missing key.
            floorTop = params.getString("floorTop");
            /*装修*/
            decorationType = params.getString("decorationType");
            // The Bundle stores the business type as a string, so it goes through Numb.toInt.
            businessType = Numb.toInt(params.getString("businessType"));
            elevator = params.getString("elevator");
        }catch (Exception e){
            // Failures are only printed, leaving the fields partly filled with no error reported
            // to the caller.
            e.printStackTrace();
        }
    }
}
