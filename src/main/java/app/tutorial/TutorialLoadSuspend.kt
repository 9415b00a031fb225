package app.tutorial

import app.data2.Fetcher
import app.tutorial2.GetTutorialsContinuation
import app.tutorial2.TutorialsRefreshContinuation
import hc.j_2
import tormevan.app.ui.screens.tutorial.TutorialViewModel

suspend fun TutorialLoadSuspend(viewModel: TutorialViewModel): Any? {
    // The Fetcher reads tutorialCache for this tutorial id and uses TutorialsRefreshContinuation
    // as its fetch step; its flow goes to j_2.D, whose result is returned.
    return j_2.D(
        Fetcher(
            GetTutorialsContinuation(
                viewModel.tutorialAnalytics,
                viewModel.args.tutorialId,
                null
            ),
            viewModel.tutorialAnalytics.tutorialCache,
            fetch = TutorialsRefreshContinuation(viewModel.tutorialAnalytics, null)
        ).flow
    )
}
