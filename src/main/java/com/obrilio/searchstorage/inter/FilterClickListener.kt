/*
 * Callback for the OK and cancel actions of a filter; the filter is untyped.
 */
package com.obrilio.searchstorage.inter

interface FilterClickListener {
    fun onOKClick(filter: Any?)
    fun onCancelClick(filter: Any?)
}
