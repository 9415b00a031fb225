package tormevan.app.ui.screens.home.taxi

import androidx.lifecycle.SavedStateHandle
import app.ui.navigation.Navigator

/** The saved state of the route's back stack entry, where screens leave their results for it. */
internal suspend fun Navigator.resultsFor(route: String): SavedStateHandle =
    getSavedStateHandleFromBackStackEntrySafely(route)
