/*
 * Declares an empty interface, implemented by LocationInfoSynchronizedImpl, that adds no members.
 */
package com.android.baidu

interface ILocationInfoSynchronized
