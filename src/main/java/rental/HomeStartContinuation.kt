package rental

import kotlinx.coroutines.CoroutineScope
import tormevan.app.ui.screens.home.rental.RentalHomeViewModel

/**
 * What the rental home starts with while its state is collected: a pick-up date that is set and
 * not past, then the zones, fetched again whenever the app's language changes.
 */
class HomeStartContinuation(private val model: RentalHomeViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        model.updateRentalDateIfNecessary()
        LanguageChangeUpdate(model)(scope)
    }
}
