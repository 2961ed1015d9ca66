package com.android.baidu

/**
 * Declares no members, so implementing it adds no required methods.
 */
interface ISynBusinessLocationInfo {

}
