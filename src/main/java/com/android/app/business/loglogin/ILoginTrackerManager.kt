/*
 * Declares ILoginTrackerManager, an interface with no members to implement.
 */
package com.android.app.business.loglogin

interface ILoginTrackerManager {
}
