package tormevan.app

import app.preferences.NavigationCommand

import events.sendEvent

import org.json.JSONObject

class ScreenOpenCoroutine(
    private val application: RiderApplication,
    private val payload: JSONObject,
)  {

    suspend fun invokeSuspend() {
        // getString throws JSONException when "screen" is missing, so no navigation event is sent.
        val targetScreen = payload.getString("screen")
        sendEvent(
            application.navigator.navigationEvents(),
            NavigationCommand(argument = targetScreen, navOptions = null)
        )
    }

}
