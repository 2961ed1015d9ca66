/*
 * Groups a verification submission: identity and ownership photos, the key-keeping flag with its
 * note, and arrays of voucher and other certificate photos.
 */
package com.alsavia.app.rent.model

class RentVerifyPublishModel {
    var id: String? = null
    var idCardPositivePhoto: RentVerifyPhotoModel? = null
    var ownerCertificatePhoto: RentVerifyPhotoModel? = null
    var keepKey = false
    var keepKeyNote: String? = null
    var vouchers: Array<RentVerifyPhotoModel>? = null
    var otherCertificatePhoto: Array<RentVerifyPhotoModel>? = null
}
