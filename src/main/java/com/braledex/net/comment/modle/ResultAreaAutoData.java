package com.braledex.net.comment.modle;

import java.util.List;

/**
 * Answer of the neighborhood search by name (URL.PUBLISH_GET_AREA): the matching neighborhoods.
 */
public class ResultAreaAutoData {

    private int result;
    private List<AreaEntity> dataList;

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public List<AreaEntity> getDataList() {
        return dataList;
    }

    public void setDataList(List<AreaEntity> dataList) {
        this.dataList = dataList;
    }

    /**
     * One neighborhood found.
     */
    public static class AreaEntity {
        private String id;
        private String name;
        private String address;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }
    }
}
