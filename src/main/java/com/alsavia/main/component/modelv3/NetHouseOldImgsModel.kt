/*
 * Wraps an image list: data holds tempPhotoList, whose entries give each image's format, pixel
 * dimensions, byte size, id, pic reference and file name.
 */
package com.alsavia.main.component.modelv3

import com.android.app.provider.modelv3.BaseModelV3

/**
 * 互联网初始化图片处理Model
 */
class NetHouseOldImgsModel : BaseModelV3() {
    var data: Data? = null

    open class Data {
        var tempPhotoList: List<TempImgList>? = null
    }

    open class TempImgList {
        /**
         * format : jpg
         * height : 4608
         * id : 8455678601820338215
         * pic : dfly://CHECKIN/H5/ps/subscribe/house/checkIn/1546685502804----51c3kryzl0i
         * pic_name : CHECKIN/H5/ps/subscribe/house/checkIn/1546685502804----51c3kryzl0i.jpg
         * size : 2572848
         * width : 3456
         */

        var format: String? = null
        var height: Int = 0
        /**
         * A String id keeps every digit of long numeric ids such as the one in the sample above.
         */
        var id: String? = null
        var pic: String? = null
        var picName: String? = null
        /**
         * Int holds sizes like the sample's 2572848 bytes, up to Int.MAX_VALUE.
         */
        var size: Int = 0
        var width: Int = 0
    }
}
