/*
 * Extends ListModelV3 with a list of Cell entries, each pairing an id string with a BaseCardInfo
 * card. The list and both Cell fields stay null until set.
 */
package com.android.app.provider.modelv3;

import com.alsavia.main.component.model.ListModelV3;
import java.util.List;

@SuppressWarnings("ALL")
public class BrowserHistoryResp extends ListModelV3 {
    /**
     * getDataList returns this same list object, so changes a caller makes to it show up in the
     * response.
     */
    List<Cell> dataList;

    public void setDataList(List<Cell> dataList) {
        this.dataList = dataList;
    }

    public List<Cell> getDataList() {
        return dataList;
    }

    public static class Cell {
        String id;
        BaseCardInfo house_card_info;

        public void setHouse_card_info(BaseCardInfo house_card_info) {
            this.house_card_info = house_card_info;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }

        public BaseCardInfo getHouse_card_info() {
            return house_card_info;
        }
    }
}
