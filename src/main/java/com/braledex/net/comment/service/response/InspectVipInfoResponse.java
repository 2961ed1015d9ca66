/*
 * Carries a response made of a result code, an error code and message, and a DataBean of counters
 * plus a list of CgListBean items, and lets this whole tree pass between Android components as a
 * Parcel. Each of the three classes writes its fields in writeToParcel and reads them back in its
 * protected Parcel constructor in the same order, and its CREATOR calls that constructor. The
 * outer object embeds DataBean with writeParcelable, and DataBean embeds its items as a typed
 * list, so each level depends on the CREATOR of the level below. Setters and getters only store
 * and return fields, with no checks.
 */
package com.braledex.net.comment.service.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.braledex.net.comment.service.ParamsIgnore;

import java.util.List;

public class InspectVipInfoResponse implements Parcelable {


    /**
     * Stored as given; this class attaches no meaning to any value of result.
     */
    private int result;
    private String errorCode;
    private String errorCodeMsg;
    /**
     * May be null: writeParcelable then writes a null marker and readParcelable returns null, so
     * getData can still return null after a round trip.
     */
    private DataBean data;

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorCodeMsg(String errorCodeMsg) {
        this.errorCodeMsg = errorCodeMsg;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public int getResult() {
        return result;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorCodeMsg() {
        return errorCodeMsg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Parcelable {

        /**
         * The five int fields are stored as given; nothing here checks their range or ties
         * usedNumber, surplusNumber and freeNumber together.
         */
        private String paidDescription;
        private int paidUsers;
        private int usedNumber;
        private int surplusNumber;
        private int freeNumber;
        private int activity_xhb_status;
        /**
         * Null survives parceling: writeTypedList writes -1 for a null list and
         * createTypedArrayList turns that back into null, while an empty list comes back as a new
         * empty ArrayList.
         */
        private List<CgListBean> cgList;

        public void setActivity_xhb_status(int activity_xhb_status) {
            this.activity_xhb_status = activity_xhb_status;
        }

        /**
         * Keeps the caller's list itself, not a copy, so later changes to it show through
         * getCgList and in the next writeToParcel.
         */
        public void setCgList(List<CgListBean> cgList) {
            this.cgList = cgList;
        }

        public void setFreeNumber(int freeNumber) {
            this.freeNumber = freeNumber;
        }

        public void setPaidDescription(String paidDescription) {
            this.paidDescription = paidDescription;
        }

        public void setPaidUsers(int paidUsers) {
            this.paidUsers = paidUsers;
        }

        public void setSurplusNumber(int surplusNumber) {
            this.surplusNumber = surplusNumber;
        }

        public void setUsedNumber(int usedNumber) {
            this.usedNumber = usedNumber;
        }

        public String getPaidDescription() {
            return paidDescription;
        }

        public int getPaidUsers() {
            return paidUsers;
        }

        public int getUsedNumber() {
            return usedNumber;
        }

        public int getSurplusNumber() {
            return surplusNumber;
        }

        public int getFreeNumber() {
            return freeNumber;
        }

        public int getActivity_xhb_status() {
            return activity_xhb_status;
        }

        public List<CgListBean> getCgList() {
            return cgList;
        }

        /**
         * One item of cgList; its parcel form is sixteen values, one per field, in declaration
         * order.
         */
        public static class CgListBean implements Parcelable {

            private String id;

            private String main_img;

            /**
             * A double, so values such as 0.1 are held approximately; writeDouble and readDouble
             * carry the exact bits, so parceling adds no further rounding.
             */
            private double price;  // 费用

            private String name;   // 名称

            private String explain;

            private String content; // 内容

            private String city_code;  // 区域

            private int sales_volume;  // 已经购买数量

            private int maximum_buy_amount;

            /**
             * Kept as text, unlike price, so any arithmetic needs the caller to parse it and to
             * handle null or non-numeric content.
             */
            private String discount_price;  // 折扣价格

            private String discount_percentage;  // 折扣百分比

            private String discount_end_time;   // 折扣结束时间

            private int can_buy;

            private int refund_volume;

            @ParamsIgnore
            private boolean isAliCredit;

            @ParamsIgnore
            private String orderStr;

            public void setAliCredit(boolean aliCredit) {
                isAliCredit = aliCredit;
            }

            public void setCan_buy(int can_buy) {
                this.can_buy = can_buy;
            }

            public void setCity_code(String city_code) {
                this.city_code = city_code;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public void setDiscount_end_time(String discount_end_time) {
                this.discount_end_time = discount_end_time;
            }

            public void setDiscount_percentage(String discount_percentage) {
                this.discount_percentage = discount_percentage;
            }

            public void setDiscount_price(String discount_price) {
                this.discount_price = discount_price;
            }

            public void setExplain(String explain) {
                this.explain = explain;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setMain_img(String main_img) {
                this.main_img = main_img;
            }

            public void setMaximum_buy_amount(int maximum_buy_amount) {
                this.maximum_buy_amount = maximum_buy_amount;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setOrderStr(String orderStr) {
                this.orderStr = orderStr;
            }

            public void setPrice(double price) {
                this.price = price;
            }

            public void setRefund_volume(int refund_volume) {
                this.refund_volume = refund_volume;
            }

            public void setSales_volume(int sales_volume) {
                this.sales_volume = sales_volume;
            }

            public String getId() {
                return id;
            }

            public String getMain_img() {
                return main_img;
            }

            public double getPrice() {
                return price;
            }

            public String getName() {
                return name;
            }

            public String getExplain() {
                return explain;
            }

            public String getContent() {
                return content;
            }

            public String getCity_code() {
                return city_code;
            }

            public int getSales_volume() {
                return sales_volume;
            }

            public int getMaximum_buy_amount() {
                return maximum_buy_amount;
            }

            public String getDiscount_price() {
                return discount_price;
            }

            public String getDiscount_percentage() {
                return discount_percentage;
            }

            public String getDiscount_end_time() {
                return discount_end_time;
            }

            public int getCan_buy() {
                return can_buy;
            }

            public int getRefund_volume() {
                return refund_volume;
            }

            public boolean isAliCredit() {
                return isAliCredit;
            }

            public String getOrderStr() {
                return orderStr;
            }

            /**
             * Needed because declaring the Parcel constructor removes Java's implicit no-argument
             * one; fields start as null strings, zero numbers and false.
             */
            public CgListBean() {
            }

            @Override
            public int describeContents() {
                // Zero declares that no special objects such as file descriptors are flattened,
                // which fits fields that are only strings and numbers.
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // This order is the whole format: the Parcel constructor reads the same sixteen
                // values in the same sequence, so adding, removing or moving a field must be done
                // in both places, or each later value lands in the wrong field; for example,
                // swapping the writes of name and explain would bring the two back exchanged.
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
                // The boolean travels as one byte, 1 for true and 0 for false; the reader treats
                // any nonzero byte as true.
                dest.writeByte(this.isAliCredit ? (byte) 1 : (byte) 0);
                dest.writeString(this.orderStr);
            }

            /**
             * Reached through CREATOR.createFromParcel; being protected, it is not callable from
             * code outside this package that does not subclass CgListBean.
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
                this.isAliCredit = in.readByte() != 0;
                this.orderStr = in.readString();
            }

            /**
             * Parcel looks up this public static final field named CREATOR; the DataBean Parcel
             * constructor also passes it to createTypedArrayList, and newArray returns an array of
             * nulls of the requested size.
             */
            public static final Creator<CgListBean> CREATOR = new Creator<CgListBean>() {
                @Override
                public CgListBean createFromParcel(Parcel source) {
                    return new CgListBean(source);
                }

                @Override
                public CgListBean[] newArray(int size) {
                    return new CgListBean[size];
                }
            };
        }

        public DataBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Six scalar values, then the list; the DataBean Parcel constructor must read them in
            // exactly this sequence.
            dest.writeString(this.paidDescription);
            dest.writeInt(this.paidUsers);
            dest.writeInt(this.usedNumber);
            dest.writeInt(this.surplusNumber);
            dest.writeInt(this.freeNumber);
            dest.writeInt(this.activity_xhb_status);
            // Writes the item count, then for each item a marker and, when the item is not null,
            // that item's writeToParcel output.
            dest.writeTypedList(this.cgList);
        }

        protected DataBean(Parcel in) {
            this.paidDescription = in.readString();
            this.paidUsers = in.readInt();
            this.usedNumber = in.readInt();
            this.surplusNumber = in.readInt();
            this.freeNumber = in.readInt();
            this.activity_xhb_status = in.readInt();
            // Builds each element with CgListBean.CREATOR, yielding null when a null list was
            // written.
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
    }

    /**
     * Required for the same reason as in the nested classes, since the Parcel constructor below
     * removes the implicit default.
     */
    public InspectVipInfoResponse() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Four values in this order; the Parcel constructor reads result, errorCode, errorCodeMsg
        // and data back in the same order.
        dest.writeInt(this.result);
        dest.writeString(this.errorCode);
        dest.writeString(this.errorCodeMsg);
        // writeParcelable records the DataBean class name before its fields, which is why the
        // reader needs a class loader, and it passes flags down to DataBean.writeToParcel.
        dest.writeParcelable(this.data, flags);
    }

    protected InspectVipInfoResponse(Parcel in) {
        this.result = in.readInt();
        this.errorCode = in.readString();
        this.errorCodeMsg = in.readString();
        // The loader that loaded DataBean resolves the class name stored by writeParcelable.
        this.data = in.readParcelable(DataBean.class.getClassLoader());
    }

    public static final Parcelable.Creator<InspectVipInfoResponse> CREATOR = new Parcelable.Creator<InspectVipInfoResponse>() {
        @Override
        public InspectVipInfoResponse createFromParcel(Parcel source) {
            return new InspectVipInfoResponse(source);
        }

        @Override
        public InspectVipInfoResponse[] newArray(int size) {
            return new InspectVipInfoResponse[size];
        }
    };
}
