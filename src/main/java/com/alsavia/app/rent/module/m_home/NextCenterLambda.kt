/*
 * Picks the part after the '|' in the shared location string when it splits into two parts, and
 * the whole text when it has no '|'.
 */
package com.alsavia.app.rent.module.m_home

import com.zenmetor.ui.orEmpty
import kotlin.jvm.internal.Ref

class NextCenterLambda(private val location: Ref.ObjectRef<String?>): Function0<String> {
    override fun invoke(): String {
        // With three or more parts, such as "a|b|c", neither branch matches, so the unsplit string
        // goes through orEmpty.
        location.element?.split("|")?.let { listLocation ->
            when (listLocation.size) {
                2 -> {
                    return listLocation[1]
                }
                1 -> {
                    return listLocation[0]
                }
            }
        }
        return location.element.orEmpty()
    }
}
