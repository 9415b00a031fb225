package app.tutorial

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import app.usecases.execute
import tormevan.app.ui.screens.tutorial.GetTutorialsCoroutine
import tormevan.app.ui.screens.tutorial.TutorialViewModel

// Waits, then runs the request again with this function as its error handler, so failures keep retrying.
suspend fun TutorialLoadErrorSuspend(viewModel: TutorialViewModel, scope: CoroutineScope): Boolean {
    // Fixed five-second pause before every attempt, and nothing here limits how many attempts a
    // lasting failure triggers.
    delay(5000L)
    viewModel.resourceProvider.execute(
        scope,
        request = { TutorialLoadSuspend(viewModel) },
        onSuccess = GetTutorialsCoroutine(viewModel, null),
        onError = { _: Throwable -> TutorialLoadErrorSuspend(viewModel, scope) }
    )
    // Returns true whenever execute returns, whatever the retried request's outcome.
    return true
}
