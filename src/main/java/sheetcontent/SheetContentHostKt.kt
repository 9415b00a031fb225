/*
 * Composes the content of the bottom-sheet destination held by visible inside columnHost and
 * reports visibility changes of the sheet for that entry. A LaunchedEffect keyed on sheetState and
 * the entry turns sheetState.isVisible into a flow and hands each change to VisibilityCollector,
 * which calls onShow on true and onHide on false. Both callbacks go through rememberUpdatedState,
 * so newer lambdas are used without restarting the effect.
 */
package sheetcontent

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.compose.runtime.snapshotFlow
import androidx.navigation.NavBackStackEntry
import androidx.navigation.compose.LocalOwnersProvider
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop

@Composable
fun SheetContentHost(
    columnHost: ColumnScope,
    visible: NavBackStackEntry?,
    sheetState: ModalBottomSheetState,
    saveableStateHolder: SaveableStateHolder,
    onShow: (NavBackStackEntry) -> Unit,
    onHide: (NavBackStackEntry) -> Unit
) {
    // A null entry composes nothing and starts no effect.
    visible?.let { visibleBackStackEntry ->
        val currentOnShow = rememberUpdatedState(newValue = onShow)
        val currentOnHide = rememberUpdatedState(newValue = onHide)

        // Notify the callbacks whenever the sheet visibility changes, skipping the initial value.
        LaunchedEffect(sheetState, visibleBackStackEntry) {
            // A new entry or sheet state cancels the running collector and starts another; after
            // drop(1), a sheet that is already visible when collection begins does not trigger
            // onShow.
            ContentGetterLambda(sheetState)
                .let(::snapshotFlow)
                .distinctUntilChanged()
                .drop(1)
                .collect(VisibilityCollector(visibleBackStackEntry, currentOnShow, currentOnHide))
        }

        // LocalOwnersProvider gives the content the entry's owners and saved state from
        // saveableStateHolder.
        visibleBackStackEntry.LocalOwnersProvider(saveableStateHolder) {
            // Invoke the content registered for this sheet destination.
            val content = (visibleBackStackEntry.destination as SheetNavigator.Destination).content
            // The cast throws ClassCastException when the entry's destination is not a
            // SheetNavigator.Destination.
            content(columnHost, visibleBackStackEntry)
        }
    }
}
