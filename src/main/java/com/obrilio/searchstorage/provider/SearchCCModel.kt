/*
 * Creates the CondService instance by handing its interface class to BaseGist.createService on
 * every call.
 */
package com.obrilio.searchstorage.provider

import com.zenmetor.ui.net.BaseGist

object SearchCCModel {
    fun gist(): CondService = BaseGist.createService(CondService::class.java)
}
