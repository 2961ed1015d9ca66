/*
 * Asks the Koin-injected repository for a guild check and returns only its passThrough flag. `by
 * inject()` resolves the repository lazily, on first use.
 */
package com.alsavia.littlebusiness.module.user.action.check

import com.alsavia.littlebusiness.provider.repository.GuildCheckRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class BackendPermissionFetcher : KoinComponent {

    // 直接用 Koin 获取
    private val repository: GuildCheckRepository by inject()

    /**
     * Suspending, so it must be called from a coroutine.
     */
    suspend fun fetchPassThrough(guildId: String?): Boolean {
        return repository.fetchGuildCheck(guildId).passThrough
    }
}
