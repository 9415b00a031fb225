package com.ixrevan.sns.core.data.model

/**
 * What the host app hands the SDK at launch; its strings override the server's.
 */
data class SNSInitConfig(val strings: Map<String, String>? = null)
