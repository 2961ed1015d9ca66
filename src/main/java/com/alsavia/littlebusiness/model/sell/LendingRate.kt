/*
 * Holds rate values as Floats, each bound by fastjson to an underscore-named JSON key, and each
 * stays 0 when its key is absent.
 */
package com.alsavia.littlebusiness.model.sell

import com.alibaba.fastjson.annotation.JSONField

class LendingRate {
    /**
     * Property names are camelCase forms of the keys; each annotation's name must match the
     * incoming key exactly, since a key with no match leaves its field at 0.
     */
    @JSONField(name = "fzz_first")
    var fzzFirst: Float = 0f
    @JSONField(name = "fzz_sd")
    var fzzSd: Float = 0f
    @JSONField(name = "fzz_second")
    var fzzSecond: Float = 0f
    @JSONField(name = "gjj_base")
    var gjjBase: Float = 0f
    @JSONField(name = "gjj_second")
    var gjjSecond: Float = 0f
    @JSONField(name = "zz_sd_base")
    var zzSdBase: Float = 0f
    @JSONField(name = "zz_sd_first")
    var zzSdFirst: Float = 0f
    /**
     * These four keyed values split the first and second rates into high and low values, and their
     * property names keep a shortened form of the key's digits.
     */
    @JSONField(name = "zz_sd_first_20250901_high")
    var zzSdFirstHigh250901: Float = 0f
    @JSONField(name = "zz_sd_first_20250901_low")
    var zzSdFirstLow250901: Float = 0f
    @JSONField(name = "zz_sd_second_20250901_high")
    var zzSdSecHigh250901: Float = 0f
    @JSONField(name = "zz_sd_second_20250901_low")
    var zzSdSecLow250901: Float = 0f
    @JSONField(name = "zz_sd_second")
    var zzSdSecond: Float = 0f
}
