package com.android.app

interface IShadowApp {

    /**
     * Full startup sequence; ShadowApp runs it at most once, only after the agent-follow state is
     * set.
     */
    fun initAll()
}
