package com.android.baidu.mapsynchronized

/**
 * Declares no members, so implementing it adds no required methods.
 */
interface IGlobalMapInfoSynchronizedManager {
}
