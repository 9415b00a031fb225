package app.data2

import com.onesignal.OSNotificationReceivedEvent
import com.onesignal.OneSignal

/**
 * The application's foreground-notification handler: a push that arrives while the app is open is
 * shown as it came.
 */
class CountryFieldsMapper : OneSignal.OSNotificationWillShowInForegroundHandler {

    override fun notificationWillShowInForeground(event: OSNotificationReceivedEvent?) {
        event?.complete(event.notification)
    }
}
