/*
 * Response listing neighborhoods on top of BaseModel's status and error fields. Each entry is a
 * NeighborhoodsBean with an id, a favorites count and a user favorite status, all plain ints.
 */
package com.android.app.provider.model;

import java.util.List;

/**
 * 小区收藏状态列表
 */
public class NeighborhoodsFavoriteModel extends BaseModel {

    /**
     * Null until setNeighborhoods is called, not an empty list.
     */
    private List<NeighborhoodsBean> neighborhoods;


    public void setNeighborhoods(List<NeighborhoodsBean> neighborhoods) {
        this.neighborhoods = neighborhoods;
    }

    public List<NeighborhoodsBean> getNeighborhoods() {
        return this.neighborhoods;
    }

    public static class NeighborhoodsBean {
        private int favorites_num;
        private int id;
        /**
         * Kept as a plain int; the class defines no constants for its values.
         */
        private int user_favorite_status;

        public void setFavorites_num(int favorites_num) {
            this.favorites_num = favorites_num;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setUser_favorite_status(int user_favorite_status) {
            this.user_favorite_status = user_favorite_status;
        }

        public int getId() {
            return this.id;
        }

        public int getFavorites_num() {
            return this.favorites_num;
        }

        public int getUser_favorite_status() {
            return this.user_favorite_status;
        }


    }
}
