/*
 * Each call returns Directories.fromContext for the held context, typed as Any.
 */
package tormevan.app.ui.screens.cydezo

import android.content.Context
import app.ui.extensions.Directories

class ContextDirProvider(
    private val context: Context,
) : () -> Any {
    override fun invoke(): Any = Directories.fromContext(context)
}
