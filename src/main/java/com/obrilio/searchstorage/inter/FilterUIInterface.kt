/*
 * Single-method hook asking a filter UI to refresh itself.
 */
package com.obrilio.searchstorage.inter

interface FilterUIInterface {
    fun update()
}
