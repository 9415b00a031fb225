/*
 * Holds the state of the reservation screen. It decodes its arguments once, during construction,
 * from the saved navigation state, and keeps the service and navigator for the screen to use.
 */
package tormevan.app.ui.screens.reservation

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.flow.MediaFormats
import bb.JsonDecoder
import app.ui.navigation.Navigator
import com.squareup.moshi.Moshi
import app.data.localization.RiderAppRepositoryImpl

class ReservationViewModel(
    savedStateHandle: SavedStateHandle,
    val service: RiderAppRepositoryImpl,
    val navigator: Navigator
) : ViewModel() {

    /**
     * The JSON argument is read under argumentPlaceholder and passed through urlDecode before
     * decoding; if it is missing, construction throws.
     */
    val args = (savedStateHandle.get<String>("argumentPlaceholder")
                       ?: throw Throwable("argumentPlaceholder not set"))
                       .let { MediaFormats.urlDecode(it) }
                       .let { JsonDecoder.decode(Moshi.Builder(), ReservationArgs::class.java, it) }

}
