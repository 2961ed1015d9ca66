/*
 * Holds one video's metadata as mutable fields, each defaulting to an empty string or zero.
 */
package com.alsavia.littlebusiness.model.sell

/**
 * 视频
 */
class Video {
    var id: String = ""

    var video: String = ""

    var videoName: String = ""

    var format: String = ""

    var width: Int = 0

    var height: Int = 0

    var videoUploadTime: Long = 0

    var ownerUsername: String = ""
}
