/*
 * Holds two integer status fields, both zero until set, for NeighborDetail.currentUser.
 */
package com.alsavia.littlebusiness.model.common

class CurrentUser {
    var loginStatus = 0
    var collectStatus = 0
}
