/*
 * Startup hook for this module. init() logs in debug builds, then starts Koin with the network,
 * repository, model and view modules, which makes the Retrofit and UserPermissionApi singletons
 * injectable.
 */
package com.alsavia.littlebusiness.provider

import com.alsavia.littlebusiness.provider.api.littleNetworkModule
import com.alsavia.littlebusiness.provider.di.litterViewModule
import com.alsavia.littlebusiness.provider.model.reponse.litterModelModule
import com.alsavia.littlebusiness.provider.repository.littleRepositoryModule
import com.alsavia.nonui.util.logDebug
import com.zenmetor.mgr.IConfig
import org.koin.core.context.startKoin

class LittleConfig : IConfig() {
    private val TAG = "LittleConfig"
    override fun init() {
      if(IConfig.isDebug()) String.format("%s","littleConfig is initialing").logDebug(TAG)

        profileSetting()
        initData()

    }

    private fun profileSetting() {
        // startKoin fails if a Koin application is already running, so init() must run once per
        // process, and only when no earlier startKoin call has happened.
        startKoin {
            modules(
                listOf(
                    littleNetworkModule,
                    littleRepositoryModule,
                    litterModelModule,
                    litterViewModule
                )
            )
        }
    }

    private fun initData() {}

    companion object {
        private val INSTANT: LittleConfig =
            LittleConfig()
    }
}
