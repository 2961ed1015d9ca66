/*
 * Base bridge holding its fragment in a nullable, reassignable property.
 */
package com.alsavia.littlebusiness.uni.bridge

import android.support.v4.app.Fragment

abstract class BaseBridge(fragment: Fragment) {
    var fragment: Fragment? = fragment
}
