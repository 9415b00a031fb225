package com.ixrevan.sns.core.data.source.analythic

import com.ixrevan.sns.core.data.model.SNSTrackEvents

/**
 * Sends batches of analytics events to the server.
 */
interface RepositoryRequest {
    suspend fun send(events: List<SNSTrackEvents>)
}
