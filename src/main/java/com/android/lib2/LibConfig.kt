/*
 * Exposes the Application held by IConfig as a property of the companion object.
 */
package com.android.lib2

import android.app.Application
import com.zenmetor.mgr.IConfig

class LibConfig : IConfig() {
    companion object {
        val application: Application
            get() = IConfig.application
    }
}
