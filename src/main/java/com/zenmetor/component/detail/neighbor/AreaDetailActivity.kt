/*
 * Declares an activity with no members of its own; all its behavior comes from KKCompatActivity.
 */
package com.zenmetor.component.detail.neighbor

import com.zenmetor.mgr.KKCompatActivity

class AreaDetailActivity: KKCompatActivity() {
}
