package com.zenmetor.mgr

import android.app.Application
import org.koin.core.error.KoinAppAlreadyStartedException

abstract class IConfig {

    /**
     * Subclasses may start Koin here. A second start throws KoinAppAlreadyStartedException.
     */
    @Throws(KoinAppAlreadyStartedException::class)
    open fun init() {}


    companion object {


        /**
         * No setter exists here, so these stay false and null.
         */
        private var debug: Boolean = false

        // app
        private var app: Application? = null
        fun getApp(): Application? {
            return app
        }

        fun isDebug(): Boolean {
            return debug
        }


    }
}
