/*
 * Holds five Boolean flags read by fastjson from same-named JSON keys; any key missing from the
 * input leaves its flag false.
 */
package com.alsavia.app.rent.item.bean

import com.alibaba.fastjson.annotation.JSONField

class Labels {
    @JSONField(name = "keepKey")
    var keepKey: Boolean? = false
    @JSONField(name = "idCardPositiveAuth")
    var idCardPositiveAuth: Boolean? = false
    @JSONField(name = "acceptPetLabel")
    var acceptPetLabel: Boolean? = false
    @JSONField(name = "ownerCertificateAuth")
    var ownerCertificateAuth: Boolean? = false
    @JSONField(name = "authPhoto")
    var authPhoto: Boolean? = false
}
