/*
 * Contract for handling a deep-link result, its intent and extras.
 */
package com.alsavia.littlebusiness.module.jpush

import android.content.Intent
import kotlin.Pair

interface IDeepLink {
    fun handleDeepLink(deepLinkResult: Pair<Boolean, Int>?, intent: Intent?,extra: Map<String, String>?)
}
