package com.zenmetor.mgr

/**
 * channel is private and never assigned in this object, so getChannel() returns null.
 */
object Config : IConfig() {

    /** The object itself, for callers that reach it as `instance`. */
    @JvmField
    val instance = this

    private var channel: String? = null


    fun getChannel(): String? {
        return channel
    }


}
