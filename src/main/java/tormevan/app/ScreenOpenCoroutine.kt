package tormevan.app

import androidx.datastore.preferences.core.MutablePreferences
import app.preferences.SetDeepLinkScreenAction

import androidx.datastore.preferences.core.edit

import org.json.JSONObject

class ScreenOpenCoroutine(
    private val application: RiderApplication,
    private val payload: JSONObject,
)  {

    suspend fun invokeSuspend() {
        // getString throws JSONException when "screen" is missing, so no deep-link screen is stored.
        val targetScreen = payload.getString("screen")
        @Suppress("UNCHECKED_CAST")
        application.navigator.dataStore.edit(
            SetDeepLinkScreenAction(targetScreen, null) as suspend (MutablePreferences) -> Unit
        )
    }

}
