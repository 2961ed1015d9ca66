package com.braledex.network.service.response;

import java.util.List;

/**
 * The user's published houses (result 1 on success; the houses in dataList).
 */
public class MyHouseListResponse {
    private int result;
    private List<MyHouseItem> dataList;

    public int getResult() {
        return result;
    }

    public List<MyHouseItem> getDataList() {
        return dataList;
    }
}
