package com.alsavia.nonui.util

import android.annotation.SuppressLint
import android.content.Context
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.os.Build
import com.alsavia.nonui.model.doTry
import java.lang.reflect.InvocationHandler
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.lang.reflect.Proxy

object HookMacAddressUtils {
    private var isEnabled = true
    private var wifiInfo: WifiInfo? = null

    /**
     * Replaces the WifiManager's service with a proxy that answers getConnectionInfo
     * with a WifiInfo carrying an empty MAC address while enabled.
     */
    @SuppressLint("WifiManagerPotentialLeak", "PrivateApi")
    fun hookMacAddress(context: Context) {
        doTry {
            isEnabled = true
            val iWifiManagerClazz = Class.forName("android.net.wifi.IWifiManager")
            val wifiManagerField = WifiManager::class.java.getDeclaredField("mService")
            wifiManagerField.isAccessible = true
            val wifiManager = context.getSystemService(Context.WIFI_SERVICE) as WifiManager
            val wifiManagerFieldValue = wifiManagerField.get(wifiManager)
            // The handler keeps the original service, so calls to methods other than
            // getConnectionInfo still reach it.
            val iWifiManager = Proxy.newProxyInstance(iWifiManagerClazz.classLoader, arrayOf(iWifiManagerClazz), MacAddressInvocationHandler("getConnectionInfo", wifiManagerFieldValue))
            // Only the mService field of this WifiManager instance is swapped. Other holders of
            // the real service are unaffected.
            wifiManagerField.set(wifiManager, iWifiManager)
        }
    }

    /**
     * After this, getConnectionInfo is forwarded to the real service again, but the proxy stays
     * installed.
     */
    fun disable() {
        isEnabled = false
    }

    class MacAddressInvocationHandler(private val methodName: String, private val real: Any?) : InvocationHandler {
        /**
         * Synchronized so concurrent first calls build the shared WifiInfo under one lock.
         */
        @Synchronized
        override fun invoke(proxy: Any, method: Method, args: Array<out Any>?): Any? {
            var newWifiInfo: WifiInfo? = null
            if (isEnabled && methodName == method.name) {
                // The WifiInfo with an empty MAC is built once and cached for later calls. If
                // building it fails, wifiInfo stays null and null is returned.
                return wifiInfo ?: let {
                    doTry {
                        newWifiInfo = WifiInfo::class.java.newInstance() as? WifiInfo
                        val macAddressField = WifiInfo::class.java.getDeclaredField("mMacAddress")
                        macAddressField.isAccessible = true
                        newWifiInfo?.let { macAddressField.set(it, "") }
                        wifiInfo = newWifiInfo
                    }
                    return wifiInfo

                }
            }
            var result: Any? = null
            try {
                result = if (args != null) {
                    method.invoke(real, *args)
                } else {
                    if (method.typeParameters.isEmpty()) {
                        method.invoke(real)
                    } else {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            method.invoke(real, *arrayOfNulls<Any?>(method.parameterCount))
                        } else {
                            method.invoke(real, *arrayOfNulls<Any?>(method.parameterTypes.size))
                        }
                    }
                }
            } catch (e: InvocationTargetException) {
                throw e.targetException
            }
            return if (method.returnType == Unit::class.java) Unit else result
        }
    }
}
