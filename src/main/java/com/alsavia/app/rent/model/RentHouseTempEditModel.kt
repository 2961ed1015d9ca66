/*
 * Holds a temporarily saved rental-listing draft that fastjson reads back for editing. Each
 * property is tied to its JSON key by @JSONField, and photo fields hold single Photo objects or
 * lists of them. Text fields start as null. Numeric and boolean fields start as 0 or false, so a
 * key missing from the JSON leaves them at zero or false rather than null.
 */
package com.alsavia.app.rent.model

import com.alibaba.fastjson.annotation.JSONField

/**
新增出租房源临时保存回显model
 */
class RentHouseTempEditModel {
   @JSONField(name = "agentId")
   var agentId : String? = null

   @JSONField(name = "decoratePhotos")
   var decoratePhotos : List<Photo>? = null

   @JSONField(name = "description")
   var description : String? = null

   @JSONField(name = "facilities")
   var facilities : String? = null

   @JSONField(name = "id")
   var id : String? = null

   /**
    * The JSON key is snake_case while the property is camelCase, so this annotation is what links
    * them.
    */
   @JSONField(name = "id_card_positive_photo")
   var idCardPositivePhoto : Photo? = null

   @JSONField(name = "keepKeyNote")
   var keepKeyNote : String? = null

   @JSONField(name = "landlordName")
   var landlordName : String? = null

   @JSONField(name = "landlordPhone")
   var landlordPhone : String? = null

   @JSONField(name = "landlordProperty")
   var landlordProperty : LandlordProperty? = null

   @JSONField(name = "landlordSparePhone")
   var landlordSparePhone : String? = null

   @JSONField(name = "layoutPhotos")
   var layoutPhotos : List<Photo>? = null

   @JSONField(name = "lookTimeNote")
   var lookTimeNote : String? = null

   @JSONField(name = "neighborhoodAddress")
   var neighborhoodAddress : String? = null

   @JSONField(name = "neighborhoodName")
   var neighborhoodName : String? = null

   @JSONField(name = "orientation")
   var orientation : String? = null

   /**
    * Snake_case key, like the other certificate and ID card photo keys.
    */
   @JSONField(name = "other_certificate_photo")
   var otherCertificatePhoto : List<Photo>? = null

   @JSONField(name = "owner_certificate_photo")
   var ownerCertificatePhoto : Photo? = null

   @JSONField(name = "publishUserId")
   var publishUserId : String? = null

   /**
    * Text, unlike the numeric bedroomNum count further down.
    */
   @JSONField(name = "roomNum")
   var roomNum : String? = null

   /**
    * Typed Any?, so the value keeps whatever JSON type was parsed, and callers must check it
    * before use.
    */
   @JSONField(name = "shootTime")
   var shootTime : Any? = null

   /**
    * Also Any?, so a number or a string can arrive here uncast.
    */
   @JSONField(name = "step")
   var step : Any? = null

   @JSONField(name = "unitNum")
   var unitNum : String? = null

   @JSONField(name = "vouchers")
   var vouchers : List<Photo>? = null

   @JSONField(name = "acceptPet")
   var acceptPet : Int? = 0

   @JSONField(name = "bedroomNum")
   var bedroomNum : Int? = 0

   @JSONField(name = "crtDate")
   var crtDate : Long? = 0L

   @JSONField(name = "decorationType")
   var decorationType : Int? = 0

   @JSONField(name = "elevator")
   var elevator : Int? = 0

   @JSONField(name = "floorNum")
   var floorNum : Int? = 0

   /**
    * Kotlin names this setter setMustUploadIdCard, so the annotation keeps the JSON key with its
    * "is" prefix.
    */
   @JSONField(name = "isMustUploadIdCard")
   var isMustUploadIdCard : Boolean? = false

   /**
    * Same "is" prefix case as isMustUploadIdCard.
    */
   @JSONField(name = "isProxy")
   var isProxy : Boolean? = false

   @JSONField(name = "keepKey")
   var keepKey : Boolean? = false

   @JSONField(name = "lookTime")
   var lookTime : Int? = 0

   @JSONField(name = "needShoot")
   var needShoot : Boolean? = false

   @JSONField(name = "neighborhoodId")
   var neighborhoodId : Int? = 0

   @JSONField(name = "parlorNum")
   var parlorNum : Int? = 0

   @JSONField(name = "pricePerMonth")
   var pricePerMonth : Double? = 0.0

   @JSONField(name = "rentType")
   var rentType : Int? = 0

   @JSONField(name = "toiletNum")
   var toiletNum : Int? = 0

   @JSONField(name = "totalArea")
   var totalArea : Double? = 0.0

   @JSONField(name = "totalFloor")
   var totalFloor : Int? = 0
}
