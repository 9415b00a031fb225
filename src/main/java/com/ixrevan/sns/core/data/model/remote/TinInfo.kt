package com.ixrevan.sns.core.data.model.remote

/**
 * How the tax number of a country is written: a pattern it must match, with an example.
 */
data class TinInfo(
    val pattern: String? = null,
    val example: String? = null,
)
