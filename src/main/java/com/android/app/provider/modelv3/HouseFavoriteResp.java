/*
 * Holds a paged favourites response built on ListModelV3: dataList holds Cell rows, each wrapping
 * a HouseCard with an id, status and message strings. An Additional block holds counts stored as
 * strings plus a second list of HouseCard entries. HouseCard adds four fields marked
 * @JSONField(serialize = false), so fastjson leaves them out of any JSON it writes from a card.
 */
package com.android.app.provider.modelv3;

import com.alsavia.main.component.model.ListModelV3;
import com.alibaba.fastjson.annotation.JSONField;
import com.braledex.net.comment.service.ParamsIgnore;

import java.util.List;

/**
 * 寻单收藏列表
 */

public class HouseFavoriteResp extends ListModelV3 {



    /**
     * Null until set; no default list is created.
     */
    List<Cell> dataList;

    @ParamsIgnore
    int favType;

    /**
     * 推荐列表
     */
    Additional additionalData;




    public void setAdditionalData(Additional additionalData) {
        this.additionalData = additionalData;
    }

    public void setDataList(List<Cell> dataList) {
        this.dataList = dataList;
    }

    public void setFavType(int favType) {
        this.favType = favType;
    }

    public List<Cell> getDataList() {
        return dataList;
    }

    public Additional getAdditionalData() {
        return additionalData;
    }

    public int getFavType() {
        return favType;
    }

    public static class Cell {

        //该条记录id
        private String id;
        //降价或下线提示字段
        private String reduce_msg;
        //差异描述字段
        private String cha;
        //房源信息
        private HouseCard house_card_info;
        /**
         * Plain int, 0 until set.
         */
        private int status;


        public void setCha(String cha) {
            this.cha = cha;
        }

        public void setHouse_card_info(HouseCard house_card_info) {
            this.house_card_info = house_card_info;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setReduce_msg(String reduce_msg) {
            this.reduce_msg = reduce_msg;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getId() {
            return id;
        }

        public String getReduce_msg() {
            return reduce_msg;
        }

        public String getCha() {
            return cha;
        }

        public int getStatus() {
            return status;
        }

        public HouseCard getHouse_card_info() {
            return house_card_info;
        }


    }

    /**
     * The counts are Strings, not numbers, so arithmetic or comparison needs parsing first, and a
     * missing count is null rather than 0.
     */
    public static class Additional {

        //全部房源
        String all_house_count;
        //下线房源
        String offline_house_count;
        //降价房源
        String decrease_house_count;

        //其他推荐
        List<HouseCard> ai_recommend_house_list;


        public void setAi_recommend_house_list(List<HouseCard> ai_recommend_house_list) {
            this.ai_recommend_house_list = ai_recommend_house_list;
        }

        public void setAll_house_count(String all_house_count) {
            this.all_house_count = all_house_count;
        }

        public void setDecrease_house_count(String decrease_house_count) {
            this.decrease_house_count = decrease_house_count;
        }

        public void setOffline_house_count(String offline_house_count) {
            this.offline_house_count = offline_house_count;
        }

        public String getOffline_house_count() {
            return offline_house_count;
        }

        public String getDecrease_house_count() {
            return decrease_house_count;
        }

        public String getAll_house_count() {
            return all_house_count;
        }


        public List<HouseCard> getAi_recommend_house_list() {
            return ai_recommend_house_list;
        }
    }

    /**
     * The same class appears both as Cell.house_card_info and in
     * Additional.ai_recommend_house_list; its four extra fields can still be set but are skipped
     * when fastjson writes JSON.
     */
    public static class HouseCard extends BaseCardInfo {

        /**
         * New instances start false; a card counts as an additional line only after
         * setAdditionalLine(true).
         */
        @JSONField(serialize = false)
        boolean isAdditionalLine;
        @JSONField(serialize = false)
        private int favType;
        /**
         * Shares its name with Cell.reduce_msg, as cha does with Cell.cha, but the storage is
         * separate: setting one leaves the other unchanged.
         */
        @JSONField(serialize = false)
        private String reduce_msg;
        @JSONField(serialize = false)
        private String cha;

        public void setAdditionalLine(boolean additionalLine) {
            isAdditionalLine = additionalLine;
        }

        public void setCha(String cha) {
            this.cha = cha;
        }

        public void setFavType(int favType) {
            this.favType = favType;
        }

        public void setReduce_msg(String reduce_msg) {
            this.reduce_msg = reduce_msg;
        }

        public boolean isAdditionalLine() {
            return isAdditionalLine;
        }

        public String getReduce_msg() {
            return reduce_msg;
        }

        public int getFavType() {
            return favType;
        }

        public String getCha() {
            return cha;
        }
    }
}
