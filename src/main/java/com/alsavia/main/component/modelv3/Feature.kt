/*
 * Plain holder of an explain and text string pair, both starting empty.
 */
package com.alsavia.main.component.modelv3

class Feature {
    var explain = ""
    var text = ""
}
