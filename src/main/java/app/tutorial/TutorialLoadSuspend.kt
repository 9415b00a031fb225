package app.tutorial

import app.data2.Fetcher
import app.tutorial2.GetTutorialsContinuation
import app.tutorial2.TutorialsRefreshContinuation
import kotlinx.coroutines.flow.first
import tormevan.app.ui.screens.tutorial.TutorialViewModel

suspend fun TutorialLoadSuspend(viewModel: TutorialViewModel): Any? {
    // The Fetcher reads tutorialCache for this tutorial id and uses TutorialsRefreshContinuation
    // as its fetch step; the first value of its flow is returned.
    return (
        Fetcher(
            GetTutorialsContinuation(
                viewModel.tutorialAnalytics,
                viewModel.args.tutorialId,
                null
            ),
            viewModel.tutorialAnalytics.tutorialCache,
            fetch = TutorialsRefreshContinuation(viewModel.tutorialAnalytics, null)
        ).flow
    ).first()
}
