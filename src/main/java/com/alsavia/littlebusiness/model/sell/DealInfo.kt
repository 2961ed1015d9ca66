/*
 * Wraps a single existence flag, false unless it is set.
 */
package com.alsavia.littlebusiness.model.sell

class DealInfo {
    var exist: Boolean = false
}
