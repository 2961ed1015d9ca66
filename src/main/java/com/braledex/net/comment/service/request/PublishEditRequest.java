/*
 * Collects the editable fields of a published listing for PUBLISH_EDIT; it matches
 * PublishEditNullBuyYearRequest except for an extra buyInDate String. All fields are set in one
 * initParams call, and login is always required.
 */
package com.braledex.net.comment.service.request;

import com.braledex.network.net.URL;

/**
 * 编辑发布的房子
 */

public class PublishEditRequest extends BaseRequest {

    String id;
    //此处必填
    int lookTime;
    //必填，1-周末11-6点，2-周末6-8点，3-随时看(默认)
    String lookTimeNote;
    //选填，最大长度1024，充当看房说明使用
    String description;
    //选填，最大长度1024
    double totalPrice;
    //必填
    //房型【0：普通ÿ大户型；1：其他】
    int useType;
    //feature
    String feature;
    //选填: 最大1024
    double buyInPrice;
    /**
     * buyInDate is plain text; no date pattern is applied, unlike the Date setters in
     * AddInspectRequest.
     */
    String buyInDate;
    //必填
    int elevator;
    // 必填 是否有电梯（0 没有 1有)
    String ownerPhone2;
    // 必填 添加电话1号码
    boolean isAutoUpdatePrice;
    //必填 是否随时调价（默认=false)

    @Override
    public String getUrl() {
        return URL.PUBLISH_EDIT.toString();
    }

    /**
     * Arguments are assigned in declaration order, with buyInDate between buyInPrice and elevator.
     * Same-typed neighbours, such as lookTimeNote and description or totalPrice and buyInPrice,
     * can be swapped at a call site without a compile error.
     */
    public void initParams(String id,
                                           int lookTime,
                                           String lookTimeNote,
                                           String description,
                                           double totalPrice,
                                           int useType,
                                           String feature,
                                           double buyInPrice,
                                           String buyInDate,
                                           int elevator,
                                           String ownerPhone2,
                                           boolean isAutoUpdatePrice) {

        this.id = id;
        this.lookTime = lookTime;
        this.lookTimeNote = lookTimeNote;
        this.description = description;
        this.totalPrice = totalPrice;
        this.useType = useType;
        this.feature = feature;
        this.buyInPrice = buyInPrice;
        this.buyInDate = buyInDate;
        this.elevator = elevator;
        this.ownerPhone2 = ownerPhone2;
        this.isAutoUpdatePrice = isAutoUpdatePrice;


    }


    /**
     * Always true, so tokenHeader tries to attach a token regardless of UserStore.isLogin.
     */
    @Override
    public boolean isRequireLogin() {
        return true;
    }
}
