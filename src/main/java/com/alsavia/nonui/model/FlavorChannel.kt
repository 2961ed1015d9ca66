/*
 * Lists the distribution channels, each pairing a short category key with a display label, with
 * OTHER for minor channels.
 */
package com.alsavia.nonui.model

/**
 * 渠道标识
 */
enum class FlavorChannel(val category: String, val description: String) {
    DFY("dfy", "官方渠道标志"),
    HUAWEI("huawei", "华为"),
    HONER("honor", "荣耀"),
    MI("mi", "小米"),
    OPPO("oppo", "OPPO"),
    VIVO("vivo", "VIVO"),
    TENCENT("tencent", "腾讯"),
    ALI("ali", "阿里"),
    /**
     * The constant needs a letter prefix because Kotlin names cannot start with a digit, so the
     * category key stays "360".
     */
    O_360("360", "360"),
    OTHER("other", "非主要渠道")
}
