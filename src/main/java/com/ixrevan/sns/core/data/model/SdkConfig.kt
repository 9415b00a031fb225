package com.ixrevan.sns.core.data.model

/**
 * The SDK's settings for the applicant's level; dictionaries hold lists such as "countries".
 */
data class SdkConfig(
    val dictionaries: Map<String, Map<String, Any?>>? = null,
)
