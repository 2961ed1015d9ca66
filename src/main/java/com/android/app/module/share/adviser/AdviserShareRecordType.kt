package com.android.app.module.share.adviser

/**
 * Which of the adviser's shared houses the record list shows; [type] is the value passed in the
 * list's "type" argument.
 */
enum class AdviserShareRecordType(val type: Int) {
    /** Every shared house. */
    ALL(0),

    /** Only the shares that brought a success (a bonus). */
    ONLY_SUCCESS(1)
}
