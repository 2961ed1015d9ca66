/*
 * Carries the ticket value and expiry text parsed from the server response.
 */
package com.alsavia.main.component.activity

data class Ticket constructor(
    var ticket: String?,
    var expire: String?

) {

}
