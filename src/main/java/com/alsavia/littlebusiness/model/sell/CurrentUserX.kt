/*
 * Carries only the collect and login status integers, both 0 until they are set.
 */
package com.alsavia.littlebusiness.model.sell

class CurrentUserX {
    var collectStatus: Int = 0
    var loginStatus: Int = 0
}
