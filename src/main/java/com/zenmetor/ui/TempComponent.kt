package com.zenmetor.ui

/**
 * Namespace holder. RENT is an empty nested singleton object.
 */
object TempComponent {
    object RENT {
        /** The rent component's name, the same as KKComponent.Rent. */
        override fun toString() = "Rent"
    }
}
