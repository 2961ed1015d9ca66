/*
 * Plain mutable holder of integer counters that start at 0, one boolean that starts false, and one
 * nullable percentage string.
 */
package com.alsavia.littlebusiness.model.sell

class AdditionalData {

    var browseNum = 0
    var browseNumByShare = 0
    var shareRecordBrowseAuth = false
    var favoritesNum = 0
    var favoritesNumByShare = 0
    var wishLookNum = 0
    var shareNum = 0
    var messageBoardNum = 0
    var messageReplayPercent: String? = "" //消息回复百分比
}
