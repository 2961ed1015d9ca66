/*
 * Carries a status response for a listing and moves it between Android components as a Parcel.
 * Fastjson fills the nested types from JSON, with one key renamed by @JSONField.
 * UserBookStatusModel wraps a single DataEntity, which holds int flags plus two adviser lists, and
 * each AdviserHtmlLabel nests an AdviserItemAddition of three link strings. Every Parcelable here
 * writes its fields in a fixed order, and its Parcel constructor reads them back in that same
 * order, so the two must change together. AdviserPerfItem is not Parcelable, so first_adviser_list
 * never enters a Parcel.
 */
package com.android.app.provider.modelv3;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class UserBookStatusModel extends BaseModelV3 implements Parcelable {
    /**
     * The only state this class adds. writeToParcel and the Parcel constructor handle just this
     * field, so nothing kept by BaseModelV3 is written to the Parcel here.
     */
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public UserBookStatusModel() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records the class name before the contents and accepts null, so a null
        // data comes back as null.
        dest.writeParcelable(this.data, flags);
    }

    protected UserBookStatusModel(Parcel in) {
        // DataEntity's class loader lets readParcelable resolve the class name written above and
        // find that class's CREATOR.
        this.data = in.readParcelable(DataEntity.class.getClassLoader());
    }

    /**
     * Android looks up this static field by name when it rebuilds the object, and createFromParcel
     * hands the Parcel to the protected constructor.
     */
    public static final Parcelable.Creator<UserBookStatusModel> CREATOR = new Parcelable.Creator<UserBookStatusModel>() {
        @Override
        public UserBookStatusModel createFromParcel(Parcel source) {
            return new UserBookStatusModel(source);
        }

        @Override
        public UserBookStatusModel[] newArray(int size) {
            return new UserBookStatusModel[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means no file descriptors are among the parceled contents. The same holds for every
        // describeContents in this class.
        return 0;
    }

    /**
     * Holds three link strings, filled from the additional_information JSON object of
     * AdviserHtmlLabel.
     */
    public static class AdviserItemAddition implements Parcelable {

        /**
         * url_app : ^page_adviser_home#adviser_id=12343
         * url_h5 : //microapp/page_adviser_home/index#adviser_id=1234
         * url_pc : //user/mine_booking#nid="123456"&hid="354152887564"
         */

        private String url_app;
        private String url_h5;
        private String url_pc;

        public void setUrl_app(String url_app) {
            this.url_app = url_app;
        }

        public void setUrl_h5(String url_h5) {
            this.url_h5 = url_h5;
        }

        public void setUrl_pc(String url_pc) {
            this.url_pc = url_pc;
        }

        public String getUrl_app() {
            return url_app;
        }

        public String getUrl_h5() {
            return url_h5;
        }

        public String getUrl_pc() {
            return url_pc;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The order is app, h5, pc. readFromParcel and the Parcel constructor read in that
            // order, and changing one without the others hands every later string to the wrong
            // field.
            dest.writeString(this.url_app);
            dest.writeString(this.url_h5);
            dest.writeString(this.url_pc);
        }

        /**
         * Uses the same layout as the Parcel constructor, but refills an existing instance instead
         * of creating a new one.
         */
        public void readFromParcel(Parcel source) {
            this.url_app = source.readString();
            this.url_h5 = source.readString();
            this.url_pc = source.readString();
        }

        public AdviserItemAddition() {
        }

        protected AdviserItemAddition(Parcel in) {
            this.url_app = in.readString();
            this.url_h5 = in.readString();
            this.url_pc = in.readString();
        }

        public static final Creator<AdviserItemAddition> CREATOR = new Creator<AdviserItemAddition>() {
            @Override
            public AdviserItemAddition createFromParcel(Parcel source) {
                return new AdviserItemAddition(source);
            }

            @Override
            public AdviserItemAddition[] newArray(int size) {
                return new AdviserItemAddition[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }
    }

    /**
     * Carries replace_text, replace_target and a type string, with jump shown in the sample above,
     * plus the nested links in addition.
     */
    public static class AdviserHtmlLabel implements Parcelable {

        /**
         * replace_text : 「查看他人用户带看心得」
         * replace_target : ’https://microapp'
         * type : jump
         * additional_information : {"url_app":"^page_adviser_home#adviser_id=12343","url_h5":"//microapp/page_adviser_home/index#adviser_id=1234","url_pc":"//user/mine_booking#nid=\"123456\"&hid=\"354152887564\""}
         */

        private String replace_text;
        private String replace_target;
        private String type;
        /**
         * Maps the JSON key additional_information onto a field whose name differs from it.
         * Without this mapping, fastjson leaves addition null.
         */
        @JSONField(name = "additional_information")
        private AdviserItemAddition addition;

        public void setAddition(AdviserItemAddition addition) {
            this.addition = addition;
        }

        public void setReplace_target(String replace_target) {
            this.replace_target = replace_target;
        }

        public void setReplace_text(String replace_text) {
            this.replace_text = replace_text;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getReplace_text() {
            return replace_text;
        }

        public String getReplace_target() {
            return replace_target;
        }

        public String getType() {
            return type;
        }

        public AdviserItemAddition getAddition() {
            return addition;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.replace_text);
            dest.writeString(this.replace_target);
            dest.writeString(this.type);
            // The nested object goes last as a Parcelable with its class name. A null addition is
            // written as null and read back as null.
            dest.writeParcelable(this.addition, flags);
        }

        public void readFromParcel(Parcel source) {
            this.replace_text = source.readString();
            this.replace_target = source.readString();
            this.type = source.readString();
            // This must stay in step with writeToParcel and the Parcel constructor.
            // AdviserItemAddition's class loader resolves the written class name.
            this.addition = source.readParcelable(AdviserItemAddition.class.getClassLoader());
        }

        public AdviserHtmlLabel() {
        }

        protected AdviserHtmlLabel(Parcel in) {
            this.replace_text = in.readString();
            this.replace_target = in.readString();
            this.type = in.readString();
            this.addition = in.readParcelable(AdviserItemAddition.class.getClassLoader());
        }

        public static final Parcelable.Creator<AdviserHtmlLabel> CREATOR = new Parcelable.Creator<AdviserHtmlLabel>() {
            @Override
            public AdviserHtmlLabel createFromParcel(Parcel source) {
                return new AdviserHtmlLabel(source);
            }

            @Override
            public AdviserHtmlLabel[] newArray(int size) {
                return new AdviserHtmlLabel[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }
    }

    /**
     * A plain holder that is filled only from JSON. It is not Parcelable, so it cannot go through
     * writeTypedList, and DataEntity does not parcel first_adviser_list.
     */
    public static class AdviserPerfItem {
        private String adviser_id;
        private int adviser_lock_status;
        private String adviser_name;
        private String content;
        /**
         * This field is package-private, unlike the others, so code in the same package can reach
         * it without the getter.
         */
        List<AdviserHtmlLabel> content_html_label_list;

        public void setAdviser_id(String adviser_id) {
            this.adviser_id = adviser_id;
        }

        public void setAdviser_lock_status(int adviser_lock_status) {
            this.adviser_lock_status = adviser_lock_status;
        }

        public void setAdviser_name(String adviser_name) {
            this.adviser_name = adviser_name;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setContent_html_label_list(List<AdviserHtmlLabel> content_html_label_list) {
            this.content_html_label_list = content_html_label_list;
        }

        public String getContent() {
            return content;
        }

        public String getAdviser_name() {
            return adviser_name;
        }

        public String getAdviser_id() {
            return adviser_id;
        }

        public int getAdviser_lock_status() {
            return adviser_lock_status;
        }

        public List<AdviserHtmlLabel> getContent_html_label_list() {
            return content_html_label_list;
        }
    }

    /**
     * The response payload: the int flags house_source, owner, favorite and can_booking, the older
     * adviser_list of AdviserItem, and first_adviser_list of AdviserPerfItem. The flags are plain
     * ints with no checks here, and a JSON key that is absent leaves its flag at 0.
     */
    public static class DataEntity implements Parcelable {

        /**
         * house_source : 房源状态
         * adviser_list :
         * {
         * "adviser_id":经纪人id
         * "phone":电话,直接拨打
         * "username":姓名
         * “neighborhood ”：服务片区
         * “service_type”: 1   服务类型:1  推荐人  0 成交顾问"
         * "success_count":  带看成交数
         * "lock_status":0     服务状态
         * "content": 第3个经纪人外，显示原有字段
         * "final_time": "定稿时间"
         * "final_time_desc": 定稿时间说明"
         * }
         *
         * owner : 是否是用户本人的房源
         * favorite : 是否已收藏
         * can_booking : 可以带看房源
         */

        private int house_source;
        private List<AdviserItem> adviser_list;
        private int owner;
        private int favorite;
        private int can_booking;
        /**
         * Filled from JSON only. It is never written to or read from a Parcel, so a DataEntity
         * rebuilt from one has this list null.
         */
        private List<AdviserPerfItem> first_adviser_list;

        public void setAdviser_list(List<AdviserItem> adviser_list) {
            this.adviser_list = adviser_list;
        }

        public void setCan_booking(int can_booking) {
            this.can_booking = can_booking;
        }

        public void setFavorite(int favorite) {
            this.favorite = favorite;
        }

        public void setFirst_adviser_list(List<AdviserPerfItem> first_adviser_list) {
            this.first_adviser_list = first_adviser_list;
        }

        public void setHouse_source(int house_source) {
            this.house_source = house_source;
        }

        public void setOwner(int owner) {
            this.owner = owner;
        }

        public int getHouse_source() {
            return house_source;
        }

        public List<AdviserItem> getAdviser_list() {
            return adviser_list;
        }

        public List<AdviserPerfItem> getFirst_adviser_list() {
            return first_adviser_list;
        }

        public int getOwner() {
            return owner;
        }

        public int getFavorite() {
            return favorite;
        }

        public int getCan_booking() {
            return can_booking;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.house_source);
            // writeTypedList writes the size and then each AdviserItem. A null list is written as
            // -1, and createTypedArrayList later turns that back into null.
            dest.writeTypedList(this.adviser_list);
            dest.writeInt(this.owner);
            dest.writeInt(this.favorite);
            dest.writeInt(this.can_booking);
        }

        public DataEntity() {
        }

        /**
         * Reads the five values in the exact order writeToParcel wrote them, and leaves
         * first_adviser_list null.
         */
        protected DataEntity(Parcel in) {
            this.house_source = in.readInt();
            // AdviserItem.CREATOR rebuilds each element into a new ArrayList.
            this.adviser_list = in.createTypedArrayList(AdviserItem.CREATOR);
            this.owner = in.readInt();
            this.favorite = in.readInt();
            this.can_booking = in.readInt();
        }

        public static final Creator<DataEntity> CREATOR = new Creator<DataEntity>() {
            @Override
            public DataEntity createFromParcel(Parcel source) {
                return new DataEntity(source);
            }

            @Override
            public DataEntity[] newArray(int size) {
                return new DataEntity[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }
    }

    /**
     * Marked deprecated, but it is still the element type of adviser_list and DataEntity still
     * parcels it.
     */
    @Deprecated
    public static class AdviserItem implements Parcelable {
        /**
         * adviser_id : 经纪人id
         * phone : 电话,直接拨打
         * username : 姓名
         * “neighborhood ”：服务片区
         * “service_type”: 1   服务类型:1  推荐人  0 成交顾问"
         * "success_count":  带看成交数
         * "lock_status":0     服务状态
         * "content": 第3个经纪人外，显示原有字段
         * "final_time": "定稿时间"
         * "final_time_desc": 定稿时间说明"
         */

        private int serviceType;
        private int lockStatus;
        private String phone;
        private int successCount;
        private String id;
        private String neighborhoodName;
        private String content;
        private String username;
        private String finalTime;
        private String finalTimeDesc;

        public void setContent(String content) {
            this.content = content;
        }

        public void setFinalTime(String finalTime) {
            this.finalTime = finalTime;
        }

        public void setFinalTimeDesc(String finalTimeDesc) {
            this.finalTimeDesc = finalTimeDesc;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setLockStatus(int lockStatus) {
            this.lockStatus = lockStatus;
        }

        public void setNeighborhoodName(String neighborhoodName) {
            this.neighborhoodName = neighborhoodName;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setServiceType(int serviceType) {
            this.serviceType = serviceType;
        }

        public void setSuccessCount(int successCount) {
            this.successCount = successCount;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public int getServiceType() {
            return serviceType;
        }

        public int getLockStatus() {
            return lockStatus;
        }

        public String getPhone() {
            return phone;
        }

        public int getSuccessCount() {
            return successCount;
        }

        public String getId() {
            return id;
        }

        public String getNeighborhoodName() {
            return neighborhoodName;
        }

        public String getContent() {
            return content;
        }

        public String getUsername() {
            return username;
        }

        public String getFinalTime() {
            return finalTime;
        }

        public String getFinalTimeDesc() {
            return finalTimeDesc;
        }

        public AdviserItem() {
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Ten values in a fixed order. Ints and strings are interleaved, so the Parcel
            // constructor must read the same type at each position, or every value after a
            // mismatch is misread.
            dest.writeInt(this.serviceType);
            dest.writeInt(this.lockStatus);
            dest.writeString(this.phone);
            dest.writeInt(this.successCount);
            dest.writeString(this.id);
            dest.writeString(this.neighborhoodName);
            dest.writeString(this.content);
            dest.writeString(this.username);
            dest.writeString(this.finalTime);
            dest.writeString(this.finalTimeDesc);
        }

        /**
         * Mirrors writeToParcel: each read matches the type and position of the corresponding
         * write.
         */
        protected AdviserItem(Parcel in) {
            this.serviceType = in.readInt();
            this.lockStatus = in.readInt();
            this.phone = in.readString();
            this.successCount = in.readInt();
            this.id = in.readString();
            this.neighborhoodName = in.readString();
            this.content = in.readString();
            this.username = in.readString();
            this.finalTime = in.readString();
            this.finalTimeDesc = in.readString();
        }

        /**
         * DataEntity's createTypedArrayList also uses this CREATOR to rebuild the elements of
         * adviser_list.
         */
        public static final Creator<AdviserItem> CREATOR = new Creator<AdviserItem>() {
            @Override
            public AdviserItem createFromParcel(Parcel source) {
                return new AdviserItem(source);
            }

            @Override
            public AdviserItem[] newArray(int size) {
                return new AdviserItem[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }
    }
}
