package callbacks

import android.content.ComponentCallbacks
import android.content.Context

/**
 * Registers component callbacks (memory trims, configuration changes) on a context. Callbacks
 * registered with the same priority replace the earlier ones, which are unregistered first, so an
 * activity created again does not stack them.
 */
object ContextCallbacks {
    private val registered = HashMap<Int, ComponentCallbacks>()

    @Synchronized
    fun register(context: Context, priority: Int, callbacks: ComponentCallbacks) {
        registered.put(priority, callbacks)?.let { context.unregisterComponentCallbacks(it) }
        context.registerComponentCallbacks(callbacks)
    }
}
