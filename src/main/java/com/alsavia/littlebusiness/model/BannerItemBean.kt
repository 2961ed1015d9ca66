/*
 * Describes one banner entry in a list feed: its position tab, image and jump address.
 */
package com.alsavia.littlebusiness.model

import com.alibaba.fastjson.annotation.JSONField
import com.zenmetor.ui.base.list.KKBean
import com.zenmetor.ui.base.list.annotation.ItemView

/**
 * @desc: banner 条目资讯流
 */
class BannerItemBean : KKBean() {

    /**
     * The view class is named only as a string here, so renaming or moving that class is not
     * caught at compile time.
     */
    @ItemView(name = "com.alsavia.app.rent.item.view.RentListBannerItemView")
    var twinsViewClsName = ""

    //banner位置
    var tab = ""

    //图片
    var banner = ""

    //跳转地址
    @JSONField(name = "target_url")
    var targetUrl = ""

}
