/*
 * Lets a component be handed a manager, which may be null.
 */
package com.android.baidu.mapsynchronized

interface ISynchronizedMapInfoSetter{
    fun setSynchronizedMapInfoManager(manager: ISynchronizedMapInfoManager?)
}
