/*
 * Static helpers. isDebuggable reads the app module's BuildConfig.DEBUG by reflection.
 * isMainProcess compares the package name with a given name. filterLabels holds five fixed label
 * strings.
 */
package com.zenmetor.ui.helper

import android.app.Application
import android.content.Context
import com.alsavia.nonui.util.BuildReader

open class Component {
    companion object {

        val filterLabels = arrayOf("区域", "地铁", "价格", "面积", "更多")
        fun isDebuggable(ctx: Context): Boolean {
            val application = ctx.applicationContext as Application
            return application.let {
                isDebugBuild(
                    BuildReader.getAppModulePackage(it)
                )
            }
        }

        // 通过反射读取模块 BuildConfig.DEBUG
        private fun isDebugBuild(s: String): Boolean {
            return try {
                // The class name is built from the module package returned by BuildReader.
                val clazz = Class.forName("$s.BuildConfig")
                val e = clazz.getField("DEBUG")
                e.isAccessible = true
                e.getBoolean(null)
            } catch (e: Exception) {
                false
            }

        }

        fun isMainProcess(ctx: Context,targetProcess:String): Boolean {
            val componentName: String = ctx.packageName
            // True only when targetProcess equals the package name exactly.
            return componentName == targetProcess
        }
    }

}
