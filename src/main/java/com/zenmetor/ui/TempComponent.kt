package com.zenmetor.ui

/**
 * Namespace holder. RENT is an empty nested singleton object.
 */
object TempComponent {
    object RENT {

    }
}
