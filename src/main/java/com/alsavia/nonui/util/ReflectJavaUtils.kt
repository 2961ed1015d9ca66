package com.alsavia.nonui.util

/**
 * This object declares no members.
 */
object ReflectJavaUtils {
}
