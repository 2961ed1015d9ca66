package com.alsavia.main.component.modelv3

import com.alsavia.littlebusiness.model.common.City
import com.braledex.net.comment.service.ParamsIgnore

/**
 * Strings default to "" and numbers to 0, so absent keys never yield null there; hideSensitiveData
 * defaults false.
 */
class SellHouseDetail {
        /**
         * id : string
         * plate : {}
         * house : {}
         * status : 0
         * statusDisplayText : string
         * orientation : string
         * lastUpdateDate : 0
         * neighborhood : {}
         * owner : {}
         * totalPrice : 0
         * averagePrice : 0
         * city : {}
         * feature : string
         * description : string
         * mainImg : string
         * messageNumb : 0
         * onlineDate : 0
         * offlineDate : 0
         * buyInPrice : 0
         * taxFeatureByHouse : string
         * lookTime : 0
         * completionYear : 0
         * bedroomNum : 0
         * parlorNum : 0
         * toiletNum : 0
         * totalArea : 0
         * loanRate : {}
         * district : {}
         * featureList : [{"text":"未满五年转让非普通住宅，须全额缴纳1.8%的个人所得税","type":2},{"text":"满二年非唯一住房，免征个人所得税","type":1}]
         * elevator : 0
         * taxFeatureByPerson : 0
         * additionalData : {"opportunity_id":"10086"}
         * currentUser : {}
         * elevatorDisplayText : string
         * useType : 0
         * useTypeDisplayText : string
         * layoutPhotoList : [{"uri":"string"}]
         * decoratePhotoList : [{"text":"大堂","uri":"string"}]
         * lookTimeNote : string
         * lookTimeDisplayText : string
         * decorationType : 0
         * decorationTypeDisplayText : string
         * userBookStatus : {}
         * shortLink : string
         */
        var id = ""
        var plate: Plate? = null
        var house: House? = null
        var status = 0
        var statusDisplayText = ""
        var orientation = ""
        var lastUpdateDate: Long = 0
        var neighborhood: Neighborhood? = null
        var owner: Owner? = null
        var totalPrice = 0.0
        var averagePrice = 0
        var city: City? = null
        var feature = ""
        var description = ""
        @ParamsIgnore
        var messageNumb = 0
        var onlineDate: Long = 0
        var offlineDate: Long = 0
        var buyInPrice = 0.0
       var completionYear = 0
        var bedroomNum = 0
        var parlorNum = 0
        var toiletNum = 0
        var totalArea = 0.0
        var loanRate: LoanRate? = null
        /**
         * Null when absent; per the sample, each entry pairs a text note with a numeric type.
         */
        var featureList: List<Feature>? = null
        var elevator = 0
        var taxFeatureByPerson = 0
        /**
         * The sample shows additionalData as an object, so it maps to a class, not a string.
         */
        var additionalData: AdditionalData? = null
        var currentUser: CurrentUser? = null
        var elevatorDisplayText = ""
        var useType = 0
        var useTypeDisplayText = ""
        /**
         * Sample entries carry only a uri; decoratePhotoList entries add a text caption.
         */
        var layoutPhotoList: List<Photo>? = null
        var decoratePhotoList: List<DecoratePhoto>? = null
        var lookTimeNote = ""
        var lookTimeDisplayText = ""
        var decorationType = 0
        var decorationTypeDisplayText = ""
        @ParamsIgnore
        var userBookStatus: UserBookStatusModel.DataEntity? = null

    /**
     * These also appear in the sample list above; lookTime is an Int, while the dates use Long.
     */
    var taxFeatureByHouse = ""
    var lookTime = 0
    var district: District? = null
    var mainImg = ""
    var shortLink = ""

        /**
         * hideSensitiveData : true
         */
        var hideSensitiveData = false

}
