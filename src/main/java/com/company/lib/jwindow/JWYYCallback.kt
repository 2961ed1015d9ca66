/*
 * Contract for reporting that a link could not be handled.
 */
package com.company.lib.jwindow

interface JWYYCallback {
    fun onFailed()
}
