/*
 * Row kinds for the sell list, each with a fixed integer code.
 */
package com.alsavia.sell.model

enum class SellListViewType(val value: Int) {
    Card(0),
    Banner(1),
    Divider(2);

    /**
     * Returns the code, for example Banner gives 1.
     */
    fun toValue(): Int {
        return value
    }
}
