/*
 * Declares an empty interface with no members, implemented by the rent "more" filter fragment.
 */
package com.alsavia.app.rent.filter

interface IRenFilterMore
