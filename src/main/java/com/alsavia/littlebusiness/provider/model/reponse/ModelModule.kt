/*
 * Supplies one Koin-held MsGuildCheck built with all its default values.
 */
package com.alsavia.littlebusiness.provider.model.reponse

import org.koin.core.module.Module
import org.koin.dsl.module

val litterModelModule: Module = module {
    single { MsGuildCheck() }
}
