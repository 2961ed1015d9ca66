/*
 * Holds a nested order record and carries it between Android components as a Parcel. The outer
 * model holds one DataEntity, which holds one OrderEntity, which holds two lists of photo
 * entities. Each level writes its child with writeParcelable or writeTypedList and rebuilds it
 * through that child's CREATOR. For every class, the writeToParcel body defines the byte layout,
 * and the Parcel constructor (and readFromParcel where present) must read the same values in the
 * same order. The two photo classes share one field set and one layout but stay separate types.
 */
package com.android.app.provider.modelv3;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * The writeToParcel of this class writes only data; the model is otherwise a plain holder with a
 * getter and setter for it.
 */
public class EditHouseDetailModel extends BaseModelV3 implements Parcelable {

    /**
     * May be null; writeParcelable and readParcelable carry a null through the parcel, so getData
     * can return null after unparceling.
     */
    private DataEntity data;


    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public EditHouseDetailModel() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable stores the class name of data before its fields, or a null marker when
        // data is null, so the reader can find the right CREATOR or hand back null.
        dest.writeParcelable(this.data, flags);
    }

    /**
     * Refills this existing instance rather than creating one; the parcel must be positioned at
     * the start of bytes written by writeToParcel, and it reads exactly what the Parcel
     * constructor reads.
     */
    public void readFromParcel(Parcel source) {
        // The DataEntity class loader is passed so the class name stored by writeParcelable can be
        // resolved to DataEntity and its CREATOR.
        this.data = source.readParcelable(DataEntity.class.getClassLoader());
    }

    /**
     * Called by CREATOR; reads the single nested parcelable that writeToParcel wrote.
     */
    protected EditHouseDetailModel(Parcel in) {
        this.data = in.readParcelable(DataEntity.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        // Zero means the flattened data holds no file descriptors; the nested classes return the
        // same.
        return 0;
    }

    /**
     * Android finds this static field by the name CREATOR when unparceling, so renaming or
     * removing it makes rebuilding this class from a parcel fail.
     */
    public static final Parcelable.Creator<EditHouseDetailModel> CREATOR = new Parcelable.Creator<EditHouseDetailModel>() {
        @Override
        public EditHouseDetailModel createFromParcel(Parcel source) {
            return new EditHouseDetailModel(source);
        }

        @Override
        public EditHouseDetailModel[] newArray(int size) {
            // Returns an array of the requested length with every slot null; Parcel uses it when
            // it needs a typed array of this class.
            return new EditHouseDetailModel[size];
        }
    };

    /**
     * Middle level between the model and the order: holds one OrderEntity and parcels it the same
     * way the outer model parcels this object, with its class name so it can be null.
     */
    public static class DataEntity implements Parcelable {

        /**
         * Null until setOrder runs or a parcel with a non-null order is read.
         */
        private OrderEntity order;

        public void setOrder(OrderEntity order) {
            this.order = order;
        }

        public OrderEntity getOrder() {
            return order;
        }


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // flags are passed down unchanged so the nested write sees the same context the caller
            // gave.
            dest.writeParcelable(this.order, flags);
        }

        public DataEntity() {
        }

        protected DataEntity(Parcel in) {
            // The OrderEntity class loader lets the stored class name resolve to
            // OrderEntity.CREATOR; reading with a loader that cannot see OrderEntity would fail to
            // find it.
            this.order = in.readParcelable(OrderEntity.class.getClassLoader());
        }

        /**
         * Used by readParcelable in the outer model when it rebuilds data.
         */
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
    }


    /**
     * Flat order record with strings, floats, ints, booleans and two photo lists. Its parcel
     * layout is the sequence in writeToParcel, which differs from the declaration order below, so
     * both readFromParcel and the Parcel constructor follow writeToParcel and not the field list.
     */
    public static class OrderEntity implements Parcelable {

        private String house_id;
        private String house_unit_num;
        /**
         * Kept and parcelled as a 32-bit float, as is buy_in_price.
         */
        private float total_price;
        private String house_room_num;
        private String look_time_note;
        private String neighborhood_name;
        private String description;
        /**
         * Booleans are parcelled as one byte each, is_auto_update_price and is_proxy.
         */
        private boolean is_auto_update_price;
        private int elevator;
        private int use_type;
        private String owner_phone2;
        private String id;
        private String buy_in_date;
        private boolean is_proxy;
        private String total_area;
        private boolean is_allow_update_price;
        private String last_update_price_time;
        private String next_update_price_time;
        private float buy_in_price;
        private int look_time;
        /**
         * Two String fields on one declaration; each is parcelled with writeString.
         */
        private String feature, neighborhoodAveragePrice;
        /**
         * Either list may be null; writeTypedList marks a null list and createTypedArrayList gives
         * null back, so code reading these lists after unparceling must check for null.
         */
        private List<House_photo_listEntity> house_photo_list;
        private List<Photo_listEntity> photo_list;


        public void setBuy_in_date(String buy_in_date) {
            this.buy_in_date = buy_in_date;
        }

        public void setBuy_in_price(float buy_in_price) {
            this.buy_in_price = buy_in_price;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setElevator(int elevator) {
            this.elevator = elevator;
        }

        public void setFeature(String feature) {
            this.feature = feature;
        }

        public void setHouse_id(String house_id) {
            this.house_id = house_id;
        }

        public void setHouse_photo_list(List<House_photo_listEntity> house_photo_list) {
            this.house_photo_list = house_photo_list;
        }

        public void setHouse_room_num(String house_room_num) {
            this.house_room_num = house_room_num;
        }

        public void setHouse_unit_num(String house_unit_num) {
            this.house_unit_num = house_unit_num;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setLook_time(int look_time) {
            this.look_time = look_time;
        }

        public void setLook_time_note(String look_time_note) {
            this.look_time_note = look_time_note;
        }

        public void setNeighborhoodAveragePrice(String neighborhoodAveragePrice) {
            this.neighborhoodAveragePrice = neighborhoodAveragePrice;
        }

        public void setNeighborhood_name(String neighborhood_name) {
            this.neighborhood_name = neighborhood_name;
        }

        public void setOwner_phone2(String owner_phone2) {
            this.owner_phone2 = owner_phone2;
        }

        public void setPhoto_list(List<Photo_listEntity> photo_list) {
            this.photo_list = photo_list;
        }

        public void setTotal_area(String total_area) {
            this.total_area = total_area;
        }

        public void setTotal_price(float total_price) {
            this.total_price = total_price;
        }

        public void setUse_type(int use_type) {
            this.use_type = use_type;
        }

        /**
         * The boolean accessors for is_auto_update_price and is_proxy use the field name with a
         * set_ or bare prefix, set_auto_update_price and is_auto_update_price, rather than the
         * usual setIs and isIs forms used for is_allow_update_price.
         */
        public void set_auto_update_price(boolean is_auto_update_price) {
            this.is_auto_update_price = is_auto_update_price;
        }

        public void set_proxy(boolean is_proxy) {
            this.is_proxy = is_proxy;
        }

        public String getHouse_id() {
            return house_id;
        }

        public String getHouse_unit_num() {
            return house_unit_num;
        }

        public float getTotal_price() {
            return total_price;
        }

        public String getHouse_room_num() {
            return house_room_num;
        }

        public List<House_photo_listEntity> getHouse_photo_list() {
            return house_photo_list;
        }

        public String getLook_time_note() {
            return look_time_note;
        }

        public String getNeighborhood_name() {
            return neighborhood_name;
        }

        public String getDescription() {
            return description;
        }

        public boolean is_auto_update_price() {
            return is_auto_update_price;
        }

        public float getBuy_in_price() {
            return buy_in_price;
        }

        public List<Photo_listEntity> getPhoto_list() {
            return photo_list;
        }

        public int getLook_time() {
            return look_time;
        }

        public int getUse_type() {
            return use_type;
        }

        public int getElevator() {
            return elevator;
        }

        public String getFeature() {
            return feature;
        }

        public String getOwner_phone2() {
            return owner_phone2;
        }

        public String getId() {
            return id;
        }

        public String getBuy_in_date() {
            return buy_in_date;
        }

        public boolean is_proxy() {
            return is_proxy;
        }

        public String getTotal_area() {
            return total_area;
        }

        public String getNeighborhoodAveragePrice() {
            return neighborhoodAveragePrice;
        }

        public boolean isIs_allow_update_price() {
            return is_allow_update_price;
        }

        public void setIs_allow_update_price(boolean is_allow_update_price) {
            this.is_allow_update_price = is_allow_update_price;
        }

        public String getLast_update_price_time() {
            return last_update_price_time;
        }

        public void setLast_update_price_time(String last_update_price_time) {
            this.last_update_price_time = last_update_price_time;
        }

        public String getNext_update_price_time() {
            return next_update_price_time;
        }

        public void setNext_update_price_time(String next_update_price_time) {
            this.next_update_price_time = next_update_price_time;
        }

        /**
         * Leaves every field at its Java default: null strings and lists, 0 numbers, false
         * booleans.
         */
        public OrderEntity() {
        }

        /**
         * Adding a field means writing it here and reading it at the same position in both
         * readFromParcel and the Parcel constructor; inserting a read anywhere else shifts every
         * later read onto the wrong bytes.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.house_id);
            dest.writeString(this.house_unit_num);
            dest.writeFloat(this.total_price);
            dest.writeString(this.house_room_num);
            // Each element is written through its own writeToParcel without a class name, so the
            // reader must name House_photo_listEntity.CREATOR itself.
            dest.writeTypedList(house_photo_list);
            dest.writeString(this.look_time_note);
            dest.writeString(this.neighborhood_name);
            dest.writeString(this.description);
            // true becomes byte 1 and false byte 0.
            dest.writeByte(is_auto_update_price ? (byte) 1 : (byte) 0);
            dest.writeFloat(this.buy_in_price);
            dest.writeTypedList(photo_list);
            dest.writeInt(this.look_time);
            dest.writeInt(this.use_type);
            dest.writeInt(this.elevator);
            dest.writeString(this.feature);
            dest.writeString(this.owner_phone2);
            dest.writeString(this.id);
            dest.writeString(this.buy_in_date);
            dest.writeByte(is_proxy ? (byte) 1 : (byte) 0);
            dest.writeString(this.total_area);
            dest.writeString(this.neighborhoodAveragePrice);
        }

        /**
         * Refills an existing instance with the same 21 reads as the Parcel constructor; the two
         * bodies must be changed together.
         */
        public void readFromParcel(Parcel source) {
            this.house_id = source.readString();
            this.house_unit_num = source.readString();
            this.total_price = source.readFloat();
            this.house_room_num = source.readString();
            // Uses the element CREATOR because writeTypedList stored no class names; an empty list
            // comes back as an empty ArrayList and a null list as null.
            this.house_photo_list = source.createTypedArrayList(House_photo_listEntity.CREATOR);
            this.look_time_note = source.readString();
            this.neighborhood_name = source.readString();
            this.description = source.readString();
            // Any non-zero byte reads as true; example: true written as 1 gives 1 != 0, so true.
            this.is_auto_update_price = source.readByte() != 0;
            this.buy_in_price = source.readFloat();
            this.photo_list = source.createTypedArrayList(Photo_listEntity.CREATOR);
            this.look_time = source.readInt();
            this.use_type = source.readInt();
            this.elevator = source.readInt();
            this.feature = source.readString();
            this.owner_phone2 = source.readString();
            this.id = source.readString();
            this.buy_in_date = source.readString();
            this.is_proxy = source.readByte() != 0;
            this.total_area = source.readString();
            this.neighborhoodAveragePrice = source.readString();
        }

        /**
         * Called through CREATOR; reads the 21 values in the order writeToParcel writes them, not
         * in declaration order.
         */
        protected OrderEntity(Parcel in) {
            this.house_id = in.readString();
            this.house_unit_num = in.readString();
            this.total_price = in.readFloat();
            this.house_room_num = in.readString();
            // Same rule as photo_list below: the CREATOR must match the type the list was written
            // with.
            this.house_photo_list = in.createTypedArrayList(House_photo_listEntity.CREATOR);
            this.look_time_note = in.readString();
            this.neighborhood_name = in.readString();
            this.description = in.readString();
            this.is_auto_update_price = in.readByte() != 0;
            this.buy_in_price = in.readFloat();
            this.photo_list = in.createTypedArrayList(Photo_listEntity.CREATOR);
            this.look_time = in.readInt();
            this.use_type = in.readInt();
            this.elevator = in.readInt();
            this.feature = in.readString();
            this.owner_phone2 = in.readString();
            this.id = in.readString();
            this.buy_in_date = in.readString();
            this.is_proxy = in.readByte() != 0;
            this.total_area = in.readString();
            this.neighborhoodAveragePrice = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Used when DataEntity reads its order with readParcelable.
         */
        public static final Parcelable.Creator<OrderEntity> CREATOR = new Parcelable.Creator<OrderEntity>() {
            @Override
            public OrderEntity createFromParcel(Parcel source) {
                return new OrderEntity(source);
            }

            @Override
            public OrderEntity[] newArray(int size) {
                return new OrderEntity[size];
            }
        };
    }

    /**
     * Image record for photo_list. Its fields and parcel layout match House_photo_listEntity field
     * for field, yet each list is rebuilt with its own CREATOR, so the element types differ.
     */
    public static class Photo_listEntity implements Parcelable {
        private int sequence;
        private int size;
        private String owner_username;
        private int width;
        private String format;
        private String id;
        private String pic;
        private boolean is_certificate;
        /**
         * The only long in this layout, parcelled with writeLong.
         */
        private long crt_date;
        private String pic_name;
        private int height;

        public void setCrt_date(long crt_date) {
            this.crt_date = crt_date;
        }

        public void setFormat(String format) {
            this.format = format;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setOwner_username(String owner_username) {
            this.owner_username = owner_username;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public void setPic_name(String pic_name) {
            this.pic_name = pic_name;
        }

        public void setSequence(int sequence) {
            this.sequence = sequence;
        }

        public void setSize(int size) {
            this.size = size;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public void set_certificate(boolean is_certificate) {
            this.is_certificate = is_certificate;
        }

        public int getSequence() {
            return sequence;
        }

        public int getSize() {
            return size;
        }

        public String getOwner_username() {
            return owner_username;
        }

        public int getWidth() {
            return width;
        }

        public String getFormat() {
            return format;
        }

        public String getId() {
            return id;
        }

        public String getPic() {
            return pic;
        }


        public boolean is_certificate() {
            return is_certificate;
        }

        public long getCrt_date() {
            return crt_date;
        }

        public String getPic_name() {
            return pic_name;
        }


        public int getHeight() {
            return height;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // This order is the contract with the Parcel constructor below; ints, strings, a byte
            // and a long interleave, so a swapped pair of reads would misread one kind of value as
            // another.
            dest.writeInt(this.sequence);
            dest.writeInt(this.size);
            dest.writeString(this.owner_username);
            dest.writeInt(this.width);
            dest.writeString(this.format);
            dest.writeString(this.id);
            dest.writeString(this.pic);
            // true is written as byte 1, false as 0; the constructor turns any non-zero byte back
            // into true.
            dest.writeByte(this.is_certificate ? (byte) 1 : (byte) 0);
            dest.writeLong(this.crt_date);
            dest.writeString(this.pic_name);
            dest.writeInt(this.height);
        }

        public Photo_listEntity() {
        }

        /**
         * Called by CREATOR once for each element that createTypedArrayList finds.
         */
        protected Photo_listEntity(Parcel in) {
            this.sequence = in.readInt();
            this.size = in.readInt();
            this.owner_username = in.readString();
            this.width = in.readInt();
            this.format = in.readString();
            this.id = in.readString();
            this.pic = in.readString();
            this.is_certificate = in.readByte() != 0;
            this.crt_date = in.readLong();
            this.pic_name = in.readString();
            this.height = in.readInt();
        }

        /**
         * OrderEntity passes this to createTypedArrayList when rebuilding photo_list.
         */
        public static final Creator<Photo_listEntity> CREATOR = new Creator<Photo_listEntity>() {
            @Override
            public Photo_listEntity createFromParcel(Parcel source) {
                return new Photo_listEntity(source);
            }

            @Override
            public Photo_listEntity[] newArray(int size) {
                return new Photo_listEntity[size];
            }
        };
    }

    /**
     * Image record for house_photo_list, with the same fields and parcel layout as
     * Photo_listEntity.
     */
    public static class House_photo_listEntity implements Parcelable {

        private int sequence;
        private int size;
        private String owner_username;
        private int width;
        private String format;
        private String id;
        private String pic;
        private boolean is_certificate;
        private long crt_date;
        private String pic_name;
        private int height;

        public void setCrt_date(long crt_date) {
            this.crt_date = crt_date;
        }

        public void setFormat(String format) {
            this.format = format;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setOwner_username(String owner_username) {
            this.owner_username = owner_username;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public void setPic_name(String pic_name) {
            this.pic_name = pic_name;
        }

        public void setSequence(int sequence) {
            this.sequence = sequence;
        }

        public void setSize(int size) {
            this.size = size;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public void set_certificate(boolean is_certificate) {
            this.is_certificate = is_certificate;
        }

        public int getSequence() {
            return sequence;
        }

        public int getSize() {
            return size;
        }

        public String getOwner_username() {
            return owner_username;
        }

        public int getWidth() {
            return width;
        }

        public String getFormat() {
            return format;
        }

        public String getId() {
            return id;
        }

        public String getPic() {
            return pic;
        }


        public boolean is_certificate() {
            return is_certificate;
        }

        public long getCrt_date() {
            return crt_date;
        }

        public String getPic_name() {
            return pic_name;
        }


        public int getHeight() {
            return height;
        }

        @Override
        public int describeContents() {
            return 0;
        }


        /**
         * Same write order as Photo_listEntity; the Parcel constructor below reads these eleven
         * values in this sequence.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.sequence);
            dest.writeInt(this.size);
            dest.writeString(this.owner_username);
            dest.writeInt(this.width);
            dest.writeString(this.format);
            dest.writeString(this.id);
            dest.writeString(this.pic);
            dest.writeByte(this.is_certificate ? (byte) 1 : (byte) 0);
            dest.writeLong(this.crt_date);
            dest.writeString(this.pic_name);
            dest.writeInt(this.height);
        }

        public House_photo_listEntity() {
        }

        /**
         * Called by CREATOR for each element of house_photo_list; any non-zero byte at the
         * is_certificate slot gives true.
         */
        protected House_photo_listEntity(Parcel in) {
            this.sequence = in.readInt();
            this.size = in.readInt();
            this.owner_username = in.readString();
            this.width = in.readInt();
            this.format = in.readString();
            this.id = in.readString();
            this.pic = in.readString();
            this.is_certificate = in.readByte() != 0;
            this.crt_date = in.readLong();
            this.pic_name = in.readString();
            this.height = in.readInt();
        }

        /**
         * OrderEntity passes this to createTypedArrayList when rebuilding house_photo_list.
         */
        public static final Creator<House_photo_listEntity> CREATOR = new Creator<House_photo_listEntity>() {
            @Override
            public House_photo_listEntity createFromParcel(Parcel source) {
                return new House_photo_listEntity(source);
            }

            @Override
            public House_photo_listEntity[] newArray(int size) {
                return new House_photo_listEntity[size];
            }
        };
    }
}
