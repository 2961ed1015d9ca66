package com.android.app.module.user

/**
 * Declares no members, so implementing it adds no required methods.
 */
interface IUserAccountWarn {
}
