/*
 * Builds a view model whose arguments are read once, at construction, from a saved string entry
 * and parsed with Moshi into RentSelectLocationArgs. The repository and navigator are held for
 * callers.
 */
package tormevan.app.ui.screens.rentselectlocation

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.flow.MediaFormats
import com.squareup.moshi.Moshi
import app.data.localization.RiderAppRepositoryImpl
import app.ui.navigation.Navigator
import util.JsonParsing

class RentSelectLocationViewModel(
  savedStateHandle: SavedStateHandle,
  val locationRepository: RiderAppRepositoryImpl,
  val navigator: Navigator
)
  : ViewModel() {

  /**
   * A missing entry throws at once, so construction fails unless navigation supplied the argument.
   */
  val args: RentSelectLocationArgs = (savedStateHandle.get<String>("argumentPlaceholder")
    ?: throw Throwable("argumentPlaceholder not set"))
    .let {
      // The stored string is URL-decoded before being parsed into the args.
      JsonParsing.fromJsonOrThrow(Moshi.Builder(), RentSelectLocationArgs::class.java, MediaFormats.urlDecode(it))
    }

}
