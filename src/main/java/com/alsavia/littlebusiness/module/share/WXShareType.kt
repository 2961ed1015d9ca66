/*
 * Share kinds with integer codes: H5 is 0, mini program is 1.
 */
package com.alsavia.littlebusiness.module.share

enum class WXShareType(val type: Int) {
    H5(0), MINI_PROGRAM(1)
}
