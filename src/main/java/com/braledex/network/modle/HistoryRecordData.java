/*
 * Holds one page of a paged history list: four paging counters and a list of DataListBean records,
 * each with ids, content texts, two long timestamps, a merge level and count, and a photo status.
 * The accessors only store and return values; nothing here computes or checks them.
 */
package com.braledex.network.modle;

import java.util.List;

public class HistoryRecordData {

    private int pageIndex;
    private int pageSize;
    private int dataTotal;
    private int pageTotal;
    /**
     * Null until set; the four counters are independent, so nothing keeps pageTotal in step with
     * dataTotal and pageSize.
     */
    private List<DataListBean> dataList;

    public List<DataListBean> getDataList() {
        return dataList;
    }

    public int getDataTotal() {
        return dataTotal;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getPageTotal() {
        return pageTotal;
    }

    public void setDataList(List<DataListBean> dataList) {
        this.dataList = dataList;
    }

    public void setDataTotal(int dataTotal) {
        this.dataTotal = dataTotal;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setPageTotal(int pageTotal) {
        this.pageTotal = pageTotal;
    }

    /**
     * Static nested, so records can be built without an enclosing page object.
     */
    public static class DataListBean {

        private String id;
        private String content;
        /**
         * baseContent, houseOrderId and photoStatus are package-private, so classes in this
         * package can read and write them without the accessors.
         */
        String baseContent;
        /**
         * crtDate and logDate are plain longs that stay 0 when never set.
         */
        private long crtDate;

        private long logDate;
        private String mfMergeLevel;
        /**
         * mfMergeCount is stored apart from mfMergeLevel; setting one never updates the other.
         */
        private int mfMergeCount;
        String houseOrderId;
        int photoStatus;


        public String getId() {
            return id;
        }

        public String getContent() {
            return content;
        }

        public String getBaseContent() {
            return baseContent;
        }

        public String getHouseOrderId() {
            return houseOrderId;
        }

        public long getCrtDate() {
            return crtDate;
        }

        public long getLogDate() {
            return logDate;
        }

        public String getMfMergeLevel() {
            return mfMergeLevel;
        }

        public int getMfMergeCount() {
            return mfMergeCount;
        }

        public int getPhotoStatus() {
            return photoStatus;
        }


        public void setId(String id) {
            this.id = id;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setBaseContent(String baseContent) {
            this.baseContent = baseContent;
        }

        public void setHouseOrderId(String houseOrderId) {
            this.houseOrderId = houseOrderId;
        }

        public void setCrtDate(long crtDate) {
            this.crtDate = crtDate;
        }

        public void setLogDate(long logDate) {
            this.logDate = logDate;
        }

        public void setMfMergeLevel(String mfMergeLevel) {
            this.mfMergeLevel = mfMergeLevel;
        }

        public void setMfMergeCount(int mfMergeCount) {
            this.mfMergeCount = mfMergeCount;
        }

        public void setPhotoStatus(int photoStatus) {
            this.photoStatus = photoStatus;
        }
    }
}
