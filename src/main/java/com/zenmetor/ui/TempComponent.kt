package com.zenmetor.ui

/**
 * Namespace holder. RENT is an empty nested singleton object.
 */
object TempComponent {
    object RENT {
        /** The name of the rent UI component (RentUIProvider); KKComponent.Rent names RentUIProviderV2. */
        override fun toString() = "RentUI"
    }
}
