package com.alsavia.sell.module.detail

/**
 *  Description : 高级权限控制
 */
data class SupperPermission(

    /**
     *  是否查询成功
     */
    var fetchSuccess: Boolean,
    /**
     *  查询是否是高级权限
     */
    var isSupper: Boolean
) {

}
