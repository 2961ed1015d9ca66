/*
 * Declares ILogWatcherManager, an interface with no members to implement.
 */
package com.android.app.business.logbase

interface ILogWatcherManager {
}
