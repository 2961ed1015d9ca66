package com.android.baidu.lifecycle

/**
 * Declares no members, so implementing it adds no required methods.
 */
interface MoveLifeCycleExtension {
}
