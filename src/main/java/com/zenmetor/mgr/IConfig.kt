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
        var app: Application? = null
            private set

        val application: Application
            get() = app!!

        val sDebug: Boolean
            get() = debug

        /** Debug builds hook the activity manager themselves (ShadowApp), so the authorize flag leaves it alone. */
        fun isHookExempt(): Boolean {
            return debug
        }

        fun isDebug(): Boolean {
            return debug
        }


    }
}
