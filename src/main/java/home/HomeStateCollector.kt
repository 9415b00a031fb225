package home

import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.FlowCollector
import tormevan.app.ui.screens.home.HomeViewModel

/**
 * The transform behind HomeViewModel.homeState: while the home screen collects that state, it
 * opens the screens that deep links ask for (observeDeepLinkCoroutine).
 */
class HomeStateCollector(
    private val model: HomeViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (FlowCollector<String>, String) -> Unit {
    override suspend fun invoke(collector: FlowCollector<String>, value: String) {
        observeDeepLinkCoroutine(model)
    }
}
