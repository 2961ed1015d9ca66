package com.alsavia.nonui.util

import android.annotation.SuppressLint
import java.lang.reflect.InvocationHandler
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.lang.reflect.Proxy

/**
 * Puts a proxy in front of the activity manager service. While the user has not agreed to the
 * privacy terms, the running-process and running-task queries (which SDKs make to read the other
 * apps on the phone) answer empty lists; every other call goes to the real service.
 */
object HookAmsUtils {

    @Volatile
    private var consented = false
    @Volatile
    private var blockProcesses = true
    @Volatile
    private var blockTasks = true
    private var installed = false

    /** Hooks with the queries blocked until the user agrees. */
    fun hookAms() {
        hook(false, true, true)
    }

    /**
     * @param consented the user agreed: nothing is blocked any more
     * @param blockProcesses getRunningAppProcesses answers an empty list before consent
     * @param blockTasks getRunningTasks / getRecentTasks answer an empty list before consent
     */
    fun hook(consented: Boolean, blockProcesses: Boolean, blockTasks: Boolean) {
        this.consented = consented
        this.blockProcesses = blockProcesses
        this.blockTasks = blockTasks
        install()
    }

    @SuppressLint("PrivateApi", "DiscouragedPrivateApi")
    @Synchronized
    private fun install() {
        if (installed) return
        runSafely(null) {
            val amClass = Class.forName("android.app.ActivityManager")
            val singletonField = amClass.getDeclaredField("IActivityManagerSingleton")
            singletonField.isAccessible = true
            val singleton = singletonField.get(null)
            val singletonClass = Class.forName("android.util.Singleton")
            val instanceField = singletonClass.getDeclaredField("mInstance")
            instanceField.isAccessible = true
            val real = singletonClass.getMethod("get").invoke(singleton) ?: return@runSafely
            val iActivityManager = Class.forName("android.app.IActivityManager")
            val proxy = Proxy.newProxyInstance(iActivityManager.classLoader, arrayOf(iActivityManager), AmsHandler(real))
            instanceField.set(singleton, proxy)
            installed = true
        }
    }

    private class AmsHandler(private val real: Any) : InvocationHandler {
        override fun invoke(proxy: Any?, method: Method, args: Array<out Any?>?): Any? {
            if (!consented) {
                when (method.name) {
                    "getRunningAppProcesses" -> if (blockProcesses) return ArrayList<Any>()
                    "getTasks", "getRunningTasks", "getRecentTasks" -> if (blockTasks && List::class.java.isAssignableFrom(method.returnType)) return ArrayList<Any>()
                }
            }
            return try {
                if (args == null) method.invoke(real) else method.invoke(real, *args)
            } catch (e: InvocationTargetException) {
                throw e.targetException ?: e
            }
        }
    }
}
