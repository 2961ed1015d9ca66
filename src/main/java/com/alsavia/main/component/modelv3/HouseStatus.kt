package com.alsavia.main.component.modelv3

/**
 * 房评中心，房源权限状态model
 */
class HouseStatus {
    /**
     * favourite : false
     * inspect : false
     * myHouse : true
     * roles : [{"authority":"delete"},{"authority":"appoint"},{"authority":"edit"}]
     */

    var favourite = false
    var inspect = false
    var myHouse = false
    var refuse: String? = null
    /**
     * Each entry carries one authority string, such as delete, appoint or edit, as the sample
     * above shows.
     */
    var roles: List<RolesBean>? = null

    open class RolesBean {
        /**
         * authority : delete
         */

        var authority: String? = null
    }
}
