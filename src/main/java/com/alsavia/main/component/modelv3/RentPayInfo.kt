package com.alsavia.main.component.modelv3

/**
 * The rent contract's service-fee bill (/api/v3/rent/user/contract/payment/info): the contract,
 * the fee and the deposit that may be deducted from it, where the paper contract goes, and the
 * payment status (PayStatus categories).
 */
class RentPayInfo {
    var contractNo: String? = null
    var neighborhoodAddress: String? = null
    var houseUnitNum: String? = null
    var houseRoomNum: String? = null
    var rentContractPic: List<ContractPic>? = null
    var serviceContractPic: List<ContractPic>? = null
    var serviceFeeTotal: Double = 0.0
    var depositAmount: Double = 0.0
    var serviceContractRecipientName: String? = null
    var serviceContractRecipientPhone: String? = null
    var serviceContractRecipientAddress: String? = null
    var serviceFeePaymentStatus: Int = 0
}
