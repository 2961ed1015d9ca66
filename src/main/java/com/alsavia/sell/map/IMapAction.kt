/*
 * Declares an empty interface with no members, so it serves only as a type marker.
 */
package com.alsavia.sell.map

interface IMapAction
