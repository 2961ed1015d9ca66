package com.alsavia.littlebusiness.model

import com.alibaba.fastjson.annotation.JSONField

import java.util.ArrayList

/**
 * @desc: 列表banner item 模型
 */
class ListBannerItemModel {
    /**
     * banner 展示类型
     */
    var type: Int = 0

    //banner位置
    var tab = ""

    //列表条目资讯流
    @JSONField(name = "advert_content_list")
    var advertList: ArrayList<BannerItemBean> = ArrayList()

}
