/*
 * Retrofit API for the user guide check, called from a coroutine; Retrofit leaves a null
 * actionType out of the query string.
 */
package com.alsavia.littlebusiness.provider.api

import com.alsavia.littlebusiness.provider.model.reponse.MsGuildCheck
import com.braledex.network.converter.MsResponse
import retrofit2.http.GET
import retrofit2.http.Query

interface UserPermissionApi {
    /**获取引导页状态*/
    @GET("/api/v3/user_guide/check")
    suspend fun checkUserGuide(
        @Query("deviceType") deviceType: String,
        @Query("actionType") actionType: String?
    ): MsResponse<MsGuildCheck>

}
