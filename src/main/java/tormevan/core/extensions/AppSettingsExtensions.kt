package tormevan.core.extensions

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.net.Uri
import android.provider.Settings

/** The activity this context belongs to, found by unwrapping context wrappers. */
fun Context.findActivity(): Activity {
    var context = this
    while (context is ContextWrapper) {
        if (context is Activity) return context
        context = context.baseContext
    }
    throw IllegalStateException("No activity in the context chain")
}

/** Opens this app's page in the system settings, where the rider can grant a denied permission. */
fun Context.appSettingsIntent(): Intent =
    Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packageName, null))

@JvmName("appSettingsIntentOf")
fun appSettingsIntent(context: Context): Intent = context.appSettingsIntent()
