/*
 * Holds a house listing's detail fields: mostly primitives defaulting to zero or "", plus nullable
 * nested objects and lists. Two fields carry @ParamsIgnore.
 */
package com.alsavia.main.component.modelv3

import com.alsavia.littlebusiness.model.common.City
import com.alsavia.main.component.model.BaseCardInfo
import com.braledex.net.comment.service.ParamsIgnore

class SellHouseDetailModel {
    var additionalData: AdditionalData? = null
    var averagePrice = 0
    var bedroomNum = 0
    var buyInPrice = 0.0
    var city: City? = null
    var completionYear = 0
    /**
     * SellHouseDetailHelper reads siOwner and siDfyOwner from here and treats only 1 as true.
     */
    var currentUser: CurrentUser? = null
    var decoratePhotoList: List<DecoratePhoto>? = null
    var decorationType = 0
    var decorationTypeDisplayText = ""
    var description = ""
    var district: District? = null
    var elevator = 0
    var elevatorDisplayText = ""
    var featureList: List<Feature>? = null
    var feature = ""
    var hideSensitiveData = false
    var house: House? = null

    var houseCardInfo: BaseCardInfo? = null
    var id = ""
    var lastUpdateDate = 0L
    var layoutPhotoList: List<Photo>? = null
    var loanRate: LoanRate? = null
    var lookTime = 0
    var lookTimeDisplayText = ""
    var lookTimeNote = ""
    var mainImg = ""
    /**
     * The helper's neighborhood name, id and metro accessors return "" when this is null.
     */
    var neighborhood: Neighborhood? = null
    var offlineDate = 0L
    var onlineDate = 0L
    var orientation = ""
    var owner: Owner? = null

    var parlorNum = 0

    @ParamsIgnore
    var messageNumb = 0
    var plate: Plate? = null
    var shortLink = ""
    /**
     * SellHouseDetailHelper.siOnline is true only for status 1.
     */
    var status = 0
    var statusDisplayText = ""
    var taxFeatureByHouse = ""
    var taxFeatureByPerson = 0
    var toiletNum = 0
    var totalArea = 0.0
    var totalPrice = 0.0
    var useType = 0
    var useTypeDisplayText = ""

    @ParamsIgnore
    var userBookStatus: UserBookStatusModel.DataEntity? = null
}
