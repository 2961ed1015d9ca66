/*
 * Holds the room, parlor and toilet counts, each starting at zero.
 */
package com.alsavia.nonui.model

class RoomSelectedModel {
    var room = 0
    var parlor = 0
    var toilet = 0
}
