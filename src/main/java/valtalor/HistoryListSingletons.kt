/*
 * Keeps composable lambdas as object-level values, so ValtaLorContent adds the same instances as
 * list items each time it runs. The two item lambdas run in LazyItemScope, and the third renders
 * the history list screen with no data for previews.
 */
package valtalor

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.bottomsheet.LoadingIndicator
import app.bottomsheet.WheelDividers
import kotlinx.coroutines.flow.flow
import app.data.localization.AddPromoCodePreviewState

internal object HistoryListSingletons {
    // Shown below the list while the next page is appended.
    val loadingLambda: @Composable LazyItemScope.() -> Unit = {
        Column(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            LoadingIndicator()
        }
    }

    // Shown in place of the list while it is refreshed.
    val listRowLambda: @Composable LazyItemScope.() -> Unit = {
        Column(modifier = Modifier.fillParentMaxSize()) {
            WheelDividers()
        }
    }

    /**
     * An empty flow { } never emits, so the list gets no paging data, and every callback does
     * nothing.
     */
    val historyPreviewLambda: @Composable () -> Unit = {
        RideHistoryListContent(
            localization = AddPromoCodePreviewState.strings,
            pagingState = flow { },
            onNoRidesYetButtonClick = { },
            onItemClick = { },
            onBackButtonPressed = { }
        )
    }
}
