/*
 * Wraps a Context as a no-argument function that returns its readDeviceInfo() result each time it
 * is called.
 */
package tormevan.app.ui.screens.endride

import android.content.Context
import device.readDeviceInfo

class ContextLambda(val context: Context) : () -> Any? {
    override fun invoke(): Any? {
        return context.readDeviceInfo()
    }
}
