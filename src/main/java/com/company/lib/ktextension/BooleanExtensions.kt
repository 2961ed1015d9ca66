package com.company.lib.ktextension

/**
 * Boolean branches as expressions: `cond.yes { a }.otherwise { b }`, `cond.ifTrue { a }.orElse { b }`,
 * `cond ifTrue { a } ifFalse { b }`, `yes(cond) { a }.otherwise { b }`.
 */
sealed class BooleanExt<out T>

/** The condition was false: the other branch gives the value. */
object Otherwise : BooleanExt<Nothing>()

/** The condition was true: holds the value its branch gave. */
class WithData<out T>(val data: T) : BooleanExt<T>()

inline fun <T> Boolean.yes(block: () -> T): BooleanExt<T> = if (this) WithData(block()) else Otherwise

inline infix fun <T> Boolean.ifTrue(block: () -> T): BooleanExt<T> = yes(block)

inline fun <T> Boolean.then(block: () -> T): BooleanExt<T> = yes(block)

inline fun <T> Boolean.itemS(block: () -> T): BooleanExt<T> = yes(block)

@JvmName("yesIf")
inline fun <T> yes(condition: Boolean, block: () -> T): BooleanExt<T> = condition.yes(block)

inline fun <T> BooleanExt<T>.otherwise(block: () -> T): T = when (this) {
    is Otherwise -> block()
    is WithData -> data
}

inline fun <T> BooleanExt<T>.orElse(block: () -> T): T = otherwise(block)

inline infix fun <T> BooleanExt<T>.ifFalse(block: () -> T): T = otherwise(block)

@JvmName("otherwiseOf")
inline fun <T> otherwise(branch: BooleanExt<T>, block: () -> T): T = branch.otherwise(block)

/** Runs block only when condition holds. */
inline fun doIf(condition: Boolean, block: () -> Unit) {
    if (condition) block()
}

inline fun runIf(condition: Boolean, block: () -> Unit) = doIf(condition, block)
