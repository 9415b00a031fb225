/*
 * Shows a choice dialog built from the navigation arguments and sends the tapped item's id back
 * through navigation. Each item's click pops the back stack up to and including the selection
 * route, attaching a SelectionResult under a fixed key.
 */
package ty

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.bottomsheet.ChoiceDialog
import app.bottomsheet.ClickableListItem
import app.ui.navigation.NavigationCommand
import strings.rememberImageResource
import tormevan.app.ui.screens.selection.SelectionViewModel

@Composable
public fun SelectionContent(viewModel: SelectionViewModel = hiltViewModel()) {
    val localization = viewModel.useCase.localizationFlow().collectAsStateWithLifecycle().value
    val closeResource = rememberImageResource(localization = localization, key = "close.button")
    val selectionItems = viewModel.args.items
    // The list is rebuilt only when the items change, so click lambdas are not recreated on every
    // recomposition.
    val listItems = remember(selectionItems) {
        selectionItems.map {
            // An inclusive pop also removes the selection screen itself.
            val lambda = {
                viewModel.navigator.navigate(NavigationCommand.PopBackStackUpTo(route = "selectionRoute/{argumentPlaceholder}", inclusive = true, result = NavigationCommand.NavigationResultItem(value = SelectionResult(id = it.id), key = "SelectionNavigationResult", route = null)))
            }
            ClickableListItem(id = it.id, text = it.text, onClick = lambda)
        }
    }
    // Dismissing the dialog and pressing the close button both call onDismissRequest, unlike item
    // taps.
    ChoiceDialog(onDismiss = viewModel::onDismissRequest, title = viewModel.args.title, items = listItems, buttonText = closeResource.value, onButtonClick = viewModel::onDismissRequest)
}
