package app.ui.extensions

import android.content.Context
import java.io.File

/** Where the ride photos are taken to: images_tmp under the app's files, as the photo screen uses it. */
object Directories {
    fun fromContext(context: Context): File = File(context.filesDir, "images_tmp")
}
