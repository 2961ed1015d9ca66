/*
 * Holds two nullable strings, banner_img and target_url, with no logic.
 */
package com.alsavia.app.rent.model

class ListBanner {
    var banner_img:String? = null
    var target_url:String? = null
}
