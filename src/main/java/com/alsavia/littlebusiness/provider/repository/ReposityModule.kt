/*
 * Registers a single shared GuildCheckRepository for Koin injection.
 */
package com.alsavia.littlebusiness.provider.repository

import org.koin.dsl.module

val littleRepositoryModule = module {
    single {
        GuildCheckRepository()
    }
}
