package com.alsavia.nonui.util

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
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

        private var connectivity: ConnectivityManager? = null

        /** Networks seen by a callback from createCallback that have the capabilities and transports it asked for. */
        private val usableNetworks = java.util.Collections.synchronizedSet(HashSet<Network>())

        @JvmStatic
        fun init(app: Application) {
            connectivity = app.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        }

        @JvmStatic
        fun getActiveNetwork(): Network? =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) connectivity?.activeNetwork else null

        /** Whether the network can reach the internet; null when it (or its capabilities) is unknown. */
        @JvmStatic
        fun isNetworkAvailable(network: Network?): Boolean? {
            val capabilities = connectivity?.getNetworkCapabilities(network ?: return null) ?: return null
            return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) || usableNetworks.contains(network)
        }

        /**
         * A callback keeping the networks that have every capability and one of the transports; with
         * onlyAvailable a network counts from onAvailable alone, without waiting for its capabilities.
         */
        @JvmStatic
        fun createCallback(onlyAvailable: Boolean, capabilities: IntArray, transports: IntArray): ConnectivityManager.NetworkCallback? {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) return null
            return object : ConnectivityManager.NetworkCallback() {
                override fun onAvailable(network: Network) {
                    if (onlyAvailable) usableNetworks.add(network)
                }

                override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
                    val fits = capabilities.all { networkCapabilities.hasCapability(it) } &&
                        (transports.isEmpty() || transports.any { networkCapabilities.hasTransport(it) })
                    if (fits) usableNetworks.add(network) else usableNetworks.remove(network)
                }

                override fun onLost(network: Network) {
                    usableNetworks.remove(network)
                }
            }
        }

        @JvmStatic
        fun registerCallback(app: Application, request: NetworkRequest, callback: ConnectivityManager.NetworkCallback) {
            val manager = app.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return
            manager.registerNetworkCallback(request, callback)
        }

        @JvmStatic
        fun unregisterCallback(app: Application, callback: ConnectivityManager.NetworkCallback) {
            val manager = app.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return
            manager.unregisterNetworkCallback(callback)
            usableNetworks.clear()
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
