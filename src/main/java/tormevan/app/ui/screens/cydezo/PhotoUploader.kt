package tormevan.app.ui.screens.cydezo

import android.content.Context
import device.readDeviceInfo

/** What the done button asks of the device before the photos end the ride: whether its location is on. Read at each call. */
class PhotoUploader(private val context: Context) : () -> Any? {
    override fun invoke(): Any? = context.readDeviceInfo()
}
