/*
 * Holds a list of layout entries under a single data wrapper: the outer object holds one DataBean,
 * whose list holds ApartLayoutListBean records of picture, floor, room and area values. Lombok
 * generates the getters, toString and no-argument constructors; the setters are hand-written on
 * the two wrappers and generated by @Setter on the entries.
 */
package com.android.app.provider.model;

import java.util.List;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@Getter
@ToString
@NoArgsConstructor
public class PublishApartLayoutModel {


    private DataBean data;

    public void setData(DataBean data) {
        this.data = data;
    }

    @NoArgsConstructor
    @Getter
    @ToString
    public static class DataBean {
        private List<ApartLayoutListBean> list;

        public void setList(List<ApartLayoutListBean> list) {
            this.list = list;
        }
    }

    @NoArgsConstructor
    @Getter
    @Setter
    @ToString
    public static class ApartLayoutListBean {

        private String id;
        private String picName;
        private String pic;
        private String picWithoutWaterMask;
        private long picUploadTime;
        private long crtDate;
        private Object ownerId;
        private Object ownerUsername;
        private int category;
        private int subCategory;
        private int size;
        private int width;
        private int height;
        private String format;
        private String persistentId;
        private int waterResult;
        private int neighborhoodId;
        private String unitNum;
        private String roomNum;
        private int floorNum;
        private int floorTotal;
        private int bedroomNum;
        private int parlorNum;
        private int toiletNum;
        private double totalArea;
        private String label;
        private double areaRange;
        private boolean certificate;
        boolean selected;
    }
}
