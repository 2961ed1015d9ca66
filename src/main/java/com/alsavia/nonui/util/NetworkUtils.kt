package com.alsavia.nonui.util

import android.content.Context
import android.net.ConnectivityManager
import android.telephony.TelephonyManager

/**
 * Whether the phone is online, and over which kind of network.
 */
class NetworkUtils {
    companion object {

        /** Whether the user has allowed the app to go online; set once the privacy terms are accepted. */
        @JvmStatic
        var networkEnabled = false
            private set

        @JvmStatic
        fun setNetworkEnabled(enabled: Boolean) {
            networkEnabled = enabled
        }

        @JvmStatic
        fun isNetworkConnected(context: Context?): Boolean {
            val manager = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
            return manager.activeNetworkInfo?.isConnected == true
        }

        @JvmStatic
        fun isNetworkUnavailable(context: Context?): Boolean = !isNetworkConnected(context)

        @JvmStatic
        fun getNetworkType(context: Context?): NetworkType {
            val manager = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
                ?: return NetworkType.NET_UNKNOWN
            val info = manager.activeNetworkInfo
            if (info == null || !info.isConnected) return NetworkType.NET_NO
            return when (info.type) {
                ConnectivityManager.TYPE_WIFI -> NetworkType.WIFI
                ConnectivityManager.TYPE_ETHERNET -> NetworkType.ETHERNET
                ConnectivityManager.TYPE_MOBILE -> when (info.subtype) {
                    TelephonyManager.NETWORK_TYPE_GPRS, TelephonyManager.NETWORK_TYPE_EDGE,
                    TelephonyManager.NETWORK_TYPE_CDMA, TelephonyManager.NETWORK_TYPE_1xRTT,
                    TelephonyManager.NETWORK_TYPE_IDEN -> NetworkType.NET_2G
                    TelephonyManager.NETWORK_TYPE_LTE -> NetworkType.NET_4G
                    TelephonyManager.NETWORK_TYPE_NR -> NetworkType.NET_5G
                    else -> NetworkType.NET_3G
                }
                else -> NetworkType.NET_UNKNOWN
            }
        }
    }
}
