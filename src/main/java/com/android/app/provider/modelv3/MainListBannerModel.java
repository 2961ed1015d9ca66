/*
 * List page model whose dataList holds banners. Each banner pairs an image string with a target
 * URL through plain accessors.
 */
package com.android.app.provider.modelv3;

import com.alsavia.main.component.model.ListModelV3;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Setter
@Getter
public class MainListBannerModel extends ListModelV3 {

    private List<Banner> dataList;

    /**
     * A non-static inner class, so creating a Banner needs an enclosing MainListBannerModel
     * instance.
     */
    public class  Banner{
        private String banner_img;

        private String target_url;

        public void setBanner_img(String banner_img) {
            this.banner_img = banner_img;
        }

        public void setTarget_url(String target_url) {
            this.target_url = target_url;
        }

        public String getBanner_img() {
            return banner_img;
        }

        public String getTarget_url() {
            return target_url;
        }
    }
}
