/*
 * Renders the fleet picker. SelectFleetScreen reads the view model's state and localization as
 * Compose state, then passes plain values and callbacks to FleetSelectContent, which keeps no
 * state of its own. Choosing a fleet launches selectFleet in the view model's scope. The checkmark
 * is drawn from userFleetId in state, so it follows what the view model reports rather than the
 * click itself. Back pops the stack up to and including this screen's route, and the bottom button
 * navigates to the join route.
 */
package tormevan.app.ui.screens.fleetselect

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewModelScope
import common.ScreenEffects
import common.SystemBarColor
import localization.rememberLocalizedString
import components.PageSurface
import app.bottomsheet.SettingsItem
import components.TopBar
import modifiers.navigationInsetsPadding
import kotlinx.coroutines.launch
import app.localization.Localization
import app.ui.navigation.NavigationCommand
import tormevan.app.data.user.Fleet
import modifiers.sheetContainer
import theme.AppColors

@Composable
fun SelectFleetScreen(
    viewModel: SelectFleetViewModel = hiltViewModel()
) {
    // Recomposes whenever the view model's state changes, so fleets and userFleetId are always
    // read from the latest value.
    val vmState by viewModel.viewState().collectAsState()

    FleetSelectContent(
        localization = viewModel.fleetSource.localizationState().collectAsState().value,
        fleets = vmState.fleets,
        userFleetId = vmState.userFleetId,
        onBackClick = {
            viewModel.navigator().navigate(NavigationCommand.PopBackStackUpTo(
                route = "selectFleetRoute",
                inclusive = true,
            ))
        },
        onFleetClick = { id ->
            viewModel.viewModelScope.launch { viewModel.selectFleet(id) }
        },
        onJoinWithCodeClick = {
            viewModel.navigator().navigate(NavigationCommand.NavigateTo(
                route = "joinFleetRoute",
                navOptions = null,
            ))
        },
    )

    SystemBarColor(AppColors.statusBar, true)
    ScreenEffects()
}

@Composable
fun FleetSelectContent(
    localization: Localization,
    fleets: List<Fleet>,
    userFleetId: Int,
    onBackClick: () -> Unit,
    onFleetClick: (Int) -> Unit,
    onJoinWithCodeClick: () -> Unit,
) {
    Surface(
        modifier = Modifier.fillMaxSize().sheetContainer(),
        color = AppColors.surface,
    ) {
        Column {
            // Title
            TopBar(
                title = rememberLocalizedString(localization, "menu.fleet").value,
                onBackClick = onBackClick,
            )

            // weight(1f) gives the scrolling column all the height left under the top bar.
            Column(
                modifier = Modifier.weight(1f).verticalScroll(rememberScrollState()).navigationInsetsPadding(),
            ) {
                Spacer(modifier = Modifier.height(30.dp))

                fleets.forEach { fleet ->
                    SettingsItem(
                        title = fleet.name,
                        onClick = { onFleetClick(fleet.id) },
                        leadingIcon = {
                            // Checked icon if user selected this fleet
                            if (fleet.id == userFleetId) {
                                Icon(Icons.Default.Check, contentDescription = null)
                            }
                        },
                    )
                }

                Spacer(modifier = Modifier.weight(1f))

                // "Join with code" button
                PageSurface(
                    onClick = onJoinWithCodeClick,
                    modifier = Modifier.fillMaxWidth().padding(
                        start = 24.dp,
                        top = 24.dp,
                        end = 24.dp,
                        bottom = 20.dp,
                    ),
                    text = rememberLocalizedString(localization, "fleet.join.with.code").value,
                )
            }
        }
    }
}
