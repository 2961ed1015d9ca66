package com.alsavia.nonui.component

/**
 * Marker holder. Main is an empty singleton object.
 */
class KKComponent {
    object Main
}
