package com.alsavia.main.component.mainInterface

/**
 * Implemented by the logged-in orders page that holds the order tabs; each tab's list calls back
 * through it.
 */
interface TabOrderInterface {
    /** Leaves the orders page for the main tab (the "find a house" button of an empty list). */
    fun refreshOrders()

    /** Sets the title of tab [index], e.g. with the tab's order count. */
    fun updateOrderTab(index: Int, text: String?)
}
