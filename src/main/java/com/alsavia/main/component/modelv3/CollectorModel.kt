package com.alsavia.main.component.modelv3

/**
 * 数据采集请求模型
 */
class CollectorModel {

    /**
     * dst defaults to 0, which is neither Android 1 nor iOS 2, so it has to be set explicitly. ct
     * is a string timestamp, unlike LogInfo.ts.
     */
    open class MetaInfo {
        /**
         * app_pkg_name	string		app包名
         */
        var app: String? = null

        /**
         * app_version	string		app版本
         */
        var apv: String? = null

        /**
         * device_id	string		设备id
         */
        var did: String? = null

        /**
         * device_system_type	int		设备系统类型:安卓:1,IOS:2
         */
        var dst: Int = 0

        /**
         * device_system_version	string		设备系统版本
         */
        var dsv: String? = null

        /**
         * device_type	string		MOBILE(手机),PAD
         */
        var dt: String? = null

        /**
         * app_market	string		应用市场
         */
        var amd: String? = null

        /**
         * model	String	终端机型
         */
        var model: String? = null

        /**
         * uuid	string		用户生成的uuid
         */
        var uid: String? = null

        /**
         * current_time	string		当前时间戳
         */
        var ct: String? = null
    }

    /**
     * act can hold several metrics separated by spaces. oid joins module id plus hid pairs with #.
     */
    open class LogInfo {
        /**
         * 对应的路由地址
         */
        var path: String? = null

        /**
         * 指标:空格分割 SW_MODULE_CLICK 模块点击 SW_MODULE_EXPOSURE 模块曝光 SW_PAGE_EXPOSURE 页面曝光 SW_PAGE_LEAVE 页面离开
         */
        var act: String? = null

        /**
         * 操作的id:哪个模块+hid,模块id + hid#模块id2 + hid2
         */
        var oid: String? = null

        /**
         * 房源业务id
         */
        var hid: String? = null

        /**
         * timestamp		时间戳
         */
        var ts: Long = 0L
    }

    /**
     * meta and logs both start null, and fastjson omits null fields by default, so unset ones do
     * not appear in the request.
     */
    var meta: MetaInfo? = null

    /**
     * 日志列表
     */
    var logs: List<LogInfo>? = null

}
