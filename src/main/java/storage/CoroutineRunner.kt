package storage

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit

/** Runs one preferences update on the data store, as one edit transaction. */
object CoroutineRunner {
    suspend fun update(dataStore: DataStore<Preferences>, method: suspend (MutablePreferences) -> Unit): Preferences =
        dataStore.edit(method)
}
