/*
 * Response model for list adverts: data holds two fixed slots, each with a tab, an int type and a
 * list of adverts. Each advert has a banner, a tab and a target URL. Every field has a plain
 * getter and setter, with no checks and no defaults.
 */
package com.android.app.provider.modelv3;

import java.util.List;

public class MainListAdvertModel extends BaseModelV3 {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public static class  DataEntity{
        /**
         * Each slot is its own field, so supporting another slot needs a new field plus its
         * accessors; a slot missing from the data stays null.
         */
        private APPBannerEntity A_APP_00001;

        private APPBannerEntity A_APP_00002;

        public void setA_APP_00001(APPBannerEntity A_APP_00001) {
            this.A_APP_00001 = A_APP_00001;
        }

        public void setA_APP_00002(APPBannerEntity A_APP_00002) {
            this.A_APP_00002 = A_APP_00002;
        }

        public APPBannerEntity getA_APP_00001() {
            return A_APP_00001;
        }

        public APPBannerEntity getA_APP_00002() {
            return A_APP_00002;
        }
    }

    /**
     * Static nested, so it can be created without an enclosing model; type is a bare int with no
     * range check, and it is 0 when never set.
     */
    public static class APPBannerEntity{

        /**
         * May be null when no list was set; callers need to check for that before iterating.
         */
        private List<AdvertListEntity> advert_content_list;

        private String tab;

        private int type;

        public void setAdvert_content_list(List<AdvertListEntity> advert_content_list) {
            this.advert_content_list = advert_content_list;
        }

        public void setTab(String tab) {
            this.tab = tab;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }

        public String getTab() {
            return tab;
        }

        public List<AdvertListEntity> getAdvert_content_list() {
            return advert_content_list;
        }
    }


    /**
     * Holds one advert entry's banner, tab and target URL; every value is stored exactly as given.
     */
    public static class  AdvertListEntity{

        private String banner;

        private String tab;

        private String target_url;

        public void setBanner(String banner) {
            this.banner = banner;
        }

        public void setTab(String tab) {
            this.tab = tab;
        }

        public void setTarget_url(String target_url) {
            this.target_url = target_url;
        }

        public String getTab() {
            return tab;
        }

        public String getTarget_url() {
            return target_url;
        }

        public String getBanner() {
            return banner;
        }
    }

}
