/*
 * Result of an account check: whether the request succeeded, whether the account exists, and an
 * optional message.
 */
package com.alsavia.littlebusiness.module.account

data class AccountRegCheckRsltModel(val success: Boolean, val userExist: Boolean, val msg: String?)
