/*
 * Declares an empty interface for rent map types, with no members to implement.
 */
package com.alsavia.app.rent.map

interface IRentMap
