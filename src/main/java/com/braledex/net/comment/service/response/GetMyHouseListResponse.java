/*
 * Carries a house-list response split into four tab groups, each pairing a count with a list of
 * house entries of one shared type. The classes hold data only and contain no logic; Lombok
 * generates the accessors, and the outer class also gets equals, hashCode and toString from @Data.
 * Callers read a tab's list and then each entry's fields, including nested history, visit, chart
 * and price objects taken from other response and model types.
 */
package com.braledex.net.comment.service.response;

import com.braledex.network.modle.HistoryRecordData;
import com.braledex.network.modle.HouseData;
import com.braledex.network.service.response.HouseChartData;

import java.util.List;

import lombok.Data;
import lombok.Getter;
import lombok.Setter;

@Data
public class GetMyHouseListResponse {

    private Tab2Bean tab2;
    private Tab1Bean tab1;
    private Tab4Bean tab4;
    private Tab3Bean tab3;

    /**
     * All four tab beans have the same two fields; count is stored apart from list, and nothing
     * here keeps it equal to the list's size or guards against a null list.
     */
    @Getter
    @Setter
    public static class Tab2Bean {

        private int count;

        private List<ListBeanXX> list;
    }

    @Getter
    @Setter
    public static class Tab1Bean {

        private int count;

        private List<ListBeanXX> list;

    }

    @Getter
    @Setter
    public static class Tab4Bean {

        private int count;

        private List<ListBeanXX> list;

    }

    @Getter
    @Setter
    public static class Tab3Bean {

        private int count;
        private List<ListBeanXX> list;

    }

    /**
     * One house record used by every tab; many counts and flags, such as favoritesNum, browseNum,
     * canEdit and canRePublish, are held as Strings and are not parsed or checked here.
     */
    @Getter
    @Setter
    public static class ListBeanXX {

        private String id;

        private String houseId;

        private String houseCode;

        private String decorationType;

        private String orientation;

        private String feature;

        private String facilities;

        private int status;

        private String offlineType;

        private String offlineReason;

        private String description;

        /**
         * offlineDate and onlineDate are longs while the other date fields in this class are
         * Strings, so the two kinds of date have to be read differently.
         */
        private long offlineDate;

        private long onlineDate;

        private String offlineOtherReason;

        private String deposit;

        private int businessType;

        private String businessTypeSubclass;

        private String lookTime;

        private String lookTimeNote;

        private String favoritesNum;

        private String browseNum;

        private String wishLookNum;

        private String publisher;

        private String ownerName;

        private String ownerPhone;

        private String ownerPhone2;

        private String wechatNum;

        private String wechatStatus;

        private String wechatAddTime;

        private String ownerIdNum;

        private String updatePriceDate; //调价日期

        private String shortLink;

        private String microCode;

        private String completionTime;

        private String useType;

        private int bedroomNum;

        private int parlorNum;

        private int toiletNum;

        private double totalArea;

        private double totalPrice;

        private String roomIdNum;

        private String photographer;

        private String createUserType;

        private String publishType;

        private String photoStatus; //照片拍摄状态

        private String lastLoginDate;

        private String lastUpdateDate;

        private String mainImg;

        private String provinceName;

        private String cityName;

        private String districtName;

        private String plateName;

        private String neighborhoodAddress;

        private String neighborhoodName;

        private String canFavorite;

        private String canEdit;

        private int neighborhoodId;

        private String houseStatus; //房源当前所处状态的描述

        private String neighborhoodMetroNumbers;

        private String canRePublish;

        private int isTemp;

        private String tempCustomerNotes;

        private String tempPhotographTime;

        private int tabKey;

        private String houseMessageBoardNum;

        /**
         * This field is public as well as having Lombok accessors, so code can read or replace it
         * directly.
         */
        public MessageResponse msgBoardBean;

        private boolean proxy;

        private int neighborhoodLoopLine;

        private int houseOrderBusinessTypeSubclass;

        private int nbhHouseUseType;

        private int buttonFlag; //当前房源房客的按钮显示标志

        private int canUpdatePhotos;

        private HistoryRecordData houseHistory;

        private PublishListResponse.Visit visitHistory;

        private HouseChartData chartResp;// 图表数据

        private HouseData.Price graphPrice;


    }

}
