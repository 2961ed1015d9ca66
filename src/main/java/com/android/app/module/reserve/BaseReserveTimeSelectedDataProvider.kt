/*
 * Declares BaseReserveTimeSelectedDataProvider, an interface with no members to implement.
 */
package com.android.app.module.reserve

interface BaseReserveTimeSelectedDataProvider {
}
