package device

import android.content.Context
import extensions.isLocationEnabled

/** What the end of a ride asks of the device: whether its location is switched on. */
fun Context.readDeviceInfo(): Boolean = isLocationEnabled()
