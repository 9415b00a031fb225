package com.ixrevan.sns.core.data.model

/**
 * An analytics event as it is sent: its name, its UTC time and its payload.
 */
data class SNSTrackEvents(
    val event: String,
    val eventTime: String,
    val payload: Map<String, Any?>?,
)
