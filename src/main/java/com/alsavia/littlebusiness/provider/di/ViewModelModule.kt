/*
 * Registers a Koin module that holds one shared UltimatePermissionManager, whose fetch function
 * hands its argument to BackendPermissionFetcher.fetchPassThrough.
 */
package com.alsavia.littlebusiness.provider.di

import com.alsavia.littlebusiness.module.user.action.check.BackendPermissionFetcher
import com.alsavia.littlebusiness.module.user.action.check.UltimatePermissionManager
import org.koin.core.module.Module
import org.koin.dsl.module

val litterViewModule: Module =  module {
    // A new BackendPermissionFetcher is built on each call of the lambda.
    single { UltimatePermissionManager({ BackendPermissionFetcher().fetchPassThrough(it) }, 60000L, 60000L) }
}
