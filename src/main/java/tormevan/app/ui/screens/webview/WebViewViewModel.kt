/*
 * Reads the screen's URL-encoded JSON argument from saved state when constructed and decodes it
 * into WebViewArgs; a missing argument throws as the view model is created.
 */
package tormevan.app.ui.screens.webview

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.flow.MediaFormats
import app.ui.navigation.Navigator
import util.JsonParsing
import com.squareup.moshi.Moshi
class WebViewViewModel(
    savedStateHandle: SavedStateHandle,
    val dependency: Navigator
) : ViewModel() {

    val args: WebViewArgs = (savedStateHandle.get<String>("argumentPlaceholder")
        ?: throw Throwable("argumentPlaceholder not set"))
        .run { MediaFormats.urlDecode(this) }
        .let {
            JsonParsing.parse(Moshi.Builder(), WebViewArgs::class.java, it)
        }

}
