package modules

import android.content.Context
import androidx.datastore.preferences.preferencesDataStoreFile
import java.io.File

/**
 * Names the file of the app's preferences store (AppComponent2 builds the one DataStore on it):
 * files/datastore/rider.preferences_pb in the app's storage.
 */
class DataStoreFileProducer(private val context: Context) : () -> File {
    override fun invoke(): File = context.preferencesDataStoreFile("rider")
}
