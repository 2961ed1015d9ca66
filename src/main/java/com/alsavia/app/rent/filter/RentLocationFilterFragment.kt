/*
 * Declares a filter page fragment that adds nothing to FilterBaseFragment.
 */
package com.alsavia.app.rent.filter

import com.android.lib.base.FilterBaseFragment

class RentLocationFilterFragment : FilterBaseFragment()
