/*
 * Holds one adviser's display data read from JSON, with adviserName taken from the real_name key;
 * level stays -1, outside the listed grades, until set.
 */
package com.alsavia.main.component.modelv3

import com.alibaba.fastjson.annotation.JSONField

/**
 * 经纪人在维模型
 */
open class AdviserAsPartNerModel {

    /** 0: 显示服务顾问和维护顾问的信息，
     *1: 显示唯一的服务顾问信息
     *2: 唯一的维护顾问信息,

     * */
    var type = 0

    var id: String? = ""

    @JSONField(name = "real_name")
    var adviserName: String? = ""


    /**
     *  等级; 0:新手,1:小白,2:精英,3:专家,4:NO1
     */
    var level = -1

    var description = ""

    var photo = ""
}
