/*
 * Koin module supplying one Retrofit for the host URL and one UserPermissionApi built from that
 * same Retrofit.
 */
package com.alsavia.littlebusiness.provider.api

import com.zenmetor.ui.net.domain.URLSManager
import org.koin.dsl.module
import retrofit2.Retrofit
import unnamed.ResetProvider

val littleNetworkModule = module {
    single {
        ResetProvider.getRetrofit(URLSManager.instance.getHostUrl())
    }

    single {
        get<Retrofit>().create(UserPermissionApi::class.java)
    }

}
