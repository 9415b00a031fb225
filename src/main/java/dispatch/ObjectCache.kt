package dispatch

import android.content.ComponentCallbacks2
import android.content.res.Configuration

/**
 * A cache of at most maxSize objects, the oldest dropped first. It registers as component
 * callbacks (see callbacks.ContextCallbacks) and is emptied when the system asks the process to
 * trim its memory.
 */
class ObjectCache(val maxSize: Int) : ComponentCallbacks2 {
    private val entries = LinkedHashMap<Any, Any>()

    @Synchronized
    fun put(key: Any, value: Any) {
        entries.remove(key)
        entries[key] = value
        if (entries.size > maxSize) entries.remove(entries.keys.first())
    }

    @Synchronized
    operator fun get(key: Any): Any? = entries[key]

    @Synchronized
    fun clear() = entries.clear()

    override fun onTrimMemory(level: Int) = clear()

    override fun onLowMemory() = clear()

    override fun onConfigurationChanged(newConfig: Configuration) {}
}
