package com.android.app.fragement.main;

import com.alsavia.nonui.model.EventBusJsonObject;
import com.alsavia.app.rent.model.ChoseCircle;
import com.alsavia.app.rent.provider.RentService;
import com.alsavia.sell.helper.SellBusinessUtils;
import com.braledex.net.comment.modle.FilterData;
import com.braledex.net.comment.modle.FilterDataUtil;
import com.braledex.net.comment.modle.SearchEngineData;
import com.braledex.network.net.URL;
import com.google.gson.JsonObject;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Helpers the main find-house filters share.
 */
public class BusinessUtils {

    /**
     * Tells the house list that the filter (or sort) changed: posts, through SellBusinessUtils, the
     * "refresh_list_house" event the sale list listens for, so a visible list reloads with the new conditions.
     */
    public static void notifyFilterChanged() {
        SellBusinessUtils.INSTANCE.refreshListHouse();
    }

    /** The chosen area's name goes to the search input; clearSelection empties it. */
    public static void setSelectedName(String name) {
        SellBusinessUtils.INSTANCE.refreshSearchInput(name);
    }

    public static void clearSelection() {
        SellBusinessUtils.INSTANCE.refreshSearchInput(null);
    }

    /** Posts the house count of the map view (or of the chosen circle) to the summary bar. */
    public static void refreshSummaryBar(float level, int count, int type, String area) {
        SellBusinessUtils.INSTANCE.updateGlobalSearchHouseNum(level, count, type, area);
    }

    /** The map view changed: the house list reloads for it. */
    public static void resetSummary() {
        SellBusinessUtils.INSTANCE.refreshListHouse();
    }

    /** {"count": houses of all markers, or of the one whose relation id is code; "area": its name}. */
    public static JsonObject summarizeMarkers(boolean rent, List<SearchEngineData.MarkerData> markers, String code) {
        return SellBusinessUtils.INSTANCE.calculateHouseCount(rent, markers, code);
    }

    /**
     * The map points url (rent or sale) of a map view: level and bounds, the chosen circle, the filter
     * and the time stamp ts.
     */
    public static String buildBoundsQuery(boolean rent, float level, double swLat, double swLng, double neLat,
            double neLng, FilterData filter, long ts) {
        StringBuilder sb = new StringBuilder(rent ? RentService.URL.RENT_MAP_POINTS.toUrl() : URL.SEARCH_MAP.toString());
        sb.append("?ot=1");
        sb.append("&level=").append((int) level >= 19 ? 19 : (int) level);
        sb.append("&latL=").append(swLat);
        sb.append("&lonL=").append(swLng);
        sb.append("&latR=").append(neLat);
        sb.append("&lonR=").append(neLng);
        ChoseCircle choose = GlobalCache.getChoseCircle();
        if (choose != null) {
            int type = choose.getMTType();
            sb.append("&mt=").append(type == 1 ? 5 : type == 2 ? 4 : type);
            sb.append("&mid=").append(choose.getCode());
            sb.append("&q=2");
        }
        if (filter != null) {
            if (filter.getLoopLine() != 0) {
                sb.append("&ll=").append(filter.getLoopLine());
            }
            FilterData.RoomData rooms = filter.getRooms();
            if (rooms != null) {
                sb.append("&bnr=").append(FilterDataUtil.getRoomSortByNum(rooms.getRoom()));
                sb.append("&pnr=").append(FilterDataUtil.getRoomSortByNum(rooms.getParlor()));
                sb.append("&tnr=").append(FilterDataUtil.getRoomSortByNum(rooms.getToilet()));
            }
            if (filter.getPrice() != null) {
                sb.append("&pr=").append(FilterDataUtil.getSeekBarSortByData(filter.getPrice()));
            }
            if (filter.getAreaSize() != null) {
                sb.append("&ar=").append(FilterDataUtil.getSeekBarSortByData(filter.getAreaSize()));
            }
            if (filter.getProperty() != 0) {
                sb.append("&hut=").append(filter.getProperty() - 1);
            }
        }
        sb.append("&dz=").append((int) level >= 19);
        if (FilterData.isOnly_dfy_source()) {
            sb.append("&hf=0");
        }
        if (FilterData.isNot_buiding_top()) {
            sb.append("&top=false");
        }
        sb.append("&ts=").append(ts);
        return sb.toString().replace("|", "%7C");
    }

    /**
     * The house list url of one neighborhood (areaId) in a city: the filter terms, sort and keyword, the page,
     * onSale 1 for the houses on sale and 0 for the sold / offline ones, and the time stamp ts.
     */
    public static String buildSearchParams(Integer areaId, int cityId, com.alsavia.littlebusiness.module.filter.SeekBarData price,
            com.alsavia.littlebusiness.module.filter.SeekBarData size, FilterData.RoomData room, int tags, int others,
            int sort, String keyword, int page, int onSale, long ts) {
        StringBuilder sb = new StringBuilder(URL.SEARCH_LIST.toString());
        sb.append("?ot=1");
        sb.append("&city=").append(cityId);
        if (areaId != null) {
            sb.append("&mt=3");
            sb.append("&mid=").append(areaId);
        }
        if (others != 0) {
            sb.append("&ll=").append(others);
        }
        if (room != null) {
            sb.append("&bnr=").append(FilterDataUtil.getRoomSortByNum(room.getRoom()));
            sb.append("&pnr=").append(FilterDataUtil.getRoomSortByNum(room.getParlor()));
            sb.append("&tnr=").append(FilterDataUtil.getRoomSortByNum(room.getToilet()));
        }
        if (price != null) {
            sb.append("&pr=").append(FilterDataUtil.getSeekBarSortByData(price));
        }
        if (size != null) {
            sb.append("&ar=").append(FilterDataUtil.getSeekBarSortByData(size));
        }
        if (tags != 0) {
            sb.append("&hut=").append(tags - 1);
        }
        if ((sort >> 1 & 1) > 0) {
            sb.append("&sort=unitPrice,asc");
        } else if ((sort & 0xf) == 0) {
            sb.append("&sort=publishDate,desc");
        } else {
            sb.append("&sort=price,asc");
        }
        if (keyword != null && !keyword.isEmpty()) {
            sb.append("&keyword=").append(android.net.Uri.encode(keyword));
        }
        sb.append("&hs=").append(onSale);
        sb.append("&level=18");
        sb.append("&page=").append(page);
        sb.append("&size=16");
        sb.append("&ts=").append(ts);
        return sb.toString().replace("|", "%7C");
    }

    /**
     * After a filter is confirmed: the main map reloads its markers ("refresh_map_house"; clearCache drops
     * the markers it holds first) and the list reloads (notifyFilterChanged).
     */
    public static void refreshHouses(boolean clearCache) {
        EventBusJsonObject event = new EventBusJsonObject();
        event.addData("eventbus_key", "refresh_map_house");
        event.addData("clearCache", clearCache);
        EventBus.getDefault().post(event);
        notifyFilterChanged();
    }

    /**
     * Moves the main map to a place picked in a filter ("move_map_position", read by MainMapFragmentV3):
     * centre, map level, name, and the relation id / code of the circle (empty when none).
     */
    public static void updateMapLocation(double lat, double lng, int level, String name, String relationId,
            String code) {
        EventBusJsonObject event = new EventBusJsonObject();
        event.addData("eventbus_key", "move_map_position");
        event.addData("lat", lat);
        event.addData("lng", lng);
        event.addData("level", level);
        event.addData("name", name == null ? "" : name);
        event.addData("relationId", relationId == null ? "" : relationId);
        event.addData("code", code == null ? "" : code);
        EventBus.getDefault().post(event);
    }
}
