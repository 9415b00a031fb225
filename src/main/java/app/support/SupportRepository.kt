package app.support

import app.data2.RemoteSource
import tormevan.app.data.support.SupportScreenBody
import tormevan.app.data.support.SupportScreenResponse

/**
 * Remote source of the support screen. The component sets its dispatcher (context) after
 * construction; SupportItemsLoader fetches through it.
 */
class SupportRepository(private val api: SupportApi) : RemoteSource() {
    suspend fun getSupportScreen(flow: String): SupportScreenResponse =
        api.getSupportScreen(SupportScreenBody(flow))
}
