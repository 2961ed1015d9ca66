package com.alsavia.main.component.model

/**
 * The data of PublishApartLayoutModel: the suggested layout drawings.
 */
class ApartLayoutDataBean {
    var list: List<ApartLayoutListBean>? = null
}
