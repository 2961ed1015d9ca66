/*
 * Kinds of network connection, each with a short text label in desc.
 */
package com.alsavia.nonui.util

enum class NetworkType(val desc: String) {
    ETHERNET("ethernet"), // 本机局域网
    WIFI("wifi"),
    NET_4G("4G"),
    NET_3G("3G"),
    NET_2G("2G"),
    NET_5G("5G"),
    NET_NO("no"), // 无网络连接
    NET_UNKNOWN("unknown");
}
