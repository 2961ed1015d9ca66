/*
 * Implements GenerateJson and declares no state of its own.
 */
package com.android.app.fragement.house.tax.common

import com.alsavia.nonui.extension.GenerateJson

class TaxAttributes : GenerateJson {
    fun setFlag(flag: Boolean) {
    }
}
