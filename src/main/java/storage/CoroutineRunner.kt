package storage

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit

/** Runs a preference change that a decompiled continuation carries as one DataStore edit. */
object CoroutineRunner {
    @Suppress("UNCHECKED_CAST")
    suspend fun updateData(dataStore: DataStore<Preferences>, transform: Function2<*, *, *>): Preferences =
        dataStore.edit(transform as suspend (MutablePreferences) -> Unit)
}
