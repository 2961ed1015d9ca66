package com.zenmetor.component.detail.provider

import com.zenmetor.ui.net.BaseGist

/**
 * Calls BaseGist.createService on every invocation. Nothing is cached here.
 */
fun gist(): DetailService = BaseGist.createService(DetailService::class.java)
