/*
 * Contract for reading sync status, starting a sync and reporting sync errors.
 */
package com.alsavia.login.module.fragment

interface ISynchronizeAccount {

    fun getSyncStatus(): String?

    fun startSynchronize()

    fun notifySyncError(s: String?)
}
