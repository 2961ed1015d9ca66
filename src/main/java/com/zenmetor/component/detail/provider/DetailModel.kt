package com.zenmetor.component.detail.provider

import com.zenmetor.ui.net.BaseGist

/**
 * Calls BaseGist.create on every invocation. Nothing is cached here.
 */
fun gist(): DetailService = BaseGist.create(DetailService::class.java)
