/*
 * Declares the OrderResponseCallback interface, which has no members, so implementers need provide
 * no methods.
 */
package com.alsavia.main.component.mainInterface

interface OrderResponseCallback {
}
