/*
 * Holds one shared FilterUIInterface that each setFilterUIInterface call replaces; passing null
 * clears it.
 */
package com.obrilio.searchstorage.tools

import com.obrilio.searchstorage.inter.FilterUIInterface

object FilterInterface {
    var mUIInterface: FilterUIInterface? = null

     fun setFilterUIInterface(update: FilterUIInterface?) {
        mUIInterface = update
    }
}
