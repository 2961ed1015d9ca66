/*
 * Lets a parent tell a child to synchronize account data.
 */
package com.alsavia.login.module.fragment

interface IChildSynchronizeAccount {
    fun synchronizeAccount()
}
