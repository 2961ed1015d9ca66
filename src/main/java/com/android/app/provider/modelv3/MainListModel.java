/*
 * List page model whose cells are cards, banners or dividers, selected by a view type, plus
 * page-level additional data. The view type and banner fields are marked serialize = false, so
 * they stay out of fastjson output.
 */
package com.android.app.provider.modelv3;

import com.alsavia.main.component.model.ListModelV3;
import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Setter
@Getter
public class MainListModel extends ListModelV3 {

    /**
     * Each constant carries an explicit int from toValue, separate from its ordinal; Card is 0,
     * Banner 1, Divider 2.
     */
    public enum ViewType {
        Card(0),
        Banner(1),
        Divider(2);
        /**
         * The 0 initializer is always replaced, because every constant passes its own value to the
         * constructor.
         */
        private int value = 0;

        ViewType(int value) {
            this.value = value;
        }

        public int toValue() {
            return value;
        }
    }

    private List<Cell>   dataList;

    private AdditionalDataEntity additionalData;

    @Setter
    @Getter
    @ToString
    public static class Cell extends BaseCardInfo {

        /**
         * No default, so view_type stays null until set, unlike the summary model's cell.
         */
        @JSONField(serialize = false)
        private ViewType view_type;

        /**
         * banner图片
         */
        @JSONField(serialize = false)
        private String banner_img;

        /**
         * 跳转链接
         */
        @JSONField(serialize = false)
        private String target_url;
    }


    @Getter
    @Setter
    public static class AdditionalDataEntity {

        private String exchs;

        private int mix_page;

        private int online_total;

        private int online_total_by_page;

        private int offline_total;

        private int offline_start_page_index;

        private int online_end_page_index;

        private int offline_total_by_page;

        private int auto_import_ai_recommend;
        private long ts;

    }
}
