/*
 * Holds integer counters starting at zero and one reply-percentage string.
 */
package com.alsavia.main.component.modelv3

class AdditionalData {
    var browseNum = 0

    var favoritesNum = 0

    var wishLookNum = 0

    var messageBoardNum = 0

    var shareNum = 0

    var messageReplayPercent = ""
}
