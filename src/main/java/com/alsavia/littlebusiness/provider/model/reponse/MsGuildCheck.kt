/*
 * Holds a guild check result that Moshi reads and writes through a generated adapter.
 */
package com.alsavia.littlebusiness.provider.model.reponse

import com.squareup.moshi.JsonClass

/**
 * JSON fields that are absent keep these defaults.
 */
@JsonClass(generateAdapter = true)
data class MsGuildCheck(
    val passThrough: Boolean = false,
    val specialExemption: Boolean = false,
    val specialExemptionDeadline: String? = "",
    val stageOneGuideAction: String? = "",
    val stageTwoGuideAction: String? = ""
)
