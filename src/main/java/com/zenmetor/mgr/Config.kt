package com.zenmetor.mgr

/**
 * channel is private and never assigned in this object, so getChannel() returns null.
 */
object Config : IConfig() {

    private var channel: String? = null


    fun getChannel(): String? {
        return channel
    }


}
