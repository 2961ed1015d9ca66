/*
 * Builds query URLs for the map and list house searches from filter values and the visible map
 * bounds. It also tallies house counts from map markers and posts event-bus messages asking the
 * map and list screens to refresh or show a count. Each URL builder starts from a base URL,
 * appends parameters in a fixed order and reads shared state from FilterSaveGlobalCache (chosen
 * area, building-top and auto-sort flags) and from a static source flag. Every builder then
 * escapes each '|' as %7C. The two list builders differ mainly in where filter values come from:
 * the raw option strings of a saved search item, or a live FilterData converted through
 * FilterDataUtil.
 */
package com.obrilio.searchstorage.tools;

import com.alsavia.nonui.model.EventBusJsonObject;
import com.android.lib.utils.Numb;
import com.android.lib.utils.TextTool;
import com.alsavia.littlebusiness.module.filter.FilterData;
import com.braledex.net.comment.modle.FilterDataUtil;
import com.braledex.net.comment.modle.SearchEngineData;
import com.braledex.network.net.URL;
import com.google.gson.JsonObject;
import com.obrilio.searchstorage.bean.FilterSaveBean;
import com.obrilio.searchstorage.tools.FilterSaveGlobalCache;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FilterSaveBusinessUtils {

    /**
     * Builds the map-search URL in this order: sale type, the visible bounds given by the
     * south-west and north-east corners, the area chosen in the cache, the filter values, then a
     * few flags.
     */
    public static String formatMapSearchUrl(boolean isOnline, float level, double swlat, double swlng,
                                            double nelat, double nelng, FilterData receiveFilter) {
        //获取添加每次必备参数
        StringBuffer sb = new StringBuffer(URL.SEARCH_MAP.toString());
        //租售
        sb.append("?ot=" + (isOnline ? 1 : 0));

        // Exactly 14 becomes 13; the level is then truncated and capped at 19 below. So 14.0 gives
        // level=13, 14.5 gives 14, 16.7 gives 16 and 20.2 gives 19.
        if(level == 14f){
            level = 13f;
        }

        //环线
        if(receiveFilter.getHouseType() != 0){
            // ll is sent only for a nonzero house type.
            sb.append("&ll=" + receiveFilter.getHouseType());
        }

        //区域
        sb.append("&level=" + ((int)level >= 19 ? 19 :(int)level));
        sb.append("&latL=" + swlat);
        sb.append("&lonL=" + swlng);
        sb.append("&latR=" + nelat);
        sb.append("&lonR=" + nelng);
        // When the cache holds a chosen area, its MT type is sent as mt, with 1, 2 and 3 mapped to
        // 5, 4 and 3 and any other value sent unchanged. Its code follows as mid, then q=2.
        if(FilterSaveGlobalCache.INSTANCE.getChoose() != null) {
            //获取当前地图区域的各个参数进行设置
            if(FilterSaveGlobalCache.INSTANCE.getChoose().getMTType() == 1) {
                sb.append("&mt=5");
            } else if (FilterSaveGlobalCache.INSTANCE.getChoose().getMTType() == 2) {
                sb.append("&mt=4");
            } else if (FilterSaveGlobalCache.INSTANCE.getChoose().getMTType() == 3) {
                sb.append("&mt=3");
            } else {
                sb.append("&mt=" + FilterSaveGlobalCache.INSTANCE.getChoose().getMTType());
            }
            sb.append("&mid=" + FilterSaveGlobalCache.INSTANCE.getChoose().getCode());
            sb.append("&q=2");
        }

        if(receiveFilter != null) {
            // Room counts go through FilterDataUtil.getRoomSortByNum and seek bars through
            // getSeekBarSortByData. The lease type is used as an index into timeParams, so it must
            // lie within that array.
            FilterData.RoomData rooms = receiveFilter.getRoomData();
            sb.append("&bnr=" + FilterDataUtil.getRoomSortByNum(rooms.getMinRoom()));
            sb.append("&pnr=" + FilterDataUtil.getRoomSortByNum(rooms.getMaxRoom()));
            sb.append("&tnr=" + FilterDataUtil.getRoomSortByNum(rooms.getRoomType()));
            sb.append("&fr=" + receiveFilter.getPriceRange());
            sb.append("&bar=" + receiveFilter.getAreaRange());
            sb.append("&pdr=" + FilterDataUtil.timeParams[receiveFilter.getLeaseType()]);
            sb.append("&pr=" + FilterDataUtil.getSeekBarSortByData(receiveFilter.getPriceSeekBar()));
            sb.append("&ar=" + FilterDataUtil.getSeekBarSortByData(receiveFilter.getAreaSeekBar()));
            // dz=false is always added whenever this filter block runs.
            sb.append("&dz=false");
            // hut is the decoration type minus one, so 2 sends hut=1 and 0 sends no hut at all.
            if(receiveFilter.getDecorationType() != 0) {
                sb.append("&hut=" + (receiveFilter.getDecorationType() - 1));
            }
        }
        if (!TextTool.isEmptyOrNull(receiveFilter.getKeyword())){
            sb.append("&ele=").append(receiveFilter.getKeyword());
        }

        // hf=0 depends on a static flag of the network module's FilterData, not on the
        // receiveFilter argument.
        if(com.braledex.net.comment.modle.FilterData.isOnly_dfy_source()) {
            sb.append("&hf=0");
        }

        // top=false is added only when the cache's isNotBuildingTop is true.
        if(FilterSaveGlobalCache.INSTANCE.isNotBuildingTop()){
            sb.append("&top=false");
        }

        // Only '|' is escaped, so a value a|b goes out as a%7Cb and other characters are left
        // unchanged.
        String url =  sb.toString().replace("|", "%7C");
        return url;
    }

    //通过地图模式列表数据，格式list请求url
    //nbhId 存在 获取本小区内所有房子
    //nbhId 为null  获取地图上可视范围房子
    public static String formatListSearchUrl(Integer nbhId,boolean isOnline, float level, double swlat, double swlng,
                                             double nelat, double nelng, FilterSaveBean.SearchListItem listItem,
                                             int sortType, int pageNumber, int
                                                     houseFromState, long referTime) {
        //获取添加每次必备参数
        StringBuffer sb = new StringBuffer(URL.SEARCH_LIST.toString());
        //租售
        sb.append("?ot=" + (isOnline ? 1 : 0));
        // Unlike the map URL, the bounds are sent even when nbhId is set, and level, size and page
        // are added later in the nbhId branch.
        sb.append("&latL=" + swlat);
        sb.append("&lonL=" + swlng);
        sb.append("&latR=" + nelat);
        sb.append("&lonR=" + nelng);

        // The loop line is stored as a string and parsed with Numb.toInt, and only a positive
        // result adds ll.
        int ll = Numb.toInt(listItem.getOptions().getLoop_line()); //环线
        if (ll > 0) {
            sb.append("&ll=" + ll);
        }

        // Saved option values are passed through as stored, without the FilterDataUtil conversions
        // that the FilterData overload applies.
        sb.append("&bnr=" + listItem.getOptions().getBedroom_num());//		卧室数量
        sb.append("&pnr=" + listItem.getOptions().getParlor_num());//		客厅数量
        sb.append("&tnr=" + listItem.getOptions().getToilet_num());//		卫生间数量
        sb.append("&fr=" + listItem.getOptions().getFloor_num());//楼层
        sb.append("&bar=" + listItem.getOptions().getBuilding_age());//房龄
        sb.append("&pdr=" + listItem.getOptions().getRelease_time());//发布时间
        sb.append("&pr=" + listItem.getOptions().getTotal_price());//房价
        sb.append("&ar=" + listItem.getOptions().getTotal_area());//		面积

        // hut is sent as stored when its numeric value is positive, without the minus-one shift
        // used for FilterData.
        if (Numb.toInt(listItem.getOptions().getUse_type()) > 0) {
            sb.append("&hut=" + listItem.getOptions().getUse_type());//房屋类型
        }

        if (!TextTool.isEmptyOrNull(listItem.getOptions().getElevator())){
            sb.append("&ele=").append(listItem.getOptions().getElevator());
        }

        if(com.braledex.net.comment.modle.FilterData.isOnly_dfy_source()) {
            sb.append("&hf=0");
        }

        if(FilterSaveGlobalCache.INSTANCE.isNotBuildingTop()){
            sb.append("&top=false");
        }

        //添加默认排序
        if ((sortType & 0x10) > 0) {
            // Bit 0x10 of sortType puts houseFrom ascending first. The low four bits then choose
            // publishDate descending when zero and price ascending otherwise. For example, 0x10
            // gives houseFrom,asc then publishDate,desc, 0x11 gives houseFrom,asc then price,asc,
            // and 0x02 gives only price,asc.
            if((sortType & 0xf) == 0) {
                sb.append("&sort=houseFrom,asc").append("&sort=publishDate,desc");
            } else {
                sb.append("&sort=houseFrom,asc").append("&sort=price,asc");
            }
        } else {
            if ((sortType & 0xf) == 0) {
                sb.append("&sort=publishDate,desc");
            } else {
                sb.append("&sort=price,asc");
            }
        }

        if(!isOnline) {
            // Offline searches add sort=auto after the other sort parameters when the cache's
            // auto-sort flag is on.
            if(FilterSaveGlobalCache.INSTANCE.isAutoSort()) {
                sb.append("&sort=auto");
            }
        }

        // A neighbourhood id fetches the whole neighbourhood in one request, with level 18, size
        // 1000 and page 0, so the level and pageNumber arguments are ignored. Without an id, the
        // truncated level is capped at 19 and results come 16 per page, starting from pageNumber.
        if (nbhId != null){
            sb.append("&nbhId=" + nbhId);
            sb.append("&level=" + 18);
            sb.append("&size=" + 1000);
            sb.append("&page=" + 0);
        }else {
            sb.append("&level=" + ((int) level >= 19 ? 19 : (int) level));
            sb.append("&size=" + 16); //一页16个
            sb.append("&page=" + pageNumber);
        }

        sb.append("&hs=" + houseFromState);
        if(houseFromState == 0) {
            sb.append("&offdr=" + 730);//730天
        }

        // In this overload an MT type outside 1 to 3 sends no mt parameter, while mid and q=2 are
        // still sent; the map builder and the FilterData overload send such a type unchanged.
        if(FilterSaveGlobalCache.INSTANCE.getChoose() != null) {
            //获取当前地图区域的各个参数进行设置
            if(FilterSaveGlobalCache.INSTANCE.getChoose().getMTType() == 1) {
                sb.append("&mt=5");
            } else if (FilterSaveGlobalCache.INSTANCE.getChoose().getMTType() == 2) {
                sb.append("&mt=4");
            } else if (FilterSaveGlobalCache.INSTANCE.getChoose().getMTType() == 3) {
                sb.append("&mt=3");
            }
            sb.append("&mid=" + FilterSaveGlobalCache.INSTANCE.getChoose().getCode());
            sb.append("&q=2");
        }
        // A referTime of 0 leaves the _ parameter empty, giving &_=; any other value is sent as
        // its decimal number.
        sb.append("&_=" + (0 == referTime ? "" : String.valueOf(referTime)));

        String url =  sb.toString().replace("|", "%7C");
        return url;
    }

    //重载搜索
    public static String formatListSearchUrl(Integer nbhId, boolean isOnline, float level, double swlat, double swlng,
                                             double nelat, double nelng, FilterData filterData,
                                             int sortType, int pageNumber, int
                                                     houseFromState, long referTime) {
        //获取添加每次必备参数
        StringBuffer sb = new StringBuffer(URL.SEARCH_LIST.toString());
        //租售
        sb.append("?ot=" + (isOnline ? 1 : 0));
        // The parameter layout matches the saved-item overload, but filter values come from a live
        // FilterData and are converted the same way the map URL converts them.
        sb.append("&latL=" + swlat);
        sb.append("&lonL=" + swlng);
        sb.append("&latR=" + nelat);
        sb.append("&lonR=" + nelng);

        int ll = filterData.getHouseType(); //环线
        if(ll > 0){
            sb.append("&ll=" + ll);
        }

        FilterData.RoomData rooms = filterData.getRoomData();
        sb.append("&bnr=" + FilterDataUtil.getRoomSortByNum(rooms.getMinRoom()));
        sb.append("&pnr=" + FilterDataUtil.getRoomSortByNum(rooms.getMaxRoom()));
        sb.append("&tnr=" + FilterDataUtil.getRoomSortByNum(rooms.getRoomType()));
        sb.append("&fr=" + filterData.getPriceRange());
        sb.append("&bar=" + filterData.getAreaRange());
        // The lease type indexes timeParams and must be within its bounds.
        sb.append("&pdr=" + FilterDataUtil.timeParams[filterData.getLeaseType()]);
        sb.append("&pr=" + FilterDataUtil.getSeekBarSortByData(filterData.getPriceSeekBar()));
        sb.append("&ar=" + FilterDataUtil.getSeekBarSortByData(filterData.getAreaSeekBar()));
        // hut is the decoration type minus one, so 3 sends hut=2 and 0 sends nothing.
        if(filterData.getDecorationType() > 0){
            sb.append("&hut=" + (filterData.getDecorationType() - 1));//房屋类型
        }

        if (!TextTool.isEmptyOrNull(filterData.getKeyword())){
            sb.append("&ele=").append(filterData.getKeyword());
        }

        if(com.braledex.net.comment.modle.FilterData.isOnly_dfy_source()) {
            sb.append("&hf=0");
        }

        if(FilterSaveGlobalCache.INSTANCE.isNotBuildingTop()){
            sb.append("&top=false");
        }

        //添加默认排序
        if ((sortType & 0x10) > 0) {
            if((sortType & 0xf) == 0) {
                sb.append("&sort=houseFrom,asc").append("&sort=publishDate,desc");
            } else {
                sb.append("&sort=houseFrom,asc").append("&sort=price,asc");
            }
        } else {
            if ((sortType & 0xf) == 0) {
                sb.append("&sort=publishDate,desc");
            } else {
                sb.append("&sort=price,asc");
            }
        }

        if(!isOnline) {
            if(FilterSaveGlobalCache.INSTANCE.isAutoSort()) {
                sb.append("&sort=auto");
            }
        }

        if (nbhId != null){
            sb.append("&nbhId=" + nbhId);
            sb.append("&level=" + 18);
            sb.append("&size=" + 1000);
            sb.append("&page=" + 0);
        }else {
            // Like the other builders, the truncated level is capped at 19.
            sb.append("&level=" + ((int) level >= 19 ? 19 : (int) level));
            sb.append("&size=" + 16); //一页16个
            sb.append("&page=" + pageNumber);
        }

        sb.append("&hs=" + houseFromState);
        if(houseFromState == 0) {
            sb.append("&offdr=" + 730);//730天
        }

        if(FilterSaveGlobalCache.INSTANCE.getChoose() != null) {
            //获取当前地图区域的各个参数进行设置
            if(FilterSaveGlobalCache.INSTANCE.getChoose().getMTType() == 1) {
                sb.append("&mt=5");
            } else if (FilterSaveGlobalCache.INSTANCE.getChoose().getMTType() == 2) {
                sb.append("&mt=4");
            } else if (FilterSaveGlobalCache.INSTANCE.getChoose().getMTType() == 3) {
                sb.append("&mt=3");
            } else {
                // Unlike the saved-item overload, an MT type outside 1 to 3 is sent unchanged.
                sb.append("&mt=" +FilterSaveGlobalCache.INSTANCE.getChoose().getMTType() );
            }
            sb.append("&mid=" + FilterSaveGlobalCache.INSTANCE.getChoose().getCode());
            sb.append("&q=2");
        }
        sb.append("&_=" + (0 == referTime ? "" : String.valueOf(referTime)));

        String url =  sb.toString().replace("|", "%7C");
        return url;
    }

    /**
     * 统计房源数量，selectAreaId 不为空时只统计该区域
     */
    public static JsonObject caculateHouseCount(boolean isRent, List<SearchEngineData.MarkerData> markerDataList, String selectAreaId) {
        // Counts sells for sale and rents for rent. With no selectAreaId every marker is summed,
        // so sale counts of 3, 5 and 7 give 15. With an id, the loop stops at the first marker
        // whose relation id matches and uses only that marker's figure, so no match gives 0. The
        // area name is recorded only in the sale branch, and only from a matching marker that has
        // a name.
        JsonObject object = new JsonObject();
        int count = 0;
        String area = null;
        if(!isRent) {
            for(SearchEngineData.MarkerData markerData : markerDataList) {
                if(selectAreaId == null) {
                    count +=  markerData.getSells();
                } else {
                    if(selectAreaId.equals(markerData.getRelationId())) {
                        count +=  markerData.getSells();
                        if(markerData.getName() != null){
                            area = markerData.getName();
                        }
                        break;
                    }
                }
            }
        } else {
            for(SearchEngineData.MarkerData markerData : markerDataList) {
                if(selectAreaId == null) {
                    count +=  markerData.getRents();
                } else {
                    if(selectAreaId.equals(markerData.getRelationId())) {
                        count +=  markerData.getRents();
                        break;
                    }
                }
            }
        }
        object.addProperty("count", count);
        // area is left out when unknown, so a rent result holds only count.
        if(area != null){
            object.addProperty("area", area);
        }
        return object;
    }


    /**
     * Posts the key show_search_storage_house_count to the default bus with type, level and count;
     * area is added only when it is non-null.
     */
    public static void updateGlobalSearchHouseNum(float level, int houseCount, int type, String area){
        EventBusJsonObject jsonObject = new EventBusJsonObject();
        jsonObject.addData("eventbus_key", "show_search_storage_house_count");
        jsonObject.addData("type", type);
        jsonObject.addData("level", level);
        if(area != null) {
            jsonObject.addData("area", area);
        }
        jsonObject.addData("count", houseCount);
        EventBus.getDefault().post(jsonObject);
    }

    /**
     * clearCache is passed as given to subscribers of refresh_ss_map_house.
     */
    public static void refreshMapHouse(boolean clearCache) {
        EventBusJsonObject jsonObject = new EventBusJsonObject();
        jsonObject.addData("eventbus_key", "refresh_ss_map_house");
        jsonObject.addData("clearCache", clearCache);
        EventBus.getDefault().post(jsonObject);
    }


    /**
     * The list refresh event carries no data beyond its key.
     */
    public static void refreshListHouse() {
        EventBusJsonObject jsonObject = new EventBusJsonObject();
        jsonObject.addData("eventbus_key", "refresh_ss_list_house");
        EventBus.getDefault().post(jsonObject);
    }
}
