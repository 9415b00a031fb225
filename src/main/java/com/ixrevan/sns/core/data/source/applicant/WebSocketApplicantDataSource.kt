package com.ixrevan.sns.core.data.source.applicant

import com.ixrevan.sns.core.data.model.SNSMessage.ServerMessage
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener

/**
 * The server's messages about the applicant, read from the session's web socket at [url]; each
 * message is a JSON object with its "type" and an optional "payload" that may carry a "newToken".
 * Messages of other types are skipped.
 */
internal class WebSocketApplicantDataSource(
    private val client: OkHttpClient,
    private val url: String,
    private val json: Json,
) : ApplicantDataSource {

    override fun dataFlow(token: String): Flow<ServerMessage> = callbackFlow {
        val request = Request.Builder().url(url).header("X-Access-Token", token).build()
        val socket = client.newWebSocket(request, object : WebSocketListener() {
            override fun onMessage(webSocket: WebSocket, text: String) {
                parse(text)?.let { trySend(it) }
            }

            override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
                channel.close()
            }

            override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
                channel.close(t)
            }
        })
        awaitClose { socket.close(NORMAL_CLOSURE, null) }
    }

    fun parse(text: String): ServerMessage? {
        val message = runCatching { json.parseToJsonElement(text).jsonObject }.getOrNull() ?: return null
        val payload = (message["payload"] as? JsonObject)?.let { body ->
            ServerMessage.Payload(body["newToken"]?.jsonPrimitive?.contentOrNull)
        }
        return when (message["type"]?.jsonPrimitive?.contentOrNull) {
            "applicantLevelChanged" -> ServerMessage.ApplicantLevelChangeMessage(payload)
            "applicantStatusChanged" -> ServerMessage.ApplicantStatusChangeMessage(payload)
            "applicantActionStatusChanged" -> ServerMessage.ApplicantActionStatusChangeMessage(payload)
            "idDocAdded" -> ServerMessage.AddedIdDocMessage(payload)
            "applicantQueueStatus" -> ServerMessage.ApplicantQueueStatusMessage(payload)
            else -> null
        }
    }

    private companion object {
        const val NORMAL_CLOSURE = 1000
    }
}
