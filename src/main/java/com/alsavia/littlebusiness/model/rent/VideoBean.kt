/*
 * Holds one uploaded video's metadata as fastjson binds it from JSON. Every property is
 * non-nullable with an empty or zero default, and the address is read from the key video into
 * videoUrl.
 */
package com.alsavia.littlebusiness.model.rent

import com.alibaba.fastjson.annotation.JSONField

class VideoBean {
    @JSONField(name = "id")
    var id: String = ""  // 视频id

    @JSONField(name = "videoName")
    var videoName: String = ""  // 视频封面名

    @JSONField(name = "videoUploadTime")
    var videoUploadTime: Long = 0L  // 上传时间

    @JSONField(name = "video")
    var videoUrl: String = ""  // 视频地址

    @JSONField(name = "height")
    var height: Int = 0  // 视频封面高

    @JSONField(name = "width")
    var width: Int = 0   // 视频封面宽

    @JSONField(name = "ownerUsername")
    var ownerUsername: String = ""  // 上传房客名

    @JSONField(name = "format")
    var format: String = ""  // 视频格式
}
