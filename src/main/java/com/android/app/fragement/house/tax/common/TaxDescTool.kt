/*
 * Replaces the first %s in a description with a site name. For example, "Paid in %s city" with "A"
 * gives the prefix "Paid in %s", which is formatted to "Paid in A", so the result is "Paid in A
 * city". Text without %s is returned unchanged.
 */
package com.android.app.fragement.house.tax.common

object TaxDescTool {
    fun fillSiteName(desc: String, siteName: String): String {
        var text = desc

        val start = text.indexOf("%s", 0, false)
        if (start >= 0) {
            val end = start + 2
            if (end <= text.length) {
                val subChar = text.substring(0, end)
                val full = String.format(subChar, siteName)
                text = text.replace(subChar, full, false)
            }
        }

        return text
    }
}
