/*
 * Reports an app open to the server for this device and returns the first result the fetcher's
 * flow emits, running logout when the answer is unauthorized.
 */
package app.data.localization

import android.content.Context
import android.os.Build
import app.data2.Fetcher
import app.localization.OpenAppRepository
import app.localization.OpenAppResult
import app.usecases.LogoutUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.first
import tormevan.core.extensions.deviceId

class OpenAppRepositoryImpl(
    private val context: Context,
    private val api: AppApi,
    private val syncer: LogoutUseCase,
    private val scope: CoroutineDispatcher
) : OpenAppRepository {

    /**
     * The version literal is cut at its first hyphen, so "6.21" goes as is, while "6.21-x" would
     * go as "6.21"; first() suspends until the Fetcher flow emits once, then stops collecting.
     */
    override suspend fun openApp(): OpenAppResult = Fetcher(
        source = {
            api.openApp(
                "6.21".split("-").first(),
                deviceId(context),
                "ANDROID",
                Build.VERSION.RELEASE
            )
        },
        dispatcher = scope,
        onUnauthorized = {
            syncer()
        }
    ).flow.first()

}
