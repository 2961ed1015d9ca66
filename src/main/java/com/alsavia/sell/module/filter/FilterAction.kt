/*
 * Declares an interface with no members, usable only as a type tag.
 */
package com.alsavia.sell.module.filter

interface FilterAction
