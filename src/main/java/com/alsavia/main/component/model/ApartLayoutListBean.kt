package com.alsavia.main.component.model

/**
 * A layout drawing (户型图) suggested for a listing: the uploaded picture and its upload facts,
 * so it can be added to the listing like a picture of its own; selected marks the one chosen in
 * the suggestion grid.
 */
class ApartLayoutListBean {
    var id: String? = null
    var pic: String? = null
    var format: String? = null
    var size: Int = 0
    var width: Int = 0
    var height: Int = 0
    var persistentId: String? = null
    var selected: Boolean = false
}
