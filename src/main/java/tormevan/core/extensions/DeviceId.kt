package tormevan.core.extensions

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings

/** The id the backend knows this device by: the app-scoped Android id. */
@SuppressLint("HardwareIds")
fun deviceId(context: Context): String =
    Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
