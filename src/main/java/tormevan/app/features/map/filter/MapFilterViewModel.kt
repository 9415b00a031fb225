package tormevan.app.features.map.filter

import app.base.BaseViewModel
import app.localization.BaseRepository
import app.localization.Localization
import kotlinx.coroutines.flow.StateFlow

/**
 * Holds no state of its own. The dialog uses its inherited localization and passes it to the
 * adapter.
 */
class MapFilterViewModel : BaseViewModel() {
    /** The repository of the app's texts, as the dialog reads it. */
    fun getLocalization(): BaseRepository<*> = dialogController
}

/** The dialog's names for the repository's texts and for a text by key. */
fun BaseRepository<*>.getState(): StateFlow<Localization> = localization

fun Localization.localize(key: String): String = get(key)
