/*
 * Page model for a house summary list: a list of cells plus page-level additional data. Each cell
 * is a card that can also act as a banner, area, or empty online or offline entry, picked by its
 * view type. Cell and Neighborhood implement Parcelable so they can be passed through a Parcel.
 * Their writeToParcel and Parcel constructors must read fields in exactly the order they were
 * written. The additional data is plain and not parcelable.
 */
package com.android.app.provider.modelv3;

import com.alsavia.main.component.model.ListModelV3;
import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Setter
@Getter
public class HouseSummaryModel extends ListModelV3 {

    /**
     * Parcelled by ordinal, so the writer and reader must see the same constant order; reordering
     * or inserting a constant changes what an int decodes to, e.g. 1 is AREA now.
     */
    public enum ViewType {
        BANNER,
        AREA,
        CARD,
        EMPTY_ONLINE,
        EMPTY_OFFLINE
    }

    private List<Cell> dataList;

    private AdditionalDataEntity additionalData;

    @Setter
    @Getter
    public static class Cell extends BaseCardInfo implements Parcelable {

        /**
         * Defaults to CARD for cells made with the no-arg constructor; serialize = false keeps
         * this and the other marked fields out of fastjson output, though the Parcel path still
         * carries them.
         */
        @JSONField(serialize = false)
        private ViewType view_type = ViewType.CARD;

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

        /**
         * 小区信息
         */
        @JSONField(serialize = false)
        private Neighborhood neighborhood_card_info;

        /**
         * 位置
         */
        @JSONField(serialize = false)
        private int position;

        @Override
        public String toString() {
            // Lists only this class's own fields; nothing from the base card is printed.
            return "HouseSummaryModel.Cell(view_type=" + this.getView_type() + ", banner_img=" + this.getBanner_img() + ", target_url=" + this.getTarget_url() + ", neighborhood_card_info=" + this.getNeighborhood_card_info() + ", position=" + this.getPosition() + ")";
        }

        public static final Creator<Cell> CREATOR = new Creator<Cell>() {
            @Override
            public Cell createFromParcel(Parcel in) {
                return new Cell(in);
            }

            @Override
            public Cell[] newArray(int size) {
                return new Cell[size];
            }
        };

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The base part goes first, so the Parcel constructor below must call super(in) before
            // reading anything of its own.
            super.writeToParcel(dest, flags);
            // Null is encoded as -1 and any other value as its ordinal, e.g. EMPTY_ONLINE is
            // written as 3.
            dest.writeInt(view_type == null ? -1 : view_type.ordinal());
            dest.writeString(banner_img);
            dest.writeString(target_url);
            // writeParcelable records the concrete class with the data, so the matching
            // readParcelable needs the Neighborhood class loader; a null card is allowed.
            dest.writeParcelable(neighborhood_card_info, flags);
            dest.writeInt(position);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public Cell() {
        }

        protected Cell(Parcel in) {
            super(in);
            int tmpView_type = in.readInt();
            // Reverses the -1 sentinel; any other int indexes values() directly, so an ordinal
            // outside 0 to 4 throws ArrayIndexOutOfBoundsException.
            this.view_type = tmpView_type == -1 ? null : ViewType.values()[tmpView_type];
            this.banner_img = in.readString();
            this.target_url = in.readString();
            this.neighborhood_card_info = in.readParcelable(Neighborhood.class.getClassLoader());
            // Must stay the last read, mirroring the last write in writeToParcel.
            this.position = in.readInt();
        }
    }

    @Setter
    @Getter
    public static class Neighborhood implements Parcelable {

        /**
         * 小区id
         */
        private int id;

        /**
         * 小区名称
         */
        private String name;

        /**
         * 地址
         */
        private String address;

        /**
         * 行政区
         */
        private String district_name;

        /**
         * 地图中的板块
         */
        private String plate_name;

        /**
         * 地铁线路编号
         */
        private String metro_numbers;

        /**
         * 收藏状态
         */
        private int collect_status;

        /**
         * 关注数
         */
        private int favorites_num;

        /**
         * 主图
         */
        private String main_img;


        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order differs from the field order (main_img is third), and the Parcel
            // constructor below repeats this sequence, so both must change together.
            dest.writeInt(id);
            dest.writeString(name);
            dest.writeString(address);
            dest.writeString(main_img);
            dest.writeString(district_name);
            dest.writeString(plate_name);
            dest.writeString(metro_numbers);
            dest.writeInt(collect_status);
            dest.writeInt(favorites_num);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public Neighborhood() {
        }

        public static final Parcelable.Creator<Neighborhood> CREATOR = new Parcelable.Creator<Neighborhood>() {
            @Override
            public Neighborhood createFromParcel(Parcel in) {
                return new Neighborhood(in);
            }

            @Override
            public Neighborhood[] newArray(int size) {
                return new Neighborhood[size];
            }
        };

        /**
         * Reads must follow writeToParcel one for one; swapping two string reads would silently
         * put, say, the address into the name.
         */
        protected Neighborhood(Parcel in) {
            this.id = in.readInt();
            this.name = in.readString();
            this.address = in.readString();
            this.main_img = in.readString();
            this.district_name = in.readString();
            this.plate_name = in.readString();
            this.metro_numbers = in.readString();
            this.collect_status = in.readInt();
            this.favorites_num = in.readInt();
        }
    }

    @Getter
    @Setter
    public static class AdditionalDataEntity{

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

        private Neighborhood neighborhood_card_info;
    }
}
