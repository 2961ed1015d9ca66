/*
 * Provides top-level wrappers for the four unsigned array types. Each one passes its arguments to
 * an extension `a` on the first array and returns that result unchanged. The file's JVM name
 * places them in the UArraysKt facade class.
 */
@file:JvmName("UArraysKt")

package kotlin.collections.unsigned

/**
 * Low overload priority lets any other matching `a`, such as the extension, win over this wrapper;
 * all overloads share JVM name a, told apart by parameter types.
 */
@ExperimentalUnsignedTypes
@LowPriorityInOverloadResolution
@JvmName("a")
public fun a(array: UByteArray): String = array.a()

@ExperimentalUnsignedTypes
@LowPriorityInOverloadResolution
@JvmName("a")
public fun a(array: UShortArray): String = array.a()

@ExperimentalUnsignedTypes
@LowPriorityInOverloadResolution
@JvmName("a")
public fun a(array: UIntArray): String = array.a()

@ExperimentalUnsignedTypes
@LowPriorityInOverloadResolution
@JvmName("a")
public fun a(array: ULongArray): String = array.a()

@ExperimentalUnsignedTypes
@LowPriorityInOverloadResolution
@JvmName("a")
public fun a(array: UByteArray, other: UByteArray): Boolean = array.a(other)

@ExperimentalUnsignedTypes
@LowPriorityInOverloadResolution
@JvmName("a")
public fun a(array: UShortArray, other: UShortArray): Boolean = array.a(other)

@ExperimentalUnsignedTypes
@LowPriorityInOverloadResolution
@JvmName("a")
public fun a(array: UIntArray, other: UIntArray): Boolean = array.a(other)

@ExperimentalUnsignedTypes
@LowPriorityInOverloadResolution
@JvmName("a")
public fun a(array: ULongArray, other: ULongArray): Boolean = array.a(other)
