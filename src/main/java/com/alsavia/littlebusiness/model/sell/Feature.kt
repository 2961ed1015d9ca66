/*
 * Pairs a display text with its explain string, both empty by default.
 */
package com.alsavia.littlebusiness.model.sell

class Feature {
    var explain: String = ""
    var text: String = ""
}
