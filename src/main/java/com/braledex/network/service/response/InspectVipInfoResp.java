/*
 * Holds a result code, an error code and message, and a nested DataBean of counters, int flags and
 * a list of CgListBean items, all reached through plain getters and setters and all able to travel
 * through an Android Parcel. Each of the three classes flattens itself in writeToParcel and
 * rebuilds itself either in a Parcel constructor, which its CREATOR calls, or in readFromParcel on
 * an existing instance. The outer object writes its DataBean with writeParcelable, and DataBean
 * writes its items with writeTypedList, so one write walks the whole tree. Reads must take fields
 * in exactly the order they were written, so the write, constructor and readFromParcel of each
 * class have to change together.
 */
package com.braledex.network.service.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.braledex.network.service.ParamsIgnore;

import java.util.List;

/**
 * The fields are declared here with data first, but the parcel order is result, errorCode,
 * errorCodeMsg, then data. Match reads to writeToParcel, not to this list.
 */
public class InspectVipInfoResp implements Parcelable {

    /**
     * May be null. writeParcelable then records a null that readParcelable turns back into null,
     * so a round trip keeps the absence instead of creating an empty DataBean.
     */
    private DataBean data;
    private int result;
    private String errorCode;
    private String errorCodeMsg;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorCodeMsg() {
        return errorCodeMsg;
    }

    public void setErrorCodeMsg(String errorCodeMsg) {
        this.errorCodeMsg = errorCodeMsg;
    }


    /**
     * Static nested class, so it can be built and parceled without an enclosing response. Its ten
     * scalar fields are parceled in declaration order, then cgList last.
     */
    public static class DataBean implements Parcelable {

        private String paidDescription;
        private int paidUsers;
        private int usedNumber;
        private int surplusNumber;
        private int freeNumber;
        /**
         * isVip, isSeller and isCreditUser are ints rather than booleans, so any value, not just 0
         * and 1, is written with writeInt and survives a parcel round trip unchanged.
         */
        private int isVip;
        private int isSeller;
        private int isCreditUser;
        private int inspectFailedBackNumber;
        private int activity_xhb_status;
        /**
         * A null list is written as a marker that createTypedArrayList reads back as null. A
         * non-null list comes back as a new ArrayList of freshly built CgListBean items, not the
         * original objects.
         */
        private List<CgListBean> cgList;

        public String getPaidDescription() {
            return paidDescription;
        }

        public void setPaidDescription(String paidDescription) {
            this.paidDescription = paidDescription;
        }

        public int getPaidUsers() {
            return paidUsers;
        }

        public void setPaidUsers(int paidUsers) {
            this.paidUsers = paidUsers;
        }

        public int getUsedNumber() {
            return usedNumber;
        }

        public void setUsedNumber(int usedNumber) {
            this.usedNumber = usedNumber;
        }

        public int getSurplusNumber() {
            return surplusNumber;
        }

        public void setSurplusNumber(int surplusNumber) {
            this.surplusNumber = surplusNumber;
        }

        public int getFreeNumber() {
            return freeNumber;
        }

        public void setFreeNumber(int freeNumber) {
            this.freeNumber = freeNumber;
        }

        public int getIsVip() {
            return isVip;
        }

        public void setIsVip(int isVip) {
            this.isVip = isVip;
        }

        public int getIsSeller() {
            return isSeller;
        }

        public void setIsSeller(int isSeller) {
            this.isSeller = isSeller;
        }

        public int getIsCreditUser() {
            return isCreditUser;
        }

        public void setIsCreditUser(int isCreditUser) {
            this.isCreditUser = isCreditUser;
        }

        public int getInspectFailedBackNumber() {
            return inspectFailedBackNumber;
        }

        public void setInspectFailedBackNumber(int inspectFailedBackNumber) {
            this.inspectFailedBackNumber = inspectFailedBackNumber;
        }

        public int getActivity_xhb_status() {
            return activity_xhb_status;
        }

        public void setActivity_xhb_status(int activity_xhb_status) {
            this.activity_xhb_status = activity_xhb_status;
        }

        public List<CgListBean> getCgList() {
            return cgList;
        }

        public void setCgList(List<CgListBean> cgList) {
            this.cgList = cgList;
        }


        public static class CgListBean implements Parcelable {

            private String id;
            private String main_img;
            /**
             * price travels as a double via writeDouble, while discount_price and
             * discount_percentage travel as Strings and carry whatever text they hold.
             */
            private double price;
            private String name;
            private String explain;
            private String content;
            private String city_code;
            private int sales_volume;
            private int maximum_buy_amount;
            private String discount_price;
            private String discount_percentage;
            private String discount_end_time;
            private int can_buy;
            private int refund_volume;
            @ParamsIgnore
            private boolean isAliCredit;
            @ParamsIgnore
            private String orderStr;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getMain_img() {
                return main_img;
            }

            public void setMain_img(String main_img) {
                this.main_img = main_img;
            }

            public double getPrice() {
                return price;
            }

            public void setPrice(double price) {
                this.price = price;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getExplain() {
                return explain;
            }

            public void setExplain(String explain) {
                this.explain = explain;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getCity_code() {
                return city_code;
            }

            public void setCity_code(String city_code) {
                this.city_code = city_code;
            }

            public int getSales_volume() {
                return sales_volume;
            }

            public void setSales_volume(int sales_volume) {
                this.sales_volume = sales_volume;
            }

            public int getMaximum_buy_amount() {
                return maximum_buy_amount;
            }

            public void setMaximum_buy_amount(int maximum_buy_amount) {
                this.maximum_buy_amount = maximum_buy_amount;
            }

            public String getDiscount_price() {
                return discount_price;
            }

            public void setDiscount_price(String discount_price) {
                this.discount_price = discount_price;
            }

            public String getDiscount_percentage() {
                return discount_percentage;
            }

            public void setDiscount_percentage(String discount_percentage) {
                this.discount_percentage = discount_percentage;
            }

            public String getDiscount_end_time() {
                return discount_end_time;
            }

            public void setDiscount_end_time(String discount_end_time) {
                this.discount_end_time = discount_end_time;
            }

            public int getCan_buy() {
                return can_buy;
            }

            public void setCan_buy(int can_buy) {
                this.can_buy = can_buy;
            }

            public int getRefund_volume() {
                return refund_volume;
            }

            public void setRefund_volume(int refund_volume) {
                this.refund_volume = refund_volume;
            }

            public boolean isAliCredit() {
                return isAliCredit;
            }

            /**
             * The property is exposed as isAliCredit/setAliCredit, with the "is" prefix dropped
             * from the setter name as bean naming does for booleans.
             */
            public void setAliCredit(boolean aliCredit) {
                isAliCredit = aliCredit;
            }

            public String getOrderStr() {
                return orderStr;
            }

            public void setOrderStr(String orderStr) {
                this.orderStr = orderStr;
            }

            /**
             * Returns 0 because none of the fields is a file descriptor. The other two classes
             * here do the same.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Writes every field in declaration order. The Parcel constructor and readFromParcel
             * must read the same types in the same order, or every later value is taken from the
             * wrong bytes.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.id);
                dest.writeString(this.main_img);
                dest.writeDouble(this.price);
                dest.writeString(this.name);
                dest.writeString(this.explain);
                dest.writeString(this.content);
                dest.writeString(this.city_code);
                dest.writeInt(this.sales_volume);
                dest.writeInt(this.maximum_buy_amount);
                dest.writeString(this.discount_price);
                dest.writeString(this.discount_percentage);
                dest.writeString(this.discount_end_time);
                dest.writeInt(this.can_buy);
                dest.writeInt(this.refund_volume);
                // A Parcel stores the boolean as one byte: 1 for true, 0 for false.
                dest.writeByte(this.isAliCredit ? (byte) 1 : (byte) 0);
                dest.writeString(this.orderStr);
            }

            /**
             * Leaves every String null and every number 0 until the setters fill it.
             */
            public CgListBean() {
            }

            /**
             * Reached through CREATOR.createFromParcel, including once per list entry when
             * DataBean rebuilds cgList.
             */
            protected CgListBean(Parcel in) {
                this.id = in.readString();
                this.main_img = in.readString();
                this.price = in.readDouble();
                this.name = in.readString();
                this.explain = in.readString();
                this.content = in.readString();
                this.city_code = in.readString();
                this.sales_volume = in.readInt();
                this.maximum_buy_amount = in.readInt();
                this.discount_price = in.readString();
                this.discount_percentage = in.readString();
                this.discount_end_time = in.readString();
                this.can_buy = in.readInt();
                this.refund_volume = in.readInt();
                // Any non-zero byte reads as true, so the 1 written for true comes back true and 0
                // comes back false.
                this.isAliCredit = in.readByte() != 0;
                this.orderStr = in.readString();
            }

            /**
             * CREATOR is the static field Android looks up to rebuild this type. DataBean also
             * passes it to createTypedArrayList to rebuild each cgList entry.
             */
            public static final Creator<CgListBean> CREATOR = new Creator<CgListBean>() {
                @Override
                public CgListBean createFromParcel(Parcel source) {
                    return new CgListBean(source);
                }

                // Only allocates an array of nulls of the requested size; it reads nothing from
                // any parcel.
                @Override
                public CgListBean[] newArray(int size) {
                    return new CgListBean[size];
                }
            };


            /**
             * Fills an existing instance using the same sequence as the Parcel constructor. It is
             * not part of Parcelable, so a change to writeToParcel must be copied here as well as
             * into the constructor.
             */
            public void readFromParcel(Parcel source) {
                this.id = source.readString();
                this.main_img = source.readString();
                this.price = source.readDouble();
                this.name = source.readString();
                this.explain = source.readString();
                this.content = source.readString();
                this.city_code = source.readString();
                this.sales_volume = source.readInt();
                this.maximum_buy_amount = source.readInt();
                this.discount_price = source.readString();
                this.discount_percentage = source.readString();
                this.discount_end_time = source.readString();
                this.can_buy = source.readInt();
                this.refund_volume = source.readInt();
                this.isAliCredit = source.readByte() != 0;
                this.orderStr = source.readString();
            }
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the ten scalars in declaration order, then cgList. The Parcel constructor and
         * readFromParcel read back in that sequence.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.paidDescription);
            dest.writeInt(this.paidUsers);
            dest.writeInt(this.usedNumber);
            dest.writeInt(this.surplusNumber);
            dest.writeInt(this.freeNumber);
            dest.writeInt(this.isVip);
            dest.writeInt(this.isSeller);
            dest.writeInt(this.isCreditUser);
            dest.writeInt(this.inspectFailedBackNumber);
            dest.writeInt(this.activity_xhb_status);
            // writeTypedList writes the list size, or -1 for a null list, then each item with its
            // own null marker followed by that item's writeToParcel.
            dest.writeTypedList(this.cgList);
        }

        public DataBean() {
        }

        /**
         * Reached through DataBean.CREATOR, which readParcelable in the outer class finds from the
         * class name stored by writeParcelable.
         */
        protected DataBean(Parcel in) {
            this.paidDescription = in.readString();
            this.paidUsers = in.readInt();
            this.usedNumber = in.readInt();
            this.surplusNumber = in.readInt();
            this.freeNumber = in.readInt();
            this.isVip = in.readInt();
            this.isSeller = in.readInt();
            this.isCreditUser = in.readInt();
            this.inspectFailedBackNumber = in.readInt();
            this.activity_xhb_status = in.readInt();
            // Must stay the last read, matching the writeTypedList call that ends writeToParcel.
            this.cgList = in.createTypedArrayList(CgListBean.CREATOR);
        }

        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel source) {
                return new DataBean(source);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };

        /**
         * Mirrors the Parcel constructor on an existing instance. cgList is replaced by a new list
         * rather than updated, so anyone holding the old list keeps the old items.
         */
        public void readFromParcel(Parcel source) {
            this.paidDescription = source.readString();
            this.paidUsers = source.readInt();
            this.usedNumber = source.readInt();
            this.surplusNumber = source.readInt();
            this.freeNumber = source.readInt();
            this.isVip = source.readInt();
            this.isSeller = source.readInt();
            this.isCreditUser = source.readInt();
            this.inspectFailedBackNumber = source.readInt();
            this.activity_xhb_status = source.readInt();
            this.cgList = source.createTypedArrayList(CgListBean.CREATOR);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Leaves result at 0 and errorCode, errorCodeMsg and data null until set.
     */
    public InspectVipInfoResp() {
    }

    /**
     * Reads result first, then the two error strings, then data. This is the order writeToParcel
     * uses, not the field declaration order.
     */
    protected InspectVipInfoResp(Parcel in) {
        this.result = in.readInt();
        this.errorCode = in.readString();
        this.errorCodeMsg = in.readString();
        // DataBean's class loader is passed so the class name stored by writeParcelable can be
        // resolved back to DataBean and its CREATOR.
        this.data = in.readParcelable(DataBean.class.getClassLoader());
    }


    /**
     * The flags received here are handed on unchanged to DataBean's writeToParcel through
     * writeParcelable.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.result);
        dest.writeString(this.errorCode);
        dest.writeString(this.errorCodeMsg);
        // writeParcelable stores the class name ahead of the object's own fields, which is how the
        // reader finds DataBean.CREATOR again.
        dest.writeParcelable(this.data, flags);

    }

    /**
     * Overwrites all four fields of this instance in place, reading in the same order as the
     * Parcel constructor. It is not part of Parcelable.
     */
    public void readFromParcel(Parcel source) {
        this.result = source.readInt();
        this.errorCode = source.readString();
        this.errorCodeMsg = source.readString();
        this.data = source.readParcelable(DataBean.class.getClassLoader());
    }

    /**
     * Used by Android to rebuild an InspectVipInfoResp through the protected Parcel constructor,
     * or to allocate a typed array of nulls.
     */
    public static final Creator<InspectVipInfoResp> CREATOR = new Creator<InspectVipInfoResp>() {
        @Override
        public InspectVipInfoResp createFromParcel(Parcel source) {
            return new InspectVipInfoResp(source);
        }

        @Override
        public InspectVipInfoResp[] newArray(int size) {
            return new InspectVipInfoResp[size];
        }
    };
}
