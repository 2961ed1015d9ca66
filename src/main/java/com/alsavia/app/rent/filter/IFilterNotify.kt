/*
 * Marker interface with no members, implemented by the location area filter fragment.
 */
package com.alsavia.app.rent.filter

interface IFilterNotify
