/*
 * Holds one rent-list banner item: its tab type, entry image and jump address.
 */
package com.alsavia.app.rent.model

import com.zenmetor.ui.base.list.KKBean

class RentListBannerItemBean: KKBean() {

    // banner类型
    var tab: String? = null

    // 入口图
    var banner: String? = null

    // 跳转地址
    var target_url: String? = null

}
