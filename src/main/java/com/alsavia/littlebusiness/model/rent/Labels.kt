/*
 * Holds boolean flags for a listing's verification and features, bound by fastjson. Every flag
 * starts as false, so a key missing from the JSON reads the same as an explicit false.
 */
package com.alsavia.littlebusiness.model.rent

import com.alibaba.fastjson.annotation.JSONField

class Labels {
    @JSONField(name =  "idCardPositiveAuth")
    var idCardPositiveAuth: Boolean? = false
    /* 是否有钥匙 */
    @JSONField(name =  "keepKey")
    var keepKey: Boolean? = false
    /* 房东身份认证 */
    @JSONField(name =  "ownerCertificateAuth")
    var ownerCertificateAuth: Boolean? = false
    /* 是否支持养宠物 */
    @JSONField(name =  "acceptPetLabel")
    var acceptPetLabel: Boolean? = false
    @JSONField(name =  "authPhoto")
    var authPhoto: Boolean? = false
}
