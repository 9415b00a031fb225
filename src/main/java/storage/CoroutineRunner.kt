package storage

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit

/** Runs a preference change that a decompiled continuation carries as one DataStore edit. */
object CoroutineRunner {
    suspend fun update(dataStore: DataStore<Preferences>, method: suspend (MutablePreferences) -> Unit): Preferences =
        dataStore.edit(method)

    /** [update] under the name the Java-shaped callers use, with the edit as a raw function. */
    @Suppress("UNCHECKED_CAST")
    suspend fun updateData(dataStore: DataStore<Preferences>, transform: Function2<*, *, *>): Preferences =
        update(dataStore, transform as suspend (MutablePreferences) -> Unit)
}
