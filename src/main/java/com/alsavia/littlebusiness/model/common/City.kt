package com.alsavia.littlebusiness.model.common

/**
 * The city section of a house or neighborhood detail response.
 */
class City {
    var code: String? = ""
    var name: String? = ""
}
