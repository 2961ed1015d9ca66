package com.alsavia.main.component.business

/**
 * Event: the reservation tip changed; after a share it carries the share id.
 */
class ReserveTipChangeRequest {
    /** Id of the share that led to this change; only a share sets it. */
    var shareId: String? = null
}
