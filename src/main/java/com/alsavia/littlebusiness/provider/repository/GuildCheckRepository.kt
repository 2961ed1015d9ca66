/*
 * Asks the permission API for the Android user-guide check and returns its data. When the response
 * carries no data, it returns the injected MsGuildCheck instead.
 */
package com.alsavia.littlebusiness.provider.repository

import com.alsavia.littlebusiness.provider.api.UserPermissionApi
import com.alsavia.littlebusiness.provider.model.reponse.MsGuildCheck
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class GuildCheckRepository : KoinComponent {
    private val userPermissionApi: UserPermissionApi by inject()
    private val guildCheckModel: MsGuildCheck by inject()

    /**
     * 指南检测
     */
    suspend fun fetchGuildCheck(param: String?): MsGuildCheck {
        // Exceptions from the API call are not caught here and reach the caller.
        return userPermissionApi.checkUserGuide("ANDROID", param).data
            ?: guildCheckModel
    }

}
